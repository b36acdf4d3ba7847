/*
 * Screen for recording the outcome of a call about one consignment: the rider picks a reason from
 * a spinner filled from a JSON array cached in shared preferences, types a comment, and taps save.
 * Saving builds a request holding a single call log entry and sends it through
 * RetrofitNetworkCalls tagged "LOG_CALL_TAG"; the reply arrives later as an EventBus success or
 * error event, which this fragment receives between onViewCreated and onDestroyView. Success shows
 * a toast and closes the screen through onBackPressed, while an error shows the server message or
 * a generic one in a snackbar. The host activity captured in onAttach is used for preferences, the
 * loader and network checks.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.CallLog;
import com.garlafen.dtdc.riderapp.models.CallLogRequest;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class LogCallFragment extends RiderFragment implements View.OnClickListener {

    private Consignment consignment;
    /**
     * Assigned in onAttach only when the context is a RiderActivity; otherwise it stays null and
     * the preference read, adapter, loader and network calls all receive null.
     */
    private RiderActivity activity;
    private Unbinder unbinder;
    /**
     * Entries shown in the spinner; empty when no reason config is cached.
     */
    private List<String> callLogReason;
    /**
     * Null until the spinner reports a selection; logCall copies it as is into the entry's status.
     */
    private String selectedLogReason;
    @BindView(R.id.btn_save_call)
    Button btnSaveCall;
    @BindView(R.id.sp_log_call_reason)
    Spinner spLogCall;
    @BindView(R.id.et_Comments)
    EditText etComments;
    /**
     * Anchor view for every snackbar this screen shows.
     */
    @BindView(R.id.rl_rider_profile_full_layout)
    RelativeLayout rlChangePassFullLayout;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;

    public LogCallFragment() {
        // Required empty public constructor
    }

    /**
     * Only this constructor sets the consignment; an instance built with the no-argument
     * constructor or newInstance has no consignment, and logCall cannot send a call log for it.
     */
    public LogCallFragment(Consignment consignment) {
        this.consignment = consignment;
    }

    public static LogCallFragment newInstance() {
        return new LogCallFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity)
                activity = (RiderActivity) context;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_log_call, container, false);
        try {
            unbinder = ButterKnife.bind(this, view);
            initToolbar();
            callLogReason = new ArrayList<>();
            // The empty-string default means no cached config; the spinner then has no items and
            // selectedLogReason stays null.
            String callLogStr = RiderUtils.getSharedPrefs(activity).getString("SHARED_PREF_CALL_LOG_CONFIG", "");
            if(!callLogStr.equals("")) {
                // If the stored text is not a valid JSON array, the exception jumps to the catch
                // below and skips the adapter, spinner listener and save-button listener set-up.
                callLogReason = RiderUtils.convertObjectToRegexList(new JSONArray(callLogStr));
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, callLogReason);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spLogCall.setAdapter(adapter);
            // Selection is only recorded here; the value is read when the save button is tapped.
            spLogCall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    selectedLogReason = parent.getItemAtPosition(pos).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Clicks on the save button reach onClick(View), which picks it out by identity.
            btnSaveCall.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    private void initToolbar() {
        try {
            tvToolbarLabel.setText(getString(R.string.log_call));
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // greenrobot EventBus throws if the same subscriber registers twice, so this check keeps a
        // repeated onViewCreated from failing.
        if (EventBus.getDefault().isRegistered(this)) {
            Log.e("hello", "already registered event bus for " + this);
        } else {
            EventBus.getDefault().register(this);
            Log.e("hello", "registering event bus for " + this);
        }
        etComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is enabled exactly while the comment is non-empty: typing "a" enables it
                // with the ripple background, and deleting back to "" disables it with the gray
                // one.
                if (s.length() > 0) {
                    btnSaveCall.setEnabled(true);
                    btnSaveCall.setBackgroundResource(R.drawable.ripple);
                } else {
                    btnSaveCall.setEnabled(false);
                    btnSaveCall.setBackgroundResource(R.drawable.ripple_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // unbinder is null when ButterKnife.bind in onCreateView threw.
        if (unbinder != null)
            unbinder.unbind();

        // After unregistering, success and error events no longer reach the handlers below, which
        // use the views just cleared by unbind.
        try {
            Log.e("hello", "unregistering event bus for " + this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        try {
            // When visible, the fragment removes itself from the activity and returns its own name
            // string; when hidden, the base class decides. Any exception yields an empty string.
            if (isVisible()) {
                removeSelf((RiderActivity) getLifecycleActivity(), this);
                return getString(R.string.fragment_log_call);
            } else {
                return super.onBackPressed();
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
        // Reports the screen name to the host activity, only once an activity is available.
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Log Call", "RiderProfileFragment");
        }
    }

    @Override
    public void onClick(View v) {

        // Identity comparison against the bound save button; other views passed here are ignored.
        if (v == btnSaveCall) {
            logCall();
        }

    }

    private void logCall() {
        // Without a consignment there is no reference number to log, so a generic error is shown
        // and nothing is sent.
        if (consignment == null) {
            RiderUtils.showSnackbar(rlChangePassFullLayout, getString(R.string.generic_error_msg), 0);
            return;
        }
        CallLogRequest callLogRequest = new CallLogRequest();
        CallLog callLog = new CallLog();
        callLog.setMessage(etComments.getText().toString());
        // Event time is the device clock in epoch milliseconds at the moment of saving.
        callLog.setEvent_time(Calendar.getInstance().getTimeInMillis());
        callLog.setReference_number(consignment.getReference_number());
        callLog.setStatus(selectedLogReason);
        // The request always carries a list of exactly one entry.
        List<CallLog> callLogList = new ArrayList<>();
        callLogList.add(callLog);
        callLogRequest.setCall_logs(callLogList);
        updateCallLog(callLogRequest);
    }

    private void updateCallLog(CallLogRequest callLogRequest) {
        // The loader shown here is removed by whichever subscriber handles the LOG_CALL_TAG reply.
        if (RiderUtils.isNetworkConnected(activity)) {
            RiderUtils.showLoader(activity);
            RetrofitNetworkCalls.makeRetrofitCall(activity, RiderApplication.riderService.logCall(HeaderGenerator.createHeaderMap(activity), callLogRequest), "LOG_CALL_TAG", null, null);
        } else {
            RiderUtils.showSnackbar(rlChangePassFullLayout, activity.getResources().getString(R.string.no_internet), -1);
        }
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        // The response body is not used; only the tag decides what happens.
        event.getResponse();
        String tag = event.getTag();
        // Events with other tags are ignored here, including their loader.
        if (tag.equalsIgnoreCase("LOG_CALL_TAG")) {
            RiderUtils.removeLoader(activity);
            if ("LOG_CALL_TAG".equals(tag)) {
                showToast(R.string.call_log_success);
                // Closes the screen after success, through the same path as the toolbar back
                // button.
                onBackPressed();
            }
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            com.garlafen.dtdc.riderapp.models.Error error = event.getApiError();
            String tag = event.getTag();
            // The loader is removed for an error with any tag, before the tag is checked.
            RiderUtils.removeLoader(activity);
            if (tag.equalsIgnoreCase("LOG_CALL_TAG")) {
                if (tag.equals("LOG_CALL_TAG")) {
                    RiderUtils.removeLoader(activity);
                    try {
                        // A null or empty server message falls back to the generic error text.
                        if (error.getMessage() != null && !error.getMessage().equals("")) {
                            RiderUtils.showSnackbar(rlChangePassFullLayout, error.getMessage(), 0);
                        } else {
                            RiderUtils.showSnackbar(rlChangePassFullLayout, getString(R.string.generic_error_msg), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


}
