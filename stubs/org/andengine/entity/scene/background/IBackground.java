// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.scene.background;

/** What a scene clears its area with before drawing. */
public interface IBackground {
}
