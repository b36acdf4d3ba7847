package com.garlafen.dtdc.riderapp.utils;

/**
 * Implemented by adapters whose rows can be reordered by dragging; SimpleItemTouchHelperCallback
 * passes each move and dismissal on to it.
 */
public interface ItemTouchHelperAdapter {

    /**
     * A dragged row moved from one adapter position to another.
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * A row at the adapter position was swiped away.
     */
    void onItemDismiss(int position);
}
