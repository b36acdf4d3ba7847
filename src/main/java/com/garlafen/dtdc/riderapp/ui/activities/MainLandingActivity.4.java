package com.garlafen.dtdc.riderapp.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.DutyStatusChangeEvent;
import com.garlafen.dtdc.riderapp.events.NetworkChangeEvent;
import com.garlafen.dtdc.riderapp.gps.GPSGoogleApi;
import com.garlafen.dtdc.riderapp.models.AppUpdate;
import com.garlafen.dtdc.riderapp.models.DutyStatus;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.locale.LocaleHelper;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.toptas.fancyshowcase.DismissListener;

import org.greenrobot.eventbus.EventBus;

// Class Description : Displays Dashboard information along with fragments
public class MainLandingActivity extends RiderActivity {

    static StringBuffer logStringBuffer = new StringBuffer();
    @BindView(R.id.bt_drawer_shift_action)
    Button btDrawerShiftAction;
    @BindView(R.id.ll_main_landing_offline)
    LinearLayout llMainLandingOffline;
    @BindView(R.id.rl_main_landing)
    RelativeLayout rlMainLandingRecyclerContainer;
    @BindView(R.id.bt_landing_toggle_duty_status)
    Button btLandingToggleDutyStatus;
    @BindView(R.id.lv_main_landing_drawer)
    ListView lvDrawer;
    @BindView(R.id.dl_main_landing)
    DrawerLayout drawerLayout;
    @BindView(R.id.rv_landing)
    RecyclerView rvMainLanding;
    DBHelper dbHelper;
    private Boolean isOnDuty;
    private Boolean isFromLoginScreen, isFromOtpScreen, isPrompt;
    private String dutyStatusRequested, currentPhone;
    private BroadcastReceiver serviceReceiver;
    private GPSGoogleApi gpsGoogleApi;
    private boolean showTutorial;
    private String initialLanguage;
    private MyHandler handler;
    private final BroadcastReceiver mGpsReceiver;


