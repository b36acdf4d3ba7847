/*
 * Shows a dialog where the rider picks a reason from the reverse-type pickup failure reasons
 * stored in the local database, then completes the pickup task passed in at creation. newInstance
 * packs the consignment count and the task into the fragment arguments, and onCreate reads them
 * back. onViewCreated binds the views, takes the application's shared BulkPickupArray and builds
 * the reason list on it. Okay proceeds only once the task carries a non-empty failure reason: it
 * marks the task successful with the count, records self-added task state, then opens the
 * proof-of-pickup screen or posts a PickupActionEvent, depending on a stored preference, and
 * closes.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.PickupFailedReasonsAdapter;
import com.garlafen.dtdc.riderapp.events.PickupActionEvent;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.UndeliveredReasons;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupAttemptProofFragment;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

public class NprDialog extends DialogFragment {

    // The dialog reaches its host under this name; null once detached.
    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @BindView(R.id.rv_npr) RecyclerView rvNpr;
    @BindView(R.id.tv_okay) TextView tvOkay;
    @BindView(R.id.tv_cancel) TextView tvCancel;
    @BindView(R.id.sv_npr) ScrollView svNpr;

    /**
     * Holds the bindings made in onViewCreated so onDestroyView can release them; null until a
     * view has been bound.
     */
    private Unbinder unbinder;
    /**
     * Set in onAttach only when the host is a RiderActivity; keyboard hiding, toasts and screen
     * switching go through it, so they rely on that host type.
     */
    private RiderActivity activity;
    private RiderApplication application;
    ArrayList<UndeliveredReasons> listOfNonPickupReasons;
    private PickupFailedReasonsAdapter pickupFailedReasonsAdapter;
    /**
     * The application's shared bulk pickup array, handed to the adapter so reason selection works
     * on the same object the rest of the app reads.
     */
    private BulkPickupArray fragmentBulkArray;
    /**
     * Consignment count from the arguments, copied onto the task on confirm; stays 0 when no
     * arguments were set.
     */
    private int count;
    private PickupTask pickupTask;
    /**
     * Read from shared preferences under "SHOW_PROOF_PICKUP" with a default of false; chooses
     * between the proof screen and the completion event on confirm.
     */
    private boolean showProofOfPickup;

    /**
     * The task is stored under its class's simple name, the same key onCreate reads; a null task
     * is left out, so pickupTask is null after onCreate.
     */
    public static NprDialog newInstance(int count, PickupTask pickupTask) {
        NprDialog nprDialog = new NprDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("count",count);
        if(pickupTask != null){
            bundle.putSerializable(PickupTask.class.getSimpleName(), pickupTask);
        }
        nprDialog.setArguments(bundle);
        return nprDialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive fragment recreation, so count and task are restored from them rather
        // than from savedInstanceState.
        Bundle bundle = getArguments();
        if (bundle != null) {
            count = bundle.getInt("count");
            pickupTask = (PickupTask) bundle.getSerializable(PickupTask.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.npr_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // onAttach sets application only for a RiderActivity host, so this fills it in from the
        // host for any other host.
        if (application == null) {
            application = ((RiderApplication) getLifecycleActivity().getApplication());
        }
        fragmentBulkArray = application.getBulkPickupArray();
        showProofOfPickup = RiderUtils.getSharedPrefs(getContext()).getBoolean("SHOW_PROOF_PICKUP", false);
        setUpRecyclerView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout view = new RelativeLayout(this.getLifecycleActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        Dialog nprDialog = new Dialog(getContext());
        nprDialog.requestWindowFeature(STYLE_NO_TITLE);
        nprDialog.setContentView(view);

        if (nprDialog.getWindow() != null) {
            // The transparent inset leaves 40 px on the left, top and right and none at the
            // bottom, giving a margin around a window that setLayout stretches to full width.
            InsetDrawable inset = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 40, 40, 40, 0);
            nprDialog.getWindow().setBackgroundDrawable(inset);
            nprDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // A tap outside does not close the dialog, so the rider has to use the okay or cancel
        // button or back.
        nprDialog.setCanceledOnTouchOutside(false);
        return nprDialog;
    }

    private void setUpRecyclerView() {
        try {
            LinearLayoutManager layoutManager;

            listOfNonPickupReasons = new ArrayList<>();
            // Builds the clause where pickup_failure_type =  'reverse', passed as-is to the
            // database helper so only reverse-type reasons are listed.
            String where = "where " + "pickup_failure_type" + " =  " + "'" + "reverse" + "'";
            ArrayList<GenericIdName> failureReasons =  RiderApplication.getDbHelper().getAllPickupFailureReason(where);
            try {
                // Each reason starts unselected; if the loop throws partway, the reasons already
                // added are still shown.
                for (GenericIdName reasons : failureReasons){
                    listOfNonPickupReasons.add(new UndeliveredReasons(reasons, false));
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

            pickupFailedReasonsAdapter = new PickupFailedReasonsAdapter(getContext(), listOfNonPickupReasons, fragmentBulkArray, true,svNpr);
            rvNpr.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvNpr.setLayoutManager(layoutManager);
            rvNpr.setAdapter(pickupFailedReasonsAdapter);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Removes any fragment already shown under "fragment_npr" in the same transaction and pushes
     * this one on the back stack, so back pops it; PartialDeliveryReasonDialog uses the same tag,
     * so either dialog replaces the other.
     */
    public void show(FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("fragment_npr");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        show(ft, "fragment_npr");
    }

    @OnClick(R.id.tv_okay)
    public void onClick() {
        // Without a non-null, non-empty failure reason on the task, a toast asks for one and the
        // dialog stays open.
        if(pickupTask.getFailureReason() != null && !pickupTask.getFailureReason().equals("")) {
            RiderUtils.hideSoftKeyboard(activity, tvOkay);
            pickupTask.setStatus("success");
            pickupTask.setConsignmentCount(count);
            // Runs before either branch, so a self-added task's state is stored before the proof
            // screen opens or the event is posted.
            createTransactionForAdHocPickup();
            if (showProofOfPickup) {
                loadNextScreen();
            } else {
                postPickupCompleteEvent();
            }
            // getActivity returns null once detached, so the event is logged only while still
            // attached.
            if (null != getLifecycleActivity()) {
                Bundle bundle = new Bundle();
                bundle.putString("complete_pickup", "complete pickup consignment");
                ((RiderActivity) getLifecycleActivity()).eventLog("complete_pickup", bundle);
            }
            dismiss();
        }else{
            ContextExtentionsKt.showToast(activity, R.string.select_npr);
        }
    }

    /**
     * Cancel only dismisses; this method leaves the task unchanged.
     */
    @OnClick(R.id.tv_cancel)
    public void onAddClick() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the view fields and click listeners, so the fragment holds no views
        // after its view is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A failure here is reported as non-fatal instead of stopping attachment.
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
                application = ((RiderApplication) getLifecycleActivity().getApplication());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Only tasks the rider added themselves are passed, with the current bulk pickup array, to
     * RiderUtils to record their state; other tasks skip this.
     */
    private void createTransactionForAdHocPickup(){
        if(pickupTask.isSelfAdded()) {
            RiderUtils.setPickuptasksState(getLifecycleActivity() ,application.getBulkPickupArray());
        }
    }

    /**
     * Subscribers to PickupActionEvent on the default EventBus learn that the pickup finished
     * without the proof step.
     */
    private void postPickupCompleteEvent() {
        PickupActionEvent pickupActionEvent = new PickupActionEvent();
        EventBus.getDefault().post(pickupActionEvent);
    }

    /**
     * Adds the proof fragment through the host's switchFragment with tag
     * "PickupAttemptProofFragment" and mode "ADD".
     */
    private void loadNextScreen() {
        activity.switchFragment(activity.getSupportFragmentManager(),
                PickupAttemptProofFragment.Companion.newInstance(), "PickupAttemptProofFragment", "ADD");
    }
}
