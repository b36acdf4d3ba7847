/*
 * Shows the first consignment of the application's shared BulkArray, with its reference number and
 * piece list, and lets the rider mark the task delivered or undelivered. onViewCreated reads the
 * BulkArray from RiderApplication and fills the toolbar, header and RecyclerView. The footer
 * clicks then rewrite the status of every consignment, store the BulkArray back on the
 * application, give it a fresh random bulk id and ask StateMachine which screen ScreenLoader
 * should open next. onItemCheckedEvent keeps the isPartialDelivery flag and the footer visibility
 * in step with the piece status list, and that flag decides whether the delivered button opens the
 * partial delivery reason dialog instead. Most lifecycle and click steps catch their exceptions,
 * reporting many of them to Crashlytics as non-fatal, so a failure leaves the screen open.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garlafen.dtdc.riderapp.adapters.TaskPiecesAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.ItemCheckedEvent;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.PieceObject;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.PartialDeliveryReasonDialog;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class PartialDeliveryFragment extends RiderFragment {

    /*
    Views
     */
    @BindView(R.id.tv_consignment_reference_number)
    TextView tvRefNumber;

    /**
     * Both footer views are bound to onClick, and onItemCheckedEvent switches their visibility as
     * pieces are marked.
     */
    @BindView(R.id.tv_footer_delivered)
    TextView tvFooterDelivered;
    @BindView(R.id.tv_footer_undelivered)
    TextView tvFooterUnDelivered;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_pieces)
    RecyclerView rvPieces;
    @BindView(R.id.ll_task_detail)
    LinearLayout llTaskDetail;
    /**
     * Reused buffer for the debug log in onViewCreated; setLength(0) empties it after each use, so
     * text does not pile up when the retained fragment recreates its view.
     */
    StringBuilder logStringBuilder = new StringBuilder();

    private TaskPiecesAdapter taskPiecesAdapter;
    @BindView(R.id.tv_pieces)
    TextView tvPieces;
    /**
     * Written only in onItemCheckedEvent, and only when at least one piece is marked: true if any
     * piece is still unmarked, false if all are marked. The delivered click reads it, and true
     * opens the reason dialog instead of completing the task.
     */
    private boolean isPartialDelivery = false;
    /*
    Variable
     */
    private static final String TAG = "RetailSelectItemFrag";
    /**
     * Taken from the application in onViewCreated and replaced in onClick by
     * RiderUtils.setConsignmentsState. Screen setup reads only consignment index 0, while the
     * status loops in onClick cover every consignment.
     */
    private BulkArray fragmentBulkArray;
    private RiderActivity activity;

    private RiderApplication application;
    private Unbinder unbinder;

    /** Public API */
    public static PartialDeliveryFragment newInstance() {
        // Takes no arguments; all data comes from the BulkArray held by RiderApplication, not from
        // an argument bundle.
        return new PartialDeliveryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A retained instance keeps fields such as fragmentBulkArray and isPartialDelivery
            // across configuration changes while the views are rebuilt.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                // Each attach refreshes the activity, as setRetainInstance keeps the fields
                // across recreation.
                this.activity = (RiderActivity) context;
                // onViewCreated fetches the application again if this step did not run, for
                // example when the context is not a RiderActivity.
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // attachToRoot is false because the fragment manager adds the view itself; if
            // inflation fails, null is returned and the fragment has no view.
            return inflater.inflate(R.layout.retail_fragment_select_piece, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Binding has to come before any setup below, since the view fields stay null until
            // bound; the Unbinder is kept for onDestroyView.
            unbinder = ButterKnife.bind(this, view);
            RiderUtils.removeSimpleProgressDialog();
            if(application==null) {
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
            fragmentBulkArray = application.getBulkArray();
            // Requires at least one consignment; an empty list throws here, the catch below
            // reports it, and the screen stays unfilled.
            Consignment consignmentObject = fragmentBulkArray.getConsignments().get(0);
            logStringBuilder.append("consignment is: ").append(consignmentObject.getReference_number());
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);
            // A missing retained flag is set to false on the shared consignment before the screen
            // is built.
            if (consignmentObject.getIs_retained() == null) {
                consignmentObject.setIs_retained(false);
            }
            initializeToolbar();
            setUpView(consignmentObject);
            setUpRecyclerView(consignmentObject);
            // The piece panel and list are shown only for a non-empty pieces_detail, otherwise
            // they keep the layout's own visibility; with 3 pieces the label reads "Number of
            // Pieces: 3".
            if (consignmentObject.getPieces_detail() != null && !consignmentObject.getPieces_detail().isEmpty()) {
                llTaskDetail.setVisibility(View.VISIBLE);
                rvPieces.setVisibility(View.VISIBLE);
                tvPieces.setText("Number of Pieces: " + String.valueOf(consignmentObject.getPieces_detail().size()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void setUpView(Consignment consignmentObject) throws ParseException {
        // A null or empty reference number hides the TextView instead of showing blank text.
        if (consignmentObject.getReference_number() != null && !consignmentObject.getReference_number().equalsIgnoreCase("")) {
            tvRefNumber.setText(consignmentObject.getReference_number());
        } else {
            tvRefNumber.setVisibility(View.GONE);
        }
    }


    private void initializeToolbar() {
        try {

            TextView tvToolbarLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            // With the show_retail_options preference on (it defaults to false), a "reverse"
            // consignment gets the pickup title and any other or null type gets the delivery
            // title. With it off, the generic task detail title is used.
            if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false)) {
                if (fragmentBulkArray.getConsignments().get(0).getConsignment_type() != null && fragmentBulkArray.getConsignments().get(0).getConsignment_type().equalsIgnoreCase("reverse")) {
                    tvToolbarLabel.setText(R.string.pickup_detail_title);
                } else {
                    tvToolbarLabel.setText(R.string.delivery_detail_title);
                }
            } else {
                tvToolbarLabel.setText(R.string.fragment_task_detail_title);
            }

            // The toolbar back view takes the same path as the system back press.
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void setUpRecyclerView(Consignment consignmentObject) {
        // Two parallel lists for the adapter: 1-based piece numbers and their descriptions, so two
        // pieces give ["1","2"] with their two descriptions; a null pieces_detail gives two empty
        // lists.
        List<String> pieceNoList = new ArrayList<>();
        List<String> pieceDescList = new ArrayList<>();

        if (consignmentObject.getPieces_detail() != null) {
            for (int i = 0; i < consignmentObject.getPieces_detail().size(); i++) {
                pieceNoList.add(String.valueOf(i + 1));
                pieceDescList.add(consignmentObject.getPieces_detail().get(i).getDescription());
            }
        }
        taskPiecesAdapter = new TaskPiecesAdapter(activity, pieceNoList, pieceDescList, fragmentBulkArray.getConsignments().get(0), true, this);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvPieces.setLayoutManager(llm);
        rvPieces.setAdapter(taskPiecesAdapter);
    }



    @Override
    public void onDestroyView() {
        try {
            // The Unbinder is null when onViewCreated failed before binding.
            if (unbinder != null) {
                unbinder.unbind();
            }
            Log.e(TAG, "unregistering event bus for " + this);

            // An exception from unregistering is caught and reported, so super.onDestroyView still
            // runs.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        // Handles back only while visible: clears COD on a self-added first consignment, removes
        // this fragment through the activity and returns this fragment's tag. Otherwise the base
        // class decides.
        if (isVisible()) {
            if (fragmentBulkArray != null) {
                if (fragmentBulkArray.getConsignments().get(0).getSelfAdded()) {
                    fragmentBulkArray.getConsignments().get(0).setIs_cod(false);
                }
            }
            removeSelf(((RiderActivity) getLifecycleActivity()), this);
            return getString(R.string.fragment_retail_select_item_tag);
        }
        return super.onBackPressed();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Task Detail", "RetailSelectItemFragment");
        }
    }

    @OnClick({R.id.tv_footer_delivered, R.id.tv_footer_undelivered})
    public void onClick(View v) {
        try {

            DBHelper dbHelper = RiderApplication.getDbHelper();

            // Both buttons first refresh consignment state from the application's BulkArray. They
            // then load delivery process values for consignment 0's customer, product type and
            // service type, and hand them to the activity, whose mDeliveryProcessValues feed
            // StateMachine below.
            fragmentBulkArray = RiderUtils.setConsignmentsState(getLifecycleActivity(), application.getBulkArray());
            activity.createDeliveryProcessValues(dbHelper.getDeliveryProcessValues(fragmentBulkArray.getConsignments().get(0).getCustomer_id(),
                    fragmentBulkArray.getConsignments().get(0).getProduct_type_id(),
                    fragmentBulkArray.getConsignments().get(0).getService_type_id()));

            switch (v.getId()) {
                case R.id.tv_footer_delivered:
                    try {
                        // A partial selection only opens the reason dialog; no status is written
                        // and no screen is loaded here.
                        if (isPartialDelivery) {
                            PartialDeliveryReasonDialog.newInstance().show(getChildFragmentManager());
                        } else {
                            // Reverse consignments become pickup_completed and all others
                            // delivered. The bulk status follows consignment 0, and each
                            // consignment gets its own in the loop, so a mixed bulk can hold both
                            // values.
                            if (fragmentBulkArray.getConsignments().get(0).getConsignment_type() != null && fragmentBulkArray.getConsignments().get(0).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                                fragmentBulkArray.setStatus("pickup_completed");
                            } else {
                                fragmentBulkArray.setStatus("delivered");
                            }
                            for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                                if (fragmentBulkArray.getConsignments().get(i).getConsignment_type() != null && fragmentBulkArray.getConsignments().get(i).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                                    fragmentBulkArray.getConsignments().get(i).setStatus("pickup_completed");
                                } else {
                                    fragmentBulkArray.getConsignments().get(i).setStatus("delivered");
                                }
                            }
                            application.setBulkArray(fragmentBulkArray);
                            // COD presence across all consignments goes to StateMachine with the
                            // DELIVERED status to choose the next screen.
                            boolean isCodPresent = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());
                            Screens displayScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, isCodPresent, null);
                            // Every submission gets a new random bulk id, so two taps on the
                            // button never share one.
                            String tempUuid = UUID.randomUUID().toString();
                            fragmentBulkArray.setBulk_id(tempUuid);
                            ScreenLoader.loadNextScreen(activity, displayScreen);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    // Logged in its own try, so the analytics event is still sent when the status
                    // update above failed, and a logging failure cannot stop the flow.
                    try {
                        Bundle logItemDetails = new Bundle();
                        logItemDetails.putString("task_delivered", "task delivered");
                        ((RiderActivity) getLifecycleActivity()).eventLog("task_delivered", logItemDetails); // log the event for task delivered
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.tv_footer_undelivered:
                    try {
                        // Undelivered maps reverse consignments to not_picked_up and all others to
                        // attempted. The retained flag is cleared on the bulk and on every
                        // consignment.
                        if (fragmentBulkArray.getConsignments().get(0).getConsignment_type() != null && fragmentBulkArray.getConsignments().get(0).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                            fragmentBulkArray.setStatus("not_picked_up");
                        } else {
                            fragmentBulkArray.setStatus("attempted");
                        }
                        fragmentBulkArray.setIs_retained(false);
                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                            fragmentBulkArray.getConsignments().get(i).setIs_retained(false);
                            if (fragmentBulkArray.getConsignments().get(i).getConsignment_type() != null && fragmentBulkArray.getConsignments().get(i).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                                fragmentBulkArray.getConsignments().get(i).setStatus("not_picked_up");
                            } else {
                                fragmentBulkArray.getConsignments().get(i).setStatus("attempted");
                            }
                        }
                        application.setBulkArray(fragmentBulkArray);
                        String tempUuid = UUID.randomUUID().toString();
                        fragmentBulkArray.setBulk_id(tempUuid);
                        // COD is always passed as false here, so only the UNDELIVERED status and
                        // the process values steer the next screen.
                        Screens displayScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false, null);
                        ScreenLoader.loadNextScreen(activity, displayScreen);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    try {
                        Bundle logItemDetails = new Bundle();
                        logItemDetails.putString("task_undelivered", "task undelivered");
                        ((RiderActivity) getLifecycleActivity()).eventLog("task_undelivered", logItemDetails);// log the event for task undelivered

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onItemCheckedEvent(ItemCheckedEvent event) {
        try {
            // Reads the status list of consignment 0 only; a null list throws and the catch at the
            // end reports it.
            ArrayList<PieceObject> list = fragmentBulkArray.getConsignments().get(0).getPiece_status_list();
            Consignment consignmentObject = fragmentBulkArray.getConsignments().get(0);
            // Counts unmarked pieces, using the picked-up flag for reverse consignments and the
            // delivered flag otherwise.
            int unmarkedPiecesCount = 0;
            for (PieceObject pieceObject : list) {
                if (consignmentObject.getConsignment_type() != null && consignmentObject.getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                    if (!pieceObject.isPicked_up())
                        unmarkedPiecesCount++;
                } else {
                    if (!pieceObject.isDelivered())
                        unmarkedPiecesCount++;
                }
            }

            // Example: 3 pieces with 1 delivered gives 2 unmarked, which is not 3. The scan below
            // stops at the first unmarked piece, sets the flag to true, hides undelivered and
            // shows delivered. With all 3 delivered the flag ends false. With none marked, or an
            // empty list where 0 equals 0, the else branch runs.
            if (!(unmarkedPiecesCount == list.size())) {
                for (PieceObject pieceObject : list) {
                    if (consignmentObject.getConsignment_type() != null && consignmentObject.getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                        if (pieceObject.isPicked_up()) {
                            isPartialDelivery = false;
                        } else {
                            isPartialDelivery = true;
                            break;
                        }
                    } else {
                        if (pieceObject.isDelivered()) {
                            isPartialDelivery = false;
                        } else {
                            isPartialDelivery = true;
                            break;
                        }
                    }
                }

                // Only the partial case hides the undelivered button; the fully marked case below
                // leaves the delivered button's visibility as it was.
                if (isPartialDelivery) {

                    tvFooterUnDelivered.setVisibility(View.GONE);
                    tvFooterDelivered.setVisibility(View.VISIBLE);
                } else {
                    //Removing partial delivery reason if pieces get unmarked after a partial reason.
                    fragmentBulkArray.setReason_id(null);
                    fragmentBulkArray.setReason(null);
                    fragmentBulkArray.getConsignments().get(0).setDelivery_failure_reason(null);
                    fragmentBulkArray.getConsignments().get(0).setIs_partial_delivery(false);
                    tvFooterUnDelivered.setVisibility(View.VISIBLE);
                }
            } else {
                tvFooterUnDelivered.setVisibility(View.VISIBLE);
                tvFooterDelivered.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Failures here are reported without printing a stack trace, and the footers keep
            // their previous state.
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }


}
