package com.garlafen.dtdc.riderapp.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.interfaces.RecyclerClickListener;

/**
 * Turns taps and long presses on a RecyclerView's rows into RecyclerClickListener calls with the
 * row's view and adapter position, for lists whose adapters set no click listeners themselves.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;
    private final RecyclerClickListener clickListener;

    /**
     * The long press looks up rows in this RecyclerView, so it must be the one the listener is
     * added to.
     */
    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RecyclerClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new SimpleGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // Null over a gap between rows, and then nothing is reported.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clickListener != null) {
                    // The position is NO_POSITION (-1) for a row being removed, so listeners must
                    // check for it before indexing.
                    clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Looked up on every event, although it is only used when a tap is lifted.
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The gesture listener also answers true for the down event, so only the lifting of a
        // tap counts as a click; a scroll ends without one.
        boolean tapped = gestureDetector.onTouchEvent(e) && e.getActionMasked() == MotionEvent.ACTION_UP;
        if (tapped && child != null && clickListener != null) {
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // The touch is never consumed, so the rows and the list still scroll and click as usual
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
