// Stand-in for the AndEngine game engine (no renderer): handed to every shape, holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
