/*
 * Lets the rider confirm a partial delivery, or a partial pickup for reverse consignments, of the
 * application's shared BulkArray. onViewCreated takes that array, sets the heading from the first
 * consignment's type, disables okay and lists failure reasons from the database. The adapter
 * receives this dialog, which gives it enableOkayButon to turn okay back on. Confirming marks the
 * array and each consignment completed, puts the bulk reason and the partial flag on the first
 * consignment, saves the array back, gives it a new random bulk id and loads the next screen that
 * StateMachine picks.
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
import com.garlafen.dtdc.riderapp.adapters.UndeliveredReasonsAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.models.UndeliveredReasons;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

public class PartialDeliveryReasonDialog extends DialogFragment {

    // The dialog reaches its host under this name; null once detached.
    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @BindView(R.id.rv_npr)
    RecyclerView rvNpr;
    @BindView(R.id.tv_okay)
    TextView tvOkay;
    @BindView(R.id.tv_partial_delivery)
    TextView tvPartialDelivery;
    @BindView(R.id.tv_partial_delivery_header)
    TextView tvPartialDeliveryHeading;

    /**
     * Holds the bindings made in onViewCreated so onDestroyView can release them.
     */
    private Unbinder unbinder;
    /**
     * Set in onAttach only for a RiderActivity host; confirm reads its delivery process values and
     * loads the next screen through it.
     */
    private RiderActivity activity;
    private RiderApplication application;
    ArrayList<UndeliveredReasons> listOfPartialDeliveryReasons;
    private UndeliveredReasonsAdapter undeliveredReasonsAdapter;
    /**
     * The application's shared BulkArray; onViewCreated, the list setup and confirm all read
     * consignment 0, so it needs at least one consignment.
     */
    private BulkArray fragmentBulkArray;

    /**
     * Takes no arguments; all state comes from the application when the view is created.
     */
    public static PartialDeliveryReasonDialog newInstance() {
        return new PartialDeliveryReasonDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses npr_dialog_layout, whose partial-delivery text views only this dialog shows.
        return inflater.inflate(R.layout.npr_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (application == null) {
            application = ((RiderApplication) getLifecycleActivity().getApplication());
        }
        fragmentBulkArray = application.getBulkArray();
        tvPartialDelivery.setVisibility(View.VISIBLE);
        // Okay starts disabled and greyed out and stays that way until enableOkayButon is called.
        tvOkay.setTextColor(getResources().getColor(R.color.TextTertiaryDark));
        tvOkay.setEnabled(false);
        // The first consignment alone sets the heading: a type equal to reverse_type, ignoring
        // case, shows partial pickup; any other type, or null, shows partial delivery.
        String consignmentType = fragmentBulkArray.getConsignments().get(0).getConsignment_type();
        if(consignmentType != null && consignmentType.equalsIgnoreCase(
                getString(R.string.reverse_type))) {
            tvPartialDeliveryHeading.setText(getResources().getString(R.string.partial_pickup));
        } else {
            tvPartialDeliveryHeading.setText(getResources().getString(R.string.partial_delivery));
        }
        setUpRecyclerView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Window setup matches NprDialog: no title, full width with a 40 px inset on the sides and
        // top, and no closing on an outside tap.
        RelativeLayout view = new RelativeLayout(this.getLifecycleActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        Dialog nprDialog = new Dialog(getContext());
        nprDialog.requestWindowFeature(STYLE_NO_TITLE);
        nprDialog.setContentView(view);

        if (nprDialog.getWindow() != null) {
            InsetDrawable inset = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 40, 40, 40, 0);
            nprDialog.getWindow().setBackgroundDrawable(inset);
            nprDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        nprDialog.setCanceledOnTouchOutside(false);
        return nprDialog;
    }

    private void setUpRecyclerView() {
        try {
            LinearLayoutManager layoutManager;
            listOfPartialDeliveryReasons = new ArrayList<>();
            DBHelper dbHelper = RiderApplication.getDbHelper();
            Consignment consignment = fragmentBulkArray.getConsignments().get(0);
            List<GenericIdName> failureReasons;
            // Reverse consignments get pickup failure reasons with no where clause; other
            // consignments get reasons looked up by the first consignment's customer, product type
            // and service type ids.
            if(consignment.getConsignment_type() != null &&
                    consignment.getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                failureReasons = dbHelper.getAllPickupFailureReason(null);
            } else {
                failureReasons = dbHelper.getAllFailureReasons(consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id());
            }
            try {
                // Each reason starts unselected; a failure partway keeps the reasons already
                // added.
                for (GenericIdName reasons : failureReasons) {
                    listOfPartialDeliveryReasons.add(new UndeliveredReasons(reasons, false));
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

            // The adapter gets this dialog and the shared bulk array; the third argument is passed
            // as null.
            undeliveredReasonsAdapter = new UndeliveredReasonsAdapter(getContext(), listOfPartialDeliveryReasons, null, this, fragmentBulkArray, true);
            rvNpr.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvNpr.setLayoutManager(layoutManager);
            rvNpr.setAdapter(undeliveredReasonsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Uses the same "fragment_npr" tag as NprDialog, so showing either one removes an existing
     * dialog of either type under that tag.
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

    /**
     * Handler bound to the okay view; it commits the partial completion.
     */
    @OnClick(R.id.tv_okay)
    public void onCancelClick() {
        RiderUtils.hideSoftKeyboard(activity, tvOkay);

        // The array's status follows the first consignment and each consignment then follows its
        // own type; for a delivery-type first and reverse-type second, the array and the first get
        // "delivered" and the second gets "pickup_completed".
        final String consignmentType = fragmentBulkArray.getConsignments().get(0).getConsignment_type();
        if (consignmentType != null && consignmentType.equalsIgnoreCase(getString(R.string.reverse_type))) {
            fragmentBulkArray.setStatus("pickup_completed");
        } else {
            fragmentBulkArray.setStatus("delivered");
        }
        for (int i=0; i< fragmentBulkArray.getConsignments().size(); i++) {
            String type = fragmentBulkArray.getConsignments().get(i).getConsignment_type();
            if (type != null && type.equalsIgnoreCase(getString(R.string.reverse_type))) {
                fragmentBulkArray.getConsignments().get(i).setStatus("pickup_completed");
            } else {
                fragmentBulkArray.getConsignments().get(i).setStatus("delivered");
            }
        }
        // Only the first consignment carries the array's reason and the partial-delivery flag.
        fragmentBulkArray.getConsignments().get(0).setDelivery_failure_reason(fragmentBulkArray.getReason());
        fragmentBulkArray.getConsignments().get(0).setIs_partial_delivery(true);

        application.setBulkArray(fragmentBulkArray);
        boolean isCodAvailable = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());
        // The next screen is chosen as if leaving the delivery task details screen with DELIVERED
        // status, using the host's process values and whether any consignment has COD.
        Screens nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, isCodAvailable, null);
        // Each confirm assigns a fresh random UUID as the bulk id.
        String bulkId = UUID.randomUUID().toString();
        fragmentBulkArray.setBulk_id(bulkId);
        // The next screen is loaded on the host before the dialog closes.
        ScreenLoader.loadNextScreen(this.activity, nextScreen);
        dismiss();
    }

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
     * Undoes the disabled state and grey colour set in onViewCreated; it needs the views bound,
     * since tvOkay is null after onDestroyView.
     */
    public void enableOkayButon() {
        tvOkay.setEnabled(true);
        tvOkay.setTextColor(getResources().getColor(R.color.secondaryColor));
    }
}
