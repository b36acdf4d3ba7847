/*
 * Posts one ongoing "app running" notification that opens the splash screen when tapped, and
 * removes it again later. A single static id, taken from the clock when the class loads, is
 * shared: sendNotification posts under it and returns it, and cancelNotification cancels it. Each
 * method prints and reports any exception to Crashlytics instead of throwing it.
 */
package com.garlafen.dtdc.riderapp.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.SplashActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

public class NotificationUtils{

    /**
     * The cast keeps only the low 32 bits of the millisecond clock, so the value may be negative
     * or, rarely, zero. It stays fixed while the class is loaded and serves as both notification
     * id and PendingIntent request code.
     */
    private static int id = (int) System.currentTimeMillis();

    public static int sendNotification(Context context) {
        // Returned only when an exception was caught, so a result of 0 means nothing was posted.
        int notificationID=0;

        try {

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent intent = new Intent(context, SplashActivity.class);

            // The request code and intent are the same on every call, so later calls get the
            // pending intent that already exists.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, 0);

            Notification notification;
            Notification.Builder notificationBuilder = new Notification.Builder(context)
                    .setContentTitle(context.getString( R.string.app_name))
                    .setContentText(context.getString(R.string.notification_app_running_text))
                    .setSmallIcon(R.drawable.ic_app_notification)
                    .setOngoing(true)
                    .setContentIntent(pendingIntent);

            // API 16 added build(); older versions need the deprecated getNotification().
            if (Build.VERSION.SDK_INT >= 16)
                notification = notificationBuilder.build();
            else
                notification = notificationBuilder.getNotification();

            // Posting again under the same id replaces the earlier notification instead of adding
            // another.
            notificationManager.notify(id, notification);
            return id;
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return notificationID;
    }


    /**
     * This method is used for cancel notification
     */
    public static void cancelNotification(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The zero branch runs only if the truncated clock happened to be zero, and then every
            // notification shown by the app is cleared.
            if(id!=0) {
                notificationManager.cancel(id);
            }
            else{
                notificationManager.cancelAll();
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * This method is used for cancelling all notifications
     * @param context
     */
    public static void cancelAllNotifications(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

}
