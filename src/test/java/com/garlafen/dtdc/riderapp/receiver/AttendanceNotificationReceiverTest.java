/*
 * Checks the attendance reminder end to end: the login stored by the session leaves notification
 * slots in shared preferences, the landing screen schedules an alarm at the next slot hour, and
 * the alarm's broadcast, delivered by hand, posts a notification and opens the attendance dialog
 * on the landing screen. A stub server runs for each test and is stopped after the session is
 * reset.
 */
package com.garlafen.dtdc.riderapp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderSession;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import stubserver.StubServer;

/**
 * The attendance reminder the landing screen schedules from the login's notification slots.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceNotificationReceiverTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        RiderSession.reset();
        server.stop();
    }

    @Test
    public void reminderAlarmFiresNotificationAndAttendanceDialog() throws Exception {
        MainLandingActivity landing = RiderSession.landing();
        Context app = RuntimeEnvironment.getApplication();
        // The slots are whole hours separated by a space, here 9 and 14.
        assertEquals("9 14", RiderUtils.getSharedPrefs(app).getString("NOTIF_SLOTS", ""));

        AlarmManager alarms = (AlarmManager) landing.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull(alarm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The alarm goes to the next slot after now: at 10:30 the hour is 14, at 8:00 it is 9, and
        // at 15:00 it is 9 again, which the future check below shows must be the next day.
        assertEquals(hour >= 9 && hour < 14 ? 14 : 9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());

        // Android delivers the alarm's broadcast to the receiver the manifest declares.
        android.content.Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // Robolectric does not deliver the alarm, so the receiver the intent names is built
        // through its no-argument constructor and called as Android would.
        Class.forName(fired.getComponent().getClassName()).asSubclass(android.content.BroadcastReceiver.class)
                .getDeclaredConstructor().newInstance().onReceive(app, fired);
        // The receiver's posted work must run before the notification and the dialog can be seen.
        AppHost.settle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(Const.ATTENDANCE_NOTIFICATION_ID));
        // The dialog is found by the tag it is shown with; null means it never opened.
        DialogFragment dialog = (DialogFragment) landing.getSupportFragmentManager().findFragmentByTag("AttendanceRuleDialog");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(RiderSession.texts(dialog.getDialog().getWindow().getDecorView()).contains("Please go on duty"));
    }
}
