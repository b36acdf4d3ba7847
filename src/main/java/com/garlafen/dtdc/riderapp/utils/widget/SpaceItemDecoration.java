package com.garlafen.dtdc.riderapp.utils.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts an even gap (in pixels) around the items of a list or grid, such as the relation and
 * address-type tiles. Only the first row gets a top gap, so rows are not spaced twice.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        // This returns NO_POSITION (-1) for a view that is not laid out yet; the check below gives
        // such a view no top gap.
        int position = parent.getChildLayoutPosition(view);
        // The layout manager may be set after this decoration, so the span count is read here
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // With 3 spans, positions 0 to 2 get a top gap and later ones get none. Vertical gaps
        // between rows come only from the bottom offset. Side neighbours end up 2 × space apart.
        outRect.top = position >= 0 && position < spanCount ? space : 0;
    }
}
