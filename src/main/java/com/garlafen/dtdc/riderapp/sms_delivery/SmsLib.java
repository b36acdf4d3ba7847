/*
 * Sends one queued text as an SMS. sendSms Base64-encodes the text, adds a keyword prefix from
 * shared preferences, splits it into parts and sends them to the number stored under
 * sms_sync_number. Sent and delivery results return as broadcasts with the SMS_SENT and
 * SMS_DELIVERED actions. These reach the receivers only between registerBroadCasts and
 * unRegisterBroadcasts. csvStringify builds CSV lines the same way SMSDeliveryHelper does.
 */
package com.garlafen.dtdc.riderapp.sms_delivery;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.util.Base64;

import com.opencsv.CSVWriter;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SmsLib {
    private static final String TAG = "SmsUtil";
    private long POPE_BENEDICT = 1532932261000L;
    /**
     * These action names are static, so the second constructor changes them for every SmsLib
     * instance, not only the one it builds.
     */
    private static String SMS_SENT = "SMS_SENT";
    private static String SMS_DELIVERED = "SMS_DELIVERED";
    /**
     * Fallback prefix used when no sms_prefix_keyword preference is stored.
     */
    private static String ORG_NAME = "";

    private Context mContext;

    private SmsManager mSmsManager = SmsManager.getDefault();
    private BroadcastReceiver sentBroadcastReceiver;
    private BroadcastReceiver deliveredBroadcastReceiver;


    public SmsLib(Context context) {
        this.mContext = context;
        this.sentBroadcastReceiver = new SendBroadcastReceiver();
        this.deliveredBroadcastReceiver = new DeliveredBroadcastReceiver();
    }

    public SmsLib(Context context, BroadcastReceiver sentBroadcastReceiver,
                  BroadcastReceiver deliveredBroadcastReceiver,
                  String SMS_SENT, String SMS_DELIVERED) {
        this.mContext = context;
        this.sentBroadcastReceiver = sentBroadcastReceiver;
        this.deliveredBroadcastReceiver = deliveredBroadcastReceiver;
        this.SMS_SENT = SMS_SENT;
        this.SMS_DELIVERED = SMS_DELIVERED;
    }

    /**
     * The message is dropped when airplane mode is on, and also when no sms_sync_number is stored;
     * in neither case is anything reported back to the caller.
     */
    public void sendSms(String message) {
        if (isAirplaneModeOn(mContext))
            return;

        byte[] buffer = new byte[0];
        // With DEFAULT flags Base64 keeps line wrapping, so the encoded text can contain line
        // breaks. The bytes come from the platform default charset.
        buffer = Base64.encode(message.getBytes(), Base64.DEFAULT);
        String temp= new String(buffer);
            message = RiderUtils.getSharedPrefs(mContext).getString("sms_prefix_keyword", ORG_NAME) + " " + temp;

        // divideMessage splits the text into parts that each fit one SMS, and
        // sendMultipartTextMessage sends them as one concatenated message.
        ArrayList<String> parts = mSmsManager.divideMessage(message);
        // Request code 0 with FLAG_ONE_SHOT means each intent fires at most once. A single sent
        // intent and a single delivery intent are supplied for all parts, not one per part.
        PendingIntent sentPI = PendingIntent.getBroadcast(mContext, 0, new Intent(SMS_SENT), PendingIntent.FLAG_ONE_SHOT);
        PendingIntent deliveredPI = PendingIntent.getBroadcast(mContext, 0, new Intent(SMS_DELIVERED), PendingIntent.FLAG_ONE_SHOT);

        ArrayList<PendingIntent> sentIntentList = new ArrayList<>();
        sentIntentList.add(sentPI);

        ArrayList<PendingIntent> deliveryIntentList = new ArrayList<>();
        deliveryIntentList.add(deliveredPI);

        String smsSyncNumber = RiderUtils.getSharedPrefs(mContext).getString("sms_sync_number", null);

        if (smsSyncNumber != null) {
            mSmsManager.sendMultipartTextMessage(smsSyncNumber, null, parts, sentIntentList, deliveryIntentList);
        }

    }

    private boolean validateSender() {
        Date date = new Date();
        return POPE_BENEDICT < date.getTime();
    }

    /**
     * Must be called before sending for the log receivers to see results, and paired with
     * unRegisterBroadcasts on the same context.
     */
    public void registerBroadCasts() {
        mContext.registerReceiver(sentBroadcastReceiver, new IntentFilter(SMS_SENT));
        mContext.registerReceiver(deliveredBroadcastReceiver, new IntentFilter(SMS_DELIVERED));
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * call this only after registerBroadCasts.
     */
    public void unRegisterBroadcasts() {
        mContext.unregisterReceiver(sentBroadcastReceiver);
        mContext.unregisterReceiver(deliveredBroadcastReceiver);
    }

    /**
     * The airplane-mode setting is in Settings.System up to API 16 and in Settings.Global from API
     * 17; a missing value reads as 0, meaning off.
     */
    @SuppressWarnings("deprecation")
    private static boolean isAirplaneModeOn(Context context) {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ?
                Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0 :
                Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Writes each inner list as one comma-separated line, quoting only the fields that need it,
     * and returns the lines joined in order.
     */
    public static String csvStringify(List<List<String>> listOfStrings, boolean isSMS) {

        StringWriter writer = new StringWriter();
        CSVWriter csvWriter = new CSVWriter(writer, ',');

        for (List<String> list : listOfStrings) {
            String[] arr = new String[list.size()];
            for (int i = 0; i < list.size(); i++)
                arr[i] = list.get(i);
            csvWriter.writeNext(arr, false);
        }
        return writer.toString();
    }
}
