/*
 * Tests the WorkManager upload workers that login schedules. RiderSession.onDutyLanding logs in
 * and queues the periodic work. networkValidated() then reports a validated Wi-Fi network to every
 * registered callback, which meets the workers' network constraint and lets them run. Each test
 * then waits for the server's records and for the matching local transaction rows to disappear.
 * tearDown resets the session before stopping the server.
 */
package com.garlafen.dtdc.riderapp.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderSession;
import com.garlafen.dtdc.riderapp.ui.fragments.InputKilometersFragmentTest;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The four periodic upload workers a login schedules, and the km worker, run by WorkManager once
 * the device's network is validated, sending a reading the rider queued.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadWorkersTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() throws Exception {
        RiderSession.reset();
        server.stop();
    }

    private static void networkValidated() {
        // Capabilities for a Wi-Fi network that has internet and is validated, set on the
        // currently active network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(network, caps);
        // The callback list is copied first, so a callback that registers or unregisters while
        // being notified does not disturb the loop.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            callback.onCapabilitiesChanged(network, caps);
        }
    }

    @Test
    public void loginSchedulesTheFourWorkersAndTheKmWorkerSendsAQueuedReading() throws Exception {
        MainLandingActivity landing = RiderSession.onDutyLanding();
        Set<String> workers = new HashSet<>();
        for (WorkInfo info : WorkManager.getInstance(landing).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()) {
            // Every enqueued work repeats every 15 minutes, which is 900000 ms and WorkManager's
            // shortest periodic interval.
            assertEquals(TimeUnit.MINUTES.toMillis(15), info.getPeriodicityInfo().getRepeatIntervalMillis());
            // Work tags are gathered into a set, so duplicates collapse.
            workers.addAll(info.getTags());
        }
        // Exactly these four class names and no others: an extra or missing worker fails the
        // equality.
        assertEquals(new HashSet<>(Arrays.asList(DirectBookingWorker.class.getName(), UploadPODWorker.class.getName(),
                PickupWorker.class.getName(), KMUploadWorker.class.getName())), workers);

        // A reading queued while the upload service does not run is left to the km worker.
        InputKilometersFragmentTest.recordStartReading(landing, "34567");
        // Exactly one km_reading row is still queued after the started services ran.
        RiderSession.startedServices();
        assertEquals(1, RiderSession.column("transactions where transaction_type = 'km_reading'", "id").size());
        // The device's network passes Android's internet check: Android tells the callbacks it
        // is validated, which meets the workers' network constraint.
        networkValidated();
        // Waits for both effects together: one reading on the server and no km_reading row left
        // locally.
        assertTrue(AppHost.await(() -> server.state().list("records.km_readings").size() == 1
                && RiderSession.column("transactions where transaction_type = 'km_reading'", "id").isEmpty()));
        assertEquals("34567", server.state().list("records.km_readings").get(0).getAsJsonObject().get("reading").getAsString());
    }

    @Test
    public void pickupWorkerSendsAFailedPickupWhileAnotherTasksAcceptanceCannotBeRead() throws Exception {
        MainLandingActivity landing = RiderSession.onDutyLanding();
        RiderSession.startedServices();
        // Rider id and token come from shared preferences, defaulting to empty strings, and are
        // stamped on both transactions.
        String riderId = RiderUtils.getSharedPrefs(landing).getString("USER_LOGIN_RIDER_ID", "");
        String token = RiderUtils.getSharedPrefs(landing).getString("ACCESS_TOKEN", "");
        // The rider failed PT1 ("Shop closed"), stored as the landing screen stores it.
        PickupTask task = new PickupTask();
        // The failed pickup's metadata is a BulkPickupArray turned into a JSON object, holding PT1
        // with reason PFR2.
        task.setId("PT1");
        task.setStatus("failed");
        task.setTransaction_id("TXPT1");
        task.setFailureReason("Shop closed");
        task.setFailureReasonId("PFR2");
        BulkPickupArray bulk = new BulkPickupArray();
        bulk.setStatus("failed");
        bulk.setPickupTaskList(Collections.singletonList(task));
        Transaction failed = new Transaction();
        failed.setReferenceNumber("PT1");
        failed.setBulkId("BULK1");
        failed.setTransactionId("TXPT1");
        failed.setTransactionType("Failed");
        failed.setMetaData(new Gson().toJsonTree(bulk).getAsJsonObject());
        failed.setWorkerId(riderId);
        failed.setAccessToken(token);
        failed.setOrgId("ORG1");
        RiderApplication.getDbHelper().insertTransaction(failed);
        // An acceptance of another task is queued with metadata that cannot be read as a task.
        Transaction acceptance = new Transaction();
        acceptance.setReferenceNumber("PT2");
        // "consignments" is a plain string here.
        acceptance.setMetaData(new Gson().fromJson("{\"id\": \"PT2\", \"consignments\": \"CN5003\"}", com.google.gson.JsonObject.class));
        acceptance.setTransactionId("TXPT2");
        acceptance.setTransactionType("Acceptance_Task");
        acceptance.setWorkerId(riderId);
        acceptance.setAccessToken(token);
        acceptance.setOrgId("ORG1");
        RiderApplication.getDbHelper().insertTransaction(acceptance);

        networkValidated();
        // Only the Failed row must be gone and one pickup status update recorded; the PT2
        // acceptance row is not checked.
        assertTrue(AppHost.await(() -> server.state().list("records.pickup_status_updates").size() == 1
                && RiderSession.column("transactions where transaction_type = 'Failed'", "id").isEmpty()));
        // On the server, PT1 now has the task_status "failed".
        assertEquals("failed", server.state().pickupTask("PT1").get("task_status").getAsString());
    }
}
