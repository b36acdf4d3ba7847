package com.garlafen.dtdc.riderapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.ui.activities.RiderSession;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * A queued km reading listed on the sync status screen and pushed from the landing counter;
 * what the upload service does with image uploads the server refuses or whose file is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadDataServiceTest {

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

    /**
     * Starts the service and waits until isAlive() is false, so every pass it runs has ended
     * before anything is asserted. settle() then runs the main-looper work those passes posted.
     */
    private static void runUploadPasses() {
        RiderSession.runService(UploadDataService.class, new Intent(RuntimeEnvironment.getApplication(), UploadDataService.class));
        assertTrue("upload passes did not finish", AppHost.await(() -> !UploadDataService.Companion.isAlive()));
        AppHost.settle();
    }

    @Test
    public void refusedImageIsKeptUnlessDeleteOnErrorThenReportedAndRemoved() throws Exception {
        RiderSession.landing();
        DBHelper db = RiderApplication.getDbHelper();
        // Three bytes are enough. The content is never checked, only that a real file exists to
        // upload.
        File photo = File.createTempFile("pod", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // An upload URL the server never handed out: the PUT is refused with 403.
        String url = server.baseUrl().replace("/api/", "/upload/") + "pod/never-issued.jpg";
        db.insertPODTransaction(photo.getPath(), url, "S3_POD_IMAGE", "CN1001");
        // This file is never created, so this row points at a missing image.
        File gone = new File(photo.getPath() + ".missing");
        db.insertPODTransaction(gone.getPath(), url, "S3_POD_IMAGE", "CN1002");

        runUploadPasses();
        // The missing file is reported and dropped; the refused one stays for a later pass.
        assertEquals(java.util.Collections.singletonList(photo.getPath()), RiderSession.column("pod_table", "file_path"));
        assertTrue(photo.exists());

        // With delete_image_on_error on, the next pass drops the refused row and deletes its photo
        // as well.
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication()).putBoolean("delete_image_on_error", true).commit();
        runUploadPasses();
        assertTrue(RiderSession.column("pod_table", "file_path").isEmpty());
        assertFalse(photo.exists());
        // Two error reports: one for the missing file from the first pass and one for the refused
        // photo from the second.
        assertEquals(2, server.state().list("records.image_errors").size());
        // The refused PUT stored nothing on the server.
        assertTrue(server.state().uploadKeys().isEmpty());
    }

    @Test
    // A tall screen, so the list lays out the reading's row below the header.
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h2000dp")
    public void pendingReadingIsListedInSyncStatusThenPushedFromTheLandingCounter() throws Exception {
        com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity landing = RiderSession.onDutyLanding();
        // Started services do not run by themselves here, so the GPS service the on-duty landing
        // started is run by hand.
        RiderSession.runService(GPSTrackerService.class, RiderSession.find(RiderSession.startedServices(), GPSTrackerService.class));
        // Screens the landing started earlier for a result are not the camera the km screen asks for.
        while (org.robolectric.Shadows.shadowOf(landing).getNextStartedActivityForResult() != null) {
            AppHost.settle();
        }
        com.garlafen.dtdc.riderapp.ui.fragments.InputKilometersFragmentTest.recordStartReading(landing, "23456");
        // The upload the reading asked for never ran: the reading waits as a queued transaction.
        RiderSession.startedServices();

        RiderSession.drawer(landing, Const.NAV_SYNC_STATUS_ID);
        boolean shown = AppHost.await(() -> {
            AppHost.settle();
            return RiderSession.texts(landing.findViewById(com.garlafen.dtdc.riderapp.R.id.rv_sync_status)).contains("23456");
        });
        assertTrue("sync status list not shown: " + AppHost.describe(landing), shown);
        assertTrue(RiderSession.texts(landing.findViewById(com.garlafen.dtdc.riderapp.R.id.rv_sync_status)).contains("km_readingstart"));

        // Refreshes the counter so it shows the queued reading before it is tapped.
        landing.showPendingTransactions();
        landing.findViewById(com.garlafen.dtdc.riderapp.R.id.tv_pending_transactions).performClick();
        AppHost.settle();
        Intent upload = RiderSession.find(RiderSession.startedServices(), UploadDataService.class);
        assertTrue("the counter did not start the upload", upload != null);
        RiderSession.runService(UploadDataService.class, upload);
        // Both halves must hold: the server has exactly one reading, and the local transactions
        // table is empty after the send.
        assertTrue(AppHost.await(() -> server.state().list("records.km_readings").size() == 1
                && RiderSession.column("transactions", "id").isEmpty()));
        assertEquals("23456", server.state().list("records.km_readings").get(0).getAsJsonObject().get("reading").getAsString());
    }
}
