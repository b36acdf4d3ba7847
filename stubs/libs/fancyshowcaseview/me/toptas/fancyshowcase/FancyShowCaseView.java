/*
 * Stand-in for me.toptas.fancyshowcase.FancyShowCaseView of the FancyShowCaseView library, which
 * the Maven registry does not serve. A tutorial overlay: dims the activity, leaves a clear circle
 * or rounded rectangle around the focused view, shows a title, and closes on a touch, telling its
 * DismissListener. A "show once" id is remembered in shared preferences; a second show() with the
 * same id is skipped (onSkipped). The library's animations are not rebuilt.
 */
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FancyShowCaseView extends FrameLayout {
    private static final String PREFS = "FancyShowCaseViews";

    private final Activity activity;
    private View focusView;
    private String title;
    private int titleGravity = Gravity.CENTER;
    private FocusShape focusShape = FocusShape.CIRCLE;
    private int backgroundColor = Color.argb(0xDD, 0, 0, 0);
    private DismissListener dismissListener;
    private String showOnceId;
    private boolean closeOnTouch = true;

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF focusRect = new RectF();

    private FancyShowCaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // a software layer so the CLEAR paint punches a hole in the dim background
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /** Adds the overlay to the activity, unless its show-once id was shown before. */
    public void show() {
        if (showOnceId != null) {
            SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (prefs.getBoolean(showOnceId, false)) {
                if (dismissListener != null) dismissListener.onSkipped(showOnceId);
                return;
            }
            prefs.edit().putBoolean(showOnceId, true).apply();
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20f);
        titleView.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, titleGravity));
        setClickable(true);
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Removes the overlay and tells the listener it was dismissed. */
    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        if (dismissListener != null) dismissListener.onDismiss(showOnceId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (closeOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        if (focusView != null && focusView.getWidth() > 0) {
            int[] at = new int[2];
            int[] me = new int[2];
            focusView.getLocationInWindow(at);
            getLocationInWindow(me);
            float left = at[0] - me[0];
            float top = at[1] - me[1];
            focusRect.set(left, top, left + focusView.getWidth(), top + focusView.getHeight());
            if (focusShape == FocusShape.CIRCLE) {
                float r = (float) Math.hypot(focusView.getWidth(), focusView.getHeight()) / 2f;
                canvas.drawCircle(focusRect.centerX(), focusRect.centerY(), r, clearPaint);
            } else {
                float corner = 8 * getResources().getDisplayMetrics().density;
                canvas.drawRoundRect(focusRect, corner, corner, clearPaint);
            }
        }
        super.dispatchDraw(canvas);
    }

    /** Builds an overlay for an activity, as the library's builder does. */
    public static class Builder {
        private final FancyShowCaseView view;

        public Builder(Activity activity) {
            view = new FancyShowCaseView(activity);
        }

        public Builder focusOn(View focusView) {
            view.focusView = focusView;
            return this;
        }

        public Builder title(String title) {
            view.title = title;
            return this;
        }

        public Builder titleGravity(int gravity) {
            view.titleGravity = gravity;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            view.focusShape = shape;
            return this;
        }

        public Builder backgroundColor(int color) {
            view.backgroundColor = color;
            return this;
        }

        public Builder dismissListener(DismissListener listener) {
            view.dismissListener = listener;
            return this;
        }

        public Builder showOnce(String id) {
            view.showOnceId = id;
            return this;
        }

        public Builder closeOnTouch(boolean close) {
            view.closeOnTouch = close;
            return this;
        }

        public FancyShowCaseView build() {
            return view;
        }
    }
}
