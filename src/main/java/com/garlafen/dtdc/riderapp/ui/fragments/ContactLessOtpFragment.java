/*
 * Runs the contactless-delivery OTP step, where the rider types the code the recipient received.
 * The code is checked against OTPs carried on the consignments, against each consignment's OTP
 * history, or by a server call, depending on a shared-preference flag. A match, a skip with a
 * chosen reason, or a proceed with no two-factor config applying all write skip-reason and OTP
 * fields into the application's BulkArray and then ask StateMachine for the next screen. A resend
 * goes through one of two dialogs whose result returns in onActivityResult and fires a
 * generate-OTP request; its outcome arrives as EventBus events filtered by one call tag. onAttach
 * must set activity before onViewCreated runs, and the EventBus registration in onCreateView is
 * paired with the unregister in onDestroyView.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.listeners.OkClickListener;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.GenerateOTPRequest;
import com.garlafen.dtdc.riderapp.models.OtpHistory;
import com.garlafen.dtdc.riderapp.models.ValidateTaskOtpRequest;
import com.garlafen.dtdc.riderapp.models.ValidateTaskOtpResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.EnterPhoneNumberDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.ResendOTPDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.SkipSmsReasonsDialog;
import com.garlafen.dtdc.riderapp.utils.DeliveryPhoneNumberPrefs;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.TwoFactorUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OkClickListener so the skip-reasons dialog, given this fragment as its target, can
 * hand back the chosen reason through onOkClicked.
 */
