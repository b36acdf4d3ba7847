package com.garlafen.dtdc.riderapp.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.garlafen.dtdc.riderapp.BuildConfig;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.databinding.ActivitySplashScreenBinding;
import com.garlafen.dtdc.riderapp.models.AppUpdate;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.google.gson.Gson;

/**
 * The launcher, and where the "app running" notification leads back to. It shows the logo and
 * sends the rider on: a forced logout that happened in the background is finished first, then a
 * forced update, then the organisation, login or landing screen, with the first-run intro over
 * the first screen on a fresh install.
 */
public class SplashActivity extends RiderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySplashScreenBinding.inflate(getLayoutInflater()).getRoot());
        // A routing failure is reported, and the splash still finishes.
        try {
            route();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // finish() runs on every path, so Back from the next screen never returns to the splash.
        finish();
    }

    private void route() {
        SharedPreferences prefs = RiderUtils.getSharedPrefs(this);

        // A 401 while in the background only leaves this flag; the session is closed now, as the
        // landing screen's closeApp does for one in the foreground.
        if (prefs.getBoolean("APP_ERROR_FORCED_LOGOUT", false)) {
            clearSession(prefs);
            Intent intent = new Intent(this, OrganisationActivity.class);
            intent.putExtra("APP_ERROR_FORCED_LOGOUT", true);
            startActivity(intent);
            return;
        }

        // The landing screen checks the same stored settings against the running version code.
        String appSettingsObj = prefs.getString("APP_SETTING_OBJECT", null);
        if (appSettingsObj != null) {
            // Malformed stored JSON throws here. onCreate catches and reports it, and the splash
            // finishes without starting another screen.
            AppUpdate appUpdate = new Gson().fromJson(appSettingsObj, AppUpdate.class);
            // A missing minimum skips the check. For example, a minimum of 42 with VERSION_CODE 40
            // forces the update, while 40 against 40 does not.
            if (appUpdate != null && appUpdate.getMin_supported_version_code() != null && appUpdate.getMin_supported_version_code() > BuildConfig.VERSION_CODE) {
                RiderUtils.handleUpdate(appUpdate, this);
                return;
            }
        }

        Intent next;
        // An empty organisation id leads to the organisation screen even when a token is stored.
        if (prefs.getString("USER_LOGIN_ORG_ID", "").isEmpty()) {
            next = new Intent(this, OrganisationActivity.class);
        } else if (!prefs.getBoolean("USER_LOGIN_STATUS", false) || prefs.getString("ACCESS_TOKEN", "").isEmpty()) {
            next = new Intent(this, LoginActivity.class);
        } else {
            next = new Intent(this, MainLandingActivity.class);
            // A notification's extras (actionNotification, TASK_LIST) are for the landing screen.
            if (getIntent().getExtras() != null) {
                next.putExtras(getIntent().getExtras());
            }
        }

        // Nothing else ever sets the intro flag, so its absence means a fresh install. The intro
        // is put over the first screen, which shows when the intro closes; the language tutorial
        // of the landing screen is due on a fresh install too.
        if (prefs.getBoolean("show_intro_screen", true)) {
            RiderUtils.getSharedPrefEditor(this).putBoolean("show_tutorial", true).apply();
            startActivities(new Intent[]{next, new Intent(this, IntroActivity.class)});
        } else {
            startActivity(next);
        }
    }

    /**
     * Keeps what closeApp keeps: the intro flag, the organisation's pretty name, the cached GPS
     * location, and the organisation id under its "_OLD" key.
     */
    private void clearSession(SharedPreferences prefs) {
        // These values are read first because clear() takes effect before the puts when the edit
        // is applied, whatever the call order.
        String orgName = prefs.getString("USER_LOGIN_ORG_PRETTY_NAME", "");
        String orgIdOld = prefs.getString("USER_LOGIN_ORG_ID", "");
        String cachedLocationKey = prefs.getString("gps_cached_location_key", "");
        // The id is written only under "_OLD", so USER_LOGIN_ORG_ID is empty and later launches
        // route to the organisation screen.
        RiderUtils.getSharedPrefEditor(this).clear()
                .putBoolean("show_intro_screen", false)
                .putString("USER_LOGIN_ORG_PRETTY_NAME", orgName)
                .putString("USER_LOGIN_ORG_ID_OLD", orgIdOld)
                .putString("gps_cached_location_key", cachedLocationKey)
                .apply();
        RiderApplication.getDbHelper().flushDB();
    }
}
