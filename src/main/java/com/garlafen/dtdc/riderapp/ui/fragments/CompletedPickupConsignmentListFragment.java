/*
 * Shows every consignment from pickup tasks stored with status success, as a count and a vertical
 * list ordered newest completion first. onAttach caches the host activity, and onViewCreated binds
 * the views, sets up the toolbar and runs loadDataFromDB. loadDataFromDB reads the task rows,
 * converts each row's metadata into a PickupTask, gathers the consignments without duplicates and
 * passes the sorted list to setUpRecyclerView. The toolbar back arrow and onBackPressed both
 * remove the fragment through removeSelf. The bound views can only be used between onViewCreated
 * and onDestroyView, which releases them.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.CompletedPickupConsignmentListItemAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CompletedPickupConsignmentListFragment extends RiderFragment {

    @BindView(R.id.rv_completed_task_list_item) RecyclerView rvTaskList;
    @BindView(R.id.tv_completed_pickup_task_count) TextView tvCompletedPickupTaskCount;
    @BindView(R.id.tv_completed_pickup_title) TextView tvCompletedPickupConsignmentTitle;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar) Toolbar toolbar;
    private Unbinder unbinder;

    /**
     * Held as a field and rebuilt on each load; only loadDataFromDB writes to it.
     */
    private StringBuffer whereClause = new StringBuffer();
    private RiderApplication application;
    private ItemTouchHelper mItemTouchHelper;
    private static final String TAG = CompletedPickupTaskFragment.class.getSimpleName();
    /**
     * Host activity cached in onAttach. It stays null if the context is not a RiderActivity, and
     * it is what the loader helpers and the adapter receive.
     */
    private RiderActivity activity;

    public CompletedPickupConsignmentListFragment() {

    }

    /**
     * Takes no arguments, since the list is built entirely from the database.
     */
    public static CompletedPickupConsignmentListFragment newInstance() {
        return new CompletedPickupConsignmentListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                this.activity = (RiderActivity) context;
            }
            // The cast and lookup sit inside the try, so a failure here is only printed, not
            // reported, and it leaves application null.
            application = (RiderApplication) getLifecycleActivity().getApplication();
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_completed_pickup_tasks,container,false);
        try {
            // The Unbinder from this bind is not kept. onViewCreated binds again and stores the
            // second one, and that is the one onDestroyView releases.
            ButterKnife.bind(this, view);
            setHasOptionsMenu(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Binding must happen before initializeToolbar and loadDataFromDB, because both read
            // the bound views.
            unbinder = ButterKnife.bind(this, view);
            initializeToolbar();
            loadDataFromDB();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void initializeToolbar() {
        try {
            // The label and back arrow are looked up inside the bound toolbar, using ids from the
            // prod R class.
            TextView toolbarText = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout ivLeftArrow = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);

            toolbarText.setText(getResources().getString(R.string.completed_pickup_consignment_list_screen_title));
            ivLeftArrow.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Builds a fresh adapter and a vertical layout manager on each call, replacing any adapter
     * already attached to the list.
     */
    private void setUpRecyclerView(List<PickupConsignment> consignmentList) {
        CompletedPickupConsignmentListItemAdapter adapter = new CompletedPickupConsignmentListItemAdapter(activity, consignmentList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTaskList.setLayoutManager(linearLayoutManager);
        rvTaskList.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * This returns early when the fragment has no activity. Any exception is reported as
     * non-fatal, and the loader shown below is then removed.
     */
    private void loadDataFromDB() {
        try {
            if (getLifecycleActivity() == null) {
                return;
            }
            RiderUtils.showLoader(activity);
            List<PickupConsignment> consignmentsList = new ArrayList<>();
            DBHelper dbhelper = RiderApplication.getDbHelper();
            // The view may be recreated, so start from an empty clause each time
            whereClause.setLength(0);
            // Only rows whose status column equals success are read. The whole text is passed to
            // getAllPickupTasks as the query's filter.
            whereClause.append("where ").append("status").append(" =  '")
                    .append("success").append("'");

            ArrayList<PickupTaskDB> taskList = dbhelper.getAllPickupTasks(whereClause.toString());
            for (int i = 0; i < taskList.size(); i++) {
                // A row whose metadata converts to null is skipped, so one bad row drops only its
                // own consignments.
                PickupTask pickupTask = RiderUtils.convertMetadataToPickupTaskListDataObject(taskList.get(i).getMetaData());
                if (pickupTask == null) {
                    continue;
                }
                List<PickupConsignment> pickupConsignments = pickupTask.getConsignments();
                if (pickupConsignments != null) {
                    for (PickupConsignment consignment : pickupConsignments) {
                        // Duplicates are judged by PickupConsignment's equals, and each contains
                        // call scans the list built so far. A consignment that appears in two
                        // tasks is therefore listed once.
                        if (!consignmentsList.contains(consignment)) {
                            consignmentsList.add(consignment);
                        }
                    }
                }
            }
            // Sorts newest first by completion time. Consignments without a time are placed after
            // the timed ones.
            Collections.sort(consignmentsList, new Comparator<PickupConsignment>() {
                @Override
                public int compare(PickupConsignment o1, PickupConsignment o2) {
                    // For times 1000, null and 3000 the result is 3000, 1000, null. A non-null
                    // pair compares in reverse, and a null time1 returns 1, which places o1 after
                    // o2.
                    Long time1 = o1.getCompletion_time();
                    Long time2 = o2.getCompletion_time();
                    if (time1 != null && time2 != null)
                        return time2.compareTo(time1);
                    else if (time1 == null && time2 == null)
                        return 0;
                    else
                        return time1 == null ? 1 : -1;
                }
            });
            // The loader is removed before the views are filled. If a later step throws, the catch
            // removes it again.
            RiderUtils.removeLoader(activity);
            // The count is the deduplicated total, so it shows 0 when there are no success rows.
            tvCompletedPickupTaskCount.setText(String.valueOf(consignmentsList.size()));
            tvCompletedPickupConsignmentTitle.setText(getResources().getString(R.string.pickup_consignments_count));
            setUpRecyclerView(consignmentsList);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(activity);
        }


    }

    @Override
    public void onDestroyView() {
        try {
            // unbinder is null if onViewCreated failed before binding, and then there is nothing
            // to release.
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        try {
            if (isVisible()) {
                removeSelf((RiderActivity) getLifecycleActivity(), this);
                return getString(R.string.fragment_completed_task_item_tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records the screen name and class label with the host activity, and is skipped when the
        // fragment is detached.
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity())
                    .setCurrentScreen(getLifecycleActivity(), "Completed Pickup Consignments", "CompletedPickupConsignmentListFragment");
        }
    }

}
