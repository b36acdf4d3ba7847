/*
 * Screen where the rider types an organisation name and submits it to fetch that organisation's
 * details. On submit, a background task checks connectivity. Phone-state, wake-lock and, before
 * Android 10, storage permissions are then checked or requested, and the trimmed name is sent as a
 * request header. The reply comes back as an EventBus success or error event tagged
 * GET_ORG_DETAILS_TAG. The activity registers for these events in onCreate, unregisters in
 * onDestroy, and ignores other tags. An OK reply stores the organisation id, name, logo URL and
 * monitoring-tool settings in shared preferences, then opens LoginActivity with a flag that tells
 * whether the id differs from the saved old id.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.AnalyticToolsModel;
import com.garlafen.dtdc.riderapp.models.OrganisationData;
import com.garlafen.dtdc.riderapp.models.OrganisationResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class OrganisationActivity extends RiderActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, as are the other four bound views. This holder is
     * the snackbar anchor for every message on this screen.
     */
    @BindView(R.id.ll_org_main_holder)
    LinearLayout mainRelative;

    @BindView(R.id.ll_org_name_holder)
    LinearLayout linearOrgNameHolder;

    @BindView(R.id.bt_org_submit)
    Button btOrgSubmit;

    @BindView(R.id.et_org_name)
    EditText etOrgName;

    @BindView(R.id.til_org_name)
    TextInputLayout tilOrgName;

    private EventBus bus;
    private boolean wasForcedLogout;

    /**
     * This request code ties requestPermissions to the matching branch in
     * onRequestPermissionsResult; results with other codes go to the superclass.
     */
    private final int REQUEST_TELEPHONY_PHONE_PERMISSION = 111;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while inflating or binding is reported and swallowed, so the activity stays
        // open even if its views were not bound.
        try {
            setContentView(R.layout.activity_organisation_name);
            ButterKnife.bind(this);

            // Must follow ButterKnife.bind, because setLayout reads the bound views.
            setLayout();
            // Defaults to false, so a plain launch without the extra shows no alert.
            wasForcedLogout = getIntent().getBooleanExtra("APP_ERROR_FORCED_LOGOUT", false);
            if (wasForcedLogout)
                RiderUtils.showSimpleAlert(this, "", getResources().getString(R.string.forced_logout_message));

            bus = EventBus.getDefault();
            try {
                // Wrapped on its own because EventBus throws when an object is registered twice.
                // Without registration no network result reaches this screen.
                EventBus.getDefault().register(this);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Wiped on destroy so the typed name is not carried over if the view is reused.
        try { etOrgName.setText(""); }
        catch (Exception e) { e.printStackTrace(); }

        // Unregistering stops the bus from keeping a reference to the destroyed activity and
        // delivering events to it.
        try { EventBus.getDefault().unregister(this); }
        catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        super.onDestroy();
    }

    private void hideKeyboardOnTouch() {
        // Returning false leaves the touch unconsumed, so it still reaches the normal handling
        // after the keyboard is hidden.
        mainRelative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    RiderUtils.hideSoftKeyboard(OrganisationActivity.this, mainRelative);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                return false;
            }
        });
    }

    //UI related stuff
    private void setLayout() {
        try {
            // A measure spec of 0 is UNSPECIFIED mode, so the holder reports the size it wants
            // before layout, and the button copies that width and height.
            linearOrgNameHolder.measure(0, 0);
            btOrgSubmit.setWidth(linearOrgNameHolder.getMeasuredWidth());
            btOrgSubmit.setHeight(linearOrgNameHolder.getMeasuredHeight());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @OnClick(R.id.bt_org_submit)
    public void obSubmit() {
        onSubmit();
    }

    private void onSubmit() {
        try {
            // A name that is blank after trimming, such as three spaces, sets the field error and
            // sends no request.
            if (TextUtils.isEmpty(etOrgName.getText().toString().trim())) {
                tilOrgName.setError(getResources().getString(R.string.login_org_name_empty_message));
            } else {
                // Starts the background connectivity check; the flow continues in its
                // onPostExecute.
                new sendOrgName().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // Sits outside the try block, so the analytics event is logged on every tap, including
        // empty input and after a caught exception.
        Bundle bundle = new Bundle();
        bundle.putString("org_name_entered", "org name is entered");
        eventLog("org_submit_event", bundle);
    }

    private void makeOrganisationRequest(boolean showLoader) {
        try {
            // On the submit path, onPreExecute has already shown a loader, so it is removed before
            // being shown again; after a permission grant none is showing. Only the catch-retry
            // path passes false and skips both calls.
            if (showLoader) {
                RiderUtils.removeLoader(this);
                RiderUtils.showLoader(this);
            }

            String trimedOrgName = etOrgName.getText().toString().trim();
            // Saved before the request is sent, so the entered name persists even if the request
            // fails.
            RiderUtils.getSharedPrefEditor(this).putString("USER_LOGIN_ORG_PRETTY_NAME", trimedOrgName).apply();

            Map<String, String> headerMap = HeaderGenerator.createHeaderMap(this);
            // The organisation is identified only by the pretty-name header here; the id header is
            // sent empty.
            headerMap.put("organisation-pretty-name", trimedOrgName);
            headerMap.put("organisation-id", "");

            // The call returns at once, and its result arrives later as an event carrying this
            // tag, handled by onRetrofitSuccess or onRetrofitError.
            RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService.getOrgDetails(headerMap), "GET_ORG_DETAILS_TAG", null, null);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.showSnackbar(mainRelative, getString(R.string.login_failed), -1);
        }
    }

    private void launchLoginScreen(boolean isOrgChanged) {
        try {
            RiderUtils.removeLoader(this);

            Intent intent = new Intent(OrganisationActivity.this, LoginActivity.class);
            // Tells LoginActivity whether the fetched organisation id differs from the saved old
            // id.
            intent.putExtra("USER_LOGIN_ORG_SWITCH", isOrgChanged);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    //region Errors and responses
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            Response response = event.getResponse();
            String tag = event.getTag();

            // The guard ignores case, but the switch matches exactly, so a tag that differs only
            // in case passes the guard and then matches no case, doing nothing.
            if (!tag.equalsIgnoreCase("GET_ORG_DETAILS_TAG"))
                return;

            switch (tag) {

                case "GET_ORG_DETAILS_TAG":
                    // Unchecked cast; the body must be an OrganisationResponse, or the cast throws
                    // and the catch below only reports it, leaving the loader showing.
                    OrganisationResponse organisationResponse = (OrganisationResponse) response.body();
                    // All four conditions must hold, and the status is compared case-sensitively,
                    // so "ok" in lower case takes the failure branch.
                    if (organisationResponse != null && organisationResponse.getData() != null && organisationResponse.getStatus() != null && organisationResponse.getStatus().equals("OK")) {
                        OrganisationData organisationData = organisationResponse.getData();
                        // A fresh model is the fallback when the reply has no monitoring
                        // configuration, so the getters below read its default values instead of
                        // failing on null.
                        AnalyticToolsModel app_monitoring_tools_configuration = new AnalyticToolsModel();

                        String organisationId = organisationData.getOrganisation_id();
                        String organisationName = organisationData.getOrganisation_name();
                        String organisationLogoUrl = organisationData.getLogo_url();
                        if (organisationData.getApp_monitoring_tools_configuration() != null) {
                            app_monitoring_tools_configuration = organisationData.getApp_monitoring_tools_configuration();
                        }

                        boolean isOrgChanged = false;
                        // Example: with "A" saved as the old id and "B" returned, the flag is
                        // true; the same id gives false. A null returned id never equals the saved
                        // string, so it also counts as changed.
                        if (!RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_ID_OLD", "").equals(organisationId)) {
                            isOrgChanged = true;
                        }

                        // Writes USER_LOGIN_ORG_ID; the USER_LOGIN_ORG_ID_OLD key read above is
                        // not updated here.
                        RiderUtils.getSharedPrefEditor(this).putString("USER_LOGIN_ORG_ID", organisationId).apply();
                        RiderUtils.getSharedPrefEditor(this).putString("USER_LOGIN_ORG_NAME", organisationName).apply();
                        RiderUtils.getSharedPrefEditor(this).putString("USER_LOGIN_ORG_LOGO_URL", organisationLogoUrl).apply();

                        // Each put uses a fresh editor and its own apply, so every key is
                        // committed separately; apply updates memory at once and writes to disk
                        // asynchronously.
                        RiderUtils.getSharedPrefEditor(this).putString("NEWRELIC_KEY", app_monitoring_tools_configuration.getNewrelic_key()).apply();
                        RiderUtils.getSharedPrefEditor(this).putString("APPDYNAMICS_KEY", app_monitoring_tools_configuration.getAppdynamics_key()).apply();
                        RiderUtils.getSharedPrefEditor(this).putString("LOGENTRIES_KEY", app_monitoring_tools_configuration.getLogentries_key()).apply();
                        RiderUtils.getSharedPrefEditor(this).putString("TESTFAIRY_KEY", app_monitoring_tools_configuration.getTestfairy_key()).apply();
                        RiderUtils.getSharedPrefEditor(this).putString("TAPLYTICS_KEY", app_monitoring_tools_configuration.getTaplytics_key()).apply();
                        RiderUtils.getSharedPrefEditor(this).putString("SENTRY_KEY", app_monitoring_tools_configuration.getSentry_key()).apply();

                        RiderUtils.getSharedPrefEditor(this).putBoolean("IS_NEW_RELIC_ENABLED", app_monitoring_tools_configuration.isIs_newrelic_enabled()).apply();
                        RiderUtils.getSharedPrefEditor(this).putBoolean("IS_APP_DYNAMICS_ENABLED", app_monitoring_tools_configuration.isIs_appdynamics_enabled()).apply();
                        RiderUtils.getSharedPrefEditor(this).putBoolean("IS_LOGENTRIES_ENABLED", app_monitoring_tools_configuration.isIs_logentries_enabled()).apply();
                        RiderUtils.getSharedPrefEditor(this).putBoolean("IS_TESTFAIRY_ENABLED", app_monitoring_tools_configuration.isIs_testfairy_enabled()).apply();
                        RiderUtils.getSharedPrefEditor(this).putBoolean("IS_SENTRY_ENABLED", app_monitoring_tools_configuration.isIs_sentry_enabled()).apply();
                        RiderUtils.getSharedPrefEditor(this).putBoolean("IS_TAPLYTICS_ENABLED", app_monitoring_tools_configuration.isIs_taplytics_enabled()).apply();


                        // The loader is removed inside launchLoginScreen on this path. On a
                        // non-OK response the loader is removed and the snackbar shows.
                        launchLoginScreen(isOrgChanged);

                    } else {
                        RiderUtils.removeLoader(this);
                        RiderUtils.showSnackbar(mainRelative, getString(R.string.login_failed), Snackbar.LENGTH_LONG);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            com.garlafen.dtdc.riderapp.models.Error apiError = event.getApiError();
            String tag = event.getTag();

            if (!tag.equalsIgnoreCase("GET_ORG_DETAILS_TAG"))
                return;

            // The loader is removed before any message so the error is visible on every path
            // through this handler.
            RiderUtils.removeLoader(this);
            switch (tag) {
                case "GET_ORG_DETAILS_TAG":
                    try {
                        // A missing or blank message, or one that contains the API host name, is
                        // replaced by the generic message. Any other server message is shown both
                        // as the field error and in a snackbar. A null apiError throws here, is
                        // reported, and no message is shown.
                        if (apiError.getMessage() == null || apiError.getMessage().trim().equals("") || apiError.getMessage().contains("api.logistics.example")) {
                            RiderUtils.showSnackbar(mainRelative, getString(R.string.generic_error_msg),  Snackbar.LENGTH_LONG);
                        } else {
                            Log.d("hello", apiError.getMessage());
                            tilOrgName.setError(apiError.getMessage());
                            RiderUtils.showSnackbar(mainRelative, apiError.getMessage(), Snackbar.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
    //endregion

    @Override
    public void onBackPressed() {
        try {
            // Back closes the app instead of returning to a previous screen.
            RiderUtils.closeApp(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void checkPhoneTelephonyPermission(boolean showLoaderOnAllPermissionsGranted) {
        try {
            // The order matters: grantResults in the result callback is indexed in this same
            // order.
            String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WAKE_LOCK, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            int phoneStatePermission = ContextCompat.checkSelfPermission(this, permissions[0]);
            int wakeLockPermission = ContextCompat.checkSelfPermission(this, permissions[1]);
            // Storage counts only before Android 10; newer systems never grant it.
            int writeExternalStoragePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? PackageManager.PERMISSION_GRANTED : ContextCompat.checkSelfPermission(this, permissions[2]);

            // On API 16 and up, any missing permission removes the loader and opens the dialog.
            // When all three count as granted, the request proceeds with the caller's loader
            // choice.
            if (Build.VERSION.SDK_INT >= 16 && (phoneStatePermission != PackageManager.PERMISSION_GRANTED || wakeLockPermission != PackageManager.PERMISSION_GRANTED || writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED)) {
                RiderUtils.removeLoader(OrganisationActivity.this);
                ActivityCompat.requestPermissions(this, permissions, REQUEST_TELEPHONY_PHONE_PERMISSION);
            } else if (phoneStatePermission == PackageManager.PERMISSION_GRANTED && wakeLockPermission == PackageManager.PERMISSION_GRANTED && writeExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
                makeOrganisationRequest(showLoaderOnAllPermissionsGranted);
            } else {
                RiderUtils.removeLoader(OrganisationActivity.this);
                ActivityCompat.requestPermissions(this, permissions, REQUEST_TELEPHONY_PHONE_PERMISSION);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_TELEPHONY_PHONE_PERMISSION)
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        else {
            try {
                // Indexes 1 and 2 are read after only checking length > 0, index 2 (storage) only
                // before Android 10. A shorter array throws, and the catch below re-runs the
                // permission check.
                if (Build.VERSION.SDK_INT >= 16 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || grantResults[2] == PackageManager.PERMISSION_GRANTED)) {
                    // A full grant shows the loader again, because it was removed before the
                    // dialog opened.
                    makeOrganisationRequest(true);
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || grantResults[2] == PackageManager.PERMISSION_GRANTED)) {
                    makeOrganisationRequest(true);
                    Log.d("hello", "got normal call log permission");
                } else {
                    // The loader was already removed before the dialog. A denial ends this
                    // attempt; the next submit asks again.
                    RiderUtils.showSnackbar(mainRelative, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                    Log.d("hello", "read call log permission denied");
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                // Retries with false, so if everything is now granted the request starts without a
                // loader being shown.
                checkPhoneTelephonyPermission(false);
            }
        }
    }

    @OnTextChanged(R.id.et_org_name)
    public void onTextChanged() {
        // Typing clears the error shown by an empty submit or a server message and collapses its
        // space under the field.
        tilOrgName.setError(null);
        tilOrgName.setErrorEnabled(false);
    }

    @SuppressLint("StaticFieldLeak")
    private class sendOrgName extends AsyncTask<Void, Void, Void> {
        /**
         * Starts false, so an exception in the background check is treated as offline.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                RiderUtils.showLoader(OrganisationActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The connectivity check runs off the main thread.
                if (RiderUtils.isNetworkConnected(OrganisationActivity.this)) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void Void) {
            super.onPostExecute(Void);
            try {
                if (isOnline) {
                    // Passing true lets makeOrganisationRequest replace the loader that
                    // onPreExecute showed.
                    checkPhoneTelephonyPermission(true);
                } else {
                    RiderUtils.removeLoader(OrganisationActivity.this);
                    RiderUtils.showSnackbar(mainRelative, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                // Both the loader removal and the snackbar are done directly here, so the rider
                // still gets feedback when the permission step throws.
                RiderUtils.removeLoader(OrganisationActivity.this);
                Snackbar.make(mainRelative, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG).show();
            }
        }
    }


}
