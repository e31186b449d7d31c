// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.algorithm.collision;

/** Overlap test of closed polygons given as (x, y) pairs. */
public final class ShapeCollisionChecker {
    private ShapeCollisionChecker() {
    }

    /**
     * True if any edge of polygon A crosses any edge of polygon B, or else if one polygon contains the
     * other's first vertex. Counts are numbers of vertices (pairs), not of floats.
     */
    public static boolean checkCollision(final float[] pVerticesA, final int pVertexCountA, final float[] pVerticesB,
            final int pVertexCountB) {
        for (int a = 0; a < pVertexCountA; a++) {
            final int a2 = (a + 1) % pVertexCountA;
            for (int b = 0; b < pVertexCountB; b++) {
                final int b2 = (b + 1) % pVertexCountB;
                if (checkLineCollision(pVerticesA[2 * a], pVerticesA[2 * a + 1], pVerticesA[2 * a2], pVerticesA[2 * a2 + 1],
                        pVerticesB[2 * b], pVerticesB[2 * b + 1], pVerticesB[2 * b2], pVerticesB[2 * b2 + 1])) {
                    return true;
                }
            }
        }
        return checkContains(pVerticesA, pVertexCountA, pVerticesB[0], pVerticesB[1])
                || checkContains(pVerticesB, pVertexCountB, pVerticesA[0], pVerticesA[1]);
    }

    /** Whether segments (x1,y1)-(x2,y2) and (x3,y3)-(x4,y4) intersect (touching counts). */
    public static boolean checkLineCollision(final float pX1, final float pY1, final float pX2, final float pY2,
            final float pX3, final float pY3, final float pX4, final float pY4) {
        final int o1 = orientation(pX1, pY1, pX2, pY2, pX3, pY3);
        final int o2 = orientation(pX1, pY1, pX2, pY2, pX4, pY4);
        final int o3 = orientation(pX3, pY3, pX4, pY4, pX1, pY1);
        final int o4 = orientation(pX3, pY3, pX4, pY4, pX2, pY2);
        if (o1 != o2 && o3 != o4) {
            return true;
        }
        return (o1 == 0 && onSegment(pX1, pY1, pX2, pY2, pX3, pY3))
                || (o2 == 0 && onSegment(pX1, pY1, pX2, pY2, pX4, pY4))
                || (o3 == 0 && onSegment(pX3, pY3, pX4, pY4, pX1, pY1))
                || (o4 == 0 && onSegment(pX3, pY3, pX4, pY4, pX2, pY2));
    }

    /** Even-odd point-in-polygon test. */
    public static boolean checkContains(final float[] pVertices, final int pVertexCount, final float pX, final float pY) {
        boolean inside = false;
        for (int i = 0, j = pVertexCount - 1; i < pVertexCount; j = i++) {
            final float xi = pVertices[2 * i];
            final float yi = pVertices[2 * i + 1];
            final float xj = pVertices[2 * j];
            final float yj = pVertices[2 * j + 1];
            if ((yi > pY) != (yj > pY) && pX < (xj - xi) * (pY - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    private static int orientation(final float pAX, final float pAY, final float pBX, final float pBY, final float pCX,
            final float pCY) {
        final float cross = (pBX - pAX) * (pCY - pAY) - (pBY - pAY) * (pCX - pAX);
        return cross > 0 ? 1 : (cross < 0 ? -1 : 0);
    }

    /** For a collinear point c: whether it lies within the bounding box of a-b. */
    private static boolean onSegment(final float pAX, final float pAY, final float pBX, final float pBY, final float pCX,
            final float pCY) {
        return Math.min(pAX, pBX) <= pCX && pCX <= Math.max(pAX, pBX) && Math.min(pAY, pBY) <= pCY
                && pCY <= Math.max(pAY, pBY);
    }
}
