/*
 * Lets a rider enter a new phone number, request an OTP for it and verify the code, with the
 * stored profile details shown until a request is made. Clicking request runs generateOtpAsync,
 * which checks connectivity off the main thread and then issues a Retrofit call tagged
 * GENERATE_OTP_TAG. Results return as EventBus success or error events, which this fragment
 * filters by tag. A successful request stores the server's regex, reveals the verify controls and
 * posts an OtpRequestEvent that starts the resend countdown. Incoming SMS text is matched against
 * that regex to fill the code field, and a successful VERIFY_OTP_TAG call closes the fragment.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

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
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class UpdatePhoneFragment extends RiderFragment
{
    /**
     * Reused for the debug log line in onRetrofitSuccess and emptied with setLength(0) after each
     * use, so text never accumulates across events.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    @BindView(R.id.bt_request_otp) Button btRequestOtp;
    @BindView(R.id.til_phone_number) TextInputLayout tilPhoneNumber;
    @BindView(R.id.et_phone_number) EditText etPhoneNumber;
    @BindView(R.id.bt_verify_otp) Button btVerifyOtp;
    @BindView(R.id.ti_otp_code) TextInputLayout tiOtpCode;
    @BindView(R.id.et_otp_code) EditText etOtpCode;
    @BindView(R.id.tv_entered_phone_number) TextView tvEnteredPhoneNumber;
    @BindView(R.id.rl_update_phone_full_layout) RelativeLayout rlUpdatePhoneFullLayout;
    @BindView(R.id.tv_resend_otp) TextView tvResendOtp;
    @BindView(R.id.ll_resend_otp) LinearLayout llResendOtp;
    @BindView(R.id.vv_divider) View divider;
    @BindView(R.id.ll_otp_sent) LinearLayout llOtpSentDetail;
    @BindView(R.id.ll_profile_data) LinearLayout llProfileData;
    @BindView(R.id.tv_welcome_name) TextView tvWelcomeName;
    @BindView(R.id.tv_worker_id) TextView tvWorkerId;
    @BindView(R.id.tv_org_name) TextView tvOrgName;
    @BindView(R.id.tv_hub_name) TextView tvHubName;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label) TextView tvToolbarLabel;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back) LinearLayout ivToolbarBack;
    private Unbinder unbinder;
    /**
     * Set only when the attaching context is a RiderActivity; otherwise it stays null and is
     * passed as such to the shared-prefs and loader helpers.
     */
    private RiderActivity activity;

    /**
     * message holds the most recent SMS body and otpRegex the pattern from the last successful OTP
     * request; fetchOtp reads both fields together.
     */
    private String message = "";
    private String otpRegex = "";
    /**
     * Null until the first OtpRequestEvent; cancelled before a replacement is created, on back
     * navigation and when the view is destroyed.
     */
    private CountDownTimer countDownTimer = null;

    public static UpdatePhoneFragment newInstance() {
        return new UpdatePhoneFragment();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Registration sits inside the try, so a failure is reported to Crashlytics without
        // rethrowing and the attach still completes.
        try {
            if (context instanceof RiderActivity)
                activity = (RiderActivity) context;
            // Registered here and unregistered in onDestroyView, so network result events reach
            // this fragment only between those two points.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            // The listener writes into etOtpCode, which is only bound once the view exists, so an
            // SMS arriving before onCreateView or after unbinding is ignored.
            IncomingSms.bindListener(new SmsListener() {
                @Override
                public void messageReceived(String messageText)
                {
                    Log.d("Text", messageText);
                    if (etOtpCode == null)
                        return;
                    message = messageText;
                    etOtpCode.requestFocus();

                    // An empty SMS body skips matching; any other body replaces the field text
                    // with fetchOtp's result, which is empty when the regex finds nothing.
                    if(!message.equalsIgnoreCase(""))
                        etOtpCode.setText(fetchOtp());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_update_phone, container, false);
        try{
            // The Unbinder is kept for onDestroyView, and initToolbar must run after binding
            // because it dereferences the bound toolbar views.
            unbinder = ButterKnife.bind(this, view);
            initToolbar();
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        ButterKnife.bind(this, view);
        return view;
    }

    private void initToolbar(){
        try{
            tvToolbarLabel.setText(getString(R.string.update_phone));

            ivToolbarBack.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The toolbar arrow takes the same path as system back, so the keyboard is
                    // hidden and the countdown cancelled before the fragment is removed.
                    onBackPressed();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each profile label reads one shared-preferences key; a key that was never stored shows
        // as an empty label.
        tvWelcomeName.setText(RiderUtils.getSharedPrefs(activity)
                .getString("RIDER_NAME", ""));

        tvWorkerId.setText(RiderUtils.getSharedPrefs(activity)
                .getString("USER_LOGIN_WORKER_CODE", ""));

        tvOrgName.setText(RiderUtils.getSharedPrefs(activity)
                .getString("USER_LOGIN_ORG_PRETTY_NAME", ""));

        tvHubName.setText(RiderUtils.getSharedPrefs(activity)
                .getString("HUB_CODE", ""));

    }

    @OnClick(R.id.bt_request_otp)
    public void requestOtp()
    {
        // length() counts the characters typed; an empty field only sets the error and no request
        // is made.
        if (etPhoneNumber.length() <= 0)
            tilPhoneNumber.setError(getString(R.string.enter_phone));
        else
        {
            // Only 10 or 12 characters are accepted: 9 characters gets the shorter-length error,
            // while 11 or 13 fall to the else branch and get the 12-length error.
            if(etPhoneNumber.length()==10 || etPhoneNumber.length()==12)
            {
                // The task starts before the reply, and the layout switches to the sent state
                // right away; the request button itself stays until the success handler hides it.
                new generateOtpAsync().execute();
                tvEnteredPhoneNumber.setText(etPhoneNumber.getText().toString());
                llOtpSentDetail.setVisibility(View.VISIBLE);
                llProfileData.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                tilPhoneNumber.setVisibility(View.GONE);
            }else{
                if(etPhoneNumber.length()<10)
                    tilPhoneNumber.setError(getString(R.string.phone_number_length));
                else
                    tilPhoneNumber.setError(getString(R.string.phone_number_length_12));
            }
        }
        // The analytics event is logged on every click, whether or not validation passed.
        Bundle bundle = new Bundle();
        bundle.putString("request_otp", "request otp to phone update");
        if (getLifecycleActivity() != null)
        {
            ((RiderActivity) getLifecycleActivity()).eventLog("request_otp", bundle);
        }
    }

    @OnClick(R.id.bt_verify_otp)
    public void verifyOtp()
    {
        if (etOtpCode.length() <= 0)
            tiOtpCode.setError(getString(R.string.enter_otp));
        // The request runs only for a non-empty code; the code's length and format are left for
        // the server to judge.
        if (etOtpCode.length() > 0)
            new verifyOtpAsync().execute();

        Bundle bundle = new Bundle();
        bundle.putString("verify_otp", "verify otp to phone update");
        if (getLifecycleActivity() != null)
        {
            ((RiderActivity) getLifecycleActivity()).eventLog("verify_otp", bundle);
        }
    }

    /**
     * Triggered by the post in onRetrofitSuccess after each successful OTP request, including
     * resends. The old timer is cancelled and the resend click listener removed, so resend stays
     * disabled while the countdown runs.
     */
    @Subscribe
    public void onOTPRequestEvent(OtpRequestEvent otpRequestEvent)
    {
        //here set timer to 30 sec
        if (null != countDownTimer)
            countDownTimer.cancel();
        llResendOtp.setOnClickListener(null);
        // Length comes from Const.OTP_WAIT_TIME, with onTick called about once per second.
        countDownTimer = new CountDownTimer(Const.OTP_WAIT_TIME, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Whole seconds are appended after the prefix string, truncating:
                // millisUntilFinished of 29500 shows 29.
                StringBuilder message = new StringBuilder(getString(R.string.seconds_remaining));
                message.append(millisUntilFinished / 1000);
                tvResendOtp.setText(message.toString());
            }

            @Override
            public void onFinish()
            {
                tvResendOtp.setText(getString(R.string.resend_otp));
                // Resend becomes clickable only after the countdown ends; it reuses the current
                // phone field, and its success posts another OtpRequestEvent, which restarts the
                // timer.
                llResendOtp.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        new generateOtpAsync().execute();
                    }
                });
            }
        }.start();
    }

    /**
     * Applies the server-supplied regex to the last SMS text and returns its first capture group,
     * or an empty string when nothing matches or the pattern has no group.
     */
    private String fetchOtp()
    {
        // The pattern is compiled on each call, so a regex replaced by a later OTP response takes
        // effect for the next SMS.
        Pattern pattern = Pattern.compile(this.otpRegex);

        Matcher matcher = pattern.matcher(this.message);

        // find() scans anywhere in the SMS and stops at the first match: with regex (\d{6}) and
        // text "Code 123456 valid", group(1) is "123456".
        if (matcher.find() && matcher.groupCount() > 0)
        {
            Log.d("Found value: ", matcher.group(1));
            return matcher.group(1);
        } else
        {
            Log.e("NO Pattern MATCH", "");
        }
        return "";
    }

    @Override
    public void onDestroyView()
    {
        try{
            // The timer is cancelled before unbinding because onTick and onFinish write to bound
            // views that unbind() clears.
            if (null != countDownTimer)
                countDownTimer.cancel();
            unbinder.unbind();
            // Pairs with the registration in onAttach; after this, results of requests still in
            // flight are not delivered here.
            EventBus.getDefault().unregister(this);
            super.onDestroyView();
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public String onBackPressed()
    {
        try{
            // The fragment handles back itself only while visible, returning its own name after
            // removing itself; otherwise it defers to the superclass result.
            if (isVisible()) {
                InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // The fragment's root view supplies the window token needed to close the soft
                    // keyboard.
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }

                if (null != countDownTimer)
                    countDownTimer.cancel();

                // Timer cancellation comes first so no tick can fire against the fragment after
                // removal.
                removeSelf((RiderActivity) getLifecycleActivity(), this);

                return getString(R.string.fragment_update_phone);
            }
            return super.onBackPressed();
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Any exception during back handling yields an empty string instead of the fragment
            // name.
            return "";
        }
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event)
    {
        try{
            Response response = event.getResponse();
            String tag = event.getTag();
            // The bus carries results for every screen, so events with other tags are dropped
            // before the body is touched.
            if(!tag.equalsIgnoreCase("GENERATE_OTP_TAG") && !tag.equalsIgnoreCase("VERIFY_OTP_TAG")){
                return;
            }

            logStringBuilder.append("Relax i got this: ").append(event.getTag());
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);
            OtpResponse otpResponse;
            ResponseStatus status;

            switch (tag)
            {
                case "GENERATE_OTP_TAG":
                    // The body is cast by tag, relying on the GENERATE call being typed with
                    // OtpResponse; a null body or a failed cast lands in the catch below.
                    otpResponse = (OtpResponse) response.body();
                    if (otpResponse.getStatus() != null && otpResponse.getStatus().equalsIgnoreCase("OK"))
                    {
                        RiderUtils.removeLoader(activity);
                        btRequestOtp.setVisibility(View.GONE);
                        btVerifyOtp.setVisibility(View.VISIBLE);
                        tiOtpCode.setVisibility(View.VISIBLE);
                        llResendOtp.setVisibility(View.VISIBLE);
                        // Kept for fetchOtp so later SMS bodies are matched with the pattern this
                        // server response supplied.
                        otpRegex = otpResponse.getOtp_regex();
                        // Delivered through the bus to onOTPRequestEvent in this same fragment,
                        // which starts the resend countdown.
                        EventBus.getDefault().post(new OtpRequestEvent());
                        RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getString(R.string.otp_req_sent), Snackbar.LENGTH_SHORT);
                    } else
                    {
                        RiderUtils.removeLoader(activity);
                        RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getResources().getString(R.string.could_not_connect), Snackbar.LENGTH_LONG);
                    }
                    break;

                case "VERIFY_OTP_TAG":
                    status = (ResponseStatus) response.body();
                    if (status.getStatus() != null && status.getStatus().equalsIgnoreCase("OK"))
                    {
                        RiderUtils.removeLoader(activity);
                        // Other subscribers learn of the verified number from this event;
                        // onBackPressed then closes this screen.
                        EventBus.getDefault().post(new OtpVerificationEvent());
                        RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getString(R.string.otp_verification), Snackbar.LENGTH_SHORT);
                        onBackPressed();
                    } else
                    {
                        RiderUtils.removeLoader(activity);
                        RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getResources().getString(R.string.could_not_connect), Snackbar.LENGTH_LONG);
                    }
                    break;

            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, "error", Snackbar.LENGTH_LONG);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event)
    {
        try{
            com.garlafen.dtdc.riderapp.models.Error error = event.getApiError();
            String tag = event.getTag();
            if(!tag.equalsIgnoreCase("GENERATE_OTP_TAG") && !tag.equalsIgnoreCase("VERIFY_OTP_TAG"))
                return;
            // The loader is removed once for both tags before the message is chosen.
            RiderUtils.removeLoader(activity);
            switch (tag)
            {
                case "GENERATE_OTP_TAG":
                    // The server's message is shown only when it is non-null, not blank and free
                    // of a fixed host substring; any other case shows the localized fallback
                    // string.
                    if ((error.getMessage() != null) && !error.getMessage().trim().equals("") && !error.getMessage().contains("gateway.backend.example"))
                    {
                        RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, error.getMessage(), Snackbar.LENGTH_LONG);
                    } else
                    {
                        RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getString(R.string.otp_phone_capture_error), Snackbar.LENGTH_LONG);
                    }
                    break;

                case "VERIFY_OTP_TAG":
                    if ((error.getMessage() != null) && !error.getMessage().trim().equals("") && !error.getMessage().contains("gateway.backend.example"))
                    {
                        RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, error.getMessage(), Snackbar.LENGTH_LONG);
                        // The verify failure also marks the OTP field, and onTextChangedOtpCode
                        // clears that mark once the user edits the code.
                        tiOtpCode.setError(error.getMessage());
                    } else
                    {
                        RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getString(R.string.main_landing_duty_status_error), Snackbar.LENGTH_LONG);
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Reports the screen name to the activity once it is available; nothing is reported when
        // detached.
        if (getLifecycleActivity() != null)
        {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Update Phone", "UpdatePhoneFragment");
        }
    }

    @OnTextChanged(R.id.et_otp_code)
    public void onTextChangedOtpCode()
    {
        // Disabling error mode after clearing the text also removes the space the layout reserved
        // for the error line.
        tiOtpCode.setError(null);
        tiOtpCode.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.et_phone_number)
    public void onTextChangedPhoneNumber()
    {
        tilPhoneNumber.setError(null);
        tilPhoneNumber.setErrorEnabled(false);
    }

    /**
     * onPreExecute shows the loader on the main thread, doInBackground only checks connectivity on
     * a worker thread, and onPostExecute returns to the main thread to read the fields and send
     * the request. The loader is removed here when offline or on exception, and otherwise by the
     * bus handlers.
     */
    private class verifyOtpAsync extends AsyncTask<Void, Void, Void>
    {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the write visible
         * to the later main-thread callback.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute()
        {
            try {
                super.onPreExecute();
                RiderUtils.showLoader(getLifecycleActivity());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            try {
                if (RiderUtils.isNetworkConnected(getLifecycleActivity()))
                    isOnline = true;
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            try {
                super.onPostExecute(aVoid);
                if (isOnline)
                {
                    OtpCodeVerificationRequest otpCodeVerificationRequest = new OtpCodeVerificationRequest();
                    // Both values are read at send time; the phone field is hidden by now but
                    // still holds the number that was entered.
                    otpCodeVerificationRequest.setOtp(String.valueOf(etOtpCode.getText()));
                    otpCodeVerificationRequest.setPhone(String.valueOf(etPhoneNumber.getText()));

                    Call<ResponseStatus> call = RiderApplication.riderService.verifyOtpCodeForPhoneUpdate(HeaderGenerator.createHeaderMap(getLifecycleActivity()),otpCodeVerificationRequest);
                    // This tag must match the case labels in onRetrofitSuccess and
                    // onRetrofitError, since the reply returns only as a tagged bus event.
                    RetrofitNetworkCalls.makeRetrofitCall(getLifecycleActivity(), call,
                            "VERIFY_OTP_TAG", null, null);

                } else
                {
                    // When offline no call is made and no event is posted, so the loader has to be
                    // removed here.
                    showToast(R.string.no_internet);
                    RiderUtils.removeLoader(activity);
                }
            }catch (Exception e){
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Same three-step flow as verifyOtpAsync, started by the request button and the resend link
     * alike.
     */
    private class generateOtpAsync extends AsyncTask<Void, Void, Void>
    {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                RiderUtils.showLoader(getLifecycleActivity());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(getLifecycleActivity()))
                    isOnline = true;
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
                    GetOnDutyOtpRequest getOnDutyOtpRequest = new GetOnDutyOtpRequest();

                    // The number is sent exactly as typed, so a 12-character entry goes to the
                    // server unchanged.
                    getOnDutyOtpRequest.setPhone(String.valueOf(etPhoneNumber.getText()));

                    Call<OtpResponse> call = RiderApplication.riderService.getOtpCodeForPhoneUpdate(HeaderGenerator.createHeaderMap(getLifecycleActivity()), getOnDutyOtpRequest);

                    // Replies to this tag drive the regex capture and the resend countdown in
                    // onRetrofitSuccess.
                    RetrofitNetworkCalls.makeRetrofitCall(getLifecycleActivity(), call,
                            "GENERATE_OTP_TAG", null, null);
                } else {
                    showToast(R.string.no_internet);
                    RiderUtils.removeLoader(activity);
                }
            } catch (Exception e)
            {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
