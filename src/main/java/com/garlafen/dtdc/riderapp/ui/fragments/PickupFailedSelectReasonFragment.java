/*
 * Shows the pickup-failure reason list for the bulk pickup held by the application, and marks the
 * first task as failed once a reason has been chosen. onAttach caches the host activity and
 * application. onViewCreated reads the bulk pickup, binds the views, reads the SHOW_PROOF_PICKUP
 * preference and fills the header from the first task. setUpRecyclerView then loads reasons from
 * the local database into an adapter that receives the same bulk pickup object. The fragment never
 * sets a failure reason itself: onAddProofClick only reads it back from the first task. Depending
 * on the preference, it then opens the attempt-proof screen or posts a PickupActionEvent.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.PickupFailedReasonsAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.PickupActionEvent;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.UndeliveredReasons;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PickupFailedSelectReasonFragment extends RiderFragment {
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_undelivered_reasons_select_text)
    TextView tvUndeliveredReasonsSelectText;
    @BindView(R.id.rv_undelivered_reasons)
    RecyclerView rvUndeliveredReasons;

    @BindView(R.id.btn_add_attempt_proof)
    Button btnAddAttemptProof;

    @BindView(R.id.pickup_task_num)
    TextView pickup_task_num;

    @BindView(R.id.ll_client_name)
    TextView client_name;

    @BindView(R.id.tv_service_type)
    TextView serviceType;

    @BindView(R.id.rl_undelivered_select_reason_main_layout)
    RelativeLayout mainRelative;


    /**
     * Set by ButterKnife.bind in onViewCreated and released in onDestroyView; it stays null if
     * setup fails before binding.
     */
    private Unbinder unbinder;
    private RiderApplication application;
    /**
     * Set only when the attaching context is a RiderActivity. The adapter, layout manager,
     * keyboard hiding and screen switching all go through it.
     */
    private RiderActivity activity;


    ArrayList<UndeliveredReasons> listOfReasonsUndelivered;

    /**
     * Bulk pickup taken from the application. The header, the reverse check and the submit
     * validation all look only at its first task.
     */
    private BulkPickupArray fragmentBulkArray;
    DeliveryProcessUtility mDeliveryProcessUtility = new DeliveryProcessUtility();

    /**
     * Pick up failure flag which controls whether to open proof of pickup screen after the failed reason is selected
     */
    private boolean showProofOfPickup;

    /**
     * Takes no arguments, because all input comes from the application's current bulk pickup and
     * the shared preferences.
     */
    public static PickupFailedSelectReasonFragment newInstance() {
        return new PickupFailedSelectReasonFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            if (context instanceof RiderActivity) {
                this.activity = (RiderActivity) context;
                // onViewCreated fetches the application again if this step did not run.
                this.application = (RiderApplication) getLifecycleActivity().getApplication();
            }
        } catch (Exception x) {
            x.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(x);
        }
    }

    /**
     * Must run after binding, because toolbar is a bound view. The back control goes through this
     * fragment's onBackPressed, so it removes only this fragment.
     */
    public void initializeToolbar() {
        try {
            TextView tvToolbarLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout backImage = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);


            tvToolbarLabel.setText(R.string.pickup_failed);

            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception x) {
            x.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(x);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pickup_failed_select_reason, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            // Covers an attach where the context was not a RiderActivity or the cast threw, so
            // application is still null here.
            if (application == null) {
                this.application = (RiderApplication) getLifecycleActivity().getApplication();
            }

            fragmentBulkArray = application.getBulkPickupArray();

            ArrayList listOfTaskNumber = new ArrayList<>();

            for(PickupTask task : fragmentBulkArray.getPickupTasks()){
                listOfTaskNumber.add(task.getId());
            }

            // Binding has to happen before any bound view is touched below. If an earlier step
            // throws, no view is bound and the whole setup is skipped and reported.
            unbinder = ButterKnife.bind(this, view);


            DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "failure_non_delivery_reason");

            SharedPreferences pref = RiderUtils.getSharedPrefs(getContext());
            // Defaults to false, so without the stored flag a valid submit posts the completion
            // event instead of opening the proof screen.
            showProofOfPickup = pref.getBoolean("SHOW_PROOF_PICKUP", false);
            btnAddAttemptProof.setText(getString(R.string.settings_base_url_done));
            // Header values come from the first task only. An empty task list throws here, so the
            // toolbar and reason list are never set up.
            client_name.setText(fragmentBulkArray.getPickupTasks().get(0).getCustomer_name());
            serviceType.setVisibility(View.GONE);
            pickup_task_num.setVisibility(View.VISIBLE);
            pickup_task_num.setText(fragmentBulkArray.getPickupTasks().get(0).getTask_reference_number());

            initializeToolbar();

            setUpRecyclerView();

        } catch (Exception x) {
            x.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(x);
        }
    }

    /**
     * Builds a where clause from the first task's reverse flag and fetches matching reasons. Each
     * reason is wrapped with a false flag and the list is handed to the adapter with a vertical
     * layout.
     */
    private void setUpRecyclerView() {
        try {
            listOfReasonsUndelivered = new ArrayList<>();
            DBHelper dbHelper = RiderApplication.getDbHelper();
            StringBuilder query = new StringBuilder();

            // One task decides the reason set for the whole bulk pickup. For example, if the first
            // task is reverse, the clause becomes "where pickup_failure_type =  'reverse'";
            // otherwise rows with an empty failure type are requested.
            if (fragmentBulkArray.getPickupTasks() != null && fragmentBulkArray.getPickupTasks().get(0).isIs_reverse()) {
                query.append("where ").append("pickup_failure_type").append(" =  '").append("reverse").append("'");
            } else {
                query.append("where ").append("pickup_failure_type").append(" = ''");
            }

            ArrayList<GenericIdName> reason = dbHelper.getAllPickupFailureReason(query.toString());


            // Separate try: if wrapping fails midway, the reasons added so far are still shown,
            // because the adapter is built after this block.
            try {
                for (GenericIdName rec : reason) {
                    listOfReasonsUndelivered.add(new UndeliveredReasons(rec, false));
                }
            } catch (Exception x) {
                x.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(x);
            }

            // The adapter gets the same list and bulk pickup this fragment reads on submit, so
            // whatever it writes into the tasks is visible to onAddProofClick.
            PickupFailedReasonsAdapter adapter = new PickupFailedReasonsAdapter(activity, listOfReasonsUndelivered, fragmentBulkArray, false, null);
            rvUndeliveredReasons.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvUndeliveredReasons.setLayoutManager(layoutManager);
            rvUndeliveredReasons.setAdapter(adapter);
        } catch (Exception x) {
            x.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(x);
        }
    }

    @Override
    public void onDestroyView() {
        // Guards against the case where onViewCreated failed before binding. unbind nulls all
        // bound fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }


    @Override
    public String onBackPressed() {
        // The returned tag tells the caller this fragment consumed the back press; the empty
        // string means it was not visible and did nothing.
        if (isVisible()) {
            removeSelf((RiderActivity) getLifecycleActivity(), this);
            return getString(R.string.fragment_undelivered_select_reason_tag);
        }
        return "";
    }

    @OnClick(R.id.btn_add_attempt_proof)
    public void onAddProofClick(){

        try{
            RiderUtils.hideKeyboard(activity);
            // Only the first task is validated. A null reason, or one that is blank after trimming
            // (for example "  " becomes ""), shows the toast and changes nothing.
            if (fragmentBulkArray.getPickupTasks().get(0).getFailureReason() != null && !fragmentBulkArray.getPickupTasks().get(0).getFailureReason().trim().equals("")) {
                // Disabled before navigating so a second tap cannot submit again. Nothing in this
                // fragment enables it again.
                btnAddAttemptProof.setEnabled(false);
                // Only the first task's status is written; other tasks in the bulk pickup keep
                // theirs.
                fragmentBulkArray.getPickupTasks().get(0).setStatus("failed");
                if(showProofOfPickup){
                    loadNextScreen();
                }else{
                    postPickupCompleteEvent();
                }
            } else {
                showToast(R.string.select_failure_reason_message);
            }
        }catch(Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Runs outside the try, so the analytics event is logged on every tap, whether or not
        // validation passed.
        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("add_attempt_proof", "add attempt proof");
            ((RiderActivity) getLifecycleActivity()).eventLog("add_attempt_proof", bundle);
        }
    }

    /**
     * Posts an empty event on the default EventBus; what happens next depends on its subscribers.
     */
    private void postPickupCompleteEvent() {
        PickupActionEvent event = new PickupActionEvent();
        EventBus.getDefault().post(event);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this screen's name with the activity once the activity exists.
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity())
                    .setCurrentScreen(getLifecycleActivity(), "Pickup Failed select Reason", "PickupFailedSelectReasonFragment");
        }
    }

    /**
     * Adds the proof screen through the activity with the "ADD" mode; this fragment is not removed
     * here.
     */
    private void loadNextScreen() {
        activity.switchFragment(activity.getSupportFragmentManager(), PickupAttemptProofFragment.Companion.newInstance(),
                "PickupAttemptProofFragment", "ADD");
    }


}
