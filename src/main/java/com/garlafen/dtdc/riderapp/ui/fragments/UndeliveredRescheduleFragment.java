/*
 * Lets a rider mark the consignments of the current bulk task as undelivered by choosing a failure
 * reason from the local database and, optionally, a reschedule date and delivery time slot, then
 * moves on to the next delivery screen. Every choice is written directly into the BulkArray held
 * by RiderApplication, and earlier choices are restored when the spinners are rebuilt.
 * onViewCreated reads cached time slots and holidays from shared preferences, builds the reason
 * spinner, and prepares a date picker with holidays disabled. Picking a date sets the date field
 * and then the date text, whose watcher rebuilds the time-slot spinner from that weekday's slots,
 * dropping slots already started when the date is today. The proof button merges the chosen
 * reason's delivery-process overrides into the activity's settings before navigating.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.models.Holiday;
import com.garlafen.dtdc.riderapp.models.TimeSlotObject;
import com.garlafen.dtdc.riderapp.models.TimeSlotsModel;
import com.garlafen.dtdc.riderapp.models.UndeliveredReasons;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.TwoFactorUtilsKt;
import com.garlafen.dtdc.riderapp.utils.widget.HintAdapter;
import com.garlafen.dtdc.riderapp.utils.widget.HintSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class UndeliveredRescheduleFragment extends RiderFragment implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.spinner_undeliverd_reason)
    Spinner spinnerUndeliveredReason;
    @BindView(R.id.spinner_time_slot)
    Spinner spinnerTimeSlot;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Starts as the current time and supplies the date picker's first and minimum date;
     * disableDate later reassigns it to each holiday's calendar in turn.
     */
    Calendar calendar;
    List<TimeSlotsModel> timeSlotModelList;
    List<Holiday> holidaysList;
    @BindView(R.id.ll_reschedule)
    LinearLayout llReschedule;
    @BindView(R.id.ll_time_slot)
    LinearLayout llTimeSlot;
    /**
     * The picked reschedule date; getTimeSlotObject reads it to find the weekday, so it has to be
     * set before the date text changes.
     */
    Date date;
    private RiderActivity activity;
    private RiderApplication application;
    private DatePickerDialog datePickerDialog;
    /**
     * The same object the application holds, so every setter called on it here changes the task
     * state shared with other screens.
     */
    private BulkArray fragmentBulkArray;
    private Unbinder unbinder;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    private ArrayList<String> serviceTypeList;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_ref_num)
    TextView consignmentRefNum;
    @BindView(R.id.btn_add_attempt_proof)
    Button btnAddAttemptProof;
    DBHelper dbHelper;
    private Consignment consignment;
    /**
     * Built in the same order as listOfReasonsUndelivered and the spinner's name list, so one
     * spinner position indexes all three.
     */
    private List<GenericIdName> listOfReasonObjects;
    ArrayList<UndeliveredReasons> listOfReasonsUndelivered;

    /**
     * Set from the delivery process entry "failure_non_delivery_reason"; when true, the proof
     * button will not go on without a chosen reason.
     */
    private boolean isReasonMandatory = false;
    /**
     * Read from a shared preference; when true, choosing the rescheduled reason also requires a
     * date and a time slot before navigation.
     */
    private boolean isReschduleMandatory = false;
    private String selectedUndeliveredReason = null;
    private String selectedTimeSlot = null;
    /**
     * Spinner position of the chosen reason, used to fetch its config object and reason object; it
     * stays 0 until a reason is chosen or restored.
     */
    private int selectedIndex;
    private UndeliveredReasonsAdapter undeliveredReasonsAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Keeps the host only when it is a RiderActivity; for any other host, activity stays
            // null and later calls that use it throw.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
                application = (RiderApplication) activity.getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void initializeToolbar() {
        try {
            TextView toolbarLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout backButton = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            toolbarLabel.setText(R.string.undelivered_select_reason_title);
            // The toolbar back arrow takes the same path as the system back, removing this
            // fragment.
            backButton.setOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public static UndeliveredRescheduleFragment newInstance() {
        return new UndeliveredRescheduleFragment();
    }

    private void initializeUndeliveredReasonSpinner() {
        listOfReasonsUndelivered = new ArrayList<>();
        List<String> reasonList = new ArrayList<>();
        // Reasons are looked up by the first consignment's customer, product type and service
        // type, so a bulk task mixing types gets the first consignment's reasons.
        listOfReasonObjects = dbHelper.getAllFailureReasons(consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id());

        for (GenericIdName name : listOfReasonObjects) {
            listOfReasonsUndelivered.add(new UndeliveredReasons(name, false));
        }

        for (UndeliveredReasons undeliveredReasons : listOfReasonsUndelivered) {
            reasonList.add(undeliveredReasons.getReasonObject().getName());
        }

        HintAdapter<String> fragmentAdapter = new HintAdapter<>(activity, getString(R.string.spinner_hint_undelivered_reason), reasonList);
        fragmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        HintSpinner<String> statusSpinner = new HintSpinner<>(
                spinnerUndeliveredReason,
                fragmentAdapter,
                (position, itemAtPosition) -> {

                    selectedUndeliveredReason = reasonList.get(position);
                    selectedIndex = position;
                    // Matches the reason name "rescheduled" in any letter case; the date hint says
                    // the date is needed only when a reason is also mandatory.
                    if (isReasonMandatory && selectedUndeliveredReason.toLowerCase().equalsIgnoreCase("RESCHEDULED".toLowerCase())) {
                        tvDate.setHint(activity.getResources().getString(R.string.payment_date_hint_necessary));
                    } else {
                        tvDate.setHint(activity.getResources().getString(R.string.payment_date_hint));
                    }

                    // update bulk array
                    if (fragmentBulkArray != null) {
                        fragmentBulkArray.setReason(selectedUndeliveredReason);
                        // Stores the id of the first reason object whose name equals the chosen
                        // name.
                        fragmentBulkArray.setReason_id(listOfReasonObjects.get(reasonList.indexOf(selectedUndeliveredReason)).getId());
                    }

                }

        );
        statusSpinner.init();
        // Restores a choice already held in the bulk array by matching its name; a name no longer
        // offered gives index -1 and leaves the spinner on its hint.
        if (fragmentBulkArray != null) {
            if (fragmentBulkArray.getReason_id() != null && fragmentBulkArray.getReason() != null) {
                int index = reasonList.indexOf(fragmentBulkArray.getReason());
                if (index != -1) {
                    spinnerUndeliveredReason.setSelection(index);
                    selectedIndex = index;
                }


            }
        }
    }

    private void getTimeSlotList() {
        timeSlotModelList = new ArrayList<>();
        String timeSlotJson = RiderUtils.getSharedPrefs(activity).getString("delivery_timeslots", "");
        // A blank value, the text "null" or an empty JSON array all leave an empty list, so the
        // list is not null after this step.
        if (timeSlotJson != null && !timeSlotJson.equalsIgnoreCase("null") && !timeSlotJson.equalsIgnoreCase("[]") && !timeSlotJson.equals("")) {
            timeSlotModelList = RiderUtils.getDeliveryTimeSlotListFromJson(timeSlotJson);
        }
    }

    private void getHolidayList() {
        holidaysList = new ArrayList<>();
        String holidayJson = RiderUtils.getSharedPrefs(activity).getString("holidays", "");
        // The parsed result replaces the empty list without checks on the stored text.
        holidaysList = RiderUtils.getHolidayListFromJson(holidayJson);
    }


    private void initializeTimeSlotSpinner(List<TimeSlotObject> timeSlotsList) {
        List<String> timeSlotList = new ArrayList<>();
        // Labels are taken in list order, so a spinner position also indexes timeSlotsList for the
        // slot's start and end.
        for (TimeSlotObject timeSlotsModel : timeSlotsList) {
            timeSlotList.add(timeSlotsModel.getTimeSlot());
        }

        HintAdapter<String> fragmentAdapter = new HintAdapter<>(activity, getString(R.string.spinner_hint_time_slot), timeSlotList);
        fragmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        // Hides the loader that the date watcher showed before the slots were computed.
        RiderUtils.removeLoader(activity);
        HintSpinner<String> statusSpinner = new HintSpinner<>(
                spinnerTimeSlot,
                fragmentAdapter,
                (position, itemAtPosition) -> {

                    selectedTimeSlot = timeSlotList.get(position);


                    if (fragmentBulkArray != null) {
                        fragmentBulkArray.setDelivery_timeslot_start(timeSlotsList.get(position).getTimeSlotStart());
                        fragmentBulkArray.setDelivery_timeslot_end(timeSlotsList.get(position).getTimeSlotEnd());
                        fragmentBulkArray.setTime_slot(selectedTimeSlot);
                    }

                }

        );
        statusSpinner.init();

        if (fragmentBulkArray != null) {
            if (fragmentBulkArray.getDelivery_timeslot_start() != null && fragmentBulkArray.getDelivery_timeslot_end() != null) {
                // A stored slot is restored only if its label is offered for the new date;
                // otherwise all three slot fields are cleared, so a slot chosen for another day is
                // not kept.
                int index = timeSlotList.indexOf(fragmentBulkArray.getTime_slot());
                if (index != -1) {
                    spinnerTimeSlot.setSelection(index);
                } else {
                    selectedTimeSlot = null;
                    fragmentBulkArray.setDelivery_timeslot_start(null);
                    fragmentBulkArray.setDelivery_timeslot_end(null);
                    fragmentBulkArray.setTime_slot(null);
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.undeliverd_rescheduled_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {

            super.onViewCreated(view, savedInstanceState);

            // Falls back to the activity's application when onAttach did not set it.
            if (application == null) {
                application = (RiderApplication) activity.getApplication();
            }

            fragmentBulkArray = application.getBulkArray();

            serviceTypeList = new ArrayList<>();
            // Holds one service type id per consignment, duplicates included.
            for (Consignment consignment : fragmentBulkArray.getConsignments()) {
                serviceTypeList.add(consignment.getService_type_id());
            }

            // Views must be bound here, before any annotated view is used below.
            unbinder = ButterKnife.bind(this, view);
            // An empty consignment list throws here; the outer catch reports it and the rest of
            // setup is skipped.
            consignment = fragmentBulkArray.getConsignments().get(0);
            dbHelper = RiderApplication.getDbHelper();
            isReasonMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "failure_non_delivery_reason");
            isReschduleMandatory = RiderUtils.getSharedPrefs(activity).getBoolean("SHARED_PREF_SHOW_RESCHDEULE_DATE_FIELD", false);


            try {
                // Tints the label's drawable background with the consignment colour; a badly
                // formed colour string makes parseColor throw, which this inner catch absorbs so
                // setup continues. The fallback resource colour is applied only when it resolves
                // to a nonzero value.
                GradientDrawable drawable = (GradientDrawable) tvServiceType.getBackground();
                if (fragmentBulkArray.getConsignments().get(0).getBg_color() != null) {
                    drawable.setColor(Color.parseColor(fragmentBulkArray.getConsignments().get(0).getBg_color()));
                } else {
                    int colorCode = RiderUtils.getColor(activity, R.color.service_type_background_color);
                    if (colorCode != 0) {
                        drawable.setColor(colorCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

            calendar = Calendar.getInstance();

            consignmentRefNum.setText(fragmentBulkArray.getConsignments().get(0).getReference_number());

            // The service type chip is shown only when both the id and the name are non-empty.
            if (fragmentBulkArray.getConsignments().get(0).getService_type_id() != null && !fragmentBulkArray.getConsignments().get(0).getService_type_id().equalsIgnoreCase("") && fragmentBulkArray.getConsignments().get(0).getService_type_name() != null && !fragmentBulkArray.getConsignments().get(0).getService_type_name().equalsIgnoreCase("")) {
                tvServiceType.setText(fragmentBulkArray.getConsignments().get(0).getService_type_name());
                tvServiceType.setVisibility(View.VISIBLE);
            } else {
                tvServiceType.setVisibility(View.GONE);
            }

            tvDate.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                    // Runs on each change of the date text; empty text is ignored, and a same-day
                    // date gets only slots that have not started yet.
                    String date = tvDate.getText().toString();
                    if (!date.equals("")) {
                        RiderUtils.showLoader(activity);
                        List<TimeSlotObject> timeSlots = getTimeSlotObject();
                        if (isRescheduledToday(date)) {
                            List<TimeSlotObject> availableTimeSlot = getAvailableTimeSlot(timeSlots);
                            initializeTimeSlotSpinner(availableTimeSlot);
                        } else {
                            initializeTimeSlotSpinner(timeSlots);
                        }

                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            initializeToolbar();
            // Reasons need dbHelper and consignment set above; holidays must be loaded before
            // disableDate reads them, and disableDate creates the dialog, so the null check below
            // normally finds it already set.
            initializeUndeliveredReasonSpinner();

            getTimeSlotList();
            getHolidayList();

            disableDate();

            if (datePickerDialog == null) {
                getDatePickerDialog(this);
            }
            // The reschedule section is shown unless the time-slot parser returned null.
            if (timeSlotModelList != null) {
                llReschedule.setVisibility(View.VISIBLE);
            } else {
                llReschedule.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private boolean isRescheduledToday(String date) {

        // Formats today as "yyyy-M-d", the unpadded form onDateSet writes, so the string compare
        // matches; month index 2 and day 5 give text ending "-3-5" in both.
        Date date1 = new GregorianCalendar().getTime();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-M-d");
        String scheduledDate = sdf1.format(date1);
        return scheduledDate.equalsIgnoreCase(date);
    }

    @OnClick(R.id.tv_date)
    public void onDdDateClick() {
        // Creates the dialog lazily in case view setup stopped before disableDate ran.
        if (datePickerDialog == null) {
            getDatePickerDialog(this);
        }

        datePickerDialog.show(activity.getFragmentManager(), "DatePickerDialog");
    }

    public void onDateSet(DatePickerDialog view, int year, int month, int day) {

        // The month comes zero-based, as with Calendar; the field is set before the text so the
        // watcher, through getTimeSlotObject, sees the new date.
        date = new GregorianCalendar(year, month, day).getTime();

        // Adds 1 to the month for display, without zero padding.
        tvDate.setText(year + "-" + (month + 1) + "-" + day);

        // Stored in the same unpadded form the rider sees.
        fragmentBulkArray.setRescheduled_date(tvDate.getText().toString());

    }

    private List<TimeSlotObject> getTimeSlotObject() {
        List<TimeSlotObject> timeSlotObjectList = new ArrayList<>();

        int dayOfWeek = getApplicableTimeSlot(date);

        // Adds one object per matching weekday entry, so a slot whose days list repeats the
        // weekday appears twice.
        for (TimeSlotsModel timeSlot : timeSlotModelList) {
            for (Integer d : timeSlot.getDays()) {
                if (d == dayOfWeek) {
                    TimeSlotObject timeSlotObject = new TimeSlotObject();
                    timeSlotObject.setTimeSlot(timeSlot.getTimeslot());
                    timeSlotObject.setTimeSlotStart(timeSlot.getStart());
                    timeSlotObject.setTimeSlotEnd(timeSlot.getEnd());
                    timeSlotObjectList.add(timeSlotObject);
                }
            }
        }

        return timeSlotObjectList;
    }

    private int getApplicableTimeSlot(Date date) {
        int day = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Integer[] dayOfWeek = new Integer[]{0, 1, 2, 3, 4, 5, 6};
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6;
            // Wednesday gives 4 - 1 = 3. Any exception, as from a null date, leaves 0, which
            // selects Sunday's slots.
            day = dayOfWeek[(calendar.get(Calendar.DAY_OF_WEEK) - 1) % 7];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }


    @OnClick(R.id.btn_add_attempt_proof)
    public void onAddProofClick() {

        // Disabled to block repeat taps; it is re-enabled when a mandatory reason is missing or in
        // loadNextScreen's state-machine branch, but the two-factor branch leaves it disabled.
        btnAddAttemptProof.setEnabled(false);
        try {
            if (isReasonMandatory) {
                if (selectedUndeliveredReason == null) {
                    showToast(R.string.err_select_reason);
                    btnAddAttemptProof.setEnabled(true);
                    return;
                } else {
                    // The reason's own process config overrides matching activity settings before
                    // the next screen is chosen, so StateMachine and later screens see the
                    // reason-specific values.
                    ArrayList<DeliveryProcessValue> deliveryProcessConfig = listOfReasonsUndelivered.get(selectedIndex).getReasonObject().getDelivery_process_config();
                    if (deliveryProcessConfig != null) {
                        editDeliveryProcessConfigForUndeliveredReason(deliveryProcessConfig);
                    }
                    // Writes the bulk array back to the application after the reason fields were
                    // set on it.
                    application.setBulkArray(fragmentBulkArray);
                }
                loadNextScreen();

            } else {
                // Without a mandatory reason, navigation goes on even when none is chosen, and no
                // overrides are applied.
                if (selectedUndeliveredReason != null) {
                    ArrayList<DeliveryProcessValue> deliveryProcessConfig = listOfReasonsUndelivered.get(selectedIndex).getReasonObject().getDelivery_process_config();
                    if (deliveryProcessConfig != null) {
                        editDeliveryProcessConfigForUndeliveredReason(deliveryProcessConfig);
                    }
                    application.setBulkArray(fragmentBulkArray);
                }
                loadNextScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // The analytics event is logged after navigation, even when an exception was caught; the
        // early return for a missing reason skips it.
        Bundle bundle = new Bundle();
        bundle.putString("add_attempt_proof", "add attempt proof for undelivered");
        activity.eventLog("add_attempt_proof", bundle);
    }

    private void loadNextScreen() {

        // A two-factor config, or a changed two-factor setting on any consignment, hands
        // navigation to the two-factor flow using the selected reason; with no reason chosen the
        // flow goes on past the reason-based SCD screen. Otherwise the state machine decides the
        // next screen.
        if(TwoFactorUtilsKt.twoFactorConfig(activity) != null || TwoFactorUtilsKt.isAnyTwoFactorConfigChanged(fragmentBulkArray.getConsignments())){
            if (selectedUndeliveredReason == null) {
                TwoFactorUtilsKt.loadNextFragment(activity, ContactLessOtpFragment.class.getSimpleName());
            } else {
                TwoFactorUtilsKt.loadFirstFragmentAfterReasonSelection(activity, listOfReasonObjects.get(selectedIndex));
            }
        } else {
            Screens nextScreenToLoad = StateMachine.nextScreenToLoad(Screens.UNDELIVERED_RESCHEDULED_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false, null);
            // Re-enabled before checkReschedule so the rider can tap again after an error toast.
            btnAddAttemptProof.setEnabled(true);
            checkReschedule(nextScreenToLoad);
        }

    }

    private void checkReschedule(Screens nextScreenToLoad) {
        // The date and slot checks apply only when the preference is set and the reason is
        // "rescheduled" in any case; the date is checked first, and the first missing value shows
        // a toast and stops navigation.
        if (isReschduleMandatory && selectedUndeliveredReason != null && selectedUndeliveredReason.toLowerCase().equalsIgnoreCase("RESCHEDULED".toLowerCase())) {
            if (tvDate.getText().toString() == null || tvDate.getText().toString().equalsIgnoreCase("")) {
                showToast(R.string.err_select_reschedule_date);
            } else if (selectedTimeSlot == null || selectedTimeSlot.equalsIgnoreCase("")) {
                showToast(R.string.err_select_time_slot);
            } else {
                ScreenLoader.loadNextScreen(activity, nextScreenToLoad);
            }
        } else {
            ScreenLoader.loadNextScreen(activity, nextScreenToLoad);
        }
    }

    public void editDeliveryProcessConfigForUndeliveredReason(ArrayList<DeliveryProcessValue> deliveryProcessValuesUndelivered) {

        // For each activity setting, the first same-named override with a non-empty input is
        // copied and the inner loop stops; null or empty inputs leave the setting alone and later
        // same-named entries are tried. Changes are made in place on
        // activity.mDeliveryProcessValues.
        if (deliveryProcessValuesUndelivered != null && deliveryProcessValuesUndelivered.size() > 0) {
            for (DeliveryProcessValue name : activity.mDeliveryProcessValues) {
                for (int i = 0; i < deliveryProcessValuesUndelivered.size(); i++) {
                    if (name.getName().equals(deliveryProcessValuesUndelivered.get(i).getName())) {
                        String input = deliveryProcessValuesUndelivered.get(i).getInput();
                        if (input != null && !input.equals("")) {
                            name.setInput(deliveryProcessValuesUndelivered.get(i).getInput());
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public String onBackPressed() {
        // Removes itself and returns its tag only while visible; otherwise nothing is removed and
        // an empty string is returned.
        if (isVisible()) {
            removeSelf(activity, this);
            return getString(R.string.fragment_undelivered_select_reason_tag);
        } else return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records this screen's name and class label with the activity's screen tracking.
        activity.setCurrentScreen(activity, "Task Undelivered and Rescheduled ", "UndeliveredRescheduledFragment");

    }

    private List<TimeSlotObject> getAvailableTimeSlot(List<TimeSlotObject> timeSlotList) {
        List<TimeSlotObject> timeSlot = new ArrayList<>();
        Time time = new Time();
        time.setToNow();
        // current time as HHmm, compared numerically against each slot start
        StringBuilder currentTime = new StringBuilder();
        // Minutes under 10 get a leading zero, so 9:05 becomes "905" and 14:07 becomes "1407";
        // hours stay unpadded, which still orders correctly because the text is compared as a
        // number.
        if (time.minute < 10 && time.minute >= 0) {
            currentTime.append(time.hour);
            currentTime.append("0");
            currentTime.append(time.minute);
        } else {
            currentTime.append(time.hour);
            currentTime.append(time.minute);
        }
        String currentTimeStamp = currentTime.toString();
        for (TimeSlotObject ts : timeSlotList) {
            // Keeps only slots starting strictly later, so at 14:30 a slot starting "1430" is
            // dropped; slot starts must be numeric text or parseInt throws.
            if (Integer.parseInt(ts.getTimeSlotStart()) > Integer.parseInt(currentTimeStamp)) {
                TimeSlotObject ds = new TimeSlotObject();
                ds.setTimeSlotEnd(ts.getTimeSlotEnd());
                ds.setTimeSlotStart(ts.getTimeSlotStart());
                ds.setTimeSlot(ts.getTimeSlot());
                timeSlot.add(ds);
            }
        }
        return timeSlot;

    }


    // get date picker dialog
    private DatePickerDialog getDatePickerDialog(DatePickerDialog.OnDateSetListener dateSetListener) {

        // The dialog opens on the calendar field's date and uses it as the minimum, so it has to
        // be built while that field still holds the current time.
        datePickerDialog = DatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMinDate(calendar);
        return datePickerDialog;
    }

    public void disableDate() {
        Calendar[] disableDates;
        List<String> disabledDate = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


        // Creating the dialog before the loop matters because the loop reassigns the calendar
        // field to holiday dates; the dialog's minimum stays at the time it was built.
        if (datePickerDialog == null) {
            getDatePickerDialog(this);
        }
        // Holiday dates are expected as "yyyy-MM-dd" text.
        if (holidaysList != null) {
            for (Holiday holiday : holidaysList) {
                disabledDate.add(holiday.getDate());
            }
        }
        try {
            Date date = null;
            // Each pass adds one date to the disabled set, so every holiday in the list is
            // disabled. If a parse fails, the previous date is reused.
            List<Calendar> dates = new ArrayList<>();
            for (int i = 0; i < disabledDate.size(); i++) {
                try {
                    date = simpleDateFormat.parse(disabledDate.get(i));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                calendar = RiderUtils.dateToCalendar(date);
                dates.add(calendar);
            }
            // Disabled days are set only when at least one holiday date was collected; with none,
            // the picker is left unchanged.
            if (!dates.isEmpty()) {
                disableDates = dates.toArray(new Calendar[dates.size()]);
                datePickerDialog.setDisabledDays(disableDates);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
