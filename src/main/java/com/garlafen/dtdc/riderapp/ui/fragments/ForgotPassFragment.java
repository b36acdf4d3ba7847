/*
 * Runs the forgot-password screen: the rider enters an ID, taps send, and a reset request is made.
 * The fragment registers on the default EventBus in onAttach and unregisters in onDestroy. Each
 * tap starts a forgotPassAction task, which shows a loader, checks connectivity off the main
 * thread, and then either sends the request tagged "RESET_PASS" or reports no internet. The two
 * @Subscribe handlers react only to events carrying that tag. They remove the loader and show a
 * snackbar, and a success result also closes the screen.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.LoginActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Response;

public class ForgotPassFragment extends RiderFragment {

    @BindView(R.id.prl_forgot_pass_main_holder)
    PercentRelativeLayout mainRelative;
    @BindView(R.id.ll_forgot_pass_input_holder)
    LinearLayout linearInputHolder;
    @BindView(R.id.et_forgot_pass_rider_id)
    EditText etRiderId;
    @BindView(R.id.bt_forgot_pass_send)
    Button btSend;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;

    private Unbinder unbinder;
    /**
     * Set only when the host is a RiderActivity, so it stays null under any other host. The loader
     * is removed through this reference.
     */
    private RiderActivity activity;

    public ForgotPassFragment() {
    }

    public static ForgotPassFragment newInstance() {

        return new ForgotPassFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself. On an inflation failure the method returns null, and no UI is
            // shown.
            return inflater.inflate(R.layout.fragment_forgot_pass, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            // Pairs with the register call in onAttach, so the bus holds no reference to this
            // fragment after it is destroyed.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            // Registering here means the handlers receive every posted Retrofit event from any
            // screen, which is why each handler first filters on the tag.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Binding must come before the next two calls, because both read bound fields. The
            // unbinder is kept so that onDestroyView can release the views.
            unbinder = ButterKnife.bind(this, view);
            initializeToolbar();
            measureSendButton();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void initializeToolbar() {
        try {
            // The label and back views are found inside the bound toolbar rather than through
            // ButterKnife.
            TextView tvToolbarLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);

            LinearLayout ivToolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);

            tvToolbarLabel.setText(getString(R.string.label_reset_pass));

            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar back arrow uses the same close path as the system back key.
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void measureSendButton() {
        try {
            // A spec of 0 is MeasureSpec.UNSPECIFIED, so each view reports its natural size. The
            // button then takes the input holder's width and height so the two line up.
            linearInputHolder.measure(0, 0);
            etRiderId.measure(0, 0);

            btSend.setWidth(linearInputHolder.getMeasuredWidth());
            btSend.setHeight(linearInputHolder.getMeasuredHeight());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Null when binding in onViewCreated threw, so unbinding is skipped.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.bt_forgot_pass_send)
    public void forgotPassSendClicked() {
        try {
            // The text is not trimmed, so an ID of "   " passes this check and is sent as-is. Only
            // a truly empty field shows the snackbar.
            if (etRiderId.getText() != null && !etRiderId.getText().toString().equals("")) {
                // A new task is created on every tap, because an AsyncTask instance can execute
                // only once.
                new forgotPassAction().execute();
            } else {
                RiderUtils.showSnackbar(mainRelative, getResources().getString(R.string.forgot_pass_empty_rider_id), Snackbar.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // This runs after validation whatever its outcome, so the analytics event is logged even
        // for empty-input taps.
        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("forgot_pswd_send", "forgot password send");
            ((RiderActivity) getLifecycleActivity()).eventLog("forgot_pswd_send", bundle);
        }
    }

    /**
     * handle back press
     */
    @Override
    public String onBackPressed() {
        // Returns this screen's tag when it closes itself, or "" when it is not visible. The host
        // must be a LoginActivity for the cast below to succeed.
        String TAG;
        if (isVisible()) {
            removeSelf((RiderActivity) getLifecycleActivity(), this);
            ((LoginActivity) getLifecycleActivity()).hideFrameContainer();
            TAG = getString(R.string.fragment_forgot_pass_tag);
            return TAG;
        }
        return "";
    }


    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            Response response = retrofitSuccessEvent.getResponse();
            String TAG = retrofitSuccessEvent.getTag();

            // The match is case-insensitive, so events for other requests return here without
            // touching this screen.
            if (!TAG.equalsIgnoreCase("RESET_PASS")) {
                return;
            }

            // When the screen is hidden or detached, the handler returns before removing the
            // loader.
            if (getLifecycleActivity() == null || !isVisible()) {
                return;
            }

            RiderUtils.removeLoader(activity);
            switch (TAG) {
                case "RESET_PASS":
                    ResponseStatus responseStatus = (ResponseStatus) response.body();
                    // Any casing of "OK" counts as success. A null status, or any other value,
                    // shows the error message instead.
                    if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OK")) {
                        RiderUtils.showSnackbar(mainRelative, getString(R.string.forgot_pass_req_sent), Snackbar.LENGTH_LONG);
                    } else {
                        RiderUtils.showSnackbar(mainRelative, getString(R.string.forgot_pass_req_error), Snackbar.LENGTH_LONG);
                    }

                    // The screen closes after either message. The catch path below does not close
                    // it.
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            // This is reached, for example, when the response body is null. The loader is still
            // removed and a generic error is shown.
            Log.d("hello", "Exception at forgot password");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(mainRelative, getString(R.string.forgot_pass_req_error), Snackbar.LENGTH_LONG);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.dtdc.riderapp.models.Error error = retrofitErrorEvent.getApiError();
            String TAG = retrofitErrorEvent.getTag();

            if (!TAG.equalsIgnoreCase("RESET_PASS")) {
                return;
            }

            if (getLifecycleActivity() == null || !isVisible()) {
                return;
            }

            RiderUtils.removeLoader(activity);
            switch (TAG) {
                case "RESET_PASS":
                    // A message is shown as received only if it is non-blank and does not mention
                    // the backend host text. For example, "   " or a message containing
                    // "api.backend.example" both fall back to the generic error.
                    if (error.getMessage() != null && !error.getMessage().trim().equals("") && !error.getMessage().contains("api.backend.example")) {
                        RiderUtils.showSnackbar(mainRelative, error.getMessage(), Snackbar.LENGTH_LONG);
                    } else {
                        RiderUtils.showSnackbar(mainRelative, getString(R.string.forgot_pass_req_error), Snackbar.LENGTH_LONG);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(mainRelative, getString(R.string.forgot_pass_req_error), Snackbar.LENGTH_LONG);
        }
    }


    /**
     * Three stages run in order: onPreExecute on the main thread shows the loader, doInBackground
     * checks the network, and onPostExecute on the main thread acts on the result. Every stage
     * returns early when the host activity is gone or finishing, or when the screen is hidden.
     */
    private class forgotPassAction extends AsyncTask<Void, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask makes the background
         * result visible to the main thread.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                // If this returns early, no loader is shown, but the later stages still run their
                // own checks.
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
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
        protected Void doInBackground(Void... voids) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    return null;
                }

                // Stays false on an early return or an exception, which leads onPostExecute to the
                // no-internet branch.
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
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    JSONObject jsonObject = new JSONObject();
                    // The request body is {"username": <entered text>}, with the text taken at
                    // send time rather than at tap time.
                    jsonObject.put("username", etRiderId.getText().toString());

                    // "RESET_PASS" is the tag that both @Subscribe handlers filter on. The headers
                    // come from the current activity.
                    RetrofitNetworkCalls.makeRetrofitCall(getLifecycleActivity(), RiderApplication.riderService.resetPass(HeaderGenerator.createHeaderMap(getLifecycleActivity()), jsonObject), "RESET_PASS", null, null);
                } else {
                    // No request is made on this branch, so the loader has to be removed here.
                    RiderUtils.removeLoader(activity);
                    RiderUtils.showSnackbar(mainRelative, getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports "Forgot Password" as the current screen for analytics. This relies on the host
        // being a RiderActivity.
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Forgot Password", "ForgotPassFragment");
        }
    }

}
