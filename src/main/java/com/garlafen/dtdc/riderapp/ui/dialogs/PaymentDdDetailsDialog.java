/*
 * Collects the details of a DD payment (amount, DD number, date, bank and in-favour-of name) and
 * posts them on the default EventBus as a PaymentModeEvent. A caller builds it through
 * newInstance, and onCreate reads those arguments back; onViewCreated binds the views, fills the
 * in-favour-of field and runs init, which fills the bank spinner and copies in an existing payment
 * when one was passed. The date and bank fields are set by the picker and spinner callbacks and
 * are read later by isFormDataValid and onAddClick. Passing a payment turns the dialog into an
 * edit: the form is prefilled, the amount ceiling changes and the event type becomes EDITED.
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

/**
 * Implements OnDateSetListener so that the picker built in init reports the chosen day back to
 * onDateSet.
 */
public class PaymentDdDetailsDialog extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    // The dialog reaches its host under this name; null once detached.
    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * ButterKnife fills these five view fields in onViewCreated; they are null before that and
     * again after onDestroyView unbinds.
     */
    @BindView(R.id.spinnerBankName)
    Spinner spinnerBankName;
    @BindView(R.id.etEnterDDAmount)
    EditText etEnterDDAmount;
    @BindView(R.id.etEnterDDNumber)
    EditText etEnterDDNumber;
    @BindView(R.id.tvDdDate)
    TextView tvDdDate;
    @BindView(R.id.etEnterFavourOfName)
    EditText etEnterFavourOfName;

    private ArrayAdapter<String> bankListAdapter;
    /**
     * Non-null only when an existing payment is being edited; it switches init to prefilling,
     * validation to the edit ceiling and the posted event to EDITED.
     */
    private PaymentMode paymentMode;
    /**
     * Set from the edited payment or from onDateSet; it must be non-null for the form to pass
     * validation.
     */
    private Date date;
    /**
     * The bank picked in the spinner, or null while the hint row at position 0 is selected.
     */
    private Bank bank;
    /**
     * Built in init on every path and opened by tapping the date text.
     */
    private DatePickerDialog datePickerDialog;
    private Unbinder unbinder;
    /**
     * The balance still to collect, used as the amount ceiling unless isSelf is true.
     */
    private double amountLeft;
    private boolean isSelf;
    private String serviceType;
    /**
     * A name supplied by the caller; when non-empty it takes precedence over the stored
     * in_favour_of preference.
     */
    private String favourOf;

    /**
     * The arguments go through a Bundle so that they survive re-creation of the fragment; the
     * payment is stored under its class's simple name only when it is non-null, so onCreate reads
     * back null for a new entry.
     */
    public static PaymentDdDetailsDialog newInstance(PaymentMode paymentMode,
                                                     double amountLeft,
                                                     boolean isSelf,
                                                     String serviceType,
                                                     String name) {
        PaymentDdDetailsDialog f = new PaymentDdDetailsDialog();
        Bundle args = new Bundle();
        args.putDouble("payment_amount_left", amountLeft);
        args.putBoolean("payment_is_self", isSelf);
        args.putString("service_type",serviceType);
        args.putString("cod_favour_of",name);
        if (paymentMode != null)
            args.putSerializable(PaymentMode.class.getSimpleName(), paymentMode);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments bundle every field keeps its default: a null payment, a zero balance
        // and isSelf false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            paymentMode = (PaymentMode) bundle.getSerializable(PaymentMode.class.getSimpleName());
            amountLeft =bundle.getDouble("payment_amount_left");
            isSelf =bundle.getBoolean("payment_is_self");
            serviceType = bundle.getString("service_type");
            favourOf = bundle.getString("cod_favour_of");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attach set to false; DialogFragment places this view into the dialog
        // itself.
        return inflater.inflate(R.layout.dialog_fragment_dd_details, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen first, because both handleFavorOf and init write to the bound
        // views.
        unbinder = ButterKnife.bind(this, view);

        handleFavorOf();

        init();
    }

    /**
     * Picks the in-favour-of text from one of three cases. A caller name is shown and left
     * editable unless the auto-populate preference locks it. Failing that, a non-empty
     * in_favour_of preference is shown and locked. Otherwise the field stays empty and editable,
     * subject to the same lock. For example, an empty favourOf with the preference set shows the
     * preference text with the field disabled.
     */
    private void handleFavorOf() {
        if (favourOf != null && !favourOf.equals("")){
            etEnterFavourOfName.setText(favourOf);
            etEnterFavourOfName.setEnabled(true);
            checkEnabledForDtdc();
        }
        else if(!RiderUtils.getSharedPrefs(getContext()).getString("in_favour_of", "").equals("")) {
            etEnterFavourOfName.setEnabled(false);
            etEnterFavourOfName.setText(RiderUtils.getSharedPrefs(getContext()).getString("in_favour_of", ""));
        }else {
            etEnterFavourOfName.setEnabled(true);
            checkEnabledForDtdc();
        }

    }

    /**
     * Only ever disables the field, and only when the boolean preference is true; it never
     * re-enables it, so callers enable the field before calling it.
     */
    private void checkEnabledForDtdc() {
        if (RiderUtils.getSharedPrefs(getContext()).getBoolean("auto_populate_in _favor_of", false)) {
            etEnterFavourOfName.setEnabled(false);
        }
    }

    /**
     * The empty RelativeLayout only gives the dialog a content view; DialogFragment then sets the
     * view from onCreateView as its content. The window is left without a title, with a
     * transparent background, full width and content height.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final RelativeLayout root = new RelativeLayout(getLifecycleActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // An outside tap cannot dismiss the dialog, so the entered details are not lost that way.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Fills the bank spinner with a hint row followed by the bank names, sets the amount, prefills
     * from an edited payment, and makes sure a date picker exists with its maximum date capped at
     * one hour past now.
     */
    public void init() {

        final List<Bank> bankList = RiderUtils.loadBanksSeedData(getContext());
        List<String> bankNameList = new ArrayList<>();

        // Sorts the loaded list in place, so bankList and bankNameList share the order that the
        // spinner's position-minus-one lookup relies on.
        Collections.sort(bankList, new Comparator<Bank>() {
            @Override
            public int compare(Bank lhs, Bank rhs) {
                return lhs.getBankName().compareToIgnoreCase(rhs.getBankName());
            }
        });
        if (bankList != null) {
            for (Bank bank : bankList) {
                if (bank != null && bank.getBankName() != null) {
                    bankNameList.add(bank.getBankName());
                }
            }
        }
        // Inserting the hint at index 0 shifts every bank name one place along.
        bankNameList.add(0, getResources().getString(R.string.payment_details_select_bank));
        bankListAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_bank_list_item, bankNameList);
        spinnerBankName.setAdapter(bankListAdapter);
        spinnerBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "select bank" hint
                if (position <= 0 || bankList == null) {
                    bank = null;
                    return;
                }
                // For example, position 3 selects bankList element 2, which is the third name
                // after the hint.
                bank = bankList.get(position - 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        setupAmountEditText();

        if (paymentMode != null) {
            date = paymentMode.getDate();
            if (date != null) {
                Calendar calendar = GregorianCalendar.getInstance();
                calendar.setTime(date);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                // Calendar months are zero-based, so month index 2 is shown as 3, giving the
                // d/m/yyyy text that onDateSet also writes.
                tvDdDate.setText(day + "/" + (month + 1) + "/" + year);
                datePickerDialog = RiderUtils.getDatePickerDialog(getContext(), day, month, year, this);
                // The maximum date is now plus 3,600,000 ms (one hour), so the picker offers no
                // later day.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000 * 60 * 60 * 1);
            }

            if (paymentMode.getCheckNumber() != null) {
                etEnterDDNumber.setText(paymentMode.getCheckNumber());
            }

            if (paymentMode.getFavorOf() != null) {
                etEnterFavourOfName.setText(paymentMode.getFavorOf());
            }

            // searchIndex runs over the hint-prefixed name list, so a found index is already a
            // spinner position and the matching bankList index is one less; a result of -1 leaves
            // the bank unset.
            int bankIndex = RiderUtils.searchIndex(bankNameList, paymentMode.getBankName());
            if (bankIndex != -1 && bankList != null) {
                spinnerBankName.setSelection(bankIndex);
                bank = bankList.get(bankIndex - 1);
            }
        }

        // For a new payment, or an edit with no date, the picker opens on RiderUtils' default date
        // with the same one-hour cap; onDdDateClick depends on this field being non-null.
        if (datePickerDialog == null) {
            datePickerDialog = RiderUtils.getDatePickerDialog(getContext(), this);
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000 * 60 * 60 * 1);
        }
    }

    private void setupAmountEditText() {
        // The amount defaults to the stored amount when editing, else the remaining balance, for
        // example 1500.0 shows as "1500.0";
        // whether it is editable depends on the allow_cash_edit preference, true by default.
        etEnterDDAmount.setText(String.valueOf(paymentMode != null ? paymentMode.getAmount() : amountLeft));
        boolean state = RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true);
        ViewExtentionsKt.toggleState(etEnterDDAmount, state);
    }

    /**
     * Removes any dialog already shown under the same tag within the same transaction and adds the
     * transaction to the back stack so that Back pops it; show(ft, tag) commits it.
     */
    public void show(FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("fragment_payment_dd_details");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        show(ft, "fragment_payment_dd_details");
    }

    /**
     * Checks the amount, the amount ceiling, the DD number, the date, the bank and the
     * in-favour-of name, in that order. The first failure shows its message in a short snackbar
     * and returns false, so only one error appears at a time. When the view is gone the snackbar
     * is skipped, but false is still returned.
     */
    private boolean isFormDataValid() {
        if (etEnterDDAmount.getText().toString().isEmpty() || !RiderUtils.isNumber(etEnterDDAmount.getText().toString())) {
            if (getView() != null && getView().getRootView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_dd_empty_amount), Snackbar.LENGTH_SHORT);
            return false;
        }

        if (paymentMode != null) {
            // When editing, the amount may go up to the old amount plus the balance left, for
            // example 500 + 1000 = 1500; isSelf skips this ceiling. Non-numeric text is
            // rejected above.
            if (Double.valueOf(etEnterDDAmount.getText().toString()) > paymentMode.getAmount () &&
                    Double.valueOf(etEnterDDAmount.getText().toString()) > paymentMode.getAmount () + amountLeft && !isSelf) {
                if (getView() != null && getView().getRootView() != null)
                    RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_extra_amount_entered) + " " +paymentMode.getAmount(), Snackbar.LENGTH_SHORT);
                return false;
            }
        } else {
            // For a new entry the amount may not exceed amountLeft unless isSelf is true; for
            // example, 1200 against 1000 left fails, and the message ends with 1000.0.
            if (Double.valueOf(etEnterDDAmount.getText().toString()) > amountLeft && !isSelf) {
                if (getView() != null && getView().getRootView() != null)
                    RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_extra_amount_entered) + " " +amountLeft, Snackbar.LENGTH_SHORT);
                return false;
            }
        }

        if (etEnterDDNumber.getText().toString().isEmpty()) {
            if (getView() != null && getView().getRootView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_dd_number), Snackbar.LENGTH_SHORT);
            return false;
        }

        // The date comes only from the picker or from the edited payment; the date text itself is
        // not editable input.
        if (date == null) {
            if (getView() != null && getView().getRootView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_dd_empty_date), Snackbar.LENGTH_SHORT);
            return false;
        }

        if (bank == null) {
            if (getView() != null && getView().getRootView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_dd_empty_bank), Snackbar.LENGTH_SHORT);
            return false;
        }

        if (etEnterFavourOfName.getText().toString().isEmpty()) {
            if (getView() != null && getView().getRootView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_dd_empty_favor_of), Snackbar.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The date is built at midnight local time from the zero-based month the picker passes, so
        // it carries no time of day.
        date = new GregorianCalendar(year, month, dayOfMonth).getTime();
        tvDdDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
    }

    @OnClick(R.id.tvDdDate)
    public void onDdDateClick() {
        // init creates the picker on every path, so it exists once the view has been set up.
        datePickerDialog.show();
    }

    @OnClick(R.id.btCancel)
    public void onCancelClick() {
        dismiss();
    }

    /**
     * Posts the event only when some subscriber for PaymentModeEvent is registered, yet still
     * dismisses after valid input. The event is EDITED when a payment was passed in and ADD
     * otherwise, and it carries a new PaymentMode of type "dd". The bank is non-null at this point
     * because validation passed.
     */
    @OnClick(R.id.btAdd)
    public void onAddClick() {
        if (isFormDataValid()) {
            if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent.class)) {
                int paymentModeEventType = paymentMode != null ? PaymentModeEvent.EVENT_TYPE_EDITED : PaymentModeEvent.EVENT_TYPE_ADD;
                EventBus.getDefault().post(new PaymentModeEvent(paymentModeEventType,
                        new PaymentMode("dd",
                                Double.valueOf(etEnterDDAmount.getText().toString()),
                                date,
                                bank.getBankName(),
                                etEnterFavourOfName.getText().toString(),
                                etEnterDDNumber.getText().toString())));
            }
            dismiss();
        }
    }

    /**
     * Unbinding clears the bound view fields; the null check covers a view that was never bound.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

}
