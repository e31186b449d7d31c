// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.texture.bitmap;

import java.io.IOException;
import java.io.InputStream;

import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * A texture made from one image file. Only the image's size is read (BitmapFactory with
 * inJustDecodeBounds); no pixels are kept. A missing or unreadable image throws IOException.
 */
public class BitmapTexture extends Texture {
    private final IInputStreamOpener mInputStreamOpener;
    private final int mWidth;
    private final int mHeight;

    public BitmapTexture(final TextureManager pTextureManager, final IInputStreamOpener pInputStreamOpener)
            throws IOException {
        // pTextureManager is not kept; AndEngine's texture keeps it for load().
        mInputStreamOpener = pInputStreamOpener;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        final InputStream in = pInputStreamOpener.open();
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not a readable image: " + pInputStreamOpener);
        }
        mWidth = options.outWidth;
        mHeight = options.outHeight;
    }

    @Override
    public String getName() {
        return mInputStreamOpener.toString();
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }
}
