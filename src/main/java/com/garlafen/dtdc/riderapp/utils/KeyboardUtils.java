/*
 * Reports the soft keyboard opening and closing by watching a content view's height on every
 * global layout pass and comparing it with the height seen on the previous pass.
 */
package com.garlafen.dtdc.riderapp.utils;

import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtils {
    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }

    public static void setKeyboardVisibilityListener(
            final View contentView, final KeyboardVisibilityListener keyboardVisibilityListener
    ) {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Zero until the first layout pass has run, so that first pass only records a baseline
            // and reports nothing.
            private int mPreviousHeight;

            @Override
            public void onGlobalLayout() {
                int newHeight = contentView.getHeight();
                // A shrinking content view means the keyboard opened, a growing one that it closed
                if (mPreviousHeight != 0) {
                    if (mPreviousHeight > newHeight) {
                        keyboardVisibilityListener.onKeyboardVisibilityChanged(true);
                    } else
                    if (mPreviousHeight < newHeight) {
                        keyboardVisibilityListener.onKeyboardVisibilityChanged(false);
                    }
                }
                // Stored after the comparison even when the height did not change, and an
                // unchanged height reports nothing.
                mPreviousHeight = newHeight;
            }
        });
    }
}
