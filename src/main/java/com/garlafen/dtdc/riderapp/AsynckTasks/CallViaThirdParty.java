/*
 * Requests a number-masked call for one consignment reference and then tells the rider how it
 * went. onPreExecute shows a shared progress dialog. doInBackground checks the connection and the
 * header map, builds a MakeBridgeCall body and runs the rider-service request synchronously.
 * onPostExecute removes the dialog and shows either a confirmation dialog or the server's error
 * message as a toast. A null result adds no message of its own in onPostExecute; it only removes
 * the dialog.
 */
package com.garlafen.dtdc.riderapp.AsynckTasks;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.MakeBridgeCall;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

public class CallViaThirdParty extends AsyncTask<Void, Void, Response<ResponseStatus>> {

    private final String TAG = "CallViaThirdPartyTag";
    private RiderActivity activity;
    private String consignmentReferenceNumber;

    public CallViaThirdParty(String consignmentReferenceNumber, RiderActivity activity) {
        this.consignmentReferenceNumber = consignmentReferenceNumber;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // The dialog is only attached to an activity that is still alive, and any failure is
            // reported as non-fatal so the task still runs.
            if (null != activity && !activity.isFinishing()) {
                RiderUtils.showSimpleProgressDialog(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    @Override
    protected Response<ResponseStatus> doInBackground(Void... args) {
        try {

            // Without a connection no request is attempted: the rider gets the no-internet toast
            // and the result is null.
            if (RiderUtils.isNetworkConnected(activity)) {
                Map<String, String> hashMap = HeaderGenerator.createHeaderMap(activity);
                // A null header map also skips the request and yields null.
                if (null != hashMap) {

                    MakeBridgeCall makeBridgeCall = new MakeBridgeCall();
                    makeBridgeCall.setReference_number(consignmentReferenceNumber);

                    Log.d(TAG, "Consignment reference number " + makeBridgeCall.getReference_number());
                    Log.d(TAG, "Rider id " + RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_RIDER_ID", ""));

                    // execute() blocks this background thread and returns a Response for any HTTP
                    // status, while I/O failures throw and end in the catch below with null.
                    return RiderApplication.riderService.postDetailsForNumberMasking(hashMap, makeBridgeCall).execute();

                } else
                    return null;
            } else
                ContextExtentionsKt.showToast(activity, R.string.no_internet);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Response<ResponseStatus> response) {
        try {
            // The dialog is removed first, so it goes away on every path, including a null
            // response.
            RiderUtils.removeSimpleProgressDialog();
            if (response != null) {
                if (response.isSuccessful()) {
                    // A success response only needs acknowledging, so the dialog's button just
                    // dismisses it.
                    RiderUtils.showFixedDialog(activity, activity.getResources().getString(R.string.call_text), activity.getResources().getString(R.string.shortly_get_call_message), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, false);

                } else {
                    try {
                        // The error body is expected to hold an "error" field whose string form is
                        // itself JSON with a "message", e.g. {"error":{"message":"Invalid
                        // number"}} gives the toast "Invalid number". Any parse failure is only
                        // printed, so the rider then sees no message.
                        JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                        JSONObject jsonObjectErrorMessage = new JSONObject(jsonObjectError.getString("error"));
                        ContextExtentionsKt.showToast(activity, jsonObjectErrorMessage.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
