/*
 * Lets a rider confirm a delivery with an OTP and, when needed, ask the server to resend it.
 * onAttach stores the hosting RiderActivity, and onViewCreated takes the application's shared
 * BulkArray and its consignments. Both click handlers read the first consignment from that array,
 * so they assume those steps ran first. A correct OTP, or a consignment without extra details,
 * hands control to StateMachine and ScreenLoader to pick and show the next screen. Resending runs
 * a background AsyncTask that posts the first consignment's reference number and task id and
 * reports the outcome in a snackbar.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.annotation.SuppressLint;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.OtpPostModel;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class DeliveryOtpFragment extends RiderFragment {

    /**
     * Plain factory; the fragment takes no arguments and pulls all its data from the application
     * when its view is created.
     */
    public static DeliveryOtpFragment newInstance() {
        return new DeliveryOtpFragment();
    }

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.bt_proceed)
    Button btProceed;

    @BindView(R.id.btnOtpSkip)
    Button btnOtpSkip;

    @BindView(R.id.til_otp_input_holder)
    TextInputLayout tilOtpHolder;

    @BindView(R.id.et_otp_code)
    EditText etOtpCdoe;


    @BindView(R.id.ll_resend_otp)
    LinearLayout llResendOtp;



    /**
     * Set only in onAttach when the context is a RiderActivity; it stays null otherwise, and later
     * uses then throw.
     */
    private RiderActivity activity;

    private RiderApplication application;

    /**
     * Shared BulkArray taken from the application; its first consignment supplies the expected OTP
     * and the resend request data.
     */
    private BulkArray fragmentBulkArray;

    /**
     * Consignment list cached from the bulk array; the handlers below read the array directly
     * instead.
     */
    private ArrayList<Consignment> taskListDatas;

    /**
     * Kept so onDestroyView can release the bindings; null if binding threw.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_otp, container, false);
        // A binding failure is reported as non-fatal instead of crashing the inflate.
        try {
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Depends on onAttach having set activity. If it did not, the NullPointerException is
        // caught and reported, and the bulk array stays null.
        super.onViewCreated(view, savedInstanceState);
        try {
            if (application == null) {
                application = (RiderApplication) activity.getApplication();
            }
            initToolbar();
            // initToolbar catches its own exceptions, so a toolbar failure does not stop this data
            // load.
            fragmentBulkArray = application.getBulkArray();
            taskListDatas = fragmentBulkArray.getConsignments();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
    @SuppressLint("ResourceAsColor")
    @OnClick(R.id.bt_proceed)
    public void onClick(View v) {
        // Three cases. Empty input shows an inline error and goes nowhere. If the first
        // consignment carries extra details, the typed text must equal its OTP exactly, so "1234"
        // matches "1234" but " 1234" does not. With no extra details the OTP is not checked and
        // the flow moves on.
        if(etOtpCdoe.getText().toString().equals("")){
            tilOtpHolder.setError(getString(R.string.enter_otp));
            tilOtpHolder.setErrorTextAppearance(R.style.Error);
            tilOtpHolder.setErrorEnabled(true);
        }
        else if (fragmentBulkArray.getConsignments().get(0).getExtra_details() != null) {
            if (etOtpCdoe.getText().toString().equals(fragmentBulkArray.getConsignments().get(0).getExtra_details().getOtp())) {
                loadNextScreen();
            } else {
                RiderUtils.showSnackbar(btProceed, getString(R.string.otp_validation_error), Snackbar.LENGTH_SHORT);
            }
        } else {
            loadNextScreen();
        }
    }

    /**
     * Computes the COD flag over all consignments in the batch. It then asks the state machine
     * which screen follows the OTP step for a DELIVERED status, using the activity's recorded
     * delivery process values.
     */
    private void loadNextScreen() {
        boolean codPresent = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());
        Screens screens = StateMachine.nextScreenToLoad(Screens.DELIVERY_OTP_SCREEN,
                Status.DELIVERED, activity.mDeliveryProcessValues, codPresent,null
        );
        ScreenLoader.loadNextScreen(activity, screens);
    }

    private void initToolbar() {
        try {
            // Both views are looked up inside the toolbar; a missing one throws and is only
            // reported, leaving the default label.
            TextView tvToolLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout backLayout = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            tvToolLabel.setText(getString(R.string.otp_on_delivery));
            backLayout.setOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns the delivered-task fragment tag when this fragment was visible and removed itself,
     * or an empty string when it was not visible and nothing changed. The keyboard is hidden
     * before removal, while the input view still exists.
     */
    @Override
    public String onBackPressed() {
        String fragmentTag = "";
        if (isVisible()) {
            RiderUtils.hideSoftKeyboard(activity, etOtpCdoe);
            removeSelf((RiderActivity) getLifecycleActivity(), this);
            fragmentTag = getString(R.string.fragment_task_delivered_tag);
        }
        return fragmentTag;
    }

    /**
     * Bound to the resend row. A new task instance is created each time because an AsyncTask can
     * execute only once.
     */
    @OnClick(R.id.ll_resend_otp)
    public void onClick() {
        Log.d("resend otp","called");
        new resendOtpOnDelivery().execute();
    }


    /**
     * Clears the empty-OTP error as soon as the rider edits the field.
     */
    @OnTextChanged(R.id.et_otp_code)
    public void onTextChanged() {
        tilOtpHolder.setError(null);
        tilOtpHolder.setErrorEnabled(false);
    }

    @Override
    public void onDestroyView() {
        // Covers the case where binding failed in onCreateView and no unbinder was kept.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Runs the resend request off the main thread: a progress dialog in onPreExecute, a
     * synchronous Retrofit call in doInBackground, and the result shown in onPostExecute.
     */
    private class resendOtpOnDelivery extends AsyncTask<Void, Void, Response<ResponseStatus>> {

        /**
         * Only ever set to true, when a network connection is seen at request time.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                // Skips the progress dialog when the fragment is detached, finishing or hidden;
                // onPostExecute still tries to remove it.
                if ((getLifecycleActivity() == null) || (getLifecycleActivity().isFinishing()) || (!isVisible())) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showSimpleProgressDialog(activity);
            } catch (Exception e) {
                RiderUtils.removeSimpleProgressDialog();
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Response<ResponseStatus> doInBackground(Void... params) {
            Response<ResponseStatus> response = null;
            try {
                // A null result here, when offline, or on any exception all lead onPostExecute to
                // show the no-internet message.
                if ((getLifecycleActivity() == null) || (getLifecycleActivity().isFinishing()) || (!isVisible())) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(getLifecycleActivity())) {
                    isOnline = true;
                }
                OtpPostModel otpPostModel = new OtpPostModel();
                if (isOnline) {
                    otpPostModel.setReference_number(fragmentBulkArray.getConsignments().get(0).getReference_number());
                    otpPostModel.setTask_id(fragmentBulkArray.getConsignments().get(0).getTask_id());
                    Call<ResponseStatus> call = RiderApplication.riderService.resendOtp(HeaderGenerator.createHeaderMap(activity),
                            otpPostModel);
                    // execute blocks this background thread until the server answers or the call
                    // fails.
                    response = call.execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<ResponseStatus> response) {
            try {
                // The dialog is removed on every path, including when the fragment is gone, so it
                // does not outlive the screen.
                if ((getLifecycleActivity() == null) || (getLifecycleActivity().isFinishing()) || (!isVisible())) {
                    RiderUtils.removeSimpleProgressDialog();
                    return;
                }
                super.onPostExecute(response);
                RiderUtils.removeSimpleProgressDialog();
                if (response != null && response.isSuccessful() && response.body() != null) {
                    RiderUtils.showSnackbar(btProceed, getString(R.string.resend_otp_success_msg),Snackbar.LENGTH_SHORT);
                } else {
                    // Error bodies are expected as JSON with an "error" entry whose text is itself
                    // JSON holding "message". For example, {"error":{"message":"Invalid task"}}
                    // shows "Invalid task". A body that does not fit only prints the JSONException
                    // and shows nothing.
                    if (response != null && !response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            JSONObject innerObject = new JSONObject(jsonObject.getString("error"));
                            String message = innerObject.getString("message");
                            RiderUtils.showSnackbar(btProceed, message, Snackbar.LENGTH_SHORT);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Reached when there is no response, or when a successful response has an
                        // empty body. A missing response covers being offline, a fragment detached
                        // at request time, or a failed call.
                        RiderUtils.showSnackbar(btProceed, getString(R.string.no_internet),Snackbar.LENGTH_SHORT);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
