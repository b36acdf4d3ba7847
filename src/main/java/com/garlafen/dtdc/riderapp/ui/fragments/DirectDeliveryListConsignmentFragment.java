/*
 * Shows the consignments collected for hub in-scan, lets the rider tick them, posts the ticked
 * reference numbers to the in-scan endpoint and reacts to the reply. The list object is shared
 * with the application's bulk array, so on Complete the adapter's ticks are read straight from it.
 * Request and reply are linked through EventBus. The fragment registers in onAttach, the network
 * layer posts success or error events carrying the request tag, and only events with this
 * fragment's tag are handled. A usable reply empties the bulk array and posts CnInscanEvent, while
 * errors drop the loader and show a snackbar.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.DirectDeliveryConsignmentListAdapter;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.CnInScanResponseModel;
import com.garlafen.dtdc.riderapp.models.CnInscanEvent;
import com.garlafen.dtdc.riderapp.models.CnInscanPostModel;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.InscanFailedConsignment;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The consignments scanned on DirectDeliveryAddConsignmentFragment for in-scan at the hub, each
 * with a tick box. Complete sends the ticked reference numbers to the server; once it has taken
 * them, a CnInscanEvent lets MainLandingActivity go home and confirm the in-scan. Consignments the
 * server refused are listed with their reasons first.
 */
public class DirectDeliveryListConsignmentFragment extends RiderFragment {

