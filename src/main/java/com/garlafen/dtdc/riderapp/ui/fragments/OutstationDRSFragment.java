/*
 * Shows the rider's outstation consignments in a selectable list, and lets the rider filter, tick,
 * scan and post them to the server. getAllContent starts an AsyncTask that only checks
 * connectivity; its main-thread stage then fires a Retrofit call tagged
 * GET_ALL_OUTSTATION_CONSIGNMENTS, whose result comes back over EventBus to onRetrofitSuccess,
 * which stores it in outstationDRS and builds the adapter. outstationDRS and count are shared
 * state. Search, select-all, the scan screen (through MainLandingActivity's update and get
 * methods) and the post flow all read or change them. Posting runs from a confirmation dialog
 * through a second AsyncTask and a POST tagged call, and onRetrofitSuccess then drops the accepted
 * consignments and emits a FileWriteEvent.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.OutstationAdapter;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.OutstationScanCompleteEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.OutstationDRSModel;
import com.garlafen.dtdc.riderapp.models.OutstationDRSPostModel;
import com.garlafen.dtdc.riderapp.models.PostConsignmentResponseDRS;
import com.garlafen.dtdc.riderapp.models.PrepareDRSPostResponseModel;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * The fragment expects a host that is a RiderActivity, and for scanning, posting and back
 * navigation, a MainLandingActivity; a different host makes those casts throw, and the surrounding
 * catch blocks swallow the failure.
 */
public class OutstationDRSFragment extends RiderFragment {

    /**
     * Set only when the attached context is a RiderActivity; otherwise it stays null, and the
     * loader and header helpers that take it receive null.
     */
    private RiderActivity activity;
    /**
     * Scratch buffer reused for debug logging. Each use appends, logs, then resets the length to
     * 0, so messages never pile up across calls.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    @BindView(R.id.rv_outstation_drs_screen)
    RecyclerView rvOutstationDrsScreen;
    @BindView(R.id.tv_nodata)
    TextView tvNoDataAvailable;
    @BindView(R.id.ll_outstation_drs_lower_done)
    LinearLayout llOutstationDrsLowerDone;;
    @BindView(R.id.rl_emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.ll_outstation_drs_scan)
    LinearLayout llOutstationDrsScan;
    @BindView(R.id.tv_select_all_count)
    TextView tvSelectAllCount;
    @BindView(R.id.cb_select_all)
    AppCompatCheckBox cbSelectAll;
    @BindView(R.id.in_outstation_drs_heading)
    LinearLayout llOutstationDrsHeader;
    @BindView(R.id.rl_prepare_drs_full_layout)
    RelativeLayout rlPrepareDrsFullLayout;
    @BindView(R.id.rl_check_box)
    RelativeLayout rlCheckBox;
    public static OutstationDRSFragment newInstance() {
        return new OutstationDRSFragment();
    }

    /**
     * Created only in setUpRecyclerView and only when there is data, so it stays null after an
     * empty or offline load. That is why callers null-check it, and why OnOutstationScanCompleted
     * uses null to decide whether to build it.
     */
    private OutstationAdapter outstationAdapter;
    /**
     * The full, unfiltered list. Search builds temporary models from the same Consignment objects,
     * so tick flags set while filtered are stored here too.
     */
    private OutstationDRSModel outstationDRS;

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;

    private SearchView searchView;

    /**
     * Built once by showConfirmationPopup and reused on later Done taps, which show it again only
     * when it is not already on screen.
     */
    private AlertDialog confirmationDialog = null;

    private TextView tvToolbarTitle;
    private LinearLayout ivToolbarBack;
    private ImageView ivToolbarRefresh;

