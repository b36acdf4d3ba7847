package com.garlafen.dtdc.riderapp.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.gps.GPSGoogleApi;
import com.garlafen.dtdc.riderapp.interfaces.RiderInterface;
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;
import com.garlafen.dtdc.riderapp.models.SnackBarAction;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.TwoFactorUtilsKt;
import com.garlafen.dtdc.riderapp.utils.locale.LocaleHelper;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Base of every screen of the app (all but the map). It applies the saved language and fonts,
 * hosts the feature fragments in frame_fragments_container, logs analytics events, and keeps the
 * delivery process values of the consignment being worked so the step fragments can read them.
 */
public class RiderActivity extends AppCompatActivity implements RiderInterface, GPSGoogleApi.LocationCallback {

    /**
     * The delivery process values the step screens read and change while a delivery is worked.
     */
    public List<DeliveryProcessValue> mDeliveryProcessValues = new ArrayList<>();

    /**
     * An untouched copy of mDeliveryProcessValues, so a screen can restore an input it changed.
     */
    public List<DeliveryProcessValue> mDeliveryProcessValuesOriginal = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language is applied first, then Calligraphy wraps the context for the fonts.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(
                LocaleHelper.onAttach(newBase, RiderUtils.getSharedPrefs(newBase).getString("current_locale", "en"))));
    }

    /**
     * The cast throws ClassCastException if the application object is not a RiderApplication.
     */
    public RiderApplication getRiderApplication() {
        return (RiderApplication) getApplication();
    }

    /**
     * "ADD" puts the fragment over the current one, anything else replaces it. Each transaction is
     * put on the back stack under the fragment's tag, which popBackStackToGivenTag relies on.
     */
    @Override
    public void switchFragment(FragmentManager fragmentManager, Fragment incomingFragment, String incomingFragmentTitle, String currentFragmentTitle) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // currentFragmentTitle picks the mode: "ADD" in any case adds. Null or any other value
            // replaces.
            if ("ADD".equalsIgnoreCase(currentFragmentTitle)) {
                transaction.add(R.id.frame_fragments_container, incomingFragment, incomingFragmentTitle);
            } else {
                transaction.replace(R.id.frame_fragments_container, incomingFragment, incomingFragmentTitle);
            }
            // The entry is named after the incoming tag, so a pop to that tag can find it.
            transaction.addToBackStack(incomingFragmentTitle);
            // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change can
            // be lost if the activity is then recreated.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void switchToLandscape(RiderActivity riderActivity) {
        // Acts on the activity passed in, which need not be this one.
        riderActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void switchToPortrait(RiderActivity riderActivity) {
        riderActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        // A null fragment is ignored, and the back stack is left as it is.
        if (fragment == null) {
            return;
        }
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        // popBackStack drops whatever entry is on top, so the fragment is expected to be the last
        // one added.
        fragmentManager.popBackStack();
    }

    /**
     * Clears every fragment and the back stack, returns the landing screen to its list, and shows
     * the action's message when one is given.
     */
    @Override
    public void removeAllFragments(RiderActivity riderActivity, SnackBarAction snackBarAction) {
        try {
            FragmentManager fragmentManager = riderActivity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                // Null entries in the fragment list are skipped.
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
            // A null name with POP_BACK_STACK_INCLUSIVE empties the whole back stack, so Back
            // brings none of the removed fragments back.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            if (riderActivity instanceof MainLandingActivity) {
                ((MainLandingActivity) riderActivity).toggleFragmentContainerOff();
            }
            // No snackbar is shown without an action or without a message.
            if (snackBarAction != null && snackBarAction.getMssg() != null) {
                View root = riderActivity.findViewById(android.R.id.content);
                Snackbar.make(root, snackBarAction.getMssg(), Snackbar.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Analytics are best effort: a failure to log never stops the screen.
     */
    public void eventLog(String eventName, Bundle bundle) {
        try {
            FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUserProperty(String name, String value) {
        try {
            FirebaseAnalytics.getInstance(this).setUserProperty(name, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        // Screen views go through eventLog, so a logging failure is swallowed here as well.
        eventLog(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    public void showToast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Stores when a screen's data was last synced, as epoch milliseconds under "<key>_time", the
     * form the prepare and task list screens read back.
     */
    public void updateLastSync(String screenKey) {
        // For example, the key "tasks" is stored as "tasks_time" = "1700000000000". The value is a
        // string, and apply() writes it asynchronously.
        RiderUtils.getSharedPrefEditor(this).putString(screenKey + "_time", String.valueOf(System.currentTimeMillis())).apply();
    }

    /**
     * Keeps the values for the consignment being worked, and a separate copy (made through JSON so
     * no object is shared) that screens restore changed inputs from.
     */
    public void createDeliveryProcessValues(List<DeliveryProcessValue> deliveryProcessValues) {
        // A null list becomes an empty one, so both fields are non-null after this call.
        mDeliveryProcessValues = deliveryProcessValues != null ? deliveryProcessValues : new ArrayList<>();
        Gson gson = new Gson();
        // The TypeToken keeps the element type. With a raw List, Gson would build maps rather than
        // DeliveryProcessValue objects.
        mDeliveryProcessValuesOriginal = gson.fromJson(gson.toJson(mDeliveryProcessValues),
                new TypeToken<ArrayList<DeliveryProcessValue>>() {
                }.getType());
    }

    public boolean isCurrentScreenMandatory(String currentScreenTag) {
        return TwoFactorUtilsKt.isCurrentScreenMandatory(this, currentScreenTag);
    }

    // The location callbacks: the landing screen only asks GPSGoogleApi to check the location
    // settings; the tracking itself runs in GPSTrackerService, so nothing is needed here.
    @Override
    public void onLocationUpdate(Location location) {
    }

    @Override
    public void onConnectionFailed() {
    }

    @Override
    public void onLastKnowLocationFetch(Location location) {
    }

    @Override
    public void onLocationPermissionDenied() {
    }

    @Override
    public void onLocationSettingsError() {
    }
}
