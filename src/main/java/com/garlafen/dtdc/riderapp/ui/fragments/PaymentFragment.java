/*
 * Records how the cash-on-delivery amount for the consignments in the application's shared bulk
 * array was collected, and then moves the rider on to the next delivery screen. When the view is
 * built, the code sums the COD amounts plus the first consignment's shipping charge into a net
 * total, and shows only the payment-mode buttons that the stored configs allow. Each
 * PaymentModeEvent from the EventBus adds, removes or edits a row and updates the subtotal and
 * balance. The buttons hide once the total is covered, except in self mode. The collect button
 * saves the rows into the bulk array, and an online-payment status check answers through Retrofit
 * events. The bus is registered in onAttach and unregistered in onDestroyView, so the handlers
 * only run between those two calls.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.PaymentModeAdapter;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.PaymentModeEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.OnlinePaymentStatusResponse;
import com.garlafen.dtdc.riderapp.models.PaymentMode;
import com.garlafen.dtdc.riderapp.models.PaymentModeOption;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.AlertDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.PaymentCardDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.PaymentCashDetailsDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.PaymentChequeDetailsDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.PaymentDdDetailsDialog;
import com.garlafen.dtdc.riderapp.utils.ConsignmentExtentionKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields are kept across configuration changes (retained instance), so the rows and subtotal
 * outlive any one view.
 */
