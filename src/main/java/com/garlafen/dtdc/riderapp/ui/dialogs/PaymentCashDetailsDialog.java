/*
 * Shows a dialog for entering or editing a cash payment amount and reports the result over the
 * default EventBus. newInstance packs the existing payment, the amount still due and the self flag
 * into fragment arguments, and onCreate reads them back. onViewCreated binds the views and
 * prefills the amount field. Pressing add runs isFormDataValid and, on success, posts a
 * PaymentModeEvent carrying a new cash PaymentMode before dismissing; cancel only dismisses. The
 * bindings made in onViewCreated are released in onDestroyView, so the click handlers work only
 * while the view exists.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.events.PaymentModeEvent;
import com.garlafen.dtdc.riderapp.models.PaymentMode;
import com.garlafen.dtdc.riderapp.prod.R;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import org.greenrobot.eventbus.EventBus;

public class PaymentCashDetailsDialog extends DialogFragment {
    /**
     * Holds the binding made in onViewCreated; onDestroyView releases it.
     */
    private Unbinder unbinder;

    @BindView(R.id.etEnterCashAmount)
    EditText etEnterCashAmount;

    /**
     * Non-null only when editing an existing payment row; it decides the EDITED event type, the
     * prefilled amount and which limit rule validation applies.
     */
    private PaymentMode paymentMode;
    /**
     * Amount still due, used as the prefill when adding and as the upper limit; for an edited row
     * the limit becomes the row's amount plus this value.
     */
    private double amountLeft;
    /**
     * When true, the upper-limit checks in isFormDataValid are skipped, so any numeric amount
     * passes.
     */
    private boolean isSelf;

    public PaymentCashDetailsDialog() {
    }

    /**
     * Stores the inputs as arguments so they survive fragment recreation; a null payment mode
     * leaves its key absent, which onCreate reads back as null, so the dialog opens in add mode.
     */
    public static PaymentCashDetailsDialog newInstance(PaymentMode paymentMode, double amountLeft, boolean isSelf) {
        PaymentCashDetailsDialog paymentCashDetailsDialog = new PaymentCashDetailsDialog();
        Bundle arguments = new Bundle();
        arguments.putDouble("payment_amount_left", amountLeft);
        arguments.putBoolean("payment_is_self", isSelf);

        if (paymentMode != null) {
            arguments.putSerializable(PaymentMode.class.getSimpleName(), paymentMode);
        }
        paymentCashDetailsDialog.setArguments(arguments);
        return paymentCashDetailsDialog;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: no payment mode, zero left and not
        // self.
        Bundle bundle = getArguments();
        if (bundle != null) {
            paymentMode = (PaymentMode) bundle.getSerializable(PaymentMode.class.getSimpleName());
            amountLeft = bundle.getDouble("payment_amount_left");
            isSelf = bundle.getBoolean("payment_is_self");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.garlafen.dtdc.riderapp.R.layout.dialog_fragment_cash_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must run before setupAmountEditText, which writes to the bound field.
        unbinder = ButterKnife.bind(this, view);

        setupAmountEditText();
    }

    private void setupAmountEditText() {
        // Prefills the row's own amount when editing, else the remaining amount, e.g. 250.0 shows
        // as "250.0".
        etEnterCashAmount.setText(String.valueOf(paymentMode != null ? paymentMode.getAmount() : amountLeft));
        // Whether the amount may be changed, defaulting to allowed when the preference was never
        // written; the flag is handed to toggleState for the field.
        boolean allowFieldEdit = RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true);
        ViewExtentionsKt.toggleState(etEnterCashAmount, allowFieldEdit);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside the dialog does not close it, so an entry is not lost by accident; the
        // back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void show(FragmentManager fManager) {
        FragmentTransaction transaction = fManager.beginTransaction();
        // Removing a dialog already shown under the same tag, in the same transaction, keeps
        // repeated calls from stacking copies; the back stack entry lets back pop it, and
        // show(transaction, tag) commits the transaction.
        Fragment fragmentByTag = fManager.findFragmentByTag("fragment_payment_cash_details");
        if (fragmentByTag != null) {
            transaction.remove(fragmentByTag);
        }
        transaction.addToBackStack(null);
        show(transaction, "fragment_payment_cash_details");
    }

    /**
     * Returns false and shows a snackbar on the first failed rule. A non-numeric entry is treated
     * like an empty one.
     */
    private boolean isFormDataValid() {
        // Runs first, so the Double.valueOf calls further down only see text that passed
        // RiderUtils.isNumber.
        if (etEnterCashAmount.getText().toString().isEmpty() || !RiderUtils.isNumber(etEnterCashAmount.getText().toString())) {
            if (getView() != null && getView().getRootView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(com.garlafen.dtdc.riderapp.R.string.validation_payment_cash_empty_amount), Snackbar.LENGTH_SHORT);
            return false;
        } else if (paymentMode != null) {
            Log.e("hello", "payment mode is " + paymentMode.toString());
            // Editing: the check fails only when the entry exceeds both the row's amount and that
            // amount plus amountLeft, and not for self. E.g. row 100.0 with 50.0 left: 140 passes,
            // 160 fails and the message ends with " 100.0".
            if (Double.valueOf(etEnterCashAmount.getText().toString()) > paymentMode.getAmount() &&
                    Double.valueOf(etEnterCashAmount.getText().toString()) > (paymentMode.getAmount() + amountLeft) && !isSelf) {
                if (getView() != null && getView().getRootView() != null)
                    RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(com.garlafen.dtdc.riderapp.R.string.validation_payment_extra_amount_entered) + " " + paymentMode.getAmount(), Snackbar.LENGTH_SHORT);
                return false;
            }
        } else {
            // Adding: e.g. with 250.0 left, entering 300 fails and the message ends with " 250.0",
            // while 250 passes; isSelf bypasses this limit.
            if (Double.valueOf(etEnterCashAmount.getText().toString()) > amountLeft && !isSelf) {
                if (getView() != null && getView().getRootView() != null)
                    RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(com.garlafen.dtdc.riderapp.R.string.validation_payment_extra_amount_entered) + " " + amountLeft, Snackbar.LENGTH_SHORT);
                return false;
            }
        }
        return true;
    }

    @OnClick(com.garlafen.dtdc.riderapp.R.id.btCancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(com.garlafen.dtdc.riderapp.R.id.btAdd)
    public void onAddClick() {
        if (isFormDataValid()) {
            // With no subscriber nothing is posted, yet the dialog still closes after valid input.
            if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent.class)) {
                int type;
                if (paymentMode != null) {
                    type = PaymentModeEvent.EVENT_TYPE_EDITED;
                } else {
                    type = PaymentModeEvent.EVENT_TYPE_ADD;
                }
                // Posts a fresh cash PaymentMode built from the entered amount, not the edited
                // instance; the receiver tells add from edit by the type.
                EventBus.getDefault().post(new PaymentModeEvent(type, new PaymentMode("cash", Double.valueOf(etEnterCashAmount.getText().toString()))));
            }
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Null when no binding was made; unbinding drops the bound view and click listeners so
        // they are not kept after the view is gone.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
