/*
 * Gesture callbacks that claim each down and single tap-up event and pass long presses to the
 * default handling.
 */
package com.garlafen.dtdc.riderapp.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

}
