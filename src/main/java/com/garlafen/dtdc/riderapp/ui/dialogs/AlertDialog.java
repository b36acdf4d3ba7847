/*
 * Shows a fixed alert with an icon and a message, and reports back to a target fragment when OK is
 * pressed. newInstance sets the target fragment and request code and puts the result code, icon
 * and message into the arguments. onViewCreated binds the views, fills them from those arguments
 * and wires OK to dismiss and then call the target's onActivityResult. show() swaps out any
 * fragment under its tag in one transaction on the back stack, and the bindings are released in
 * onDestroyView.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;

public class AlertDialog extends DialogFragment {
    private static final String ARGUMENT_RESULT_CODE = "ARGUMENT_RESULT_CODE", ARGUMENT_ICON_RES = "ARGUMENT_ICON_RES",
            ARGUMENT_ALERT_MESSAGE = "ARGUMENT_ALERT_MESSAGE";
    @BindView(R.id.btnAlertOk)
    Button btnAlertOK;
    @BindView(R.id.tvAlertMessage)
    TextView tvAlertMessage;
    @BindView(R.id.tvAlertIcon)
    ImageView imgAlertIcon;
    private Unbinder unbinder;

    /**
     * All three Integer parameters are unboxed by putInt, so passing null for any of them throws a
     * NullPointerException here.
     */
    public static AlertDialog newInstance(Fragment target, Integer requestCode, Integer resultCode, Integer iconRes, String alertMessage) {
        AlertDialog alertDialog = new AlertDialog();
        alertDialog.setTargetFragment(target, requestCode);
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_RESULT_CODE, resultCode);
        args.putInt(ARGUMENT_ICON_RES, iconRes);
        args.putString(ARGUMENT_ALERT_MESSAGE, alertMessage);
        alertDialog.setArguments(args);
        return alertDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_alert, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // These values are always present because newInstance writes every key, so none of the
        // getInt defaults apply.
        final int resultCode = getArguments().getInt(ARGUMENT_RESULT_CODE);
        final int iconRes = getArguments().getInt(ARGUMENT_ICON_RES);
        String alertMessage = getArguments().getString(ARGUMENT_ALERT_MESSAGE);
        tvAlertMessage.setText(alertMessage);
        imgAlertIcon.setImageResource(iconRes);

        btnAlertOK.setOnClickListener(v -> {
            AlertDialog.this.dismiss();
            // The Intent carries no extras; the target tells alerts apart only by the request code
            // and the stored result code.
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, new Intent());
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside does not close the alert, so OK is the way out that delivers a result.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    /**
     * The tag is the same one EnterPhoneNumberDialog uses, so showing either removes the other if
     * it is still attached.
     */
    public void show(FragmentManager fragmentManager) {
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        final Fragment fragment = fragmentManager.findFragmentByTag("fragment_payment_cash_details");
        if (fragment != null) {
            ft.remove(fragment);
        }
        ft.addToBackStack(null);
        super.show(ft, "fragment_payment_cash_details");
    }

    @Override
    public void onDestroyView() {
        // The unbinder is null if the view was never created, so the check avoids a crash on that
        // path.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
