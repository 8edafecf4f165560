// Stand-in for the AndEngine game engine (no renderer): fills the screen.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
