package be.garvevel.mobile.modules.dashboard.changesequence;

/**
 * Implemented by an adapter that reorders rows while the user drags them.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called when an row item is move from position to other position.
     */
    boolean onItemMove(int fromPosition, int toPos);
}
