// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.view;

/** Told when the GL surface is created or resized; never called here (there is no GL surface). */
public interface IRendererListener {
}
