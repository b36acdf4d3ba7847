/*
 * Lets a rider edit one consignment of the first booking task held by the application. It loads
 * the consignment chosen by an argument position and fills the form from it. It decides between
 * domestic and international handling by matching the reference number against regex lists kept in
 * shared preferences, then sets up the service type, load type and risk surcharge controls. On
 * submit it validates the fields in a fixed order and writes the values straight back into that
 * consignment object. It then finishes at once, opens the payment screen, or first runs a pincode
 * serviceability check on a background task. Finishing posts EventBus events that other screens
 * and this fragment react to. Pincode and phone values can also arrive from OCR through broadcast
 * receivers that are live only between onResume and onPause.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.AutoCompleteCityAdapter;
import com.garlafen.dtdc.riderapp.adapters.AutoCompleteCountryAdapter;
import com.garlafen.dtdc.riderapp.adapters.AutoCompleteStateAdapter;
import com.garlafen.dtdc.riderapp.events.BackPressPickupEditEvent;
import com.garlafen.dtdc.riderapp.events.EditPickupConsignmentEvent;
import com.garlafen.dtdc.riderapp.events.RemoveFragmentEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.BookingConsignment;
import com.garlafen.dtdc.riderapp.models.BookingServiceType;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.CommodityModel;
import com.garlafen.dtdc.riderapp.models.CommodityResponse;
import com.garlafen.dtdc.riderapp.models.ConsignmentArray;
import com.garlafen.dtdc.riderapp.models.CountryModel;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.models.PhoneValidation;
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityPostModel;
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityResponseData;
import com.garlafen.dtdc.riderapp.models.RiskSurchargeOption;
import com.garlafen.dtdc.riderapp.models.ServiceabilityResponseData;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.PickerWithSearchDialog;
import com.garlafen.dtdc.riderapp.utils.CollectionExtensionsKt;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.widget.HintAdapter;
import com.garlafen.dtdc.riderapp.utils.widget.HintSpinner;
import com.garlafen.dtdc.riderapp.validators.FormValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import retrofit2.Response;

/**
 * The form state lives in plain fields that several callbacks read and write: the spinner
 * callbacks, the text watcher, the receivers, the EventBus subscribers and the AsyncTask. Most of
 * them assume that onViewCreated has already bound the views and loaded bookingConsignment.
 * Because the instance is retained, these fields can keep values from an earlier view until they
 * are assigned again.
 */
