/*
 * Collects the cash-on-delivery or freight-on-delivery payment details for one consignment of the
 * first booking task held in the application's bulk pickup array. Amount bands parsed from the
 * "collection_mode" preference decide which collection modes the spinner offers, and the spinner
 * is rebuilt whenever the amount or the COD/FOD choice changes. Proceed validates the amount, the
 * mode, the invoice value and, for cheque or dd, the in-favour-of name, then attaches the shared
 * VasCodeDetail to the consignment. When cashAmountCheck is set, it starts a background pincode
 * serviceability request. A serviceable result closes the screen and posts two EventBus events.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.EditPickupConsignmentEvent;
import com.garlafen.dtdc.riderapp.events.RemoveFragmentEvent;
import com.garlafen.dtdc.riderapp.models.AllowedMode;
import com.garlafen.dtdc.riderapp.models.BookingConsignment;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.CollectionMode;
import com.garlafen.dtdc.riderapp.models.ConsignmentArray;
import com.garlafen.dtdc.riderapp.models.PaymentModeDetail;
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityPostModel;
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityResponseData;
import com.garlafen.dtdc.riderapp.models.RegexObject;
import com.garlafen.dtdc.riderapp.models.VasCodeDetail;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.widget.HintAdapter;
import com.garlafen.dtdc.riderapp.utils.widget.HintSpinner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the working payment state in fields shared by the spinner callbacks, the text watchers,
 * the click handler and the serviceability task, so those fields must stay consistent across
 * rebuilds.
 */
public class BookingConsignmentPaymentDetailFragment extends RiderFragment {
    /**
     * Key of the mode picked in the collection mode spinner. It is reset to null on every spinner
     * rebuild, and proceed refuses to continue while it is null or empty.
     */
    private String selectedModeOfCollection;
    /**
     * Display name of the picked mode. It decides whether the in-favour-of field is shown and
     * checked. It is not reset on rebuild, but proceed only reads it after a mode was picked from
     * the current list.
     */
    private String selectedModeName;
    /**
     * Set in onAttach and used as the Context for adapters, preferences, the loader and request
     * headers.
     */
    private RiderActivity activity;
    private RiderApplication application;
    private BookingTask bookingTask;
    private BookingConsignment bookingConsignment;
    /**
     * Detail being built for this consignment: spinner callbacks, the favour check and proceed
     * write into it. Its vas code decides whether getCollectionModeList reads the cod or the fod
     * bands.
     */
    private VasCodeDetail vasCodeDetail;
    /**
     * Gates the serviceability request on proceed. It becomes true when an amount is restored or
     * matches a band, and false when no band matches or an FOD amount exceeds 25000.
     */
    private boolean cashAmountCheck;
    /**
     * Holds the literal "Yes" or "No" picked in the paperwork spinner.
     */
    private String isPaperWorkAttached;

