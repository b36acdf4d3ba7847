/*
 * Provides the screen where a rider creates one self-added ad hoc pickup task. Pressing the create
 * button runs createPickupTask, which checks the pincode, then executePinValidation, which
 * resolves the customer. createAdhocPickupTask then places a one-task BulkPickupArray on the
 * application, and loadNextScreen moves on. The shared preference customer_search_online picks
 * where customers come from: an online autocomplete adapter or a list loaded from the database.
 * When consignment checking is enabled, the task is created only after paged validation calls
 * finish. Those results arrive as EventBus events matched by tag, so the fragment registers with
 * EventBus while its view exists.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.AutoCompleteArrayAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.PickupCustomer;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.ValidPickupCnsRequest;
import com.garlafen.dtdc.riderapp.models.ValidPickupCnsResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.PickerWithSearchDialog;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class AddAdHocPickupTaskFragment extends RiderFragment {
    @BindView(R.id.ll_select_customer)
    LinearLayout llSelectCustomer;
    @BindView(R.id.tv_select_customer)
    TextView tvSelectCustomer;
    @BindView(R.id.iv_select_customer)
    ImageView ivSelectCustomer;
    @BindView(R.id.actv_search_customer)
    AutoCompleteTextView actvSearchCustomer;
    @BindView(R.id.iv_search_customer)
    ImageView ivSearchCustomer;
    @BindView(R.id.ll_search_customer)
    LinearLayout llSearchCustomer;
    @BindView(R.id.et_create_pickup_address_line_1)
    EditText etPickupAddressLine1;
    @BindView(R.id.et_create_pickup_address_line_2)
    EditText etPickupAddressLine2;
    @BindView(R.id.til_pickup_pincode)
    TextInputLayout tilPickupPincode;
    @BindView(R.id.et_create_pickup_address_pincode)
    EditText etPickupAddressPincode;

    @BindView(R.id.loadTypeSpinner)
    Spinner loadTypeSpinner;
    @BindView(R.id.bt_create_pickup_task)
    Button btCreatePickup;


    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    private Unbinder unbinder;
    private RiderActivity activity;
    private DBHelper dbHelper;
    /**
     * Filled only in offline mode by initOfflineOnlineView; showdialog and
     * getSelectedPickupCustomer iterate it.
     */
    private List<PickupCustomer> listOfPickupCustomerObject;
    /**
     * Set by executePinValidation and read later by getValidConsignments and the success handler,
     * so it must stay unchanged while validation pages are in flight.
     */
    private PickupCustomer customer;
    private AutoCompleteArrayAdapter autoCompleteArrayAdapter;
    private RiderApplication application;
    /**
     * Copied from the is_booking argument and stored on the BulkPickupArray; onBackPressed also
     * uses it to choose the exit path.
     */
    boolean isBooking = false;
    /**
     * Collects consignment numbers across all validation pages; a set, so a number returned on two
     * pages is kept once.
     */
    private Set<String> referenceNumbersList = new HashSet<>();
    /**
     * Spinner positions map to this list by index, and createAdhocPickupTask reads the load type
     * back with loadTypes.get(position).
     */
    List<String> loadTypes = new ArrayList<>();


    public AddAdHocPickupTaskFragment() {
    }

    public static AddAdHocPickupTaskFragment newInstance() {
        return new AddAdHocPickupTaskFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A retained instance keeps its fields when the activity is recreated, which is why
            // onAttach replaces the stored activity on every attach.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                // The RiderActivity currently attached is kept; each attach replaces it.
                activity = (RiderActivity) context;
                // The application is taken from the host activity at attach time; onViewCreated
                // fills it in if this branch did not run.
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            switchToPortrait(activity);
            return inflater.inflate(R.layout.fragment_add_pickup_task, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Reached only when inflation threw, in which case the fragment has no view.
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Covers the case where the context passed to onAttach was not a RiderActivity.
            if (application == null) {
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
            // The check prevents a second registration when a retained fragment creates its view
            // again.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            dbHelper = RiderApplication.getDbHelper();
            // Binding must come before the three init calls below, because each of them uses bound
            // views.
            unbinder = ButterKnife.bind(this, view);
            // With no arguments, isBooking keeps its default of false.
            if (getArguments() != null) {
                isBooking = getArguments().getBoolean("is_booking");
            }
            initializeToolbar();
            initOfflineOnlineView();
            initSpinner();
        } catch (Exception ex) {
            // Any failure during setup is swallowed, which can leave later views or adapters
            // uninitialised.
            Log.e("", "");
        }
    }

    private void initSpinner() {
        // Order fixes the positions: 0 is DOCUMENT and 1 is NON-DOCUMENT.
        loadTypes.add("DOCUMENT");
        loadTypes.add("NON-DOCUMENT");
        ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_dropdown_item, loadTypes);
        loadTypeSpinner.setAdapter(adapter);
    }

    private void initOfflineOnlineView() {
        // getSelectedPickupCustomer reads the same preference, so the visible input and the lookup
        // path stay in step.
        if (RiderUtils.getSharedPrefs(activity).getBoolean("customer_search_online", false)) {
            llSearchCustomer.setVisibility(View.VISIBLE);
            llSelectCustomer.setVisibility(View.GONE);
            autoCompleteArrayAdapter = new AutoCompleteArrayAdapter(activity,
                    android.R.layout.simple_dropdown_item_1line);
            actvSearchCustomer.setAdapter(autoCompleteArrayAdapter);
        } else {
            llSearchCustomer.setVisibility(View.GONE);
            llSelectCustomer.setVisibility(View.VISIBLE);
            // Only the offline path loads the customer list; in online mode it stays null.
            listOfPickupCustomerObject = dbHelper.getAllAdHocPickupClients();
        }
    }

    private void initializeToolbar() {
        try {
            TextView tvToolbarTitle = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout btnToolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            tvToolbarTitle.setText(getResources().getString(R.string.add_pickup_task_screen_title));
            // The toolbar back button follows the same path as the fragment's own onBackPressed.
            btnToolbarBack.setOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if ButterKnife.bind never ran because setup failed earlier.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    void showdialog() {
        List<String> codeList = new ArrayList<>();
        // Only customer codes are offered, and getSelectedPickupCustomer later matches
        // tvSelectCustomer's text against these codes.
        for (PickupCustomer customer : listOfPickupCustomerObject) {
            codeList.add(customer.getCode());
        }
        // tvSelectCustomer is handed to the picker, whose text is what getSelectedPickupCustomer
        // later reads.
        PickerWithSearchDialog picker = new PickerWithSearchDialog(activity, tvSelectCustomer, codeList,
                -1);
        picker.show();
    }

    @OnClick({R.id.iv_select_customer, R.id.ll_select_customer, R.id.bt_create_pickup_task})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select_customer:
            case R.id.ll_select_customer:
                showdialog();
                Bundle bundle = new Bundle();
                bundle.putString("select_customer", "select a customer");
                if (getLifecycleActivity() != null) {
                    ((RiderActivity) getLifecycleActivity()).eventLog("select_customer", bundle);
                }
                break;
            case R.id.bt_create_pickup_task:
                // Clears any reference list stored by an earlier attempt; a new set is written
                // only when validation finishes.
                RiderUtils.getSharedPrefEditor(activity).putStringSet("REFERENCE_NUMBER_LIST", null).apply();
                // -1 is AdapterView.INVALID_POSITION, meaning nothing is selected.
                if (loadTypeSpinner.getSelectedItemPosition() == -1) {
                    showToast("Please select a load type");
                    return;
                } else {
                    createPickupTask();
                    if (getLifecycleActivity() != null) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("create_pickup task", "create pickup task");
                        ((RiderActivity) getLifecycleActivity()).eventLog("create_pickup_task", bundle1);
                    }
                }
                break;
        }
    }

    /**
     * The first call passes false and null to start from the beginning; later calls pass the last
     * sorted reference number of the previous page. The response comes back through
     * onRetrofitSuccess or onRetrofitFailure under the tag FETCH_VALID_PICKUP_CNS_TAG.
     */
    private void getValidConsignments(boolean nextPresent, String sortedRefNo) {
        try {
            RiderUtils.showLoader(activity, "Validating Cn " + sortedRefNo);
            Call<ValidPickupCnsResponse> fetchValidPickupConsignmentsApi = RiderApplication.riderService
                    .fetchValidPickupConsignments(HeaderGenerator.createHeaderMap(activity), new ValidPickupCnsRequest(customer.getId(),
                            nextPresent, sortedRefNo));

            RetrofitNetworkCalls.makeRetrofitCall(activity, fetchValidPickupConsignmentsApi, "FETCH_VALID_PICKUP_CNS_TAG", null, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            // Events from other calls carry other tags and are ignored here.
            if (event.getTag().equalsIgnoreCase("FETCH_VALID_PICKUP_CNS_TAG")) {
                RiderUtils.removeLoader(activity);
                ValidPickupCnsResponse validPickupCnsResponse = (ValidPickupCnsResponse) event.getResponse().body();
                // Each page is added before the check below, so the last page is kept as well.
                referenceNumbersList.addAll(validPickupCnsResponse.getConsignments());
                // Paging works like this: if page one reports a next page with last sorted
                // reference R, the next request starts from R. This repeats until a response
                // reports no next page.
                if (validPickupCnsResponse.isNextPresent()) {
                    getValidConsignments(true, validPickupCnsResponse.getLastSortedRefNo());
                } else {
                    // The full set is saved first, then the task is built and the next screen
                    // loaded.
                    RiderUtils.getSharedPrefEditor(activity).putStringSet("REFERENCE_NUMBER_LIST", referenceNumbersList).apply();
                    createAdhocPickupTask(customer);
                    loadNextScreen();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onRetrofitFailure(RetrofitErrorEvent event) {
        if (event.getTag().equalsIgnoreCase("FETCH_VALID_PICKUP_CNS_TAG")) {
            RiderUtils.removeLoader(activity);
            // On failure no task is created; partial results stay in the set until
            // executePinValidation clears it on the next attempt.
            showToast(event.getApiError().getMessage());
        }
    }


    private void createPickupTask() {
        try {
            RiderUtils.hideSoftKeyboard(activity, etPickupAddressPincode);
            // When skip_pincode_validation is on, any pincode is accepted. Otherwise it must be
            // exactly 6 characters, so "56001" shows an error and stops here.
            if (RiderUtils.getSharedPrefs(activity).getBoolean("skip_pincode_validation", false)) {
                executePinValidation();
            } else if (etPickupAddressPincode.getText().toString().length() != 6) {
                tilPickupPincode.setError(getString(R.string.pickup_pincode_error));
            } else {
                executePinValidation();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void executePinValidation() {
        // When customer selection is skipped, the task has no customer and no consignment check
        // runs.
        if (RiderUtils.getSharedPrefs(activity).getBoolean("skip_customer_selection", false)) {
            createAdhocPickupTask(null);
            loadNextScreen();
        } else {
            customer = getSelectedPickupCustomer();
            // With softdata checking on, task creation is deferred until every validation page has
            // arrived.
            if (customer != null && RiderUtils.getSharedPrefs(activity).getBoolean("CHECK_CONSIGNMENT_WITH_SOFTDATA", false)) {
                referenceNumbersList.clear();
                getValidConsignments(false, null);
            } else if (customer != null) {
                createAdhocPickupTask(customer);
                loadNextScreen();
            } else {
                // Reached when the input is empty or matches no customer.
                showToast(R.string.pickup_customer_error);
            }
        }
    }


    /**
     * Builds one PickupTask inside a new BulkPickupArray and stores it on the application. Empty
     * text fields are left unset instead of stored as empty strings. The task id and the bulk id
     * are two separate random UUIDs.
     */
    private void createAdhocPickupTask(PickupCustomer customer) {
        BulkPickupArray bulkPickupArray = new BulkPickupArray();
        PickupTask task = new PickupTask();

        // If no load type is selected, load_type is simply left unset.
        if (loadTypeSpinner.getSelectedItemPosition() != -1) {
            task.setLoad_type(loadTypes.get(loadTypeSpinner.getSelectedItemPosition()));
        }

        if (customer != null) {
            task.setCustomer_id(customer.getId());
            task.setCustomer_code(customer.getCode());
            task.setCustomer_name(customer.getName());
        }

        String line1 = etPickupAddressLine1.getText().toString();
        if (!line1.isEmpty()) {
            task.setLocation_address_line_1(line1);
        }

        String line2 = etPickupAddressLine2.getText().toString();
        if (!line2.isEmpty()) {
            task.setLocation_address_line_2(line2);
        }

        String pincode = etPickupAddressPincode.getText().toString();
        if (!pincode.isEmpty()) {
            task.setLocation_pincode(pincode);
        }
        task.setId(UUID.randomUUID().toString());
        task.setSelfAdded(true);
        task.setStatus("incomplete");
        List<PickupTask> taskList = new ArrayList<>();
        taskList.add(task);
        bulkPickupArray.setPickupTaskList(taskList);
        bulkPickupArray.setStatus("success");
        bulkPickupArray.setIs_booking(isBooking);
        bulkPickupArray.setBulk_id(UUID.randomUUID().toString());
        application.setBulkPickupArray(bulkPickupArray);
    }

    private void loadNextScreen() {
        // StateMachine picks the next screen from this screen, the SELF_ADDED_PICKEDUP status and
        // the activity's delivery process values.
        Screens nextScreen = StateMachine.nextScreenToLoad(Screens.PICKUP_ADD_ADHOC_PICKUP, Status.SELF_ADDED_PICKEDUP,
                activity.mDeliveryProcessValues, false, null);
        // Go to next screen
        ScreenLoader.loadNextScreen(activity, nextScreen);
    }

    @Override
    public String onBackPressed() {
        // Only a visible instance removes itself and returns its own label; otherwise the
        // superclass handles back.
        if (isVisible()) {
            removeSelf(activity, this);
            // In booking mode the host must be a MainLandingActivity, or this cast throws.
            if (isBooking) {
                ((MainLandingActivity) activity).toggleFragmentContainerOff();
            }
            return getString(R.string.fragment_add_adhoc_pickup);
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Returns null when the input is empty or no customer matches. Online, the lookup is left to
     * the adapter by code. Offline, the first customer whose code exactly matches the text, with
     * case counted, is returned.
     */
    public PickupCustomer getSelectedPickupCustomer() {
        if (RiderUtils.getSharedPrefs(activity).getBoolean("customer_search_online", false)) {
            if (!actvSearchCustomer.getText().toString().equalsIgnoreCase("")) {
                return autoCompleteArrayAdapter.getPickupCustomerForCode(actvSearchCustomer.getText().toString());
            }
        } else {
            if (!tvSelectCustomer.getText().toString().equalsIgnoreCase("")) {
                for (PickupCustomer customer : listOfPickupCustomerObject) {
                    if (customer.getCode().equals(tvSelectCustomer.getText().toString())) {
                        return customer;
                    }
                }
            }
        }
        return null;
    }

    @OnTextChanged(R.id.et_create_pickup_address_pincode)
    public void onTextChanged() {
        // Typing clears the pincode error set by createPickupTask.
        tilPickupPincode.setError(null);
        tilPickupPincode.setErrorEnabled(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity is null when the fragment was never attached to a RiderActivity.
        if (activity != null) {
            activity.setCurrentScreen(activity, "Adhoc Pickup", "AddAdHocPickupTaskFragment");
        }
    }
}