    @Override
    protected void onResume() {
        Locale locale = new Locale(LocaleHelper.getLanguage(this));
        Configuration config = new Configuration();
        config.locale = locale;
        // The Locale and Configuration built just above are never applied; only the configuration
        // from LocaleHelper.onAttach is pushed into the resources, before super.onResume so views
        // inflated afterwards use it.
        getResources().updateConfiguration(LocaleHelper.onAttach(this).getResources().getConfiguration(),
                getResources().getDisplayMetrics());
        super.onResume();

        try {
            // initialLanguage is compared case-insensitively; if the stored language changed while
            // the activity was away, recreate() rebuilds it, but the rest of this method still
            // runs on the current instance.
            if (!LocaleHelper.getLanguage(this).equalsIgnoreCase(initialLanguage)) {
                recreate();
            }
            try {
                if (RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("SHOW_ALERT", false)) {
                    showPopup();
                    // The SHOW_ALERT flag is cleared after the popup, so it shows once per time
                    // the flag is set; a failure here is caught separately so the rest of onResume
                    // still runs.
                    RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("SHOW_ALERT", false).apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SharedPreferences prefs = RiderUtils.getSharedPrefs(this);

            //AppUpdate checking here
            AppUpdate appUpdate = null;
            String appSettingsObj = prefs.getString("APP_SETTING_OBJECT", null);
            if (appSettingsObj != null) {
                appUpdate = new Gson().fromJson(appSettingsObj, AppUpdate.class);
            }

            // When the stored settings demand a minimum version code above 211, update handling
            // replaces the whole normal resume path: no loader, sync, menu, GPS or duty event work
            // happens.
            if (appUpdate != null && appUpdate.getMin_supported_version_code() != null && appUpdate.getMin_supported_version_code() > 211) {
                RiderUtils.handleUpdate(appUpdate, this);
            } else {

                // isFromLoginScreen and isPrompt are Boolean objects, so this unboxing throws if
                // either is still null; the outer catch then skips the rest of onResume.
                if ((isFromLoginScreen && !isPrompt)) {
                    // The loader is shown only while not synced and no progress dialog is already
                    // showing, so a second resume does not stack loaders; open GPS or message
                    // dialogs are cancelled first so they do not sit over it.
                    if ((RiderUtils.mProgressDialog == null && !getIsSynced()) || (RiderUtils.mProgressDialog != null && !RiderUtils.mProgressDialog.isShowing() && !getIsSynced())) {
                        if (RiderUtils.gpsDialog != null && RiderUtils.gpsDialog.isShowing()) {
                            RiderUtils.gpsDialog.cancel();
                        }
                        if (RiderUtils.messageDialog != null && RiderUtils.messageDialog.isShowing()) {
                            RiderUtils.messageDialog.cancel();
                        }

                        RiderUtils.showLoader(this);
                    }
                } else {
                    RiderUtils.removeLoader(this);
                }

                setOrganisationID();
                // Each resume starts a new background task that refreshes the shared connectivity
                // flag and posts a NetworkChangeEvent.
                new setNetworkVariable(this).execute();
                loadNavigationMenu();

                String[] permissionsReq = {Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};
                int permissionFineLoc = ContextCompat.checkSelfPermission(MainLandingActivity.this,
                        permissionsReq[0]);
                int permissionCoarseLoc = ContextCompat.checkSelfPermission(MainLandingActivity.this,
                        permissionsReq[1]);
                // GPS status is checked only when both fine and coarse location are granted; with
                // either one missing nothing is requested here.
                boolean isPermissionsGranted = permissionCoarseLoc == PackageManager.PERMISSION_GRANTED
                        && permissionFineLoc == PackageManager.PERMISSION_GRANTED;

                if (isPermissionsGranted) {
                    Log.d("hello", "gps in onresume");
                    checkGpsStatus();
                }

                // After a duty switch API response, notify subscribers once and clear the flag
                boolean isOnDuty = RiderUtils.getSharedPrefs(this).getBoolean("SHIFT_ONLINE", false);

                // The flag is cleared only when a DutyStatusChangeEvent subscriber exists, so with
                // no subscriber it stays set and the event is posted on a later resume. The posted
                // value is the opposite of SHIFT_ONLINE.
                if (RiderUtils.getSharedPrefs(this).getBoolean("API_RESPONSE_DUTY_SWITCH", false)) {
                    if (EventBus.getDefault().hasSubscriberForEvent(DutyStatusChangeEvent.class)) {
                        DutyStatusChangeEvent event = new DutyStatusChangeEvent(isOnDuty ? false : true);
                        EventBus.getDefault().post(event);
                        RiderUtils.getSharedPrefEditor(this).putBoolean("API_RESPONSE_DUTY_SWITCH", false).apply();
                    }

                }
            }

            // This tutorial prompt is outside the update branch, so it can appear even when update
            // handling ran above.
            boolean isShowTutorial = RiderUtils.getSharedPrefs(this).getBoolean("show_tutorial", false);

            if (isShowTutorial) {
                Log.d("check", "hello");
                RiderUtils.showSimplePopup(this, "", getString(R.string.selected_language_popup), getString(R.string.alert_button_pos_ok), getString(R.string.alert_button_pos_cancel), true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        showTutorial = true;
                        ImageButton toolbarNavigationButton = getToolbarNavigationButton();
                        // After the menu-icon tutorial is dismissed, the drawer is opened;
                        // skipping it leaves the drawer closed.
                        RiderUtils.showTutorial(MainLandingActivity.this, toolbarNavigationButton, getString(R.string.tutorial_click_menu_icon), 17, new DismissListener() {
                            @Override
                            public void onDismiss(String id) {
                                drawerLayout.openDrawer(Gravity.LEFT);
                            }

                            @Override
                            public void onSkipped(String id) {

                            }

                        });
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the cancel button clears show_tutorial; choosing OK leaves it set,
                        // so the prompt can show again on the next resume.
                        RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("show_tutorial", false).apply();
                    }
                }, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    private void setOrganisationID() {
        // Fills in the rider's org id from the login preference when the stored rider has none; an
        // empty string is written if that preference is missing too.
        Rider riderObject = dbHelper.getRider(null);
        if (riderObject.getOrg_id() == null) {
            String org_id = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_ID", "");
            dbHelper.updateRider(org_id);

        }
    }

    /**
     * Removes and pops fragments from the top of the back stack until the top entry's name equals
     * tag, ignoring case. The back stack must be non-empty and contain tag, otherwise
     * getBackStackEntryAt is called with a bad index and throws.
     */
    public void popBackStackToGivenTag(String tag) {
        FragmentManager fragmentManager = this
                .getSupportFragmentManager();
        String currentFragmentName = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        while (!currentFragmentName.equalsIgnoreCase(tag)) {
            Fragment currentFragment = fragmentManager.findFragmentByTag(currentFragmentName);
            fragmentManager.beginTransaction().remove(currentFragment).commit();
            fragmentManager.popBackStackImmediate();
            currentFragmentName = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // An empty result means the visible fragment did not handle back (or none was found),
            // so the app closes instead.
            if (notifyFragments().equals("")) {
                RiderUtils.closeApp(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Only the last visible fragment in the manager's list gets the back press, and only if it is
     * a RiderFragment; its returned string is passed back, and "" is returned on any exception.
     */
    private String notifyFragments() {
        String result = "";
        try {
            List<Fragment> l = new ArrayList<>();
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (fragmentList == null || fragmentList.size() == 0) {
                return result;
            }

            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment f = fragmentList.get(i);
                if (f != null && f.isVisible())
                    l.add(f);
            }
            for (int i = 0; i < l.size(); i++) {
                Fragment f = l.get(i);
                if (i == l.size() - 1) {
                    if (null != f && f instanceof RiderFragment) {
                        result = ((RiderFragment) f).onBackPressed();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return result;

    }

    @Override
    protected void onDestroy() {
        // All unregister steps share one try, so if an earlier one throws (for example a receiver
        // never registered) the later ones are skipped; super.onDestroy always runs.
        try {
            //unregister the GPS broadcast receiver
            unregisterReceiver(mGpsReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceReceiver);
            EventBus.getDefault().unregister(this);
            handler.removeCallbacksAndMessages(null);
            gpsGoogleApi = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @OnClick(R.id.bt_landing_toggle_duty_status)
    public void onClick() {
        try {
            // The duty toggle needs connectivity as last recorded in NetworkReceiver.isConnected;
            // offline, the drawer closes and a snackbar is shown instead.
            if (NetworkReceiver.isConnected) {
                toggleDutyStatus();
            } else {
                drawerLayout.closeDrawers();
                RiderUtils.showSnackbar(rvMainLanding, getString(R.string.no_internet), -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // The analytics event is logged on every click, whether or not the toggle ran or failed.
        Bundle params = new Bundle();
        params.putString("duty_status", "checking duty status");

        eventLog("duty_status_event", params);

    }


    private void toggleDutyStatus() {
        try {

            RiderUtils.showLoader(this);
            // isOnDuty is a Boolean object, so a null value throws here and is reported. Going
            // offline resets isFromOtpScreen; coming from OTP switches on locally without a
            // network request.
            if (isOnDuty) {
                isFromOtpScreen = false;
                makeDutyStatusRequest("offline");
            } else if (isFromOtpScreen) {
                switchToOnDutyMode();
            } else {
                makeDutyStatusRequest("online");
            }
            // The loader shown above stays up until the request or mode switch removes it
            // elsewhere.
            Const.CHANGE_LANGUAGE = false;

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void makeDutyStatusRequest(String status) {
        try {

            dutyStatusRequested = status;
            DutyStatus dutyStatus = new DutyStatus();
            String riderId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "");
            // logStringBuffer is static and shared, so it is reset after each log to keep entries
            // from accumulating across calls and instances.
            logStringBuffer.append("make duty status request");
            logStringBuffer.append(status);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            // Only "online" and "offline" trigger a request; any other status only records
            // dutyStatusRequested. Only the online request carries a mobile timestamp.
            switch (status) {
                case "online":
                    dutyStatus.setMobileTime(RiderUtils.getCurrentTimestamp());
                    RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService.updateDutyStatusOn(HeaderGenerator.createHeaderMap(this), dutyStatus, riderId), "DUTY_STATUS", "ASYNC",
                            null);
                    this.drawerLayout.closeDrawer(Gravity.START);
                    break;
                case "offline":
                    RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService.updateDutyStatusOff(HeaderGenerator.createHeaderMap(this), dutyStatus, riderId), "DUTY_STATUS", "ASYNC",
                            null);
                    this.drawerLayout.closeDrawer(Gravity.START);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);


        }
    }

    private void switchToOnDutyMode() {
        try {

            // The GPS check runs only when the tracker service is not already alive.
            if (!GPSTrackerService.isAlive) {
                Log.d("hello", "gps in switch to on duty");
                checkGpsStatus();
            }
            isOnDuty = true;
            RiderUtils.getSharedPrefEditor(this).putBoolean("show_tutorial", false).apply();
            RiderUtils.getSharedPrefEditor(this).putBoolean("SHIFT_ONLINE", true).apply();

            this.llMainLandingOffline.setVisibility(View.GONE);
            this.btLandingToggleDutyStatus.setVisibility(View.GONE);
            this.btDrawerShiftAction.setText(getString(R.string.nav_shift_off_duty));

            this.rlMainLandingRecyclerContainer.setAlpha(1.0f);
            // Position 1 of the drawer list is dimmed to 0.3 while off duty and restored to full
            // opacity on duty, matching the main container.
            RiderUtils.getViewFromListByPosition(1, lvDrawer).setAlpha(1.0f);
            this.drawerLayout.closeDrawer(Gravity.START);

            pushDutyEvent("online");

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void launchOtpScreen() {
        try {
            Intent intent = new Intent(this, GenerateOTPActivity.class);
            intent.putExtra("is_from_login_screen", true);
            intent.putExtra("worker_current_phone", currentPhone);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);

            // This activity finishes after launching OTP, so back from the OTP screen does not
            // return here.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void switchToOffDutyMode() {
        try {

            isOnDuty = false;

            // The tracker service is stopped before fragments are removed and SHIFT_ONLINE is
            // cleared, so the off-duty state is saved even if the service was not running.
            if (GPSTrackerService.isAlive) {
                stopService(new Intent(MainLandingActivity.this, GPSTrackerService.class));
            }
            removeAllFragments(this, null);
            RiderUtils.getSharedPrefEditor(this).putBoolean("SHIFT_ONLINE", false).apply();
            this.llMainLandingOffline.setVisibility(View.VISIBLE);
            this.btDrawerShiftAction.setText(getString(R.string.nav_shift_on_duty));
            this.btLandingToggleDutyStatus.setVisibility(View.VISIBLE);
            this.rlMainLandingRecyclerContainer.setAlpha(0.3f);
            RiderUtils.getViewFromListByPosition(1, lvDrawer).setAlpha(0.3f);
            this.drawerLayout.closeDrawer(Gravity.START);

            pushDutyEvent("offline");

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void setupAnalyticTool() {
        boolean isNewRelicEnabled = RiderUtils.getSharedPrefs(this).getBoolean("IS_NEW_RELIC_ENABLED", false);
    }


    private void pushDutyEvent(String dutyStatus) {
        try {
            // The rider id is always put, possibly null; the other fields are added only when
            // present.
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            Bundle bundle = new Bundle();
            if (rider.getName() != null)
                bundle.putString("name", rider.getName());
            bundle.putString("rider_id", rider.getId());
            if (rider.getHubCode() != null)
                bundle.putString("hub_code", rider.getHubCode());
            if (rider.getImei() != null)
                bundle.putString("device_iMEI", rider.getImei());
            if (rider.getDeviceName() != null)
                bundle.putString("device_name", rider.getDeviceName());
            if (rider.getDeviceOSVersion() != null)
                bundle.putString("device_oS", rider.getDeviceOSVersion());

            bundle.putString("duty_action", dutyStatus);
            eventLog("duty_status_event", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Holds the activity only weakly so a pending task does not keep a destroyed activity alive;
     * if it has been collected, get() returns null and the connectivity check receives null.
     */
    private static class setNetworkVariable extends AsyncTask<Void, Void, Void> {
        private WeakReference<MainLandingActivity> activityReference;

        // only retain a weak reference to the activity
        setNetworkVariable(MainLandingActivity context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("MissingPermission")
        @Override
        protected Void doInBackground(Void... voids) {
            /*
             *Async task to check network connectivity
             * */
            try {
                /*
                 *set background flag whether network is available or not
                 * */
                NetworkReceiver.isConnected = RiderUtils.isNetworkConnected(activityReference.get());

                NetworkChangeEvent networkChangeEvent = new NetworkChangeEvent();
                networkChangeEvent.setConnected(NetworkReceiver.isConnected);
                EventBus.getDefault().post(networkChangeEvent);

                RiderUtils.runDeviceSpecificCode();
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }


}