    @BindView(R.id.et_cod_amount)
    EditText etCodAmount;
    @BindView(R.id.et_invoice_value)
    EditText etInvoiceValue;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_favour)
    EditText etFavourOf;
    @BindView(R.id.til_cod_amount)
    TextInputLayout tilCodAmount;
    @BindView(R.id.til_invoice_value)
    TextInputLayout tilInvoiceValue;
    @BindView(R.id.til_remark)
    TextInputLayout tilRemark;
    @BindView(R.id.til_favour)
    TextInputLayout tilFavour;
    @BindView(R.id.spinner_collection_mode)
    Spinner spinnerCollectionMode;
    @BindView(R.id.spinner_paperwork)
    Spinner spinnerPaperWork;
    @BindView(R.id.rb_cod)
    RadioButton rbCod;
    @BindView(R.id.rb_fod)
    RadioButton rbFod;
    @BindView(R.id.tv_ref_num)
    TextView tvRefNum;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    private Unbinder unbinder;
    /**
     * Parsed once per view creation. When null, getCollectionModeList returns null for every
     * amount, so typed amounts get the invalid-amount error.
     */
    private CollectionMode collectionMode;

    /**
     * Read from the arguments in onViewCreated. When true, the consignment at editPosition is
     * edited instead of the first one.
     */
    private boolean isFromEditCn = false;
    private int editPosition = 0;

    /**
     * The two argument keys here must match the keys read back in onViewCreated. The position only
     * matters when fromEditCn is true.
     */
    public static BookingConsignmentPaymentDetailFragment newInstance(boolean fromEditCn, int position) {
        BookingConsignmentPaymentDetailFragment fragment = new BookingConsignmentPaymentDetailFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_EDIT_CN", fromEditCn);
        args.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps its fields across configuration changes, which is why
        // onAttach refreshes activity and application on each attach.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_booking_consignment_payment_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Setup runs inside one try, so any exception is logged and reported, and the screen stays
        // partly initialised rather than crashing.
        try {
            super.onViewCreated(view, savedInstanceState);

            // Relies on activity having been set in onAttach. onAttach normally fills application
            // already.
            if (application == null) {
                application = (RiderApplication) activity.getApplication();
            }

            unbinder = ButterKnife.bind(this, view);

            initializeToolbar();

            // Only the first booking task is ever used, here and in the serviceability request.
            bookingTask = application.getBulkPickupArray().getBookingTasks().get(0);

            isFromEditCn = getArguments().getBoolean("FROM_EDIT_CN", false);
            editPosition = getArguments().getInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION");

            if (isFromEditCn) {
                bookingConsignment = bookingTask.getConsignments().get(editPosition);
            } else {
                bookingConsignment = bookingTask.getConsignments().get(0);
            }

            tvRefNum.setText(bookingConsignment.getReference_number());

            // Must come before initializeView, which asks getCollectionModeList for the bands of a
            // saved amount.
            collectionMode = getCollectionModeObject();

            // A fresh detail is made on each view creation. Saved values are only shown in the
            // views and reach this object through the spinner callbacks, the favour check or
            // proceed.
            vasCodeDetail = new VasCodeDetail();

            // setting default vas code to "COD"
            vasCodeDetail.setVasCode("COD");

            // initializing collection mode to default collection mode list for COD
            initializeCollectionModeSpinner(getDefaultCollectionMode(), true);

            // Both spinners are built before initializeView, which may rebuild the collection mode
            // spinner from the saved amount's band.
            initializeSpinner(true);
            initializeView();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Sets the toolbar title and routes the toolbar back button through onBackPressed, so it
     * behaves the same as the system back.
     */
    private void initializeToolbar() {
        try {
            TextView tvTitle = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout ivBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);

            tvTitle.setText(R.string.fragment_booking_consignment_payment_detail_title);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Fixed list of three modes whose name and key are equal. It is used before any amount has
     * picked a band.
     */
    private List<AllowedMode> getDefaultCollectionMode() {
        List<AllowedMode> paymentModeList = new ArrayList<>();

        AllowedMode allowedMode1 = new AllowedMode("cash", "cash");
        AllowedMode allowedMode2 = new AllowedMode("dd", "dd");
        AllowedMode allowedMode3 = new AllowedMode("cheque", "cheque");

        paymentModeList.add(allowedMode1);
        paymentModeList.add(allowedMode2);
        paymentModeList.add(allowedMode3);

        return paymentModeList;
    }

    /**
     * Builds the names and the keys in two parallel lists at the same indexes. A null or empty
     * mode list leaves a spinner with no choices. Every call also drops any earlier pick.
     */
    private void initializeCollectionModeSpinner(final List<AllowedMode> paymentModeList, boolean preselect) {
        // A mode picked from the previous list does not carry over to the new one.
        selectedModeOfCollection = null;

        final List<String> collectionModeArray = new ArrayList<>();

        final List<String> collectionModeKeyArray = new ArrayList<>();

        if (paymentModeList != null && !paymentModeList.isEmpty()) {

            for (AllowedMode modeObject : paymentModeList) {
                collectionModeArray.add(modeObject.getName());
                collectionModeKeyArray.add(modeObject.getValue());
            }
        }

        // The callback uses position as an index into paymentModeList, so the adapter items must
        // stay in that list's order.
        final HintAdapter<String> adapterOfCollectionMode = new HintAdapter<>(activity, getString(R.string.spinner_hint_collection_mode), collectionModeArray);
        adapterOfCollectionMode.setDropDownViewResource(R.layout.spinner_dropdown_item);
        final HintSpinner<String> collectionModeSpinner = new HintSpinner<>(spinnerCollectionMode, adapterOfCollectionMode,
                new HintSpinner.Callback<String>() {
                    @Override
                    public void onItemSelected(int position, String itemAtPosition) {
                        selectedModeOfCollection = paymentModeList.get(position).getValue();
                        selectedModeName = paymentModeList.get(position).getName();
                        // The comparison ignores case, so "Cheque" or "DD" also shows the
                        // in-favour-of field.
                        if (selectedModeName.equalsIgnoreCase("cheque") || selectedModeName.equalsIgnoreCase("dd")) {
                            tilFavour.setVisibility(View.VISIBLE);
                        } else {
                            tilFavour.setVisibility(View.GONE);
                        }

                        if (vasCodeDetail != null) {
                            vasCodeDetail.setModeOfCollection(selectedModeOfCollection);
                        }
                    }
                });

        collectionModeSpinner.init();

        // Preselect restores the saved mode by key. A saved key missing from the new list leaves
        // the hint shown and no mode selected.
        if (preselect) {
            if (bookingConsignment.getVasCodeDetails() != null) {
                if (bookingConsignment.getVasCodeDetails().getModeOfCollection() != null) {

                    // indexOf compares keys exactly and is case-sensitive. A saved "Cash" would
                    // not select a "cash" key.
                    int index = collectionModeKeyArray.indexOf(bookingConsignment.getVasCodeDetails().getModeOfCollection());
                    if (index != -1) {
                        spinnerCollectionMode.setSelection(index);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the paperwork spinner with fixed "Yes" and "No" options. With preselect, it
     * restores the saved answer by exact string match.
     */
    private void initializeSpinner(boolean preselect) {
        final List<String> optionList = new ArrayList<>();
        optionList.add("Yes");
        optionList.add("No");
        final HintAdapter<String> adapterOfPaperWork = new HintAdapter<>(activity, getString(R.string.spinner_hint_paper_work_attached), optionList);
        adapterOfPaperWork.setDropDownViewResource(R.layout.spinner_dropdown_item);
        final HintSpinner<String> paperWorkSpinner = new HintSpinner<>(spinnerPaperWork, adapterOfPaperWork,
                new HintSpinner.Callback<String>() {
                    @Override
                    public void onItemSelected(int position, String itemAtPosition) {
                        isPaperWorkAttached = optionList.get(position);

                        if (vasCodeDetail != null) {
                            vasCodeDetail.setPaperWorkAttached(isPaperWorkAttached);
                        }
                    }
                });

        paperWorkSpinner.init();

        if (preselect) {
            if (bookingConsignment != null) {
                if (bookingConsignment.getVasCodeDetails() != null) {
                    if (bookingConsignment.getVasCodeDetails().getPaperWorkAttached() != null) {

                        int index = optionList.indexOf(bookingConsignment.getVasCodeDetails().getPaperWorkAttached());
                        if (index != -1) {
                            spinnerPaperWork.setSelection(index);
                        }
                    }
                }
            }
        }
    }

    /**
     * Restores the saved payment details into the views, sets the COD/FOD radio, rebuilds the mode
     * spinner for the saved amount and then attaches the text watchers. The texts are filled
     * before the watchers are added, so restoring them does not trigger the band lookup or the
     * favour check.
     */
    private void initializeView() {
        if (bookingConsignment != null) {
            tvRefNum.setText(bookingConsignment.getReference_number());

            // Default hint. It is replaced below when the saved vas code is not COD.
            tilCodAmount.setHint(getString(R.string.cod_amount_hint));

            int position = 0;

            if (bookingConsignment.getVasCodeDetails() != null) {
                // A saved amount of 0 leaves the field empty, so the hint shows instead of "0.0".
                if (bookingConsignment.getVasCodeDetails().getAmount() != 0) {
                    etCodAmount.setText(String.valueOf(bookingConsignment.getVasCodeDetails().getAmount()));
                }

                if (bookingConsignment.getVasCodeDetails().getActualInvoiceValue() != 0) {
                    etInvoiceValue.setText(String.valueOf(bookingConsignment.getVasCodeDetails().getActualInvoiceValue()));
                }

                if (bookingConsignment.getVasCodeDetails().getRemarks() != null && !bookingConsignment.getVasCodeDetails().getRemarks().isEmpty()) {
                    etRemark.setText(bookingConsignment.getVasCodeDetails().getRemarks());
                }

                // Saved details always have a mode of collection. Only cheque and dd save an
                // in-favour-of name, so a card mode has none.
                if (!bookingConsignment.getVasCodeDetails().getModeOfCollection().equalsIgnoreCase("cash")) {
                    if (bookingConsignment.getVasCodeDetails().getInFavourOf() != null && !bookingConsignment.getVasCodeDetails().getInFavourOf().isEmpty()) {
                        etFavourOf.setText(bookingConsignment.getVasCodeDetails().getInFavourOf());
                    }
                }

                // A vas code other than COD is treated as FOD for the radio buttons, the hint, the
                // bands and the detail saved.
                if (bookingConsignment.getVasCodeDetails().getVasCode().equalsIgnoreCase("COD")) {
                    rbCod.setChecked(true);
                    tilCodAmount.setHint(getString(R.string.cod_amount_hint));
                } else {
                    rbFod.setChecked(true);
                    // The shared detail must switch to FOD before the band lookups below, or the
                    // saved amount would be matched against the cod bands.
                    vasCodeDetail.setVasCode("FOD");
                    tilCodAmount.setHint(getString(R.string.fod_amount_hint));
                }

                if (bookingConsignment.getVasCodeDetails().getModeOfCollection() != null) {
                    List<AllowedMode> allowedModeList = getCollectionModeList(bookingConsignment.getVasCodeDetails().getAmount());

                    if (allowedModeList != null) {
                        for (int i = 0; i < allowedModeList.size() - 1; i++) {
                            if (allowedModeList.get(i).getValue().equalsIgnoreCase(bookingConsignment.getVasCodeDetails().getModeOfCollection())) {
                                position = i;
                            }
                        }
                    }
                    spinnerCollectionMode.setSelection(position);
                }

                // Rebuilds the spinner for the saved amount's band and preselects the saved mode
                // key. cashAmountCheck is set here whether or not a band matched.
                if (bookingConsignment.getVasCodeDetails().getAmount() != null) {
                    List<AllowedMode> paymentModeList = getCollectionModeList(bookingConsignment.getVasCodeDetails().getAmount());

                    initializeCollectionModeSpinner(paymentModeList, true);

                    cashAmountCheck = true;
                }
            }
        }
        // Each edit re-reads the amount and rebuilds the collection mode spinner from the matching
        // band. An amount with no band flags the field and blocks the serviceability check via
        // cashAmountCheck. An empty field, or text that is no number yet such as ".", leaves the
        // previous spinner and flag untouched.
        etCodAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field directly. The text is the same as the Editable passed in.
                String amount = etCodAmount.getText().toString();

                if (RiderUtils.isNumber(amount)) {

                    // Example: with cod bands 0–10000 and 10001 upwards, typing "15000" rebuilds
                    // the spinner with the second band's modes and sets the flag to true.
                    List<AllowedMode> paymentModeList = getCollectionModeList(Double.parseDouble(amount));

                    initializeCollectionModeSpinner(paymentModeList, true);

                    if (paymentModeList == null || paymentModeList.isEmpty()) {
                        // The error is set on the EditText itself, unlike proceed, which sets it
                        // on the TextInputLayout.
                        etCodAmount.setError("Invalid amount");
                        cashAmountCheck = false;
                    } else {
                        cashAmountCheck = true;
                    }
                }
            }
        });

        // Validates the name on every edit, even while the field is hidden, so a valid name is
        // stored in vasCodeDetail as it is typed.
        etFavourOf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isBeneficiaryNameValid();
            }
        });
    }

    /**
     * One handler serves proceed and the two radio buttons. Each radio branch may reset the form
     * and rebuild the spinners.
     */
    @OnClick({R.id.bt_proceed, R.id.rb_cod, R.id.rb_fod})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_proceed:
                // Hides the keyboard before validation, so toasts and field errors are visible.
                RiderUtils.hideSoftKeyboard(activity, etRemark);

                // An amount that is not a number sets an error on the layout and stops proceed
                // before anything is stored.
                if (RiderUtils.isNumber(etCodAmount.getText().toString())) {
                    if (tilCodAmount.isErrorEnabled()) {
                        tilCodAmount.setErrorEnabled(false);
                    }
                    // Integer.parseInt below throws on malformed numbers, and onClick has no
                    // catch. The invoice value must therefore be a whole number.
                    vasCodeDetail.setAmount(Double.valueOf(etCodAmount.getText().toString()));
                } else {
                    tilCodAmount.setErrorEnabled(true);
                    tilCodAmount.setError(getString(R.string.err_amount));
                    tilCodAmount.setErrorTextAppearance(R.style.Error);
                    return;
                }

                // Rebuilding the spinner clears the selected mode, so only a mode picked from the
                // current list passes.
                if (selectedModeOfCollection == null || selectedModeOfCollection.isEmpty()) {
                    showToast(R.string.err_mode_of_collection);
                    return;
                }

                // An empty invoice value sets an error and stops proceed. Any text is parsed as an
                // int.
                if (!etInvoiceValue.getText().toString().isEmpty()) {
                    if (tilInvoiceValue.isErrorEnabled()) {
                        tilInvoiceValue.setErrorEnabled(false);
                    }
                    vasCodeDetail.setActualInvoiceValue(Integer.parseInt(etInvoiceValue.getText().toString()));
                } else {
                    tilInvoiceValue.setErrorEnabled(true);
                    tilInvoiceValue.setError(getString(R.string.err_invoice_value));
                    tilInvoiceValue.setErrorTextAppearance(R.style.Error);
                    return;
                }
                // selectedModeName is current here. A non-null selectedModeOfCollection means the
                // callback ran for the current list, and that callback sets both fields.
                boolean inFavourOfCheck = false;
                if (selectedModeName.equalsIgnoreCase("cheque") || selectedModeName.equalsIgnoreCase("dd")) {
                    inFavourOfCheck = true;
                }

                // For cheque or dd, the check also stores the name in vasCodeDetail. Other modes
                // skip it, and a name typed earlier stays in the detail.
                if (inFavourOfCheck) {
                    if (!isBeneficiaryNameValid()) {
                        return;
                    }
                }

                // An empty remark leaves whatever remark the shared detail already holds.
                if (!etRemark.getText().toString().isEmpty()) {
                    vasCodeDetail.setRemarks(etRemark.getText().toString());
                }

                // The detail is attached before the serviceability check, and it stays attached
                // even when the check is skipped or fails.
                bookingConsignment.setVasCodeDetails(vasCodeDetail);

                // Check for Servicibility
                if (cashAmountCheck) {
                    new DoPincodeServiceabilityCheck().execute();
                }
                break;
            // Switching from FOD to COD clears the inputs and resets both spinners. Clicking COD
            // while already COD keeps the inputs and only rebuilds the mode list below.
            case R.id.rb_cod:
                if (vasCodeDetail.getVasCode() != null) {
                    if (!vasCodeDetail.getVasCode().equalsIgnoreCase("COD")) {
                        // selected COD
                        vasCodeDetail.setVasCode("COD");

                        clearViews();

                        // initializing collection mode to default collection mode list for COD
                        initializeCollectionModeSpinner(getDefaultCollectionMode(), false);

                        initializeSpinner(false);
                    }
                }
                tilCodAmount.setHint(getString(R.string.cod_amount_hint));

                String amount = etCodAmount.getText().toString();

                // After a switch the amount was just cleared, so this rebuild runs with the kept
                // amount when COD was already selected. Example: "5000" rebuilds with the cod band
                // holding 5000. The flag is set whether or not a band matched.
                if (RiderUtils.isNumber(amount)) {
                    List<AllowedMode> paymentModeList = getCollectionModeList(Double.parseDouble(amount));
                    initializeCollectionModeSpinner(paymentModeList, true);
                    cashAmountCheck = true;
                }
                break;

            // Mirrors the COD branch but switches the shared detail to FOD, so later band lookups
            // read the fod bands.
            case R.id.rb_fod:
                if (vasCodeDetail.getVasCode() != null) {
                    if (!vasCodeDetail.getVasCode().equalsIgnoreCase("FOD")) {
                        vasCodeDetail.setVasCode("FOD");

                        clearViews();

                        // initializing collection mode to default collection mode list for FOD
                        initializeCollectionModeSpinner(getDefaultCollectionMode(), false);
                        initializeSpinner(false);
                    }
                }
                tilCodAmount.setHint(getString(R.string.fod_amount_hint));

                String amountEntered = etCodAmount.getText().toString();

                if (RiderUtils.isNumber(amountEntered)) {
                    // FOD amounts above 25000 are flagged here without rebuilding the spinner.
                    // Example: "30000" sets the error and clears the flag, while "25000" passes.
                    // The amount watcher does not apply this cap.
                    if (rbFod.isChecked() && Double.parseDouble(etCodAmount.getText().toString()) > 25000) {
                        etCodAmount.setError("Amount can not be greater than 25000");
                        cashAmountCheck = false;
                    } else {
                        List<AllowedMode> paymentModeList = getCollectionModeList(Double.parseDouble(amountEntered));
                        initializeCollectionModeSpinner(paymentModeList, true);
                        cashAmountCheck = true;
                    }
                }
                break;
        }
    }

    /**
     * Returns true and stores the name only when it is non-empty and matches every configured
     * pattern. The pattern lookup runs before the empty test, so an empty name still goes through
     * getFailedRegexForInFavourOf.
     */
    private boolean isBeneficiaryNameValid() {
        String inFavourOf = etFavourOf.getText().toString();
        RegexObject failedRegex = getFailedRegexForInFavourOf(inFavourOf);
        if (inFavourOf.isEmpty()) {
            tilFavour.setErrorEnabled(true);
            tilFavour.setError(getString(R.string.favour_error));
            tilFavour.setErrorTextAppearance(R.style.Error);
            return false;
        } else if (failedRegex != null) {
            tilFavour.setErrorEnabled(true);
            tilFavour.setError(failedRegex.getErrorMessage());
            tilFavour.setErrorTextAppearance(R.style.Error);
            return false;
        } else {
            if (tilFavour.isErrorEnabled()) {
                tilFavour.setErrorEnabled(false);
            }
            vasCodeDetail.setInFavourOf(inFavourOf);
            return true;
        }
    }

    /**
     * Reads a JSON list of patterns from preferences and returns the first one the whole name
     * fails to match, using String.matches. Returns null when all patterns match or the list is
     * empty. Example: with the pattern "[A-Za-z ]+", the name "A1" returns that pattern's object.
     */
    private RegexObject getFailedRegexForInFavourOf(String inFavourOf) {
        String regexJson = RiderUtils.getSharedPrefs(activity).getString("COD_FOD_IN_FOVOUR_OF_REGEX_LIST", "[]");

        // The default "[]" parses to an empty list, so with no stored patterns every non-empty
        // name passes.
        if (!regexJson.isEmpty()) {
            List<RegexObject> regexArrayList = new Gson().fromJson(regexJson.toString(), new TypeToken<List<RegexObject>>() {
            }.getType());

            if (regexArrayList != null) {
                for (RegexObject object : regexArrayList) {
                    if (!inFavourOf.matches(object.getRegex())) {
                        return object;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Picks the cod or fod band list by the shared vas code and returns the allowed modes of the
     * first band whose range holds the amount. Returns null when nothing matches. Example: bands
     * 0–10000 and 10001 with no max: 10000 gives the first band, 15000 the second, and 10000.5
     * none.
     */
    private List<AllowedMode> getCollectionModeList(double amount) {
        try {
            List<PaymentModeDetail> codCollectionModeList = new ArrayList<>();
            // A vas code that is neither COD nor FOD leaves the empty list, so the result is null.
            if (collectionMode != null) {
                if (vasCodeDetail.getVasCode().equalsIgnoreCase("COD")) {
                    codCollectionModeList = collectionMode.getCod();
                } else if (vasCodeDetail.getVasCode().equalsIgnoreCase("FOD")) {
                    codCollectionModeList = collectionMode.getFod();
                }

                for (PaymentModeDetail paymentModeDetail : codCollectionModeList) {
                    if (paymentModeDetail.getMaxAmount() != null) {
                        // Both bounds are inclusive, so an amount on a shared boundary goes to the
                        // earlier band in the list.
                        if (amount >= paymentModeDetail.getMinAmount() && amount <= paymentModeDetail.getMaxAmount()) {
                            return paymentModeDetail.getAllowedModes();
                        }
                    } else {
                        if (amount >= paymentModeDetail.getMinAmount()) {
                            return paymentModeDetail.getAllowedModes();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empties the inputs and resets both spinners. Clearing the favour field runs its watcher,
     * which flags the empty name.
     */
    private void clearViews() {
        etCodAmount.setText("");
        etInvoiceValue.setText("");
        etFavourOf.setText("");
        etRemark.setText("");

        // Preselect restores the saved consignment's mode and paperwork when their keys exist in
        // the default list. The radio handlers then rebuild both spinners again without preselect.
        initializeCollectionModeSpinner(getDefaultCollectionMode(), true);
        initializeSpinner(true);
    }

    /**
     * Returns null when the preference is empty. A parse failure is reported and also returns
     * null.
     */
    private CollectionMode getCollectionModeObject() {
        try {
            String collectionModeJSONObject = RiderUtils.getSharedPrefs(activity).getString("collection_mode", "");

            if (collectionModeJSONObject != null && !collectionModeJSONObject.isEmpty()) {
                return new Gson().fromJson(collectionModeJSONObject, new TypeToken<CollectionMode>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

//  Action Bar Clicks
//  ....................................................................................................................

    @Override
    public String onBackPressed() {
        // While visible, the fragment removes itself and returns its title to the caller.
        // Otherwise the RiderFragment default applies.
        if (isVisible()) {
            removeSelf(activity, this);
            return getString(R.string.fragment_booking_consignment_payment_detail_title);
        }
        return super.onBackPressed();
    }

//  LifeCycle
//  ....................................................................................................................

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RiderActivity) {
            // With the retained instance, each attach refreshes the activity and the
            // application.
            activity = (RiderActivity) context;
            application = (RiderApplication) activity.getApplication();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding drops the bound views. The retained instance binds fresh ones in the next
        // onViewCreated.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    // Check for Servicibility
//  ------------------------------------------------------------------
    private class DoPincodeServiceabilityCheck extends AsyncTask<Void, Void, retrofit2.Response<PincodeServiceabilityResponseData>> {

        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                // A detached or hidden fragment skips the loader. doInBackground then returns
                // null, and onPostExecute removes the loader and exits.
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(activity);
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected retrofit2.Response<PincodeServiceabilityResponseData> doInBackground(Void... voids) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    return null;
                }
                // Without a connection, isOnline stays false and the method falls through to
                // return null.
                if (RiderUtils.isNetworkConnected(getLifecycleActivity())) {
                    isOnline = true;
                }
                if (isOnline) {
                    PincodeServiceabilityPostModel pincodeServiceabilityPostModel = new PincodeServiceabilityPostModel();

                    List<ConsignmentArray> consignments = new ArrayList<>();

                    ConsignmentArray consignmentArray = new ConsignmentArray();
                    // The request carries only this consignment together with the first task's id,
                    // customer category and customer type.
                    consignmentArray.setDestinationPincode(bookingConsignment.getDelivery_location().getPincode());
                    consignmentArray.setReferenceNumber(bookingConsignment.getReference_number());
                    consignmentArray.setServiceType(bookingConsignment.getBooking_service_type_id());
                    consignmentArray.setLoadType(bookingConsignment.getLoad_type());
                    consignmentArray.setVasCode(bookingConsignment.getVasCodeDetails().getVasCode());
                    consignmentArray.setVasCodeDetails(bookingConsignment.getVasCodeDetails());
                    consignmentArray.setCustomerCategory(bookingTask.getCustomerCategory());
                    consignmentArray.setCustomerType(bookingTask.getCustomerType());

                    consignments.add(consignmentArray);

                    pincodeServiceabilityPostModel.setTaskId(application.getBulkPickupArray().getBookingTasks().get(0).getId());
                    pincodeServiceabilityPostModel.setConsignmentList(consignments);

                    // Retrofit's execute runs the call synchronously, which is allowed here
                    // because this is the background thread.
                    return RiderApplication.riderService.checkPincodeServiceability(HeaderGenerator.createHeaderMap(activity), pincodeServiceabilityPostModel).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                return null;
            }
            // Reached when offline. A null response makes onPostExecute show the no-internet toast
            // and mark the consignment not serviceable.
            return null;
        }

        @Override
        protected void onPostExecute(final retrofit2.Response<PincodeServiceabilityResponseData> response) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    RiderUtils.removeLoader(activity);
                    return;
                }
                RiderUtils.removeLoader(activity);

                // Only the first serviceability mapping is read, which matches the single
                // consignment sent.
                int checkServiceablity = 0;
                if (response != null && response.isSuccessful() && response.body() != null) {

                    if (!response.body().getServiceabilityMapping().get(0).isServiceable()) {
                        checkServiceablity += 1;
                        bookingConsignment.setServiceable(false);
                    } else {
                        bookingConsignment.setServiceable(true);
                    }

                    if (checkServiceablity > 0) {
                        showToast(R.string.pincode_servicibility_error);
                    }
                } else if (response != null && !response.isSuccessful()) {
                    showToast(R.string.pincode_servicibility_error);
                    bookingConsignment.setServiceable(false);
                } else {
                    showToast(R.string.no_internet);
                    bookingConsignment.setServiceable(false);
                }
                // Only a serviceable consignment closes this screen. Otherwise the fragment stays
                // open for correction, with the detail already attached.
                if (bookingConsignment.isServiceable()) {
                    showToast(R.string.booking_consignment_added);

                    // Removes the fragment first, then posts the events that let other screens
                    // remove their fragment and refresh the consignment list.
                    removeSelf(activity,BookingConsignmentPaymentDetailFragment.this);

                    EventBus.getDefault().post(new RemoveFragmentEvent());

                    EventBus.getDefault().post(new EditPickupConsignmentEvent());
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
//  ----------------------------------------------------------------------
}
