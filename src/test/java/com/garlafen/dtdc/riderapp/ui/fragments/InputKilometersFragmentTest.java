/*
 * Records a start-of-day kilometre reading with its odometer photo on an on-duty landing screen,
 * runs by hand the services the app asked to start, and checks what reaches the server.
 * recordStartReading is shared by both tests and follows the rider's taps: drawer, add, photo,
 * camera answer, reading, save. Saving queues a km_reading transaction and starts
 * UploadDataService; running that service sends the reading and its image and empties the local
 * tables. The second test then takes the network away and checks the next reading offered is the
 * end reading.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderSession;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

import stubserver.StubServer;

/**
 * A start-of-day kilometre reading with its odometer photo, from the drawer to the server, and
 * listed again from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class InputKilometersFragmentTest {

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
    public void startReadingWithPhotoIsStoredThenPostedWithItsImage() throws Exception {
        MainLandingActivity landing = RiderSession.onDutyLanding();
        List<Intent> started = RiderSession.startedServices();
        // The GPS tracker service the landing asked for is run before any reading is recorded.
        RiderSession.runService(GPSTrackerService.class, RiderSession.find(started, GPSTrackerService.class));

        recordStartReading(landing, "12345");
        // Exactly one km_reading row is queued locally before anything is uploaded.
        assertEquals(1, RiderSession.column("transactions where transaction_type = 'km_reading'", "id").size());

        // Saving must itself request the upload service; find returns null if it did not.
        Intent upload = RiderSession.find(RiderSession.startedServices(), UploadDataService.class);
        assertNotNull("the new reading did not start an upload", upload);
        RiderSession.runService(UploadDataService.class, upload);
        // Waits until the server holds the reading and both local tables are empty, so the queued
        // rows are removed only after the upload.
        assertTrue(AppHost.await(() -> server.state().list("records.km_readings").size() == 1
                && RiderSession.column("transactions", "id").isEmpty()
                && RiderSession.column("pod_table", "id").isEmpty()));
        JsonObject reading = server.state().list("records.km_readings").get(0).getAsJsonObject();
        assertEquals("start", reading.get("type").getAsString());
        assertEquals("12345", reading.get("reading").getAsString());
        // An uploaded object key starting with km/R1/start shows the photo was sent with the start
        // reading.
        assertTrue(server.state().uploadKeys().stream().anyMatch(k -> k.startsWith("km/R1/start")));

        // Opened again, the screen lists the uploaded reading from the server (masked but for its
        // last three digits), and today's start stays open for the end reading.
        RiderSession.drawer(landing, Const.NAV_KM_READING_ID);
        // The reading 12345 comes back as 12345.0 and is shown as xx345.0, its first two digits
        // masked.
        assertTrue(AppHost.await(() -> AppHost.visibleTexts(landing).contains("xx345.0")));
        // The stored last start reading, kept as JSON, is what keeps today's start open for the
        // end reading.
        assertTrue(RiderUtils.getSharedPrefs(landing).getString(Const.SHARED_PREF_LAST_KM_READING_START, "").contains("\"reading\":\"12345.0\""));
    }

    @Test
    public void offlineAfterTheStartWasUploadedTheEndReadingIsAsked() throws Exception {
        MainLandingActivity landing = RiderSession.onDutyLanding();
        RiderSession.runService(GPSTrackerService.class, RiderSession.find(RiderSession.startedServices(), GPSTrackerService.class));
        recordStartReading(landing, "12345");
        RiderSession.runService(UploadDataService.class, RiderSession.find(RiderSession.startedServices(), UploadDataService.class));
        assertTrue(AppHost.await(() -> server.state().list("records.km_readings").size() == 1
                && RiderSession.column("transactions", "id").isEmpty()));

        // Without a network the screen cannot list the uploaded start; the next reading is still
        // today's end.
        ConnectivityManager cm = (ConnectivityManager) landing.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees itself offline, so the screen cannot fetch the
        // uploaded start.
        shadowOf(cm).setActiveNetworkInfo(null);
        RiderSession.drawer(landing, Const.NAV_KM_READING_ID);
        // Taps the add control of the fragment on top, then reads which reading type the input
        // screen asks for.
        DeliveryRun.click(landing, R.id.tv_add_todays_km_static_text);
        TextView readingType = DeliveryRun.top(landing).requireView().findViewById(R.id.tv_input_kilometers_text);
        assertEquals(landing.getString(R.string.km_dialog_text_end_reading), readingType.getText().toString());
    }

    /**
     * The rider's steps for a start reading: drawer, add today's reading, odometer photo (the
     * camera app writes a JPEG to the file the screen hands over and answers OK), the reading, save.
     */
    public static void recordStartReading(MainLandingActivity landing, String reading) throws Exception {
        RiderSession.drawer(landing, Const.NAV_KM_READING_ID);
        landing.findViewById(R.id.tv_add_todays_km_static_text).performClick();
        AppHost.settle();
        landing.findViewById(R.id.placeholder_kilometers_photo).performClick();
        AppHost.settle();
        // The first activity started for a result may be the permission request rather than the
        // camera, depending on what is already granted.
        Intent camera = shadowOf(landing).getNextStartedActivityForResult().intent;
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(camera.getAction())) {
            // The rider allows the storage and camera permissions the screen asks for.
            String[] asked = camera.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            // new int[asked.length] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so
            // every asked permission is answered as granted.
            Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.length]);
            shadowOf(landing).receiveResult(camera, Activity.RESULT_OK, answer);
            AppHost.settle();
            // After the grant the screen starts the camera, so the next started intent is read.
            camera = shadowOf(landing).getNextStartedActivityForResult().intent;
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes its photo to the file behind the URI the screen handed over, and
        // answers OK.
        InputKilometersFragment screen = null;
        // Finds the kilometre screen among the added fragments; the last match is kept.
        for (androidx.fragment.app.Fragment f : landing.getSupportFragmentManager().getFragments()) {
            if (f instanceof InputKilometersFragment) screen = (InputKilometersFragment) f;
        }
        // uriSavedImage is private, so reflection reads the URI the screen handed to the camera;
        // the JPEG is written to its path.
        java.lang.reflect.Field target = InputKilometersFragment.class.getDeclaredField("uriSavedImage");
        target.setAccessible(true);
        File file = new File(((Uri) target.get(screen)).getPath());
        // Creates the directory so opening the stream does not fail on a missing folder.
        file.getParentFile().mkdirs();
        try (OutputStream os = new java.io.FileOutputStream(file)) {
            // A 40 by 30 bitmap compressed as JPEG at quality 90 is enough for the screen to find
            // a photo file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // The result carries no data, so the screen must take the photo from the file it named,
        // not from the result extras.
        shadowOf(landing).receiveResult(camera, Activity.RESULT_OK, null);
        AppHost.settle();

        ((EditText) landing.findViewById(R.id.ed_input_kilometers_box)).setText(reading);
        // Saving after the reading is typed stores the reading with the photo taken above.
        landing.findViewById(R.id.btn_input_kilometers).performClick();
        AppHost.settle();
    }
}
