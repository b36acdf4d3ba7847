/*
 * Holds the phone number in the arguments bundle and copies it into the field once the view is
 * bound. On Send it validates the number and checks connectivity, then passes the number back
 * through the target fragment's onActivityResult with RESULT_OK and dismisses. Cancel, or a tap
 * outside, dismisses without calling the target, so the target hears only about a successful send.
 * The ButterKnife binding made in onViewCreated is released in onDestroyView.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.prod.R;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

/**
 * Asks where the delivery OTP should be sent again. The consignee's number is filled in and can be
 * changed; Send returns the number to the target fragment under ARG_PHONE_NUMBER, and
 * ContactLessOtpFragment then asks the server to resend the code to it.
 */
public class ResendOTPDialog extends DialogFragment {

    /**
     * Serves both as the arguments key for the prefilled number and as the key of the result
     * extra.
     */
    public static final String ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER";

    @BindView(R.id.txtMobileNumber)
    EditText txtMobileNumber;

    private Unbinder unbinder;

    /**
     * requestCode comes back unchanged as the first argument to the target's onActivityResult, so
     * the target can tell this result apart; a null defaultPhoneNumber leaves the field empty
     * through the "" default.
     */
    public static ResendOTPDialog newInstance(String defaultPhoneNumber, Fragment target, int requestCode) {
        ResendOTPDialog dialog = new ResendOTPDialog();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_PHONE_NUMBER, defaultPhoneNumber);
        dialog.setArguments(arguments);
        dialog.setTargetFragment(target, requestCode);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.garlafen.dtdc.riderapp.R.layout.dialog_fragment_resend_otp, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            txtMobileNumber.setText(getArguments().getString(ARG_PHONE_NUMBER, ""));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Unlike the photo quality dialog, this one can be dismissed by tapping outside; no result
        // is sent then.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * The number must be present and match Const.phoneNumberPattern, as in EnterPhoneNumberDialog.
     */
    private boolean isFormDataValid() {
        // The text is trimmed before both checks, so " 98765 " is tested as "98765"; Send returns
        // the same trimmed text.
        String phoneNumber = txtMobileNumber.getText().toString().trim();
        boolean isValid = !phoneNumber.isEmpty() && Const.phoneNumberPattern.matcher(phoneNumber).matches();
        // The snackbar appears only while the fragment is resumed and has a view; the method still
        // returns false otherwise.
        if (!isValid && isResumed() && getView() != null) {
            RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(com.garlafen.dtdc.riderapp.R.string.validation_enter_valid_phone_number), Snackbar.LENGTH_SHORT);
        }
        return isValid;
    }

    @OnClick(R.id.btnSendCode)
    public void onSendCodeClick() {
        if (isFormDataValid()) {
            // Offline the dialog stays open with the number, as the resend needs the server.
            if (!RiderUtils.isNetworkConnected(getContext())) {
                ContextExtentionsKt.showToast(getContext(), com.garlafen.dtdc.riderapp.R.string.no_internet);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(ARG_PHONE_NUMBER, txtMobileNumber.getText().toString().trim());
            // Without a target fragment the number is dropped, but the dialog still closes.
            if (getTargetFragment() != null)
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            dismiss();
        }
    }

    @OnClick(R.id.btnCancel)
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // unbinder is still null if onViewCreated never ran.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
