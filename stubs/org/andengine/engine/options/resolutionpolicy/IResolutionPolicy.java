// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.engine.options.resolutionpolicy;

/** How the render surface is sized on the screen. There is no surface here: the choice is ignored. */
public interface IResolutionPolicy {
}
