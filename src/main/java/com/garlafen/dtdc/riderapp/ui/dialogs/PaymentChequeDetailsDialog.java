/*
 * Shows a dialog for entering or editing a cheque payment (amount, cheque number, date, bank and
 * favour-of name) and reports it over the default EventBus. newInstance packs the existing
 * payment, amount due, self flag, service type and favour-of text into arguments that onCreate
 * restores. onViewCreated binds the views and then runs handleFavorOf, setupAmountEditText and
 * init in that order, so a favour-of name stored on an edited row overwrites whatever
 * handleFavorOf filled in. The spinner listener and onDateSet keep the bank and date fields
 * current, and onAddClick validates every field before posting a PaymentModeEvent and dismissing.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.events.PaymentModeEvent;
import com.garlafen.dtdc.riderapp.models.Bank;
import com.garlafen.dtdc.riderapp.models.PaymentMode;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaymentChequeDetailsDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    // The dialog reaches its host under this name; null once detached.
    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
    private Unbinder unbinder;

    @BindView(R.id.spinnerBankName)
    Spinner spinnerBankName;
    @BindView(R.id.etEnterChequeAmount)
    EditText etEnterChequeAmount;
    @BindView(R.id.etEnterCheckNumber)
    EditText etEnterCheckNumber;
    @BindView(R.id.tvChequeDate)
    TextView tvChequeDate;
    @BindView(R.id.etEnterFavourOfName)
    EditText etEnterFavourOfName;

    /**
     * Non-null when editing an existing row; it selects the EDITED event type, lets init prefill
     * every field and changes the amount limit in isFormDataValid.
     */
    private PaymentMode paymentMode;
    private double amountLeft;
    /**
     * When true, isFormDataValid skips the upper amount limit.
     */
    private boolean isSelf;

    private ArrayAdapter<String> bankListAdapter;
    /**
     * Set from the edited row in init or by onDateSet; while null, validation fails.
     */
    private Date date;
    /**
     * Bank picked in the spinner, null while the first entry is selected; validation requires it
     * and onAddClick reads its name.
     */
    private Bank bank;

    /**
     * Built in init, opening on the edited row's date when there is one.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * A non-empty favourOf takes precedence over the stored preference in handleFavorOf.
     */
    private String serviceType, favourOf;

    public PaymentChequeDetailsDialog() {
    }

    /**
     * Arguments survive fragment recreation; a null payment mode leaves its key absent and the
     * dialog opens in add mode.
     */
    public static PaymentChequeDetailsDialog newInstance(PaymentMode paymentMode, double amountLeft, boolean isSelf, String serviceType, String favourOf) {
        PaymentChequeDetailsDialog paymentChequeDetailsDialog = new PaymentChequeDetailsDialog();
        Bundle arguments = new Bundle();
        arguments.putDouble("payment_amount_left", amountLeft);
        arguments.putBoolean("payment_is_self", isSelf);
        arguments.putString("service_type", serviceType);
        arguments.putString("cod_favour_of", favourOf);

        if (paymentMode != null) {
            arguments.putSerializable(PaymentMode.class.getSimpleName(), paymentMode);
        }

        paymentChequeDetailsDialog.setArguments(arguments);
        return paymentChequeDetailsDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            paymentMode = (PaymentMode) bundle.getSerializable(PaymentMode.class.getSimpleName());
            amountLeft = bundle.getDouble("payment_amount_left");
            isSelf = bundle.getBoolean("payment_is_self");
            serviceType = bundle.getString("service_type");
            favourOf = bundle.getString("cod_favour_of");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_cheque_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because the three calls below write to the bound views.
        unbinder = ButterKnife.bind(this, view);
        handleFavorOf();
        setupAmountEditText();
        init();
    }

    private void setupAmountEditText() {
        etEnterChequeAmount.setText(String.valueOf(paymentMode != null ? paymentMode.getAmount() : amountLeft));
        // Same preference key as the cash dialog, so one setting governs whether either amount can
        // be edited; it defaults to editable.
        boolean allowFieldEdit = RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true);
        ViewExtentionsKt.toggleState(etEnterChequeAmount, allowFieldEdit);

    }

    /**
     * Picks the favour-of text by priority. A non-empty argument fills the field and leaves it
     * editable unless checkEnabledForDtdc locks it. Otherwise a non-empty stored "in_favour_of"
     * preference fills the field and locks it. Otherwise the field stays empty and editable, again
     * subject to the lock.
     */
    private void handleFavorOf() {
        if ((favourOf != null && !favourOf.equals(""))) {
            etEnterFavourOfName.setText(favourOf);
            etEnterFavourOfName.setEnabled(true);
            checkEnabledForDtdc();
        } else {
            String favorOfNew = RiderUtils.getSharedPrefs(getContext()).getString("in_favour_of", "");
            if (!favorOfNew.equals("")) {
                etEnterFavourOfName.setEnabled(false);
                etEnterFavourOfName.setText(RiderUtils.getSharedPrefs(getContext()).getString("in_favour_of", ""));
            } else {
                etEnterFavourOfName.setEnabled(true);
                checkEnabledForDtdc();
            }
        }
    }


    /**
     * Can only disable the field, never re-enable it; the preference defaults to false, leaving
     * the field as the caller set it.
     */
    private void checkEnabledForDtdc() {
        boolean lockFavourOfName = RiderUtils.getSharedPrefs(getContext()).getBoolean("auto_populate_in _favor_of", false);
        if (lockFavourOfName) {
            etEnterFavourOfName.setEnabled(false);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Builds a plain untitled dialog with an empty full-width layout as initial content;
        // DialogFragment then sets the view from onCreateView as the dialog's content.
        RelativeLayout layout = new RelativeLayout(getLifecycleActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the inflated layout's own background
            // visible, and setLayout stretches the window to full width with height fitted to its
            // content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        }
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void init() {
        final List<Bank> bankList = RiderUtils.loadBanksSeedData(getContext());
        List<String> bankListStringArray = new ArrayList<>();
        // Sorted by name ignoring case, so "axis" comes before "Bank"; the spinner lists names in
        // this same order.
        Collections.sort(bankList, new Comparator<Bank>() {
            @Override
            public int compare(Bank o1, Bank o2) {
                return o1.getBankName().compareToIgnoreCase(o2.getBankName());
            }
        });

        // Names are copied in sorted order, so spinner position p maps to bankList index p - 1;
        // that alignment holds only while the loop skips no entry.
        if (bankList != null) {
            for (Bank bank : bankList) {
                if (bank != null && bank.getBankName() != null)
                    bankListStringArray.add(bank.getBankName());
            }
        }

        // Inserting the prompt at index 0 is what puts every bank one position above its bankList
        // index.
        bankListStringArray.add(0, getResources().getString(R.string.payment_details_select_bank));
        bankListAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_bank_list_item, bankListStringArray);
        spinnerBankName.setAdapter(bankListAdapter);

        spinnerBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // position 0 is the "select bank" placeholder
                if (position > 0 && bankList != null) {
                    bank = bankList.get(position - 1);
                } else {
                    bank = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Edit mode restores the date, cheque number, favour-of and bank from the row; because
        // this runs after handleFavorOf, a stored favour-of replaces the text set there.
        if (paymentMode != null) {
            date = paymentMode.getDate();
            if (date != null) {
                Calendar calendar = GregorianCalendar.getInstance();
                calendar.setTime(date);

                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);

                // Calendar months count from zero, hence the + 1: month index 2 shows as 3. The
                // same day, month and year open the picker on the stored date.
                tvChequeDate.setText(day + "/" + (month + 1) + "/" + year);
                datePickerDialog = RiderUtils.getDatePickerDialog(getContext(), day, month, year, this);
            }
            if (paymentMode.getCheckNumber() != null)
                etEnterCheckNumber.setText(paymentMode.getCheckNumber());
            if (paymentMode.getFavorOf() != null)
                etEnterFavourOfName.setText(paymentMode.getFavorOf());

            // searchIndex looks in the list that includes the prompt, so a match at position n
            // maps to bankList index n - 1; a result of -1 skips the preselection and leaves bank
            // to the spinner listener.
            int selection = RiderUtils.searchIndex(bankListStringArray, paymentMode.getBankName());
            if (selection != -1 && bankList != null) {
                spinnerBankName.setSelection(selection);
                bank = bankList.get(selection - 1);
            }
        }
        // Adding, or editing a row without a date, gets RiderUtils's default picker here, so
        // onChequeDateClick has a picker once init has run.
        if (datePickerDialog == null) {
            datePickerDialog = RiderUtils.getDatePickerDialog(getContext(), this);
        }
    }

    /**
     * Same remove-then-show pattern as the cash dialog but under its own tag, so neither dialog
     * removes the other.
     */
    public void show(FragmentManager fManager) {
        FragmentTransaction transaction = fManager.beginTransaction();
        Fragment fragmentByTag = fManager.findFragmentByTag("fragment_payment_check_details");
        if (fragmentByTag != null) {
            transaction.remove(fragmentByTag);
        }
        transaction.addToBackStack(null);
        show(transaction, "fragment_payment_check_details");
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a matching snackbar: amount
     * present and numeric, amount within the limit, then cheque number, date, bank and favour-of
     * name. The limit follows the cash dialog: editing a row of 100.0 with 50.0 left accepts 140
     * but rejects 160 unless isSelf.
     */
    private boolean isFormDataValid() {
        // Runs first, so the Double.valueOf parses below only see text that passed
        // RiderUtils.isNumber.
        if (etEnterChequeAmount.getText().toString().isEmpty() || !RiderUtils.isNumber(etEnterChequeAmount.getText().toString())) {
            if (getView() != null && getView().getRootView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_amount), Snackbar.LENGTH_SHORT);
            return false;
        } else if (paymentMode != null) {
            if (Double.valueOf(etEnterChequeAmount.getText().toString()) > paymentMode.getAmount() &&
                    Double.valueOf(etEnterChequeAmount.getText().toString()) > (paymentMode.getAmount() + amountLeft) && !isSelf) {
                if (getView() != null && getView().getRootView() != null)
                    RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_extra_amount_entered) + " " + paymentMode.getAmount(), Snackbar.LENGTH_SHORT);
                return false;
            }
        } else if (Double.valueOf(etEnterChequeAmount.getText().toString()) > amountLeft && !isSelf) {
            if (getView() != null && getView().getRootView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_extra_amount_entered) + " " + amountLeft, Snackbar.LENGTH_SHORT);
            return false;
        }
        // Reached only once the amount passed. The snackbar appears only if a root view is
        // available, but false is returned either way.
        if (etEnterCheckNumber.getText().toString().isEmpty()) {
            if (getView() != null && getView().getRootView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_cheque_number), Snackbar.LENGTH_SHORT);
            return false;
        } else if (date == null) {
            if (getView() != null && getView().getRootView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_date), Snackbar.LENGTH_SHORT);
            return false;
        } else if (bank == null) {
            if (getView() != null && getView().getRootView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_bank), Snackbar.LENGTH_SHORT);
            return false;
        } else if (etEnterFavourOfName.getText().toString().isEmpty()) {
            if (getView() != null && getView().getRootView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_favor_of), Snackbar.LENGTH_SHORT);
            return false;
        }

        return true;

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based like Calendar's, so they pass straight into
        // GregorianCalendar, giving midnight local time of that day; only the label adds one.
        date = new GregorianCalendar(year, month, dayOfMonth).getTime();
        tvChequeDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
    }

    @OnClick(R.id.tvChequeDate)
    public void onChequeDateClick() {
        // init assigns datePickerDialog during onViewCreated, before the dialog can receive a tap.
        datePickerDialog.show();
    }

    @OnClick(R.id.btCancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.btAdd)
    public void onAddClick() {
        if (isFormDataValid()) {
            // With no subscriber the entry is dropped, but the dialog still closes.
            if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent.class)) {
                int type;
                if (paymentMode != null) {
                    type = PaymentModeEvent.EVENT_TYPE_EDITED;
                } else {
                    type = PaymentModeEvent.EVENT_TYPE_ADD;
                }
                // bank is non-null here because isFormDataValid rejects a missing bank. The fresh
                // cheque PaymentMode carries the parsed amount, date, bank name, favour-of text
                // and cheque number.
                EventBus.getDefault().post(new PaymentModeEvent(type, new PaymentMode("cheque", Double.valueOf(etEnterChequeAmount.getText().toString()), date, bank.getBankName(), etEnterFavourOfName.getText().toString(), etEnterCheckNumber.getText().toString())));
            }
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding drops the bound views and their listeners once the view is gone; the null
        // check covers the case where no binding was made.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
