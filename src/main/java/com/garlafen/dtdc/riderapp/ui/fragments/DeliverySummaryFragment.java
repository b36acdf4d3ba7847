/*
 * Shows the rider's delivery summary: counts of pending, delivered and undelivered consignments,
 * the cash collected on delivered cash-on-delivery items, and a donut chart of that split, which a
 * spinner can filter by service type. On attach, the fragment starts a background thread that
 * reads every consignment from the database, buckets them by status and service type into shared
 * list fields, and posts the view updates to the UI thread. Each stage checks the loader thread's
 * interrupt flag, which onBackPressed sets, so work stops once the screen is leaving. Spinner
 * choices rebuild the chart from the same cached lists without reloading.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.widget.HintAdapter;
import com.garlafen.dtdc.riderapp.utils.widget.HintSpinner;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * State is held in instance fields that the loader thread writes and that runnables posted to the
 * UI thread read, so the lists are built in full before the view updates that read them are
 * posted.
 */
public class DeliverySummaryFragment extends RiderFragment {

    /**
     * ButterKnife injects these view fields in onCreateView and releases them in onDestroyView;
     * the progress bar is hidden once a chart or its empty state is shown.
     */
    @BindView(R.id.progress_chart_task_type)
    ProgressBar progressChartServiceType;
    @BindView(R.id.spinner_service_types)
    Spinner spinnerServiceTypes;
    @BindView(R.id.tv_summary_total_cash)
    TextView tvTotalCashCollected;
    @BindView(R.id.tv_pending_task)
    TextView tvPendingTasks;
    @BindView(R.id.tv_delivered_task)
    TextView tvDeliveredTasks;
    @BindView(R.id.tv_undelivered_task)
    TextView tvUndeliveredTasks;
    @BindView(R.id.chart_service_task_type)
    PieChart chartServiceTaskType;
    @BindView(R.id.tv_outstanding_amount)
    TextView tvOutstandingAmount;
    @BindView(R.id.ll_outstanding_amount)
    LinearLayout llOutstandingAmount;

    /**
     * Bundle key under which newInstance stores the section number.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Reused for each debug log line in createServiceTypePieChart and emptied with setLength(0)
     * after every write, so successive lines don't run together.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Set in onAttach only when the host is a RiderActivity; otherwise it stays null, and each
     * call through it throws inside the surrounding try blocks, which report the error.
     */
    private RiderActivity activity;
    private DBHelper dbHelper = null;
    /**
     * Null until the first load; once the loader has built it, later runs of startLoadingTasks
     * skip the whole load and display block.
     */
    private ArrayList<Consignment> consignments = null;
    /**
     * Status buckets that sortTotalTask fills from consignments: incomplete goes to pendingTask,
     * success to deliveredTask and failed to undeliveredTask.
     */
    private ArrayList<Consignment> deliveredTask = null;
    private ArrayList<Consignment> undeliveredTask = null;
    private ArrayList<Consignment> pendingTask = null;
    /**
     * Spinner items; index 0 is always the "All" entry added by initDefaultList, followed by each
     * distinct non-blank service type name in the order it was first met.
     */
    private ArrayList<String> serviceTypes = null;
    /**
     * Last spinner choice, taken from serviceTypes at the selected position.
     */
    private String selectedType;
    /**
     * Maps each service type name to the consignments that carry it, in load order; it is built
     * alongside serviceTypes in startLoadingTasks.
     */
    private HashMap<String, ArrayList<Consignment>> serviceTypeToConsignments = null;
    /**
     * The background loader; every stage checks its interrupt flag as the signal to stop,
     * including runnables that run on the UI thread.
     */
    private Thread loadTaskThread = null;
    private Unbinder unbinder;

