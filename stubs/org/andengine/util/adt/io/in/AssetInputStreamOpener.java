// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.adt.io.in;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;

/** Opens an asset by path; toString() is the path. */
public class AssetInputStreamOpener implements IInputStreamOpener {
    private final AssetManager mAssetManager;
    private final String mAssetPath;

    public AssetInputStreamOpener(final AssetManager pAssetManager, final String pAssetPath) {
        mAssetManager = pAssetManager;
        mAssetPath = pAssetPath;
    }

    @Override
    public InputStream open() throws IOException {
        return mAssetManager.open(mAssetPath);
    }

    @Override
    public String toString() {
        return mAssetPath;
    }
}
