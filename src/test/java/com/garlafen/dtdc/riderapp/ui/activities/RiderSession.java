package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.EditText;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the rider's and the device's part around the screens: logs a rider in the way a rider does
 * (the organisation prefs OrganisationActivity stores, then LoginActivity with user id and
 * password), switches the device's GPS on, runs the services the app asked Android to start, and
 * answers the dialog on screen.
 */
public final class RiderSession {

    private RiderSession() {
    }

    public static Activity login(String username, String password) {
        // Writes what OrganisationActivity stores for swiftship, so LoginActivity starts with the
        // organisation chosen. commit, not apply, makes the values readable at launch.
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication())
                .putBoolean("show_intro_screen", false)
                .putString("USER_LOGIN_ORG_PRETTY_NAME", "swiftship")
                .putString("USER_LOGIN_ORG_ID", "ORG1")
                .putString("USER_LOGIN_ORG_NAME", "Swift Ship Logistics")
                .commit();
        LoginActivity login = AppHost.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_login_pass)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        // The login screen finishes only on a successful login, so bad credentials fail here.
        assertTrue("login did not leave the login screen", AppHost.await(login::isFinishing));
        return AppHost.startRequested();
    }

    /**
     * rider1, the main rider, on the landing screen (off duty, as the seed has every rider), once
     * the refresh the login starts has filled the last table of its chain (the PRS pool).
     */
    public static MainLandingActivity landing() {
        // GPS is switched on before login, so the landing screen finds it on from the start.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainLandingActivity landing = allowPermissions((MainLandingActivity) login("rider1", "pass123"));
        // The PRS pool is the last table the refresh fills, so waiting on it covers the whole
        // chain.
        assertTrue("login refresh did not finish", AppHost.await(() -> column("all_prepare_prs_task_table", "pickup_id").size() > 0));
        AppHost.settle();
        return landing;
    }

    /** The rider taps Allow on the permission request the screen made, if it made one. */
    public static <T extends Activity> T allowPermissions(T activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, which equals PERMISSION_GRANTED, so every permission
            // is granted.
            int[] results = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            AppHost.settle();
        }
        return activity;
    }

    /** rider1 on duty: taps the duty toggle, declines the Play services prompt, waits for the answer. */
    public static MainLandingActivity onDutyLanding() {
        return goOnDuty(landing());
    }

    /** Taps the duty toggle, declines the Play services prompt, waits for the answer. */
    public static MainLandingActivity goOnDuty(MainLandingActivity landing) {
        landing.findViewById(R.id.bt_landing_toggle_duty_status).performClick();
        // The prompt is answered only after the shift flag is on.
        assertTrue(AppHost.await(() -> RiderUtils.getSharedPrefs(landing).getBoolean("SHIFT_ONLINE", false)));
        // Pressing does nothing when no dialog is showing.
        pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
        return landing;
    }

    /** The device on Wi-Fi with validated internet (Robolectric's default network has neither). */
    public static void wifiUp() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Both the older NetworkInfo and NetworkCapabilities are set, so code reading either API
        // sees Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are tied to the active network, so they must be set after the
        // NetworkInfo above.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** Taps the drawer entry with this item id (the ids MainLandingActivity gives its entries). */
    public static void drawer(MainLandingActivity landing, int itemId) {
        android.widget.ListView list = landing.findViewById(R.id.lv_main_landing_drawer);
        // Entries are matched by id, not position, so reordering the drawer keeps tests working,
        // and rows that are not DrawerItems are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.garlafen.dtdc.riderapp.models.DrawerItem
                    && ((com.garlafen.dtdc.riderapp.models.DrawerItem) item).getId() == itemId) {
                // A fresh row view is passed, and the position doubles as the row id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no drawer entry " + itemId);
    }

    /** Presses a button of the alert dialog on screen, if there is one; true when pressed. */
    public static boolean pressDialogButton(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        dialog.getButton(which).performClick();
        AppHost.settle();
        return true;
    }

    /** The intents of the services the app has asked to start since the last call, oldest first. */
    public static List<Intent> startedServices() {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Robolectric hands back the newest request first, so inserting at the front restores
            // oldest first.
            intents.add(0, intent);
        }
        return intents;
    }

    /** Runs a service as Android would for this start request (create, then the command). */
    public static <T extends Service> T runService(Class<T> cls, Intent intent) {
        // Flags 0 and start id 1, and each call builds a new service instance.
        T service = Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
        AppHost.settle();
        return service;
    }

    /**
     * Ends the run as a process end would: the event bus, the local broadcast manager and the
     * services' alive flags are process-wide statics that outlive Robolectric's per-test
     * application, so screens of an earlier test would otherwise keep answering events.
     */
    public static void reset() {
        try {
            org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
            // These are EventBus's private fields, so a renamed field throws here and reset fails
            // with IllegalStateException.
            for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
                java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField(name);
                f.setAccessible(true);
                ((java.util.Map<?, ?>) f.get(bus)).clear();
            }
            java.lang.reflect.Field lbm = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            lbm.setAccessible(true);
            // A null singleton makes the next getInstance build a manager for the current
            // application.
            lbm.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.garlafen.dtdc.riderapp.service.GPSTrackerService.isAlive = false;
    }

    /** The texts of the visible text views under a view (a dialog's window, say). */
    public static List<String> texts(android.view.View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return texts;
        }
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString().trim());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    /** The values of one column of an app table, in row order. */
    public static List<String> column(String table, String column) {
        List<String> values = new ArrayList<>();
        try (android.database.Cursor c = com.garlafen.dtdc.riderapp.RiderApplication.getDbHelper().getReadableDatabase()
                .rawQuery("select " + column + " from " + table + " order by id", null)) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
    }

    /** Whether a service of this class was among the requests. */
    public static Intent find(List<Intent> intents, Class<?> cls) {
        for (Intent i : intents) {
            // Implicit intents have no component and are skipped, and the first match is the
            // oldest in startedServices order.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        return null;
    }
}
