package com.garlafen.dtdc.riderapp.sms_delivery;

import android.app.IntentService;
import android.content.Intent;

import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Sends the queued SMS payloads one at a time from a single background thread.
 */
public class SMSIntentService extends IntentService {

    public SMSIntentService() {
        this("sms-tag");
    }

    public SMSIntentService(String name) {
        super(name);
    }

    /**
     * The send loop runs on the intent worker thread, so intents are handled one at a time and the
     * service stays alive while it sends.
     */
    private final Thread smsThread = new Thread(new Runnable() {
        @Override
        public void run() {
            Set<String> smsSet = RiderUtils.getSharedPrefs(SMSIntentService.this).getStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, null);
            if (smsSet == null) return;

            List<String> smsList = new ArrayList<>(smsSet);

            SmsLib smsLib = new SmsLib(SMSIntentService.this);

            while ((smsList.size() > 0)) {
                smsLib.sendSms(smsList.get(0));
                // The queue is rewritten after each send so a kill mid-run resumes with the unsent
                // messages only.
                String sentSms = smsList.remove(0);
                /**
                 * Persist the remaining queue after each message is handed to the SMS manager
                 */
                removeFromQueue(sentSms);

                try {
                    // Spaces messages one minute apart; an interrupt only skips the wait.
                    Thread.sleep(60*1000); //waiting for 60 seconds
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    });

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!smsThread.isAlive())
            smsThread.run();
    }

    private void removeFromQueue(String sent) {
        Set<String> current = new HashSet<>(RiderUtils.getSharedPrefs(this).getStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, new HashSet<String>()));
        current.remove(sent);
        RiderUtils.getSharedPrefEditor(this).putStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, current).commit();
    }
}
