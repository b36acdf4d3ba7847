/*
 * Records who received the consignments. The rider picks a receiver relationship and an address
 * type from two grids and enters the receiver's name and phone. onViewCreated reads the shared
 * BulkArray from RiderApplication, reads visibility and mandatory flags from the attached
 * RiderActivity's delivery process values, fills both grids from DBHelper and installs tap
 * handlers that keep the chosen names and ids in fields. onDeliveredToClick checks those fields
 * and the two text inputs against the flags and against the phone pattern and blocked-name lists
 * loaded from shared preferences. It then writes the results into the BulkArray and asks
 * StateMachine and ScreenLoader for the next screen. onActivityResult is a second path that copies
 * a returned signature into every consignment before moving on.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.DeliveredToAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.interfaces.RecyclerClickListener;
import com.garlafen.dtdc.riderapp.listeners.RecyclerTouchListener;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.DeliveryPhoneNumberPrefs;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Use the {@link com.garlafen.dtdc.riderapp.ui.fragments.RelationsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RelationsFragment extends RiderFragment {

    /**
     * ButterKnife assigns these view fields in onViewCreated and unbinds them in onDestroyView, so
     * they are only usable while the view exists.
     */
    @BindView(R.id.ll_task_delivered_address_type)
    LinearLayout llTaskDeliveredAddressType;
    @BindView(R.id.tv_task_delivered_header_consignment_name)
    TextView tvTaskDeliveredHeaderConsignmentName;
    @BindView(R.id.tv_task_delivered_header_consignment_type)
    TextView tvTaskDeliveredHeaderConsignmentType;
    @BindView(R.id.tv_title_task_delivered_to)
    TextView tvTitleTaskDeliveredTo;
    @BindView(R.id.tv_title_task_address_type)
    TextView tvTitleTaskAddressType;
    @BindView(R.id.task_delivered_header)
    LinearLayout taskDeliveredHeader;
    @BindView(R.id.ll_relative_gridView_1)
    RecyclerView gridView1;
    @BindView(R.id.ll_relative_gridView_2)
    RecyclerView gridView2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.ll_task_delivered_receiver)
    LinearLayout llTaskDeliveredReceiver;
    @BindView(R.id.rl_main_relative)
    RelativeLayout mainRelative;
    @BindView(R.id.et_receiver_name_relation_frag)
    EditText etReceiverNameRelationsFrag;

    @BindView(R.id.et_receiver_phone_relation_frag)
    EditText etReceiverPhoneRelationsFrag;
    @BindView(R.id.til_receiver_name)
    TextInputLayout tilReceiverName;

    @BindView(R.id.til_receiver_phone)
    TextInputLayout tilReceiverPhone;
    @BindView(R.id.ll_receiver_name_layout)
    LinearLayout llReceiverNameLayout;

    @BindView(R.id.ll_receiver_phone_layout)
    LinearLayout llReceiverPhoneLayout;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    StringBuilder logStringBuilder = new StringBuilder();

    private Unbinder unbinder;
    private RiderApplication application;
    private RiderActivity activity;
    /**
     * adapter1 backs gridView1 (receiver relations) and adapter2 backs gridView2 (address types);
     * each stays null when its section is hidden.
     */
    private DeliveredToAdapter adapter1, adapter2;
    /**
     * Names only, filled in the same order as the GenericIdName lists they come from;
     * onDeliveredToClick relies on that order to map a chosen name back to its relation.
     */
    private ArrayList<String> deliveredToList, addressTypeList;
    private String deliveredToInputValue, addressInputValue;
    /**
     * Current grid selections, null until the rider taps a cell; null is what the mandatory checks
     * in onDeliveredToClick treat as nothing chosen.
     */
    public String taskAddressType, taskDeliverToPerson;
    public String relationId, addressId;
    private BulkArray fragmentBulkArray;
    /**
     * The last highlighted cell of each grid, kept so the next tap can restore its default look
     * before highlighting the new one.
     */
    private View oldView1, oldView2;
    private ArrayList<Consignment> taskListDatas;
    private ArrayList<String> serviceTypeList;
    private List<GenericIdName> receiverRelationList;
    private final int REQUEST_SIGNATURE = 102;
    /**
     * Patterns a non-empty phone number must satisfy; set to a single catch-all pattern when no
     * list is stored.
     */
    private List<String> regexListForPhoneNumber;
    /**
     * Upper-case names refused as receiver names; empty when no list is stored.
     */
    private List<String> blockedReceiverNameList;
    /**
     * Defaults used only until onViewCreated reads the real flags from the delivery process
     * values.
     */
    boolean isAddressTypeMandatory = false;
    boolean isDeliveredToMandatory = false;
    boolean isAddressTypeVisible = true;
    boolean isDeliveredToVisible = true;
    private boolean isRecipientNameVisible;
    private boolean isRecipientNameMandatory;
    private boolean isRecipientPhoneMandatory;
    private boolean isRecipientPhoneVisible;
    private String receiverNameInputValue;

    public RelationsFragment() {
    }

    public static RelationsFragment newInstance() {
        return new RelationsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so selections and loaded lists held in
        // fields survive while the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_delivered, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The RiderActivity currently attached is kept. A later attach replaces it.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            // If this lookup fails, the exception is only reported, because onViewCreated fetches
            // the application again when it is still null.
            application = (RiderApplication) getLifecycleActivity().getApplication();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Everything below runs in one try block: an exception at any step is reported and the
        // rest of the setup, including the grid tap handlers, is skipped.
        try {
            super.onViewCreated(view, savedInstanceState);
            if (application == null) {
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
            fragmentBulkArray = application.getBulkArray();
            taskListDatas = fragmentBulkArray.getConsignments();
            serviceTypeList = new ArrayList<>();
            for (Consignment consignment : fragmentBulkArray.getConsignments()) {
                serviceTypeList.add(consignment.getService_type_id());
            }

            unbinder = ButterKnife.bind(this, view);
            // A phone number saved earlier in DeliveryPhoneNumberPrefs is prefilled; the bind
            // above must come first or the EditText field would still be null.
            if (getContext() != null && DeliveryPhoneNumberPrefs.Companion.getPhoneNumber(getContext()) != null)
                etReceiverPhoneRelationsFrag.setText(DeliveryPhoneNumberPrefs.Companion.getPhoneNumber(getContext()));

            DBHelper dbHelper = RiderApplication.getDbHelper();
            // Each of the four inputs (address type, relationship, recipient name, recipient
            // phone) has a visible flag and a mandatory flag, looked up by key in the activity's
            // delivery process values.
            isAddressTypeVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_address_type");
            isAddressTypeMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "success_address_type");
            isDeliveredToVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_recipient_relationship");
            isDeliveredToMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "success_recipient_relationship");
            isRecipientNameVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_recipient_name");
            isRecipientNameMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "success_recipient_name");
            isRecipientPhoneMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "success_recipient_phone");
            isRecipientPhoneVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_recipient_phone");
            // The phone row is shown when it is either visible or mandatory, so a mandatory phone
            // row appears even if its visible flag is false.
            if (isRecipientPhoneMandatory || isRecipientPhoneVisible) {
                llReceiverPhoneLayout.setVisibility(View.VISIBLE);
            }

            // The toolbar and grids read fragmentBulkArray and taskListDatas, which must be set
            // above before these calls.
            initializeToolbar();
            setUpGrids(dbHelper);

            // setFilters replaces any filters the name field already had. The filter judges each
            // inserted chunk as a whole: typing "a" or pasting "A1. B" is kept, but a chunk
            // holding any other character, such as a hyphen, is replaced by an empty string and
            // dropped entirely.
            if (RiderUtils.getSharedPrefs(activity).getBoolean("ALLOW_ENGLISH_INPUT", false)) {
                InputFilter filter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.equals(""))
                            return source;
                        // English and numbers
                        if (source.toString().matches("^[a-zA-Z0-9. ]+$"))
                            return source;

                        return "";
                    }
                };
                etReceiverNameRelationsFrag.setFilters(new InputFilter[]{filter});
            }
            // RiderUtils turns the stored JSON array into patterns; an empty preference means no
            // restriction, expressed as the pattern .* which matches any single-line text.
            regexListForPhoneNumber = new ArrayList<>();
            String regexJson = RiderUtils.getSharedPrefs(activity).getString("RECEIVER_RELATIONS_REGEX_LIST", "");
            if (regexJson.equals("")) {
                regexListForPhoneNumber.add(".*");
            } else {
                regexListForPhoneNumber = RiderUtils.convertObjectToRegexList(new JSONArray(regexJson));
            }

            // Unlike the phone list, no default entry is added, so with nothing stored no name is
            // blocked.
            blockedReceiverNameList = new ArrayList<>();
            String blockedReceiverNameJson = RiderUtils.getSharedPrefs(activity).getString("BLOCKED_RECEIVER_NAME_LIST", "");
            if (!blockedReceiverNameJson.equals("")) {
                blockedReceiverNameList = RiderUtils.convertObjectToRegexList(new JSONArray(blockedReceiverNameJson));
            }

            // With several consignments the single-consignment header labels are hidden; with one,
            // they show its reference number and service type name, each hidden when its value is
            // empty.
            if (taskListDatas != null) {
                if (taskListDatas.size() > 1) {
                    tvTaskDeliveredHeaderConsignmentName.setVisibility(View.GONE);
                    tvTaskDeliveredHeaderConsignmentType.setVisibility(View.GONE);
                } else {
                    if (taskListDatas.get(0).getReference_number() != null && !taskListDatas.get(0).getReference_number().equalsIgnoreCase("")) {
                        tvTaskDeliveredHeaderConsignmentName.setText(taskListDatas.get(0).getReference_number());
                    } else {
                        tvTaskDeliveredHeaderConsignmentName.setVisibility(View.GONE);
                    }

                    try {
                        // The label background is cast to GradientDrawable so its fill can be
                        // tinted; a failed cast, or a bg_color string that Color.parseColor
                        // rejects, is caught here so the type text below is still handled.
                        GradientDrawable drawable = (GradientDrawable) tvTaskDeliveredHeaderConsignmentType.getBackground();
                        if (taskListDatas.get(0).getBg_color() != null) {
                            drawable.setColor(Color.parseColor(taskListDatas.get(0).getBg_color()));
                        } else {
                            int serviceTypeColor = RiderUtils.getColor(activity, R.color.service_type_background_color);
                            // A colour of 0 leaves the drawable's existing fill unchanged.
                            if (serviceTypeColor != 0) {
                                drawable.setColor(serviceTypeColor);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }

                    // Both the service type id and the service type name must be non-empty for the
                    // type label to show.
                    if (taskListDatas.get(0).getService_type_id() != null && !taskListDatas.get(0).getService_type_id().equalsIgnoreCase("") &&
                            taskListDatas.get(0).getService_type_name() != null && !taskListDatas.get(0).getService_type_name().equalsIgnoreCase("")) {
                        tvTaskDeliveredHeaderConsignmentType.setText(taskListDatas.get(0).getService_type_name());
                    } else {
                        tvTaskDeliveredHeaderConsignmentType.setVisibility(View.GONE);
                    }
                }

                // With the show_retail_options preference on and a consignment type equal to the
                // reverse_type string (ignoring case), the screen is worded as a handover by the
                // customer; otherwise the receiver name and phone hints are used.
                if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false)) {
                    if (taskListDatas.get(0).getConsignment_type() != null && taskListDatas.get(0).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                        tvHeader.setText(getString(R.string.handover_by_title));
                        etReceiverNameRelationsFrag.setHint(getString(R.string.handover_by_title));
                        etReceiverPhoneRelationsFrag.setHint(getString(R.string.phone_number));
                    } else {
                        etReceiverNameRelationsFrag.setHint(getString(R.string.relation_enter_receiver_s_name));
                        etReceiverPhoneRelationsFrag.setHint(getString(R.string.relation_enter_receiver_s_phone));
                    }
                } else {
                    etReceiverNameRelationsFrag.setHint(getString(R.string.relation_enter_receiver_s_name));

                    etReceiverPhoneRelationsFrag.setHint(getString(R.string.relation_enter_receiver_s_phone));
                }

                // The total amount is parsed only when present and not exactly "0": "250.5" gives
                // 250.5, "0" skips parsing, and "abc" throws NumberFormatException, which is
                // reported while amount stays 0.0.
                double amount = 0.0;
                try {
                    if (fragmentBulkArray.getTotalAmount() != null && !fragmentBulkArray.getTotalAmount().equals("0")) {
                        amount = Double.parseDouble(fragmentBulkArray.getTotalAmount());
                    } else amount = 0.0;
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }

                if (amount != 0.0) {
                    logStringBuilder.append(amount);
                    Log.d("hello", logStringBuilder.toString());
                    new StringBuilder().append(amount).append(" /-");
                }

                // Only the visible flag hides the name row; the mandatory name check in
                // onDeliveredToClick also requires the row to be visible.
                if (!isRecipientNameVisible) {
                    llReceiverNameLayout.setVisibility(View.GONE);
                }
                // A tap on a relation cell records its name and id. For a relation flagged as
                // self, the name field is filled from the first consignment's location name with
                // every character except ASCII letters and spaces removed, then upper-cased; "R.
                // Kumar-2" becomes "R KUMAR". A self relation with no location name leaves the
                // field as it was, and any other relation clears it.
                gridView1.addOnItemTouchListener(new RecyclerTouchListener(activity, gridView1, new RecyclerClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        taskDeliverToPerson = adapter1.getItemAtPosition(position).getName();
                        relationId = adapter1.getItemAtPosition(position).getId();

                        if (adapter1.getItemAtPosition(position).is_self()) {
                            if (taskListDatas.get(0).getLocation() != null &&
                                    taskListDatas.get(0).getLocation().getName() != null &&
                                    !taskListDatas.get(0).getLocation().getName().equals("")) {
                                String receiverSelfName = taskListDatas.get(0).getLocation().getName();
                                receiverSelfName = receiverSelfName.replaceAll("[^a-zA-Z ]", "");
                                etReceiverNameRelationsFrag.setText(receiverSelfName.toUpperCase());
                            }
                        } else {
                            etReceiverNameRelationsFrag.setText("");
                        }

                        // The first tap only highlights the tapped cell. Later taps restore the
                        // previous cell's grey style and then highlight the new one, so tapping
                        // the same cell again leaves it highlighted; a selection can be changed
                        // but never cleared.
                        if (oldView1 == null) {
                            oldView1 = view;
                            TextView item = oldView1.findViewById(R.id.ll_text);
                            oldView1.setBackgroundResource(R.drawable.rectangle_blue_border_blue_background);
                            item.setTextColor(Color.parseColor("#FFFFFF"));
                            item.setTypeface(Typeface.DEFAULT_BOLD);

                        } else {
                            oldView1.setBackgroundResource(R.drawable.rectangle_grey_border);
                            TextView oldTextView = oldView1.findViewById(R.id.ll_text);
                            oldTextView.setTextColor(Color.parseColor("#4A4A4A"));
                            oldTextView.setTypeface(Typeface.DEFAULT);
                            view.setBackgroundResource(R.drawable.rectangle_blue_border_blue_background);
                            TextView item = view.findViewById(R.id.ll_text);
                            item.setTextColor(Color.parseColor("#FFFFFF"));
                            item.setTypeface(Typeface.DEFAULT_BOLD);
                            oldView1 = view;
                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
                // Address type taps store the chosen name and id and use the same
                // restore-then-highlight steps, but with a border-only highlight instead of the
                // filled one used for relations.
                gridView2.addOnItemTouchListener(new RecyclerTouchListener(activity, gridView2, new RecyclerClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        taskAddressType = adapter2.getItemAtPosition(position).getName();
                        addressId = adapter2.getItemAtPosition(position).getId();
                        if (oldView2 == null) {
                            oldView2 = view;
                            TextView item = oldView2.findViewById(R.id.ll_text);
                            oldView2.setBackgroundResource(R.drawable.rectangle_blue_border);
                            item.setTextColor(Color.parseColor("#065492"));
                            item.setTypeface(Typeface.DEFAULT_BOLD);

                        } else {
                            oldView2.setBackgroundResource(R.drawable.rectangle_grey_border);
                            TextView oldTextView = oldView2.findViewById(R.id.ll_text);
                            oldTextView.setTextColor(Color.parseColor("#4A4A4A"));
                            oldTextView.setTypeface(Typeface.DEFAULT);
                            view.setBackgroundResource(R.drawable.rectangle_blue_border);
                            TextView item = view.findViewById(R.id.ll_text);
                            item.setTextColor(Color.parseColor("#065492"));
                            item.setTypeface(Typeface.DEFAULT_BOLD);
                            oldView2 = view;
                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Fills each grid when its section is visible and hides the section otherwise. Relations come
     * from DBHelper, filtered by the first consignment's customer, product type and service type
     * ids, while address types come from the full list. Each grid gets a DeliveredToAdapter, a
     * two-column GridLayoutManager and item spacing of 10. The field addressTypeList holds names
     * only, while the local variable of the same name holds the GenericIdName rows.
     */
    private void setUpGrids(DBHelper dbHelper) {
        List<GenericIdName> addressTypeList;
        deliveredToList = new ArrayList<>();
        this.addressTypeList = new ArrayList<>();
        if (isDeliveredToVisible) {
            // This query sits outside the try block, so a database failure propagates to the catch
            // in onViewCreated and skips the rest of the setup there.
            receiverRelationList = dbHelper.getAllReceiverRelations(taskListDatas.get(0).getCustomer_id(), taskListDatas.get(0).getProduct_type_id(), taskListDatas.get(0).getService_type_id());

            try {
                for (GenericIdName receiverRelation : receiverRelationList) {
                    deliveredToList.add(receiverRelation.getName());
                }
                adapter1 = new DeliveredToAdapter(getLifecycleActivity(), receiverRelationList);
                gridView1.setAdapter(adapter1);
                gridView1.addItemDecoration(new SpaceItemDecoration(10));
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
                gridView1.setLayoutManager(gridLayoutManager);
                gridView1.setHasFixedSize(true);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        } else {
            llTaskDeliveredReceiver.setVisibility(View.GONE);
        }
        if (isAddressTypeVisible) {
            addressTypeList = dbHelper.getAddressTypeList();
            try {
                for (GenericIdName addressType : addressTypeList) {
                    this.addressTypeList.add(addressType.getName());
                }
                adapter2 = new DeliveredToAdapter(getLifecycleActivity(), addressTypeList);
                gridView2.setAdapter(adapter2);
                gridView2.addItemDecoration(new SpaceItemDecoration(10));
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, 2);
                gridView2.setLayoutManager(gridLayoutManager2);
                gridView2.setHasFixedSize(true);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        } else {
            llTaskDeliveredAddressType.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the toolbar title from a string resource and wires the toolbar's back control to
     * onBackPressed, so it behaves like the system back handling of this fragment.
     */
    private void initializeToolbar() {
        try {
            TextView title = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout backBtn = toolbar.findViewById(R.id.iv_toolbar_back);
            ArrayList<Consignment> consignments = fragmentBulkArray.getConsignments();
            Consignment consignment = consignments.get(0);
            String titleTxt = getString(R.string.task_delivered_to_title);
            title.setText(titleTxt);
            backBtn.setOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Handles back only while the fragment is visible: it hides the keyboard, removes itself
     * through removeSelf and returns this fragment's tag string; when not visible it does nothing
     * and returns an empty string.
     */
    @Override
    public String onBackPressed() {
        if (isVisible()) {
            RiderUtils.hideSoftKeyboard(activity, etReceiverNameRelationsFrag);
            removeSelf(activity,this);
            return getString(R.string.fragment_task_delivered_tag);
        }
        return "";
    }


    @Override
    public void onDestroyView() {
        // Unbinding releases the ButterKnife view references before the view goes away; the null
        // check covers a view that was never bound because setup failed before the bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: a required grid selection,
     * a required phone, a non-empty phone rejected by RiderUtils.isMatchRegex, a required name,
     * then a blocked name.
     */
    @OnClick(R.id.btn_deliver)
    public void onDeliveredToClick() {
        // A grid blocks submission only when its section is both visible and mandatory and no cell
        // in it has been tapped.
        if ((isAddressTypeVisible && isAddressTypeMandatory && taskAddressType == null) ||
                (isDeliveredToVisible && isDeliveredToMandatory && taskDeliverToPerson == null)) {
            RiderUtils.showSnackbar(mainRelative, "Please select the options", 0);
        }else if (isRecipientPhoneMandatory && (etReceiverPhoneRelationsFrag.getText() == null || etReceiverPhoneRelationsFrag.getText().toString().trim().equalsIgnoreCase(""))) {
            tilReceiverPhone.setError(getResources().getString(R.string.signature_phone_missing_error));
            tilReceiverPhone.setErrorTextAppearance(R.style.Error);
        } else if (etReceiverPhoneRelationsFrag.getText() != null &&
                !etReceiverPhoneRelationsFrag.getText().toString().trim().equalsIgnoreCase("") &&
                !RiderUtils.isMatchRegex(etReceiverPhoneRelationsFrag.getText().toString(), regexListForPhoneNumber)) {
            // This check applies whenever the phone field is non-empty, so even an optional phone
            // must satisfy the stored patterns.
            tilReceiverPhone.setError(getResources().getString(R.string.signature_phone_invalid_error));
            tilReceiverPhone.setErrorTextAppearance(R.style.Error);
        } else if (isRecipientNameVisible && (etReceiverNameRelationsFrag.getText() == null || etReceiverNameRelationsFrag.getText().toString().trim().equalsIgnoreCase("")) && isRecipientNameMandatory) {
            // Name errors also scroll the form to its end so the rider can see the error.
            tilReceiverName.setError(getResources().getString(R.string.signature_name_missing_error));
            tilReceiverName.setErrorTextAppearance(R.style.Error);
            scrollToTheLastView();
        } else if (etReceiverNameRelationsFrag.getText() != null && blockedReceiverNameList.contains(etReceiverNameRelationsFrag.getText().toString().trim().toUpperCase())) {
            // The entered name is trimmed and upper-cased before the lookup, so " na " is refused
            // when the list holds "NA"; the lookup compares whole strings and does not apply them
            // as patterns.
            tilReceiverName.setError(getResources().getString(R.string.receiver_name_invalid_error));
            tilReceiverName.setErrorTextAppearance(R.style.Error);
            scrollToTheLastView();
        }  else {
            // Once every check passes, the name is saved even when blank, which is allowed only
            // when the name is optional or hidden.
            application.getBulkArray().setReceiver_name(etReceiverNameRelationsFrag.getText().toString());
            if (etReceiverPhoneRelationsFrag.getText() != null || !etReceiverPhoneRelationsFrag.getText().toString().trim().equalsIgnoreCase(""))
                if (RiderUtils.isMatchRegex(etReceiverPhoneRelationsFrag.getText().toString(), regexListForPhoneNumber))
                    application.getBulkArray().setReceiver_phone(etReceiverPhoneRelationsFrag.getText().toString());
            // indexOf returns the first relation name equal to the selection; because
            // deliveredToList and receiverRelationList were filled in the same order, that index
            // selects the matching relation and its self flag.
            if (taskDeliverToPerson != null) {
                application.getBulkArray().setReceiver_relation(taskDeliverToPerson);
                application.getBulkArray().setSelf((receiverRelationList.get(deliveredToList.indexOf(taskDeliverToPerson))).is_self());
            }

            if (relationId != null)
                application.getBulkArray().setReceiver_relation_id(relationId);

            if (addressId != null)
                application.getBulkArray().setAddress_type_id(addressId);

            if (taskAddressType != null)
                application.getBulkArray().setAddress_type(taskAddressType);
            // The next screen loads only for a BulkArray status of delivered or pickup_completed
            // in any letter case; with any other status the values are saved and the screen stays.
            if (fragmentBulkArray.getStatus().equalsIgnoreCase("delivered") || fragmentBulkArray.getStatus().equalsIgnoreCase("pickup_completed")) {
                RiderUtils.hideSoftKeyboard(activity, etReceiverPhoneRelationsFrag);
                // StateMachine picks the next screen as if the status were DELIVERED, and the
                // two-factor screen tag is stored in shared preferences before that screen loads.
                Screens nextTwoFactorScreen = StateMachine.nextScreenToLoad(Screens.RELATIONS_SCREEN,
                        Status.DELIVERED, activity.mDeliveryProcessValues, false, null);
                RiderUtils.getSharedPrefs(activity).edit().putString("TWO_FACTOR_CURRENT_SCREEN_TAG",
                        ContactLessOtpFragment.class.getSimpleName()).apply();
                ScreenLoader.loadNextScreen(activity, nextTwoFactorScreen);
            }
        }

        // The analytics event is logged on every tap of the button, whether or not the checks
        // passed.
        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("task_delivered", "task delivered");
            ((RiderActivity) getLifecycleActivity()).eventLog("task_delivered", bundle);
        }
    }

    /**
     * Any non-null result, whatever its request or result code, writes the returned collector name
     * and signature path into the BulkArray and into every consignment. It then stores the list
     * and the BulkArray back and loads the attempt proof screen; a null result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        try {
            Log.d("hello", "On activity result called");
            fragmentBulkArray.setReceiver_name(data.getStringExtra("collector_name_signature_screen"));
            fragmentBulkArray.setAddress_type(taskAddressType);
            fragmentBulkArray.setReceiver_relation(taskDeliverToPerson);
            for (Consignment consignment : taskListDatas) {
                consignment.setSignaturePhotoPath(data.getStringExtra("signature_path"));
                consignment.setReceiverName(data.getStringExtra("collector_name_signature_screen"));
            }
            fragmentBulkArray.setConsignments(taskListDatas);
            application.setBulkArray(fragmentBulkArray);
            RiderUtils.getSharedPrefs(activity).edit().putString("TWO_FACTOR_CURRENT_SCREEN_TAG",
                    ContactLessOtpFragment.class.getSimpleName()).apply();
            ScreenLoader.loadNextScreen(activity, Screens.ATTEMPT_PROOF_SCREEN);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Reports this screen to the activity under a fixed screen name once the activity exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Task Delivered", "RelationsFragment");
        }
    }

    /**
     * Typing in the name field clears its error; disabling the error also removes the space the
     * error text took below the field.
     */
    @OnTextChanged(R.id.et_receiver_name_relation_frag)
    public void onTextChanged() {
        tilReceiverName.setError(null);
        tilReceiverName.setErrorEnabled(false);
    }

    /**
     * Same as for the name field, for the phone field's error.
     */
    @OnTextChanged(R.id.et_receiver_phone_relation_frag)
    public void onTextsChanged() {
        tilReceiverPhone.setError(null);
        tilReceiverPhone.setErrorEnabled(false);
    }

    /**
     * Posting defers the scroll until after the pending layout pass, so the newly shown error text
     * is measured before the view scrolls to its bottom.
     */
    private void scrollToTheLastView() {
        scrollView.post(() -> {
            scrollView.fullScroll(View.FOCUS_DOWN);
        });
    }
}
