/*
 * Lets a rider build a list of consignments by typing a reference number or by opening a scan
 * screen, then hands the checked ones to an edit screen. Typed numbers are trimmed, uppercased and
 * stripped of ISO control characters. They are then either checked by a server call or matched
 * against regex lists held in shared preferences. Accepted numbers that are neither restricted nor
 * already listed become checked, self-added Consignment entries in the recycler view. The
 * SHARED_PREF_ALLOW_CHILD_CN_SCANNING flag picks the path on add and on done; with it set, done
 * sends every listed number for child validation and builds one entry per distinct parent of the
 * valid scans. Network results arrive as EventBus events matched by tag, and the list is shared
 * with MainLandingActivity, which the scan screen updates and a SetCountEvent pulls back.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.common.base.CharMatcher;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.ChildConsignmentAdapter;
import com.garlafen.dtdc.riderapp.adapters.GeneralConsignmentAdapterTwo;
import com.garlafen.dtdc.riderapp.adapters.OnHoldCnListAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.events.SetCountEvent;
import com.garlafen.dtdc.riderapp.models.ChildCnRequest;
import com.garlafen.dtdc.riderapp.models.ChildCnResponse;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.models.ScannedConsignment;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class AddConsignmentFragmentNew extends RiderFragment {


    @BindView(R.id.et_add_consignment_enter_awb)
    EditText etAddConsignmentEnterAwb;
    @BindView(R.id.bt_add_consignment_add)
    Button btAddConsignmentAdd;
    @BindView(R.id.ll_current_version_info)
    LinearLayout llAddConsignmentManualInput;
    @BindView(R.id.rv_add_consignment_new_screen)
    RecyclerView rvAddConsignmentNewScreen;
    @BindView(R.id.rl_add_consignment_new_full_layout)
    RelativeLayout rlAddConsignmentNewFullLayout;

    @BindView(R.id.ll_add_consignment_new_lower_done)
    LinearLayout llAddConsignmentNewLowerDone;
    /**
     * The toolbar id comes from the prod R class, as do the label and back ids looked up inside
     * the toolbar in initializeToolbar.
     */
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    private TextView tvToolbarTitle;
    private LinearLayout ivToolbarBack;
    private GeneralConsignmentAdapterTwo generalConsignmentAdapter;

    /**
     * Working list shown by the adapter. It is created in onViewCreated if null, replaced by the
     * activity's list after a scan and by a filtered copy in removeInvalidCns, and cleared in
     * onDestroyView. Because the reference can change, every change is followed by a refresh or a
     * new adapter built on the current list.
     */
    List<Consignment> consignmentList;
    /**
     * Rebuilt from checked entries in moveToEditConsignmentFragment, or replaced there by parent
     * entries in child scanning mode, and passed to the edit screen as a serializable argument.
     */
    ArrayList<Consignment> selectedList;
    private Unbinder unbinder;
    private RiderActivity activity;
    DBHelper dbHelper;

    @BindView(R.id.tv_lower_buttons_done)
    TextView tvLowerButtonsDone;
    /**
     * Shared buffer for debug log lines; each use appends, logs, then resets the length to zero so
     * messages do not pile up.
     */
    StringBuffer logStringBuffer = new StringBuffer();

    /**
     * Set true only by the positive button of the data-loss popup, so the next onBackPressed
     * leaves the screen; the negative button resets it.
     */
    boolean shouldContinueBack = false;
    /**
     * A typed number is accepted if any pattern here matches; with no stored REGEX_LIST it holds
     * only ".*", so every number passes.
     */
    private ArrayList<String> regexListForReferenceNumber;
    /**
     * Read from max_cn_add_limit, falling back to Const.MAX_CN_ADD_LIMIT_DEFAULT_VALUE; manual
     * adding stops once the list size equals it.
     */
    private int maxConsignmentCount;
    /**
     * A typed number is rejected if any pattern here matches; it stays empty when no
     * RESTRICT_OFFLINE_UPDATE_REGEX_LIST is stored.
     */
    private List<String> regexListForRestrictedOfflineUpdates;

    /**
     * Valid consignments from the last child validation response; each carries the parent
     * reference number used to build the list for the edit screen. Starts empty, so child mode
     * sends nothing on until a response fills it.
     */
    List<ScannedConsignment> validScans = new ArrayList<>();

    public static AddConsignmentFragmentNew newInstance() {
        return new AddConsignmentFragmentNew();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RiderActivity) {
            this.activity = (RiderActivity) context;
        }
        // Registering happens on attach, and again in onViewCreated when a view is created without
        // a new attach. Unregistering happens in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            Log.d("hello", "starting the new add consign");
            // An existing list is kept rather than replaced, though onDestroyView will already
            // have emptied it.
            if (consignmentList == null) {
                consignmentList = new ArrayList<>();

            }
            selectedList = new ArrayList<>();
            // The recycler view needs the bound views and the list, so binding must come first.
            // updateActivityLists then hands the same list to MainLandingActivity so the scan
            // screen works on these entries.
            setUpRecyclerView();
            initializeToolbar();
            updateActivityLists();
            regexListForReferenceNumber = new ArrayList<>();
            regexListForRestrictedOfflineUpdates = new ArrayList<>();
            // REGEX_LIST is stored as a JSON array and turned into patterns. A malformed value
            // throws inside this try, which also skips the label text and done listener set
            // further down.
            String regexListJson = RiderUtils.getSharedPrefs(activity).getString("REGEX_LIST", "");
            maxConsignmentCount = RiderUtils.getSharedPrefs(activity).getInt("max_cn_add_limit", Const.MAX_CN_ADD_LIMIT_DEFAULT_VALUE);

            if (regexListJson.equals("")) {
                regexListForReferenceNumber.add(".*");
            } else {

                JSONArray jsonArray = new JSONArray(regexListJson);
                regexListForReferenceNumber = RiderUtils.convertObjectToRegexList(jsonArray);

            }

            // The done button reads "validate" when child scanning is on and "done" otherwise,
            // matching the two paths in onDoneClicked.
            tvLowerButtonsDone.setText(RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false) ? R.string.validate : R.string.done);
            // Debounced, so quick repeated taps do not start several validations; the lambda
            // returns null to satisfy the Kotlin-side function type.
            ViewExtentionsKt.setOnclickListenerWithDebounce(llAddConsignmentNewLowerDone, ViewExtentionsKt.DEBOUNCE_DEFAULT, () -> {
                onDoneClicked();
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // The restricted list is parsed in its own try, so a bad value leaves it empty without
        // undoing the setup above; failures here are printed only, not reported.
        String regexListJsonRestrictedOfflineUpdates = RiderUtils.getSharedPrefs(activity).getString("RESTRICT_OFFLINE_UPDATE_REGEX_LIST", "");

        try {
            if (!regexListJsonRestrictedOfflineUpdates.equals("")) {

                JSONArray jsonArray = new JSONArray(regexListJsonRestrictedOfflineUpdates);
                regexListForRestrictedOfflineUpdates = RiderUtils.convertObjectToRegexList(jsonArray);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setRetainInstance(boolean retain) {
        super.setRetainInstance(retain);
    }

    /**
     * The toolbar back view routes through onBackPressed, so it gets the same data-loss
     * confirmation as the system back key.
     */
    private void initializeToolbar() {

        try {
            tvToolbarTitle = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            tvToolbarTitle.setText(getResources().getString(R.string.add_consignment_screen_title));
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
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


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_add_consignment_new, container, false);
        try {
            unbinder = ButterKnife.bind(this, fragmentView);
            // Must run after binding, since it reads both views.
            measureAddConsigmentButton();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return fragmentView;
    }

    private void measureAddConsigmentButton() {
        // A measure spec of 0 is UNSPECIFIED with size 0, so the edit text reports the size it
        // wants; the add button is then given that same width and height.
        etAddConsignmentEnterAwb.measure(0, 0);
        btAddConsignmentAdd.setWidth(this.etAddConsignmentEnterAwb.getMeasuredWidth());
        btAddConsignmentAdd.setHeight(this.etAddConsignmentEnterAwb.getMeasuredHeight());
    }

    /**
     * An empty list shows a toast and goes no further. In child mode the list goes to the server
     * first, and onCompleteClick runs only from the success handler. Otherwise it runs at once.
     */
    public void onDoneClicked() {
        if (consignmentList.size() > 0) {
            if (RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false)) {
                fetchValidation();
            } else {
                onCompleteClick();
            }
        } else {
            showToast(R.string.add_scan_validation);
        }
    }

    /**
     * Sends every listed reference number in list order; the loader shown here is cleared by the
     * success or error handler for this tag.
     */
    private void fetchValidation() {
        RiderUtils.showLoader(activity);
        List<String> refNumbers = new ArrayList<>();
        for (int i = 0; i < consignmentList.size(); i++) {
            refNumbers.add(consignmentList.get(i).getReference_number());
        }
        ChildCnRequest childCnRequest = new ChildCnRequest(refNumbers);
        RetrofitNetworkCalls.makeRetrofitCall(activity,
                RiderApplication.riderService.validateChildCn(HeaderGenerator.createHeaderMap(activity), childCnRequest),
                "FETCH_VALID_DELIVERY_CHILD_CN_SCANNER_TAG", null, null);
    }

    /**
     * Navigates first, then logs the analytics event only if the fragment still has a host.
     */
    private void onCompleteClick() {
        moveToEditConsignmentFragment();

        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("add_consignment_done", "done added consignment");
            ((RiderActivity) getLifecycleActivity()).eventLog("add_consignment_done_event", bundle);
        }

    }

    /**
     * Casts the host to MainLandingActivity, so this fragment must live in that activity.
     */
    public void updateActivityLists() {
        ((MainLandingActivity) getLifecycleActivity()).updateOpenConsignments(consignmentList);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * With no connection only a snackbar shows and nothing is added. The success handler does not
     * receive refno; it reads the number again from the text field, so the field's text at
     * response time is what gets added.
     */
    private void validateConsignment(String refno) {
        if (RiderUtils.isNetworkConnected(activity)) {
            RiderUtils.showLoader(activity);
            RetrofitNetworkCalls.makeRetrofitCall(activity,
                    RiderApplication.riderService.validateConsignment(HeaderGenerator.createHeaderMap(activity), refno, "riderapp_flm_scan"),
                    "VALIDATE_CONSIGNMENT_TAG", null, null);
        } else
            RiderUtils.showSnackbar(rlAddConsignmentNewFullLayout, activity.getResources().getString(R.string.no_internet), -1);

    }

    /**
     * Builds a fresh adapter around the current list reference. removeInvalidCns calls this again
     * after it swaps in a new list.
     */
    private void setUpRecyclerView() {
        generalConsignmentAdapter = new GeneralConsignmentAdapterTwo(activity, consignmentList, true, false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAddConsignmentNewScreen.setLayoutManager(mLayoutManager);
        rvAddConsignmentNewScreen.setAdapter(generalConsignmentAdapter);

        logStringBuffer.append("setting up new adapter: consig: ");
        logStringBuffer.append(consignmentList.size());
        Log.d("hello", logStringBuffer.toString());
        logStringBuffer.setLength(0);
    }

    @Override
    public void onDestroyView() {

        // Clears the lists, unbinds views and unregisters from EventBus before super; an exception
        // is reported, and super still runs.
        try {
            consignmentList.clear();
            selectedList.clear();
            if (unbinder != null)
                unbinder.unbind();
            EventBus.getDefault().unregister(this);

            getLifecycleActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        super.onDestroyView();

    }

    /**
     * Returns a label for the host. A non-empty list without confirmation shows the popup and
     * returns fragment_prepare_drs. Once confirmed, or with an empty list, a visible fragment
     * hides the keyboard, removes itself, turns the container off and returns
     * fragment_add_consignment. A hidden one returns "". Example: with 2 entries the first back
     * press shows the popup; choosing yes sets the flag and calls this again, which removes the
     * screen.
     */
    @Override
    public String onBackPressed() {
        try {
            if (consignmentList.size() > 0) {
                if (!shouldContinueBack) {
                    shouldContinueWithoutSaving();
                    return getString(R.string.fragment_prepare_drs);
                } else {
                    if (isVisible()) {
                        RiderUtils.hideSoftKeyboard(activity, etAddConsignmentEnterAwb);
                        removeSelf((RiderActivity) getLifecycleActivity(), this);
                        ((MainLandingActivity) activity).toggleFragmentContainerOff();
                        return getString(R.string.fragment_add_consignment);
                    }
                    return "";
                }
            } else {
                if (isVisible()) {
                    RiderUtils.hideSoftKeyboard(activity, etAddConsignmentEnterAwb);
                    removeSelf((RiderActivity) getLifecycleActivity(), this);
                    ((MainLandingActivity) activity).toggleFragmentContainerOff();
                    return getString(R.string.fragment_add_consignment);
                }
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    public void setCount(String count) {

    }

    /**
     * Taps on the list or the background only hide the keyboard; the scan and add buttons do the
     * real work.
     */
    @OnClick({R.id.ll_add_consignment_new_scan, R.id.bt_add_consignment_add, R.id.rv_add_consignment_new_screen, R.id.rl_add_consignment_new_full_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears the field and its error and pushes the list to the activity before opening
            // the scan screen, so scans add to the same entries.
            case R.id.ll_add_consignment_new_scan:
                RiderUtils.hideSoftKeyboard(activity, etAddConsignmentEnterAwb);
                etAddConsignmentEnterAwb.setError(null);
                etAddConsignmentEnterAwb.setText("");
                updateActivityLists();
                startScanFragment();
                if (getLifecycleActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("scan_consignment", "scan consignment to add");
                    ((RiderActivity) getLifecycleActivity()).eventLog("scan_consignment_event", bundle);
                }
                break;
            case R.id.bt_add_consignment_add:
                try {

                    // Null or blank text adds nothing, but the analytics event below is still
                    // logged.
                    if (!(etAddConsignmentEnterAwb.getText() == null ||
                            etAddConsignmentEnterAwb.getText().toString().trim().equalsIgnoreCase(""))) {

                        // Equality check: with a limit of 50 and 50 entries, the popup shows
                        // instead of adding.
                        if (consignmentList.size() == maxConsignmentCount) {
                            showPopUpForConsignmentLimit(maxConsignmentCount);
                        } else {
                            // Normalised before any check, for example " x12 " becomes "X12";
                            // isEnteredNumberRestricted normalises again in the same way.
                            String refNumber = CharMatcher.javaIsoControl().removeFrom(etAddConsignmentEnterAwb.getText().
                                    toString().trim().toUpperCase());
                            // Child mode asks the server; otherwise the number is matched locally
                            // against the reference regex list.
                            if (RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false)) {
                                validateConsignment(refNumber);
                            } else {
                                checkRegex(refNumber);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                if (getLifecycleActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("add_consignment_to_list", "add consignment to list");
                    ((RiderActivity) getLifecycleActivity()).eventLog("add_consignment_list_event", bundle);
                }
                break;
            case R.id.rv_add_consignment_new_screen:
                RiderUtils.hideSoftKeyboard(activity, btAddConsignmentAdd);

                break;
            case R.id.rl_add_consignment_new_full_layout:
                RiderUtils.hideSoftKeyboard(activity, btAddConsignmentAdd);
                break;


        }
    }

    /**
     * String.matches needs the whole number to match, and the first matching pattern accepts it.
     * If none match, the field shows an error and nothing is added.
     */
    public void checkRegex(String refNumber) {
        for (String arg : regexListForReferenceNumber) {
            if (refNumber.matches(arg)) {
                afterConsignmentValidationCheck(refNumber);
                return;
            }
        }
        etAddConsignmentEnterAwb.setError(getString(R.string.entered_number_not_valid));
    }


    /**
     * A restricted number shows the field error. A duplicate is dropped with no message. Otherwise
     * a new entry gets the current timestamps and the default time slot, is marked checked and
     * self-added so moveToEditConsignmentFragment selects it, and is appended before the adapter
     * refresh.
     */
    public void afterConsignmentValidationCheck(String refNumber) {

        if (!isEnteredNumberRestricted(refNumber)) {
            if (!isConsignmentDuplicate(refNumber)) {
                logStringBuffer.append("add a new consigment with ref number as: ");
                logStringBuffer.append(refNumber);
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
                Consignment consignment = new Consignment();

                consignment.setReference_number(refNumber);
                consignment.setScan_time(RiderUtils.getCurrentTimestamp());
                consignment.setSelection_time(RiderUtils.getCurrentTimestampLong());
                consignment.setTime_slot_start(RiderUtils.getDefaultStartTime());
                consignment.setTime_slot_end(RiderUtils.getDefaultEndTime());
                consignment.setTaskIsChecked(true);
                consignment.setSelfAdded(true);
                consignmentList.add(consignment);
                if (generalConsignmentAdapter != null) {
                    generalConsignmentAdapter.refreshAdapter(consignmentList);
                }
            }

        } else {
            etAddConsignmentEnterAwb.setError(getString(R.string.entered_number_not_valid));
        }
    }

    /**
     * Any restricted pattern that matches blocks the number. A bad pattern throws inside matches
     * and is caught, and the number is then treated as not restricted.
     */
    private boolean isEnteredNumberRestricted(String referenceNumber) {
        try {
            String refNumber = CharMatcher.javaIsoControl().removeFrom(
                    referenceNumber.trim().toUpperCase());
            if (regexListForRestrictedOfflineUpdates != null) {
                for (String regex : regexListForRestrictedOfflineUpdates) {
                    if (refNumber.matches(regex)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Case-insensitive and scans the whole list; "abc" counts as a duplicate of "ABC".
     */
    private boolean isConsignmentDuplicate(String refNumber) {
        boolean isDuplicate = false;
        for (int i = 0; i < consignmentList.size(); i++) {
            if (consignmentList.get(i).getReference_number().equalsIgnoreCase(refNumber)) {
                isDuplicate = true;
            }
        }
        return isDuplicate;
    }


    public void startScanFragment() {

        // The scan screen is opened in its add-consignment mode and switched in with "ADD"; its
        // results come back through SetCountEvent.
        ScanFragmentNew scanFragment = ScanFragmentNew.Companion.newInstance(ScanFragmentNew.ADD_CONSIGNMENT_FRAGMENT);
        activity.switchFragment(activity.getSupportFragmentManager(), scanFragment, ScanFragmentNew.Companion.getTAG(), "ADD");
    }


    /**
     * Only checked entries are selected, and nothing happens if none are. In child mode the
     * selection is replaced by one new entry per distinct parent in validScans, in first-seen
     * order. For example, scans with parents P1, P1, P2 give two entries, P1 and P2.
     */
    public void moveToEditConsignmentFragment() {
        RiderUtils.hideSoftKeyboard(activity, etAddConsignmentEnterAwb);
        selectedList.clear();
        for (Consignment con : consignmentList) {
            if (con.getTaskIsChecked()) {
                selectedList.add(con);
            }
        }
        if (selectedList.size() > 0) {
            if (RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false)) {

                List<String> parentList = new ArrayList<>();

                // This local list hides the field of the same name; the field itself is left
                // unchanged here.
                ArrayList<Consignment> consignmentList = new ArrayList<>();

                for (int i = 0; i < validScans.size(); i++) {
                    if (!parentList.contains(validScans.get(i).getParentReferenceNumber())) {
                        parentList.add(validScans.get(i).getParentReferenceNumber());
                        Consignment consignment = new Consignment();
                        consignment.setReference_number(validScans.get(i).getParentReferenceNumber());
                        consignment.setScan_time(RiderUtils.getCurrentTimestamp());
                        consignment.setSelection_time(RiderUtils.getCurrentTimestampLong());
                        consignment.setTime_slot_start(RiderUtils.getDefaultStartTime());
                        consignment.setTime_slot_end(RiderUtils.getDefaultEndTime());
                        consignment.setTaskIsChecked(true);
                        consignment.setSelfAdded(true);
                        consignmentList.add(consignment);
                    }
                }

                selectedList = consignmentList;
            }

            EditConsignmentsFragment editConsignmentsFragment = EditConsignmentsFragment.newInstance();
            Bundle bundle = new Bundle();
            Log.e("ValidScans", validScans + "");
            // The list must be Serializable, which the ArrayList of Consignment entries provides
            // for the edit screen's arguments.
            bundle.putSerializable("selected_list", selectedList);
            bundle.putString("title_text", getResources().getString(R.string.add_consignment_screen_title));
            editConsignmentsFragment.setArguments(bundle);
            ((RiderActivity) getLifecycleActivity()).switchFragment(getLifecycleActivity().getSupportFragmentManager(), editConsignmentsFragment, getResources().getString(R.string.fragment_edit_consignment_new), "ADD");
        }
    }


    /**
     * Raised after the scan screen changes the shared list; pulls it back and refreshes the
     * adapter with the new reference.
     */
    @Subscribe
    public void onScanCompleted(SetCountEvent event) {
        try {
            updateListsFromScanFragment();
            if (generalConsignmentAdapter != null) {
                generalConsignmentAdapter.refreshAdapter(consignmentList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void updateListsFromScanFragment() {
        // Replaces the reference with the activity's list instead of copying into it; the caller
        // refreshes the adapter afterwards.
        consignmentList = ((MainLandingActivity) getLifecycleActivity()).getUpdatedOpenConsignments();

    }

    /**
     * The positive button sets shouldContinueBack and calls onBackPressed again, which now takes
     * the leave branch; the negative button keeps the user on this screen.
     */
    public void shouldContinueWithoutSaving() {
        try {
            RiderUtils.showSimplePopup(activity, getString(R.string.alert_popup_title), getString(R.string.selected_data_loss_msg),
                    getString(R.string.alert_button_pos), getString(R.string.alert_button_neg), true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            shouldContinueBack = true;
                            onBackPressed();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            shouldContinueBack = false;
                        }
                    }, true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the screen name only while a host activity exists.
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Add Consignment", "AddConsignmentFragmentNew");
        }
    }

    private void showPopUpForConsignmentLimit(int limit) {

        // Single OK button, no negative button; the message shows as "Max <limit>" followed by the
        // limit text.
        RiderUtils.showSimplePopup(activity,
                activity.getString(R.string.alert_popup_title),
                "Max " + String.valueOf(limit) + " " + activity.getString(R.string.max_consignment_limit_msg),
                activity.getString(R.string.alert_button_pos_ok),
                null,
                false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null, true);
    }


    /**
     * Lists the on-hold numbers in a dialog whose only button is OK, which removes them from the
     * list. It does not move on to the edit screen afterwards.
     */
    private void checkForOnHoldConsignments(List<String> invalidConsignments) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
        mBuilder.setTitle("Error");
        mBuilder.setMessage("These Consignments are OnHold. Click OK to delete them from the list.");
        View mView = getLayoutInflater().inflate(R.layout.dialog_on_hold_consignment_list, null);
        RecyclerView recyclerView = mView.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.listOfOnHoldConsignments);
        mBuilder.setView(mView);

        OnHoldCnListAdapter onHoldCnListAdapter = new OnHoldCnListAdapter(invalidConsignments);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(onHoldCnListAdapter);

        mBuilder.setNegativeButton("OK", (dialogInterface, i) -> {
            removeInvalidCns(invalidConsignments);
            dialogInterface.dismiss();
        });
        mBuilder.show();
    }

    /**
     * Keeps entries whose reference number is not in the invalid list, using exact, case-sensitive
     * matching. For example A, B, C with [B] becomes A, C. The recycler view is then rebuilt
     * because the list reference changed.
     */
    private void removeInvalidCns(List<String> invalidConsignments) {
        List<Consignment> temp = new ArrayList<>();
        for (Consignment consignment : consignmentList) {
            if (!invalidConsignments.contains(consignment.getReference_number()))
                temp.add(consignment);
        }
        consignmentList = new ArrayList<>(temp);
        setUpRecyclerView();
    }


    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            Object resp = retrofitSuccessEvent.getResponse();
            String tag = retrofitSuccessEvent.getTag();
            // Events with other tags fall through and are ignored, since other screens share the
            // same bus.
            switch (tag) {
                case "FETCH_VALID_DELIVERY_CHILD_CN_SCANNER_TAG":
                    // A response that is not successful, or a body name other than "OK", clears
                    // the loader and shows a generic error.
                    if (retrofitSuccessEvent.getResponse().isSuccessful()) {
                        ChildCnResponse childCnResponse = (ChildCnResponse) retrofitSuccessEvent.getResponse().body();
                        if (childCnResponse.getName().equalsIgnoreCase("OK")) {
                            RiderUtils.removeLoader(activity);

                            // If child numbers are missing, a dialog lists them and validScans is
                            // left as it was, so nothing moves on. Otherwise validScans is stored;
                            // on-hold numbers open the removal dialog, and a clean result goes
                            // straight to onCompleteClick.
                            if (childCnResponse.getChildCnData().getMissingConsignments().size() > 0) {
                                validateListPopUp(childCnResponse.getChildCnData().getMissingConsignments(), childCnResponse.getChildCnData().getInvalidConsignments());
                            } else {
                                RiderUtils.removeLoader(activity);
                                validScans = childCnResponse.getChildCnData().getValidConsignments();
                                if (!childCnResponse.getChildCnData().getInvalidConsignments().isEmpty()) {
                                    checkForOnHoldConsignments(childCnResponse.getChildCnData().getInvalidConsignments());
                                } else
                                    onCompleteClick();
                            }
                        } else {
                            RiderUtils.removeLoader(activity);
                            RiderUtils.showSnackbar(rlAddConsignmentNewFullLayout, getString(R.string.generic_error_msg), 0);
                        }
                    } else {
                        RiderUtils.removeLoader(activity);
                        RiderUtils.showSnackbar(rlAddConsignmentNewFullLayout, getString(R.string.generic_error_msg), 0);
                    }
                    break;
                case "VALIDATE_CONSIGNMENT_TAG":
                    if (retrofitSuccessEvent.getResponse().isSuccessful()) {
                        RiderUtils.removeLoader(activity);
                        ResponseStatus validationResponse = (ResponseStatus) retrofitSuccessEvent.getResponse().body();

                        // A non-OK status only hides the loader and adds nothing; OK re-normalises
                        // the current field text and runs the restriction and duplicate checks.
                        if (validationResponse.getStatus().equalsIgnoreCase("OK")) {
                            String refNumber = CharMatcher.javaIsoControl().removeFrom(etAddConsignmentEnterAwb.getText().
                                    toString().trim().toUpperCase());
                            afterConsignmentValidationCheck(refNumber);
                        }
                    } else {
                        RiderUtils.removeLoader(activity);

                        RiderUtils.showSnackbar(rlAddConsignmentNewFullLayout, getString(R.string.generic_error_msg), 0);
                    }
                    break;

            }
        } catch (Exception e) {
            // A failed cast or a null body lands here; the loader is cleared for both the stored
            // activity and the current host.
            RiderUtils.removeLoader(activity);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(getLifecycleActivity());
        }
    }


    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            RiderUtils.removeLoader(activity);
            com.garlafen.dtdc.riderapp.models.Error error = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();
            // Both validation tags share one handler. A non-blank server message is shown unless
            // it contains "api.provider.example", and that case falls back to the generic error.
            // The server message toast is shown only while the view is attached.
            switch (tag) {
                case "FETCH_VALID_DELIVERY_CHILD_CN_SCANNER_TAG":
                case "VALIDATE_CONSIGNMENT_TAG":
                    try {
                        RiderUtils.removeLoader(getLifecycleActivity());
                        if (error.getMessage() != null && !error.getMessage().trim().equals("") && !error.getMessage().contains("api.provider.example")) {
                            RiderUtils.removeLoader(activity);
                            Log.d("hello", error.getMessage());
                            if (getView() != null && getView().getRootView() != null) {
                                showToast(error.getMessage());
                            }
                        } else {
                            RiderUtils.removeLoader(activity);
                            showToast(R.string.generic_error_msg);
                        }

                    } catch (Exception e) {
                        RiderUtils.removeLoader(activity);
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;

            }
        } catch (Exception e) {
            RiderUtils.removeLoader(activity);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shows the missing child consignments in a list dialog. Its OK button opens the on-hold
     * dialog next when there are invalid numbers, so both problems are shown in turn.
     */
    private void validateListPopUp(List<ScannedConsignment> missingConsignments, List<String> invalidConsignments) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(activity.getResources().getString(R.string.text_error));
        builder.setMessage(activity.getResources().getString(R.string.text_error_child_validation));

        View view = getLayoutInflater().inflate(R.layout.list_content, null);
        RecyclerView recyclerView = view.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.ll_cn_list);
        builder.setView(view);

        // The adapter takes an ArrayList, so the response list is copied into one.
        ArrayList<ScannedConsignment> list = new ArrayList<>(missingConsignments);
        ChildConsignmentAdapter childConsignmentAdapter = new ChildConsignmentAdapter(activity, list);
        recyclerView.setAdapter(childConsignmentAdapter);

        builder.setNegativeButton(activity.getResources().getString(R.string.okay_btn), (dialog, which) -> {
            if (!invalidConsignments.isEmpty())
                checkForOnHoldConsignments(invalidConsignments);
            dialog.dismiss();
        });

        builder.show();
    }


}
