/*
 * A dialog fragment that reschedules one pickup task, given its id and current date through the
 * arguments bundle. Picking a date fetches that day's time slots over the network, and the spinner
 * is filled from the response. The reschedule button then checks that a date and a slot are chosen
 * and sends the task id with the chosen slot's start and end. Both requests leave through
 * RetrofitNetworkCalls and come back as EventBus success or error events, which this dialog picks
 * out by tag. So the bus subscription must stay live from onViewCreated until onDestroyView.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.ReschedulePickupEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.ReschedulePickupPostModel;
import com.garlafen.dtdc.riderapp.models.ReschedulePickupResponse;
import com.garlafen.dtdc.riderapp.models.ReschedulingPickupSlotResponse;
import com.garlafen.dtdc.riderapp.models.TimeSlot;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class ReschedulePickupDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    // The dialog reaches its host under this name; null once detached.
    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @BindView(R.id.spinner_reschedule_pickup_time_slot)
    Spinner spinnerTimeSlot;
    @BindView(R.id.tv_reschedule_pickup_date)
    TextView tvRescheduleDate;
    @BindView(R.id.iv_dismiss_reschedule_popup)
    ImageView ivDismissDialog;
    @BindView(R.id.bt_reschedule_pickup)
    Button btReschedule;

    /**
     * Read from the arguments in onCreate, so the dialog must be built through newInstance.
     */
    private String reschedulePickupTaskId;
    private Long reschedulePickupDate;
    /**
     * These two hold the epoch bounds of the chosen TimeSlot and are null while the spinner shows
     * its prompt row. The reschedule request reads them when it is about to send.
     */
    private Long selectedTimeSlotStart;
    private Long selectedTimeSlotEnd;
    private ArrayAdapter<String> timeSlotListAdapter;
    /**
     * Only checked for null in isFormDataValid, so it acts as the "a slot is chosen" flag.
     */
    private String timeSlot;
    /**
     * Set by onDateSet and null until the user picks a date, which is what blocks validation.
     */
    private Date date;

    private Unbinder unbinder;
    private DatePickerDialog datePickerDialog;

    /**
     * The date is unboxed into putLong, so a null date throws here. The keys must match the ones
     * onCreate reads.
     */
    public static ReschedulePickupDialog newInstance(String id,Long date) {
        ReschedulePickupDialog cpd = new ReschedulePickupDialog();
        Bundle args = new Bundle();
        args.putString("reschedule_pickup_task_id", id);
        args.putLong("reschedule_pickup_task_date", date);
        cpd.setArguments(args);
        return cpd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the dialog was not created through newInstance, which would make the next line
        // throw.
        Bundle args = this.getArguments();
        this.reschedulePickupTaskId = args.getString("reschedule_pickup_task_id");
        this.reschedulePickupDate = args.getLong("reschedule_pickup_task_date");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_reschedule_pickup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // The guard avoids a second registration if the view is rebuilt while this instance is
        // still registered. onDestroyView removes the subscription.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Log.e("hello", "registering event bus for " + this);
        } else {
            Log.e("hello", "already registered event bus for " + this);
        }

        // The picker is made once per fragment instance, so a rebuilt view keeps the date the user
        // last chose instead of going back to the task's date.
        if (datePickerDialog == null) {
            datePickerDialog = RiderUtils.getDatePickerDialog(getContext(), this);
            Calendar now2 = Calendar.getInstance();
            // Adding zero days leaves the calendar at the current moment.
            now2.add(Calendar.DAY_OF_MONTH, 0);
            // Earliest selectable date is today
            datePickerDialog.getDatePicker().setMinDate(now2.getTimeInMillis() - 10000);
            Date date = new Date(reschedulePickupDate);
            // The task's epoch date is split into day, month and year strings and parsed back to
            // ints. The month is one-based here, so "03" becomes 3, then 2 in updateDate because
            // DatePicker months start at zero.
            int dateDay = Integer.parseInt((String) DateFormat.format("dd", date));
            int dateMonth = Integer.parseInt((String) DateFormat.format("MM", date));
            int dateYear = Integer.parseInt((String) DateFormat.format("yyyy", date));
            datePickerDialog.updateDate(dateYear, dateMonth - 1, dateDay);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The content set here is an empty placeholder. DialogFragment later puts the view from
        // onCreateView into this dialog.
        RelativeLayout parentLayout = new RelativeLayout(getLifecycleActivity());
        parentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(parentLayout);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout's own background be the
            // visible frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A touch outside the window does not close it, so the dismiss icon or a successful
        // reschedule closes it.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Called with each successful slot response and replaces the adapter each time. Row 0 is
     * always the "select a time slot" prompt, so spinner position p maps to TimeSlot p-1. Example:
     * with two slots the list has three rows, and position 2 picks the second TimeSlot.
     */
    public void init(final List<TimeSlot> timeSlotObjectListList) {
        final List<String> timeSlotList = new ArrayList<>();
        timeSlotList.add(getResources().getString(R.string.reschedule_pickup_select_time_slot));
        for (TimeSlot timeSlotObject : timeSlotObjectListList) {
            // Each row is the slot's start and end, passed through RiderUtils.epochToIST and
            // joined with " - ".
            String timeSlot = RiderUtils.epochToIST(timeSlotObject.getTime_slot_start()) + " - " + RiderUtils.epochToIST(timeSlotObject.getTime_slot_end());
            timeSlotList.add(timeSlot);
        }
        timeSlotListAdapter = new ArrayAdapter<>(getContext(),
                R.layout.spinner_bank_list_item, timeSlotList);
        spinnerTimeSlot.setAdapter(timeSlotListAdapter);
        spinnerTimeSlot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // Position 0 is the prompt row, so it falls to the else branch and clears the
                // selection.
                if (position > 0 && timeSlotList != null) {
                    timeSlot = timeSlotList.get(position - 1);
                    selectedTimeSlotStart = timeSlotObjectListList.get(position - 1).getTime_slot_start();
                    selectedTimeSlotEnd = timeSlotObjectListList.get(position - 1).getTime_slot_end();
                } else {
                    timeSlot = null;
                    selectedTimeSlotStart = null;
                    selectedTimeSlotEnd = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Removing any dialog already shown under the same tag, inside the same transaction, keeps at
     * most one copy on screen. Adding to the back stack lets Back pop it.
     */
    public void show(FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment prevFragment = fragmentManager.findFragmentByTag("fragment_reschedule_pickup");
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment);
        }
        fragmentTransaction.addToBackStack(null);
        show(fragmentTransaction, "fragment_reschedule_pickup");
    }

    /**
     * Checks run in order, date first, so only the first missing field is reported. The toast is
     * skipped when the view is gone, but the result is still false.
     */
    private boolean isFormDataValid() {
        if (date == null) {
            if (getView() != null && getView().getRootView() != null) {
                ContextExtentionsKt.showToast(getContext(), R.string.validation_reschedule_pickup_empty_date);
            }
            return false;
        }

        if (timeSlot == null) {
            if (getView() != null && getView().getRootView() != null) {
                ContextExtentionsKt.showToast(getContext(), R.string.reschedule_pickup_select_time_slot);
            }
            return false;
        }

        return true;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // month arrives zero-based from the picker, which GregorianCalendar also expects. The
        // label adds 1, so month index 2 and day 5 show as "5/3/" followed by the year.
        date = new GregorianCalendar(year, month, dayOfMonth).getTime();
        tvRescheduleDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
        // Every date change triggers a new slot fetch. The spinner is only rebuilt when that fetch
        // returns OK, so the old slot selection is cleared here first.
        timeSlot = null;
        selectedTimeSlotStart = null;
        selectedTimeSlotEnd = null;
        // Returning to the prompt row also fires the spinner listener, which clears the same
        // fields again.
        spinnerTimeSlot.setSelection(0);
        // Captures this date in the task, so a later pick starts its own fetch with its own date.
        new GetTimeSlotForDate(date).execute();
    }

    @OnClick(R.id.tv_reschedule_pickup_date)
    public void onPickupDateClick() {
        // Built in onViewCreated, so this click only works after the view has been bound.
        datePickerDialog.show();
    }

    @OnClick(R.id.iv_dismiss_reschedule_popup)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.bt_reschedule_pickup)
    public void onRescheduleClick() {
        // When validation fails, nothing is sent and the isFormDataValid toast is the only
        // feedback.
        if (isFormDataValid()) {
            new ReschedulePickup().execute();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields that the event handlers touch, such as the spinner in
        // init.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Paired with the registration in onViewCreated. Any exception here is reported to
        // Crashlytics, not rethrown, so super.onDestroyView still runs.
        try {
            Log.e("hello", "unregistering event bus for " + this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    /**
     * Callback for {@link RetrofitSuccessEvent}.
     *
     * @param event success event
     */
    @SuppressLint("CheckResult")
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        // The bus carries results for every caller, so only the two tags this dialog sends are
        // handled. Responses that arrive after the dialog is detached or hidden are dropped.
        try {
            final Response response = event.getResponse();
            final String tag = event.getTag();
            if (tag.equalsIgnoreCase("GET_TIME_SLOT_FOR_DATE_TAG") || tag.equalsIgnoreCase("RESCHEDULE_PICKUP_TAG")) {
                if (getLifecycleActivity() == null) {
                    return;
                }
                if (!isVisible()) {
                    return;
                }

                Log.d("hello", "Relax i got this: " + event.getTag());

                switch (tag) {
                    case "GET_TIME_SLOT_FOR_DATE_TAG":
                        // The body is cast by tag. A null body or a mismatched type throws into
                        // the outer catch, which reports it and removes the loader.
                        final ReschedulingPickupSlotResponse responseBody = (ReschedulingPickupSlotResponse) response.body();
                        // Status is compared without case. Any other value, including null, keeps
                        // the old spinner contents and shows the failure toast.
                        if (responseBody.getStatus() != null && responseBody.getStatus().equalsIgnoreCase("OK")) {
                            RiderUtils.removeLoader(getLifecycleActivity());
                            init(responseBody.getPickup_slots());
                        } else {
                            RiderUtils.removeLoader(getLifecycleActivity());
                            ContextExtentionsKt.showToast(getContext(), com.garlafen.dtdc.riderapp.R.string.reschedule_pickup_time_slot_failure_message);
                        }
                        break;

                    case "RESCHEDULE_PICKUP_TAG":
                        final ReschedulePickupResponse responsePickupBody = (ReschedulePickupResponse) response.body();
                        if (responsePickupBody.getStatus() != null && responsePickupBody.getStatus().equalsIgnoreCase("OK")) {
                            RiderUtils.removeLoader(getLifecycleActivity());
                            ContextExtentionsKt.showToast(getContext(), com.garlafen.dtdc.riderapp.R.string.reschedule_reschedule_pickup_success_message);
                            // The response's data is forwarded on the bus as a
                            // ReschedulePickupEvent before the dialog closes.
                            final ReschedulePickupEvent rescheduleEvent = new ReschedulePickupEvent();
                            rescheduleEvent.setTimeSlot(responsePickupBody.getData());
                            EventBus.getDefault().post(rescheduleEvent);
                            this.dismiss();
                        } else {
                            RiderUtils.removeLoader(getLifecycleActivity());
                            ContextExtentionsKt.showToast(getContext(), com.garlafen.dtdc.riderapp.R.string.reschedule_reschedule_pickup_failure_message);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(getLifecycleActivity());
        }
    }

    /**
     * Callback for {@link RetrofitErrorEvent}.
     *
     * @param event error event
     */
    @SuppressLint("CheckResult")
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            // Unlike the success path, the loader is removed here for these tags whether or not
            // the dialog is still visible.
            final com.garlafen.dtdc.riderapp.models.Error error = event.getApiError();
            final String tag = event.getTag();
            if (tag.equalsIgnoreCase("GET_TIME_SLOT_FOR_DATE_TAG") || tag.equalsIgnoreCase("RESCHEDULE_PICKUP_TAG")) {
                RiderUtils.removeLoader(getLifecycleActivity());
                switch (tag) {
                    case "GET_TIME_SLOT_FOR_DATE_TAG":
                    case "RESCHEDULE_PICKUP_TAG":
                        try {
                            // The server message is shown only when it is non-blank and does not
                            // contain the listed text. Otherwise the generic error string is
                            // shown. A null error throws here and is caught by the inner try.
                            if (error.getMessage() != null && !error.getMessage().trim().equals("") && !error.getMessage().contains("api.logistics-platform.example")) {
                                Log.d("hello", error.getMessage());
                                // This visibility check guards only the server-message toast, not
                                // the generic one.
                                if (getView() != null && getView().getRootView() != null) {
                                    ContextExtentionsKt.showToast(getContext(), error.getMessage());
                                }
                            } else {
                                ContextExtentionsKt.showToast(getContext(), com.garlafen.dtdc.riderapp.R.string.generic_error_msg);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    @SuppressLint("StaticFieldLeak")
    private class GetTimeSlotForDate extends AsyncTask<Void, Void, Void> {

        private Date date;
        /**
         * Stays false when any lifecycle check fails or connectivity throws, which leads
         * onPostExecute to the offline branch if the dialog is still shown.
         */
        private boolean isOnline = false;

        GetTimeSlotForDate(Date date) {
            this.date = date;
        }

        @Override
        protected void onPreExecute() {
            try {
                if (getLifecycleActivity() == null) {
                    return;
                }
                if (getLifecycleActivity().isFinishing()) {
                    return;
                }
                // When any of these checks return early, no loader is shown, and doInBackground
                // and onPostExecute still run their own checks.
                if (!isVisible()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(getLifecycleActivity());

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (getLifecycleActivity() == null) {
                    return null;
                }
                if (getLifecycleActivity().isFinishing()) {
                    return null;
                }
                if (!isVisible()) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(getLifecycleActivity())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (getLifecycleActivity() == null) {
                    return;
                }
                if (getLifecycleActivity().isFinishing()) {
                    return;
                }
                if (!isVisible()) {
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    // The date is sent as a yyyy-MM-dd string, for example "2030-03-05" in that
                    // pattern.
                    String dateString = RiderUtils.formatDate(date, "yyyy-MM-dd");
                    RetrofitNetworkCalls.makeRetrofitCall(getLifecycleActivity(),
                            RiderApplication.riderService.getTimeSlotForDate(HeaderGenerator.createHeaderMap(getLifecycleActivity()), dateString),
                            "GET_TIME_SLOT_FOR_DATE_TAG", null, null);
                } else {
                    // The loader shown in onPreExecute is removed here because no response event
                    // will come to remove it.
                    RiderUtils.removeLoader(getLifecycleActivity());
                    ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
                }

            } catch (Exception e) {
                RiderUtils.removeLoader(getLifecycleActivity());
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class ReschedulePickup extends AsyncTask<Void, Void, Void> {

        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getLifecycleActivity() == null) {
                    return;
                }
                if (getLifecycleActivity().isFinishing()) {
                    return;
                }
                if (!isVisible()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(getLifecycleActivity());

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (getLifecycleActivity() == null) {
                    return null;
                }
                if (getLifecycleActivity().isFinishing()) {
                    return null;
                }
                if (!isVisible()) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(getLifecycleActivity())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (getLifecycleActivity() == null) {
                    return;
                }
                if (getLifecycleActivity().isFinishing()) {
                    return;
                }
                if (!isVisible()) {
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    // The slot bounds are read now, not when the task was created, so they reflect
                    // the spinner selection at send time.
                    ReschedulePickupPostModel reschedulePickupPostModel = new ReschedulePickupPostModel();
                    reschedulePickupPostModel.setTime_slot_end(selectedTimeSlotEnd);
                    reschedulePickupPostModel.setTime_slot_start(selectedTimeSlotStart);
                    reschedulePickupPostModel.setId(reschedulePickupTaskId);
                    RetrofitNetworkCalls.makeRetrofitCall(getLifecycleActivity(),
                            RiderApplication.riderService.reschedulePickup(HeaderGenerator.createHeaderMap(getLifecycleActivity()), reschedulePickupPostModel),
                            "RESCHEDULE_PICKUP_TAG", null, null);
                } else {
                    RiderUtils.removeLoader(getLifecycleActivity());
                    ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
                }

            } catch (Exception e) {
                RiderUtils.removeLoader(getLifecycleActivity());
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
