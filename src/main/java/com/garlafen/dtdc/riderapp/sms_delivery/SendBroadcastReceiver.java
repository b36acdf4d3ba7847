/*
 * Logs the result of handing an SMS to the radio. SmsLib registers this receiver for its sent
 * action. Only Activity.RESULT_OK from getResultCode() is logged as sent, and any other code is
 * logged as an error.
 */
package com.garlafen.dtdc.riderapp.sms_delivery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class SendBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "SendBroadcastReceiver";

    public SendBroadcastReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Log.d(TAG, "SMS Sent ");
                break;
            default:
                Log.d(TAG, "Error Sending SMS ");
                break;
        }
    }
}
