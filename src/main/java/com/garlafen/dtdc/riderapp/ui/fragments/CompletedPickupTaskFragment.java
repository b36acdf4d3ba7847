/*
 * Shows the rider's finished pickup tasks as a newest-first list with a count in the header. When
 * the view is created, the views are bound, the toolbar is labelled and wired to go back, and
 * loadDataFromDB reads tasks with status success or failed from the app database. Each row's
 * metadata is turned into a PickupTask, duplicates are dropped, and the sorted list is handed to a
 * RecyclerView adapter. The activity reference captured in onAttach is the context for the loader
 * and the adapter, and onDestroyView releases the view bindings.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.CompletedPickupTaskListItemAdapter;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Use the {@link CompletedPickupTaskFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CompletedPickupTaskFragment extends RiderFragment {

    private static final String TAG = CompletedPickupTaskFragment.class.getSimpleName();

    /**
     * Set only when the attaching context is a RiderActivity; otherwise it stays null and is still
     * passed to the loader and adapter calls.
     */
    private RiderActivity activity;

    private RiderApplication application;

    /**
     * Filled in by the binding class when ButterKnife.bind runs and set back to null on unbind, so
     * these view fields are usable only between onViewCreated and onDestroyView.
     */
    @BindView(R.id.rv_completed_task_list_item)
    RecyclerView rvTaskList;

    @BindView(R.id.tv_completed_pickup_task_count)
    TextView tvCompletedPickupTaskCount;

    @BindView(R.id.tv_completed_pickup_title)
    TextView tvCompletedPickupConsignmentTitle;

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Holds the binder from the bind in onViewCreated; onDestroyView calls unbind on this one.
     */
    private Unbinder unbinder;

    private ItemTouchHelper mItemTouchHelper;

    public CompletedPickupTaskFragment() {
        // Required empty public constructor
    }

    public static CompletedPickupTaskFragment newInstance() {
        return new CompletedPickupTaskFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            // Any exception here, including a failed cast, is only printed, which leaves
            // application null.
            application = (RiderApplication) getLifecycleActivity().getApplication();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_completed_pickup_tasks, container, false);
        try {
            ButterKnife.bind(this, view);
            setHasOptionsMenu(true);
        }catch (Exception ex){
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            initializeToolbar();
            // Loading runs synchronously inside this callback, after the toolbar is set up.
            loadDataFromDB();
        }catch (Exception ex){
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    private void initializeToolbar() {
        try {
            // The label and back button are children of the bound toolbar, so they are looked up
            // from it rather than from the fragment's root view.
            TextView tvToolbarLabel = (TextView) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout ivBackButton = (LinearLayout) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            tvToolbarLabel.setText(getResources().getString(R.string.completed_pickup_task_screen_title));
            ivBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes through the same onBackPressed as the activity's back handling, so the
                    // fragment removes itself only while it is visible.
                    onBackPressed();
                }
            });

        }catch (Exception ex){
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /**
     * Creates a new adapter and layout manager on each call and shows the given list in it as a
     * vertical list.
     */
    private void setUpRecyclerView(List<PickupTask> pendingTaskPickupList) {
        CompletedPickupTaskListItemAdapter mAdapter = new CompletedPickupTaskListItemAdapter(activity, pendingTaskPickupList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTaskList.setLayoutManager(mLayoutManager);
        rvTaskList.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void loadDataFromDB() {
        try {
            // Returns before the loader is shown when the fragment has no activity, so no loader
            // is left on screen.
            if (getLifecycleActivity() == null)
                return;

            RiderUtils.showLoader(activity);

            List<PickupTask> mCompletedPickupTaskList = new ArrayList<>();
            // The where clause picks rows whose status is 'success' or 'failed' and is passed to
            // getAllPickupTasks as plain text.
            ArrayList<PickupTaskDB> mPickupTaskList = RiderApplication.getDbHelper().getAllPickupTasks("where " + "status" + " =  " + "'" + "success" + "'" + " OR " + "status" + " =  " + "'" + "failed" + "'");
            for (int i = 0; i < mPickupTaskList.size(); i++) {
                PickupTaskDB mPickupTaskDB = mPickupTaskList.get(i);
                PickupTask mPickupTaskListDataObject = RiderUtils.convertMetadataToPickupTaskListDataObject(mPickupTaskDB.getMetaData());
                // The reference number from the database row replaces any value the metadata
                // conversion set.
                mPickupTaskListDataObject.setTask_reference_number(mPickupTaskDB.getReferenceNumber());

                // contains relies on PickupTask.equals, so what counts as a duplicate depends on
                // that method; the first match in database order is kept.
                if (!mCompletedPickupTaskList.contains(mPickupTaskListDataObject)) {
                    mCompletedPickupTaskList.add(mPickupTaskListDataObject);
                }
            }

            // Newest completion first. A task with a null completion time is placed after all
            // tasks that have one.
            Collections.sort(mCompletedPickupTaskList, new Comparator<PickupTask>() {
                @Override
                public int compare(PickupTask o1, PickupTask o2) {
                    //Get the completion time of both the tasks
                    Long o1Time = o1.getCompletion_time();
                    Long o2Time = o2.getCompletion_time();
                    // Example: o1 at 200 and o2 at 100 give 100.compareTo(200), a negative result,
                    // so the task at 200 sorts first.
                    if(o1Time!=null && o2Time !=null){
                        //Latest timestamp to be displayed at the top. So considering o2Time as the first parameter
                        return o2Time.compareTo(o1Time);
                    }
                    if (o1Time == null && o2Time == null) {
                        return 0;
                    }
                    // Example: o1 null and o2 at 50 give 1, so o1 goes after o2; swapped, the
                    // result is -1 and the null task still ends up last.
                    return o1Time == null ? 1 : -1;
                }
            });
            // The loader is removed here on success; an exception thrown earlier skips this line
            // and the loader is removed in the catch block instead.
            RiderUtils.removeLoader(activity);
            // The count is taken after duplicates are dropped; for example, three rows where two
            // are equal show 2.
            tvCompletedPickupTaskCount.setText(String.valueOf(mCompletedPickupTaskList.size()));
            tvCompletedPickupConsignmentTitle.setText(getResources().getString(R.string.completed_tasks_count));
            setUpRecyclerView(mCompletedPickupTaskList);
        }catch (Exception ex){
            // Removes the loader shown above so a failed load does not leave it on screen; the
            // list and the count are left unset.
            RiderUtils.removeLoader(activity);
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // Null if onViewCreated never reached its bind call, and in that case there is nothing
            // to release.
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ignored);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        try {
            // Only a visible fragment removes itself and returns its tag string; when hidden or
            // when removal throws, an empty string is returned.
            if (isVisible()) {
                removeSelf((RiderActivity) getLifecycleActivity(), this);
                return getString(R.string.fragment_completed_task_item_tag);
            }
        }catch (Exception ex){
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen's name to RiderActivity once an activity exists; the call is skipped
        // when the fragment is detached.
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Completed Pickup Task Detail", "CompletedPickupTaskFragment");
        }
    }

}
