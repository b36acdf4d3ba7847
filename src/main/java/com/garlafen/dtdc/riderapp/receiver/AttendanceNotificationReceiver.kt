/*
 * On each broadcast, posts an attendance reminder notification that opens the main landing screen
 * when tapped. It then sets a SHOW_ALERT flag in shared preferences and posts an AttendanceEvent
 * on the default EventBus. The flag persists after the broadcast, while the non-sticky event
 * reaches only subscribers registered at that moment.
 */
package com.garlafen.dtdc.riderapp.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.events.AttendanceEvent
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.utils.Const
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import org.greenrobot.eventbus.EventBus

class AttendanceNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {

        val builder = NotificationCompat.Builder(
            context, context.getString(R.string.notification_channel_id)
        )
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(context.getString(R.string.attendance_notification_title))
            .setContentText(context.getString(R.string.attendance_notification_text))
            .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(context)
        val notificationIntent = Intent(context, MainLandingActivity::class.java)
        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent for this activity
        // intent instead of creating a new one on every broadcast.
        val pendingIntent = PendingIntent.getActivity(
            context,
            6,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(pendingIntent)

        // The fixed id replaces any earlier attendance notification rather than adding another.
        notificationManager.notify(Const.ATTENDANCE_NOTIFICATION_ID, builder.build())
        // apply() writes to disk asynchronously, so the flag may be persisted after the event
        // below is delivered, though in-memory reads already see it.
        RiderUtils.getSharedPrefEditor(context).putBoolean("SHOW_ALERT", true).apply()
        EventBus.getDefault().post(AttendanceEvent())
    }
}
