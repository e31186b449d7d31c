// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.font;

/** Metrics of one glyph, in pixels. */
public class Letter {
    public final char mCharacter;
    public final int mWidth;
    public final float mOffsetX;
    public final float mAdvance;

    public Letter(final char pCharacter, final int pWidth, final float pOffsetX, final float pAdvance) {
        mCharacter = pCharacter;
        mWidth = pWidth;
        mOffsetX = pOffsetX;
        mAdvance = pAdvance;
    }

    public boolean isWhitespace() {
        return Character.isWhitespace(mCharacter);
    }
}
