/*
 * Asks the user for a phone number and returns it to a target fragment. newInstance sets the
 * target and request code. The enter button first checks the text against Const.phoneNumberPattern
 * and then checks the network connection. It then puts the number into an Intent under
 * ARGUMENT_PHONE_NUMBER, calls the target's onActivityResult and dismisses. show() uses the same
 * tag as AlertDialog, so either one removes the other if it is still attached, and the binding is
 * released in onDestroyView.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

public class EnterPhoneNumberDialog extends DialogFragment {

    /**
     * Key under which the target reads the entered number from the Intent passed to
     * onActivityResult.
     */
    public static final String ARGUMENT_PHONE_NUMBER = "ARGUMENT_PHONE_NUMBER";
    @BindView(R.id.etEnterPhoneNumber)
    EditText etPhoneNumber;
    private Unbinder unbinder;

    public static EnterPhoneNumberDialog newInstance(Fragment target, Integer requestCode) {
        EnterPhoneNumberDialog enterAttemptReasonDialog = new EnterPhoneNumberDialog();
        enterAttemptReasonDialog.setTargetFragment(target, requestCode);
        return enterAttemptReasonDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_enter_phone_number, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside closes the dialog without delivering any result to the target.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    public void show(FragmentManager fragmentManager) {
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        final Fragment fragment = fragmentManager.findFragmentByTag("fragment_payment_cash_details");
        if (fragment != null) {
            ft.remove(fragment);
        }
        ft.addToBackStack(null);
        super.show(ft, "fragment_payment_cash_details");
    }

    /**
     * [isFormDataValid] to check user enter valid phone number
     * @return true if the entered phone number is non-empty and matches the phone number pattern
     */
    private boolean isFormDataValid() {
        // An empty field fails before the pattern runs; matches() requires the whole text to fit
        // the pattern, not just a part of it.
        boolean isValid = !etPhoneNumber.getText().toString().isEmpty() && Const.phoneNumberPattern.matcher(etPhoneNumber.getText().toString()).matches();
        if (!isValid) {
            // The snackbar is shown only while resumed and with a view; otherwise the method just
            // returns false.
            if (isResumed() && getView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_enter_valid_phone_number), Snackbar.LENGTH_SHORT);
        }
        return isValid;
    }

    /**
     * [enterPhoneNumber] handles the enter phone button click.
     */
    @OnClick(R.id.btn_enter_phone)
    public void enterPhoneNumber() {
        if (isFormDataValid()) {
            // Without a network the dialog stays open with the typed number kept, so the user can
            // retry.
            if (!RiderUtils.isNetworkConnected(getContext())) {
                ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
                return;
            } else {
                Intent intent = new Intent();
                intent.putExtra(ARGUMENT_PHONE_NUMBER, etPhoneNumber.getText().toString());
                if (getTargetFragment() != null)
                    getTargetFragment().onActivityResult(getTargetRequestCode(), getTargetRequestCode(), intent);
                // The dialog is dismissed even when there is no target fragment, and in that case
                // the number is dropped.
                dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