    /**
     * Creates the fragment with the section number packed into its arguments bundle, which the
     * framework keeps when it re-creates the fragment.
     */
    public static DeliverySummaryFragment newInstance(int sectionNumber) {
        DeliverySummaryFragment fragment = new DeliverySummaryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the container adds the returned view itself.
        View rootView = inflater.inflate(R.layout.delivery_summary_fragment, container, false);
        try {
            // Binds every @BindView field and keeps the Unbinder so onDestroyView can release the
            // references; a failure is reported and the unbound view is still returned.
            unbinder = ButterKnife.bind(this, rootView);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the activity captured in onAttach, which runs earlier. When the full-amount
        // preference is on, the stored amount string is shown as is, defaulting to "0.0";
        // otherwise the whole row is removed from the layout with GONE.
        if (RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_SHOW_FULL_AMOUNT", false)) {
            llOutstandingAmount.setVisibility(View.VISIBLE);
            String amount = RiderUtils.getSharedPrefs(activity).getString("SHARED_PREF_FULL_AMOUNT", "0.0");
            tvOutstandingAmount.setText(amount);
        } else {
            llOutstandingAmount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Loading starts here, before the view exists, so the database read can overlap view
            // creation; the lists are prepared first because the loader appends to them.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            initDefaultList();
            // The loader runs off the main thread because it reads the database; all view work it
            // causes is posted back with runOnUiThread.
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

    /**
     * Creates each shared collection only when it is null, so calling this again on the same
     * instance keeps the earlier contents. serviceTypes is seeded with "All" so that spinner
     * position 0 selects the unfiltered chart.
     */
    private void initDefaultList() {
        try {
            if (deliveredTask == null) {
                deliveredTask = new ArrayList<>();
            }
            if (undeliveredTask == null) {
                undeliveredTask = new ArrayList<>();
            }
            if (pendingTask == null) {
                pendingTask = new ArrayList<>();
            }
            if (serviceTypes == null) {
                serviceTypes = new ArrayList<>();
                serviceTypes.add("All");
            }
            if (serviceTypeToConsignments == null) {
                serviceTypeToConsignments = new HashMap<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Loader thread body: reads all consignments, converts each one to a Consignment, groups them
     * by service type, then hands off to the sorting, cash, spinner and chart steps. Any exception
     * falls through to the empty view.
     */
    private void startLoadingTasks() {
        try {
            // Interrupt checks sit between steps, so a back press stops the load at the next check
            // instead of letting it run to the end.
            if (loadTaskThread.isInterrupted()) return;
            if (dbHelper == null)
                dbHelper = RiderApplication.getDbHelper();
            if (loadTaskThread.isInterrupted()) return;
            if (consignments == null) {
                consignments = new ArrayList<>();
                ArrayList<ConsignmentDB> allConsignments = dbHelper.getAllConsignments(null);
                if (loadTaskThread.isInterrupted()) return;
                // Null and empty results both count as no data and show the zeroed state instead
                // of a chart.
                if (allConsignments == null || allConsignments.size() == 0) {
                    loadEmptyView();
                    return;
                }
                for (int i = 0; i < allConsignments.size(); i++) {
                    if (loadTaskThread.isInterrupted()) return;
                    // The task object is rebuilt from the stored metadata, then its reference
                    // number and status are overwritten from the database row, so sorting uses the
                    // row's status.
                    Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(allConsignments.get(i).getMetaData());
                    ConsignmentDB consignmentDb = allConsignments.get(i);
                    consignment.setReference_number(consignmentDb.getReferenceNumber());
                    consignment.setStatus(consignmentDb.getStatus());
                    consignments.add(consignment);
                    if (loadTaskThread.isInterrupted()) return;
                    // A new, non-blank name starts a new bucket, and a repeated name appends to
                    // its bucket. Null or blank names reach the else branch and find no bucket, so
                    // they are left out of the grouping but still count in consignments; a name
                    // equal to "All" is skipped the same way. Example: names A, B, A give
                    // serviceTypes [All, A, B], with bucket A holding 2 items and bucket B holding
                    // 1.
                    if (!serviceTypes.contains(consignment.getService_type_name()) && consignment.getService_type_name() != null && !consignment.getService_type_name().trim().equalsIgnoreCase("")) {
                        if (loadTaskThread.isInterrupted()) return;
                        serviceTypes.add(consignment.getService_type_name());
                        ArrayList<Consignment> serviceList = new ArrayList<>();
                        serviceList.add(consignment);
                        serviceTypeToConsignments.put(consignment.getService_type_name(), serviceList);
                    } else if (serviceTypeToConsignments.get(consignment.getService_type_name()) != null) {
                        if (loadTaskThread.isInterrupted()) return;
                        serviceTypeToConsignments.get(consignment.getService_type_name()).add(consignment);
                    }
                }
                if (loadTaskThread.isInterrupted()) return;
                if (consignments == null || consignments.size() == 0) {
                    loadEmptyView();
                    return;
                }
                try {
                    if (loadTaskThread.isInterrupted()) return;
                    if (activity != null && getLifecycleActivity() != null && !activity.isFinishing())
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (loadTaskThread.isInterrupted()) return;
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
                if (loadTaskThread.isInterrupted()) return;
                // Order matters: the status buckets must be full before the cash total and the
                // chart read them, and the spinner is set up before the unfiltered chart is drawn.
                sortTotalTask();
                showTotalCashCollected();
                loadServiceTypesSpinner();
                createTaskPieChart();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Any failure during loading falls back to the zeroed cash text and the no-data chart.
            loadEmptyView();
        }
    }

    /**
     * Shows the no-data state: cash collected set to "0" and the chart's no-data text for service
     * types, both applied through UI-thread runnables that the helpers post.
     */
    private void loadEmptyView() {
        try {
            if (loadTaskThread.isInterrupted()) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted()) return;
                        StringBuilder emptyLabel = new StringBuilder(getString(R.string.summary_total_task_label)).append(" 0");
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
            showEmptyCashCollected();
            showEmptyServiceTaskChart("service type");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Sorts consignments into the three status lists on the caller's thread. Statuses other than
     * incomplete, success and failed are ignored, so the three counts can sum to less than
     * consignments.size(). The contains checks rely on Consignment equality and stop a repeated
     * call from adding duplicates. A null status throws in the string switch; the catch reports it
     * and the remaining items stay unsorted.
     */
    private void sortTotalTask() {
        try {
            if (loadTaskThread.isInterrupted()) return;
            for (int i = 0; i < consignments.size(); i++) {
                Consignment consignment = consignments.get(i);
                if (loadTaskThread.isInterrupted()) return;
                switch (consignment.getStatus()) {
                    case "incomplete":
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
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Sums cod_amount over delivered consignments that are flagged COD and whose collection mode
     * is "cash" in any letter case, then shows the result via String.valueOf. Example: delivered
     * items of 100 in "cash", 50 in "CASH" and 30 in another mode give "150.0". The loop runs on
     * the UI thread inside the posted runnable.
     */
    private void showTotalCashCollected() {
        if (loadTaskThread.isInterrupted()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                double codAmountTotal = 0.0;
                try {
                    for (Consignment consignment : deliveredTask) {
                        // A COD item with a null collection mode throws here; the catch reports it
                        // and the text keeps its previous value.
                        if (consignment.getIs_cod() && consignment.getCod_collection_mode().equalsIgnoreCase("cash"))
                            codAmountTotal += consignment.getCod_amount();
                    }
                    if (loadTaskThread.isInterrupted()) return;
                    tvTotalCashCollected.setText(String.valueOf(codAmountTotal));
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        });
    }

    /**
     * Empty-state counterpart of showTotalCashCollected, posted to the UI thread.
     */
    private void showEmptyCashCollected() {
        try {
            if (loadTaskThread.isInterrupted()) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted()) return;
                        String total = "0";
                        tvTotalCashCollected.setText(total);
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
     * Entry point for the unfiltered chart, used after loading and when "All" is picked. It draws
     * only when at least one status list is non-empty; otherwise the chart keeps whatever it last
     * showed.
     */
    private void createTaskPieChart() {
        ArrayList<PieEntry> taskServiceEntries = new ArrayList<>();
        try {
            if (loadTaskThread.isInterrupted()) return;
            if ((pendingTask != null && pendingTask.size() != 0) || (deliveredTask != null && deliveredTask.size() != 0) || (undeliveredTask != null && undeliveredTask.size() != 0)) {
                loadTaskPieChart();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Builds the all-types chart data on the calling thread and posts only the view changes.
     * Slices, colours, legend labels and value text colours are each appended in the same pending,
     * delivered, undelivered order under the same non-empty tests, so index i of every list
     * describes slice i. Example: 3 pending, 0 delivered and 2 undelivered give two slices,
     * coloured ErrorLight and ErrorDark.
     */
    private void loadTaskPieChart() {
        try {
            if (loadTaskThread.isInterrupted()) return;
            ArrayList<PieEntry> taskEntries = new ArrayList<>();
            if (pendingTask != null && pendingTask.size() != 0) {
                // Each slice's value is its list size; an empty list adds no slice.
                PieEntry entry = new PieEntry((float) pendingTask.size(), "");
                taskEntries.add(entry);
            }
            if (loadTaskThread.isInterrupted()) return;
            if (deliveredTask != null && deliveredTask.size() != 0) {
                PieEntry entry = new PieEntry((float) deliveredTask.size(), "");
                taskEntries.add(entry);
            }
            if (loadTaskThread.isInterrupted()) return;
            if (undeliveredTask != null && undeliveredTask.size() != 0) {
                PieEntry entry = new PieEntry((float) undeliveredTask.size(), "");
                taskEntries.add(entry);
            }
            if (loadTaskThread.isInterrupted()) return;
            final PieDataSet pieDataSet = new PieDataSet(taskEntries, "");
            final ArrayList<Integer> colors = new ArrayList<>();
            final ArrayList<String> legends = new ArrayList<>();
            if (loadTaskThread.isInterrupted()) return;
            if (pendingTask != null && pendingTask.size() != 0) {
                // Context.getColor exists from API 23 (M); older releases use the
                // Resources.getColor form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int color = activity.getColor(R.color.ErrorLight);
                    colors.add(color);
                } else {
                    int color = activity.getResources().getColor(R.color.ErrorLight);
                    colors.add(color);
                }
                legends.add("Pending");
            }
            if (loadTaskThread.isInterrupted()) return;
            if (deliveredTask != null && deliveredTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int color = activity.getColor(R.color.SuccessDark);
                    colors.add(color);
                } else {
                    int color = activity.getResources().getColor(R.color.SuccessDark);
                    colors.add(color);
                }
                StringBuilder taskLabel = new StringBuilder(String.valueOf(deliveredTask.size())).append("Delivered");
                legends.add(taskLabel.toString());
            }
            if (loadTaskThread.isInterrupted()) return;
            if (undeliveredTask != null && undeliveredTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int color = activity.getColor(R.color.ErrorDark);
                    colors.add(color);
                } else {
                    int color = activity.getResources().getColor(R.color.ErrorDark);
                    colors.add(color);
                }
                legends.add("Undelivered");
            }
            // Colours apply to slices by index, which is why they are appended under the same
            // tests as the entries.
            pieDataSet.setColors(colors);
            final PieData taskData = new PieData(pieDataSet);
            // Values are formatted as percentages, but a text size of 0 gives them no visible size
            // on the slices.
            taskData.setValueFormatter(new PercentFormatter());
            taskData.setValueTextSize(0);
            ArrayList<Integer> colorsChartText = new ArrayList<>();
            if (loadTaskThread.isInterrupted()) return;
            if (pendingTask != null && pendingTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    colorsChartText.add(activity.getColor(R.color.white));
                } else {
                    colorsChartText.add(activity.getResources().getColor(R.color.white));
                }
            }
            if (loadTaskThread.isInterrupted()) return;
            if (deliveredTask != null && deliveredTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    colorsChartText.add(activity.getColor(R.color.black));
                } else {
                    colorsChartText.add(activity.getResources().getColor(R.color.black));
                }
            }
            if (loadTaskThread.isInterrupted()) return;
            if (undeliveredTask != null && undeliveredTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    colorsChartText.add(activity.getColor(R.color.white));
                } else {
                    colorsChartText.add(activity.getResources().getColor(R.color.white));
                }
            }
            // Value text colours follow the same index order: white on the pending and undelivered
            // slices, black on the delivered slice.
            taskData.setValueTextColors(colorsChartText);

            // The posted runnable reads the final locals and the shared lists; the count views are
            // blanked first and then filled.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted()) return;
                        clear();
                        tvPendingTasks.setText(String.valueOf(pendingTask.size()));
                        tvUndeliveredTasks.setText(String.valueOf(undeliveredTask.size()));
                        tvDeliveredTasks.setText(String.valueOf(deliveredTask.size()));

                        chartServiceTaskType.setDescription("");
                        chartServiceTaskType.setDrawCenterText(true);
                        chartServiceTaskType.setRotationEnabled(false);
                        chartServiceTaskType.setUsePercentValues(false);
                        // The centre shows the total consignment count, which includes any item
                        // whose status is outside the three buckets. Example: 10 loaded items with
                        // 3 pending, 5 delivered, 1 failed and 1 of another status show 10 in the
                        // centre against counts of 3, 5 and 1.
                        chartServiceTaskType.setCenterText(getSpannableString(String.valueOf(consignments.size())));
                        chartServiceTaskType.setCenterTextColor(Color.BLACK);
                        chartServiceTaskType.setCenterTextSize(15);
                        chartServiceTaskType.setHoleColor(Color.WHITE);
                        chartServiceTaskType.setTransparentCircleRadius(5);
                        chartServiceTaskType.setHoleRadius(70);
                        chartServiceTaskType.setTransparentCircleRadius(25f);
                        chartServiceTaskType.setDrawSlicesUnderHole(false);

                        // The legend is configured before setData, and highlightValues(null)
                        // clears any slice highlight left from the previous data.
                        addTaskServiceLegend(colors, legends);
                        chartServiceTaskType.setData(taskData);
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
     * Builds the service-type spinner on the UI thread. Selecting "All" (matched ignoring case)
     * redraws the unfiltered chart from the cached lists; any other name builds a chart filtered
     * to that type. The callback runs on the UI thread, so the chart builders it calls do their
     * list work there too, and their runOnUiThread posts run at once.
     */
    private void loadServiceTypesSpinner() {
        try {
            if (loadTaskThread.isInterrupted()) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted()) return;
                        if (serviceTypes != null && serviceTypes.size() != 0) {
                            // The adapter receives the shared serviceTypes list and a hint string
                            // from resources.
                            HintAdapter<String> dataAdapter = new HintAdapter<>(activity, getString(R.string.task_detail_sort_service_type), serviceTypes);
                            dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                            new HintSpinner<>(spinnerServiceTypes, dataAdapter,
                                    new HintSpinner.Callback<String>() {
                                        @Override
                                        public void onItemSelected(final int position, String itemAtPosition) {
                                            // The callback's position indexes serviceTypes
                                            // directly.
                                            selectedType = serviceTypes.get(position);
                                            if (selectedType.equalsIgnoreCase("All")) {
                                                createTaskPieChart();
                                            } else {
                                                createServiceTypePieChart(selectedType);
                                            }
                                        }
                                    }).init();
                        }
                        spinnerServiceTypes.setSelection(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // A failure while posting the spinner falls back to the no-data chart.
            showEmptyServiceTaskChart("service type");
        }
    }

    /**
     * Builds a chart for one service type by scanning all consignments rather than the per-type
     * bucket, matching the name ignoring case and skipping items whose name or status is null. It
     * mirrors loadTaskPieChart but centres the chart on the filtered total and turns on percent
     * values and entry labels. When no item of the type has one of the three statuses, the no-data
     * chart is shown for that name.
     */
    private void createServiceTypePieChart(final String serviceType) {
        ArrayList<PieEntry> taskServiceEntries = null;
        ArrayList<Consignment> pendingTaskService = null;
        ArrayList<Consignment> deliveredTaskService = null;
        ArrayList<Consignment> undeliveredTaskService = null;
        PieDataSet pieDataSet = null;
        try {
            if (loadTaskThread.isInterrupted()) return;
            taskServiceEntries = new ArrayList<>();
            pendingTaskService = new ArrayList<>();
            deliveredTaskService = new ArrayList<>();
            undeliveredTaskService = new ArrayList<>();
            if (loadTaskThread.isInterrupted()) return;
            for (int i = 0; i < consignments.size(); i++) {
                if (loadTaskThread.isInterrupted()) return;
                Consignment consignment = consignments.get(i);
                if (consignment.getService_type_name() != null && consignment.getStatus() != null && consignment.getService_type_name().equalsIgnoreCase(serviceType)) {
                    if (loadTaskThread.isInterrupted()) return;
                    switch (consignment.getStatus()) {
                        case "incomplete":
                            if (!pendingTaskService.contains(consignment))
                                pendingTaskService.add(consignment);
                            break;
                        case "success":
                            if (!deliveredTaskService.contains(consignment))
                                deliveredTaskService.add(consignment);
                            break;
                        case "failed":
                            if (!undeliveredTaskService.contains(consignment))
                                undeliveredTaskService.add(consignment);
                            break;
                    }
                }
            }
            // The centre total counts only items in the three buckets. Example: for type A with 2
            // incomplete, 4 success and 1 failed, totalSum is 7 and the slices are 2, 4 and 1.
            int totalSum = pendingTaskService.size() + undeliveredTaskService.size() + deliveredTaskService.size();
            // Debug log of each non-zero count, one line per status.
            if (pendingTaskService.size() != 0) {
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
            // Nothing to draw: for a type named A this shows "No A task data available" and stops.
            if (pendingTaskService.size() == 0 && deliveredTaskService.size() == 0 && undeliveredTaskService.size() == 0) {
                showEmptyServiceTaskChart(serviceType);
                return;
            }
            if (pendingTaskService.size() != 0) {
                PieEntry entry = new PieEntry((float) pendingTaskService.size(), "");
                taskServiceEntries.add(entry);
            }
            if (loadTaskThread.isInterrupted()) return;
            if (deliveredTaskService.size() != 0) {
                PieEntry entry = new PieEntry((float) deliveredTaskService.size(), "");
                taskServiceEntries.add(entry);
            }
            if (undeliveredTaskService.size() != 0) {
                PieEntry entry = new PieEntry((float) undeliveredTaskService.size(), "");
                taskServiceEntries.add(entry);
            }
            pieDataSet = new PieDataSet(taskServiceEntries, "");

            final ArrayList<Integer> colors = new ArrayList<>();
            final ArrayList<String> legends = new ArrayList<>();
            if (loadTaskThread.isInterrupted()) return;
            if (pendingTaskService.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int color = activity.getColor(R.color.ErrorLight);
                    colors.add(color);
                } else {
                    int color = activity.getResources().getColor(R.color.ErrorLight);
                    colors.add(color);
                }
                legends.add("Pending");
            }
            if (loadTaskThread.isInterrupted()) return;
            if (deliveredTaskService.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int color = activity.getColor(R.color.SuccessDark);
                    colors.add(color);
                } else {
                    int color = activity.getResources().getColor(R.color.SuccessDark);
                    colors.add(color);
                }
                legends.add("Delivered");
            }
            if (loadTaskThread.isInterrupted()) return;
            if (undeliveredTaskService.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int color = activity.getColor(R.color.ErrorDark);
                    colors.add(color);
                } else {
                    int color = activity.getResources().getColor(R.color.ErrorDark);
                    colors.add(color);
                }
                legends.add("Undelivered");
            }
            pieDataSet.setColors(colors);
            if (loadTaskThread.isInterrupted()) return;
            // Final copies so the anonymous runnable can capture the lists.
            final ArrayList<Consignment> finalPendingTaskService = pendingTaskService;
            final ArrayList<Consignment> finalDeliveredTaskService = deliveredTaskService;
            final ArrayList<Consignment> finalUndeliveredTaskService = undeliveredTaskService;
            final PieData taskDataService = new PieData(pieDataSet);
            taskDataService.setValueFormatter(new PercentFormatter());
            taskDataService.setValueTextSize(0);
            ArrayList<Integer> colorsChartText = new ArrayList<>();
            if (loadTaskThread.isInterrupted()) return;
            if (pendingTaskService.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    colorsChartText.add(activity.getColor(R.color.white));
                } else {
                    colorsChartText.add(activity.getResources().getColor(R.color.white));
                }
            }
            if (loadTaskThread.isInterrupted()) return;
            if (deliveredTaskService.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    colorsChartText.add(activity.getColor(R.color.black));
                } else {
                    colorsChartText.add(activity.getResources().getColor(R.color.black));
                }
            }
            if (loadTaskThread.isInterrupted()) return;
            if (undeliveredTaskService.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    colorsChartText.add(activity.getColor(R.color.white));
                } else {
                    colorsChartText.add(activity.getResources().getColor(R.color.white));
                }
            }
            taskDataService.setValueTextColors(colorsChartText);

            // The centre text is built before posting and is captured by the runnable.
            final SpannableString totalLabel = getSpannableString(String.valueOf(totalSum));
            if (loadTaskThread.isInterrupted()) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        clear();
                        tvPendingTasks.setText(String.valueOf(finalPendingTaskService.size()));
                        tvDeliveredTasks.setText(String.valueOf(finalDeliveredTaskService.size()));
                        tvUndeliveredTasks.setText(String.valueOf(finalUndeliveredTaskService.size()));
                        if (loadTaskThread.isInterrupted()) return;

                        chartServiceTaskType.setDescription("");
                        chartServiceTaskType.setDrawCenterText(true);
                        chartServiceTaskType.setRotationEnabled(false);
                        chartServiceTaskType.setCenterText(totalLabel);
                        chartServiceTaskType.setCenterTextColor(Color.BLACK);
                        chartServiceTaskType.setCenterTextSize(15);
                        chartServiceTaskType.setHoleColor(Color.WHITE);
                        chartServiceTaskType.setTransparentCircleRadius(5);
                        chartServiceTaskType.setHoleRadius(70);
                        chartServiceTaskType.setTransparentCircleRadius(25f);
                        chartServiceTaskType.setDrawSlicesUnderHole(false);
                        // Unlike the all-types chart, percent values and entry labels are switched
                        // on here, although the entry labels are empty strings and the value text
                        // size is 0.
                        chartServiceTaskType.setUsePercentValues(true);
                        chartServiceTaskType.setDrawEntryLabels(true);

                        addTaskServiceLegend(colors, legends);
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
     * Builds the two-line centre text: the count, then "Accepted Task" on the next line. Only the
     * count characters get the spans, which make them three times larger and colour them
     * TextPrimaryDark. Example: for "12" the spans cover characters 0 to 2 of "12\n Accepted
     * Task".
     */
    private SpannableString getSpannableString(String text) {
        SpannableString valueSpan = new SpannableString(text + "\n" + " Accepted Task");
        valueSpan.setSpan(new RelativeSizeSpan(3f), 0, text.length(), 0);
        valueSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextPrimaryDark)), 0, text.length(), 0);
        return valueSpan;
    }

    /**
     * Gives the chart a custom legend built from the parallel colour and label lists, so their
     * order must match the slices; the legend is then set to disabled, which keeps it from being
     * drawn.
     */
    private void addTaskServiceLegend(ArrayList<Integer> colors, ArrayList<String> legendText) {
        try {
            if (loadTaskThread.isInterrupted()) return;
            Legend taskLegend = chartServiceTaskType.getLegend();
            taskLegend.setCustom(colors, legendText);
            taskLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
            taskLegend.setFormSize(13f);
            taskLegend.setFormToTextSpace(3f);
            taskLegend.setXEntrySpace(40f);
            taskLegend.setTextSize(13);
            taskLegend.setForm(Legend.LegendForm.CIRCLE);
            taskLegend.setWordWrapEnabled(true);
            taskLegend.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Setting the data to null makes the chart draw its no-data text, which names the given type;
     * with "service type" it reads "No service type task data available".
     */
    private void showEmptyServiceTaskChart(final String selectedServiceType) {
        try {
            if (loadTaskThread.isInterrupted()) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted()) return;
                        chartServiceTaskType.setVisibility(View.VISIBLE);
                        progressChartServiceType.setVisibility(View.GONE);
                        chartServiceTaskType.setData(null);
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
     * Stops the loader if it is still running, so its pending steps return at their next interrupt
     * check. When visible, the fragment removes itself, asks the host (cast to
     * MainLandingActivity) to hide the fragment container and returns the summary screen title;
     * otherwise, or on any error, it returns an empty string.
     */
    @Override
    public String onBackPressed() {
        try {
            if (loadTaskThread.isAlive()) {
                loadTaskThread.interrupt();
            }
            if (isVisible()) {
                removeSelf(activity, this);
                ((MainLandingActivity) activity).toggleFragmentContainerOff();
                return getString(R.string.fragment_rider_summary);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /**
     * Blanks the three count views before a chart run sets new values; it must run on the UI
     * thread.
     */
    private void clear() {
        tvPendingTasks.setText("");
        tvUndeliveredTasks.setText("");
        tvDeliveredTasks.setText("");
    }

    /**
     * Releases the ButterKnife bindings; unbinder is null when binding failed in onCreateView.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Reports the screen as "Summary" through the host's setCurrentScreen, but only when a
     * lifecycle activity is present, which is cast to RiderActivity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getLifecycleActivity() != null)
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Summary", "RiderSummaryFragment");
    }
}
