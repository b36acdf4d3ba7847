package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.LoginActivity;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Takes a rider where the delivery jobs start, the way a rider gets there: the organisation
 * OrganisationActivity stored, the permissions granted on the device, LoginActivity with user id and
 * password, then "Go On Duty" on the landing screen. Also taps list rows the way a finger does
 * (the lists take clicks from touch events, not from performClick).
 */
final class DeliveryRun {

    private DeliveryRun() {
    }

    static MainLandingActivity onDuty(String orgPrettyName, String orgId, String username, String password) {
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication())
                .putBoolean("show_intro_screen", false)
                .putString("USER_LOGIN_ORG_PRETTY_NAME", orgPrettyName)
                .putString("USER_LOGIN_ORG_ID", orgId)
                .commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        LoginActivity login = AppHost.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_login_pass)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        assertTrue("login did not finish", AppHost.await(login::isFinishing));
        MainLandingActivity landing = (MainLandingActivity) AppHost.startRequested();
        // An answer the server sent before it took the rider on duty says "off duty" in a header
        // the app obeys, so the rider taps once the landing has loaded.
        assertTrue("landing did not load", AppHost.awaitQuiet());
        landing.findViewById(R.id.bt_landing_toggle_duty_status).performClick();
        assertTrue("not on duty", AppHost.await(() -> RiderUtils.getSharedPrefs(landing).getBoolean("SHIFT_ONLINE", false)));
        AppHost.settle();
        return landing;
    }

    /**
     * Drops the previous test's subscribers: the event bus is a static of the sandbox, which
     * outlives a test's activities, so an old landing screen would also write the transactions.
     */
    static void forgetSubscribers() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static MainLandingActivity rider1OnDuty() {
        return onDuty("swiftship", "ORG1", "rider1", "pass123");
    }

    /** Taps the row of the list that shows this text, as a finger does. */
    static void tapRow(Activity activity, RecyclerView list, String text) {
        View row = row(activity, list, text);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle();
    }

    /** The row of the list showing this text, scrolled onto the screen. */
    static View row(Activity activity, RecyclerView list, String text) {
        View row = null;
        list.scrollToPosition(0);
        AppHost.settle();
        // Rows off the screen are not laid out: scroll down a screenful at a time, as a finger does
        for (int page = 0; page < 20 && row == null; page++) {
            for (int i = 0; i < list.getChildCount() && row == null; i++) {
                View child = list.getChildAt(i);
                if (hasText(child, text) && (child.getTop() + child.getBottom()) / 2 >= 0
                        && (child.getTop() + child.getBottom()) / 2 <= list.getHeight()) {
                    row = child;
                }
            }
            if (row == null) {
                list.scrollBy(0, list.getHeight() / 2);
                AppHost.settle();
            }
        }
        if (row == null) {
            throw new AssertionError("no row \"" + text + "\" on " + AppHost.describe(activity));
        }
        return row;
    }

    /** Opens a task's detail from the task list, by tapping its row. */
    static Fragment openTask(MainLandingActivity landing, String reference) {
        View row = row(landing, landing.findViewById(R.id.rv_task_list_item), reference);
        row.findViewById(R.id.rl_task_list_parent).performClick();
        AppHost.settle();
        return top(landing);
    }

    /** Clicks a view of the fragment on top. */
    static void click(FragmentActivity activity, int id) {
        View view = top(activity).requireView().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on " + AppHost.describe(activity));
        }
        view.performClick();
        AppHost.settle();
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The fragment on top of the activity's container, or null. */
    static Fragment top(FragmentActivity activity) {
        Fragment top = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !(fragment instanceof DialogFragment)) {
                top = fragment;
            }
        }
        return top;
    }

    /** The dialog showing over the activity or one of its fragments, or null. */
    static DialogFragment dialog(FragmentActivity activity) {
        return dialogIn(activity.getSupportFragmentManager());
    }

    private static DialogFragment dialogIn(FragmentManager manager) {
        DialogFragment found = null;
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isAdded() && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                found = (DialogFragment) fragment;
            }
            DialogFragment child = fragment.isAdded() ? dialogIn(fragment.getChildFragmentManager()) : null;
            if (child != null) {
                found = child;
            }
        }
        return found;
    }

    /** Types into a field of the showing dialog. */
    static void type(DialogFragment dialog, int id, String text) {
        ((EditText) dialog.getDialog().findViewById(id)).setText(text);
    }

    /** Clicks a view of the showing dialog. */
    static void click(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        AppHost.settle();
    }

    /** Types into a field of the fragment on top. */
    static void type(FragmentActivity activity, int id, String text) {
        ((EditText) top(activity).requireView().findViewById(id)).setText(text);
    }

    /** On the KYC screen: picks the document type from its list, types the number and saves. */
    static void kyc(FragmentActivity activity, String type, String number) {
        click(activity, R.id.tv_kyc_type);
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = types.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (type.equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        }
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        type(activity, R.id.et_kyc_document_number, number);
        click(activity, R.id.bt_save_kyc);
    }

    /** On the signature screen: draws a line through the pad's own API and taps done. */
    static void sign(FragmentActivity activity) {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawLine(10, 10, 190, 90, new Paint());
        ((SignaturePad) top(activity).requireView().findViewById(R.id.signature_pad)).setSignatureBitmap(bitmap);
        click(activity, R.id.btn_signature_done);
    }

    /** Opens the delivery task list from the landing screen. */
    static TaskListItemFragment openTaskList(MainLandingActivity landing) {
        tapRow(landing, landing.findViewById(R.id.rv_landing), landing.getString(R.string.main_landing_task_list));
        AppHost.await(() -> top(landing) instanceof TaskListItemFragment);
        return (TaskListItemFragment) top(landing);
    }
}
