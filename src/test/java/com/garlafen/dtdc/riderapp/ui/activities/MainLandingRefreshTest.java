/*
 * Checks that logging in fills four tables from the stub server: current consignments, the DRS
 * pool, pickup tasks and the PRS pool. Going on duty must then start UploadDataService keyed
 * main_landing_refresh, and running that service must refresh the consignments again. Between the
 * two refreshes the server gains one consignment, so the second refresh shows up as a new
 * reference number in the table.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.service.UploadDataService;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import stubserver.StubServer;

/**
 * The landing screen's refresh chain (current tasks, the DRS pool, pickup tasks and the PRS
 * pool into their tables), after login and, through the upload service, after going on duty.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLandingRefreshTest {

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
    public void loginAndGoingOnDutyRefreshTasksAndPoolsIntoTables() {
        MainLandingActivity landing = RiderSession.landing();
        // These are compared as sets because only membership is checked here; column reads in id
        // order.
        assertEquals(new HashSet<>(Arrays.asList("CN1001", "CN1002", "CN9001")),
                new HashSet<>(RiderSession.column("consignments", "reference_number")));
        assertEquals(new HashSet<>(Arrays.asList("CN2001", "CN2002", "CN2003")),
                new HashSet<>(RiderSession.column("all_prepare_drs_consignment_table", "reference_number")));
        // There is exactly one pickup task, so a list compare also checks that nothing else was
        // stored.
        assertEquals(Arrays.asList("PT1"), RiderSession.column("pickuptasks", "task_id"));
        assertEquals(new HashSet<>(Arrays.asList("PT2", "PT3")),
                new HashSet<>(RiderSession.column("all_prepare_prs_task_table", "pickup_id")));

        // The hub assigns one more consignment; going on duty refreshes after the upload pass.
        JsonObject added = server.state().consignment("CN1002").deepCopy();
        added.addProperty("reference_number", "CN1009");
        added.addProperty("task_id", "T1009");
        server.state().putConsignment(added);
        RiderSession.goOnDuty(landing);
        // Of the requests drained here, the first UploadDataService intent in the list is checked,
        // and its service_key must name the refresh path.
        Intent upload = RiderSession.find(RiderSession.startedServices(), UploadDataService.class);
        assertNotNull(upload);
        assertEquals("main_landing_refresh", upload.getStringExtra("service_key"));
        RiderSession.runService(UploadDataService.class, upload);
        // The table is polled because the refresh runs after the upload pass; CN1009 appearing
        // shows the server's changed state was read.
        assertTrue(AppHost.await(() -> RiderSession.column("consignments", "reference_number").contains("CN1009")));
    }
}
