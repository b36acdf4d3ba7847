/*
 * Shows a rider's pickup tasks as counts of pending, successful and failed tasks, with a ring
 * chart and a spinner that narrows the counts by whether a task has a customer code. When the
 * fragment attaches, a background thread reads all stored pickup tasks once into bookingTasks,
 * then posts updateUiData to the UI thread. Each spinner selection also calls updateUiData.
 * updateUiData rebuilds the four counter fields through filterData and getData, writes them to the
 * text views, then styles and refills the pie chart. bookingTasks and the counters are fields
 * shared across these steps, so the counters must be rebuilt by filterData before anything reads
 * them.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

public class PickupSummaryFragment extends RiderFragment {

    /**
     * The count views, chart and spinner below are assigned by the generated binding class when
     * ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.tv_pending_order)
    TextView tvPendingOrder;

    @BindView(R.id.tv_pickup_order)
    TextView tvPickupOrder;

    @BindView(R.id.tv_failed_order)
    TextView tvFailedOrder;

    @BindView(R.id.pc_report)
    PieChart pcReport;

    @BindView(R.id.sp_filter)
    Spinner spFilter;

    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Background loader started in onAttach; its interrupted flag is checked between steps so that
     * loading and UI updates stop early once the flag is set.
     */
    private Thread loadTaskThread = null;
    private DBHelper dbHelper = null;
    /**
     * Slim copies of the stored pickup tasks, holding only reference number, status, consignment
     * count and customer code; null until the loader builds it, and built at most once per
     * fragment instance.
     */
    private ArrayList<PickupTask> bookingTasks = null;
    private Unbinder unbinder;
    private RiderActivity activity;

    /**
     * Counters are rebuilt on each filterData pass; selectedFilterPosition holds the spinner
     * index, and 0 means all tasks.
     */
    private int totalPickup = 0, totalPending = 0, totalDone = 0, totalFail = 0, selectedFilterPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pickup_summary_fragment_new, container, false);

        try{

            // The returned Unbinder is kept so the bound view fields can later be cleared.
            unbinder = ButterKnife.bind(this, rootView);

        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each selection stores the index, then recounts and redraws at once using whatever
        // bookingTasks holds at that moment.
        spFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedFilterPosition = position;
                updateUiData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The section number goes into the arguments bundle so that it survives the system recreating
     * the fragment.
     */
    public static PickupSummaryFragment newInstance(int sectionNumber) {
        PickupSummaryFragment fragment = new PickupSummaryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Collect page view navigations

        if(getLifecycleActivity() != null) {

            ((RiderActivity) getLifecycleActivity())
                    .setCurrentScreen(getLifecycleActivity(),"Summary","RiderSummaryFragment");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try{
            // The activity is kept only when it is a RiderActivity, because setConsignmentCount
            // uses it to reach the UI thread.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            //Run tasks in new Thread
            loadTaskThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Order matters: the counts are posted to the UI only after bookingTasks has
                    // been filled.
                    startLoadingTasks();
                    setConsignmentCount();
                }
            });

            loadTaskThread.start();

        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Method in-charge of loading tasks
     * from DB.
     */
    private void startLoadingTasks(){

        if(loadTaskThread.isInterrupted())
            return;

        try {

            if(dbHelper == null)
                dbHelper = RiderApplication.getDbHelper();

            if(loadTaskThread.isInterrupted())
                return;

            // The query is skipped when tasks were already loaded, so reattaching the same
            // instance reuses the earlier list.
            if(bookingTasks == null) {
                bookingTasks = new ArrayList<>();
                ArrayList<PickupTaskDB> allTasks = dbHelper.getAllPickupTasks("");

                if(loadTaskThread.isInterrupted())
                    return;

                if(allTasks != null && allTasks.size() != 0) {
                    for (int i = 0; i < allTasks.size(); i++) {

                        if( loadTaskThread.isInterrupted())
                            return;

                        // Each row's JSON metadata is converted to a full PickupTask, and then
                        // only the four fields the summary needs are copied into a fresh object.
                        JsonObject metaData = allTasks.get(i).getMetaData();
                        PickupTask mTask = RiderUtils.convertMetadataToPickupTaskListDataObject(metaData);
                        PickupTask mPickupTask = new PickupTask();
                        mPickupTask.setTask_reference_number(mTask.getTask_reference_number());
                        mPickupTask.setStatus(mTask.getStatus());
                        mPickupTask.setConsignmentCount(mTask.getConsignmentCount());
                        mPickupTask.setCustomer_code(mTask.getCustomer_code());

                        bookingTasks.add(mPickupTask);
                    }

                }

            }

            if(loadTaskThread.isInterrupted())
                return;

        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void setConsignmentCount(){

        try {

            // Views may only be touched on the UI thread, so the update is posted through the
            // attached activity.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(loadTaskThread.isInterrupted())
                        return;

                    updateUiData();

                }
            });
        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Zeroes all counters, then passes each task that matches the spinner filter to getData. Index
     * 0 takes every task, 1 takes only tasks with a non-empty customer code, and 2 takes only
     * tasks whose code is null or empty; any other index counts nothing.
     */
    private void filterData(){

        totalPickup = 0;
        totalDone = 0;
        totalPending = 0;
        totalFail = 0;

        for(PickupTask mPickupTask : bookingTasks){

            if(selectedFilterPosition == 0) {
                getData(mPickupTask);
            }else if(selectedFilterPosition == 1) {

                if(mPickupTask.getCustomer_code() != null && !mPickupTask.getCustomer_code().isEmpty()) {
                    getData(mPickupTask);
                }
            }else if(selectedFilterPosition == 2) {

                if(mPickupTask.getCustomer_code() == null || mPickupTask.getCustomer_code().isEmpty()){
                    getData(mPickupTask);
                }
            }
        }
    }

    /**
     * Adds one to the total and one to exactly one bucket by case-insensitive status: "Failed"
     * goes to fail, "success" to done, and anything else to pending. For example, statuses
     * success, SUCCESS, failed and open give total 4, done 2, fail 1 and pending 1.
     */
    private void getData(PickupTask mPickupTask){

        totalPickup = totalPickup + 1;

        if (mPickupTask.getStatus().equalsIgnoreCase("Failed")) {
            totalFail = totalFail + 1;
        } else if (mPickupTask.getStatus().equalsIgnoreCase("success")) {
            totalDone = totalDone + 1;
        } else {
            totalPending = totalPending + 1;
        }
    }

    /**
     * Recounts through filterData before any view is written, so the text views and chart match
     * the current filter.
     */
    private void updateUiData(){

        try {

            filterData();

            if(loadTaskThread.isInterrupted())
                return;

            clear();

            tvPendingOrder.setText("" + totalPending);
            tvPickupOrder.setText("" + totalDone);
            tvFailedOrder.setText("" + totalFail);

            pcReport.setDescription("");
            pcReport.setDrawCenterText(true);
            pcReport.setRotationEnabled(false);
            pcReport.setUsePercentValues(false);
            // The centre text is the filtered total, enlarged and coloured by getSpannableString.
            pcReport.setCenterText(getSpannableString("" + totalPickup));
            pcReport.setCenterTextColor(Color.BLACK);
            pcReport.setCenterTextSize(15f);
            pcReport.setHoleColor(Color.WHITE);
            pcReport.setTransparentCircleRadius(5f);
            pcReport.setHoleRadius(70f); // hole radius
            pcReport.setTransparentCircleRadius(25f);
            pcReport.setDrawSlicesUnderHole(false);

            // Colours and labels are in the same order as the chart entries: pending, done,
            // failed.
            ArrayList<Integer> types = getColors();
            ArrayList<String> labels = getLabels();

            // The custom legend is set up but then disabled inside addTaskServiceLegend, so only
            // the text views explain the colours.
            addTaskServiceLegend(types, labels);

            // getTaskData returns null if building the data throws.
            pcReport.setData(getTaskData());
            pcReport.highlightValues(null);
            pcReport.setVisibility(View.VISIBLE);
            pcReport.invalidate();

        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Builds the centre text as the number, a newline and a caption. Only the first s.length()
     * characters, which are the number, are tripled in size and coloured; for a total of 12 the
     * text is "12\n Accepted Task" with both spans over "12".
     */
    private SpannableString getSpannableString(String s){

        SpannableString spannableString = new SpannableString(s + "\n" + " Accepted Task");
        spannableString.setSpan(new RelativeSizeSpan(3.0f), 0, s.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextPrimaryDark)), 0, s.length(), 0);

        return spannableString;
    }

    private ArrayList<String> getLabels(){
        // labels for task chart
        ArrayList<String> labels = new ArrayList<>();
        labels.add("Pending");
        labels.add("Delivered");
        labels.add("Undelivered");
        return labels;
    }

    private ArrayList<Integer> getColors() {
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.ErrorLight));
        colors.add(getResources().getColor(R.color.SuccessDark));
        colors.add(getResources().getColor(R.color.ErrorDark));
        return colors;
    }

    private PieData getTaskData() {

        try {
            ArrayList<PieEntry> taskChartData = new ArrayList<>();

            // With no tasks, a single full slice is drawn so the ring still shows instead of three
            // zero slices.
            if(totalPickup == 0){
                taskChartData.add(new PieEntry(1f, ""));
            }else {
                // Casting to float before dividing keeps the fraction; for 1 pending task out of 4
                // the entry is 0.25, where integer division would give 0.
                taskChartData.add(new PieEntry((float) totalPending / totalPickup, ""));
                taskChartData.add(new PieEntry((float) totalDone / totalPickup, ""));
                taskChartData.add(new PieEntry((float) totalFail / totalPickup, ""));

            }

            PieDataSet pieDataSet =
                    new PieDataSet(taskChartData, "");
            pieDataSet.setColors(getColors());

            PieData pieData = new PieData(pieDataSet);
            pieData.setValueFormatter(new PercentFormatter());
            // Text size 0 hides the slice values, so the formatter and value colours only show if
            // the size is raised.
            pieData.setValueTextSize(0);
            pieData.setValueTextColors(getColors());

            return pieData;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void addTaskServiceLegend(ArrayList<Integer> colors, ArrayList<String> labels) {
        try {
            if(loadTaskThread.isInterrupted())
                return;

            Legend legend = pcReport.getLegend();
            // Colours and labels are paired by index, so both lists must have the same length and
            // order.
            legend.setCustom(colors, labels);
            legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
            legend.setFormSize(13f);
            legend.setFormToTextSpace(3f);
            legend.setXEntrySpace(40f);
            legend.setTextSize(13);
            legend.setForm(Legend.LegendForm.CIRCLE);
            legend.setWordWrapEnabled(true);
            legend.setEnabled(false);
        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Blanks the three count views; updateUiData calls it just before writing the new numbers.
     */
    private void clear() {
        tvPendingOrder.setText("");
        tvPickupOrder.setText("");
        tvFailedOrder.setText("");
    }
}
