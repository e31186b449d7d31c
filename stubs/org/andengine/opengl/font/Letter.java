// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.font;

/** Metrics of one glyph, in pixels. */
public class Letter {
    public final char mCharacter;
    public final int mWidth;
    public final int mHeight;
    public final float mOffsetX;
    public final float mAdvance;

    public Letter(final char pCharacter, final int pWidth, final int pHeight, final float pOffsetX,
            final float pOffsetY, final float pAdvance) {
        mCharacter = pCharacter;
        mWidth = pWidth;
        mHeight = pHeight;
        mOffsetX = pOffsetX;
        mAdvance = pAdvance;
    }

    public boolean isWhitespace() {
        return Character.isWhitespace(mCharacter);
    }

    @Override
    public String toString() {
        return "Letter['" + mCharacter + "' " + mWidth + "x" + mHeight + " adv " + mAdvance + "]";
    }
}
