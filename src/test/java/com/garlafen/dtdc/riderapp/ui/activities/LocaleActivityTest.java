/*
 * Robolectric tests of the language picker. The drawer's locale item finishes the landing and
 * opens LocaleActivity. Its list is measured and laid out by hand, and row 1 is tapped with touch
 * events. The first test checks the value saved in current_locale and that confirming finishes the
 * picker and opens a new landing. The second test checks that this landing shows two strings from
 * values-hi.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The rider picks another language from the drawer; it is kept in current_locale and the
 * confirm button brings a fresh landing screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LocaleActivityTest {

    /**
     * A new server is created in setUp for each test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Resets EventBus, so the finished landing and picker do not handle the next test's
        // events.
        LoginActivityTest.freshEventBus();
    }

    /** A finger tap on a row (the list reacts to touches, not to clicks). */
    private static void tap(RecyclerView list, int position) {
        // findViewByPosition returns null for a row that has not been laid out, so the callers lay
        // out the list before tapping.
        View row = list.getLayoutManager().findViewByPosition(position);
        // The centre of the row in the list's coordinates; for example, a row with top 100 and
        // height 80 gives y = 100 + 40 = 140.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN followed 50 ms later by an UP at the same point, with meta state 0, is treated as
        // a tap. The list handles the touch stream, not performClick.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the work posted by the tap run before the caller checks the result.
        AppHost.settle();
    }

    @Test
    public void riderPicksHindiFromTheDrawer() {
        MainLandingActivity landing = RiderSession.landing();
        RiderSession.drawer(landing, Const.NAV_LOCALE_PICKER_ID);
        assertTrue(landing.isFinishing());
        Activity locale = AppHost.startRequested();
        assertTrue(locale instanceof LocaleActivity);

        RecyclerView list = locale.findViewById(com.garlafen.dtdc.riderapp.R.id.rv_locale);
        // measure(0, 0) passes UNSPECIFIED specs; layout then sets 1080 by 1920, so the rows get
        // positions without a window.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list, 1);
        // The exact string stored for row 1 must be saved under current_locale.
        assertEquals("\u0939\u093f\u0928\u094d\u0926\u0940", RiderUtils.getSharedPrefs(locale).getString("current_locale", ""));

        locale.findViewById(com.garlafen.dtdc.riderapp.R.id.btn_locale_confirm).performClick();
        assertTrue(locale.isFinishing());
        // Confirming opens a new landing screen instead of going back to the finished one.
        assertTrue(AppHost.startRequested() instanceof MainLandingActivity);
    }

    /** After choosing Hindi and confirming, the landing shows the Hindi texts of values-hi. */
    @Test
    public void choosingHindiTheLandingShowsHindiTexts() {
        MainLandingActivity landing = RiderSession.landing();
        RiderSession.drawer(landing, Const.NAV_LOCALE_PICKER_ID);
        LocaleActivity locale = (LocaleActivity) AppHost.startRequested();
        RecyclerView list = locale.findViewById(com.garlafen.dtdc.riderapp.R.id.rv_locale);
        list.measure(0, 0);
        // The same manual measure and layout as in the first test, so that row 1 can be found for
        // the tap.
        list.layout(0, 0, 1080, 1920);
        tap(list, 1);
        locale.findViewById(com.garlafen.dtdc.riderapp.R.id.btn_locale_confirm).performClick();

        Activity hindiLanding = AppHost.startRequested();
        assertTrue(hindiLanding instanceof MainLandingActivity);
        // home_title and nav_shift_on_duty from values-hi: "Home" and "Go On Duty" in Hindi
        List<String> texts = AppHost.visibleTexts(hindiLanding);
        // AppHost.describe(hindiLanding) becomes the failure message, showing what the screen
        // held.
        assertTrue(AppHost.describe(hindiLanding), texts.contains("\u0939\u094b\u092e"));
        assertTrue(AppHost.describe(hindiLanding), texts.contains("\u0921\u094d\u092f\u0942\u091f\u0940 \u092a\u0930 \u091c\u093e\u090f\u0901"));
    }
}
