/*
 * When Firebase issues a new instance-ID token, reads it and posts it, wrapped in an
 * FCMTokenRequest, on the default EventBus. Sending it to the server is left to whichever
 * subscriber handles that event.
 */
package com.garlafen.dtdc.riderapp.service;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.garlafen.dtdc.riderapp.models.FCMTokenRequest;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import org.greenrobot.eventbus.EventBus;

public class FCMInstaceIDService extends FirebaseInstanceIdService{

    @Override
    public void onTokenRefresh() {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
Log.d("FCMInstaceIDService", "Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);


    }

    /***
     * Sending the FCM Token to server
     * @param refreshedToken
     */
    private void sendRegistrationToServer(String refreshedToken) {
         try {
             FCMTokenRequest fcmTokenRequest = new FCMTokenRequest();
             fcmTokenRequest.setFcm_token(refreshedToken);
             // Subscribers get the event on the thread their EventBus subscription mode chooses;
             // this method itself does no network work.
             EventBus.getDefault().post(fcmTokenRequest);
         }
         catch (Exception e){
             e.printStackTrace();
             FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
         }
    }
}
