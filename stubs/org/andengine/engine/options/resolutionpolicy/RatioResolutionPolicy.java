// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.engine.options.resolutionpolicy;

/** The surface is as large as fits the screen at a fixed width/height ratio. */
public class RatioResolutionPolicy implements IResolutionPolicy {
    /**
     * This stub discards the ratio, while AndEngine keeps it to size the surface.
     */
    public RatioResolutionPolicy(final float pRatio) {
    }

    public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
        this(pWidthRatio / pHeightRatio);
    }
}