public class ContactLessOtpFragment extends RiderFragment implements OkClickListener {
    /**
     * Set in onAttach only when the host is a RiderActivity. Reading mDeliveryProcessValues,
     * reading shared preferences, the loader and the dialogs all go through it.
     */
    private RiderActivity activity;
    @BindView(R.id.til_otp_input_holder)
    TextInputLayout tilOtpHolder;
    @BindView(R.id.et_otp_code)
    EditText etOtpCode;
    @BindView(R.id.bt_proceed)
    Button btProceed;
    @BindView(R.id.ll_resend_otp)
    LinearLayout llResendOtp;
    @BindView(R.id.tv_alternate_phone)
    TextView tvAlternatePhone;
    @BindView(R.id.bt_skip_otp)
    Button btnSkipOtp;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_otp_send_message)
    TextView tvOtpSendMessage;
    private Unbinder unbinder;
    /**
     * Taken from the application in onViewCreated. Most methods read get(0) from its consignment
     * list, so they expect at least one consignment.
     */
    private BulkArray fragmentBulkArray;
    /**
     * Holds the last number returned by either dialog, so that a successful resend can store that
     * same number in DeliveryPhoneNumberPrefs.
     */
    private String phoneNumber = null;
    private RiderApplication application;
    /**
     * The two request codes tell onActivityResult which dialog answered, because each dialog
     * returns the number under a different extra key.
     */
    private static final int ENTER_PHONE_REQUEST_CODE = 192;
    private static final int RESEND_OTP_REQUEST_CODE = 193;

    public static ContactLessOtpFragment newInstance() {
        return new ContactLessOtpFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contactless_otp, container, false);
        if (getContext() != null) {
            // Clears a number stored on an earlier visit, so the only number saved afterwards is
            // one whose resend succeeded on this screen.
            DeliveryPhoneNumberPrefs.Companion.removePhoneNumber(getContext());
        }
        try {
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        ButterKnife.bind(this, view);
        // Without this registration onRetrofitSuccess and onRetrofitError are never called.
        // onDestroyView removes it.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception here, such as get(0) on an empty consignment list, is reported as
        // non-fatal, and the screen keeps whatever text and visibility the layout gave it.
        try {
            if (application == null) {
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
            initToolbar();
            fragmentBulkArray = application.getBulkArray();
            initTwoFactorFlow();
            // audio_otp_string is a format string. Its placeholder is filled with the dial-in
            // number that RiderUtils builds from the first consignment's reference number.
            String configString = getString(R.string.audio_otp_string).toString();
            String cnNumber = fragmentBulkArray.getConsignments().get(0).getReference_number();
            String dialInNumberWithPrefix = RiderUtils.getDialInCnNumber(application, cnNumber);
            String formattedMessage = String.format(configString, dialInNumberWithPrefix);
            tvOtpSendMessage.setText(formattedMessage);
            handleAlternatePhoneNumberVisibility();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void handleAlternatePhoneNumberVisibility() {
        // The alternate-phone link is shown only when the delivery-process values mark
        // "show_alternate_phone_number" as mandatory.
        if (DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "show_alternate_phone_number")) {
            tvAlternatePhone.setVisibility(View.VISIBLE);
        } else {
            tvAlternatePhone.setVisibility(View.GONE);
        }
    }


    private void initTwoFactorFlow() {
        // The skip button is visible in two cases. First, a two-factor config exists, at least one
        // consignment's two-factor config has changed, and this screen is not mandatory. Second,
        // the regex check passes. In every other case it is hidden.
        if (TwoFactorUtilsKt.twoFactorConfig(activity) != null && TwoFactorUtilsKt.isAnyTwoFactorConfigChanged(fragmentBulkArray.getConsignments())
                && !TwoFactorUtilsKt.isCurrentScreenMandatory(activity, ContactLessOtpFragment.class.getSimpleName())) {
            btnSkipOtp.setVisibility(View.VISIBLE);
        } else if (isConsignmentEligibleForSkipOtp()) {
            btnSkipOtp.setVisibility(View.VISIBLE);
        } else {
            btnSkipOtp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @OnClick({R.id.bt_proceed, R.id.ll_resend_otp, R.id.tv_alternate_phone, R.id.bt_skip_otp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_proceed:
                // An empty code raises an inline error on the input holder, and onTextChanged
                // clears it as soon as the text changes.
                if (etOtpCode.getText().toString().equals("")) {
                    tilOtpHolder.setError(getString(R.string.enter_smile_code));
                    tilOtpHolder.setErrorTextAppearance(R.style.Error);
                    tilOtpHolder.setErrorEnabled(true);
                } else {
                    // The code is validated only when a two-factor config exists and some
                    // consignment's config has changed. Otherwise the typed code is ignored, the
                    // reason is recorded as "NO-2FA" with scdTaken false, and the flow moves on.
                    if (TwoFactorUtilsKt.twoFactorConfig(activity) != null && TwoFactorUtilsKt.isAnyTwoFactorConfigChanged(fragmentBulkArray.getConsignments())) {
                        validateOtpForAnyConsignment(etOtpCode.getText().toString(), fragmentBulkArray.getConsignments());
                    } else {
                        updateSkipOtpRelatedFieldsInBulkArray("NO-2FA", "NO 2FA", false, null);
                        loadNextScreen();
                    }
                }
                break;

            case R.id.tv_alternate_phone:
                showEnterPhoneNumberDialog();
                break;

            case R.id.bt_skip_otp:
                SkipSmsReasonsDialog dialog = SkipSmsReasonsDialog.Companion.newInstance();
                // The target fragment is how the dialog later reaches onOkClicked on this
                // instance.
                dialog.setTargetFragment(this, 0);
                dialog.show(activity.getSupportFragmentManager(), "SKIP_SMS_REASON_DIALOG");
                break;

            case R.id.ll_resend_otp:
                showResendOTPDialog();
                break;

            default:
                break;
        }
    }

    private void showResendOTPDialog() {
        // The first consignment's location phone is offered as the default number. If it is null,
        // or the fragment has no activity, a toast is shown instead of the dialog.
        String defaultPhoneNumber = fragmentBulkArray.getConsignments().get(0).getLocation().getPhone();
        if (defaultPhoneNumber != null && getLifecycleActivity() != null) {
            ResendOTPDialog resendOTPDialog = ResendOTPDialog.newInstance(defaultPhoneNumber, this, RESEND_OTP_REQUEST_CODE);
            resendOTPDialog.show(getLifecycleActivity().getSupportFragmentManager(), "ResendOTPDialog");
        } else {
            showToast("Delivery phone number does not exist for this task");
        }
    }

    private void showEnterPhoneNumberDialog() {
        EnterPhoneNumberDialog enterPhoneNumberDialog = EnterPhoneNumberDialog.newInstance(this, ENTER_PHONE_REQUEST_CODE);
        if (getFragmentManager() != null) {
            enterPhoneNumberDialog.show(getFragmentManager());
        }
    }

    /**
     * Marks the first consignment as having its code taken, stores the typed code on it, clears
     * both skip-reason fields, then advances.
     */
    private void otpCorrect() {
        RiderUtils.hideSoftKeyboard(getContext(), btProceed);
        updateSkipOtpRelatedFieldsInBulkArray(null, null, true, etOtpCode.getText().toString());
        loadNextScreen();
    }

    private void otpIncorrect() {
        RiderUtils.showSnackbar(btProceed, getString(R.string.smile_code_validation_error), Snackbar.LENGTH_SHORT);
    }

    private void validateOtpForAnyConsignment(String enteredOTP, ArrayList<Consignment> consignments) {

        // The "CHECK_OTP_FROM_HISTORY" preference picks the mode and defaults to false. In the
        // default mode, each consignment's extra_details OTP is compared without regard to case
        // and the first match wins, so typing "ab12" accepts a stored "AB12". Consignments with no
        // OTP are passed over, and no match at all shows the error snackbar.
        if (!RiderUtils.getSharedPrefs(activity).getBoolean("CHECK_OTP_FROM_HISTORY", false)) {
            for (Consignment consignment : consignments) {
                if (consignment.getExtra_details() != null && consignment.getExtra_details().getOtp() != null) {
                    if (consignment.getExtra_details().getOtp().equalsIgnoreCase(enteredOTP)) {
                        otpCorrect();
                        return;
                    }
                }
            }
            otpIncorrect();
        } else {
            // In history mode, any past OTP of any consignment is accepted locally, with no
            // network call.
            for (Consignment consignment : consignments) {
                if (consignment.getOtpHistory() != null && !consignment.getOtpHistory().isEmpty()) {
                    for (OtpHistory otpHistory : consignment.getOtpHistory()) {
                        if (enteredOTP.equalsIgnoreCase(otpHistory.getOtp())) {
                            otpCorrect();
                            return;
                        }
                    }
                }
            }

            // The server is asked only after the local history has no match. When offline, a toast
            // is shown and no request is sent.
            if (!RiderUtils.isNetworkConnected(getContext())) {
                showToast(R.string.no_internet);
                return;
            }
            // The task id of every non-null consignment goes into one request, so a code tied to
            // any task in the bulk can be accepted.
            List<String> taskIds = new ArrayList<>();
            for (Consignment consignment : consignments) {
                if (consignment != null) {
                    taskIds.add(consignment.getTask_id());
                }
            }

            RiderUtils.showLoader(activity);
            RiderApplication.riderService.validateTaskOtp(
                    HeaderGenerator.createHeaderMap(activity),
                    new ValidateTaskOtpRequest(enteredOTP, taskIds)
            ).enqueue(new Callback<ValidateTaskOtpResponse>() {
                @Override
                public void onResponse(Call<ValidateTaskOtpResponse> call, Response<ValidateTaskOtpResponse> response) {
                    RiderUtils.removeLoader(activity);
                    // The loader is removed before this check so it never stays on screen. Results
                    // are then dropped if the fragment lost its activity or is hidden, because
                    // otpCorrect touches views and loads screens.
                    if (getLifecycleActivity() == null || !isVisible()) return;
                    if (response.isSuccessful()) {
                        // A successful response with a null body counts as a wrong code. A non-2xx
                        // response shows a generic toast and neither accepts nor rejects the code.
                        if (response.body() != null && response.body().isValid()) otpCorrect();
                        else otpIncorrect();
                    } else showToast("An Error Occurred while validating OTP");
                }

                @Override
                public void onFailure(Call<ValidateTaskOtpResponse> call, Throwable t) {
                    RiderUtils.removeLoader(activity);
                    showToast(t.getMessage());
                }
            });

        }
    }

    private void initToolbar() {
        try {
            TextView tvToolbarLabel;
            LinearLayout ivToolbarBack;
            tvToolbarLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            tvToolbarLabel.setText(getString(R.string.delivery_smile_code));
            // The toolbar's back view goes through the same onBackPressed as the hardware back
            // key.
            ivToolbarBack.setOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public String onBackPressed() {
        // When visible, the fragment hides the keyboard, removes itself and returns its own tag.
        // When not visible it does nothing and returns an empty string.
        if (isVisible()) {

            RiderUtils.hideSoftKeyboard(activity, etOtpCode);
            removeSelf(activity, this);
            return getString(R.string.fragment_contactless_otp_tag);
        } else return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // A null intent, or any other request code, is passed to the superclass. The number is
            // read under the extra key used by whichever dialog answered.
            if (data != null && requestCode == ENTER_PHONE_REQUEST_CODE) {
                phoneNumber = data.getStringExtra("ARGUMENT_PHONE_NUMBER");
                makeResendSmileCodeApiCall(phoneNumber);

            } else if (data != null && requestCode == RESEND_OTP_REQUEST_CODE) {
                phoneNumber = data.getStringExtra("ARG_PHONE_NUMBER");
                makeResendSmileCodeApiCall(phoneNumber);

            } else super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void makeResendSmileCodeApiCall(String phoneNumber) {
        // Example: with three consignments isBulk is true, and the request carries the first
        // reference number plus all three reference numbers. With a single consignment the list
        // argument is null.
        boolean isBulk = getIsBulk(fragmentBulkArray);
        RiderUtils.showLoader(activity);
        // The response is not read here. onRetrofitSuccess and onRetrofitError pick it up, and
        // both act only on events with this same tag string.
        RetrofitNetworkCalls.makeRetrofitCall(getLifecycleActivity(),
                RiderApplication.riderService.generateOtpForContactLessDelivery(HeaderGenerator.createHeaderMap(activity),
                        new GenerateOTPRequest(
                                fragmentBulkArray.getConsignments().get(0).getReference_number(),
                                phoneNumber,
                                isBulk, getConsignmentsIfBulk(isBulk, fragmentBulkArray))),
                "GENERATE_CONTACT_LESS_OTP_CALL_TAG", null, null);
    }

    private List<String> getConsignmentsIfBulk(boolean isBulk, BulkArray fragmentBulkArray) {
        List<String> details = new ArrayList<>();
        if (isBulk) {
            for (Consignment consignment : fragmentBulkArray.getConsignments()) {
                details.add(consignment.getReference_number());
            }
            return details;
        }
        return null;
    }

    private boolean getIsBulk(BulkArray bulkArray) {
        return bulkArray.getConsignments().size() > 1;
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            RiderUtils.removeLoader(activity);
            String apiTag = event.getTag();
            String TAG = event.getTag();
            // The bus delivers events from other calls too. The loader is removed first, then any
            // event whose tag differs, compared without regard to case, is ignored.
            if (!apiTag.equalsIgnoreCase("GENERATE_CONTACT_LESS_OTP_CALL_TAG")) return;
            if (getLifecycleActivity() == null || !isVisible()) return;
            switch (TAG) {
                case ("GENERATE_CONTACT_LESS_OTP_CALL_TAG"):
                    if (event.getResponse().isSuccessful()) {
                        RiderUtils.showSnackbar(llResendOtp, getString(R.string.smile_code_sent_message), Snackbar.LENGTH_LONG);
                        // The number is stored only after a successful resend, and only when one
                        // of the dialogs supplied a number.
                        if (getContext() != null && phoneNumber != null) {
                            DeliveryPhoneNumberPrefs.Companion.setPhoneNumber(getContext(), phoneNumber);
                        }
                    } else {
                        RiderUtils.showSnackbar(llResendOtp, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);

                    }
                    break;
            }
        } catch (Exception e) {
            // If handling the event throws, the loader is removed again and the generic error is
            // shown, so a resend never fails silently.
            Log.d("hello", "hello hello");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(llResendOtp, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            com.garlafen.dtdc.riderapp.models.Error error = event.getApiError();
            String apiTag = event.getTag();
            if (!apiTag.equalsIgnoreCase("GENERATE_CONTACT_LESS_OTP_CALL_TAG")) return;
            RiderUtils.removeLoader(activity);
            // The generic message replaces the server message when that message is null, blank, or
            // contains a certain host name, so raw text naming that host never reaches the rider.
            if (error.getMessage() == null || error.getMessage().trim().equals("") || error.getMessage().contains("api.courier-platform.example")) {
                RiderUtils.showSnackbar(llResendOtp, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);

            } else {
                RiderUtils.showSnackbar(llResendOtp, error.getMessage(), Snackbar.LENGTH_LONG);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(exception);
        }
    }

    @OnTextChanged(R.id.et_otp_code)
    public void onTextChanged() {
        // Clears the inline error set by the empty-code check on proceed.
        tilOtpHolder.setError(null);
        tilOtpHolder.setErrorEnabled(false);
    }

    @Override
    public void onDestroyView() {
        // unbinder stays null if the guarded bind in onCreateView threw, hence the null check.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    // Skipping is allowed only if every consignment's reference number matches at least one configured regex
    private boolean isConsignmentEligibleForSkipOtp() {
        // With no regex set stored, skipping is never allowed by this path. String.matches needs
        // the whole reference number to match: "X\\d+" matches "X123" but not "AX123". With a
        // stored set and an empty consignment list, the method returns true.
        Set<String> skipSmsRegexList = RiderUtils.getSharedPrefs(activity).getStringSet("SKIP_SMS_REGEX_LIST", null);
        if (skipSmsRegexList != null) {
            for (Consignment consignment : fragmentBulkArray.getConsignments()) {
                boolean flag = false;
                for (String regex : skipSmsRegexList) {
                    if (consignment.getReference_number().matches(regex)) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private void loadNextScreen() {
        // The branch depends only on the first consignment's undelivered flag. Undelivered tasks
        // resume from UNDELIVERED_REASONS_SCREEN with status UNDELIVERED. Delivered tasks first
        // record this class's simple name as "TWO_FACTOR_CURRENT_SCREEN_TAG", then resume from
        // CONTACTLESS_OTP_SCREEN with DELIVERED_WITH_OTP. In both cases StateMachine is told
        // whether COD is present.
        if (fragmentBulkArray.getConsignments().get(0).isUndelivered()) {
            boolean isCodPresent = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());
            Screens nextScreen = StateMachine.nextScreenToLoad(Screens.UNDELIVERED_REASONS_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, isCodPresent, null);
            ScreenLoader.loadNextScreen(activity, nextScreen);
        } else {
            RiderUtils.getSharedPrefs(activity).edit().putString("TWO_FACTOR_CURRENT_SCREEN_TAG", ContactLessOtpFragment.class.getSimpleName()).apply();

            boolean isCodPresent = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());
            Screens nextScreen = StateMachine.nextScreenToLoad(Screens.CONTACTLESS_OTP_SCREEN, Status.DELIVERED_WITH_OTP, activity.mDeliveryProcessValues, isCodPresent, null);
            ScreenLoader.loadNextScreen(activity, nextScreen);
        }
    }

    // skip sms reason dialog ok clicked listener
    @Override
    public void onOkClicked(String reasonId, String reasonName) {
        // A skip stores the chosen reason, sets scdTaken false and clears the OTP, then advances
        // just as a correct code would.
        updateSkipOtpRelatedFieldsInBulkArray(reasonId, reasonName, false, null);
        loadNextScreen();
    }

    private void updateSkipOtpRelatedFieldsInBulkArray(String reasonId, String reasonName, boolean isOtpFilled, String otp) {
        // The reason fields are set on the whole bulk array, but scdTaken and the OTP are set only
        // on its first consignment.
        fragmentBulkArray.setSkipSmsReasonId(reasonId);
        fragmentBulkArray.setSkipSmsReasonName(reasonName);
        fragmentBulkArray.getConsignments().get(0).setScdTaken(isOtpFilled);
        fragmentBulkArray.getConsignments().get(0).setOtp(otp);
    }
}