public class EditBookingConsignmentDetailsFragment extends RiderFragment {
    private RiderActivity activity;
    private Unbinder unbinder;
    private RiderApplication application;
    /**
     * The first booking task of the application's bulk pickup array. It supplies the consignment
     * list, the sender (source) address and the customer type and category used for regex lookup
     * and the serviceability request.
     */
    private BookingTask taskListData;
    @BindView(R.id.et_address1)
    TextInputEditText etBookingAddress1;
    @BindView(R.id.et_address2)
    EditText etBookingAddress2;
    @BindView(R.id.booking_phone)
    EditText bookingPhone;
    @BindView(R.id.booking_pincode)
    EditText bookingPincode;
    @BindView(R.id.bookingSenderincode)
    EditText bookingSenderPincode;
    @BindView(R.id.delclared_value)
    EditText declaredValue;
    @BindView(R.id.bt_add_consignment)
    Button addConsignment;
    @BindView(R.id.consignment_num)
    TextView consignmentNum;
    @BindView(R.id.document)
    RadioButton docRadio;
    @BindView(R.id.non_document)
    RadioButton nonDocRadio;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_risk_surcharge)
    LinearLayout llRiskSurcharge;
    @BindView(R.id.ll_risk_surcharge_type)
    LinearLayout llRiskSurchargeSpinner;
    @BindView(R.id.spinner_risk_surcharge_type)
    Spinner spinnerRiskSurchargeType;
    @BindView(R.id.spinner_service_type)
    Spinner spinnerServiceType;
    @BindView(R.id.til_phone)
    TextInputLayout til_phone;
    @BindView(R.id.til_pincode)  TextInputLayout tilPincode;
    @BindView(R.id.til_address1)
    TextInputLayout tilAddress1;
    @BindView(R.id.til_address2)
    TextInputLayout tilAddress2;
    @BindView(R.id.til_declared_value)
    TextInputLayout tilDeclaredValue;
    @BindView(R.id.tilSenderPincode)
    TextInputLayout tilSenderPincode;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.ll_select_commodity)
    LinearLayout llSelectCommodity;
    @BindView(R.id.tv_select_commodity)
    TextView tvSelectCommodity;

    @BindView(R.id.actv_search_country)
    AutoCompleteTextView actvCountry;

    @BindView(R.id.actv_search_state)
    AutoCompleteTextView actvState;

    @BindView(R.id.actv_search_city)
    AutoCompleteTextView actvCity;

    @BindView(R.id.ll_search_country)
    LinearLayout llSerachCountry;

    @BindView(R.id.ll_search_state)
    LinearLayout llSerachState;

    @BindView(R.id.pb_country)
    ProgressBar pbCountry;

    @BindView(R.id.pb_state)
    ProgressBar pbState;

    @BindView(R.id.pb_city)
    ProgressBar pbCity;

    @BindView(R.id.ll_search_city)
    LinearLayout llSerachCity;

    @BindView(R.id.ll_sender_details)
    LinearLayout llSenderDetails;

    @BindView(R.id.ll_delivery_address)
    LinearLayout llDeliveryAddress;

    @BindView(R.id.rgLoadType)
    RadioGroup rgLoadType;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.tilNoOfPieces)
    com.google.android.material.textfield.TextInputLayout tilNoOfPieces;

    @BindView(R.id.etNoOfPieces)
    EditText etNoOfPieces;

    @BindView(R.id.llSelectCountryCode)
    LinearLayout llSelectCountryCode;

    @BindView(R.id.tvSelectCountryCode)
    TextView tvSelectCountryCode;

    /**
     * After onViewCreated this field and bookingConsignment point at the same list element, so a
     * setter called through either one changes the consignment stored in the task. The
     * serviceability task reads the pincode, reference and service type through this field.
     */
    private BookingConsignment newAddedConsignment;

    private AutoCompleteCountryAdapter autoCompleteCountryAdapter;
    private AutoCompleteStateAdapter autoCompleteStateAdapter;
    private AutoCompleteCityAdapter autoCompleteCityAdapter;
    /**
     * Holds the service types returned by findServiceTypeList. It can be the list object taken
     * from a matching regex model, not a fresh list.
     */
    List<String> serviceTypeList;

    private BookingConsignment bookingConsignment;
    /**
     * Ranges of declared value mapped to the allowed risk labels. They come from the preference
     * JSON, or from getDefaultRiskSurchargeOptionList when no JSON is stored.
     */
    private List<RiskSurchargeOption> riskSurchargeOptionList;
    /**
     * Regexes tried by validateInternationalPhoneNumber. Set from the consignment in
     * initializeView or from the selected country on submit, and stored back onto the consignment.
     */
    private List<PhoneValidation> phoneValidationList;
    /**
     * The default requires six digits with a non-zero first digit: "110001" matches, while
     * "012345" and "11000" do not. It is replaced by the consignment's own pincode regex in
     * initializeView, and by the selected country's regex during international submit.
     */
    private String PINCODE_REGEX = "[1-9][0-9]{5}";
    private String imageUrl;
    private Long ocrTimeStamp;
    /**
     * Load type labels allowed for the current reference number, filled by initLoadTypes. When it
     * is empty, toggleLoadTypes shows every load type button.
     */
    List<String> allowedLoadTypesForCurrentRefNumber = new ArrayList<>();
    /**
     * Kept as final instances so that the objects registered in onResume are the same ones
     * unregistered in onPause.
     */
    private final PincodeFoundReceiver pincodeFoundReceiver = new PincodeFoundReceiver();
    private final PhoneNumberFoundReceiver phoneFoundReceiver = new PhoneNumberFoundReceiver();
    /**
     * Counts every pincode broadcast, including the empty ones, and is never reset. An empty
     * broadcast clears the pincode error only when it is exactly the fourth one received.
     */
    private int receivedCount = 0;

    /**
     * Set only by the service type spinner callback. A null value blocks submit with a toast, and
     * it is reset to null after a successful save.
     */
    private String selectedService = null;
    /**
     * Holds the displayed risk label, not the stored code. The submit checks and
     * validitateRiskSurcharge compare against it, and clear() resets it.
     */
    private String selectedRiskSurchargeType = null;

    private boolean isFromEditCn;
    /**
     * First written by findServiceTypeList from the reference number regex, then overwritten by
     * initializeView from the consignment's own flag. A later initializeSpinner call writes it
     * again, so the value that holds is the last of these writes in onViewCreated.
     */
    private boolean isInternational = false;

    public static EditBookingConsignmentDetailsFragment newInstance() {
        return new EditBookingConsignmentDetailsFragment();
    }

    private final String country = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Retaining the instance keeps these fields across configuration changes while the
            // view is rebuilt. Any failure here is only reported as a non-fatal crash.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here must stay paired with the unregister calls in onPause. Unregistering a
        // receiver that was never registered throws IllegalArgumentException, so both receivers
        // are registered on every resume.
        activity.registerReceiver(pincodeFoundReceiver, new IntentFilter("Pincode"));
        activity.registerReceiver(phoneFoundReceiver, new IntentFilter("PHONE"));
    }

    @Override
    public void onPause() {
        super.onPause();
        activity.unregisterReceiver(pincodeFoundReceiver);
        activity.unregisterReceiver(phoneFoundReceiver);
        // Clearing focus matters for the phone receiver, which fills the phone field only when the
        // field is empty and not focused.
        etBookingAddress1.clearFocus();
        etBookingAddress2.clearFocus();
        bookingPhone.clearFocus();
        bookingPincode.clearFocus();
        declaredValue.clearFocus();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // activity and application are set only when the host is a RiderActivity. Later code
            // uses activity without a null check, starting in onResume, so any other host breaks
            // this fragment.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
                application = (RiderApplication) activity.getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // If inflation fails, the error is reported and null is returned, so the fragment has
            // no view and onViewCreated is not called.
            return inflater.inflate(R.layout.fragment_edit_booking_consignment_detail, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Fallback for the case where onAttach did not set application. It still needs
            // activity to be non-null.
            if (application == null) {
                application = ((RiderApplication) activity.getApplication());
            }
            switchToPortrait(activity);
            // Binding must come before any use of the @BindView fields. The EventBus registration
            // is guarded because registering the same subscriber twice throws, and onDestroyView
            // unregisters it so the retained instance can register again.
            unbinder = ButterKnife.bind(this, view);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Runs before the arguments are read, so it sees isFromEditCn as it was before this
            // call: false on a new instance, or the value left from an earlier view on a retained
            // one.
            initializeToolbar();
            // Always uses booking task 0. With no arguments the consignment index falls back to 0.
            // A bad index throws, and the outer catch then leaves the form only partly set up.
            taskListData = application.getBulkPickupArray().getBookingTasks().get(0);
            newAddedConsignment = taskListData.getConsignments().get(getArguments() != null ? getArguments().getInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION") : 0);

            bookingConsignment = newAddedConsignment;
            addConsignment.setText(getString(R.string.header_add_consignment));

            // Preference options take precedence, and the built-in bands are used only when no
            // options JSON is stored.
            if (getRiskSurchargeOptionList() != null)
                riskSurchargeOptionList = getRiskSurchargeOptionList();
            else
                riskSurchargeOptionList = getDefaultRiskSurchargeOptionList();

            // Order matters: initializeSpinner runs findServiceTypeList, which fills regexList and
            // sets isInternational. initLoadTypes then reads whichever regex list that call loaded
            // last, either the international or the domestic one.
            initializeSpinner();
            initLoadTypes();
            // The processing message is shown through the pincode field's error slot. It is
            // cleared later by the argument branch below, by a pincode broadcast, or when the user
            // types in the field.
            if (RiderUtils.getSharedPrefs(activity).getBoolean("show_loader", false)) {
                tilPincode.setError(getResources().getString(R.string.pickup_pincode_processing));
                tilPincode.setErrorTextAppearance(R.style.Error);
            }
            // The keyboard type follows isInternational as computed so far: free text for
            // international pincodes and digits for domestic ones.
            if (isInternational) {
                bookingPincode.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                bookingPincode.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            if (getArguments() != null) {
                imageUrl = getArguments().getString("SCAN_IMAGE_FINALIZED_PATH");
                isFromEditCn = getArguments().getBoolean("FROM_EDIT_CN", false);

                // Same key as the lookup above. It is kept so that the payment detail fragment can
                // be opened for the same consignment index.
                editPosition = getArguments().getInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION");

                // Starts as true. On an international submit it is overwritten with the country
                // adapter's edited flag, and together with isInternational it decides whether the
                // first pincode check runs.
                isCountryAdded = true;

                bookingConsignment = taskListData.getConsignments().get(editPosition);
                newAddedConsignment = bookingConsignment;


                // OCR values are written before initializeView runs. initializeView then writes
                // the saved delivery location's pincode and phone when they are non-empty, so
                // saved values replace these OCR values.
                String pincodeFromOCR = getArguments().getString("PINCODE_FROM_OCR", "");
                if (pincodeFromOCR != null && !pincodeFromOCR.isEmpty()) {
                    bookingPincode.setText(pincodeFromOCR);
                    tilPincode.setError(null);
                }

                String phone = getArguments().getString("PHONE_FROM_OCR", "");
                if (phone != null && !phone.isEmpty()) {
                    bookingPhone.setText(phone);
                }


                int retakeCount = getArguments().getInt("IMAGE_RETAKE_COUNT", 0);
                boolean ocrSuccess = getArguments().getBoolean("OCR_SUCCESS", false);

                // Copies the OCR outcome and the retake count from the arguments onto the
                // consignment, so both are saved with it.
                bookingConsignment.setOcrSuccess(ocrSuccess);
                bookingConsignment.setImageRetakeCount(retakeCount);
                if (isFromEditCn) {
                    addConsignment.setText("Edit Consignment");
                } else {
                    addConsignment.setText(getResources().getString(R.string.fragment_scan_pickup_consignment_title));
                }
                consignmentNum.setText(bookingConsignment.getReference_number());

                initializeView();

                // For a virtual consignment note, the service type is fixed to the
                // SELECTED_SERVICE argument. The spinner gets a one-item adapter with an empty
                // hint and is disabled, and the same value is written to the consignment.
                if (getArguments().getBoolean("FROM_VIRTUAL_CNOTE")) {

                    spinnerServiceType.setEnabled(false);

                    List<String> stList = new ArrayList<>();
                    stList.add(getArguments().getString("SELECTED_SERVICE"));

                    if (bookingConsignment != null) {
                        bookingConsignment.setBooking_service_type_id(getArguments().getString("SELECTED_SERVICE"));
                    }

                    HintAdapter<String> spinnerServiceTypeAdapter = new HintAdapter<>(activity, "", stList);
                    spinnerServiceType.setAdapter(spinnerServiceTypeAdapter);

                } else {
                    // Runs again after initializeView. This recomputes isInternational from the
                    // reference number, so the regex match replaces the flag that initializeView
                    // read from the consignment.
                    initializeSpinner();
                }

                if (bookingConsignment != null) {
                    // Domestic non-document consignments get a risk spinner. When editing an
                    // existing note, only the saved risk type is offered, with "carrier" and
                    // "owner" mapped to their labels and anything else shown as no risk. A new
                    // entry is offered all three labels.
                    if (bookingConsignment.getLoad_type().equals("NON-DOCUMENT") && !isInternational) {
                        List<String> riskSurchargeType = new ArrayList<>();
                        if (isFromEditCn) {

                            if (bookingConsignment.getRiskSurchargeType().equals("carrier")) {
                                riskSurchargeType.add(getString(R.string.carrier_risk));
                            } else if (bookingConsignment.getRiskSurchargeType().equals("owner")) {
                                riskSurchargeType.add(getString(R.string.owner_risk));
                            } else {
                                riskSurchargeType.add(getString(R.string.no_risk));
                            }
                        } else {
                            riskSurchargeType.add(getString(R.string.carrier_risk));
                            riskSurchargeType.add(getString(R.string.owner_risk));
                            riskSurchargeType.add(getString(R.string.no_risk));
                        }
                        initializeRiskSurchargeSpinner(riskSurchargeType);
                    }
                }
                // Clears any pincode error, including the processing message set above, whenever
                // arguments are present.
                tilPincode.setError(null);

                // Start time of the OCR scan in milliseconds. The pincode receiver subtracts it
                // from the current time for its analytics attribute, and 0 means no timing is
                // reported.
                ocrTimeStamp = getArguments().getLong("OCR Scanner TimeTaken", 0L);
            }

            // Country, state and city search, the second address line, the sender details and the
            // country code picker are shown only for international consignments. The hints on the
            // address and phone fields change with them.
            if (isInternational) {
                llSerachCountry.setVisibility(View.VISIBLE);
                llSerachCity.setVisibility(View.VISIBLE);
                llSerachState.setVisibility(View.VISIBLE);
                tilAddress2.setVisibility(View.VISIBLE);
                tilAddress1.setHint(getResources().getString(R.string.booking_address1));
                llSenderDetails.setVisibility(View.VISIBLE);
                tilSenderPincode.setVisibility(View.VISIBLE);
                til_phone.setHint("Consignee Phone Number");
                llSelectCountryCode.setVisibility(View.VISIBLE);
            } else {
                llSerachCountry.setVisibility(View.GONE);
                llSerachCity.setVisibility(View.GONE);
                llSerachState.setVisibility(View.GONE);
                tilAddress2.setVisibility(View.GONE);
                tilAddress1.setHint(getResources().getString(R.string.address1_hint));
                llSenderDetails.setVisibility(View.GONE);
                tilSenderPincode.setVisibility(View.GONE);
                til_phone.setHint("Phone Number");
                llSelectCountryCode.setVisibility(View.GONE);
            }
            // Sets the button text again on every path, including the path with no arguments,
            // where the earlier text set inside the argument branch never ran.
            if (isFromEditCn) {
                addConsignment.setText("Edit Consignment");
            } else {
                addConsignment.setText(getResources().getString(R.string.fragment_scan_pickup_consignment_title));
            }
            // The autocomplete adapters are created last. Submit and the country, state and city
            // text handlers look them up through these fields, and those handlers skip their work
            // while the state and city adapters are still null.
            setUpCountryAdapter();
            setUpCityAdapter();
            setUpStateAdapter();


        } catch (Exception e) {
            // Any failure during view setup is only logged, and the form stays as far as it got.
            Log.e("", "");
            e.printStackTrace();
        }
    }

    /**
     * The reference number is trimmed and upper-cased before matching, and the first regex model
     * that matches supplies the allowed load types. For example, a match whose load types are only
     * "DOCUMENT" leaves only the button labelled DOCUMENT visible. With no regex list, or no
     * match, the list stays empty and every button is shown.
     */
    private void initLoadTypes() {
        allowedLoadTypesForCurrentRefNumber.clear();
        if (regexList != null && !regexList.isEmpty()) {
            String refNo = newAddedConsignment.getReference_number().trim().toUpperCase();
            for (BookingServiceType regexModel : regexList) {
                if (refNo.matches(regexModel.getRegexPattern())) {
                    allowedLoadTypesForCurrentRefNumber = regexModel.getLoad_type();
                    break;
                }
            }
        }
        toggleLoadTypes(allowedLoadTypesForCurrentRefNumber, newAddedConsignment.getLoad_type());
    }

    /**
     * Shows each radio button whose label is in the list, or shows all of them when the list is
     * empty. It then selects the button whose label equals loadType, ignoring case, if that button
     * is visible, and returns. Otherwise it clicks every visible button in order, so the last
     * visible one ends up checked. Each click also fires any click listener bound to that button.
     */
    private void toggleLoadTypes(List<String> list, String loadType) {
        if (!list.isEmpty()) {
            for (int i = 0; i < rgLoadType.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) rgLoadType.getChildAt(i);
                ViewExtentionsKt.toggleVisibleGone(radioButton,
                        CollectionExtensionsKt.isItemExist(list, radioButton.getText().toString()));
            }
        } else {
            for (int i = 0; i < rgLoadType.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) rgLoadType.getChildAt(i);
                ViewExtentionsKt.toggleVisibleGone(radioButton, true);
            }
        }

        if (rgLoadType.getChildCount() > 0) {
            if (loadType != null && !loadType.isEmpty()) {
                for (int i = 0; i < rgLoadType.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) rgLoadType.getChildAt(i);
                    // The match is made on the button's visible text, so the labels must equal the
                    // stored load type strings such as "NON-DOCUMENT", apart from letter case.
                    if (radioButton.getText().toString().equalsIgnoreCase(loadType) && ViewExtentionsKt.isVisible(radioButton)) {
                        radioButton.performClick();
                        return;
                    }
                }
            }
            for (int i = 0; i < rgLoadType.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) rgLoadType.getChildAt(i);
                if (ViewExtentionsKt.isVisible(radioButton)) {
                    radioButton.performClick();
                }
            }
        }
    }

    /**
     * Sets the title from isFromEditCn and routes the toolbar back arrow through onBackPressed, so
     * that leaving this way posts the same events as a back press.
     */
    private void initializeToolbar() {
        try {
            TextView toolbarLabel = (TextView) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout toolbarBack = (LinearLayout) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            if (!isFromEditCn)
                toolbarLabel.setText(R.string.fragment_scan_pickup_consignment_title);
            else
                toolbarLabel.setText("Edit Consignment");
            toolbarBack.setOnClickListener(view -> onBackPressed());
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /**
     * The spinner callback stores the chosen service both in selectedService and on the
     * consignment. Afterwards the consignment's saved service id is looked up in the list and
     * pre-selected. If the id is not in the list, indexOf gives -1 and the spinner is left at its
     * hint.
     */
    private void initializeSpinner() {
        List<String> serviceTypeList = findServiceTypeList();
        HintAdapter<String> spinnerServiceTypeAdapter = new HintAdapter<>(activity, getString(R.string.spinner_hint_service_type), serviceTypeList);
        spinnerServiceTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        new HintSpinner<>(spinnerServiceType, spinnerServiceTypeAdapter, (position, itemAtPosition) -> {
            selectedService = serviceTypeList.get(position);
            if (bookingConsignment != null) {
                bookingConsignment.setBooking_service_type_id(selectedService);
            }
        }).init();

        if (bookingConsignment != null) {
            if (bookingConsignment.getBooking_service_type_id() != null) {
                int selectedServicePosition = serviceTypeList.indexOf(bookingConsignment.getBooking_service_type_id());
                if (selectedServicePosition != -1) {
                    spinnerServiceType.setSelection(selectedServicePosition);
                }
            }
        }
    }

    /**
     * Builds the risk spinner from the given labels and maps each selected label to its stored
     * form. "No risk" sets the surcharge as not applicable with type "no-risk". Carrier risk and
     * owner risk set it as applicable with types "carrier" and "owner". For a domestic
     * non-document consignment that already has a type, the spinner container is shown and the
     * saved type is pre-selected.
     */
    private void initializeRiskSurchargeSpinner(List<String> riskSurchargeType) {
        final List<String> riskSurchargeList = riskSurchargeType;
        HintAdapter<String> adapter = new HintAdapter<>(activity,
                R.layout.spinner_dropdown_item,
                getString(R.string.spinner_hint_risk_type),
                riskSurchargeList);

        new HintSpinner<>(
                spinnerRiskSurchargeType,
                adapter,
                (position, itemAtPosition) -> {
                    if (bookingConsignment != null) {
                        if (getString(R.string.no_risk).equals(riskSurchargeList.get(position))) {
                            bookingConsignment.setRiskSurchargeApplicable(false);
                            bookingConsignment.setRiskSurchargeType("no-risk");

                        } else if (getString(R.string.carrier_risk).equals(riskSurchargeList.get(position))) {
                            bookingConsignment.setRiskSurchargeApplicable(true);
                            bookingConsignment.setRiskSurchargeType("carrier");

                        } else if (getString(R.string.owner_risk).equals(riskSurchargeList.get(position))) {
                            bookingConsignment.setRiskSurchargeApplicable(true);
                            bookingConsignment.setRiskSurchargeType("owner");

                        }
                        // The label is stored even when it matches none of the three known
                        // strings, and in that case the consignment fields are left unchanged.
                        selectedRiskSurchargeType = riskSurchargeList.get(position);
                    }
                }
        ).init();
        if (bookingConsignment != null) {
            if (bookingConsignment.getLoad_type().equalsIgnoreCase("NON-DOCUMENT") && bookingConsignment.getRiskSurchargeType() != null && !isInternational) {
                llRiskSurchargeSpinner.setVisibility(View.VISIBLE);
                if (bookingConsignment.getRiskSurchargeType().equals("carrier"))
                    spinnerRiskSurchargeType.setSelection(riskSurchargeList.indexOf(getString(R.string.carrier_risk)));
                else if (bookingConsignment.getRiskSurchargeType().equals("owner")) {
                    spinnerRiskSurchargeType.setSelection(riskSurchargeList.indexOf(getString(R.string.owner_risk)));
                } else if (bookingConsignment.getRiskSurchargeType().equalsIgnoreCase("no-risk")) {
                    spinnerRiskSurchargeType.setSelection(riskSurchargeList.indexOf(getString(R.string.no_risk)));
                }
            }
        }
    }

    /**
     * Fills the form from bookingConsignment and the task, and takes the pincode and phone rules
     * from the consignment. It ends by attaching the declared-value watcher. Each call adds
     * another watcher to the field, and the watchers are not removed.
     */
    private void initializeView() {

        // The number-of-pieces field is shown only when this preference is set. Submit then
        // requires it for non-document consignments.
        if (RiderUtils.getSharedPrefs(activity).getBoolean("SHOW_NO_OF_PIECES_IN_BOOKING", false)) {
            tilNoOfPieces.setVisibility(View.VISIBLE);
        } else {
            tilNoOfPieces.setVisibility(View.GONE);
        }

        if (bookingConsignment != null) {
            isInternational = bookingConsignment.isIsInternational();
            consignmentNum.setText(bookingConsignment.getReference_number());
            if (bookingConsignment.getPincodeRegex() != null && !bookingConsignment.getPincodeRegex().isEmpty()) {
                PINCODE_REGEX = bookingConsignment.getPincodeRegex();
            }
            if (bookingConsignment.getPhoneValidations() != null && !bookingConsignment.getPhoneValidations().isEmpty()) {
                phoneValidationList = bookingConsignment.getPhoneValidations();
            }
        }
        if (bookingConsignment != null) {
            if (bookingConsignment.getDstCountry() != null && !bookingConsignment.getDstCountry().isEmpty()) {
                actvCountry.setText(bookingConsignment.getDstCountry());
            }
            if (bookingConsignment.getDstState() != null && !bookingConsignment.getDstState().isEmpty()) {
                actvState.setText(bookingConsignment.getDstState());
            }
            if (bookingConsignment.getDstCity() != null && !bookingConsignment.getDstCity().isEmpty()) {
                actvCity.setText(bookingConsignment.getDstCity());
            }
            // Sets the country text again, this time without the empty check used above.
            actvCountry.setText(bookingConsignment.getDstCountry());
            declaredValue.setText(bookingConsignment.getDeclared_value());
            tilAddress1.setHint(getResources().getString(R.string.booking_address1));


        }
        // When this preference is set, the consignment is forced to non-document. The document
        // button is hidden, the risk section is shown and the surcharge is marked applicable,
        // whatever load type was saved.
        if (RiderUtils.getSharedPrefs(activity).getBoolean("ISCODFOD", false)) {
            nonDocRadio.setChecked(true);
            docRadio.setVisibility(View.GONE);
            llRiskSurcharge.setVisibility(View.VISIBLE);
            bookingConsignment.setRiskSurchargeApplicable(true);
            bookingConsignment.setLoad_type("NON-DOCUMENT");
        }

        // Restores the saved delivery location into the form. The phone is shown without its
        // country code, and the saved code goes into selectedCountryCode so that submit adds it
        // again.
        if (bookingConsignment != null && bookingConsignment.getDelivery_location() != null) {
            Location location = bookingConsignment.getDelivery_location();
            if (location.getCountryCode() != null && !location.getCountryCode().isEmpty()) {
                tvSelectCountryCode.setText(location.getCountryCode());
                selectedCountryCode = location.getCountryCode();
            }
            if (location.getPhone() != null && !location.getPhone().isEmpty()) {
                bookingPhone.setText(location.getPhoneWithoutCountryCode());
            }

            if (location.getPincode() != null && !location.getPincode().isEmpty()) {
                bookingPincode.setText(location.getPincode());
            }

            if (location.getAddress_line_1() != null && !location.getAddress_line_1().isEmpty()) {
                etBookingAddress1.setText(location.getAddress_line_1());
            }

            if (location.getAddress_line_2() != null && !location.getAddress_line_2().isEmpty()) {
                etBookingAddress2.setText(location.getAddress_line_2());
            }
        }


        // The sender pincode is pre-filled from the task's source address, which international
        // submit validates and then overwrites.
        if (bookingConsignment != null && taskListData.getSrcAddress() != null && taskListData.getSrcAddress().getPincode() != null && !taskListData.getSrcAddress().getPincode().isEmpty()) {
            bookingSenderPincode.setText(taskListData.getSrcAddress().getPincode());
        }

        if (bookingConsignment != null && bookingConsignment.getLoad_type().equals("NON-DOCUMENT")) {
            nonDocRadio.setChecked(true);
            llRiskSurcharge.setVisibility(View.VISIBLE);
        }

        if (bookingConsignment != null && bookingConsignment.getCommodity_name() != null && !bookingConsignment.getCommodity_name().equals("")) {
            tvSelectCommodity.setText(bookingConsignment.getCommodity_name());
        }

        if (bookingConsignment != null && bookingConsignment.getNo_of_pieces() != null && !bookingConsignment.getNo_of_pieces().isEmpty()) {
            etNoOfPieces.setText(bookingConsignment.getNo_of_pieces());
        }

        // On every change the risk spinner is hidden first. For domestic consignments the text is
        // parsed as a number and the matching band's labels rebuild the spinner. With the default
        // bands, 30000 offers all three labels, 120000 offers carrier and owner, and 250000 offers
        // owner only. Empty or non-numeric text makes parseLong throw; the exception is caught and
        // the spinner stays visible with its previous list.
        declaredValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String declaredValueSt = declaredValue.getText().toString();
                    llRiskSurchargeSpinner.setVisibility(View.GONE);
                    if (!isInternational) {
                        if (!declaredValueSt.equals("") || declaredValueSt != null) {
                            llRiskSurchargeSpinner.setVisibility(View.VISIBLE);
                            long declared_Value = Long.parseLong(declaredValueSt);
                            // The long is cast to int before the lookup, so a value above the int
                            // range wraps. For example, 3000000000 becomes -1294967296, which no
                            // default band matches.
                            if (getRiskSurchargeTypeList((int) declared_Value).size() > 0) {
                                List<String> riskSurchargeTypeList = getRiskSurchargeTypeList((int) declared_Value);
                                initializeRiskSurchargeSpinner(riskSurchargeTypeList);
                            } else {
                                llRiskSurchargeSpinner.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // ButterKnife's unbind clears the bound view fields, which is why the loader callbacks
        // check their progress bars for null. Unregistering from EventBus stops the subscribers
        // from touching views after this point, and the next onViewCreated registers again.
        if (unbinder != null)
            unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }

    /**
     * All button taps on this screen go through this one method, and any exception is reported as
     * non-fatal, which also ends the current action.
     */
    @OnClick({R.id.bt_add_consignment,
            R.id.document, R.id.non_document, R.id.ll_select_commodity, R.id.llSelectCountryCode})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.bt_add_consignment:
                    RiderUtils.hideSoftKeyboard(activity, bookingPincode);
                    // The existing delivery location object is reused, so any field that the steps
                    // below do not write keeps its earlier value. A new Location is created only
                    // when the consignment has none.
                    Location location;
                    if (bookingConsignment.getDelivery_location() != null) {
                        location = bookingConsignment.getDelivery_location();
                    } else {
                        location = new Location();
                    }
                    // Submit needs both a service picked through the spinner in this session and a
                    // non-empty service id on the consignment.
                    if (selectedService == null || bookingConsignment.getBooking_service_type_id() == null || bookingConsignment.getBooking_service_type_id().isEmpty()) {
                        showToast(R.string.err_select_service_type);
                        return;
                    }
                    if (isInternational) {
                        isCountryAdded = autoCompleteCountryAdapter.isCountryEdited();

                        // Destination country, state and city are validated only when the country was not edited
                        if (!isCountryAdded) {
                            // The typed country must equal, ignoring case, one name from the
                            // adapter's list and must resolve to a CountryModel. That country's
                            // pincode regex and phone validations then replace the current ones
                            // and are saved on the consignment. The check that follows looks at
                            // the consignment's stored country, so a country saved earlier also
                            // lets it pass.
                            List<String> countryList = autoCompleteCountryAdapter.getCountryList();
                            String countryName = actvCountry.getText().toString();
                            if (countryList != null && countryList.size() > 0) {
                                for (String country : countryList) {
                                    if (countryName.equalsIgnoreCase(country)) {
                                        CountryModel selectedCountry = getSelectedCountry();
                                        if (selectedCountry != null) {
                                            PINCODE_REGEX = selectedCountry.getRegex();
                                            phoneValidationList = selectedCountry.getPhoneValidations();
                                            bookingConsignment.setDstCountry(selectedCountry.getCountry());
                                            bookingConsignment.setPincodeRegex(PINCODE_REGEX);
                                            bookingConsignment.setPhoneValidations(phoneValidationList);
                                            break;
                                        } else {
                                            showToast(R.string.select_country_error_msg);
                                            return;
                                        }
                                    }
                                }
                                if (bookingConsignment.getDstCountry() == null || bookingConsignment.getDstCountry().equals("")) {
                                    showToast(R.string.select_country_error_msg);
                                    actvCountry.setText("");
                                    return;
                                }
                            } else {
                                showToast(R.string.select_country_error_msg);
                                return;
                            }

                            // Same pattern for the state: the typed text is stored only when it
                            // equals, ignoring case, a name in the adapter's list. An empty list,
                            // or a consignment with no state stored, shows an error and clears the
                            // field.
                            List<String> stateList = autoCompleteStateAdapter.getStateList();
                            String stateName = actvState.getText().toString();
                            if (stateList != null && stateList.size() > 0) {
                                for (String state : stateList) {
                                    if (stateName.equalsIgnoreCase(state)) {
                                        bookingConsignment.setDstState(stateName);
                                        break;
                                    }
                                }
                                if (bookingConsignment.getDstState() == null || bookingConsignment.getDstState().equals("")) {
                                    showToast(R.string.select_state_error_msg);
                                    actvState.setText("");
                                    return;
                                }
                            } else {
                                showToast(R.string.select_state_error_msg);
                                actvState.setText("");
                                return;
                            }

                            // Same pattern for the city, using the city adapter's name list.
                            List<String> cityList = autoCompleteCityAdapter.getCityNameList();
                            String cityName = actvCity.getText().toString();
                            if (cityList != null && cityList.size() > 0) {
                                for (String city : cityList) {
                                    if (cityName.equalsIgnoreCase(city)) {
                                        bookingConsignment.setDstCity(cityName);
                                        break;
                                    }
                                }
                                if (bookingConsignment.getDstCity() == null || bookingConsignment.getDstCity().equals("")) {
                                    showToast(R.string.select_city_error_msg);
                                    actvCity.setText("");
                                    return;
                                }
                            } else {
                                showToast(R.string.select_city_error_msg);
                                actvCity.setText("");
                                return;
                            }
                        }

                        // Address lines are written only when they are non-empty, so clearing a
                        // field keeps the line already saved on the location.
                        if (etBookingAddress1.getText() != null && !etBookingAddress1.getText().toString().equals("")) {
                            location.setAddress_line_1(etBookingAddress1.getText().toString());
                        }

                        if (etBookingAddress2.getText() != null && !etBookingAddress2.getText().toString().isEmpty()) {
                            location.setAddress_line_2(etBookingAddress2.getText().toString());
                        }
                        bookingConsignment.setIsInternational(true);
                        // The international flag is fixed on the consignment here, together with
                        // the chosen country code.
                        location.setCountryCode(selectedCountryCode);

                    }

                    /*Phone Number validation*/
                    boolean isPhoneValid;
                    // International numbers pass when they match any regex in phoneValidationList.
                    // Domestic numbers use the shared consignee phone validator. In both cases the
                    // trimmed text is checked.
                    if (isInternational) {
                        isPhoneValid = validateInternationalPhoneNumber(bookingPhone.getText().toString().trim());
                    } else {
                        isPhoneValid = FormValidator.INSTANCE.isValidConsigneePhoneNumber(bookingPhone.getText().toString().trim());
                    }
                    if (!isPhoneValid) {
                        til_phone.setError(getString(R.string.update_phone_number));
                        til_phone.setErrorTextAppearance(R.style.Error);
                        return;
                    }
                    /*Phone number validation ends here*/

                    /*Pincode validation*/
                    if (!isCountryAdded || !isInternational) {
                        if (bookingPincode.getText() == null || !bookingPincode.getText().toString().matches(PINCODE_REGEX)) {
                            tilPincode.setError(getResources().getString(R.string.pickup_pincode_error));
                            tilPincode.setErrorTextAppearance(R.style.Error);
                            return;
                        } else {
                            location.setPincode(bookingPincode.getText().toString());
                        }
                    }
                    /*Pincode validation ends here*/
                    if (isInternational) {
                        // International bookings also need a sender pincode matching the shared
                        // constant regex. It is written to the task's source address, which is
                        // created first when the task has none.
                        if (bookingSenderPincode.getText() == null || !bookingSenderPincode.getText().toString().matches(Const.pincodeRegex)) {
                            tilSenderPincode.setError(getResources().getString(R.string.pickup_pincode_error));
                            tilSenderPincode.setErrorTextAppearance(R.style.Error);
                            return;
                        } else {
                            if (taskListData.getSrcAddress() == null) {
                                taskListData.setSrcAddress(new Location());
                            }
                            taskListData.getSrcAddress().setPincode(bookingSenderPincode.getText().toString());
                        }
                    }
                    if (bookingPincode.getText() != null && bookingPincode.getText().toString().matches(PINCODE_REGEX)) {
                        location.setPincode(bookingPincode.getText().toString());
                        if (tvSelectCountryCode.getText() != null)
                            location.setCountryCode(tvSelectCountryCode.getText().toString().trim());
                        if (bookingPhone.getText() != null) {
                            // The phone is stored with the selected code in front. For example,
                            // code "+1" and number "2025550100" give "+12025550100". With no code,
                            // the bare number is stored, and the bare number is also kept
                            // separately for showing in the form.
                            location.setPhone(String.format("%s%s",
                                    (selectedCountryCode != null && !selectedCountryCode.isEmpty()) ? selectedCountryCode : "",
                                    bookingPhone.getText().toString()));
                            location.setPhoneWithoutCountryCode(bookingPhone.getText().toString());
                        }

                        if (etBookingAddress1.getText() != null && !etBookingAddress1.getText().toString().equals("")) {
                            location.setAddress_line_1(etBookingAddress1.getText().toString());
                        }

                        // When the surcharge applies, a declared value is required, and domestic
                        // consignments also need a chosen risk label. Otherwise the declared value
                        // is saved only when the type is "no-risk" and the field is not empty.
                        if (bookingConsignment.isIs_risk_surcharge_applicable()) {
                            if (declaredValue.getText() == null || declaredValue.getText().toString().equalsIgnoreCase("")) {
                                tilDeclaredValue.setError(getString(R.string.err_enter_declared_value));
                                tilDeclaredValue.setErrorTextAppearance(R.style.Error);
                                return;
                            } else {
                                bookingConsignment.setDeclaredValue(declaredValue.getText().toString());
                            }

                            if (selectedRiskSurchargeType == null || selectedRiskSurchargeType.equalsIgnoreCase("")) {
                                if (!isInternational) {
                                    showToast(R.string.err_select_risk_type);
                                    return;
                                }
                            }
                        } else {
                            if (bookingConsignment.getRiskSurchargeType() != null &&
                                    bookingConsignment.getRiskSurchargeType().equalsIgnoreCase("no-risk") &&
                                    !(declaredValue.getText() == null || declaredValue.getText().toString().equalsIgnoreCase(""))) {
                                bookingConsignment.setDeclaredValue(declaredValue.getText().toString());
                            }
                        }


                        // Non-document consignments need a commodity whenever the commodity label
                        // is visible. They also need a piece count whenever the pieces field is
                        // visible, and the pieces are checked only after the commodity.
                        if (bookingConsignment != null && bookingConsignment.getLoad_type().equals("NON-DOCUMENT") && tvSelectCommodity.getVisibility() == View.VISIBLE) {
                            if (tvSelectCommodity.getText().toString().trim().equals("")) {
                                tvSelectCommodity.setError(activity.getResources().getString(R.string.select_commodity_error));
                                return;
                            }
                            bookingConsignment.setCommodity_name(tvSelectCommodity.getText().toString());
                            if (tilNoOfPieces.getVisibility() == View.VISIBLE) {
                                if (etNoOfPieces.getText().toString().trim().isEmpty()) {
                                    tilNoOfPieces.setError(getString(R.string.noOfPiecesError));
                                    tilNoOfPieces.setErrorTextAppearance(R.style.Error);
                                    return;
                                }
                                bookingConsignment.setNo_of_pieces(etNoOfPieces.getText().toString());
                            }
                        }

                        if (imageUrl != null) {
                            bookingConsignment.setImagePath(imageUrl);
                        }

                        // The location is attached to the consignment before the risk check and
                        // the serviceability request, and the request reads its pincode from it.
                        bookingConsignment.setDelivery_location(location);
                        newAddedConsignment.setDelivery_location(location);

                        // A true result stops the save here, after the location has already been
                        // attached to the consignment.
                        if(validitateRiskSurcharge()){
                            return;
                        }

                        // The serviceability check runs only when its preference is on and the
                        // consignment is domestic. A non-document consignment with a
                        // COD/FOD-allowed service whose reference starts with "i", ignoring case,
                        // goes to the payment detail screen instead of the check. Every other case
                        // under the preference runs the background check.
                        if (RiderUtils.getSharedPrefs(activity).getBoolean("consignment_serviceability_check", false) && !isInternational) {
                            if (bookingConsignment.getLoad_type().equalsIgnoreCase("NON-DOCUMENT") && isServiceTypeAllowed(bookingConsignment.getBooking_service_type_id())) {
                                if (bookingConsignment.getReference_number().substring(0, 1).equalsIgnoreCase("i")) {
                                    BookingConsignmentPaymentDetailFragment paymentDetailFragment = BookingConsignmentPaymentDetailFragment.newInstance(isFromEditCn, editPosition);
                                    activity.switchFragment(activity.getSupportFragmentManager(), paymentDetailFragment, getString(R.string.fragment_booking_consignment_payment_detail_title), "ADD");
                                } else {

                                    new checkPincodeServiceability().execute();
                                }
                            } else {
                                new checkPincodeServiceability().execute();
                            }

                        } else {

                            // Direct save path. Clearing normalBackPressed makes onBackPressed
                            // skip the back-press event, so only the edit and remove events are
                            // posted. The same steps run after a successful serviceability check.
                            selectedService = null;
                            normalBackPressed = false;
                            Map<String, String> map = HeaderGenerator.createHeaderMap(activity);
                            map.put("SCREEN_NAME", getString(R.string.fragment_edit_booking_consignment_details));
                            RiderApplication.cleverTapAPI.pushEvent("Consignment added successfully", RiderUtils.stringToObjectMap(map));
                            showToast(R.string.booking_consignment_added);
                            onBackPressed();

                            if (getLifecycleActivity() != null) {
                                Bundle params = new Bundle();
                                params.putString("pickup_edit_consignment_done", "pickup edit consignment done");
                                ((RiderActivity) getLifecycleActivity()).eventLog("pickup_edit_consignment_done", params);
                            }
                        }
                    } else {
                        tilPincode.setError(getResources().getString(R.string.pickup_pincode_error));
                        tilPincode.setErrorTextAppearance(R.style.Error);
                        return;
                    }

                    break;
                // Switching to document resets the declared value, the risk type and the selected
                // label, rebuilds the risk spinner with all three options, and marks the surcharge
                // as not applicable.
                case R.id.document:
                    clear();
                    llRiskSurcharge.setVisibility(View.GONE);
                    bookingConsignment.setRiskSurchargeApplicable(false);
                    bookingConsignment.setLoad_type("DOCUMENT");
                    break;

                case R.id.non_document:
                    // The scroll is delayed by 100 ms so that it runs after the risk section,
                    // shown in the same step, has been laid out.
                    scrollView.postDelayed(() -> scrollView.fullScroll(ScrollView.FOCUS_DOWN), 100L);
                    llRiskSurcharge.setVisibility(View.VISIBLE);
                    bookingConsignment.setRiskSurchargeApplicable(true);
                    bookingConsignment.setLoad_type("NON-DOCUMENT");
                    break;

                case R.id.ll_select_commodity:
                    tvSelectCommodity.setError(null);
                    getAllCommodityList();
                    break;

                case R.id.llSelectCountryCode:
                    // An empty list means no country is selected. getListOfCountryCodes has
                    // already shown a toast in that case, so no dialog opens.
                    List<String> countryCodes = getListOfCountryCodes();
                    if (!countryCodes.isEmpty()) {
                        showCountryCodeDialog(countryCodes);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Collects the dialling codes from the selected country's phone validations, in their stored
     * order. With no selected country it shows a toast and returns an empty list.
     */
    private List<String> getListOfCountryCodes() {
        CountryModel selectedCountry = getSelectedCountry();
        List<String> countryCodesList = new ArrayList<>();
        if (selectedCountry != null) {
            for (PhoneValidation validation : selectedCountry.getPhoneValidations()) {
                countryCodesList.add(validation.getCode());
            }
        } else {
            showToast("Please select a country first");
        }

        return countryCodesList;
    }

    /**
     * The dialog is given tvSelectCountryCode. Its listener stores the chosen code in
     * selectedCountryCode and in the delivery location, when the consignment has one.
     */
    private void showCountryCodeDialog(List<String> list) {
        final List<String> mainList = list;
        PickerWithSearchDialog dialog = new PickerWithSearchDialog(activity, tvSelectCountryCode, list, -1);
        dialog.setTitle("Country Code");
        dialog.show();
        dialog.setListener((position) -> {
            selectedCountryCode = mainList.get(position);
            if (bookingConsignment.getDelivery_location() != null) {
                bookingConsignment.getDelivery_location().setCountryCode(selectedCountryCode);
            }
        });
    }


    /**
     * Returns true on the first regex that matches the whole number. If phoneValidationList was
     * never set, the loop throws, and onClick's catch ends the submit.
     */
    private boolean validateInternationalPhoneNumber(String phone) {
        boolean isValid = false;
        for (PhoneValidation phoneValidation : this.phoneValidationList) {
            if (phone.matches(phoneValidation.getLengthRegex())) {
                isValid = true;
                break;
            }
        }
        return isValid;
    }

    /**
     * Requests the commodity list only when online. The loader shown here is removed by
     * onRetrofitSuccess or onRetrofitError when the response tagged "COMMODITY_LIST" arrives
     * through EventBus.
     */
    private void getAllCommodityList() {
        if (RiderUtils.isNetworkConnected(activity)) {
            RiderUtils.showLoader(activity);
            RetrofitNetworkCalls.makeRetrofitCall(activity, RiderApplication.riderService.getCommodityList(HeaderGenerator.createHeaderMap(activity)), "COMMODITY_LIST", null, null);
        } else {
            RiderUtils.showSnackbar(tvSelectCommodity, activity.getResources().getString(R.string.no_internet), BaseTransientBottomBar.LENGTH_SHORT);
        }
    }


    private int editPosition;
    private boolean isCountryAdded;

    /**
     * Posted on every visible back press, including after a save, so the screen that opened this
     * one can react to the edit.
     */
    private void publishEditConsignmentEvent() {
        Log.d("hello", "publishing event");
        EditPickupConsignmentEvent editConsignmentEvent = new EditPickupConsignmentEvent();
        EventBus.getDefault().post(editConsignmentEvent);
    }

    /**
     * Posted only while normalBackPressed is still true, which means no save has happened since
     * this instance was created.
     */
    private void publishBackPressEvent() {
        Log.d("hello", "publishing event");
        if (normalBackPressed) {
            BackPressPickupEditEvent backPressEvent = new BackPressPickupEditEvent();
            EventBus.getDefault().post(backPressEvent);
        }
    }

    /**
     * Shared by both regex loaders, each of which replaces it. After findServiceTypeList it holds
     * the list loaded last, and initLoadTypes reads it.
     */
    ArrayList<BookingServiceType> regexList;

    /**
     * Tries the international regex list first. A match sets isInternational to true and returns
     * its service types when that list is non-empty. Otherwise the domestic list is tried, and a
     * match there sets isInternational to false. A reference that matches neither list returns an
     * empty list and leaves isInternational unchanged.
     */
    private List<String> findServiceTypeList() {
        try {
            serviceTypeList = new ArrayList<>();
            String refNo = newAddedConsignment.getReference_number().trim().toUpperCase();
            getInternationConsignmentRegex();
            for (BookingServiceType regexModel : regexList) {
                if (refNo.matches(regexModel.getRegexPattern())) {
                    serviceTypeList = regexModel.getServiceTypeList();
                    isInternational = true;
                    break;
                }
            }
            if (serviceTypeList != null && serviceTypeList.size() > 0) {
                return serviceTypeList;
            }
            getDomesticConsignmentRegex();
            for (BookingServiceType regexModel : regexList) {
                if (refNo.matches(regexModel.getRegexPattern())) {
                    isInternational = false;
                    serviceTypeList = regexModel.getServiceTypeList();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return serviceTypeList;
    }

    private void setUpStateAdapter() {
        // The loader callbacks may arrive off the main thread, so they post to the UI thread. They
        // check for null because the bound progress bar is cleared after onDestroyView.
        autoCompleteStateAdapter = new AutoCompleteStateAdapter(activity, "", android.R.layout.simple_dropdown_item_1line, new AutoCompleteStateAdapter.LoaderShowHideListener() {
            @Override
            public void show() {
                activity.runOnUiThread(() -> {
                    if (pbState != null) {
                        pbState.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void hide() {
                activity.runOnUiThread(() -> {
                    if (pbState != null) {
                        pbState.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
        actvState.setAdapter(autoCompleteStateAdapter);
    }

    private void setUpCityAdapter() {
        autoCompleteCityAdapter = new AutoCompleteCityAdapter(activity, "", android.R.layout.simple_dropdown_item_1line, new AutoCompleteCityAdapter.LoaderShowHideListener() {
            @Override
            public void show() {
                activity.runOnUiThread(() -> {
                    if (pbCity != null) {
                        pbCity.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void hide() {
                activity.runOnUiThread(() -> {
                    if (pbCity != null) {
                        pbCity.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
        actvCity.setAdapter(autoCompleteCityAdapter);
    }


    private void setUpCountryAdapter() {
        // Picking a country from the dropdown fills in the dialling code automatically when that
        // country has exactly one. With several codes the user must open the picker.
        actvCountry.setOnItemClickListener((adapterView, view, i, l) -> {
            List<String> countryCodes = getListOfCountryCodes();
            if (countryCodes.size() == 1) {
                selectedCountryCode = countryCodes.get(0);
                tvSelectCountryCode.setText(selectedCountryCode);
                if (bookingConsignment.getDelivery_location() != null) {
                    bookingConsignment.getDelivery_location().setCountryCode(selectedCountryCode);
                }
            }
        });

        autoCompleteCountryAdapter = new AutoCompleteCountryAdapter(activity, android.R.layout.simple_dropdown_item_1line, new AutoCompleteCountryAdapter.LoaderShowHideListener() {
            @Override
            public void show() {
                activity.runOnUiThread(() -> {
                    if (pbCountry != null) {
                        pbCountry.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void hide() {
                activity.runOnUiThread(() -> {
                    if (pbCountry != null) {
                        pbCountry.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
        actvCountry.setAdapter(autoCompleteCountryAdapter);
    }

    /**
     * Resets the risk data and the declared value, and rebuilds the risk spinner with all three
     * labels. The order of that list, no risk first, differs from the order used in onViewCreated.
     */
    private void clear() {
        if (bookingConsignment != null) {
            declaredValue.setText("");
            bookingConsignment.setDeclaredValue(null);
            bookingConsignment.setRiskSurchargeType(null);
            List<String> riskSurchargeType = new ArrayList<>();
            riskSurchargeType.add(getString(R.string.no_risk));
            riskSurchargeType.add(getString(R.string.carrier_risk));
            riskSurchargeType.add(getString(R.string.owner_risk));
            initializeRiskSurchargeSpinner(riskSurchargeType);
            selectedRiskSurchargeType = null;
        }
    }

    /**
     * Parses the international service type JSON from preferences. Missing or malformed JSON
     * leaves regexList as an empty list, so the matching loops find nothing.
     */
    private void getInternationConsignmentRegex() {
        regexList = new ArrayList<>();
        String bookingServiceTypes = RiderUtils.getSharedPrefs(activity).getString("INTERNATIONAL_BOOKING_SERVICE_TYPE", "");
        try {
            JSONArray jsonArray = new JSONArray(bookingServiceTypes);
            regexList = RiderUtils.convertObjectToBookingRegexList(jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDomesticConsignmentRegex() {
        regexList = new ArrayList<>();
        String bookingServiceTypes;
        // B2C customers use a separate preference key, and every other customer type, including a
        // missing one, uses the domestic key.
        if (taskListData.getCustomerType() != null && taskListData.getCustomerType().equalsIgnoreCase("B2C")) {
            bookingServiceTypes = RiderUtils.getSharedPrefs(activity).getString("B2C_BOOKING_SERVICE_TYPES", "");
        } else {
            bookingServiceTypes = RiderUtils.getSharedPrefs(activity).getString("DOMESTIC_BOOKING_SERVICE_TYPE", "");
        }
        try {
            JSONArray jsonArray = new JSONArray(bookingServiceTypes);
            regexList = RiderUtils.convertObjectToBookingRegexList(jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While visible, posts the back-press event (only if no save has happened), the edit event and
     * the remove event, then returns this screen's tag. This fragment also receives the remove
     * event in removeFragmentOnAddition and removes itself while visible.
     */
    @Override
    public String onBackPressed() {
        if (isVisible()) {
            publishBackPressEvent();
            publishEditConsignmentEvent();
            RemoveFragmentEvent removeFragmentEvent = new RemoveFragmentEvent();
            EventBus.getDefault().post(removeFragmentEvent);
            return getString(R.string.fragment_add_booking_item_tag);
        }
        return super.onBackPressed();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the screen name to the activity's screen tracking once the activity has been
        // created.
        activity.setCurrentScreen(activity, "Add Consignment detail", "EditPickupConsignmentDetailFragment");
    }

    private RiskSurchargeOption getRiskSurchargeOption(int startValue, int endValue, List<String> riskOptions) {
        RiskSurchargeOption riskSurchargeOption = new RiskSurchargeOption();
        riskSurchargeOption.setValue_start(startValue);
        riskSurchargeOption.setValue_end(endValue);
        riskSurchargeOption.setRisk_options(riskOptions);
        return riskSurchargeOption;
    }

    /**
     * Built-in bands used when no options JSON is stored. They map 0 to 50000 to all three labels,
     * 50000 to 200000 to carrier and owner, and above 200000 to owner only. An end of -1 marks the
     * open-ended band.
     */
    private List<RiskSurchargeOption> getDefaultRiskSurchargeOptionList() {
        List<RiskSurchargeOption> riskSurchargeOptionsList = new ArrayList<>();
        List<String> riskOptions = new ArrayList<>();

        riskOptions.add("No Risk");
        riskOptions.add("Carrier Risk");
        riskOptions.add("Owner Risk");
        riskSurchargeOptionsList.add(getRiskSurchargeOption(0, 50000, riskOptions));

        riskOptions = new ArrayList<>();
        riskOptions.add("Carrier Risk");
        riskOptions.add("Owner Risk");
        riskSurchargeOptionsList.add(getRiskSurchargeOption(50000, 200000, riskOptions));

        riskOptions = new ArrayList<>();
        riskOptions.add("Owner Risk");
        riskSurchargeOptionsList.add(getRiskSurchargeOption(200000, -1, riskOptions));
        return riskSurchargeOptionsList;
    }

    /**
     * Returns the labels of the first band that matches. A band starting at 0 includes both of its
     * bounds, the open-ended band excludes its start, and any other band excludes its start and
     * includes its end. With the defaults, 50000 falls in the first band, 50001 and 200000 in the
     * second, and 200001 in the third. A negative value matches no band and gives null.
     */
    private List<String> getRiskSurchargeTypeList(int declaredValue) {
        try {
            final int declared_value = declaredValue;
            List<String> SurchageTypeList = new ArrayList<>();
            if (riskSurchargeOptionList != null) {
                for (int i = 0; i < riskSurchargeOptionList.size(); i++) {
                    if (riskSurchargeOptionList.get(i).getValue_start() == 0) {
                        if (declared_value >= riskSurchargeOptionList.get(i).getValue_start() && declared_value <= riskSurchargeOptionList.get(i).getValue_end()) {
                            return riskSurchargeOptionList.get(i).getRisk_options();
                        }
                    } else if (riskSurchargeOptionList.get(i).getValue_end() == -1) {
                        if (declared_value > riskSurchargeOptionList.get(i).getValue_start()) {
                            return riskSurchargeOptionList.get(i).getRisk_options();
                        }
                    } else if (declared_value > riskSurchargeOptionList.get(i).getValue_start() && declared_value <= riskSurchargeOptionList.get(i).getValue_end()) {
                        return riskSurchargeOptionList.get(i).getRisk_options();
                    }
                }
            } else {
                SurchageTypeList.add(getString(R.string.no_risk));
                SurchageTypeList.add(getString(R.string.carrier_risk));
                SurchageTypeList.add(getString(R.string.owner_risk));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the preference is absent or empty, or when parsing throws, and the caller
     * then uses the default bands.
     */
    private List<RiskSurchargeOption> getRiskSurchargeOptionList() {

        try {
            String riskSurchargeOptionJson = RiderUtils.getSharedPrefs(activity).getString(
                    "risk_surcharge_options_list", "");
            if (riskSurchargeOptionJson != null && !riskSurchargeOptionJson.equals("")) {
                return RiderUtils.getRiskSurchargeOptionFromJson(riskSurchargeOptionJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each of these handlers clears its field's error as soon as the user edits the field, so an
     * old validation message does not stay on screen.
     */
    @OnTextChanged(R.id.booking_phone)
    public void onPhoneTextChanged() {
        til_phone.setError(null);
        til_phone.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.etNoOfPieces)
    public void onPieceTextChanged() {
        tilNoOfPieces.setError(null);
    }

    @OnTextChanged(R.id.booking_pincode)
    public void onTextChanged() {
        tilPincode.setError(null);
        tilPincode.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.delclared_value)
    public void onTextsChanged() {
        tilDeclaredValue.setError(null);
        tilDeclaredValue.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.et_address1)
    public void onAddressChanged() {
        tilAddress1.setError(null);
        tilAddress1.setErrorEnabled(false);
    }

    /**
     * Each non-empty country change is passed to the city and state adapters so that their
     * suggestions follow the chosen country.
     */
    @OnTextChanged(R.id.actv_search_country)
    public void onCountryChanged() {
        if (actvCountry.getText() != null && !actvCountry.getText().toString().equals("")) {
            if (autoCompleteCityAdapter != null) {
                autoCompleteCityAdapter.updateCountry(actvCountry.getText().toString());
            }

            if (autoCompleteStateAdapter != null) {
                autoCompleteStateAdapter.updateCountry(actvCountry.getText().toString());
            }
        }
    }

    /**
     * Typing a city or state before any country is entered only shows a toast, and the text is
     * kept.
     */
    @OnTextChanged(R.id.actv_search_city)
    public void onCityChanged() {
        if (actvCountry.getText() == null || actvCountry.getText().toString().equals("")) {
            showToast(R.string.select_country_error);
        }
    }

    @OnTextChanged(R.id.actv_search_state)
    public void onStateChanged() {
        if (actvCountry.getText() == null || actvCountry.getText().toString().equals("")) {
            showToast(R.string.select_country_error);
        }
    }

    private boolean normalBackPressed = true;

    /**
     * Handles "Pincode" broadcasts. A non-empty pincode replaces the field, logs an analytics
     * event and clears the error. An empty one clears the error only when it is the fourth
     * broadcast received.
     */
    public class PincodeFoundReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            receivedCount++;


            String pincode = intent.getStringExtra("PINCODE");
            if (!pincode.equals("")) {
                Log.e("Pincode", pincode);
                bookingPincode.setText(pincode);
                Map<String, String> attributes = HeaderGenerator.createHeaderMap(activity);
                attributes.put("SCREEN_NAME", getString(R.string.fragment_edit_booking_consignment_details));
                // The elapsed time is the current time minus the OCR start time in milliseconds.
                // For example, a start of 1000 and a current time of 4500 give "3500".
                if (ocrTimeStamp != null && ocrTimeStamp != 0) {
                    attributes.put("OCR Scanner TimeTaken", String.valueOf(System.currentTimeMillis() - ocrTimeStamp.longValue()));
                }
                RiderApplication.cleverTapAPI.pushEvent("OCR successfully found the PinCode", RiderUtils.stringToObjectMap(attributes));
                tilPincode.setError(null);
            } else if (receivedCount == 4) {
                tilPincode.setError(null);
            }
        }
    }


    private int receivedCountPhone = 0;

    /**
     * Fills the phone only when the field is empty and not focused, so anything the user typed is
     * kept. All whitespace is removed first, turning "98 76 54" into "987654".
     */
    public class PhoneNumberFoundReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String phone = intent.getStringExtra("PHONE");
            if (!phone.equals("")) {
                Log.e("Phone:", phone);
                if (bookingPhone.getText().toString().equals("") && !bookingPhone.isFocused()) {
                    phone = phone.replaceAll("\\s+", "");
                    bookingPhone.setText(phone);
                }
            }
        }
    }

    /**
     * Receives the remove event that onBackPressed posts. Removing only while visible keeps a
     * hidden instance from removing itself.
     */
    @Subscribe
    public void removeFragmentOnAddition(RemoveFragmentEvent event) {
        if (isVisible()) {
            removeSelf(activity, this);
        }
    }

    /**
     * Looks the typed country up through the adapter and returns null without asking the adapter
     * when the field is empty.
     */
    public CountryModel getSelectedCountry() {
        CountryModel model = null;
        if (!actvCountry.getText().toString().equalsIgnoreCase("")) {
            model = autoCompleteCountryAdapter.getCountry(actvCountry.getText().toString());
        }
        return model;
    }


    /**
     * The names list is built in the same order as commodityList, so the picked position indexes
     * both. The selection stores the commodity's id and name on the consignment.
     */
    private void showDialog(ArrayList<CommodityModel> commodityList) {
        final ArrayList<CommodityModel> mainList = commodityList;
        List<String> mItems = new ArrayList<>();
        for (CommodityModel item : commodityList) {
            mItems.add(item.getCOMMODITY_NAME());
        }
        PickerWithSearchDialog dialog = new PickerWithSearchDialog(activity, tvSelectCommodity, mItems, -1);
        dialog.setTitle("Content Type");
        dialog.show();
        dialog.setListener((position) -> {
            bookingConsignment.setCommodity_id(mainList.get(position).getCOMMODITY_ID());
            bookingConsignment.setCommodity_name(mainList.get(position).getCOMMODITY_NAME());
        });
    }

    private String selectedCountryCode;

    /**
     * Only the "COMMODITY_LIST" tag is handled. The loader is removed, and the picker opens only
     * when the response status is "OK", ignoring case.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        Response<Object> response = event.getResponse();
        String tag = event.getTag();
        switch (tag) {
            case "COMMODITY_LIST": {
                CommodityResponse commodityResponse = (CommodityResponse) response.body();
                RiderUtils.removeLoader(activity);
                if (commodityResponse != null) {
                    if (commodityResponse.getStatus() != null && commodityResponse.getStatus().equalsIgnoreCase("OK")) {
                        showDialog(commodityResponse.getData());
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * The loader is removed for every tag before the switch. For the commodity list, the server's
     * message is shown when present and a generic error otherwise.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            com.garlafen.dtdc.riderapp.models.Error error = event.getApiError();
            String tag = event.getTag();
            RiderUtils.removeLoader(activity);
            switch (tag) {
                case "COMMODITY_LIST": {
                    String errorMessage;
                    if (tag.equals("COMMODITY_LIST")) {
                        RiderUtils.removeLoader(activity);
                        try {
                            if (error.getMessage() != null && !error.getMessage().equals("")) {
                                errorMessage = error.getMessage();
                                RiderUtils.showSnackbar(tvSelectCommodity, errorMessage, BaseTransientBottomBar.LENGTH_LONG);
                            } else {
                                errorMessage = getString(R.string.generic_error_msg);
                                RiderUtils.showSnackbar(tvSelectCommodity, errorMessage, BaseTransientBottomBar.LENGTH_LONG);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
                        }
                        break;
                    }
                }
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }

    }

    /**
     * Increased when the check reports the consignment as not serviceable, and reset to 0 after
     * the error has been shown, so each submit starts from 0.
     */
    private int unServiceableConsignmentCount = 0;

    /**
     * Runs a one-consignment serviceability request on a background thread, using Retrofit's
     * blocking execute. Each step first checks that the fragment is still attached and visible. A
     * null result means offline, detached or failed.
     */
    private class checkPincodeServiceability extends AsyncTask<Void, Void, Response<PincodeServiceabilityResponseData>> {

        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                // The loader is shown only while the screen is still visible. A failure removes it
                // again.
                if (getLifecycleActivity() != null && !getLifecycleActivity().isFinishing() && isVisible()) {
                    super.onPreExecute();
                    RiderUtils.showLoader(activity);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Response<PincodeServiceabilityResponseData> doInBackground(Void... voids) {
            try {
                if (getLifecycleActivity() != null && !getLifecycleActivity().isFinishing() && isVisible()) {
                    if (RiderUtils.isNetworkConnected(getLifecycleActivity())) {
                        isOnline = true;
                    }
                    // The request carries the consignment's destination pincode, reference,
                    // service type and load type, the task's customer category and type, and the
                    // id of booking task 0.
                    if (isOnline) {
                        PincodeServiceabilityPostModel pincodeServiceabilityPostModel = new PincodeServiceabilityPostModel();
                        List<ConsignmentArray> consignmentList = new ArrayList<>();
                        ConsignmentArray consignmentArray = new ConsignmentArray();
                        consignmentArray.setDestinationPincode(newAddedConsignment.getDelivery_location().getPincode());
                        consignmentArray.setReferenceNumber(newAddedConsignment.getReference_number());
                        consignmentArray.setServiceType(newAddedConsignment.getBooking_service_type_id());
                        consignmentArray.setLoadType(bookingConsignment.getLoad_type());
                        consignmentArray.setCustomerCategory(taskListData.getCustomerCategory());
                        consignmentArray.setCustomerType(taskListData.getCustomerType());
                        consignmentList.add(consignmentArray);
                        pincodeServiceabilityPostModel.setTaskId(application.getBulkPickupArray().getBookingTasks().get(0).getId());
                        pincodeServiceabilityPostModel.setConsignmentList(consignmentList);

                        return RiderApplication.riderService.checkPincodeServiceability(HeaderGenerator.createHeaderMap(activity), pincodeServiceabilityPostModel).execute();
                    } else {
                        return null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Response<PincodeServiceabilityResponseData> response) {
            try {
                // The loader is removed on both branches. When the fragment is no longer visible,
                // the result is dropped.
                if (getLifecycleActivity() != null && !getLifecycleActivity().isFinishing() && isVisible()) {
                    RiderUtils.removeLoader(activity);
                } else {
                    RiderUtils.removeLoader(activity);
                    return;
                }
                String reason = null;

                // The reason from the first mapping entry is used for the message on both the
                // not-serviceable and the HTTP-error paths.
                if (response != null && response.body() != null && response.body().getServiceabilityMapping() != null && !response.body().getServiceabilityMapping().isEmpty()) {
                    reason = response.body().getServiceabilityMapping().get(0).getReason();
                }
                if (response != null && response.isSuccessful() && response.body() != null) {
                    // The consignment counts as serviceable when the mapping is missing or empty,
                    // or when its first entry is serviceable.
                    if (response.body().getServiceabilityMapping() == null || response.body().getServiceabilityMapping().isEmpty() || response.body().getServiceabilityMapping().get(0).isServiceable()) {
                        newAddedConsignment.setServiceable(true);
                    } else {
                        newAddedConsignment.setServiceable(false);
                        unServiceableConsignmentCount++;
                    }
                    if (unServiceableConsignmentCount > 0) {
                        if (reason != null && !reason.isEmpty()) {
                            RiderUtils.showSnackbar(tilPincode, reason, BaseTransientBottomBar.LENGTH_SHORT);
                        } else {
                            tilPincode.setError(getResources().getString(R.string.pincode_servicibility_error));
                            tilPincode.setErrorTextAppearance(R.style.Error);
                        }
                        unServiceableConsignmentCount = 0;
                    } else {
                        selectedService = null;
                        normalBackPressed = false;
                        Map<String, String> map = HeaderGenerator.createHeaderMap(activity);
                        map.put("SCREEN_NAME", getString(R.string.fragment_edit_booking_consignment_details));
                        RiderApplication.cleverTapAPI.pushEvent("Consignment added successfully", RiderUtils.stringToObjectMap(map));
                        showToast(R.string.booking_consignment_added);
                        onBackPressed();

                        if (getLifecycleActivity() != null) {
                            Bundle params = new Bundle();
                            params.putString("pickup_edit_consignment_done", "pickup edit consignment done");
                            ((RiderActivity) getLifecycleActivity()).eventLog("pickup_edit_consignment_done", params);
                        }
                    }
                } else if (response != null && !response.isSuccessful()) {
                    if (reason != null && !reason.isEmpty()) {
                        RiderUtils.showSnackbar(tilPincode, reason, BaseTransientBottomBar.LENGTH_SHORT);
                    } else {
                        tilPincode.setError(getResources().getString(R.string.pincode_servicibility_error));
                        tilPincode.setErrorTextAppearance(R.style.Error);
                    }
                    newAddedConsignment.setServiceable(false);
                } else {
                    RiderUtils.showSnackbar(addConsignment, getString(R.string.no_internet), BaseTransientBottomBar.LENGTH_SHORT);
                    newAddedConsignment.setServiceable(false);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Returns true, which blocks the save, when the declared value is a whole number of at least
     * 200000 and carrier risk is selected. "250000" with carrier risk is blocked, and "199999"
     * passes. A number beyond the int range makes parseInt throw, which onClick catches.
     */
    private boolean validitateRiskSurcharge() {
        String decalredValue = declaredValue.getText().toString();
        if (decalredValue.matches("-?\\d+") && (Integer.parseInt(decalredValue)) >= 200000) {
            if (selectedRiskSurchargeType != null &&
                    selectedRiskSurchargeType.equalsIgnoreCase(getString(R.string.carrier_risk))) {
                showToast(R.string.wrong_risk_selected);
                tilDeclaredValue.setErrorTextAppearance(R.style.Error);
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the allowed service set from preferences and compares ignoring case. A missing or
     * empty set returns false.
     */
    private boolean isServiceTypeAllowed(String serviceType) {
        Set<String> serviceTypes = RiderUtils.getSharedPrefs(activity).getStringSet("COD_FOD_ALLOWED_SERVICES", null);
        if (serviceTypes != null && !serviceTypes.isEmpty()) {
            for (String item : serviceTypes) {
                if (item.equalsIgnoreCase(serviceType)) {
                    return true;
                }
            }
        }
        return false;
    }

}
