/*
 * Builds a rider's delivery summary from the consignments stored in the local database. A
 * background thread started in onAttach reads every consignment and collects the distinct service
 * type names. It then sorts the consignments into pending, delivered and undelivered lists by
 * status and posts the results to the UI thread: the total count, the cash-on-delivery sum of
 * delivered items, an overall status pie chart and the service type spinner. Picking a spinner
 * entry builds a second pie chart for that service type. Almost every step checks the loader
 * thread's interrupt flag, which onBackPressed sets, so unfinished loading and already-posted UI
 * updates are dropped once the screen is left.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.RiderSummaryServiceTypeSpinnerAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RiderSummaryFragment extends RiderFragment implements AdapterView.OnItemSelectedListener {

    /**
     * Takes no arguments; all data is read from the database by the loader thread after attach,
     * not passed in.
     */
    public static RiderSummaryFragment newInstance() {
        return new RiderSummaryFragment();
    }

    /**
     * Scratch buffer for the per-status debug log lines in createServiceTypePieChart; it is
     * emptied with setLength(0) after each line so the next line starts clean.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Set only when the host context is a RiderActivity. It is the target of every runOnUiThread
     * post and the source of the chart colors.
     */
    private RiderActivity activity;
    private DBHelper dbHelper = null;
    /**
     * Stays null until startLoadingTasks runs, and loading only happens while it is null. A
     * fragment instance that already loaded keeps its data and does not query the database again.
     */
    private ArrayList<Consignment> consignments = null;
    /**
     * The three status lists are filled by sortTotalTask on the loader thread and read by the
     * UI-thread runnables for the cash total and the charts. A consignment whose status is none of
     * the three known values is counted in the total but lands in no list.
     */
    private ArrayList<Consignment> deliveredTask = null;
    private ArrayList<Consignment> undeliveredTask = null;
    private ArrayList<Consignment> pendingTask = null;
    /**
     * Distinct, non-blank service type names in the order they were first seen. The spinner
     * adapter is built from this list, so a spinner position is also an index into it.
     */
    private ArrayList<String> serviceTypes = null;
    private HashMap<String, ArrayList<Consignment>> serviceTypeToConsignments = null;
    private RiderSummaryServiceTypeSpinnerAdapter serviceTypesSpinnerAdapter;
    /**
     * Runs startLoadingTasks. Its interrupt flag is the shared cancel signal tested by both the
     * worker code and the runnables it posts to the UI thread.
     */
    private Thread loadTaskThread = null;


    /**
     * Inflates the layout, binds the annotated views and sets up the toolbar and the overall
     * chart. A failure in binding or setup is reported and the inflated view is still returned.
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rider_summary, container, false);
        try {
            unbinder = ButterKnife.bind(this, view);
            initToolbar();
            initTaskChart();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
        return view;
    }


    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label)
    TextView tvToolbarLabel;

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;

    private void initToolbar() {
        try {
            tvToolbarLabel.setText(getString(R.string.summary_title));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Data loading starts here, before onCreateView has bound any views. The worker itself touches
     * only data; every view change it makes is posted to the UI thread through the activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                this.activity = (RiderActivity) context;
            }
            // The lists must exist before the thread starts, because the worker adds to them
            // without null checks.
            initDefaultList();
            loadTaskThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    startLoadingTasks();
                }
            });
            loadTaskThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @BindView(R.id.chart_task)
    PieChart chartTask;

    /**
     * Percent mode makes the chart show each slice's share rather than its raw count. Rotation is
     * disabled so the chart stays at angle 0.
     */
    private void initTaskChart() {
        try {
            chartTask.setUsePercentValues(true);
            chartTask.setDescription("");
            chartTask.setDrawCenterText(false);
            chartTask.setRotationAngle(0);
            chartTask.setRotationEnabled(false);
            chartTask.setHighlightPerTapEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Creates only the lists that are still null, so calling it again keeps whatever is already
     * collected.
     */
    private void initDefaultList() {
        try {
            if (deliveredTask == null)
                deliveredTask = new ArrayList<>();
            if (undeliveredTask == null)
                undeliveredTask = new ArrayList<>();
            if (pendingTask == null)
                pendingTask = new ArrayList<>();
            if (serviceTypes == null)
                serviceTypes = new ArrayList<>();
            if (serviceTypeToConsignments == null)
                serviceTypeToConsignments = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The whole load runs on the loader thread. It reads the database rows, converts them, groups
     * the names and hands off to the display steps. The interrupt check before each stage lets
     * onBackPressed stop the work between stages.
     */
    private void startLoadingTasks() {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            if (dbHelper == null)
                dbHelper = RiderApplication.getDbHelper();
            if (loadTaskThread.isInterrupted())
                return;
            if (consignments == null) {
                consignments = new ArrayList<>();
                // Runs off the UI thread because it reads every stored consignment.
                ArrayList<ConsignmentDB> allConsignments = dbHelper.getAllConsignments(null);
                if (loadTaskThread.isInterrupted())
                    return;
                // A null or empty result shows the zero-state views and leaves consignments as an
                // empty list, so this attached instance will not query again.
                if (allConsignments == null || allConsignments.size() == 0)
                    loadEmptyView();
                else {
                    for (int i = 0; i < allConsignments.size(); i++) {
                        if (loadTaskThread.isInterrupted())
                            return;
                        // The row's reference number and status overwrite whatever the metadata
                        // conversion produced, so the database columns decide status sorting. If
                        // the conversion returns null, the setter throws and the outer catch falls
                        // back to the empty view.
                        Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(allConsignments.get(i).getMetaData());
                        ConsignmentDB consignmentDB = allConsignments.get(i);
                        consignment.setReference_number(consignmentDB.getReferenceNumber());
                        consignment.setStatus(consignmentDB.getStatus());
                        consignments.add(consignment);
                        if (loadTaskThread.isInterrupted())
                            return;
                        // A null or blank name, or one already seen, takes this branch and is
                        // never added to serviceTypes. Only the first consignment of a new
                        // non-blank name creates a list and a spinner entry. For example, types A,
                        // A, blank, B give serviceTypes [A, B].
                        if (serviceTypes.contains(consignment.getService_type_name()) || consignment.getService_type_name() == null || consignment.getService_type_name().trim().equalsIgnoreCase("")) {
                            // Null and blank names were never put into the map, so the lookup
                            // returns null for them and they are skipped here.
                            if (serviceTypeToConsignments.get(consignment.getService_type_name()) == null)
                                continue;
                            if (loadTaskThread.isInterrupted())
                                return;
                            serviceTypeToConsignments.get(consignment.getService_type_name()).add(consignment);
                        } else {
                            if (loadTaskThread.isInterrupted())
                                return;
                            serviceTypes.add(consignment.getService_type_name());
                            ArrayList<Consignment> serviceTypeConsignments = new ArrayList<>();
                            serviceTypeConsignments.add(consignment);
                            serviceTypeToConsignments.put(consignment.getService_type_name(), serviceTypeConsignments);
                        }
                    }
                    if (loadTaskThread.isInterrupted())
                        return;
                    // After the loop this is non-empty, because each row either added a
                    // consignment or threw into the outer catch.
                    if (consignments == null || consignments.size() == 0)
                        loadEmptyView();
                    else {
                        try {
                            if (loadTaskThread.isInterrupted())
                                return;
                            // Posts only while the activity is still attached and not finishing.
                            // Otherwise the count label and the spinner listener are skipped, but
                            // the calls below still run.
                            if (activity != null && getLifecycleActivity() != null && !activity.isFinishing()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (loadTaskThread.isInterrupted())
                                                return;
                                            // For example, 12 loaded consignments show the label
                                            // followed by " 12", counting every status, not just
                                            // the three charted ones.
                                            String heading = getString(R.string.summary_total_task_label);
                                            int totalTaskCount = consignments.size();
                                            tvTotalTask.setText(heading + " " + totalTaskCount);
                                            // The listener is set in a runnable posted before
                                            // loadServiceTypesSpinner posts the adapter. Runnables
                                            // posted to the UI thread run in order, so the
                                            // listener is in place when the adapter arrives.
                                            spinnerServiceTypes.setOnItemSelectedListener(RiderSummaryFragment.this);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        if (loadTaskThread.isInterrupted())
                            return;
                        // Order matters: the status lists must be filled before the cash total and
                        // the pie chart read them. The spinner comes last because its selection
                        // handler reads consignments.
                        sortTotalTask();
                        showTotalCashCollected();
                        createTaskPieChart();
                        loadServiceTypesSpinner();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Any unexpected failure in the load ends in the same zero state as an empty database.
            loadEmptyView();
        }
    }

    /**
     * Resets all four displays to their zero state: a total of 0, "Rs 0", the no-data task chart,
     * and the service chart reading "No service type task data available".
     */
    private void loadEmptyView() {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted())
                            return;
                        String heading = getString(R.string.summary_total_task_label);
                        int totalTaskCount = 0;
                        tvTotalTask.setText(heading + " " + totalTaskCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
            showEmptyCashCollected();
            showEmptyTaskChart();
            showEmptyServiceTaskChart("service type");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    @BindView(R.id.tv_summary_total_task)
    TextView tvTotalTask;

    @BindView(R.id.tv_summary_total_cash)
    TextView tvTotalCashCollected;

    /**
     * Maps a status string to a list: "incomplete" goes to pending, "success" to delivered and
     * "failed" to undelivered. Any other value matches no case. A null status makes the String
     * switch throw; the catch reports it and the rest of the pass is skipped.
     */
    private void sortTotalTask() {
        Consignment consignment;
        try {
            if (loadTaskThread.isInterrupted())
                return;
            for (int i = 0; i < consignments.size(); i++) {
                consignment = consignments.get(i);
                if (loadTaskThread.isInterrupted())
                    return;
                switch (consignment.getStatus()) {
                    case "incomplete":
                        // The contains checks, which rely on Consignment's equality, stop a
                        // repeated pass from adding the same item twice.
                        if (!pendingTask.contains(consignment))
                            pendingTask.add(consignment);
                        break;
                    case "success":
                        if (!deliveredTask.contains(consignment))
                            deliveredTask.add(consignment);
                        break;
                    case "failed":
                        if (!undeliveredTask.contains(consignment))
                            undeliveredTask.add(consignment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The sum is computed inside the UI runnable, so it reads deliveredTask as it stands when the
     * runnable runs. Only delivered items flagged as cash on delivery count.
     */
    private void showTotalCashCollected() {
        if (loadTaskThread.isInterrupted())
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    double amount = 0.0;
                    for (Consignment consignment : deliveredTask) {
                        if (consignment.getIs_cod())
                            amount += consignment.getCod_amount();
                    }
                    if (loadTaskThread.isInterrupted())
                        return;
                    // String.valueOf on a double always shows a decimal part. For example, COD
                    // amounts 150 and 49.5 display as "Rs 199.5", and no COD items display as "Rs
                    // 0.0". The empty state instead uses the literal "Rs 0".
                    tvTotalCashCollected.setText("Rs " + String.valueOf(amount));
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        });
    }

    private void showEmptyCashCollected() {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted())
                            return;
                        tvTotalCashCollected.setText("Rs 0");
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @BindView(R.id.progress_chart_task)
    ProgressBar progressChartTask;

    /**
     * The nested checks reach the empty chart only when all three status lists are empty. Any one
     * non-empty list draws the chart.
     */
    private void createTaskPieChart() {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            if (pendingTask == null || pendingTask.size() == 0) {
                if (deliveredTask == null || deliveredTask.size() == 0) {
                    if (undeliveredTask == null || undeliveredTask.size() == 0) {
                        showEmptyTaskChart();
                    } else {
                        loadTaskPieChart();
                    }
                } else {
                    loadTaskPieChart();
                }
            } else {
                loadTaskPieChart();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Clears the chart data so the chart shows its no-data text instead of old slices, and hides
     * the progress bar.
     */
    private void showEmptyTaskChart() {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted())
                            return;
                        chartTask.setVisibility(View.VISIBLE);
                        progressChartTask.setVisibility(View.GONE);
                        chartTask.setData(null);
                        chartTask.setNoDataText(getString(R.string.summary_no_task_data_available));
                        chartTask.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Builds the chart data on the loader thread and posts only the view changes to the UI thread.
     * Entries, slice colors, labels and value text colors are each appended in the same order
     * (pending, delivered, undelivered) and under the same non-empty conditions, so position i in
     * each list refers to the same slice. If one list skipped a status or changed its order, the
     * colors and legend would no longer match the slices.
     */
    private void loadTaskPieChart() {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            ArrayList<PieEntry> entries = new ArrayList<>();
            if (loadTaskThread.isInterrupted())
                return;
            // Entries carry raw counts; percent mode turns them into shares. For example, 2
            // pending, 6 delivered and 0 undelivered give entries [2, 6], drawn as 25% and 75%,
            // with no undelivered slice.
            if (pendingTask != null && pendingTask.size() != 0)
                entries.add(new PieEntry(pendingTask.size(), ""));
            if (loadTaskThread.isInterrupted())
                return;
            if (deliveredTask != null && deliveredTask.size() != 0)
                entries.add(new PieEntry(deliveredTask.size(), ""));
            if (loadTaskThread.isInterrupted())
                return;
            if (undeliveredTask != null && undeliveredTask.size() != 0)
                entries.add(new PieEntry(undeliveredTask.size(), ""));
            if (loadTaskThread.isInterrupted())
                return;

            PieDataSet dataSet = new PieDataSet(entries, "");
            ArrayList<Integer> colors = new ArrayList<>();
            final ArrayList<String> labels = new ArrayList<>();
            if (loadTaskThread.isInterrupted())
                return;
            if (pendingTask != null && pendingTask.size() != 0) {
                // Context.getColor exists only from API 23 (M); older devices fall back to the
                // Resources lookup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    colors.add(activity.getColor(R.color.summary_dark_blue));
                else
                    colors.add(activity.getResources().getColor(R.color.summary_dark_blue));
                labels.add("Pending");
            }
            if (loadTaskThread.isInterrupted())
                return;
            if (deliveredTask != null && deliveredTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    colors.add(activity.getColor(R.color.summary_light_blue));
                else
                    colors.add(activity.getResources().getColor(R.color.summary_light_blue));
                labels.add("Delivered");
            }
            if (loadTaskThread.isInterrupted())
                return;
            if (undeliveredTask != null && undeliveredTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    colors.add(activity.getColor(R.color.summary_medium_blue));
                else
                    colors.add(activity.getResources().getColor(R.color.summary_medium_blue));
                labels.add("Undelivered");
            }

            dataSet.setColors(colors);
            final PieData taskData = new PieData(dataSet);
            // Formats each slice value as a percentage, matching the percent mode set in
            // initTaskChart.
            taskData.setValueFormatter(new PercentFormatter());
            taskData.setValueTextSize(11f);
            // Value text colors follow the slice order: white on pending, black on delivered and
            // white on undelivered, so that the light-blue delivered slice keeps readable text.
            ArrayList<Integer> valuesColor = new ArrayList<>();
            if (loadTaskThread.isInterrupted())
                return;
            if (pendingTask != null && pendingTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    valuesColor.add(activity.getColor(R.color.white));
                else
                    valuesColor.add(activity.getResources().getColor(R.color.white));
            }
            if (loadTaskThread.isInterrupted())
                return;
            if (deliveredTask != null && deliveredTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    valuesColor.add(activity.getColor(R.color.black));
                else
                    valuesColor.add(activity.getResources().getColor(R.color.black));
            }
            if (loadTaskThread.isInterrupted())
                return;
            if (undeliveredTask != null && undeliveredTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    valuesColor.add(activity.getColor(R.color.white));
                else
                    valuesColor.add(activity.getResources().getColor(R.color.white));
            }
            taskData.setValueTextColors(valuesColor);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted())
                            return;
                        // The legend is set from the same colors and labels lists, so its entries
                        // line up with the slices.
                        addTaskLegend(colors, labels);
                        chartTask.setData(taskData);
                        // Clears any highlighted slice left over from earlier data before the new
                        // data is drawn.
                        chartTask.highlightValues(null);
                        chartTask.setVisibility(View.VISIBLE);
                        progressChartTask.setVisibility(View.GONE);
                        chartTask.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @BindView(R.id.spinner_service_types)
    Spinner spinnerServiceTypes;

    /**
     * Builds the spinner on the UI thread from serviceTypes. With no service types, the spinner
     * stays as it was and the service chart shows its no-data text.
     */
    private void loadServiceTypesSpinner() {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted())
                            return;
                        if (serviceTypes == null || serviceTypes.size() == 0) {
                            showEmptyServiceTaskChart("service type");
                        } else {
                            // The adapter gets the same list object that onItemSelected indexes,
                            // so spinner positions and list indices agree.
                            serviceTypesSpinnerAdapter = new RiderSummaryServiceTypeSpinnerAdapter(activity, serviceTypes);
                            spinnerServiceTypes.setAdapter(serviceTypesSpinnerAdapter);
                            spinnerServiceTypes.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            showEmptyServiceTaskChart("service type");
        }
    }

    /**
     * setCustom replaces the chart's generated legend with the given colors and labels, which must
     * be the same length and in slice order.
     */
    private void addTaskLegend(ArrayList<Integer> colors, ArrayList<String> labels) {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            Legend legend = chartTask.getLegend();
            legend.setCustom(colors, labels);
            legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
            legend.setFormSize(13f);
            legend.setFormToTextSpace(3f);
            legend.setXEntrySpace(10f);
            legend.setTextSize(13f);
            legend.setForm(Legend.LegendForm.SQUARE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @BindView(R.id.chart_service_task_type)
    PieChart chartServiceTaskType;

    @BindView(R.id.progress_chart_task_type)
    ProgressBar progressChartServiceType;

    /**
     * Called on the UI thread when a spinner entry is picked. The position is looked up in
     * serviceTypes, and the chart for that name is built right here on the UI thread.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            String serviceTypeName = serviceTypes.get(position);
            createServiceTypePieChart(serviceTypeName);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Rebuilds the per-type status split from the full consignment list on every selection, rather
     * than reading the precomputed map. Entries, colors, labels and value colors are appended in
     * the same status order and under the same conditions as in loadTaskPieChart, so each index
     * refers to one slice.
     */
    private void createServiceTypePieChart(final String serviceTypeName) {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            ArrayList<PieEntry> entries = new ArrayList<>();

            ArrayList<Consignment> pendingTaskService = new ArrayList<>();
            ArrayList<Consignment> deliveredTaskService = new ArrayList<>();
            ArrayList<Consignment> undeliveredTaskService = new ArrayList<>();
            if (loadTaskThread.isInterrupted())
                return;
            for (int i = 0; i < consignments.size(); i++) {
                if (loadTaskThread.isInterrupted())
                    return;
                Consignment serviceTypeConsignment = consignments.get(i);
                // Consignments with a null type or null status are skipped here, so they never
                // throw in the switch.
                if (serviceTypeConsignment.getService_type_name() != null && serviceTypeConsignment.getStatus() != null) {
                    // The name match ignores case, so spellings that differ only in case are
                    // counted together in this chart even though serviceTypes lists them
                    // separately.
                    if (serviceTypeConsignment.getService_type_name().equalsIgnoreCase(serviceTypeName)) {
                        if (loadTaskThread.isInterrupted())
                            return;
                        switch (serviceTypeConsignment.getStatus()) {
                            case "incomplete":
                                if (!pendingTaskService.contains(serviceTypeConsignment)) {
                                    pendingTaskService.add(serviceTypeConsignment);
                                }
                                break;
                            case "success":
                                if (!deliveredTaskService.contains(serviceTypeConsignment)) {
                                    deliveredTaskService.add(serviceTypeConsignment);
                                }
                                break;
                            case "failed":
                                if (!undeliveredTaskService.contains(serviceTypeConsignment)) {
                                    undeliveredTaskService.add(serviceTypeConsignment);
                                }
                                break;
                        }
                    }
                }
            }
            if (pendingTaskService.size() != 0) {
                // Each non-empty status writes one debug line such as "Pending: 3" under the tag
                // "hello". The shared buffer is then emptied so the next line starts fresh.
                logStringBuffer.append("Pending: ").append(String.valueOf(pendingTaskService.size()));
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            }
            if (deliveredTaskService.size() != 0) {
                logStringBuffer.append("Delivered: ").append(String.valueOf(deliveredTaskService.size()));
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            }
            if (undeliveredTaskService.size() != 0) {
                logStringBuffer.append("Undelivered: ").append(String.valueOf(undeliveredTaskService.size()));
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            }

            // A type whose consignments all have other status values produces no slices. It shows
            // a no-data message naming the type, for example "No Express task data available".
            if (pendingTaskService.size() == 0 && deliveredTaskService.size() == 0 && undeliveredTaskService.size() == 0) {
                showEmptyServiceTaskChart(serviceTypeName);
                return;
            }

            if (pendingTaskService.size() != 0)
                entries.add(new PieEntry(pendingTaskService.size(), ""));
            if (loadTaskThread.isInterrupted())
                return;
            if (deliveredTaskService.size() != 0)
                entries.add(new PieEntry(deliveredTaskService.size(), ""));
            if (undeliveredTaskService.size() != 0)
                entries.add(new PieEntry(undeliveredTaskService.size(), ""));

            PieDataSet dataSet = new PieDataSet(entries, "");
            ArrayList<Integer> colors = new ArrayList<>();
            final ArrayList<String> labels = new ArrayList<>();
            if (loadTaskThread.isInterrupted())
                return;
            if (pendingTaskService.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    colors.add(activity.getColor(R.color.summary_dark_blue));
                else
                    colors.add(activity.getResources().getColor(R.color.summary_dark_blue));
                labels.add("Pending");
            }
            if (loadTaskThread.isInterrupted())
                return;
            if (deliveredTaskService.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    colors.add(activity.getColor(R.color.summary_light_blue));
                else
                    colors.add(activity.getResources().getColor(R.color.summary_light_blue));
                labels.add("Delivered");
            }
            if (loadTaskThread.isInterrupted())
                return;
            if (undeliveredTaskService.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    colors.add(activity.getColor(R.color.summary_medium_blue));
                else
                    colors.add(activity.getResources().getColor(R.color.summary_medium_blue));
                labels.add("Undelivered");
            }
            dataSet.setColors(colors);
            if (loadTaskThread.isInterrupted())
                return;
            final PieData taskDataService = new PieData(dataSet);
            taskDataService.setValueFormatter(new PercentFormatter());
            taskDataService.setValueTextSize(11f);
            ArrayList<Integer> valuesColor = new ArrayList<>();
            if (loadTaskThread.isInterrupted())
                return;
            if (pendingTaskService.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    valuesColor.add(activity.getColor(R.color.white));
                else
                    valuesColor.add(activity.getResources().getColor(R.color.white));
            }
            if (loadTaskThread.isInterrupted())
                return;
            if (deliveredTaskService.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    valuesColor.add(activity.getColor(R.color.black));
                else
                    valuesColor.add(activity.getResources().getColor(R.color.black));
            }
            if (loadTaskThread.isInterrupted())
                return;
            if (undeliveredTaskService.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    valuesColor.add(activity.getColor(R.color.white));
                else
                    valuesColor.add(activity.getResources().getColor(R.color.white));
            }
            taskDataService.setValueTextColors(valuesColor);
            if (loadTaskThread.isInterrupted())
                return;

            // This method already runs on the UI thread, so Activity.runOnUiThread runs this block
            // at once instead of queueing it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted())
                            return;
                        // This chart is configured on every redraw instead of once at creation,
                        // using the same percent mode and rotation lock as the overall chart.
                        chartServiceTaskType.setUsePercentValues(true);
                        chartServiceTaskType.setDescription("");
                        chartServiceTaskType.setDrawCenterText(false);
                        chartServiceTaskType.setRotationEnabled(false);
                        chartServiceTaskType.setHighlightPerTapEnabled(true);
                        addTaskServiceLegend(colors, labels);
                        chartServiceTaskType.setData(taskDataService);
                        chartServiceTaskType.highlightValues(null);
                        chartServiceTaskType.setVisibility(View.VISIBLE);
                        progressChartServiceType.setVisibility(View.GONE);
                        chartServiceTaskType.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Same legend styling as addTaskLegend, applied to the service type chart.
     */
    private void addTaskServiceLegend(ArrayList<Integer> colors, ArrayList<String> labels) {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            Legend legend = chartServiceTaskType.getLegend();
            legend.setCustom(colors, labels);
            legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
            legend.setFormSize(13f);
            legend.setFormToTextSpace(3f);
            legend.setXEntrySpace(10f);
            legend.setTextSize(13f);
            legend.setForm(Legend.LegendForm.SQUARE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The argument is placed into the message as given, so the load paths pass "service type" to
     * produce a generic message.
     */
    private void showEmptyServiceTaskChart(final String selectedServiceType) {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted())
                            return;
                        chartServiceTaskType.setVisibility(View.VISIBLE);
                        progressChartServiceType.setVisibility(View.GONE);
                        chartServiceTaskType.setData(null);
                        // The no-data text shows only because the chart data was set to null just
                        // before this call.
                        chartServiceTaskType.setNoDataText("No " + selectedServiceType + " task data available");
                        chartServiceTaskType.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns the summary fragment's name only when it actually removed itself; otherwise it
     * returns an empty string. Interrupting the loader first makes later isInterrupted checks
     * return true, so both pending loader work and UI runnables already posted stop before
     * touching views.
     */
    @Override
    public String onBackPressed() {
        String fragmentName = "";
        try {
            if (loadTaskThread.isAlive())
                loadTaskThread.interrupt();
            if (isVisible()) {
                // The cast assumes the host is a MainLandingActivity. Any other host throws here,
                // and the catch reports it.
                removeSelf(activity, this);
                ((MainLandingActivity) activity).toggleFragmentContainerOff();
                fragmentName = getString(R.string.fragment_rider_summary);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return fragmentName;
    }

    @OnClick(R.id.ll_show_details)
    public void onShowDetailsClicked() {
        // Opens the delivered list screen through the activity's fragment switching, using the
        // delivered fragment tag and the "ADD" mode string.
        activity.switchFragment(activity.getSupportFragmentManager(), DeliveredFragment.newInstance(), getResources().getString(R.string.delivered_fragment_tag), "ADD");
    }

    /**
     * The toolbar back control follows the same path as a system back press.
     */
    @OnClick(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back)
    public void onToolbarBackPressed() {
        onBackPressed();
    }

    /**
     * Releases the ButterKnife bindings before the view is torn down, so the bound view fields are
     * not used after the view is gone.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Set in onCreateView. It stays null if binding failed, which is why onDestroyView checks it.
     */
    private Unbinder unbinder;

    @BindView(R.id.ll_show_details)
    LinearLayout showCashDetails;

    /**
     * Reports this screen to the host activity under the name "Summary" and the class label
     * "RiderSummaryFragment", once the activity exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Summary", "RiderSummaryFragment");
        }
    }
}
