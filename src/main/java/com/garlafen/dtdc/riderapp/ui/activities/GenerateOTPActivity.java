/*
 * Runs a two-step phone OTP sign-in: it asks the backend to send a code to a phone number, then
 * submits the code the rider types, or that an incoming SMS fills in, for verification. Each
 * request runs through an AsyncTask that checks connectivity in the background and then issues a
 * Retrofit call tagged GENERATE_OTP_TAG or VERIFY_OTP_TAG. Replies come back as EventBus success
 * or error events, which this activity filters by tag. A successful generate stores the server's
 * OTP regex and posts OtpRequestEvent, which swaps the phone input for the code screen and starts
 * a resend countdown. A successful verify posts OtpVerificationEvent, which marks the shift online
 * and opens the landing screen. None of these replies reach the activity unless it is registered
 * on the default EventBus, which onCreate does.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.OtpRequestEvent;
import com.garlafen.dtdc.riderapp.events.OtpVerificationEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.listeners.SmsListener;
import com.garlafen.dtdc.riderapp.models.GetOnDutyOtpRequest;
import com.garlafen.dtdc.riderapp.models.OtpCodeVerificationRequest;
import com.garlafen.dtdc.riderapp.models.OtpResponse;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.smsreader.IncomingSms;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class GenerateOTPActivity extends RiderActivity {

    private EventBus bus;
    /**
     * Phone chosen in onCreate from shared preferences or the launching intent. When it is
     * non-empty, both async tasks send it instead of the etPhoneNumber text, so an empty value
     * means the typed number is used.
     */
    private String workerCurrentPhone;

    @BindView(R.id.rl_otp_verify_full_layout)
    RelativeLayout rlOtpVerifyFullLayout;

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;

    @BindView(R.id.iv_org_logo)
    ImageView ivOrgLogo;

    @BindView(R.id.bt_get_otp)
    Button btGetOtp;

    @BindView(R.id.ll_phone_number_input_holder)
    LinearLayout llPhoneNumberInputHolder;

    @BindView(R.id.ll_get_otp_buttons_holder)
    LinearLayout llGetOtpButtonsHolder;

    @BindView(R.id.ll_otp_screen)
    LinearLayout llOtpScreen;

    @BindView(R.id.ll_verify_otp_buttons_holder)
    LinearLayout llVerifyOtpButtonsHolder;

    @BindView(R.id.bt_verify_otp)
    Button btSubmit;

    @BindView(R.id.et_otp_code)
    EditText etOtpCode;

    @BindView(R.id.ll_phone_number_input)
    LinearLayout llPhoneNumberInput;

    @BindView(R.id.tv_resend_otp)
    TextView tvResendOtp;

    @BindView(R.id.tv_go_home)
    TextView tvGoHome;

    @BindView(R.id.til_otp_input_holder)
    TextInputLayout tilOtpInputHolder;

    @BindView(R.id.tv_otp_sent_message)
    TextView tvOtpSentMessage;

    /**
     * Latest SMS body delivered through IncomingSms; fetchOtp runs otpRegex against it.
     */
    private String message = "";
    /**
     * Set from the generate response. Until that response arrives, the empty pattern has no group,
     * so fetchOtp returns an empty string.
     */
    private String otpRegex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is reported as non-fatal instead of crashing, so the screen
        // stays open with whatever was set up before the failure.
        try{
            setContentView(R.layout.activity_phone_number_otp);
            // Must follow setContentView, because binding looks up the @BindView ids in the
            // inflated layout; the view fields are null until then.
            ButterKnife.bind(this);

            bus = EventBus.getDefault();

            String orgLogoUrl = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_LOGO_URL", "");

            // set the organization logo
            Glide.with(this)
                    .load(orgLogoUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivOrgLogo);

            // Lets the rider leave without an OTP. Both flags are false, so SHIFT_ONLINE is not
            // set, and an analytics event records the skip.
            tvGoHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchLandingScreen(false, false);
                    Bundle finishOtpActivity = new Bundle();
                    finishOtpActivity.putString("landing_screen_launched", "landing screen is launched");
                    eventLog("launch_landing_screen_event", finishOtpActivity);
                }
            });

            // Fills the code field from an incoming SMS. Until a generate reply has set otpRegex,
            // a received SMS sets the field to an empty string.
            IncomingSms.bindListener(new SmsListener() {
                @Override
                public void messageReceived(String messageText) {
                    Log.d("Text", messageText);
                    message = messageText;
                    if (!message.equalsIgnoreCase("")) {
                        etOtpCode.setText(fetchOtp());
                    }

                }
            });

            // Phone source order: a stored worker_current_phone sends an OTP at once. Otherwise a
            // non-empty intent extra of the same key is adopted and sent. Otherwise the
            // sent-message label is hidden and the rider presses Get OTP. An extra that is present
            // but empty matches neither send branch and leaves the label as laid out.
            workerCurrentPhone = RiderUtils.getSharedPrefs(this).getString("worker_current_phone", "");

            if (workerCurrentPhone != null && !workerCurrentPhone.equals("")) {
                sendOtpOnNewImei();
            } else if (getIntent() != null && getIntent().getStringExtra("worker_current_phone") != null) {
                if (!getIntent().getStringExtra("worker_current_phone").equals("")) {
                    workerCurrentPhone = getIntent().getStringExtra("worker_current_phone");
                    sendOtpOnNewImei();
                }
            } else {
                tvOtpSentMessage.setVisibility(View.GONE);
            }
            // Registration lets the @Subscribe methods receive network results and this class's
            // own events. A failure here, such as registering twice, is only reported.
            try {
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
        try {
            // Clears the entered phone number and code before the views are torn down.
            etPhoneNumber.setText("");
            etOtpCode.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Unregistering before super.onDestroy stops bus callbacks from reaching a destroyed
            // activity.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroy();
    }

    /**
     * Reached only through the post in onRetrofitSuccess after a verify reply with status OK. It
     * opens the landing screen as an OTP login, which also sets SHIFT_ONLINE.
     */
    @Subscribe
    public void onOTPVerificationEvent(OtpVerificationEvent otpVerificationEvent) {
        launchLandingScreen(true, true);
    }

    /**
     * Posted after a generate reply with status OK. It hides the phone entry, shows the code entry
     * and starts a countdown that ticks every 1000 ms for Const.OTP_WAIT_TIME milliseconds.
     */
    @Subscribe
    public void onOTPRequestEvent(OtpRequestEvent otpRequestEvent) {
        llPhoneNumberInput.setVisibility(View.GONE);
        llOtpScreen.setVisibility(View.VISIBLE);
        // Each OtpRequestEvent starts a new timer. When it finishes, the resend label becomes
        // clickable and starts another generate request, whose OK reply starts a fresh countdown.
        new CountDownTimer(Const.OTP_WAIT_TIME, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4999 ms left shows the seconds_remaining text
                // followed by 4.
                tvResendOtp.setText(getString(R.string.seconds_remaining) + millisUntilFinished / 1000);
            }

            public void onFinish() {
                tvResendOtp.setText(getString(R.string.resend_otp));
                tvResendOtp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new generateOtpAsync().execute();
                    }
                });
            }
        }.start();
    }

    /**
     * isFromOtpScreen decides SHIFT_ONLINE and is passed on as is_from_otp_screen; isLoginFlow
     * goes out as is_from_login_screen. finish removes this screen, so back does not return to it.
     */
    private void launchLandingScreen(boolean isFromOtpScreen, boolean isLoginFlow) {
        try {
            Intent landingScreen = new Intent(this, MainLandingActivity.class);

            landingScreen.putExtra("is_from_login_screen", isLoginFlow);
            landingScreen.putExtra("is_from_otp_screen", isFromOtpScreen);

            //mark shift to be active only when landing screen is launched from otp screen..
            if (isFromOtpScreen) {
                RiderUtils.getSharedPrefEditor(this).putBoolean("SHIFT_ONLINE", true).apply();

            }
            startActivity(landingScreen);
            // Called right after startActivity so the slide animation applies to this transition.
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom); //slide up animation
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns capture group 1 of the first match, or "" when nothing matches or the regex has no
     * capturing group.
     */
    private String fetchOtp() {
        // Compiled on each call because otpRegex is replaced by every generate reply. Example:
        // with regex "(\\d{6})" and message "Your code is 482913", find succeeds and group(1)
        // gives "482913".
        Pattern pt = Pattern.compile(otpRegex);
        Matcher matcher = pt.matcher(message);
        if (matcher.find() && matcher.groupCount() > 0) {
            Log.d("Found value: ", matcher.group(1));
            return matcher.group(1);

        } else {
            Log.e("NO Pattern MATCH", "");
            return "";
        }
    }

    private void sendOtpOnNewImei() {
        // This local message shadows the SMS field of the same name and only feeds the label. The
        // number shown is read from preferences.
        String message = getString(R.string.otp_sent_message) + " " + RiderUtils.getSharedPrefs(this).getString("worker_current_phone", "");
        tvOtpSentMessage.setText(message);
        tvOtpSentMessage.setVisibility(View.VISIBLE);
        // The request runs asynchronously, so the analytics event below is logged when the request
        // starts, not when the server confirms it.
        new generateOtpAsync().execute();

        Bundle generateOTPBundle = new Bundle();
        generateOTPBundle.putString("message", "otp sent successfully on mobile number");
        eventLog("otp_generated_event", generateOTPBundle);
    }

    /**
     * Checks only the length of the typed text. 0 gives enter_phone, 1–9 gives
     * phone_number_length, and 11 or 13+ gives phone_number_length_12; exactly 10 or 12 starts the
     * request. Example: 11 characters fails the 10/12 test and is not under 10, so
     * phone_number_length_12 is shown.
     */
    @OnClick(R.id.bt_get_otp)
    public void generateOtp() {

        // if phone number is not there or it is not of 10 or 12 digits
        if (etPhoneNumber.length() <= 0) {
            showToast(R.string.enter_phone);
        } else if (etPhoneNumber.length() != 10 && etPhoneNumber.length() != 12) {
            if (etPhoneNumber.length() < 10) {
                showToast(R.string.phone_number_length);
            } else {
                showToast(R.string.phone_number_length_12);
            }
        } else {
            // The task sends this typed number only when workerCurrentPhone is empty.
            new generateOtpAsync().execute();

            Bundle generateOTPBundle = new Bundle();
            generateOTPBundle.putString("message", "otp sent successfully on mobile number");
            eventLog("otp_generated_event", generateOTPBundle);
        }
    }

    /**
     * An empty code shows enter_otp. Any non-empty code is sent, with no length check, and the
     * analytics event is logged when sending, before the reply.
     */
    @OnClick(R.id.bt_verify_otp)
    public void verifyOtp() {
        if (etOtpCode.length() <= 0) {
            showToast(R.string.enter_otp);
        }
        if (etOtpCode.length() > 0) {
            new verifyOtpAsync().execute();

            Bundle verifyOTPBundle = new Bundle();
            verifyOTPBundle.putString("otp_verification", "otp verified successfully");
            eventLog("otp_verification_event", verifyOTPBundle);
        }

    }

    @SuppressWarnings("unchecked")
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            Response response = retrofitSuccessEvent.getResponse();
            String tagReceived = retrofitSuccessEvent.getTag();

            //check if the current activity has the same callback which is returned
            if (!tagReceived.equalsIgnoreCase("GENERATE_OTP_TAG") &&
                    !tagReceived.equalsIgnoreCase("VERIFY_OTP_TAG")) {
                return;
            }

            Log.d("hello", "Relax i got this: " + tagReceived);

            switch (tagReceived) {
                case "VERIFY_OTP_TAG":
                    ResponseStatus responseStatus = (ResponseStatus) response.body();
                    if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OK")) {
                        RiderUtils.removeLoader(this);
                        // With EventBus's default posting mode, onOTPVerificationEvent runs inside
                        // this post, so the landing screen is already started and this activity
                        // finishing when the snackbar is shown.
                        bus.post(new OtpVerificationEvent());
                        RiderUtils.showSnackbar(rlOtpVerifyFullLayout, getString(R.string.otp_verification), Snackbar.LENGTH_SHORT);
                    } else {
                        RiderUtils.removeLoader(this);
                        RiderUtils.showSnackbar(rlOtpVerifyFullLayout, getResources().getString(R.string.could_not_connect), Snackbar.LENGTH_LONG);
                    }
                    break;

                case "GENERATE_OTP_TAG":
                    OtpResponse otpResponse = (OtpResponse) response.body();
                    if (otpResponse.getStatus() != null && otpResponse.getStatus().equalsIgnoreCase("OK")) {
                        RiderUtils.removeLoader(this);
                        // Stored before OtpRequestEvent is posted, so an SMS that arrives during
                        // the countdown is parsed with the new pattern.
                        otpRegex = otpResponse.getOtp_regex();
                        bus.post(new OtpRequestEvent());
                        RiderUtils.showSnackbar(rlOtpVerifyFullLayout, getString(R.string.otp_req_sent), Snackbar.LENGTH_SHORT);
                    } else {
                        RiderUtils.removeLoader(this);
                        RiderUtils.showSnackbar(rlOtpVerifyFullLayout, getResources().getString(R.string.could_not_connect), Snackbar.LENGTH_LONG);
                    }
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(this);
            RiderUtils.showSnackbar(rlOtpVerifyFullLayout, "error", Snackbar.LENGTH_LONG);
        }
    }

    @SuppressWarnings("unchecked")
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.dtdc.riderapp.models.Error error = retrofitErrorEvent.getApiError();
            String tagReceived = retrofitErrorEvent.getTag();

            //check if the current activity has the same callback which is returned
            if (!tagReceived.equalsIgnoreCase("GENERATE_OTP_TAG") &&
                    !tagReceived.equalsIgnoreCase("VERIFY_OTP_TAG")) {
                return;
            }

            RiderUtils.removeLoader(this);

            switch (tagReceived) {
                case "VERIFY_OTP_TAG":

                    if (error.getMessage() == null || error.getMessage().trim().equals("") || error.getMessage().contains("api.rider-backend.example")) {
                        RiderUtils.showSnackbar(rlOtpVerifyFullLayout, getString(R.string.otp_phone_capture_error), Snackbar.LENGTH_LONG);
                    } else {
                        RiderUtils.showSnackbar(rlOtpVerifyFullLayout, error.getMessage(), Snackbar.LENGTH_LONG);
                    }
                    break;

                case "GENERATE_OTP_TAG":

                    if (error.getMessage() == null || error.getMessage().trim().equals("") || error.getMessage().contains("api.rider-backend.example")) {
                        RiderUtils.showSnackbar(rlOtpVerifyFullLayout, getString(R.string.main_landing_duty_status_error), Snackbar.LENGTH_LONG);
                    } else {
                        tilOtpInputHolder.setError(error.getMessage());
                    }
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(this);
            RiderUtils.showSnackbar(rlOtpVerifyFullLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
        }
    }

    /**
     * onPreExecute shows the loader, doInBackground only checks connectivity, and onPostExecute
     * builds and sends the request on the main thread. The loader stays up until a reply handler
     * removes it, unless it is removed here when offline or on an exception.
     */
    private class generateOtpAsync extends AsyncTask<Void, Void, Void> {
        /**
         * Written on the background thread and read in onPostExecute; AsyncTask makes that write
         * visible to the main thread.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                RiderUtils.showLoader(GenerateOTPActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (RiderUtils.isNetworkConnected(GenerateOTPActivity.this)) {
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

                    GetOnDutyOtpRequest request = new GetOnDutyOtpRequest();

                    // Same phone choice as verifyOtpAsync, so generate and verify name the same
                    // number.
                    if (workerCurrentPhone != null && !workerCurrentPhone.equals("")) {
                        request.setPhone(workerCurrentPhone);
                    } else {
                        request.setPhone(String.valueOf(etPhoneNumber.getText()));
                    }

                    Call<OtpResponse> call = RiderApplication.riderService.getOtpCode(HeaderGenerator.createHeaderMap(GenerateOTPActivity.this)
                            , request);
                    // The tag routes the reply to onRetrofitSuccess or onRetrofitError, whose
                    // filters accept only it and VERIFY_OTP_TAG.
                    RetrofitNetworkCalls.makeRetrofitCall(GenerateOTPActivity.this, call, "GENERATE_OTP_TAG", null, null);
                } else {
                    showToast(R.string.no_internet);
                    RiderUtils.removeLoader(GenerateOTPActivity.this);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(GenerateOTPActivity.this);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Same structure as generateOtpAsync: loader, background connectivity check, then the request
     * on the main thread.
     */
    private class verifyOtpAsync extends AsyncTask<Void, Void, Void> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                RiderUtils.showLoader(GenerateOTPActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (RiderUtils.isNetworkConnected(GenerateOTPActivity.this)) {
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
                    OtpCodeVerificationRequest otpCodeVerificationRequest = new OtpCodeVerificationRequest();
                    // Sends the field text as it is, whether typed or filled from an SMS.
                    otpCodeVerificationRequest.setOtp(String.valueOf(etOtpCode.getText()));
                    // Verification sends the same phone that generate used: the stored or
                    // intent-supplied one when present, else the typed field.
                    if (workerCurrentPhone != null && !workerCurrentPhone.equals("")) {
                        otpCodeVerificationRequest.setPhone(workerCurrentPhone);
                    } else {
                        otpCodeVerificationRequest.setPhone(String.valueOf(etPhoneNumber.getText()));
                    }
                    Call<ResponseStatus> call = RiderApplication.riderService.verifyOtpCode(HeaderGenerator.createHeaderMap(GenerateOTPActivity.this)
                            , otpCodeVerificationRequest);
                    // Routes the reply to the VERIFY_OTP_TAG branches of the bus handlers.
                    RetrofitNetworkCalls.makeRetrofitCall(GenerateOTPActivity.this, call, "VERIFY_OTP_TAG", null, null);
                } else {
                    showToast(R.string.no_internet);
                    RiderUtils.removeLoader(GenerateOTPActivity.this);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(GenerateOTPActivity.this);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Clears the error that onRetrofitError sets on a failed generate as soon as the code text
     * changes, including when the SMS listener fills it.
     */
    @OnTextChanged(R.id.et_otp_code)
    public void onTextChanged() {
        tilOtpInputHolder.setError(null);
        tilOtpInputHolder.setErrorEnabled(false);
    }
}
