package com.garlafen.dtdc.riderapp.utils;

/**
 * Implemented by view holders of draggable rows, so they can show when they are picked up and
 * restore their look when dropped.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * The row was picked up for dragging or swiping.
     */
    void onItemSelected();

    /**
     * The drag or swipe ended and the row is back to normal.
     */
    void onItemClear();
}
