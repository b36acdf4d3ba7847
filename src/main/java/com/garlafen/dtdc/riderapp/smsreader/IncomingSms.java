package com.garlafen.dtdc.riderapp.smsreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import com.garlafen.dtdc.riderapp.listeners.SmsListener;

/**
 * @description This <code>BroadcastReceiver</code> listens for incoming SMS and forwards
 * the body of each message to the bound listener.
 */
public class IncomingSms extends BroadcastReceiver {

    /**
     * Static so that the receiver instance the system creates for each broadcast still reaches the
     * listener bound elsewhere. It must be bound before an SMS arrives.
     */
    private static SmsListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Retrieves a map of extended data from the intent.
        Bundle bundle = intent.getExtras();
        SmsMessage msgs;
        if (bundle != null)
            try {
                // The "pdus" extra holds one raw PDU per message part. A multi-part SMS therefore
                // reaches the listener once per part, each time with only that part's body.
                Object[] pdus = (Object[]) bundle.get("pdus");
                //noinspection ConstantConditions
                for (int i = 0; i < pdus.length; i++) {
                    msgs = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    String senderNum = msgs.getDisplayOriginatingAddress();
                    String message = msgs.getDisplayMessageBody();

                    // To pass any activity when received message
                    mListener.messageReceived(message);

                    Log.i("SmsReceiver", "senderNum: " + senderNum);
                }
            } catch (Exception e) {
                // Any exception stops the loop, so later parts are not forwarded; it is only
                // logged.
                Log.e("SmsReceiver", "Exception smsReceiver" + e);

            }
    }

    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }
}
