package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.network.RiderService;
import com.garlafen.dtdc.riderapp.ui.activities.LoginActivity;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.robolectric.RuntimeEnvironment;

/**
 * Brings rider1 to the landing screen on duty as a rider does (organisation prefs, LoginActivity,
 * the duty button), and taps landing rows, for the delivery and hub job tests.
 */
final class OnDutyRider {

    private OnDutyRider() {
    }

    static MainLandingActivity landing() {
        // On a device Retrofit hands answers to the main thread; off Dalvik it picks no executor
        // and the screens would be touched from OkHttp's threads.
        Handler main = new Handler(Looper.getMainLooper());
        RiderApplication.retrofit = RiderApplication.retrofit.newBuilder().callbackExecutor(main::post).build();
        // The service is recreated from the rebuilt instance; one built earlier keeps the old
        // executor.
        RiderApplication.riderService = RiderApplication.retrofit.create(RiderService.class);
        // Granted up front so no permission request interrupts the login and duty steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // These are the organisation prefs a rider sets before login, with the intro skipped.
        // commit writes them before LoginActivity reads them.
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication())
                .putBoolean("show_intro_screen", false)
                .putString("USER_LOGIN_ORG_PRETTY_NAME", "swiftship")
                .putString("USER_LOGIN_ORG_ID", "ORG1")
                .putString("USER_LOGIN_ORG_NAME", "Swift Ship Logistics")
                .commit();
        LoginActivity login = AppHost.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_username)).setText("rider1");
        ((EditText) login.findViewById(R.id.et_login_pass)).setText("pass123");
        login.findViewById(R.id.bt_login).performClick();
        // A successful login finishes LoginActivity and asks for the landing screen.
        assertTrue("login did not finish", AppHost.await(login::isFinishing));
        MainLandingActivity landing = (MainLandingActivity) AppHost.startRequested();
        // An answer the server sent before it took the rider on duty says "off duty" in a header
        // the app obeys, so the rider taps once the landing has loaded.
        assertTrue("landing did not load", AppHost.awaitQuiet());
        landing.findViewById(R.id.bt_landing_toggle_duty_status).performClick();
        // SHIFT_ONLINE in prefs is what marks the rider as on duty.
        assertTrue("not on duty", AppHost.await(() -> RiderUtils.getSharedPrefs(landing).getBoolean("SHIFT_ONLINE", false)));
        AppHost.settle();
        return landing;
    }

    /**
     * Ends a test's run: the event bus is one static instance in the test JVM, and the screens
     * and services of a finished test would otherwise go on answering the next test's events
     * (each landing screen refreshes again on every answer).
     */
    static void release() {
        try {
            org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
            // typesBySubscriber is a private field of EventBus whose keys are the registered
            // subscribers; this ties the helper to that name.
            java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            // The keys are copied first because unregister removes entries from the same map
            // during the loop.
            for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) field.get(bus)).keySet())) {
                bus.unregister(subscriber);
            }
            // Sticky events left behind would otherwise be delivered to the next test's
            // subscribers as soon as they register.
            bus.removeAllStickyEvents();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the landing row showing this text, as a finger would (the list reads touches). */
    static void tap(MainLandingActivity landing, String text) {
        tap(landing, text, 0);
    }

    /** As tap, for the (skip+1)-th row showing this text. */
    static void tap(MainLandingActivity landing, String text, int skip) {
        RecyclerView list = landing.findViewById(R.id.rv_landing);
        // Only the rows on screen exist, so the list is scrolled until the row shows.
        java.util.TreeSet<Integer> matches = new java.util.TreeSet<>();
        View row = null;
        // The list is scrolled one position at a time until the wanted row is found or the adapter
        // runs out.
        for (int position = 0; row == null && position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            AppHost.settle();
            for (int i = 0; i < list.getChildCount() && row == null; i++) {
                View child = list.getChildAt(i);
                // add returns false for a position seen before, so a repeat never counts. With
                // skip 1, the second distinct matching row is the one tapped.
                if (shows(child, text) && matches.add(list.getChildAdapterPosition(child)) && matches.size() == skip + 1) {
                    row = child;
                }
            }
        }
        if (row == null) {
            throw new AssertionError("no landing row " + text + " in " + AppHost.describe(landing));
        }
        // getLeft and getTop are relative to the list, which is where the touch is dispatched.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms after DOWN at the same point, so the list reads a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle();
    }

    private static boolean shows(View view, String text) {
        // The whole trimmed text must match, ignoring case; a partial match does not count.
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Creates and starts every service the app has asked for since the last call, as Android
     * would (the tracker, the upload service), and returns how many ran.
     */
    static int runRequestedServices() {
        int count = 0;
        android.content.Intent intent;
        // Drains the queue, so services started while an earlier one runs are picked up too.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends android.app.Service> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(android.app.Service.class);
                // startId counts from 1 across the services run in this call.
                org.robolectric.Robolectric.buildService(type, intent).create().startCommand(0, ++count);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        AppHost.settle();
        return count;
    }

    /** Waits for the server's answer: the app shows its loader while a call is out. */
    static void awaitLoaderGone() {
        AppHost.settle();
        assertTrue("loader still up", AppHost.await(() -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // A dialog with a message view counts as an answer, so the wait also ends when an
            // error or result dialog replaces the loader.
            return dialog == null || !dialog.isShowing() || dialog.findViewById(android.R.id.message) != null;
        }));
    }

    /** The message of the dialog on top, or null when none is showing. */
    static String dialogMessage() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        // An empty string means a dialog is showing but has no message view; null means none is
        // showing.
        return message == null ? "" : message.getText().toString();
    }

    /**
     * Presses a button (DialogInterface.BUTTON_*) of the dialog on top, as the rider would. A
     * loader over it is passed over: it goes once the services the host runs next are done.
     */
    static void pressDialogButton(int which) {
        android.app.Dialog dialog = topDialog();
        // Both the AppCompat and the framework AlertDialog are handled.
        View button = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        AppHost.settle();
    }

    /** The dialog shown last of those still showing, loaders aside, or null. */
    private static android.app.Dialog topDialog() {
        android.app.Dialog top = null;
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // ProgressDialog is the loader and is never returned.
            if (dialog.isShowing() && !(dialog instanceof android.app.ProgressDialog)) {
                top = dialog;
            }
        }
        return top;
    }

    /** The visible fragment of this class on top of the landing screen. */
    static <T extends Fragment> T shown(MainLandingActivity landing, Class<T> type) {
        T found = null;
        for (Fragment fragment : landing.getSupportFragmentManager().getFragments()) {
            // Fragments that are hidden or not attached are passed over; if more than one matches,
            // the last one wins.
            if (type.isInstance(fragment) && fragment.isVisible()) {
                found = type.cast(fragment);
            }
        }
        return found;
    }
}
