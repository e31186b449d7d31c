// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.font;

import java.util.HashMap;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;


/**
 * A font measured with android.graphics.Paint for a Typeface at a pixel size; no glyphs are drawn.
 * Where Paint cannot measure glyphs (Robolectric's default legacy graphics: empty bounds, an advance
 * of 1 per character), every non-space letter is pSize·0.6 wide and advances as much, pSize·0.7
 * high; a space advances pSize·0.3; the line height is pSize.
 */
public class Font implements IFont {
    private final float mSize;
    private final Paint mPaint;
    private final float mLineHeight;
    /** False where Paint gives no glyph bounds. */
    private final boolean mMeasured;
    private final HashMap<Character, Letter> mLetters = new HashMap<Character, Letter>();
    private final Rect mBounds = new Rect();

    public Font(final Typeface pTypeface, final float pSize,
            final boolean pAntiAlias, final int pColor) {
        mSize = pSize;
        mPaint = new Paint();
        mPaint.setTypeface(pTypeface);
        mPaint.setTextSize(pSize);
        mPaint.setAntiAlias(pAntiAlias);
        mPaint.setColor(pColor);

        mPaint.getTextBounds("M", 0, 1, mBounds);
        mMeasured = !mBounds.isEmpty();
        final Paint.FontMetrics metrics = mPaint.getFontMetrics();
        final float lineHeight = (float) Math.ceil(metrics.descent - metrics.ascent);
        mLineHeight = mMeasured && lineHeight > 0 ? lineHeight : (float) Math.ceil(pSize);
    }

    /**
     * Empty in this stub; AndEngine's load() loads the font's texture and registers the font with
     * its FontManager.
     */
    public void load() {
    }

    @Override
    public float getLineHeight() {
        return mLineHeight;
    }

    @Override
    public synchronized Letter getLetter(final char pCharacter) {
        Letter letter = mLetters.get(pCharacter);
        if (letter == null) {
            letter = measure(pCharacter);
            mLetters.put(pCharacter, letter);
        }
        return letter;
    }

    private Letter measure(final char pCharacter) {
        final String text = String.valueOf(pCharacter);
        if (!mMeasured) {
            if (Character.isWhitespace(pCharacter)) {
                return new Letter(pCharacter, 0, 0, mSize * 0.3f);
            }
            final int width = Math.max(1, Math.round(mSize * 0.6f));
            return new Letter(pCharacter, width, 0, width);
        }
        final float advance = mPaint.measureText(text);
        if (Character.isWhitespace(pCharacter)) {
            return new Letter(pCharacter, 0, 0, advance);
        }
        mPaint.getTextBounds(text, 0, 1, mBounds);
        return new Letter(pCharacter, mBounds.width(), mBounds.left, advance);
    }
}
