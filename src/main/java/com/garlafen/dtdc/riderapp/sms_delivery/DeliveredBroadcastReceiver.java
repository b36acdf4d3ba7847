/*
 * Logs the result of an SMS delivery report. SmsLib registers this receiver for its delivery
 * action. Only Activity.RESULT_OK from getResultCode() is logged as delivered, and any other code
 * is logged as an error.
 */
package com.garlafen.dtdc.riderapp.sms_delivery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DeliveredBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "DeliveredBroadcast";

    public DeliveredBroadcastReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Log.d(TAG, "SMS Delivered");
                break;
            default:
                Log.d(TAG, "Error Delivering SMS ");
                break;
        }
    }
}
