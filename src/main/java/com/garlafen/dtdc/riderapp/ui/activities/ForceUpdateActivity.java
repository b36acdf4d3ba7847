/*
 * Blocks the app while a stored configuration demands a newer build. onCreate parses the JSON
 * saved under APP_SETTING_OBJECT into an AppUpdate and closes at once unless its minimum supported
 * code is above the running BuildConfig.VERSION_CODE. Otherwise it shows the message and both
 * version codes, and offers three actions: a side-load install, a browser link, and a refresh.
 * Refresh checks connectivity in an AsyncTask and then issues a Retrofit call tagged
 * GET_APP_UPDATE. The reply arrives through the default EventBus, so the activity must stay
 * registered from onCreate until it unregisters on destroy or back.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.BuildConfig;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.AppConfigurationResponseModel;
import com.garlafen.dtdc.riderapp.models.AppUpdate;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class ForceUpdateActivity extends RiderActivity {
    @BindView(R.id.tv_force_update_error_message)
    TextView tvForceUpdateMessage;
    @BindView(R.id.tv_latest_available_version)
    TextView tvLatestAvailableVersion;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    /**
     * Stays null when nothing is stored or parsing fails. The two update buttons do nothing while
     * it is null.
     */
    private AppUpdate appUpdate = null;
    /**
     * Prefixes that onCreate appends to exactly once per activity instance, giving text such as
     * "Current Version: 40".
     */
    StringBuilder latestVersion = new StringBuilder("Latest Version: ");
    StringBuilder currentVersion = new StringBuilder("Current Version: ");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_force_update);
            ButterKnife.bind(this);
            // Registered before any request can be made, so success and error events reach this
            // instance.
            EventBus.getDefault().register(this);
            SharedPreferences sharedPreferences = RiderUtils.getSharedPrefs(this);
            // This key is removed again in onRetrofitSuccess, so the next launch finds null and
            // closes immediately.
            String object = sharedPreferences.getString("APP_SETTING_OBJECT", null);
            if (object != null) {
                Gson gson = new Gson();
                appUpdate = gson.fromJson(object, AppUpdate.class);
            }
            // The running version code is compared here and displayed below. The screen closes
            // unless the minimum supported code exceeds it.
            if (appUpdate == null || appUpdate.getMin_supported_version_code() <= BuildConfig.VERSION_CODE) {
                // Example: a minimum of 42 against a running 40 keeps the screen open, while a
                // minimum of 40 against 40 finishes it. The return stops the code from filling
                // views on a finishing activity.
                finish();
                return;
            }
            String message;
            if (appUpdate.getMessage() != null)
                message = appUpdate.getMessage();
            else
                message = getString(R.string.optional_update_fallback_message);
            tvForceUpdateMessage.setText(message);
            // The latest code can be null; in that case its row is hidden rather than showing a
            // bare prefix.
            if (appUpdate.getLatest_version_code() != null) {
                latestVersion.append(appUpdate.getLatest_version_code());
                tvLatestAvailableVersion.setText(latestVersion.toString());
            } else {
                tvLatestAvailableVersion.setVisibility(View.GONE);
            }
            currentVersion.append(BuildConfig.VERSION_CODE);
            tvCurrentVersion.setText(currentVersion.toString());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Wrapped so that a failing unregister is only reported and super.onDestroy still
            // runs.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroy();
    }

    /**
     * Back never returns to an earlier screen. It unregisters and closes the whole app, and super
     * is not called, so the default back handling does not run.
     */
    @Override
    public void onBackPressed() {
        try {
            EventBus.getDefault().unregister(this);
            RiderUtils.closeApp(ForceUpdateActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @OnClick(value = {R.id.bt_force_update_primary, R.id.bt_force_update_secondary, R.id.iv_force_update_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            // Secondary button: starts the side-load download and logs the old and new version
            // codes. If no side-load link exists, it shows a toast instead.
            case R.id.bt_force_update_secondary:
                if (appUpdate != null) {
                    if (appUpdate.getApp_link_side_load() != null) {
                        RiderUtils.downloadAndInstallLatestApp(ForceUpdateActivity.this, appUpdate.getApp_link_side_load(), true);
                        Bundle bundle = new Bundle();
                        bundle.putString("old_version", String.valueOf(BuildConfig.VERSION_CODE));
                        // String.valueOf of a null latest code records the text "null".
                        bundle.putString("updated_version", String.valueOf(appUpdate.getLatest_version_code()));
                        eventLog("download_install_in_background_force_update_event", bundle);
                    } else
                        showToast("Sorry Could not Download app");
                }
                break;
            // Primary button: opens the store link in a browser. Its analytics keys are camelCase,
            // unlike the snake_case keys used by the secondary button.
            case R.id.bt_force_update_primary:
                if (appUpdate != null) {
                    RiderUtils.openBrowser(ForceUpdateActivity.this, appUpdate.getLink());
                    Bundle bundle = new Bundle();
                    bundle.putString("oldVersion", String.valueOf(BuildConfig.VERSION_CODE));
                    bundle.putString("updatedVersion", String.valueOf(appUpdate.getLatest_version_code()));
                    eventLog("playstore_force_update_event", bundle);
                }
                break;
            case R.id.iv_force_update_refresh:
                // The refresh event is logged as soon as the task starts, whatever the outcome of
                // the check.
                new RefreshForceUpdate().execute();
                Bundle bundle = new Bundle();
                bundle.putString("message", "refresh force update");
                eventLog("refresh_force_update", bundle);
                break;
            default:
                break;
        }
    }

    /**
     * onPreExecute shows the loader on the UI thread, doInBackground checks connectivity off it,
     * and onPostExecute either sends the request or removes the loader. isOnline is written in the
     * background step and read in the post step.
     */
    private class RefreshForceUpdate extends AsyncTask<Void, Void, Void> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (isFinishing())
                    return;
                super.onPreExecute();
                RiderUtils.showLoader(ForceUpdateActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... unused) {
            try {
                if (isFinishing())
                    return null;
                if (RiderUtils.isNetworkConnected(ForceUpdateActivity.this)) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            try {
                // The loader is removed even when finishing, so it is not left on screen.
                if (isFinishing()) {
                    RiderUtils.removeLoader(ForceUpdateActivity.this);
                    return;
                }
                super.onPostExecute(unused);
                if (isOnline) {
                    // Sends the saved rider id, or an empty string if none is stored, with the
                    // generated headers. The loader stays visible until one of the EventBus
                    // handlers below removes it.
                    RetrofitNetworkCalls.makeRetrofitCall(ForceUpdateActivity.this, RiderApplication.riderService.getAppUpdate(HeaderGenerator.createHeaderMap(ForceUpdateActivity.this), RiderUtils.getSharedPrefs(ForceUpdateActivity.this).getString("USER_LOGIN_RIDER_ID", ""))
                            , "GET_APP_UPDATE", null, null);
                } else {
                    RiderUtils.removeLoader(ForceUpdateActivity.this);
                    showToast(R.string.no_internet);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            Response response = retrofitSuccessEvent.getResponse();
            final String tag = retrofitSuccessEvent.getTag();
            // The if ignores case but the switch matches exactly. A tag that differs only in case
            // removes the loader yet reaches no case.
            if (tag.equalsIgnoreCase("GET_APP_UPDATE")) {
                RiderUtils.removeLoader(ForceUpdateActivity.this);
                switch (tag) {
                    case "GET_APP_UPDATE":
                        try {
                            // An unchecked cast: a body of another type throws ClassCastException,
                            // which the inner catch handles.
                            AppConfigurationResponseModel responseModel = (AppConfigurationResponseModel) response.body();
                            // On OK, the stored setting is dropped so later launches pass
                            // onCreate's check, and this screen closes.
                            if (responseModel.getStatus().equalsIgnoreCase("OK")) {
                                Gson gson = new Gson();
                                SharedPreferences.Editor sharedPreferencesEditor = RiderUtils.getSharedPrefEditor(ForceUpdateActivity.this);
                                sharedPreferencesEditor.remove("APP_SETTING_OBJECT").apply();
                                finish();
                            }
                        } catch (Exception e) {
                            Log.d("hello", "Exception");
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                }
            }
        } catch (Exception e) {

            Log.d("hello", "Exception at forgot password");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Removes the loader so that a failure, for example a null tag or response, does not
            // leave it spinning.
            RiderUtils.removeLoader(ForceUpdateActivity.this);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.dtdc.riderapp.models.Error apiError = retrofitErrorEvent.getApiError();
            final String tag = retrofitErrorEvent.getTag();
            if (tag.equalsIgnoreCase("GET_APP_UPDATE")) {
                RiderUtils.removeLoader(ForceUpdateActivity.this);
                switch (tag) {
                    case "GET_APP_UPDATE":
                        // The server's message is shown only when it is non-blank and does not
                        // contain a particular host string. Otherwise the generic error resource
                        // is shown.
                        if (apiError.getMessage() != null && !apiError.getMessage().trim().equals("") && !apiError.getMessage().contains("api.logistics.example"))
                            showToast(apiError.getMessage());
                        else
                            showToast(R.string.force_update_req_error);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Removes the loader so a failure here does not leave it up.
            RiderUtils.removeLoader(ForceUpdateActivity.this);
        }
    }
}
