/*
 * Stand-in for androidx.percentlayout.widget.PercentRelativeLayout (AndroidX percentlayout), which
 * the Maven registry does not serve. The app only uses it as the root of the forgot-password
 * screen, so a RelativeLayout does the work; percentage sizes of children are not supported.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
