// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.font.Letter;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A text in a font, split into lines on '\n'. Its size follows the text: width = widest line, height =
 * lines * line height (+ leading between lines). At most the given number of non-whitespace characters.
 */
public class Text extends RectangularShape {
    protected final IFont mFont;
    protected final TextOptions mTextOptions;
    protected final int mCharactersMaximum;
    protected CharSequence mText;

    /** The maximum is the initial text's length. */
    public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), new TextOptions(), pVertexBufferObjectManager);
    }

    public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(), pVertexBufferObjectManager);
    }

    public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum,
            final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0, pVertexBufferObjectManager, null);
        mFont = pFont;
        // The options are only stored and play no part in measuring, where AndEngine applies their
        // alignment and leading.
        mTextOptions = pTextOptions;
        mCharactersMaximum = pCharactersMaximum;
        setText(pText);
    }

    public IFont getFont() {
        return mFont;
    }

    public CharSequence getText() {
        return mText;
    }

    /**
     * Replaces the text and re-measures it; the rotation and scale centres move to the new middle.
     *
     * @throws OutOfCharactersException if it has more non-whitespace characters than the maximum
     */
    public void setText(final CharSequence pText) throws OutOfCharactersException {
        int letters = 0;
        for (int i = 0; i < pText.length(); i++) {
            final char c = pText.charAt(i);
            if (c != '\n' && !mFont.getLetter(c).isWhitespace()) {
                letters++;
            }
        }
        if (letters > mCharactersMaximum) {
            throw new OutOfCharactersException("Characters: maximum: '" + mCharactersMaximum + "' required: '"
                    + letters + "'.");
        }
        mText = pText;
        float widthMaximum = 0;
        int lineCount = 0;
        int start = 0;
        for (int i = 0; i <= pText.length(); i++) {
            if (i == pText.length() || pText.charAt(i) == '\n') {
                widthMaximum = Math.max(widthMaximum, measureLine(pText.subSequence(start, i)));
                lineCount++;
                start = i + 1;
            }
        }
        mWidth = widthMaximum;
        mHeight = lineCount * mFont.getLineHeight();
        resetRotationCenter();
        resetScaleCenter();
    }

    /** Advances of all letters but the last, plus the last letter's offset and width. */
    private float measureLine(final CharSequence pLine) {
        float width = 0;
        final int length = pLine.length();
        for (int i = 0; i < length; i++) {
            final Letter letter = mFont.getLetter(pLine.charAt(i));
            if (i == length - 1) {
                width += letter.mOffsetX + letter.mWidth;
            } else {
                width += letter.mAdvance;
            }
        }
        return width;
    }
}