    /**
     * Number of ticked consignments. setCount recomputes it, a successful post lowers it, and a
     * finished scan overwrites it. The Done button opens the confirmation only when it is above
     * zero.
     */
    public int count = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            // This fragment is registered on attach, registered again in onViewCreated when its view
            // is recreated, and unregistered in onDestroyView. These steps must stay paired, or
            // EventBus will reject a second registration or keep delivering events to a dead view.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }
    private Unbinder unbinder;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outstation_drs, container, false);
        try {
            // onViewCreated binds again and replaces this Unbinder, so the later binder is the one
            // that onDestroyView releases.
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            // On first creation onAttach has already registered, so this guard only registers when
            // the view is recreated after onDestroyView without a new attach.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            initializeToolbar();
            // Every time the view is created, the list is fetched again rather than restored.
            getAllContent();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Looks the title, back, refresh and search views up inside the bound toolbar. If any lookup
     * returns null, the exception is caught and the rest of the setup, including setupSearch, is
     * skipped.
     */
    private void initializeToolbar() {
        try {
            tvToolbarTitle = (TextView) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            ivToolbarBack = (LinearLayout) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            ivToolbarRefresh = (ImageView) toolbar.findViewById(R.id.iv_toolbar_refresh);
            searchView = (SearchView) toolbar.findViewById(R.id.iv_toolbar_search);
            tvToolbarTitle.setText(getResources().getString(R.string.outstation_scan_screen_title));
            ivToolbarRefresh.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Refresh starts a new fetch and shows its snackbar straight away, before any result
            // arrives.
            ivToolbarRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAllContent();
                    RiderUtils.showSnackbar(rlPrepareDrsFullLayout, getString(R.string.OutStation_Scan), Snackbar.LENGTH_LONG);
                }
            });
            setupSearch();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * True while the search field is expanded. onBackPressed checks it together with isIconified
     * to decide whether back closes the search or leaves the screen.
     */
    private boolean isSearchOn = false;

    private void setupSearch() {
        try {
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSearchOn = true;
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.GONE);
                }
            });
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    isSearchOn = false;
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    // Returning false lets SearchView carry out its own default close handling
                    // after the title and back button are restored.
                    return false;
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit is left to SearchView; filtering happens on each text change instead.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    try {
                        // Without a loaded list there is nothing to filter, and the adapter may
                        // not exist yet.
                        if (outstationDRS == null || outstationDRS.getData() == null || outstationDRS.getData().size() == 0)
                            return false;
                        // Filter consignments by reference number, ignoring case
                        OutstationDRSModel tempOutstationDRSModel = new OutstationDRSModel();
                        ArrayList<Consignment> tempDatum = new ArrayList<>();
                        for (int i = 0; i < outstationDRS.getData().size(); i++) {
                            Consignment tempConsignment = outstationDRS.getData().get(i);
                            // Matching ignores case on both sides, so the query "ab" matches
                            // reference "XAB12". An empty query matches every consignment. A null
                            // reference number throws, and the catch leaves the current list on
                            // screen.
                            if (tempConsignment.getReference_number().toLowerCase().contains(newText.toLowerCase()))
                                tempDatum.add(tempConsignment);
                        }
                        tempOutstationDRSModel.setData(tempDatum);
                        // Only the adapter gets the filtered model; outstationDRS keeps every
                        // consignment, so posting and select-all still see the full list.
                        outstationAdapter.refreshAdapter(tempOutstationDRSModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    /**
     * The fetch is not started here directly: the AsyncTask first checks connectivity, and the
     * response later arrives through onRetrofitSuccess.
     */
    public void getAllContent() {
        try {
            new getAllContentAsync().execute();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    // Builds a model filled with ten placeholder consignments
    public OutstationDRSModel getOutstationMirrorObject() {
        OutstationDRSModel model = new OutstationDRSModel();
        ArrayList<Consignment> tempData = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            tempData.add(new Consignment("REF" + i));
        }
        model.setData(tempData);
        return model;
    }

    /**
     * Counts ticked consignments in the full list and shows the total; for example, 5 consignments
     * with 2 ticked gives 2. A missing model or list gives 0.
     */
    public void setCount() {
        count = 0;
        if (outstationDRS != null && outstationDRS.getData() != null) {
            for (Consignment c : outstationDRS.getData()) {
                if (c.getTaskIsChecked()) {
                    count += 1;
                }
            }
        }
        tvSelectAllCount.setText(String.valueOf(count));
    }

    /**
     * Each call with data builds a fresh adapter that replaces any earlier one. It is called after
     * a fetch, after an offline fallback, and after a scan when no adapter exists. Every path,
     * including the failure path, removes the loader.
     */
    private void setUpRecyclerView() {
        try {
            // When there is no data, the list is hidden, the empty view is shown and the loader is
            // removed.
            if (outstationDRS == null || outstationDRS.getData() == null || outstationDRS.getData().size() == 0) {
                rvOutstationDrsScreen.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                RiderUtils.removeLoader(activity);
                return;
            }
            emptyView.setVisibility(View.GONE);
            outstationAdapter = new OutstationAdapter(this, outstationDRS, true, false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvOutstationDrsScreen.setLayoutManager(layoutManager);
            rvOutstationDrsScreen.setVisibility(View.VISIBLE);
            rvOutstationDrsScreen.setAdapter(outstationAdapter);
            RiderUtils.removeLoader(activity);
            logStringBuffer.append("setting up new adapter: ").append(outstationDRS.getData().size());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(activity);
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * One handler for the scan button, the Done button and the list heading, told apart by view
     * id.
     */
    @OnClick({R.id.ll_outstation_drs_scan, R.id.ll_outstation_drs_lower_done, R.id.in_outstation_drs_heading})
    public void onClick(final View view) {
        try {
            switch (view.getId()) {
                case R.id.ll_outstation_drs_scan:
                    try {
                        RiderUtils.hideKeyboard(getContext());
                        // Any exception while opening the scan screen is caught here, so the
                        // analytics event below is still logged.
                        startScanMode();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    if (getLifecycleActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("outstation_drs_scan", "scan outstation drs");
                        ((RiderActivity) getLifecycleActivity()).eventLog("outstation_opened", bundle);
                    }
                    break;
                case R.id.ll_outstation_drs_lower_done:
                    try {
                        // With nothing ticked, Done does nothing. A dialog left over from an
                        // earlier tap is shown again instead of being rebuilt.
                        if (count > 0) {
                            if (confirmationDialog == null) {
                                showConfirmationPopup();
                            } else if (!confirmationDialog.isShowing())
                                confirmationDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    if (getLifecycleActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("outstation_drs_done", "outstation drs done");
                        ((RiderActivity) getLifecycleActivity()).eventLog("outstation_drs_done", bundle);
                    }
                    break;
                case R.id.in_outstation_drs_heading:
                    try {
                        // Tapping the heading toggles select-all rather than redrawing the list.
                        refreshAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The positive button starts the post task; AlertDialog closes itself when a button is
     * pressed, and the negative button also dismisses it explicitly.
     */
    private void showConfirmationPopup() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());

            builder.setTitle(getString(R.string.outstation_scan_screen_title));
            builder.setMessage(getString(R.string.outstation_confirmation_popup));

            builder.setPositiveButton(getString(R.string.alert_button_pos), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    new postAllOutstationConsignments().execute();
                }
            });
            builder.setNegativeButton(getString(R.string.alert_button_neg), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            confirmationDialog = builder.create();
            confirmationDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Hands the current model to MainLandingActivity before opening ScanFragment, so the scan
     * screen works on the same consignment objects; SCAN_COUNT passes the current tick count.
     * Results come back through OutstationScanCompleteEvent.
     */
    private void startScanMode() {
        try {
            ScanFragment scanFragment = ScanFragment.newInstance();
            ((MainLandingActivity) getLifecycleActivity()).updateOutstationDRSModel(outstationDRS);
            Bundle bundle = new Bundle();
            bundle.putString("SCAN_TYPE", "OUTSTATION_DRS_BULK_SCAN");
            bundle.putInt("SCAN_COUNT", count);
            scanFragment.setArguments(bundle);
            ((RiderActivity) getLifecycleActivity()).switchFragment(getLifecycleActivity().getSupportFragmentManager(), scanFragment,
                    getResources().getString(R.string.fragment_scan), "ADD");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Chooses the direction from the select-all box: if it is already ticked, everything is
     * unticked; otherwise everything is ticked.
     */
    private void refreshAdapter() {
        try {
            if (cbSelectAll.isChecked()) {
                uncheckAllConsignments();
            } else {
                checkAllConsignments();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void uncheckAllConsignments() {
        try {
            // Walks the full list, not the filtered view. With no model loaded this throws, and
            // the catch leaves everything unchanged.
            for (Consignment c : outstationDRS.getData()) {
                c.setTaskIsChecked(false);
            }
            cbSelectAll.setChecked(false);
            // Recounts after the flags change, so the label shows 0.
            setCount();
            if (outstationAdapter != null)
                outstationAdapter.refreshAdapter(outstationDRS);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void checkAllConsignments() {
        try {
            // Ticks every consignment, including those hidden by an active search, so a later post
            // sends all of them.
            for (Consignment c : outstationDRS.getData()) {
                c.setTaskIsChecked(true);
            }
            cbSelectAll.setChecked(true);
            setCount();
            if (outstationAdapter != null)
                outstationAdapter.refreshAdapter(outstationDRS);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Receives every Retrofit success posted on the bus. Only the two outstation tags are handled,
     * and only while this fragment is visible; anything else is ignored.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessResponse) {
        try {
            Response response = retrofitSuccessResponse.getResponse();
            String tag = retrofitSuccessResponse.getTag();
            if (!(tag.equalsIgnoreCase("GET_ALL_OUTSTATION_CONSIGNMENTS")
                    || tag.equalsIgnoreCase("POST_OUTSTATION_SELECTED_CONSIGNMENTS")))
                return;
            if (getLifecycleActivity() == null || !isVisible())
                return;
            logStringBuffer.append("Relax i got this: ").append(retrofitSuccessResponse.getTag());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            switch (retrofitSuccessResponse.getTag()) {
                case "GET_ALL_OUTSTATION_CONSIGNMENTS":
                    // A new fetch replaces the model, rebuilds the adapter, recounts from the
                    // server's tick flags and unticks select-all. A null body leads
                    // setUpRecyclerView to show the empty view.
                    outstationDRS = (OutstationDRSModel) response.body();
                    setUpRecyclerView();
                    setCount();
                    cbSelectAll.setChecked(false);
                    break;
                case "POST_OUTSTATION_SELECTED_CONSIGNMENTS":
                    try {
                        PrepareDRSPostResponseModel postResponseModel = (PrepareDRSPostResponseModel) response.body();
                        ArrayList<Consignment> consignmentsFailedUpload = new ArrayList<>();
                        // The per-consignment results are applied only when the status is "OK", in
                        // any case. Any other status leaves the list untouched, and only the
                        // loader is removed.
                        if (postResponseModel.getStatus() != null && postResponseModel.getStatus().equalsIgnoreCase("OK")) {
                            // Drop every successfully posted consignment from the local list
                            for (int i = 0; i < postResponseModel.getData().size(); i++) {
                                PostConsignmentResponseDRS postConsignmentResponseDRS = postResponseModel.getData().get(i);
                                // Consignments reported as not successful stay in the list,
                                // ticked, ready to be posted again.
                                if (postConsignmentResponseDRS.getSuccess()) {
                                    logStringBuffer.append("true case matched for : ").append(postConsignmentResponseDRS.getReference_number());
                                    Log.d("hello", logStringBuffer.toString());
                                    logStringBuffer.setLength(0);
                                    for (int j = 0; j < outstationDRS.getData().size(); j++) {
                                        // Matches a successful result to a local consignment by
                                        // reference number, ignoring case. Each match is unticked,
                                        // added to consignmentsFailedUpload, removed from the
                                        // list, and count is lowered by one.
                                        if (postConsignmentResponseDRS.getReference_number().equalsIgnoreCase(outstationDRS.getData().get(j).getReference_number())) {
                                            outstationDRS.getData().get(j).setTaskIsChecked(false);
                                            consignmentsFailedUpload.add(outstationDRS.getData().get(j));
                                            logStringBuffer.append("removing consignment with ref: ").append(outstationDRS.getData().get(j).getReference_number());
                                            Log.d("hello", logStringBuffer.toString());
                                            logStringBuffer.setLength(0);
                                            outstationDRS.getData().remove(j);
                                            // With count 3 and two accepted consignments, count
                                            // reaches 1 here; setCount below then recounts from
                                            // the remaining flags anyway.
                                            count -= 1;
                                        }
                                    }
                                }
                            }
                            // The removed consignments go out as one file-write event stamped with
                            // the current time.
                            pushOutstationEvent(consignmentsFailedUpload, RiderUtils.getCurrentTimestamp());
                            ((MainLandingActivity) getLifecycleActivity()).updateOutstationDRSModel(outstationDRS);
                            outstationAdapter.refreshAdapter(outstationDRS);
                            setCount();
                        }
                        RiderUtils.removeLoader(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        RiderUtils.removeLoader(activity);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any failure outside the inner post handling, including a wrong body type for the
            // fetch, ends here: the loader is removed and a generic error snackbar is shown.
            Log.d("hello", "hello hello");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlPrepareDrsFullLayout, getString(R.string.outstation_all_consignment_error), Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Wraps the consignments in a BulkArray and posts a FileWriteEvent of type "outstation_scan"
     * with the cached GPS location and the given timestamp; whatever subscribes to that event does
     * the writing.
     */
    private void pushOutstationEvent(ArrayList<Consignment> consignmentsFailedUpload, String timestamp) {
        BulkArray bulkArray = new BulkArray();
        bulkArray.setConsignments(consignmentsFailedUpload);
        FileWriteEvent fileWriteEvent = new FileWriteEvent("outstation_scan"
                , bulkArray, "", GPSTrackerService.getCurrentCachedLocation(getContext())
                , timestamp, null);
        EventBus.getDefault().post(fileWriteEvent);
    }

    /**
     * Fires for every Retrofit error on the bus, whatever its tag, and only removes the loader.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            RiderUtils.removeLoader(activity);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The scan screen has already updated MainLandingActivity's model, so it is reloaded from
     * there. If no adapter exists yet, one is built; otherwise the list is unhidden when it has
     * items and then refreshed.
     */
    @Subscribe
    public void OnOutstationScanCompleted(OutstationScanCompleteEvent outstationScanCompleteEvent) {
        try {
            Log.d("hello", "outstation scan complete event triggered");
            outstationDRS = ((MainLandingActivity) getLifecycleActivity()).getUpdatedOutstationDRSModel();

            if (outstationAdapter == null)
                setUpRecyclerView();
            else {
                // With an existing adapter and an empty list, the current visibility of the list
                // and the empty view is left as it is.
                if (outstationDRS.getData().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    rvOutstationDrsScreen.setVisibility(View.VISIBLE);
                }
                outstationAdapter.refreshAdapter(outstationDRS);
            }
            // The tick count is taken from the event, not recounted from the model.
            count = outstationScanCompleteEvent.getOutstationConsignmentsScannedCount();
            tvSelectAllCount.setText(String.valueOf(outstationScanCompleteEvent.getOutstationConsignmentsScannedCount()));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The background stage only checks connectivity. The Retrofit call is made from onPostExecute
     * on the main thread, and isOnline carries the result between the two; AsyncTask makes fields
     * set in doInBackground visible in onPostExecute.
     */
    private class getAllContentAsync extends AsyncTask<Void, Void, Void> {

        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                // Each stage re-checks the lifecycle, because the fragment may be detached while
                // the task runs. Only the main-thread stages check that it is shown.
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible())
                    return;
                super.onPreExecute();
                RiderUtils.showLoader(activity);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                RiderUtils.removeLoader(activity);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing())
                    return null;
                if (RiderUtils.isNetworkConnected(getLifecycleActivity())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                RiderUtils.removeLoader(activity);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible())
                    return;
                super.onPostExecute(aVoid);
                if (isOnline) {
                    llOutstationDrsHeader.setVisibility(View.VISIBLE);
                    // The worker id comes from shared preferences, with "" if it was never stored.
                    // The tag routes the response to the GET case in onRetrofitSuccess.
                    String workerId = RiderUtils.getSharedPrefs(getContext()).getString("USER_LOGIN_RIDER_ID", "");
                    RetrofitNetworkCalls.makeRetrofitCall(getLifecycleActivity(), RiderApplication.riderService.getAllOutstationConsignments(HeaderGenerator.createHeaderMap(activity), workerId), "GET_ALL_OUTSTATION_CONSIGNMENTS", null, null);
                } else {

                    // Offline, the model becomes an empty list and is shared with the activity, so
                    // setUpRecyclerView shows the empty view and the scan screen starts from
                    // nothing.
                    outstationDRS = new OutstationDRSModel();
                    ArrayList<Consignment> tempArrayList = new ArrayList<>();
                    outstationDRS.setData(tempArrayList);
                    ((MainLandingActivity) getLifecycleActivity()).updateOutstationDRSModel(outstationDRS);
                    setUpRecyclerView();
                    RiderUtils.removeLoader(activity);
                    RiderUtils.showSnackbar(rlPrepareDrsFullLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                RiderUtils.removeLoader(activity);
            }
        }
    }

    /**
     * Same shape as the fetch task, but sends the ticked consignments. It is started only from the
     * confirmation dialog's positive button.
     */
    private class postAllOutstationConsignments extends AsyncTask<Void, Void, Void> {

        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible())
                    return;
                super.onPreExecute();
                RiderUtils.showLoader(getLifecycleActivity());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible())
                    return null;
                if (RiderUtils.isNetworkConnected(getLifecycleActivity())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible())
                    return;
                super.onPostExecute(aVoid);
                if (isOnline) {
                    OutstationDRSPostModel outstationDRSPostModel = new OutstationDRSPostModel();
                    outstationDRSPostModel.setWorker_id(RiderUtils.getSharedPrefs(getContext()).getString("USER_LOGIN_RIDER_ID", ""));
                    // getCheckedConsignments reads the full list, so ticked items hidden by a
                    // search are sent too.
                    outstationDRSPostModel.setConsignments(getCheckedConsignments());
                    RetrofitNetworkCalls.makeRetrofitCall(getLifecycleActivity(), RiderApplication.riderService.postAllOutstationConsignments(HeaderGenerator.createHeaderMap(activity), outstationDRSPostModel), "POST_OUTSTATION_SELECTED_CONSIGNMENTS", null, null);
                } else {
                    RiderUtils.removeLoader(activity);
                    RiderUtils.showSnackbar(rlPrepareDrsFullLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                    return;
                }
                // This dialog is shown after the request is queued.
                AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
                builder.setTitle(getString(R.string.added_successfully));
                builder.setMessage(R.string.refresh_drs);
                // The empty handler is enough, because AlertDialog dismisses itself when any of
                // its buttons is pressed.
                builder.setNeutralButton(getString(R.string.alert_button_pos_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                RiderUtils.removeLoader(activity);
                RiderUtils.showSnackbar(rlPrepareDrsFullLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
            }
        }
    }

    /**
     * Returns this screen's label when it handled back and "" when it is not visible or fails.
     * While a search is open, the first back press only closes the search; the next one removes
     * the fragment and turns the container off.
     */
    @Override
    public String onBackPressed() {
        try {
            if (isVisible()) {
                if (!isSearchOn && searchView.isIconified()) {
                    removeSelf((RiderActivity) getLifecycleActivity(), this);
                    ((MainLandingActivity) activity).toggleFragmentContainerOff();
                    return getString(R.string.fragment_outstation_scan);
                } else {
                    isSearchOn = false;
                    // The query is cleared before collapsing, so the field holds no text when it
                    // is next opened.
                    searchView.setQuery("", false);
                    searchView.setIconified(true);
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    return getString(R.string.fragment_outstation_scan);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /**
     * Collects ticked consignments in list order, skipping any the result already contains (by
     * Consignment.equals). With no model loaded it returns null instead of an empty list.
     */
    private ArrayList<Consignment> getCheckedConsignments() {
        try {
            ArrayList<Consignment> tempConsignments = new ArrayList<>();
            for (int i = 0; i < outstationDRS.getData().size(); i++) {
                Consignment tempConsignment = outstationDRS.getData().get(i);
                if (tempConsignment.getTaskIsChecked() && !tempConsignments.contains(tempConsignment))
                    tempConsignments.add(tempConsignment);
            }
            return tempConsignments;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null) {
                // Releases the binding made in onViewCreated before unregistering, matching the
                // registration made on attach or view creation.
                unbinder.unbind();
            }
            EventBus.getDefault().unregister(this);
            super.onDestroyView();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Outstation DRS", "OutstationDRSFragment");
        }
    }
}
