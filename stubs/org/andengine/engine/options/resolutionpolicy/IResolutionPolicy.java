// Stand-in for the AndEngine game engine (no renderer): how the view is sized; the view here always fills its parent.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