public class PaymentFragment extends RiderFragment {
    @BindView(R.id.tv_payment_net_total)
    TextView tvPaymentNetTotal;
    @BindView(R.id.tv_payment_balance)
    TextView tvPaymentBalance;
    @BindView(R.id.tv_payment_subtotal)
    TextView tvPaymentSubtotal;
    @BindView(R.id.btn_cash_collected)
    Button btnCashCollected;
    @BindView(R.id.fabPaymentModeOptionsView)
    FloatingActionsMenu fabPaymentModeOptionsView;
    @BindView(R.id.fabPaymentCash)
    View fabPaymentCash;
    @BindView(R.id.fabPaymentCheque)
    View fabPaymentCheque;
    @BindView(R.id.fabPaymentDD)
    View fabPaymentDD;
    @BindView(R.id.fabCardPayment)
    View fabCardPayment;
    @BindView(R.id.fabKnetPayment)
    View fabKnetPayment;
    @BindView(R.id.fabOnlinePayment)
    View fabOnlinePayment;
    @BindView(R.id.fabContainer)
    RelativeLayout fabContainer;
    @BindView(R.id.rv_payments_)
    RecyclerView rvPayments;
    @BindView(R.id.tv_shipping_charges)
    TextView tvShippingCharges;
    @BindView(R.id.cash_pickup_header_divider)
    View cashPickupHeaderDivider;
    @BindView(R.id.ll_cash_pickup_detail)
    LinearLayout llCashPickupDetail;
    @BindView(R.id.tv_cash_pickup_consignment_name)
    TextView tvCashPickupConsignmentName;
    @BindView(R.id.tv_cash_pickup_consignment_type)
    TextView tvCashPickupConsignmentType;
    @BindView(R.id.iv_cash_pickup_icon)
    ImageView ivCashPickupIcon;
    @BindView(R.id.tv_cash_pickup_collect_cash_dynamic_text)
    TextView tvCashPickupCollectCashDynamicText;
    @BindView(R.id.tv_cash_pickup_collect_cash_static_text)
    TextView tvCashPickupCollectCashStaticText;
    @BindView(R.id.ll_cash_pickup_header)
    LinearLayout llCashPickupHeader;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fabPaymentLink)
    View fabPaymentLink;


    /**
     * Passed to AlertDialog as the positive result of a successful online payment, and compared
     * against resultCode in onActivityResult.
     */
    private static final int ALERT_REQUEST_SUCCESS_OK = 10749;
    /**
     * Request code shared by the success and the failure online-payment alerts.
     */
    private static final int ALERT_REQUEST_CODE = 10738;
    /**
     * Request code given to every PaymentCardDialog (card, knet and link) when it targets this
     * fragment.
     */
    private static final int CARD_DIALOG = 2552;
    /**
     * totalAmount is the COD sum plus shipping, or follows the subtotal in self mode;
     * subtotalAmount is the sum of entered rows; balanceAmount is total minus subtotal and
     * prefills every payment dialog.
     */
    private double totalAmount = 0.00d, subtotalAmount = 0.00d, balanceAmount = 0.00d;
    private String currency = "";
    private ArrayList<Consignment> taskListDatas;
    /**
     * Set from the first consignment's collection mode and handed to the adapter only when the
     * allow_cash_edit preference is false.
     */
    private boolean isCashMode = false; // If its cod_collection_mode is cash,true else false;
    private PaymentModeAdapter paymentModeAdapter;
    /**
     * Set in onAttach and used for shared preferences, loaders, dialogs and screen loading.
     */
    private RiderActivity activity;
    private boolean isSelf;
    /**
     * Read from the payment_is_self preference; when true the total tracks the subtotal and the
     * payment buttons stay visible.
     */
    private RiderApplication application;
    private Unbinder unbinder;
    /**
     * The application's bulk array; it receives the total and the payment rows and is written back
     * to the application.
     */
    private BulkArray fragmentBulkArray;
    /**
     * Captured on EVENT_TYPE_REPOPULATE and consumed by EVENT_TYPE_EDITED to replace the old
     * amount in the subtotal.
     */
    private double editPreviousPaymentAmount;
    private int editPaymentViewPosition;
    /**
     * Set only for a single consignment; passed to the DD and cheque dialogs.
     */
    private String serviceType;
    private ArrayList<String> serviceTypeList;
    /**
     * For a single consignment, in-favour-of overrides cod-favour-of when both exist; for several,
     * it comes from the first COD consignment when bulk payment checks are enabled.
     */
    private String codFavourOf;

    public static PaymentFragment newInstance() {

        return new PaymentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps paymentModeAdapter and subtotalAmount alive, and
        // onViewCreated reads both to restore entered rows.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        try {

            // The activity is refreshed on every attach, so the retained instance always uses the
            // current one.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }

            application = (RiderApplication) getLifecycleActivity().getApplication();
            // Paired with the unregister in onDestroyView; events posted while registered reach
            // onRetrofitSuccess, onRetrofitError and onPaymentModeEvent.
            EventBus.getDefault().register(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            // Covers the case where onAttach failed before assigning application.
            if (application == null)
                application = (RiderApplication) getLifecycleActivity().getApplication();

            String cod_collection_mode;
            this.fragmentBulkArray = application.getBulkArray();
            taskListDatas = fragmentBulkArray.getConsignments();

            serviceTypeList = new ArrayList<>();
            // Collects each consignment's service type id and turns on cash mode when the first
            // consignment's collection mode is "cash", ignoring case.
            for (Consignment consignment : taskListDatas) {
                serviceTypeList.add(consignment.getService_type_id());
                cod_collection_mode = taskListDatas.get(0).getCod_collection_mode();
                if (cod_collection_mode != null && cod_collection_mode.equalsIgnoreCase("cash")) {
                    isCashMode = true;
                }
            }

            isSelf = RiderUtils.getSharedPrefs(activity).getBoolean("payment_is_self", false);

            // The retained instance keeps the rows and subtotal entered before its view was
            // rebuilt (a configuration change); the footer below resets the subtotal.
            double enteredSubtotal = subtotalAmount;
            // On the first creation the adapter is null, so the list starts empty and no saved
            // subtotal is applied.
            ArrayList<PaymentMode> paymentModes = paymentModeAdapter != null ? paymentModeAdapter.getPaymentModes() : new ArrayList<>();

            // Binding must come before initializeToolbar and initializePaymentFooter, because both
            // use bound views.
            unbinder = ButterKnife.bind(this, view);
            initializeToolbar();
            initializePaymentFooter();

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            rvPayments.setLayoutManager(layoutManager);
            // The preference defaults to true, so the two-argument constructor is used unless cash
            // editing is switched off.
            if (!(RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true)))
                paymentModeAdapter = new PaymentModeAdapter(getContext(), paymentModes, isCashMode);
            else
                paymentModeAdapter = new PaymentModeAdapter(getContext(), paymentModes);

            rvPayments.setAdapter(paymentModeAdapter);

            fabContainer.setVisibility(View.VISIBLE);
            // Only rows restored from a retained adapter reach this point. Their subtotal is
            // reapplied, and the buttons hide if the restored rows already cover the total outside
            // self mode.
            if (!paymentModes.isEmpty()) {
                updateFooterAmountInfo(enteredSubtotal);
                if (subtotalAmount >= totalAmount && !isSelf) {
                    fabContainer.setVisibility(View.GONE);
                }
            }

            // A single consignment gets a header with its type label and reference number;
            // otherwise both texts are hidden.
            if (taskListDatas != null && taskListDatas.size() == 1) {
                Consignment consignment = taskListDatas.get(0);
                this.serviceType = consignment.getService_type_id();
                if (consignment.getCod_favour_of() != null)
                    codFavourOf = consignment.getCod_favour_of();

                if (consignment.getInFavourOf() != null)
                    codFavourOf = consignment.getInFavourOf();

                // With retail options on, the label depends on whether the consignment type equals
                // the reverse-type string, ignoring case; otherwise the service type is shown, or
                // the label is hidden when it is blank.
                if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false)) {
                    boolean reverseType = (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase(activity.getResources().getString(R.string.reverse_type)));
                    if (reverseType)
                        tvCashPickupConsignmentType.setText(activity.getResources().getString(R.string.fragment_add_pickup_consignment_title).toUpperCase());
                    else
                        tvCashPickupConsignmentType.setText(activity.getResources().getString(R.string.tab_text1).toUpperCase());
                } else if (serviceType != null && !serviceType.trim().equalsIgnoreCase("")) {
                    tvCashPickupConsignmentType.setText(serviceType);
                } else {
                    tvCashPickupConsignmentType.setVisibility(View.GONE);
                }

                String referenceNumber = consignment.getReference_number();
                if (referenceNumber != null && !referenceNumber.trim().equalsIgnoreCase("")) {
                    tvCashPickupConsignmentName.setText(referenceNumber);
                } else {
                    tvCashPickupConsignmentName.setVisibility(View.GONE);
                }
            } else {
                tvCashPickupConsignmentType.setVisibility(View.GONE);
                tvCashPickupConsignmentName.setVisibility(View.GONE);
                // The local codFavourOf shadows the field, and only a non-empty value is copied
                // into it.
                if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("shared_pref_enable_bulk_delivery_payment_checks", false)) {
                    Consignment consignment = ConsignmentExtentionKt.findFirstCodConsignment(taskListDatas);
                    if (consignment != null) {
                        String codFavourOf = consignment.getCod_favour_of();
                        if (codFavourOf != null && !codFavourOf.isEmpty()) {
                            this.codFavourOf = codFavourOf;
                        }
                    }
                }
            }

            // The online button appears only when exactly one consignment exists and its whole
            // reference number matches one of the stored patterns.
            Set<String> stringSet = RiderUtils.getSharedPrefs(RiderApplication.context).getStringSet("ONLINE_COD_PAYMENT_REGEX_LIST", null);

            if (stringSet != null && consignmentNumberMatchesContactLessDeliveryRegex(fragmentBulkArray.getConsignments().get(0), stringSet) && fragmentBulkArray.getConsignments().size() == 1) {
                fabOnlinePayment.setVisibility(View.VISIBLE);
            }

            // This runs after initializePaymentFooter has summed the totals. At this point the
            // subtotal counts only rows kept from before the view was rebuilt, so on a new screen
            // the balance equals the full total, and the payment dialogs are opened with it.
            balanceAmount = totalAmount - subtotalAmount;

            // The status is fetched as soon as the online button shows, so a payment already made
            // online brings up its alert at once.
            if (fabOnlinePayment.getVisibility() == View.VISIBLE) {
                makeOnlinePaymentStatusCall();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //Failed payment alerts use 0 as the positive option, so only a successful payment moves on
        if (requestCode == ALERT_REQUEST_CODE && resultCode == ALERT_REQUEST_SUCCESS_OK) {
            loadNextScreen();
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            RiderUtils.removeLoader(activity);
            final String tag = event.getTag();

            switch (tag) {
                case "GET_ONLINE_PAYMENT_STATUS_CALL_TAG":
                    if (getLifecycleActivity() != null && isVisible()) {
                        switch (tag) {
                            case "GET_ONLINE_PAYMENT_STATUS_CALL_TAG":
                                // An unsuccessful HTTP response shows the generic error, while a
                                // successful one picks the alert from the paymentDone flag of the
                                // OnlinePaymentStatusResponse body.
                                if (event.getResponse().isSuccessful()) {
                                    if (((OnlinePaymentStatusResponse) event.getResponse().body()).getPaymentDone()) {
                                        if (getFragmentManager() != null) {
                                            // Showing this alert with the success code leads,
                                            // through onActivityResult, to loadNextScreen.
                                            AlertDialog alertDialog = AlertDialog.newInstance(this, ALERT_REQUEST_CODE, ALERT_REQUEST_SUCCESS_OK, R.drawable.ic_check_circle_black_24dp, getString(R.string.alert_online_payment_success_message));
                                            alertDialog.show(getFragmentManager());
                                        }
                                    } else {
                                        if (getFragmentManager() != null) {
                                            AlertDialog alertDialog = AlertDialog.newInstance(this, ALERT_REQUEST_CODE, 0, R.drawable.ic_stop_red_100dp, getString(R.string.alert_online_payment_failure_message));
                                            alertDialog.show(getFragmentManager());
                                        }
                                    }
                                } else {
                                    RiderUtils.showSnackbar(llCashPickupDetail, getString(R.string.generic_error_msg), 0);
                                }
                                break;
                            default:
                        }
                    }
                    break;
                default:
            }
        } catch (Exception ex) {
            Log.d("hello", "hello hello");
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(llCashPickupDetail, getString(R.string.generic_error_msg), 0);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(llCashPickupDetail, getString(R.string.generic_error_msg), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /**
     * matches() needs the whole reference number to fit a pattern; for example, ABC\d+ accepts
     * "ABC123" but not "XABC123". A null reference number or an empty set gives false, and
     * patterns are compiled on each call.
     */
    private boolean consignmentNumberMatchesContactLessDeliveryRegex(Consignment consignment, Set<String> regexList) {
        if (consignment.getReference_number() == null)
            return false;
        for (String regex : regexList) {
            final Pattern p = Pattern.compile(regex);
            final Matcher m = p.matcher(consignment.getReference_number());
            if (m.matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the subtotal and recomputes the balance. For example, a total of 500 with a new
     * subtotal of 300 shows 300.0 and 200.0. In self mode the total becomes the subtotal too, so
     * the balance is always 0 and the net total text is refreshed; otherwise that text is left
     * alone.
     */
    private void updateFooterAmountInfo(double newSubtotal) {

        this.subtotalAmount = newSubtotal;
        if (isSelf) {
            totalAmount = newSubtotal;
        }
        balanceAmount = totalAmount - subtotalAmount;

        String subtotalText = String.valueOf(subtotalAmount);
        String sbalanceAmount = String.valueOf(balanceAmount);
        String totalText = String.valueOf(totalAmount);
        StringBuilder sb = new StringBuilder();

        tvPaymentSubtotal.setText(subtotalText);
        tvPaymentBalance.setText((sbalanceAmount));

        if (isSelf) {
            tvPaymentNetTotal.setText(sb.append(totalText));
        }

    }

    /**
     * Rebuilds the totals from scratch: it zeroes total and subtotal, sums each COD amount, merges
     * the payment configs, adds the first consignment's shipping charge, and publishes the total
     * to the bulk array. For example, COD amounts of 100 and 250.5 with shipping 20 give 370.5.
     */
    private void initializePaymentFooter() {
        tvPaymentSubtotal.setVisibility(View.VISIBLE);
        tvPaymentBalance.setVisibility(View.VISIBLE);
        tvPaymentNetTotal.setVisibility(View.VISIBLE);
        totalAmount = 0.00d;
        subtotalAmount = 0.00d;
        currency = "";
        List<PaymentModeOption> paymentModeOptions = new ArrayList<>();
        for (Consignment consignment : taskListDatas) {
            PaymentModeOption paymentModeOption = null;
            // Non-COD and null consignments add nothing and contribute no config; currency ends up
            // as the last COD consignment's currency string.
            if (consignment != null && consignment.getIs_cod()) {
                // A null amount is written back as 0.0 on the shared consignment object itself.
                if (consignment.getCod_amount() == null)
                    consignment.setCod_amount(0.00);
                totalAmount += consignment.getCod_amount();
                currency = consignment.getCurrency_string();

                if (consignment.getCod_collection_mode() != null) {
                    // The config lookup first tries the collection mode together with the service
                    // type name, then falls back to the mode alone.
                    if (consignment.getService_type_name() != null) {
                        paymentModeOption = RiderApplication.getDbHelper().getPaymentModeConfig(consignment.getCod_collection_mode(), consignment.getService_type_name());
                    }
                    if (paymentModeOption == null) {
                        paymentModeOption = RiderApplication.getDbHelper().getPaymentModeConfig(consignment.getCod_collection_mode(), null);
                    }
                }
            }
            if (paymentModeOption != null) {
                paymentModeOptions.add(paymentModeOption);
            }
        }

        // Merges the configs as a union: a button is offered if any COD consignment's config
        // allows it.
        PaymentModeOption paymentModeOption = new PaymentModeOption();
        if (!paymentModeOptions.isEmpty()) {
            for (PaymentModeOption option : paymentModeOptions) {
                if (option.getOptionCash())
                    paymentModeOption.setOptionCash(true);
                if (option.getOptionDD())
                    paymentModeOption.setOptionDD(true);
                if (option.getOptionCheque())
                    paymentModeOption.setOptionCheque(true);
                if (option.getOptionCard())
                    paymentModeOption.setOptionCard(true);
                if (option.isOptionKnet())
                    paymentModeOption.setOptionKnet(true);
                if (option.isOptionPaymentLink())
                    paymentModeOption.setOptionPaymentLink(true);
            }
        } else {
            // When no config was found, only cash, DD and cheque are switched on here.
            paymentModeOption.setOptionCash(true);
            paymentModeOption.setOptionDD(true);
            paymentModeOption.setOptionCheque(true);

        }

        preparePaymentFab(paymentModeOption);
        if (currency == null)
            currency = "";

        // The shipping charge is taken from the first consignment only and added once, after the
        // COD sum.
        if (taskListDatas != null && !taskListDatas.isEmpty() && taskListDatas.get(0) != null && taskListDatas.get(0).getShippingCharges() > 0.00d) {
            totalAmount += taskListDatas.get(0).getShippingCharges();
            tvShippingCharges.setVisibility(View.VISIBLE);
            tvShippingCharges.setText(String.valueOf(taskListDatas.get(0).getShippingCharges()));
        } else {
            tvShippingCharges.setVisibility(View.GONE);
        }


        final String tPayment = String.valueOf(totalAmount);
        String sPayment = String.valueOf(subtotalAmount);
        StringBuilder sb = new StringBuilder();
        tvPaymentNetTotal.setText(sb.append(tPayment));
        tvPaymentSubtotal.setText(sPayment);
        // The balance starts equal to the net total and reuses that same text; onViewCreated
        // then counts any rows kept from before the view was rebuilt.
        tvPaymentBalance.setText(sb.toString());

        // The total is stored as its string form, and the array is written back so later screens
        // see it.
        fragmentBulkArray.setTotalAmount(tPayment);
        application.setBulkArray(fragmentBulkArray);
    }

    /**
     * Expects the toolbar to be bound already; its back control calls this fragment's
     * onBackPressed.
     */
    public void initializeToolbar() {
        try {
            TextView tvToolbarLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);

            tvToolbarLabel.setText(getString(R.string.cash_pickup_collect_cash_static_text));
            ivToolbarBack.setOnClickListener(view -> onBackPressed());

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Hides every mode button and then shows the enabled ones. The online-payment button is not
     * touched here, because onViewCreated decides it.
     */
    public void preparePaymentFab(PaymentModeOption paymentModeOption) {
        fabPaymentCash.setVisibility(View.GONE);
        fabPaymentCheque.setVisibility(View.GONE);
        fabPaymentDD.setVisibility(View.GONE);
        fabCardPayment.setVisibility(View.GONE);
        fabKnetPayment.setVisibility(View.GONE);
        fabPaymentLink.setVisibility(View.GONE);
        if (paymentModeOption.getOptionCash()) {
            fabPaymentCash.setVisibility(View.VISIBLE);
        }
        if (paymentModeOption.getOptionCheque()) {
            fabPaymentCheque.setVisibility(View.VISIBLE);
        }
        if (paymentModeOption.getOptionDD()) {
            fabPaymentDD.setVisibility(View.VISIBLE);
        }
        if (paymentModeOption.getOptionCard()) {
            fabCardPayment.setVisibility(View.VISIBLE);
        }
        if (paymentModeOption.isOptionKnet()) {
            fabKnetPayment.setVisibility(View.VISIBLE);
        }
        if (paymentModeOption.isOptionPaymentLink()) {
            fabPaymentLink.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Card, knet and link share one dialog, told apart by the type string; they use the activity's
     * fragment manager with this fragment as target, while the other dialogs use the child
     * manager.
     */
    @OnClick(R.id.fabCardPayment)
    public void onFabPaymentCardClicked() {
        PaymentCardDialog paymentCardDialog = PaymentCardDialog.Companion.newInstance(balanceAmount, "card");
        paymentCardDialog.setTargetFragment(this, CARD_DIALOG);
        paymentCardDialog.show(activity.getSupportFragmentManager());
        fabPaymentModeOptionsView.collapse();
    }

    @OnClick(R.id.fabKnetPayment)
    public void onFabKnetPaymentClicked() {
        PaymentCardDialog paymentCardDialog = PaymentCardDialog.Companion.newInstance(balanceAmount, "knet");
        paymentCardDialog.setTargetFragment(this, CARD_DIALOG);
        paymentCardDialog.show(activity.getSupportFragmentManager());
        fabPaymentModeOptionsView.collapse();
    }

    @OnClick(R.id.fabPaymentLink)
    public void onFabPaymentLinkClicked() {
        PaymentCardDialog paymentCardDialog = PaymentCardDialog.Companion.newInstance(balanceAmount, "link");
        paymentCardDialog.setTargetFragment(this, CARD_DIALOG);
        paymentCardDialog.show(activity.getSupportFragmentManager());
        fabPaymentModeOptionsView.collapse();
    }

    @OnClick(R.id.fabPaymentDD)
    public void onFabPaymentDdClick() {
        // A null payment mode opens the dialog for a new row, prefilled with the current balance.
        PaymentDdDetailsDialog paymentDdDialog = PaymentDdDetailsDialog.newInstance(null, balanceAmount, isSelf, serviceType, codFavourOf);
        paymentDdDialog.show(getChildFragmentManager());
        fabPaymentModeOptionsView.collapse();
    }

    @OnClick(R.id.fabPaymentCheque)
    public void onFabPaymentChequeClick() {
        PaymentChequeDetailsDialog chequeDetailsDialog = PaymentChequeDetailsDialog.newInstance(null, balanceAmount, isSelf, serviceType, codFavourOf);
        chequeDetailsDialog.show(getChildFragmentManager());
        fabPaymentModeOptionsView.collapse();
    }

    @OnClick(R.id.fabPaymentCash)
    public void onFabPaymentCashClick() {
        // Cash takes no service type or favour-of value, unlike DD and cheque.
        PaymentCashDetailsDialog paymentCashDialog
                = PaymentCashDetailsDialog.newInstance(null, balanceAmount, isSelf);
        paymentCashDialog.show(getChildFragmentManager());
        fabPaymentModeOptionsView.collapse();
    }

    @OnClick(R.id.fabOnlinePayment)
    public void onFabOnlinePaymentClick() {
        // A manual re-check of the online payment status, answered through onRetrofitSuccess or
        // onRetrofitError.
        fabPaymentModeOptionsView.collapse();
        makeOnlinePaymentStatusCall();
    }

    /**
     * Uses the first consignment's reference number. The loader shown here is removed by whichever
     * Retrofit handler receives the tagged result; without a network connection only a toast
     * appears.
     */
    private void makeOnlinePaymentStatusCall() {
        if (RiderUtils.isNetworkConnected(RiderApplication.context)) {
            RiderUtils.showLoader(activity);
            RetrofitNetworkCalls.makeRetrofitCall(activity, RiderApplication.riderService.getOnlinePaymentStatus(HeaderGenerator.createHeaderMap(activity), fragmentBulkArray.getConsignments().get(0).getReference_number()), "GET_ONLINE_PAYMENT_STATUS_CALL_TAG", null, null);
        } else {
            showToast(R.string.no_internet);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
            EventBus.getDefault().unregister(this);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        if (this.isVisible()) {
            removeSelf(activity, this);
            return getString(R.string.fragment_cash_pickup_tag);
        }
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentModeEvent(PaymentModeEvent paymentModeEvent) {
        switch (paymentModeEvent.getEventType()) {
            case PaymentModeEvent.EVENT_TYPE_ADD: // Add new Item
                // For example, a total of 500 with a subtotal of 300, plus a row of 200, reaches
                // 500 with a balance of 0 and hides the buttons outside self mode.
                paymentModeAdapter.addPaymentMode(paymentModeEvent.getPaymentMode());
                updateFooterAmountInfo(subtotalAmount + paymentModeEvent.getPaymentMode().getAmount());
                if (subtotalAmount >= totalAmount && fabContainer.getVisibility() == View.VISIBLE && !isSelf) {
                    fabContainer.setVisibility(View.GONE);
                }
                break;

            case PaymentModeEvent.EVENT_TYPE_REMOVE: // Delete Item
                // Only the subtotal changes here. The buttons come back once the subtotal drops
                // below the total, and always in self mode.
                updateFooterAmountInfo(subtotalAmount - paymentModeEvent.getPaymentMode().getAmount());
                if ((subtotalAmount < totalAmount && fabContainer.getVisibility() == View.GONE) || isSelf) {
                    fabContainer.setVisibility(View.VISIBLE);
                }
                break;

            case PaymentModeEvent.EVENT_TYPE_REPOPULATE: // Edit Item

                // These values are kept for EVENT_TYPE_EDITED, which applies the edited amount to this same
                // row.
                editPaymentViewPosition = paymentModeEvent.getPosition();
                editPreviousPaymentAmount = paymentModeEvent.getPaymentMode().getAmount();

                // Reopens the matching dialog with the row's data so it can be edited; any other
                // type string opens nothing.
                switch (paymentModeEvent.getPaymentMode().getType()) {
                    case "cash":
                        PaymentCashDetailsDialog paymentCashDialog = PaymentCashDetailsDialog.newInstance(paymentModeEvent.getPaymentMode(), balanceAmount, isSelf);
                        paymentCashDialog.show(getChildFragmentManager());
                        break;
                    case "dd":
                        PaymentDdDetailsDialog paymentDdDialog = PaymentDdDetailsDialog.newInstance(paymentModeEvent.getPaymentMode(), balanceAmount, isSelf, serviceType, codFavourOf);
                        paymentDdDialog.show(getChildFragmentManager());
                        break;
                    case "cheque":
                        PaymentChequeDetailsDialog chequeDetailsDialog = PaymentChequeDetailsDialog.newInstance(paymentModeEvent.getPaymentMode(), balanceAmount, isSelf, serviceType, codFavourOf);
                        chequeDetailsDialog.show(getChildFragmentManager());
                        break;
                }

                break;
            case PaymentModeEvent.EVENT_TYPE_EDITED: // Edit Update

                paymentModeAdapter.updatePaymentMode(paymentModeEvent.getPaymentMode(), editPaymentViewPosition);
                // EVENT_TYPE_REPOPULATE must arrive before this edit update, because it stores the edited row's
                // position and old amount. The old amount is swapped out for the new one. For
                // example, a subtotal of 300 with an old row of 100 edited to 150 becomes 300 -
                // 100 + 150 = 350.
                updateFooterAmountInfo(subtotalAmount - editPreviousPaymentAmount + paymentModeEvent.getPaymentMode().getAmount());
                // The same rule as removal decides whether the buttons are shown again after an
                // edit.
                if ((subtotalAmount < totalAmount && fabContainer.getVisibility() == View.GONE) || isSelf) {
                    fabContainer.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_cash_collected, R.id.et_bulk_delivery_cod_amount, R.id.tv_bulk_delivery_amount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cash_collected:
                if (subtotalAmount >= totalAmount) {
                    // The rows are stored in the bulk array before the status check, so they are
                    // kept even when no navigation follows.
                    fragmentBulkArray.setPayment_details(paymentModeAdapter.getPaymentModes());
                    // The next screen loads only for a delivered or pickup_completed status,
                    // ignoring case.
                    if(fragmentBulkArray.getStatus().equalsIgnoreCase("delivered") ||
                            fragmentBulkArray.getStatus().equalsIgnoreCase("pickup_completed")){
                        loadNextScreen();
                    }

                } else {
                    if (getView() != null && getView().getRootView() != null) {
                        RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_completion_pending), 0);
                    }
                }
                if (getLifecycleActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("payment_collected", " cash collected");
                    ((RiderActivity) getLifecycleActivity()).eventLog("payment_collected", bundle);
                }
                break;
        }
    }

    /**
     * Reached from the collect button and from the success alert. It asks StateMachine for the
     * screen after PAYMENT_SCREEN with status DELIVERED, and it records ContactLessOtpFragment as
     * the current two-factor screen before loading.
     */
    private void loadNextScreen(){
        Screens nextScreen = StateMachine.nextScreenToLoad(Screens.PAYMENT_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, false, null);
        RiderUtils.getSharedPrefs(activity).edit().putString("TWO_FACTOR_CURRENT_SCREEN_TAG", ContactLessOtpFragment.class.getSimpleName()).apply();
        ScreenLoader.loadNextScreen(activity, nextScreen);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.setCurrentScreen(activity, "Collect Payment", "PaymentFragment");
    }
}
