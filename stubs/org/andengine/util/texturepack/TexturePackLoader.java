// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.texturepack;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.util.adt.io.in.AssetInputStreamOpener;
import org.andengine.util.texturepack.exception.TexturePackParseException;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a texture pack description (TexturePacker's "AndEngine" XML) from the assets:
 *
 * <pre>
 * &lt;texture version="1" file="mc.png" ...&gt;
 *   &lt;textureregion id="0" src="mc_body.png" x="0" y="0" width="64" height="128" rotated="false" .../&gt;
 *   ...
 * &lt;/texture&gt;
 * </pre>
 *
 * Read here: texture/@file (the sheet image, relative to the base path given to loadFromAsset) and, per
 * textureregion, @id (int), @src (the name looked up later, with its ".png"), @x, @y, @width, @height (ints,
 * the rectangle in the sheet as stored) and @rotated ("true"/"false", default false: true means stored
 * turned by 90°, so the region reports width and height swapped). Other attributes (minfilter, trimmed,
 * srcx…) are allowed and ignored. Only the sheet image's size is read (no pixels). A missing
 * file, attribute or image throws TexturePackParseException. The texture is not loaded: call
 * TexturePack.loadTexture().
 */
public class TexturePackLoader {
    private final AssetManager mAssetManager;
    private final TextureManager mTextureManager;

    public TexturePackLoader(final AssetManager pAssetManager, final TextureManager pTextureManager) {
        mAssetManager = pAssetManager;
        mTextureManager = pTextureManager;
    }

    /** pAssetBasePath: the folder the sheet's file name is relative to, "" or ending in "/". */
    public TexturePack loadFromAsset(final String pAssetPath, final String pAssetBasePath)
            throws TexturePackParseException {
        final InputStream in;
        try {
            in = mAssetManager.open(pAssetPath);
        } catch (final IOException e) {
            throw new TexturePackParseException("Texture pack not found: " + pAssetPath, e);
        }
        try {
            return load(in, pAssetBasePath);
        } finally {
            try {
                in.close();
            } catch (final IOException e) {
                // Already read.
            }
        }
    }

    public TexturePack load(final InputStream pInputStream, final String pAssetBasePath)
            throws TexturePackParseException {
        final Handler handler = new Handler(pAssetBasePath);
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(pInputStream, handler);
        } catch (final TexturePackParseException e) {
            throw e;
        } catch (final SAXException e) {
            throw new TexturePackParseException("Bad texture pack XML", e);
        } catch (final Exception e) {
            throw new TexturePackParseException("Cannot read texture pack", e);
        }
        if (handler.mTexture == null) {
            throw new TexturePackParseException("No <texture> element");
        }
        return new TexturePack(handler.mTexture, handler.mLibrary);
    }

    private class Handler extends DefaultHandler {
        private final String mAssetBasePath;
        private final TexturePackTextureRegionLibrary mLibrary = new TexturePackTextureRegionLibrary(64);
        private ITexture mTexture;

        Handler(final String pAssetBasePath) {
            mAssetBasePath = pAssetBasePath;
        }

        @Override
        public void startElement(final String pUri, final String pLocalName, final String pQualifiedName,
                final Attributes pAttributes) {
            if ("texture".equals(pQualifiedName)) {
                final String path = mAssetBasePath + required(pAttributes, "file");
                try {
                    // The sheet always gets BitmapTexture's default format and options here;
                    // AndEngine's parser reads the element's filter and wrap attributes into the
                    // texture's options.
                    mTexture = new BitmapTexture(mTextureManager, new AssetInputStreamOpener(mAssetManager, path));
                } catch (final IOException e) {
                    throw new TexturePackParseException("Texture pack image not readable: " + path, e);
                }
            } else if ("textureregion".equals(pQualifiedName)) {
                if (mTexture == null) {
                    throw new TexturePackParseException("<textureregion> outside <texture>");
                }
                // Trim attributes are not passed on, so every region reports only its packed
                // rectangle, unlike AndEngine, which also keeps the trimmed flag and source sizes.
                mLibrary.put(new TexturePackTextureRegion(mTexture, integer(pAttributes, "x"),
                        integer(pAttributes, "y"), integer(pAttributes, "width"), integer(pAttributes, "height"),
                        integer(pAttributes, "id"), required(pAttributes, "src"),
                        "true".equals(pAttributes.getValue("rotated"))));
            }
        }

        private String required(final Attributes pAttributes, final String pName) {
            final String value = pAttributes.getValue(pName);
            if (value == null) {
                throw new TexturePackParseException("Missing attribute '" + pName + "'");
            }
            return value;
        }

        private int integer(final Attributes pAttributes, final String pName) {
            final String value = required(pAttributes, pName);
            try {
                return Integer.parseInt(value.trim());
            } catch (final NumberFormatException e) {
                throw new TexturePackParseException("Attribute '" + pName + "' is not an int: " + value);
            }
        }
    }
}
