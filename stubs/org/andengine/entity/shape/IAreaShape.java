// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.shape;

/** A shape with a width and height. */
public interface IAreaShape extends IShape {
    float getWidth();

    float getHeight();

    float getWidthScaled();
}
