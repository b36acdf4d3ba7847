/*
 * A ScrollView that changes only how each child is measured. The width follows the normal
 * child-spec rules, while the height is given an UNSPECIFIED spec that still carries the space
 * left over, so content can grow taller than the viewport. The four constructors only forward to
 * ScrollView.
 */
package com.garlafen.dtdc.riderapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    @SuppressWarnings("unused")
    public CustomScrollView(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unused")
    public CustomScrollView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec,
			int widthUsed, int parentHeightMeasureSpec, int heightUsed) {

		final ViewGroup.LayoutParams lp = child.getLayoutParams();

		final int childWidthMeasureSpec = getChildMeasureSpec(
				parentWidthMeasureSpec,
				getPaddingLeft() + getPaddingRight() + widthUsed, lp.width);
		
		// Vertical space already taken: top and bottom padding plus whatever height earlier
		// children used.
		final int usedTotal = getPaddingTop() + getPaddingBottom() + heightUsed;
		
		// Example: a parent height of 800 with 16 padding top and bottom and 0 used gives size 768
		// in UNSPECIFIED mode. When used space exceeds the parent size, Math.max clamps the size
		// to 0 rather than a negative number.
		final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
				Math.max(0, MeasureSpec.getSize(parentHeightMeasureSpec)
						- usedTotal), MeasureSpec.UNSPECIFIED);

		child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
	}
}
