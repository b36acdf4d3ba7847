package com.garlafen.dtdc.riderapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.ui.activities.RiderSession;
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
 * G1: what the upload service does with image uploads the server refuses or whose file is gone.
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

    private static void runUploadPasses() {
        RiderSession.runService(UploadDataService.class, new Intent(RuntimeEnvironment.getApplication(), UploadDataService.class));
        assertTrue("upload passes did not finish", AppHost.await(() -> !UploadDataService.Companion.isAlive()));
        AppHost.settle();
    }

    @Test
    public void refusedImageIsKeptUnlessDeleteOnErrorThenReportedAndRemoved() throws Exception {
        RiderSession.landing();
        DBHelper db = RiderApplication.getDbHelper();
        File photo = File.createTempFile("pod", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // An upload URL the server never handed out: the PUT is refused with 403.
        String url = server.baseUrl().replace("/api/", "/upload/") + "pod/never-issued.jpg";
        db.insertPODTransaction(photo.getPath(), url, "S3_POD_IMAGE", "CN1001");
        File gone = new File(photo.getPath() + ".missing");
        db.insertPODTransaction(gone.getPath(), url, "S3_POD_IMAGE", "CN1002");

        runUploadPasses();
        // The missing file is reported and dropped; the refused one stays for a later pass.
        assertEquals(java.util.Collections.singletonList(photo.getPath()), RiderSession.column("pod_table", "file_path"));
        assertTrue(photo.exists());

        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication()).putBoolean("delete_image_on_error", true).commit();
        runUploadPasses();
        assertTrue(RiderSession.column("pod_table", "file_path").isEmpty());
        assertFalse(photo.exists());
        assertEquals(2, server.state().list("records.image_errors").size());
        assertTrue(server.state().uploadKeys().isEmpty());
    }

}
