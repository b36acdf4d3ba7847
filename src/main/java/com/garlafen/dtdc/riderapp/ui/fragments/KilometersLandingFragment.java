/*
 * Builds the readings list by merging the server's reply with readings still queued on the device,
 * renders it newest first, and decides which reading the add button asks for. It registers on the
 * event bus on attach and again on each new view, because onDestroyView unregisters and the
 * server's reply arrives as a tagged success or error event, not a return value. Each path,
 * including the offline start and a newly added reading, ends in showReadings. That method
 * replaces the readings field, refreshes the adapter, toggles the empty view and mirrors an open
 * start reading into shared preferences. The click handler reads that sorted field, so it relies
 * on showReadings having run.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.KilometersLandingListAdapter;
import com.garlafen.dtdc.riderapp.events.KMReadingAddedEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.AddKMParams;
import com.garlafen.dtdc.riderapp.models.KMReadingDataObject;
import com.garlafen.dtdc.riderapp.models.KMReadingObject;
import com.garlafen.dtdc.riderapp.models.KMReadingResponse;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The kilometre readings screen, opened from the drawer while on duty. It lists one row per day
 * with the start and end odometer reading: the server's list, plus readings still waiting in the
 * transactions table to be uploaded. Its button opens InputKilometersFragment for the start
 * reading, or for the end reading when the latest day has a start and no end yet.
 */
public class KilometersLandingFragment extends RiderFragment {

    /**
     * The argument InputKilometersFragment reads to know which reading it takes.
     */
    private static final String ARG_READING_TYPE = "kilometers_select_reading_type";

    @BindView(R.id.rv_add_kilometers_landing)
    RecyclerView rvAddKilometersLanding;
    @BindView(R.id.ll_kilometers_landing_readings_empty)
    LinearLayout llKilometersLandingReadingsEmpty;
    @BindView(R.id.ll_kilometers_readings_header)
    LinearLayout llKilometersReadingsHeader;
    @BindView(R.id.tv_add_todays_km_static_text)
    Button btAddTodaysKm;

    private Unbinder unbinder;
    private RiderActivity activity;
    private KilometersLandingListAdapter adapter;
    /**
     * Replaced by the merged list on every showReadings; after sorting, index 0 is the newest day,
     * and the click checks read it there.
     */
    private ArrayList<KMReadingDataObject> readings = new ArrayList<>();

