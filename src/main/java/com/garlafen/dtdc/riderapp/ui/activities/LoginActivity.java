/*
 * Runs the rider login screen. It brands the screen from saved org preferences, checks the typed
 * credentials, checks connectivity on a background task and then sends a login call tagged "LOGIN"
 * through RetrofitNetworkCalls. Replies come back as EventBus events. onRetrofitSuccess saves the
 * rider and many session and configuration values, then posts a LoginEvent that this same activity
 * receives in onLoginEvent, which sends analytics and the FCM token and moves on to the landing or
 * OTP screen. The activity is registered on the default bus from onCreate until onDestroy, which
 * is the window in which these callbacks arrive. Forgot-password and dev settings open as
 * fragments in a frame container, and back presses go first to the topmost visible RiderFragment.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.AppSettingsEvent;
import com.garlafen.dtdc.riderapp.events.LoginEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.AppConfigurationData;
import com.garlafen.dtdc.riderapp.models.FCMTokenRequest;
import com.garlafen.dtdc.riderapp.models.Hub;
import com.garlafen.dtdc.riderapp.models.LoginResponse;
import com.garlafen.dtdc.riderapp.models.LoginResponseData;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.models.User;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.fragments.DevSettingsFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.ForgotPassFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.UploadWorkManager;
import com.garlafen.dtdc.riderapp.utils.permission.AutoStartPermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Relies on inherited switchFragment, eventLog and setUserProperty, which are not declared in this
 * class.
 */
public class LoginActivity extends RiderActivity {

    /**
     * Root layout, used as the anchor for every snackbar shown here and as the touch target in
     * hideKeyboardOnTouch.
     */
    @BindView(R.id.ll_login_main_holder)
    LinearLayout mainRelative;

    @BindView(R.id.iv_org_logo)
    ImageView ivOrgLogo;

    @BindView(R.id.tv_login_org_name)
    TextView tvOrgName;

    @BindView(R.id.ll_login_label_holder)
    LinearLayout linearLoginLabelHolder;

    @BindView(R.id.ll_login_input_holder)
    LinearLayout linearLayoutInputHolder;

    @BindView(R.id.ll_login_username_holder)
    LinearLayout linearUsernameHolder;

    @BindView(R.id.ll_login_pass_holder)
    LinearLayout linearPasswordHolder;

    @BindView(R.id.ll_login_buttons_holder)
    LinearLayout linearLayoutButtonsHolder;

    @BindView(R.id.bt_login)
    Button btLogin;

    @BindView(R.id.et_login_username)
    EditText etUsername;

    @BindView(R.id.et_login_pass)
    EditText etPass;

    @BindView(R.id.tv_forgot_pass)
    TextView tvForgotPass;

    @BindView(R.id.tv_dev_settings)
    TextView tvDevSettings;

    /**
     * The one error slot on the screen: empty-username, empty-password, login-failed,
     * rider-not-found and server messages are all shown here, even though it wraps the password
     * field.
     */
    @BindView(R.id.til_login_pass)
    TextInputLayout tilLoginPass;

    /**
     * Hosts the dev settings and forgot-password fragments; it is made visible before each
     * fragment switch.
     */
    @BindView(R.id.frame_fragments_container)
    FrameLayout frameContainer;

