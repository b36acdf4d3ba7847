/*
 * Builds and posts task notifications that open MainLandingActivity when tapped.
 * showNotifOnTaskValidation picks a title and text from the action string and puts the action and
 * task id into the launch intent. createNotif then fills in the common builder settings, and
 * showNotif registers the channel before posting. Each notification id and each pending intent
 * request code is a fresh random number from 0 to 9999, so earlier notifications are kept rather
 * than replaced unless two random values happen to match.
 */
package com.garlafen.dtdc.riderapp.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;

import java.util.Random;

public class NotificationHelper {

    /**
     * The same id is used when building notifications and when registering the channel in
     * showNotif. On Android 8.0 and later a notification only appears if these two match.
     */
    public static final String CHANNEL_ID = "random";

    /**
     * Sets only the title, text, icon, auto-cancel and priority. The caller still has to attach a
     * content intent and post the notification.
     */
    public static void createNotif(String title, String content, NotificationCompat.Builder notif) {
        notif.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
    }

    public static void showNotif(NotificationCompat.Builder notif, int notifID, NotificationManager manager) {
        // Notification channels exist only from API 26. Registering an id that already exists does
        // not add a second channel, so repeating this before every post still leaves one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
            manager.createNotificationChannel(channel);
        }
        manager.notify(notifID, notif.build());
    }

    public static void showNotifOnTaskValidation(final String action, String taskId, Context context){
        NotificationManager manager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        Intent mIntent = new Intent(context, MainLandingActivity.class);
        // If MainLandingActivity is already on top, the tap delivers this intent to that instance
        // instead of stacking a new one.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

        // An action that matches none of the cases builds nothing and posts no notification.
        switch (action){
            case "ADD_ADM_TASK":
                mIntent.putExtra("actionNotification", action);
                mIntent.putExtra("TASK_LIST", taskId);
                NotificationHelper.createNotif("ADM Task Assigned", "Check for a new adm request", mBuilder);
                // The random request code keeps this PendingIntent apart from earlier ones.
                // Because of that, FLAG_UPDATE_CURRENT does not overwrite the extras of a
                // notification that is still showing, unless the random values collide.
                mBuilder.setContentIntent(PendingIntent.getActivity(context, new Random().nextInt(10000), mIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                NotificationHelper.showNotif(mBuilder, new Random().nextInt(10000), manager);
                break;
            case "REMOVE_ADM_TASK":
                mIntent.putExtra("actionNotification", action);
                mIntent.putExtra("TASK_LIST", taskId);
                NotificationHelper.createNotif("ADM Task Cancelled", "Check your adm task list", mBuilder);
                mBuilder.setContentIntent(PendingIntent.getActivity(context, new Random().nextInt(10000), mIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                NotificationHelper.showNotif(mBuilder, new Random().nextInt(10000), manager);
                break;
            case "ADD_DELIVERY_TASK":
                mIntent.putExtra("actionNotification", action);
                mIntent.putExtra("TASK_LIST", taskId);
                NotificationHelper.createNotif("Delivery Task Assigned", "Check for a new delivery request", mBuilder);
                mBuilder.setContentIntent(PendingIntent.getActivity(context, new Random().nextInt(10000), mIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                NotificationHelper.showNotif(mBuilder, new Random().nextInt(10000), manager);
                break;
            case "ADD_PICKUP_TASK":
                mIntent.putExtra("actionNotification", action);
                mIntent.putExtra("TASK_LIST", taskId);
                NotificationHelper.createNotif("Pickup Assigned", "Check for a new pickup request", mBuilder);
                mBuilder.setContentIntent(PendingIntent.getActivity(context, new Random().nextInt(10000), mIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                NotificationHelper.showNotif(mBuilder, new Random().nextInt(10000), manager);
                break;
        }
    }

}