    public static KilometersLandingFragment newInstance() {
        return new KilometersLandingFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            // EventBus throws when the same object registers twice, hence this check here and in
            // onViewCreated.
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
        View view = inflater.inflate(R.layout.fragment_kilometers_landing, container, false);
        try {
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
            // onAttach does not run again when only the view is rebuilt, but onDestroyView has
            // unregistered, so registration is restored here.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // The adapter starts on the current field list; showReadings passes it the filled list
            // later.
            adapter = new KilometersLandingListAdapter(activity, readings);
            rvAddKilometersLanding.setLayoutManager(new LinearLayoutManager(activity));
            rvAddKilometersLanding.setAdapter(adapter);
            loadReadings();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Asks the server for the rider's readings when online. Offline, or when the call fails, only
     * the readings still queued on the device are shown.
     */
    private void loadReadings() {
        if (RiderUtils.isNetworkConnected(activity)) {
            RiderUtils.showLoader(activity);
            // The rider id comes from shared preferences and defaults to an empty string when none
            // is stored.
            String workerId = RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_RIDER_ID", "");
            // The reply comes back as a bus event carrying this tag and is handled by
            // onRetrofitSuccess or onRetrofitError, which also remove the loader shown above.
            RetrofitNetworkCalls.makeRetrofitCall(activity,
                    RiderApplication.riderService.getKMReadings(HeaderGenerator.createHeaderMap(activity), workerId),
                    Const.GET_KM_READINGS_TAG, null, null);
        } else {
            showReadings(new ArrayList<KMReadingDataObject>());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            // Calls from other screens post on the same bus, so events with any other tag are
            // ignored.
            if (!Const.GET_KM_READINGS_TAG.equalsIgnoreCase(event.getTag()))
                return;
            // The loader is removed before the view check so it does not stay on screen when the
            // view is already gone.
            RiderUtils.removeLoader(activity);
            if (getLifecycleActivity() == null || getView() == null)
                return;
            // An empty body or a missing data list gives an empty server list, so only the queued
            // readings show.
            KMReadingResponse response = (KMReadingResponse) event.getResponse().body();
            ArrayList<KMReadingDataObject> serverReadings = new ArrayList<>();
            if (response != null && response.getData() != null) {
                serverReadings.addAll(response.getData());
            }
            showReadings(serverReadings);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            if (!Const.GET_KM_READINGS_TAG.equalsIgnoreCase(event.getTag()))
                return;
            RiderUtils.removeLoader(activity);
            if (getLifecycleActivity() == null || getView() == null)
                return;
            // A failed call is handled like being offline, and only queued readings are listed.
            showReadings(new ArrayList<KMReadingDataObject>());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * InputKilometersFragment posts this after queueing a reading; the list is built again so the
     * new reading shows before it reaches the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKMReadingAdded(KMReadingAddedEvent event) {
        try {
            // Skipped when the view is gone, since showReadings needs the bound views and the
            // adapter.
            if (getView() != null)
                loadReadings();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void showReadings(ArrayList<KMReadingDataObject> serverReadings) {
        // addPendingReadings changes and returns the list it is given, so the field now holds the
        // server rows plus the queued entries.
        readings = addPendingReadings(serverReadings);
        // Newest day first; a day is dated by its start reading, or its end when it has no start.
        Collections.sort(readings, new Comparator<KMReadingDataObject>() {
            @Override
            public int compare(KMReadingDataObject first, KMReadingDataObject second) {
                // The arguments are swapped to sort in descending order: days started at 2000 and
                // 1000 sort as 2000, 1000, and a row with no readings dates at 0 and sorts last.
                return Long.compare(timeOf(second), timeOf(first));
            }
        });
        adapter.refreshAdapter(readings);
        if (readings.isEmpty()) {
            llKilometersLandingReadingsEmpty.setVisibility(View.VISIBLE);
            llKilometersReadingsHeader.setVisibility(View.GONE);
            rvAddKilometersLanding.setVisibility(View.GONE);
        } else {
            llKilometersLandingReadingsEmpty.setVisibility(View.GONE);
            llKilometersReadingsHeader.setVisibility(View.VISIBLE);
            rvAddKilometersLanding.setVisibility(View.VISIBLE);
        }
        // Runs after sorting so it looks at the newest day.
        storeOpenStartReading();
    }

    /**
     * Adds the km_reading transactions not uploaded yet. A start joins the day that has no start
     * yet, otherwise opens a new day; an end closes the latest day that has a start and no end.
     */
    private ArrayList<KMReadingDataObject> addPendingReadings(ArrayList<KMReadingDataObject> list) {
        try {
            // The filter is on transaction type alone, so every km_reading row in the local table
            // is merged.
            ArrayList<Transaction> pending = RiderApplication.getDbHelper().getAllTransactions("where transaction_type = 'km_reading'");
            // Oldest first, so an end is matched with the start taken before it.
            Collections.sort(pending, new Comparator<Transaction>() {
                @Override
                public int compare(Transaction first, Transaction second) {
                    // Created-at values that do not parse count as 0 and sort first.
                    return Long.compare(parseLong(first.getCreatedAt()), parseLong(second.getCreatedAt()));
                }
            });
            for (Transaction transaction : pending) {
                AddKMParams params = RiderUtils.convertKmMetadataToKmObject(transaction.getMetaData());
                // Transactions whose metadata does not convert, or that carry no reading, are
                // skipped.
                if (params == null || params.getReading() == null)
                    continue;
                KMReadingObject reading = new KMReadingObject();
                // A reading that is not a number throws here; the outer catch then ends the loop,
                // and the list is returned with the transactions merged before it.
                reading.setValue(Double.parseDouble(params.getReading()));
                reading.setTimestamp(parseLong(params.getTimestamp()));
                // Any type other than end, null included, is handled as a start.
                if ("end".equalsIgnoreCase(params.getType())) {
                    // For example, if the server lists a day started at 08:00 with no end, a
                    // queued end at 19:00 becomes that day's end; with no open day, the end gets a
                    // row of its own.
                    KMReadingDataObject open = findOpenDay(list);
                    if (open != null) {
                        open.setEnd_reading(reading);
                    } else {
                        KMReadingDataObject day = new KMReadingDataObject();
                        day.setEnd_reading(reading);
                        list.add(day);
                    }
                } else {
                    // A queued start fills the start of a row that has only an end on the same
                    // calendar day; otherwise it opens a new row.
                    KMReadingDataObject sameDay = findDayWithoutStart(list, reading.getTimestamp());
                    if (sameDay != null) {
                        sameDay.setStart_reading(reading);
                    } else {
                        KMReadingDataObject day = new KMReadingDataObject();
                        day.setStart_reading(reading);
                        list.add(day);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return list;
    }

    private KMReadingDataObject findOpenDay(ArrayList<KMReadingDataObject> list) {
        // Among rows with a start and no end, keeps the one whose start is latest, so open starts
        // at 100 and 300 give the 300 row; returns null when no row is open.
        KMReadingDataObject open = null;
        for (KMReadingDataObject day : list) {
            if (day.getStart_reading() != null && day.getEnd_reading() == null
                    && (open == null || day.getStart_reading().getTimestamp() > open.getStart_reading().getTimestamp())) {
                open = day;
            }
        }
        return open;
    }

    private KMReadingDataObject findDayWithoutStart(ArrayList<KMReadingDataObject> list, long timestamp) {
        // Days are compared as yyyyMMdd text in the device's default time zone, so two readings
        // match when they fall on the same local date.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
        String readingDay = dayFormat.format(new Date(timestamp));
        for (KMReadingDataObject day : list) {
            if (day.getStart_reading() == null && day.getEnd_reading() != null
                    && dayFormat.format(new Date(day.getEnd_reading().getTimestamp())).equals(readingDay)) {
                // When several rows qualify, the first one in list order wins.
                return day;
            }
        }
        return null;
    }

    /**
     * InputKilometersFragment checks an end reading against LAST_KM_READING_START, kept in the
     * same form as a queued reading's metadata. It is written while the latest day is open and
     * removed once that day is closed.
     */
    private void storeOpenStartReading() {
        // readings is already sorted newest first here, so index 0 is the latest day.
        KMReadingDataObject latest = readings.isEmpty() ? null : readings.get(0);
        if (latest != null && latest.getStart_reading() != null && latest.getEnd_reading() == null) {
            AddKMParams start = new AddKMParams();
            start.setWorker_id(RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_RIDER_ID", ""));
            start.setType("start");
            // The value goes through String.valueOf on a double, so a reading of 1234 is stored as
            // 1234.0.
            start.setReading(String.valueOf(latest.getStart_reading().getValue()));
            start.setTimestamp(String.valueOf(latest.getStart_reading().getTimestamp()));
            RiderUtils.getSharedPrefEditor(activity).putString(Const.SHARED_PREF_LAST_KM_READING_START, new Gson().toJson(start)).apply();
        } else if (latest != null) {
            RiderUtils.getSharedPrefEditor(activity).remove(Const.SHARED_PREF_LAST_KM_READING_START).apply();
        }
    }

    private boolean isLatestDayOpen() {
        // With nothing listed, the start stored by an earlier load decides, and a kept key makes
        // the button ask for an end reading.
        if (readings.isEmpty())
            return RiderUtils.getSharedPrefs(activity).contains(Const.SHARED_PREF_LAST_KM_READING_START);
        return readings.get(0).getStart_reading() != null && readings.get(0).getEnd_reading() == null;
    }

    private boolean isTodayComplete() {
        // Needs a newest row that has both a start and an end.
        if (readings.isEmpty() || readings.get(0).getStart_reading() == null || readings.get(0).getEnd_reading() == null)
            return false;
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
        // Compares the start's local date with today's, so a pair started yesterday returns false
        // and a new start reading is allowed.
        return dayFormat.format(new Date(readings.get(0).getStart_reading().getTimestamp())).equals(dayFormat.format(new Date()));
    }

    @OnClick(R.id.tv_add_todays_km_static_text)
    public void onAddReadingClick() {
        try {
            // One start and one end per day: once today's pair is in, no further reading is taken.
            if (isTodayComplete()) {
                RiderUtils.showSnackbar(rvAddKilometersLanding, getString(R.string.km_reading_completed_today), 0);
                return;
            }
            // The chosen label text itself becomes the argument, so the input screen receives the
            // localized string rather than a fixed code.
            String readingType = isLatestDayOpen()
                    ? getString(R.string.km_dialog_text_end_reading)
                    : getString(R.string.km_dialog_text_start_reading);
            InputKilometersFragment fragment = InputKilometersFragment.newInstance();
            Bundle arguments = new Bundle();
            arguments.putString(ARG_READING_TYPE, readingType);
            fragment.setArguments(arguments);
            activity.switchFragment(activity.getSupportFragmentManager(), fragment,
                    getString(R.string.fragment_input_kilometers_tag), "ADD");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Logged after the try, so a tap is logged even when opening the input screen failed,
        // while the completed-today return above skips logging.
        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("add_km_reading", "add kilometer reading");
            ((RiderActivity) getLifecycleActivity()).eventLog("add_km_reading_event", bundle);
        }
    }

    /**
     * Dates a row by its start, else by its end, else 0.
     */
    private static long timeOf(KMReadingDataObject day) {
        if (day.getStart_reading() != null)
            return day.getStart_reading().getTimestamp();
        if (day.getEnd_reading() != null)
            return day.getEnd_reading().getTimestamp();
        return 0L;
    }

    /**
     * Null or non-numeric text yields 0 instead of throwing.
     */
    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0L;
        }
    }

    @Override
    public String onBackPressed() {
        try {
            // Returns this fragment's tag when it removed itself, or an empty string when it was
            // not visible or removal failed.
            if (isVisible()) {
                removeSelf(activity, this);
                // Only a MainLandingActivity host also hides its fragment container; any other
                // RiderActivity just loses the fragment.
                if (activity instanceof MainLandingActivity) {
                    ((MainLandingActivity) activity).toggleFragmentContainerOff();
                }
                return getString(R.string.fragment_kilometers_landing_tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
            // Paired with the registrations in onAttach and onViewCreated; onViewCreated registers
            // again if the view is rebuilt.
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
        // Reports the screen name through the hosting activity, which the cast assumes is a
        // RiderActivity.
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Kilometers Landing", "KilometersLandingFragment");
        }
    }
}
