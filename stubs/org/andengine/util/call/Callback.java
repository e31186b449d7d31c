// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.call;

/** Receives a result. */
public interface Callback<T> {
    void onCallback(T pCallbackValue);
}
