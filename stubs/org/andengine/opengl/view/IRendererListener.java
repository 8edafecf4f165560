// Stand-in for the AndEngine game engine (no renderer): told of surface events; there is no surface here.
package org.andengine.opengl.view;

public interface IRendererListener {
}
