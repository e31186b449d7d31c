// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.adt.transformation;

/**
 * A 2D affine transformation applied to points as x' = a*x + c*y + tx, y' = b*x + d*y + ty.
 * "post" operations are applied after the current transformation.
 */
public class Transformation {
    private float a = 1;
    private float b;
    private float c;
    private float d = 1;
    private float tx;
    private float ty;

    public Transformation setToIdentity() {
        return set(1, 0, 0, 1, 0, 0);
    }

    public Transformation setTo(final Transformation pOther) {
        return set(pOther.a, pOther.b, pOther.c, pOther.d, pOther.tx, pOther.ty);
    }

    public Transformation postTranslate(final float pX, final float pY) {
        tx += pX;
        ty += pY;
        return this;
    }

    public Transformation postScale(final float pScaleX, final float pScaleY) {
        a *= pScaleX;
        b *= pScaleY;
        c *= pScaleX;
        d *= pScaleY;
        tx *= pScaleX;
        ty *= pScaleY;
        return this;
    }

    /** Rotates by degrees; with y pointing down this turns clockwise on screen. */
    public Transformation postRotate(final float pDegrees) {
        final double rad = Math.toRadians(pDegrees);
        final float cos = (float) Math.cos(rad);
        final float sin = (float) Math.sin(rad);
        return postConcat(cos, sin, -sin, cos, 0, 0);
    }

    /** this = this followed by pOther. */
    public Transformation postConcat(final Transformation pOther) {
        return postConcat(pOther.a, pOther.b, pOther.c, pOther.d, pOther.tx, pOther.ty);
    }

    private Transformation postConcat(final float pA, final float pB, final float pC, final float pD, final float pTX, final float pTY) {
        final float na = a * pA + b * pC;
        final float nb = a * pB + b * pD;
        final float nc = c * pA + d * pC;
        final float nd = c * pB + d * pD;
        final float ntx = tx * pA + ty * pC + pTX;
        final float nty = tx * pB + ty * pD + pTY;
        return set(na, nb, nc, nd, ntx, nty);
    }

    /** Replaces this with its inverse (a singular transformation, e.g. scale 0, yields non-finite values). */
    public Transformation invert() {
        final float det = a * d - b * c;
        final float na = d / det;
        final float nb = -b / det;
        final float nc = -c / det;
        final float nd = a / det;
        final float ntx = (c * ty - d * tx) / det;
        final float nty = (b * tx - a * ty) / det;
        return set(na, nb, nc, nd, ntx, nty);
    }

    private Transformation set(final float pA, final float pB, final float pC, final float pD, final float pTX, final float pTY) {
        a = pA;
        b = pB;
        c = pC;
        d = pD;
        tx = pTX;
        ty = pTY;
        return this;
    }

    /** Transforms the (x, y) pairs of pVertices in place. */
    public void transform(final float[] pVertices) {
        for (int i = 0; i + 1 < pVertices.length; i += 2) {
            final float x = pVertices[i];
            final float y = pVertices[i + 1];
            pVertices[i] = x * a + y * c + tx;
            pVertices[i + 1] = x * b + y * d + ty;
        }
    }
}
