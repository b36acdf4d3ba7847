/*
 * A Robolectric test of SMS sync while offline. It sets the server's show_sms_sync and
 * sms_sync_number, grants SEND_SMS, and registers an ISms binder so that SmsManager can send.
 * After a cash delivery of CN1001, the active network is dropped and the pending-transactions
 * counter is tapped. The test runs the SMSIntentService that the tap started and reads the last
 * multipart SMS. The text must be "RDR " followed by the Base64 of the single string queued under
 * SMS_TO_BE_DELIVERED.
 */
package com.garlafen.dtdc.riderapp.sms_delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IInterface;
import android.telephony.SmsManager;
import android.util.Base64;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderSession;
import com.garlafen.dtdc.riderapp.ui.fragments.CashDelivery;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import stubserver.StubServer;

/**
 * Offline, with the server's show_sms_sync on, tapping the "not synced" counter sends the
 * pending delivery statuses by SMS to the sync number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class SmsSyncTest {

    /**
     * A new server is created in setUp for each test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Also drops the subscribers that CashDelivery holds, once the server has stopped.
        CashDelivery.forgetSubscribers();
    }

    /**
     * A phone has the telephony SMS service; Robolectric's device has none, so SmsManager would
     * throw "Sms is not supported". This one answers the preferred SMS subscription.
     */
    private static ShadowSmsManager phoneCanSendSms() throws Exception {
        // ISms is a hidden platform interface, so it is loaded by name and not imported.
        Class<?> iSms = Class.forName("com.android.internal.telephony.ISms");
        Binder binder = new Binder();
        // A dynamic proxy that answers every ISms call. getPreferredSmsSubscription returns 1 and
        // asBinder returns the shared Binder. Other methods return false if they return boolean, 0
        // if they return int, and null otherwise.
        Object service = Proxy.newProxyInstance(iSms.getClassLoader(), new Class<?>[]{iSms}, (proxy, method, args) ->
                method.getName().equals("getPreferredSmsSubscription") ? Integer.valueOf(1)
                        : method.getName().equals("asBinder") ? binder
                        : method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == int.class ? Integer.valueOf(0) : null);
        // Registered in Robolectric's service manager under "isms", so SmsManager finds this proxy
        // as its service.
        ShadowServiceManager.addBinderService("isms", iSms.asSubclass(IInterface.class), (IInterface) service);
        ShadowSmsManager smsManager = shadowOf(SmsManager.getDefault());
        // Clears any earlier multipart send, so the non-null poll later matches only the message
        // this test sends.
        smsManager.clearLastSentMultipartTextMessageParams();
        return smsManager;
    }

    @Test
    public void offlineCounterTapSendsThePendingDeliveryBySms() throws Exception {
        server.state().setAppSetting("show_sms_sync", new JsonPrimitive(true));
        // The SMS must go to this number; the destination address is checked against it at the
        // end.
        server.state().setAppSetting("sms_sync_number", new JsonPrimitive("9000012345"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        ShadowSmsManager smsManager = phoneCanSendSms();
        MainLandingActivity landing = CashDelivery.rider1OnDuty();
        RiderSession.runService(GPSTrackerService.class, RiderSession.find(RiderSession.startedServices(), GPSTrackerService.class));
        // Delivers CN1001 with amount 1500, which leaves a pending status to sync.
        CashDelivery.deliver(landing, "CN1001", "1500");
        // The result is not used, and none of the services started here are run.
        RiderSession.startedServices();

        // The network goes: Android drops the active network and broadcasts the change.
        ConnectivityManager cm = (ConnectivityManager) landing.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the broadcast that follows should leave NetworkReceiver
        // offline, which assertFalse checks.
        shadowOf(cm).setActiveNetworkInfo(null);
        landing.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.settle();
        assertFalse(NetworkReceiver.isConnected);
        // Shows the counter before it is tapped.
        landing.showPendingTransactions();
        landing.findViewById(R.id.tv_pending_transactions).performClick();
        AppHost.settle();

        assertEquals("SMS sync started", ShadowToast.getTextOfLatestToast());
        // Exactly one status is queued, and it must be the same string the SMS carries.
        Set<String> queued = RiderUtils.getSharedPrefs(landing).getStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, null);
        assertEquals(1, queued.size());
        Intent sms = RiderSession.find(RiderSession.startedServices(), SMSIntentService.class);
        assertNotNull("the SMS service was not started", sms);
        RiderSession.runService(SMSIntentService.class, sms);
        // Polled, because the service sends asynchronously.
        assertTrue(AppHost.await(() -> smsManager.getLastSentMultipartTextMessageParams() != null));
        ShadowSmsManager.TextMultipartParams sent = smsManager.getLastSentMultipartTextMessageParams();
        assertEquals("9000012345", sent.getDestinationAddress());
        // Joins the parts, because multipart sending may split a long text.
        String text = String.join("", sent.getParts());
        assertTrue(text, text.startsWith("RDR "));
        // Skips the 4 characters of "RDR " and Base64-decodes the rest as UTF-8.
        String payload = new String(Base64.decode(text.substring(4), Base64.DEFAULT), StandardCharsets.UTF_8);
        assertEquals(queued.iterator().next(), payload);
        assertTrue(payload, payload.contains("CN1001"));
    }
}
