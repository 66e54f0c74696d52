// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.constant;

import android.graphics.RectF;

/** A corner or side of a rect. */
public enum RectEdge {
    TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT, TOP, LEFT, RIGHT, BOTTOM;

    public RectEdge opposite() {
        switch (this) {
            case TOP_LEFT: return BOTTOM_RIGHT;
            case TOP_RIGHT: return BOTTOM_LEFT;
            case BOTTOM_RIGHT: return TOP_LEFT;
            case BOTTOM_LEFT: return TOP_RIGHT;
            case TOP: return BOTTOM;
            case LEFT: return RIGHT;
            case RIGHT: return LEFT;
            default: return TOP;
        }
    }

    /** The x of this edge on the rect (the middle for top and bottom). */
    public float getPosX(RectF rect) {
        switch (this) {
            case TOP_LEFT: case BOTTOM_LEFT: case LEFT: return rect.left;
            case TOP_RIGHT: case BOTTOM_RIGHT: case RIGHT: return rect.right;
            default: return rect.centerX();
        }
    }

    /** The y of this edge on the rect (the middle for left and right). */
    public float getPosY(RectF rect) {
        switch (this) {
            case TOP_LEFT: case TOP_RIGHT: case TOP: return rect.top;
            case BOTTOM_LEFT: case BOTTOM_RIGHT: case BOTTOM: return rect.bottom;
            default: return rect.centerY();
        }
    }
}
