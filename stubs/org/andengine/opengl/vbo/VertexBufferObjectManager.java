// Stand-in for AndEngine's VertexBufferObjectManager: no vertex buffers are made.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