    private boolean wasForcedLogout;
    /**
     * Same instance as EventBus.getDefault(); onRetrofitSuccess uses it to post the LoginEvent.
     */
    private EventBus bus;
    /**
     * Filled by makeLoginRequest and read back in onRetrofitSuccess to stamp the saved rider; it
     * stays null if the device IMEI could not be read.
     */
    private String imei;
    private boolean isOrgSwitch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup is reported as non-fatal and the activity stays open with
        // whatever was bound before the failure.
        try {
            setContentView(R.layout.activity_login);

            // Must run before measureLoginButton, because that method reads the bound views; if
            // bind fails, the later view calls throw and land in the outer catch.
            ButterKnife.bind(this);

            measureLoginButton();

            // Both extras default to false when the launching intent does not carry them.
            wasForcedLogout = getIntent().getBooleanExtra("APP_ERROR_FORCED_LOGOUT", false);
            isOrgSwitch = getIntent().getBooleanExtra("USER_LOGIN_ORG_SWITCH", false);
            if (wasForcedLogout) {
                RiderUtils.showSimpleAlert(this, "", getResources().getString(R.string.forced_logout_message));
            }

            bus = EventBus.getDefault();
            try {
                // Registering here, after the views are bound, lets the @Subscribe handlers below
                // touch views; if registration throws, the auto-start check in the same try is
                // skipped as well.
                EventBus.getDefault().register(this);
                AutoStartPermissionHelper instance = AutoStartPermissionHelper.getInstance();
                boolean res = instance.isAutoStartPermissionAvailable(this);
                // Asks for the auto-start permission only when the helper reports it as not
                // available.
                if (!res) {
                    instance.getAutoStartPermission(this);
                }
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
        try {
            // Clears the password text before the views are torn down; a failure here is only
            // printed, so unregistering still runs.
            etPass.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Stops further events from reaching this destroyed activity; any exception is
            // reported and super.onDestroy still runs.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroy();
    }

    /**
     * Hides the soft keyboard whenever the root layout is touched, with the username row as the
     * view passed to the helper.
     */
    private void hideKeyboardOnTouch() {
        mainRelative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    RiderUtils.hideSoftKeyboard(LoginActivity.this, linearUsernameHolder);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                // Returning false leaves the touch unconsumed, so the normal touch handling still
                // happens.
                return false;
            }
        });
    }

    /**
     * measure(0, 0) passes an UNSPECIFIED MeasureSpec, so the measured sizes are the views' own
     * content sizes before any layout pass. The password row, the password field and the login
     * button are then sized to match the username row and field. Org branding is loaded last, so
     * an exception while measuring also skips the logo and name.
     */
    private void measureLoginButton() {
        try {
            linearUsernameHolder.measure(0, 0);
            etUsername.measure(0, 0);
            linearPasswordHolder.setMinimumWidth(linearUsernameHolder.getMeasuredWidth());
            linearPasswordHolder.setMinimumHeight(linearUsernameHolder.getMeasuredHeight());
            etPass.setWidth(etUsername.getMeasuredWidth());
            etPass.setHeight(etUsername.getMeasuredHeight());
            btLogin.setWidth(linearUsernameHolder.getMeasuredWidth());
            btLogin.setHeight(linearUsernameHolder.getMeasuredHeight());

            //set logo and name of the org
            setOrgLogoAndName();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Both values default to empty strings when nothing has been saved; Glide loads the logo URL
     * into the image view without blocking this call.
     */
    private void setOrgLogoAndName() {
        String org_name = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_NAME", "");
        String org_logo_url = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_LOGO_URL", "");

        Glide.with(this)
                .load(org_logo_url)
                .into(ivOrgLogo);

        tvOrgName.setText(org_name);
    }

    /**
     * Checks are made in a fixed order: empty username, empty password, the dev settings
     * combination, and only then the real login. Because the emptiness checks trim, a field
     * holding only spaces counts as empty. The dev combination is compared without trimming and
     * ignoring case, and both fields must match the same string resource.
     */
    @OnClick(R.id.bt_login)
    public void onLogin() {
        try {
            if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
                tilLoginPass.setError(getResources().getString(R.string.login_username_empty_message));
                tilLoginPass.setErrorTextAppearance(R.style.Error);
            } else if (TextUtils.isEmpty(etPass.getText().toString().trim())) {
                tilLoginPass.setError(getResources().getString(R.string.login_password_empty_message));
                tilLoginPass.setErrorTextAppearance(R.style.Error);
            } else if (etUsername.getText().toString().equalsIgnoreCase(getString(R.string.login_dev_settings_combo)) && etPass.getText().toString().equalsIgnoreCase(getString(R.string.login_dev_settings_combo))) {
                // The dev settings path makes no network call; it only reveals the container and
                // replaces its fragment.
                showFrameContainer();
                DevSettingsFragment devSettingsFragment = DevSettingsFragment.newInstance();
                switchFragment(getSupportFragmentManager(), devSettingsFragment, getResources().getString(R.string.fragment_dev_settings), "REPLACE");
            } else {
                // The credentials are read later, in makeLoginRequest, after the connectivity
                // check finishes, so they are not captured at this point.
                new loginTask().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // This runs after the try block, so the login analytics event is logged on every press,
        // including presses that fail validation.
        Bundle bundle = new Bundle();
        bundle.putString("login", "login_event_happened");
        eventLog("login_event", bundle);

    }

    /**
     * Runs the connectivity check off the main thread and acts on the result in onPostExecute on
     * the main thread. The loader shown in onPreExecute is removed here only on the offline or
     * failure paths; on the online path makeLoginRequest and the response handlers manage it.
     */
    private class loginTask extends AsyncTask<Void, Void, Void> {

        /**
         * Starts false, so an exception during the check is treated the same as being offline.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                RiderUtils.showLoader(LoginActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (RiderUtils.isNetworkConnected(LoginActivity.this)) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (isOnline) {
                    // Passing true makes makeLoginRequest remove the loader shown in onPreExecute
                    // and then show a fresh one.
                    makeLoginRequest(true);
                } else {
                    RiderUtils.removeLoader(LoginActivity.this);
                    RiderUtils.showSnackbar(mainRelative, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                // Removes the loader on failure so the screen is not left blocked.
                RiderUtils.removeLoader(LoginActivity.this);
                Snackbar.make(mainRelative, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
            }
        }
    }

    /**
     * With the default thread mode this runs on whichever thread posts the event, so its view
     * calls assume the post comes from the main thread. It removes the loader first. It then saves
     * the update object as JSON under APP_SETTING_OBJECT only when one is present, and offers the
     * update only when the event flags it as optional.
     */
    @Subscribe
    public void updateScreenAccordingToNewAppSettings(AppSettingsEvent event) {
        RiderUtils.removeLoader(this);

        if (event.getAppUpdate() != null) {
            Gson gson = new Gson();
            RiderUtils.getSharedPrefEditor(this).putString("APP_SETTING_OBJECT", gson.toJson(event.getAppUpdate())).apply();
        }

        if (event.isShowOptionalUpdate()) {
            RiderUtils.handleUpdate(event.getAppUpdate(), this);
        }
    }

    /**
     * Builds the login body from the trimmed credentials, the current device time and the IMEI,
     * and hands the call to RetrofitNetworkCalls. The handlers below pick up the reply by its
     * "LOGIN" tag. The IMEI is also kept in a field so the success handler can attach it to the
     * saved rider.
     */
    private void makeLoginRequest(boolean showLoader) {
        try {
            // Removes any loader before showing one.
            if (showLoader) {
                RiderUtils.removeLoader(this);
                RiderUtils.showLoader(this);
            }
            User user = new User(); //builds basic login information
            user.setUsername(etUsername.getText().toString().trim());
            user.setPassword(etPass.getText().toString().trim());
            user.setMobileTime(RiderUtils.getCurrentTimestamp());
            imei = RiderUtils.getDeviceImei(this);
            // When the IMEI is null the request goes out without one, and the field stays null for
            // the success handler.
            if (imei != null) {
                user.setImei(imei);
            }
            Log.d("hello", "imei number is: " + user.getImei());
            RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService.login(HeaderGenerator.createHeaderMap(this), user), "LOGIN", null, null);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // On failure the generic login-failed message goes into the shared error slot.
            tilLoginPass.setError(getResources().getString(R.string.login_failed));
            tilLoginPass.setErrorTextAppearance(R.style.Error);
        }
    }

    /**
     * Runs after a successful login has been fully saved. It logs analytics, pushes the profile,
     * sends the FCM token, leaves this screen, then schedules the periodic upload workers.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        // Reads the rider back from the database, so it depends on onRetrofitSuccess having
        // inserted the rider before posting this event.
        pushGooglePlayServicesDetails();
        setupClevertapProfiling(loginEvent);
        flushPreviousDBIfRequired();
        // The token can be null or empty; sendFcmToken skips the network call in that case.
        // execute() runs onPreExecute right away on this thread, before finish() is called below.
        new sendFcmToken(FirebaseInstanceId.getInstance().getToken()).execute();
        // Defaults to an empty string when no worker phone has been saved.
        String worker_phone = RiderUtils.getSharedPrefs(this).getString("worker_current_phone", "");
        // The landing screen opens only when OTP is not requested and no phone is saved. For
        // example, ask_otp false with a saved phone goes to the OTP screen, and so does ask_otp
        // true with no phone.
        if (!loginEvent.isAsk_otp() && worker_phone.equals("")) {
            launchLandingScreen();
        } else {
            launchOtpScreen();
        }
        // The rider's session has begun: schedule the periodic upload workers once, here.
        UploadWorkManager.startAllWorkersPeriodically();
    }

    /**
     * Pushes name, id and hub code as the rider profile; the hub code is sent under the "Email"
     * key. Exceptions are only printed, not reported.
     */
    private void setupClevertapProfiling(LoginEvent loginEvent) {
        try {
            HashMap<String, Object> profileData = new HashMap<>();
            profileData.put("Name", loginEvent.getRider().getName());
            profileData.put("Identity", loginEvent.getRider().getId());
            profileData.put("Email", loginEvent.getRider().getHubCode());
            RiderApplication.cleverTapAPI.pushProfile(profileData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void flushPreviousDBIfRequired() {
    }

    /**
     * Logs rider and device details along with Play Services availability. Optional fields are
     * left out when null, but the rider id is always written. If the rider read from the database
     * is null, the first getter throws and the outer catch reports it, so nothing is logged.
     */
    private void pushGooglePlayServicesDetails() {
        try {
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            Bundle bundle = new Bundle();
            if (rider.getName() != null) {
                bundle.putString("name", rider.getName());
            }
            bundle.putString("rider_iD", rider.getId());
            if (rider.getHubCode() != null) {
                bundle.putString("hub_code", rider.getHubCode());
            }
            if (rider.getImei() != null) {
                bundle.putString("device_iMEI", rider.getImei());
            }
            if (rider.getDeviceName() != null) {
                bundle.putString("device_name", rider.getDeviceName());
            }
            if (rider.getDeviceOSVersion() != null) {
                bundle.putString("device_oS", rider.getDeviceOSVersion());
            }
            bundle.putBoolean("google_play_services_availability", RiderUtils.isPlayServicesAvailable(this));
            // A failure reading the Play Services version is swallowed, so the event is still
            // logged without that key.
            try {
                bundle.putInt("google_play_services_version", RiderUtils.fetchPlayServicesVersion(this));
            } catch (Exception e) {

            }
            eventLog("google_play_services", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Sends the FCM token once the device is online. The reply is tagged "FCM_TOKEN_REFRESH_TAG",
     * and this activity's success and error handlers act only on "LOGIN", so they do nothing with
     * it. doInBackground and onPostExecute can run after onLoginEvent has already finished the
     * activity, and they still use it as the context.
     */
    public class sendFcmToken extends AsyncTask<Void, Void, Void> {
        private String fcmToken;
        private boolean isOnline;

        public sendFcmToken(String fcmToken) {
            this.fcmToken = fcmToken;
        }

        @Override
        protected void onPreExecute() {
            try {
                // If the activity is already finishing, the loader is removed here instead of
                // calling the base onPreExecute.
                if (!isFinishing()) {
                    super.onPreExecute();
                } else {
                    RiderUtils.removeLoader(LoginActivity.this);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(LoginActivity.this);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (RiderUtils.isNetworkConnected(LoginActivity.this)) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
                if (isOnline) {
                    // Tokens that are null or empty are not sent, and no loader change happens on
                    // that path.
                    if (fcmToken != null && !fcmToken.equals("")) {
                        FCMTokenRequest fcmTokenRequest = new FCMTokenRequest();
                        fcmTokenRequest.setFcm_token(fcmToken);
                        RetrofitNetworkCalls.makeRetrofitCall(LoginActivity.this, RiderApplication.riderService.sendFCMToken(HeaderGenerator.createHeaderMap(LoginActivity.this), fcmTokenRequest), "FCM_TOKEN_REFRESH_TAG", null, null);
                    }
                } else {
                    // When offline the token is not sent and the loader is removed.
                    RiderUtils.removeLoader(LoginActivity.this);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(LoginActivity.this);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * finish() right after startActivity removes the login screen from the back stack, so pressing
     * back on the landing screen does not return here. The transition override applies to this
     * launch.
     */
    private void launchLandingScreen() {
        Intent intent;
        try {
            intent = new Intent(LoginActivity.this, MainLandingActivity.class);
            intent.putExtra("is_from_login_screen", true);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Same launch pattern as the landing screen, but it opens the OTP screen; it also marks the
     * intent as coming from the login screen.
     */
    private void launchOtpScreen() {
        Intent intent;
        try {
            intent = new Intent(LoginActivity.this, GenerateOTPActivity.class);
            intent.putExtra("is_from_login_screen", true);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Acts only on replies tagged "LOGIN". The body counts as a success only when it has data,
     * status "OK" and an access token with a non-empty id. The rider is then enriched with hub
     * code, IMEI, device details and org id and saved. If the rider has an id, the session and
     * configuration preferences are written and a LoginEvent is posted.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        String tag;
        Response retrofitResponse;
        try {
            retrofitResponse = retrofitSuccessEvent.getResponse();
            tag = retrofitSuccessEvent.getTag();
            if (tag.equalsIgnoreCase("LOGIN")) {
                switch (tag) {
                    case "LOGIN":
                        try {
                            LoginResponse loginResponse = (LoginResponse) retrofitResponse.body();
                            // For example, status "OK" with an empty token id fails this check and
                            // shows login-failed; in that case the loader is not removed here.
                            if (loginResponse != null && loginResponse.getData() != null && loginResponse.getStatus() != null && loginResponse.getStatus().equals("OK") && loginResponse.getData().getAccess_token() != null && !loginResponse.getData().getAccess_token().getId().equals("")) {
                                LoginResponseData loginResponseData = loginResponse.getData();
                                Rider rider = loginResponseData.getWorker();
                                Hub hub = loginResponseData.getHub();
                                AppConfigurationData appConfigurationData = loginResponseData.getApp_settings();

                                // The org id saved before login, defaulting to an empty string; it
                                // is copied onto the rider below.
                                String org_id = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_ID", "");

                                if (rider != null) {
                                    FirebaseCrashlyticsManager.setUser(rider.getId());
                                }
                                // The hub code is copied onto the rider before it is saved, so the
                                // stored rider carries it for pushGooglePlayServicesDetails and
                                // the profile push.
                                if (hub != null && rider != null) {
                                    rider.setHubCode(hub.getCode());
                                }

                                if (rider != null) {
                                    // Uses the IMEI captured in makeLoginRequest, which may be
                                    // null.
                                    rider.setImei(imei);
                                }

                                String deviceName = RiderUtils.getDeviceName();
                                String deviceOSVersion = RiderUtils.getDeviceOSVersion();
                                if (rider != null && deviceName != null) {
                                    rider.setDeviceName(deviceName);
                                }

                                if (rider != null && deviceOSVersion != null) {
                                    rider.setDeviceOSVersion(deviceOSVersion);
                                }

                                if (rider != null) {
                                    rider.setOrg_id(org_id);
                                }

                                // The rider is saved before the LoginEvent is posted, because the
                                // login event handlers read it back from the database.
                                RiderApplication.getDbHelper().insertRider(rider);

                                // Session values are stored only when the rider has an id;
                                // otherwise the rider-not-found branch runs and nothing below is
                                // written.
                                if (rider != null && rider.getId() != null) {
                                    RiderUtils.getSharedPrefEditor(LoginActivity.this).putString("ACCESS_TOKEN", loginResponseData.getAccess_token().getId()).apply();
                                    RiderUtils.getSharedPrefEditor(LoginActivity.this).putString("USER_LOGIN_RIDER_ID", String.valueOf(rider.getId())).apply();
                                    // If the worker code is a null reference, String.valueOf
                                    // stores the text "null" rather than failing.
                                    RiderUtils.getSharedPrefEditor(LoginActivity.this).putString("USER_LOGIN_WORKER_CODE", String.valueOf(rider.getWorker_code())).apply();
                                    RiderUtils.getSharedPrefEditor(LoginActivity.this).putString("USER_LOGIN_RIDER_USERNAME", etUsername.getText().toString()).apply();
                                    // Writes back the org id set on the rider above, which is the
                                    // same value read from preferences earlier in this method.
                                    RiderUtils.getSharedPrefEditor(LoginActivity.this).putString("USER_LOGIN_ORG_ID", rider.getOrg_id()).apply();

                                    // The hub code is saved only when it is non-empty; otherwise
                                    // any earlier HUB_CODE value stays in place.
                                    if (hub != null && hub.getCode() != null && !hub.getCode().equals("")) {
                                        String hubCode = hub.getCode();
                                        RiderUtils.getSharedPrefEditor(LoginActivity.this).putString("HUB_CODE", hubCode).apply();
                                    }
                                    // Handles a null hub itself, so no check is needed here.
                                    saveHubLocation(hub);

                                    if (appConfigurationData != null) {

                                        RiderUtils.storeAppConfigurations(appConfigurationData, LoginActivity.this);

                                        // SHIFT_ONLINE mirrors the server's on-duty flag on every
                                        // login, overwriting any earlier value.
                                        if (appConfigurationData.isOnduty()) {
                                            RiderUtils.getSharedPrefEditor(this).putBoolean("SHIFT_ONLINE", true).apply();
                                        } else {
                                            RiderUtils.getSharedPrefEditor(this).putBoolean("SHIFT_ONLINE", false).apply();
                                        }

                                        // Written only when the server sends the call-log setting;
                                        // otherwise the previously stored value remains.
                                        if (appConfigurationData.getAllowCallLogConfig() != null) {
                                            RiderUtils.getSharedPrefEditor(this).putBoolean("allow_call_log_in_rider_app", appConfigurationData.getAllowCallLogConfig()).apply();
                                        }

                                        RiderUtils.getSharedPrefEditor(this).putBoolean("SHARED_PREF_SHOW_ROUTE_OPTIMIZATION", appConfigurationData.isShowRouteOptimization()).apply();

                                        RiderUtils.getSharedPrefEditor(this).putBoolean("SHARED_PREF_SHOW_ROAD_ROUTES", appConfigurationData.isEnableRoadRoutes()).apply();

                                        RiderUtils.getSharedPrefEditor(this).putBoolean("skip_pincode_validation", appConfigurationData.isSkipPinCodeValidation()).apply();


                                        if (appConfigurationData.getWhatsapp_config() != null) {
                                            // Null country code or message text is stored as an
                                            // empty string, so readers of these keys never get
                                            // null from a login.
                                            String country_code = appConfigurationData.getWhatsapp_config().getCountry_code() != null ? appConfigurationData.getWhatsapp_config().getCountry_code() : "";
                                            String default_msg = appConfigurationData.getWhatsapp_config().getMsgTxt() != null ? appConfigurationData.getWhatsapp_config().getMsgTxt() : "";
                                            RiderUtils.getSharedPrefEditor(this).putBoolean("show_whatsapp_icon", appConfigurationData.getWhatsapp_config().getShow()).apply();
                                            RiderUtils.getSharedPrefEditor(this).putString("show_whatsapp_country_code", country_code).apply();
                                            RiderUtils.getSharedPrefEditor(this).putString("show_whatsapp_default_msg", default_msg).apply();
                                        }

                                    }
                                    // Marks the login state and sets analytics user properties,
                                    // with the language defaulting to "en" when no locale is
                                    // saved.
                                    RiderUtils.getSharedPrefEditor(this).putBoolean("event_login_state", true).apply();
                                    setUserProperty("worker_code", rider.getWorker_code());
                                    setUserProperty("current_langauge", RiderUtils.getSharedPrefs(this).getString("current_locale", "en"));
                                    // The post delivers to this activity's own onLoginEvent, which
                                    // runs the rest of the login flow and leaves this screen.
                                    LoginEvent loginEvent = new LoginEvent(this, rider, loginResponseData.isAsk_otp());
                                    bus.post(loginEvent);
                                } else {
                                    // Token and status were fine but the rider has no id, so the
                                    // loader is removed and rider-not-found is shown.
                                    RiderUtils.removeLoader(this);
                                    tilLoginPass.setError(getString(R.string.login_rider_not_found));
                                    tilLoginPass.setErrorTextAppearance(R.style.Error);
                                }
                            } else {
                                tilLoginPass.setError(getString(R.string.login_failed));
                                tilLoginPass.setErrorTextAppearance(R.style.Error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Location is saved only when the hub and both coordinates are present, as strings plus a
     * flag; otherwise the earlier hub location keys are left untouched.
     */
    protected void saveHubLocation(Hub hub) {
        if (hub != null && hub.getLat() != null && hub.getLng() != null) {
            RiderUtils.getSharedPrefEditor(LoginActivity.this).putString("HUB_CODE_LAT", hub.getLat().toString()).apply();
            RiderUtils.getSharedPrefEditor(LoginActivity.this).putString("HUB_CODE_LNG", hub.getLng().toString()).apply();
            RiderUtils.getSharedPrefEditor(LoginActivity.this).putBoolean("HUB_CODE_IS_LOC_THERE", true).apply();
        }
    }

    /**
     * Acts only on errors tagged "LOGIN". It removes the loader, then shows either a generic
     * snackbar or the server's message in the shared error slot.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        com.garlafen.dtdc.riderapp.models.Error apiError;
        String tag;
        try {
            apiError = retrofitErrorEvent.getApiError();
            tag = retrofitErrorEvent.getTag();
            if (tag.equalsIgnoreCase("LOGIN")) {
                RiderUtils.removeLoader(this);
                switch (tag) {
                    case "LOGIN":
                        // For example, a null message, one that is only spaces, or one containing
                        // the API host each gets the generic snackbar.
                        try {
                            // messages that mention the API host are replaced by a generic error
                            if (apiError.getMessage() == null || apiError.getMessage().trim().equals("") || apiError.getMessage().contains("api.dispatch.example")) {
                                RiderUtils.showSnackbar(mainRelative, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                            } else {
                                Log.d("hello", apiError.getMessage());
                                tilLoginPass.setError(apiError.getMessage());
                                tilLoginPass.setErrorTextAppearance(R.style.Error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reveals the container before replacing its fragment; the analytics event is logged even if
     * the switch throws.
     */
    @OnClick(R.id.tv_forgot_pass)
    public void loadForgotPassFrag() {
        try {
            showFrameContainer();
            ForgotPassFragment forgotPassFragment = ForgotPassFragment.newInstance();
            switchFragment(getSupportFragmentManager(), forgotPassFragment, getResources().getString(R.string.fragment_forgot_pass_tag), "REPLACE");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        Bundle bundle = new Bundle();
        bundle.putString("forgot_password", "user forgot the password");
        eventLog("forgot_password_event", bundle);
    }

    /**
     * Setting GONE takes the container out of layout entirely, not just out of view.
     */
    public void hideFrameContainer() {
        frameContainer.setVisibility(View.GONE);
    }

    public void showFrameContainer() {
        frameContainer.setVisibility(View.VISIBLE);
    }

    /**
     * An empty status closes the app. Any other status means the top fragment handled the press,
     * so nothing more happens. super.onBackPressed is never called here.
     */
    @Override
    public void onBackPressed() {
        String status = notifyFragments();

        try {
            if (status.equals("")) {//when everything is handled independently
                RiderUtils.closeApp(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Collects the non-null visible fragments in the manager's order and asks only the last one,
     * and only if it is a RiderFragment. If no fragment is visible, the last one is not a
     * RiderFragment, or an exception occurs, the result stays "" and back closes the app.
     */
    private String notifyFragments() {
        String result = "";
        try {
            List<Fragment> visibleFragments = new ArrayList<>();
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() != 0) {
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment != null && fragment.isVisible()) {
                        visibleFragments.add(fragment);
                    }
                }
                for (int i = 0; i < visibleFragments.size(); i++) {
                    Fragment fragment = visibleFragments.get(i);
                    if (i == visibleFragments.size() - 1 && fragment != null && fragment instanceof RiderFragment) {
                        result = ((RiderFragment) fragment).onBackPressed();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return result;
    }

    /**
     * Typing in the password field clears the shared error and collapses its space; the username
     * field has no such binding, so an error stays until the password text changes.
     */
    @OnTextChanged(R.id.et_login_pass)
    public void onTextChanged() {
        tilLoginPass.setError(null);
        tilLoginPass.setErrorEnabled(false);
    }
}
