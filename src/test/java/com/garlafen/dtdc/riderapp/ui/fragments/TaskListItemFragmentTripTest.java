/*
 * Tests a retail rider's trips from the task list. The trip's state is seeded on server rider R5
 * before logging in as metro1, and the start/end trip button is enabled once the trip status
 * loads. The button opens ReadingDialog in the list's child fragment manager. There, answerCamera
 * stands in for the camera app: it writes a JPEG to the dialog's uriSavedImage and answers
 * RESULT_OK. The tests check the trip record posted to the server, the photo row queued in
 * pod_table, a status sent only once through repeated UploadDataService runs, a denied storage
 * permission and a cancel during photo loading. tearDown also clears DeliveryRun subscribers and
 * resets RiderSession.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderSession;
import com.garlafen.dtdc.riderapp.ui.dialogs.ReadingDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;

import stubserver.StubServer;

/**
 * A retail rider starts the trip assigned to him from the task list, with the odometer
 * reading and its photo; a status he gives one of the trip's tasks is synced once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class TaskListItemFragmentTripTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        DeliveryRun.forgetSubscribers();
        RiderSession.reset();
    }

    @Test
    public void assignedTripStartsWithReadingAndPhoto() throws Exception {
        // Trip TRIP7 is assigned on R5, the rider whose trip the metro1 login sees, as the TRIP7
        // assertion below requires.
        server.state().patchRider("R5", JsonParser.parseString("{\"_trip\": {\"id\": \"TRIP7\", \"status\": \"assigned\"}}").getAsJsonObject());
        // Without child CN scanning the Task list row opens the list at once (with it, the tap
        // waits on a refresh first).
        server.state().setAppSetting("allow_child_cn_scanning_in_delivery_and_pickup", new com.google.gson.JsonPrimitive(false));
        MainLandingActivity landing = DeliveryRun.onDuty("metro", "ORG2", "metro1", "pass567");
        TaskListItemFragment list = DeliveryRun.openTaskList(landing);
        assertTrue("no task list: " + AppHost.describe(landing), list != null);
        Button trip = list.requireView().findViewById(R.id.btn_start_trip);
        // The button stays disabled until the trip status has loaded.
        assertTrue("trip status not loaded", AppHost.await(trip::isEnabled));
        // An assigned trip offers Start.
        assertEquals(landing.getString(R.string.trip_start_btn), trip.getText().toString());

        trip.performClick();
        AppHost.settle();
        // The dialog is looked up by tag in the list's child fragment manager, where it was shown.
        ReadingDialog dialog = (ReadingDialog) list.getChildFragmentManager().findFragmentByTag("fragment_reading");
        File file = takeReadingPhoto(landing, dialog);
        View view = dialog.requireView();
        // Even with the photo in place, Okay stays disabled until a reading is typed.
        assertTrue("okay enabled without a reading", !view.findViewById(R.id.tv_okay).isEnabled());
        ((EditText) view.findViewById(R.id.et_reading)).setText("4321");
        view.findViewById(R.id.tv_okay).performClick();

        // Both must hold: one trip record on the server, and a pod_table row for the photo's path,
        // queued locally for upload.
        assertTrue("trip start not posted", AppHost.await(() -> server.state().list("records.trips").size() == 1
                && RiderSession.column("pod_table", "file_path").contains(file.getPath())));
        JsonObject posted = server.state().list("records.trips").get(0).getAsJsonObject();
        assertEquals("start", posted.get("action").getAsString());
        assertEquals("TRIP7", posted.get("trip_id").getAsString());
        // The reading is compared as a double with zero tolerance: exactly 4321.
        assertEquals(4321, posted.get("reading").getAsDouble(), 0);
        AppHost.settle();
        // Once started, the button switches to End and is disabled.
        assertEquals(landing.getString(R.string.trip_end_btn), trip.getText().toString());
        assertTrue(!trip.isEnabled());
    }

    @Test
    public void retailTaskStatusIsSentOnceOverSeveralSyncs() {
        MainLandingActivity landing = DeliveryRun.onDuty("metro", "ORG2", "metro1", "pass567");
        DeliveryRun.openTaskList(landing);
        DeliveryRun.openTask(landing, "CN4002");
        // Check in, choose undelivered with reason "Shop closed", add the attempt proof and save.
        // That leaves one queued transaction row.
        DeliveryRun.click(landing, R.id.btn_check_in);
        DeliveryRun.click(landing, R.id.tv_footer_undelivered);
        RecyclerView reasons = DeliveryRun.top(landing).requireView().findViewById(R.id.rv_undelivered_reasons);
        DeliveryRun.row(landing, reasons, "Shop closed").findViewById(R.id.rb_undelivered_reason).performClick();
        DeliveryRun.click(landing, R.id.btn_add_attempt_proof);
        DeliveryRun.click(landing, R.id.btn_proof_added_save);
        assertTrue(AppHost.describe(landing), AppHost.await(() -> RiderApplication.getDbHelper().numberOfRowsTransactions() == 1));

        // Each sync sends what is pending; the sent row is gone after the first.
        for (int sync = 0; sync < 3; sync++) {
            // Each pass builds a new service and starts it with flags 0 and startId 1. After three
            // passes the table is empty and the server holds exactly 1 status update, so later
            // syncs sent nothing again.
            Robolectric.buildService(UploadDataService.class).create().startCommand(0, 1);
            AppHost.settle();
        }
        assertEquals(0, RiderApplication.getDbHelper().numberOfRowsTransactions());
        assertEquals(1, server.state().list("records.status_updates").size());
        assertEquals("not_picked_up", server.state().consignment("CN4002").get("status").getAsString());
    }

    @Test
    public void endedTripQueuesItsPhotoAsTheEndReading() throws Exception {
        // The trip has already started, with start_km_reading 4321; the end reading typed below is
        // 4400.
        server.state().patchRider("R5", JsonParser.parseString("{\"_trip\": {\"id\": \"TRIP7\", \"status\": \"started\", \"start_km_reading\": 4321}}").getAsJsonObject());
        // Both of the trip's deliveries are done, so the rider may end it.
        for (String reference : new String[]{"CN4001", "CN4002"}) {
            JsonObject done = server.state().consignment(reference);
            done.addProperty("status", "delivered");
            server.state().putConsignment(done);
        }
        server.state().setAppSetting("allow_child_cn_scanning_in_delivery_and_pickup", new com.google.gson.JsonPrimitive(false));
        MainLandingActivity landing = DeliveryRun.onDuty("metro", "ORG2", "metro1", "pass567");
        TaskListItemFragment list = DeliveryRun.openTaskList(landing);
        Button trip = list.requireView().findViewById(R.id.btn_start_trip);
        // End is offered, and enabled, only once both conditions are met.
        assertTrue("end trip not offered", AppHost.await(() -> trip.isEnabled()
                && trip.getText().toString().equals(landing.getString(R.string.trip_end_btn))));

        trip.performClick();
        AppHost.settle();
        ReadingDialog dialog = (ReadingDialog) list.getChildFragmentManager().findFragmentByTag("fragment_reading");
        File file = takeReadingPhoto(landing, dialog);
        ((EditText) dialog.requireView().findViewById(R.id.et_reading)).setText("4400");
        dialog.requireView().findViewById(R.id.tv_okay).performClick();

        assertTrue("trip end not posted", AppHost.await(() -> server.state().list("records.trips").size() == 1
                && RiderSession.column("pod_table", "file_path").contains(file.getPath())));
        assertEquals("end", server.state().list("records.trips").get(0).getAsJsonObject().get("action").getAsString());
        // Equality with a one-element list means pod_table holds exactly one row, typed
        // trip_end_reading.
        assertEquals(Collections.singletonList("trip_end_reading"), RiderSession.column("pod_table", "transaction_type"));
    }

    @Test
    public void readingPhotoOpensTheCameraWithoutStorageAccessOnAndroid10AndLater() throws Exception {
        server.state().patchRider("R5", JsonParser.parseString("{\"_trip\": {\"id\": \"TRIP7\", \"status\": \"assigned\"}}").getAsJsonObject());
        server.state().setAppSetting("allow_child_cn_scanning_in_delivery_and_pickup", new com.google.gson.JsonPrimitive(false));
        MainLandingActivity landing = DeliveryRun.onDuty("metro", "ORG2", "metro1", "pass567");
        // Android 10 and later never grant the storage write permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TaskListItemFragment list = DeliveryRun.openTaskList(landing);
        Button trip = list.requireView().findViewById(R.id.btn_start_trip);
        assertTrue("trip status not loaded", AppHost.await(trip::isEnabled));
        trip.performClick();
        AppHost.settle();
        ReadingDialog dialog = (ReadingDialog) list.getChildFragmentManager().findFragmentByTag("fragment_reading");
        // Drains earlier started-for-result intents, so the next one read comes from the
        // placeholder tap.
        while (shadowOf(landing).getNextStartedActivityForResult() != null) {
            AppHost.settle();
        }
        dialog.requireView().findViewById(R.id.placeholder_kilometers_photo).performClick();
        AppHost.settle();
        Intent next = shadowOf(landing).getNextStartedActivityForResult().intent;
        // The app may ask for permissions first, through the activity-result permission request.
        // The array starts as zeros, which is PERMISSION_GRANTED, so every name is granted except
        // the storage write, which is set to PERMISSION_DENIED.
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            // The rider allows what the dialog asks; the system still refuses the storage write.
            String[] asked = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            int[] results = new int[asked.length];
            results[Arrays.asList(asked).indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)] = android.content.pm.PackageManager.PERMISSION_DENIED;
            shadowOf(landing).receiveResult(next, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
            AppHost.settle();
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(landing).getNextStartedActivityForResult();
            // If nothing started, an empty Intent with a null action makes the final assert fail
            // as a mismatch rather than as a null pointer error.
            next = started == null ? new Intent() : started.intent;
        }
        // The camera still opens although the storage write was refused.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, next.getAction());
    }

    /** Taps the dialog's photo; the camera app writes a JPEG to the file it is handed and answers OK. */
    private static File takeReadingPhoto(MainLandingActivity landing, ReadingDialog dialog) throws Exception {
        View view = dialog.requireView();
        File file = answerCamera(landing, dialog);
        // The placeholder goes GONE once the dialog shows the loaded photo.
        assertTrue("photo not shown", AppHost.await(() -> view.findViewById(R.id.placeholder_kilometers_photo).getVisibility() == View.GONE));
        return file;
    }

    /** As takeReadingPhoto, without waiting for the dialog to load the photo. */
    private static File answerCamera(MainLandingActivity landing, ReadingDialog dialog) throws Exception {
        View view = dialog.requireView();
        // Drains earlier intents, so the one read below comes from this tap.
        while (shadowOf(landing).getNextStartedActivityForResult() != null) {
            AppHost.settle();
        }
        view.findViewById(R.id.placeholder_kilometers_photo).performClick();
        AppHost.settle();
        Intent camera = shadowOf(landing).getNextStartedActivityForResult().intent;
        assertEquals(camera.toString(), MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Reads the dialog's private uriSavedImage by reflection, which is the file the dialog
        // handed to the camera.
        java.lang.reflect.Field target = ReadingDialog.class.getDeclaredField("uriSavedImage");
        target.setAccessible(true);
        File file = new File(((Uri) target.get(dialog)).getPath());
        // The parent directory may not exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream os = new java.io.FileOutputStream(file)) {
            // A 40 by 30 bitmap, written as a JPEG at quality 90.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // The data intent is null, so the dialog has to use the URI it saved itself.
        shadowOf(landing).receiveResult(camera, Activity.RESULT_OK, null);
        return file;
    }

    @Test
    public void cancellingTheReadingWhileItsPhotoLoadsDoesNotCrash() throws Exception {
        server.state().patchRider("R5", JsonParser.parseString("{\"_trip\": {\"id\": \"TRIP7\", \"status\": \"assigned\"}}").getAsJsonObject());
        server.state().setAppSetting("allow_child_cn_scanning_in_delivery_and_pickup", new com.google.gson.JsonPrimitive(false));
        MainLandingActivity landing = DeliveryRun.onDuty("metro", "ORG2", "metro1", "pass567");
        TaskListItemFragment list = DeliveryRun.openTaskList(landing);
        Button trip = list.requireView().findViewById(R.id.btn_start_trip);
        assertTrue("trip status not loaded", AppHost.await(trip::isEnabled));
        trip.performClick();
        AppHost.settle();
        ReadingDialog dialog = (ReadingDialog) list.getChildFragmentManager().findFragmentByTag("fragment_reading");
        File file = answerCamera(landing, dialog);
        // The loader rewrites the file with a scaled copy, so a change from this length shows that
        // it stored the photo.
        long taken = file.length();
        // The rider cancels before the photo has loaded; the loader still stores the scaled copy.
        dialog.requireView().findViewById(R.id.tv_cancel).performClick();
        assertTrue("photo not stored", AppHost.await(() -> file.length() != taken));
        AppHost.settle();
        // A null view shows the dialog was dismissed.
        assertTrue(dialog.getView() == null);
    }
}
