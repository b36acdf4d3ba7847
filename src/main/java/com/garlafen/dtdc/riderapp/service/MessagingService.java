/*
 * Handles incoming FCM messages. For a data message it parses the JSON string under "payload" into
 * an FCMPayLoadRequest and tags it with MESSAGE_TYPE and MAX_VERSION. Depending on the type it may
 * show a notification or upload app state, and then it posts the request on the EventBus.
 * Notification payloads are only logged. Each notification opens MainLandingActivity with extras
 * naming the action and a reference or URL.
 */
package com.garlafen.dtdc.riderapp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.FCMPayLoadRequest;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.utils.AppStateUtils;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagingService extends FirebaseMessagingService {

    /**
     * Set at the start of updateTaskDetailEvent; showNotif depends on that order.
     */
    private NotificationManager mNotificationManager;
    /**
     * Used both by the builders and by the channel created in showNotif. On API 26 and up a
     * notification posted to a channel that doesn't exist is not shown, so the two must agree.
     */
    public static final String CHANNEL_ID = "random";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("Firebase", "From: " + remoteMessage.getFrom());
        // Only data messages reach the handler; a missing MESSAGE_TYPE or MAX_VERSION key is
        // passed on as null.
        if (remoteMessage.getData().size() > 0) {
            Log.d("Firebase", "Message data payload: " + remoteMessage.getData());
            updateTaskDetailEvent(remoteMessage.getData(), remoteMessage.getData().get("MESSAGE_TYPE"),remoteMessage.getData().get("MAX_VERSION"));
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("Firebase", "Message Notification Body: " + remoteMessage.getNotification().getBody());

        }

    }

    private void updateTaskDetailEvent(Map<String, String> payload, String MESSAGE_TYPE,String MAX_VERSION) {
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // Malformed JSON throws JSONException, which is caught below; the message is then
            // dropped and no event is posted.
            JSONObject jsnobject = new JSONObject(payload.get("payload"));
            FCMPayLoadRequest fcmPayLoadRequest = RiderUtils.convertFCMRequestFromJSONObject(jsnobject);
            // Set before wayToNotifications so the posted event carries the type.
            fcmPayLoadRequest.setMESSAGE_TYPE(MESSAGE_TYPE);
            Log.d("FCM Update service",String.valueOf(MESSAGE_TYPE));
            Log.d("FCM Update service ",payload.get("payload"));
            if(MESSAGE_TYPE!=null)
                wayToNotifications(MESSAGE_TYPE,fcmPayLoadRequest.getReference_number(),fcmPayLoadRequest.getId(),fcmPayLoadRequest.getUpload_url(),fcmPayLoadRequest);

            // MAX_VERSION arrives as a string and must hold a decimal integer for Integer.valueOf.
            if(MAX_VERSION != null){
                fcmPayLoadRequest.setMAX_VERSION(Integer.valueOf(MAX_VERSION));
            }
            // Posted for every payload that parses, whatever the message type.
            EventBus.getDefault().post(fcmPayLoadRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only fills in the builder; auto-cancel removes the notification when it is tapped.
     */
    private void createNotif(String header, String body, NotificationCompat.Builder builder) {
        builder.setContentTitle(header)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_DEFAULT);

    }

    private void showNotif(NotificationCompat.Builder builder, int notificationID) {
        // Creating a channel whose id already exists does not change its importance, so repeating
        // this for each message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // IMPORTANCE_HIGH applies on API 26 and up; older versions use the builder's
            // PRIORITY_DEFAULT.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        mNotificationManager.notify(notificationID,builder.build());
    }

    private void wayToNotifications(String messageType,String referenceNumber,String taskId,String uploadUrl,FCMPayLoadRequest fcmPayLoadRequest) {
        Intent intentPendingIntent = new Intent(this, MainLandingActivity.class);
        // If MainLandingActivity is already on top, it gets this intent through onNewIntent
        // instead of a new instance.
        intentPendingIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,CHANNEL_ID);

        // A type matching no case gets no notification, but the event is still posted afterwards.
        switch (messageType){
            case "DELIVERY_TASK_DETAILS_UPDATE":
                intentPendingIntent.putExtra("actionNotification","ADD_DELIVERY_TASK");
                intentPendingIntent.putExtra("Firebase",referenceNumber);
                createNotif("Delivery Task Details Updated", "Check for a delivery task update", builder);
                // The request code and the notification id are separate random values from 0 to
                // 9999. Distinct codes keep each notification's extras apart. If a code repeats,
                // FLAG_UPDATE_CURRENT overwrites the earlier intent's extras, and a repeated id
                // replaces the earlier notification.
                builder.setContentIntent(PendingIntent.getActivity(this, new Random().nextInt(10000), intentPendingIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                showNotif(builder, new Random().nextInt(10000));
                break;
            case "ON_DEMAND_RIDER_STATE":
                intentPendingIntent.putExtra("actionNotification","ON_DEMAND_RIDER_STATE");
                intentPendingIntent.putExtra("Firebase",uploadUrl);
                createNotif("On demand Rider state", " App state sent to server", builder);
                builder.setContentIntent(PendingIntent.getActivity(this, new Random().nextInt(10000), intentPendingIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                // This type shows no notification; what the branch does is send the app state to
                // uploadUrl from the payload.
                AppStateUtils.sendAppStateToGivenS3Link(uploadUrl, getApplicationContext());
                break;
            case "ADD_OPEN_PRS_TASK":
                // A notification is shown only when the message is non-empty. The message becomes
                // its body, and the reference number goes under TASK_LIST instead of Firebase.
                if(fcmPayLoadRequest.getMessage()!=null && fcmPayLoadRequest.getMessage().isEmpty()==false) {
                    intentPendingIntent.putExtra("actionNotification", "ADD_OPEN_PRS_TASK");
                    intentPendingIntent.putExtra("TASK_LIST", referenceNumber);
                    createNotif("PRS Task Added", fcmPayLoadRequest.getMessage(), builder);
                    builder.setContentIntent(PendingIntent.getActivity(this, new Random().nextInt(10000), intentPendingIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                    showNotif(builder, new Random().nextInt(10000));
                }
                break;
            case "ADD_PRE_ASSIGNED_PRS_TASK":
                // Same rule as the open PRS case; only the action extra differs.
                if(fcmPayLoadRequest.getMessage()!=null && fcmPayLoadRequest.getMessage().isEmpty()==false) {
                    intentPendingIntent.putExtra("actionNotification", "ADD_PRE_ASSIGNED_PRS_TASK");
                    intentPendingIntent.putExtra("TASK_LIST", referenceNumber);
                    createNotif("PRS Task Added", fcmPayLoadRequest.getMessage(), builder);
                    builder.setContentIntent(PendingIntent.getActivity(this, new Random().nextInt(10000), intentPendingIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                    showNotif(builder, new Random().nextInt(10000));
                }
                break;
        }
    }
}