    /**
     * Tag sent with the in-scan request and matched, ignoring case, in both subscribers, so
     * replies to other screens' calls that also reach this subscriber are skipped.
     */
    private static final String POST_CN_INSCAN_TAG = "POST_CN_INSCAN_TAG";

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_added_consigment)
    RecyclerView rvAddedConsignment;
    @BindView(R.id.tv_consignment_count)
    TextView tvConsignmentCount;
    @BindView(R.id.consignment_detail_header)
    LinearLayout consignmentDetailHeader;
    @BindView(R.id.bt_complete_adding_consignment)
    Button btCompleteAddingConsignment;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    private RiderActivity activity;
    private RiderApplication application;
    /**
     * Either the bulk array's own list instance or, when that is null, a new empty one; it is
     * non-null once onViewCreated has run without error.
     */
    private ArrayList<Consignment> consignmentList;

    public static DirectDeliveryListConsignmentFragment newInstance() {
        return new DirectDeliveryListConsignmentFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Both activity and application stay null if the host is not a RiderActivity.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
                application = (RiderApplication) activity.getApplication();
            }
            // The isRegistered check keeps a repeated attach from registering twice, which
            // EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_direct_delivery_consignment_list, container, false);
        try {
            // If binding throws, the view is still returned but the bound fields stay null, and
            // later uses of them fall into their catch blocks.
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initializeToolbar();
            // The add screen keeps its scans in the application's bulk array; the same list is
            // shown here, so ticks set here are what gets sent.
            consignmentList = application.getBulkArray().getConsignments();
            // The fallback list is local to this screen, so the count shows 0 and Complete reports
            // that nothing is selected.
            if (consignmentList == null) {
                consignmentList = new ArrayList<>();
            }
            // Counts every listed consignment, ticked or not.
            tvConsignmentCount.setText(String.valueOf(consignmentList.size()));
            rvAddedConsignment.setLayoutManager(new LinearLayoutManager(activity));
            rvAddedConsignment.setAdapter(new DirectDeliveryConsignmentListAdapter(activity, consignmentList));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void initializeToolbar() {
        try {
            TextView toolbarLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout backButton = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            toolbarLabel.setText(R.string.main_landing_cn_inscan);
            // The toolbar back control takes the same path as the system back key.
            backButton.setOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @OnClick(R.id.bt_complete_adding_consignment)
    public void onCompleteClick() {
        try {
            List<String> referenceNumbers = new ArrayList<>();
            // Only consignments whose tick is Boolean TRUE are sent, and a null tick counts as
            // unticked; for example, three scans ticked true, null and false send one reference
            // number.
            for (Consignment consignment : consignmentList) {
                if (Boolean.TRUE.equals(consignment.getTaskIsChecked())) {
                    referenceNumbers.add(consignment.getReference_number());
                }
            }
            // Selection is checked before connectivity, so with nothing ticked the rider sees the
            // selection message even while offline.
            if (referenceNumbers.isEmpty()) {
                showToast(R.string.inscan_no_consignment_selected);
                return;
            }
            if (!RiderUtils.isNetworkConnected(activity)) {
                showToast(R.string.no_internet);
                return;
            }
            CnInscanPostModel postModel = new CnInscanPostModel();
            // The worker id is read from shared preferences and is an empty string when no rider
            // id is stored.
            postModel.setWorker_id(RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_RIDER_ID", ""));
            postModel.setConsignments(referenceNumbers);
            // The loader stays up until MainLandingActivity handles the CnInscanEvent, or an
            // error comes back here.
            RiderUtils.showLoader(activity);
            RetrofitNetworkCalls.makeRetrofitCall(activity,
                    RiderApplication.riderService.postCnInscan(HeaderGenerator.createHeaderMap(activity), postModel),
                    POST_CN_INSCAN_TAG, null, null);
        } catch (Exception e) {
            // An exception while building or sending the request removes the loader shown above,
            // so the screen is not left blocked.
            RiderUtils.removeLoader(activity);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Reached only after the request is sent or an exception is caught; the early returns for
        // an empty selection or no network skip this analytics log.
        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("cn_inscan", "complete cn inscan");
            ((RiderActivity) getLifecycleActivity()).eventLog("cn_inscan_event", bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            // Events for other tags return before the loader is touched, so another screen's reply
            // cannot close this screen's loader.
            if (!POST_CN_INSCAN_TAG.equalsIgnoreCase(event.getTag()))
                return;
            CnInScanResponseModel response = (CnInScanResponseModel) event.getResponse().body();
            // A reply is unusable when the body or its data is missing, or when it reports no
            // success and lists no failures; for example, success false with an empty failures
            // list shows the connection message and leaves the list as it was.
            if (response == null || response.getData() == null
                    || (!response.getData().isSuccess() && (response.getData().getFailures() == null || response.getData().getFailures().isEmpty()))) {
                RiderUtils.removeLoader(activity);
                RiderUtils.showSnackbar(rvAddedConsignment, getString(R.string.could_not_connect), 0);
                return;
            }
            List<InscanFailedConsignment> failures = response.getData().getFailures();
            // Failures take priority over the success flag. Any refused consignment opens the
            // popup, and the in-scan finishes from its OK button; with no failures the in-scan
            // finishes at once and the loader is not removed here.
            if (failures != null && !failures.isEmpty()) {
                RiderUtils.removeLoader(activity);
                showFailures(failures);
            } else {
                finishInscan();
            }
        } catch (Exception e) {
            RiderUtils.removeLoader(activity);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            if (!POST_CN_INSCAN_TAG.equalsIgnoreCase(event.getTag()))
                return;
            RiderUtils.removeLoader(activity);
            // The server's error message is preferred; without an error object or its message, the
            // generic connection text is shown.
            String message = event.getApiError() != null && event.getApiError().getMessage() != null
                    ? event.getApiError().getMessage() : getString(R.string.could_not_connect);
            RiderUtils.showSnackbar(rvAddedConsignment, message, 0);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Lists each refused consignment with the server's reason; the others were in-scanned, so
     * the in-scan is finished once the rider has read the list.
     */
    private void showFailures(List<InscanFailedConsignment> failures) {
        // The header is formatted with the failure count, followed by one line per failure; for
        // example, A1 with reason R and A2 with neither reason nor message give the header, then
        // "A1: R", then "A2" alone.
        StringBuilder message = new StringBuilder(getString(R.string.inscan_failed_consignments_msg, failures.size()));
        for (InscanFailedConsignment failure : failures) {
            message.append("\n").append(failure.getReference_number());
            // The reason field is preferred, with the message field as fallback.
            String reason = failure.getReason() != null ? failure.getReason() : failure.getMessage();
            if (reason != null) {
                message.append(": ").append(reason);
            }
        }
        RiderUtils.showSimplePopup(activity, activity.getString(R.string.alert_popup_title), message.toString(),
                activity.getString(R.string.alert_button_pos_ok), null, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only the OK button finishes the in-scan on this path, so the
                        // consignments stay in the bulk array until the rider taps it.
                        finishInscan();
                    }
                }, null, true);
    }

    private void finishInscan() {
        // A fresh list, so the next in-scan starts empty rather than with these scans.
        application.getBulkArray().setConsignments(new ArrayList<Consignment>());
        EventBus.getDefault().post(new CnInscanEvent());
    }

    @Override
    public String onBackPressed() {
        try {
            // Only a visible screen removes itself and returns the
            // fragment_direct_delivery_list_consignment string; otherwise, or if removal throws,
            // the base class's result is returned.
            if (isVisible()) {
                removeSelf(activity, this);
                return getString(R.string.fragment_direct_delivery_list_consignment);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
            // Unregistering here pairs with the registration in onAttach, and replies that arrive
            // after the view is gone are no longer delivered to this fragment.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the screen name to analytics only while attached to an activity, and the cast
        // assumes that activity is a RiderActivity.
        if (getLifecycleActivity() != null)
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "CN Inscan List", "DirectDeliveryListConsignmentFragment");
    }
}
