/*
 * Checks the Print Label screen. For each test a stub server starts and the on-duty rider taps
 * "Print label"; tearDown releases the rider and stops the server. print() types a reference,
 * presses the print button and waits for the loader to go. The tests then check the saved PDF, the
 * latest toast, the label requests the server recorded, how the camera permission is asked for,
 * and the download notification.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** Printing a label downloads the server's PDF for the typed or scanned consignment. */
@RunWith(RobolectricTestRunner.class)
public class PrintLabelFragmentTest {

    private StubServer server;
    private MainLandingActivity landing;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        landing = OnDutyRider.landing();
        OnDutyRider.tap(landing, landing.getString(R.string.print_label));
    }

    @After
    public void tearDown() {
        OnDutyRider.release();
        server.stop();
    }

    /**
     * setText comes first because the print button is hidden until the field holds text.
     */
    private void print(String code) {
        ((EditText) landing.findViewById(R.id.et_print_label_ref_no)).setText(code);
        landing.findViewById(R.id.bt_scan_and_print_label).performClick();
        OnDutyRider.awaitLoaderGone();
    }

    @Test
    public void labelIsDownloadedAsPdf() throws Exception {
        // The print button shows only once a number is in the field.
        assertEquals(View.GONE, landing.findViewById(R.id.bt_scan_and_print_label).getVisibility());
        print("cn1001");
        // The file name keeps the reference exactly as typed: cn1001 gives Label_cn1001.pdf.
        File label = new File(RiderUtils.getExternalStorageObject(), "Label_cn1001.pdf");
        assertTrue(label.getPath(), label.exists());
        // ISO-8859-1 maps each byte to one char, so the binary PDF can be searched as text without
        // decoding errors.
        String pdf = new String(Files.readAllBytes(label.toPath()), "ISO-8859-1");
        // "(CN1001)" is a PDF string literal holding the reference in upper case.
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("(CN1001)"));
        assertEquals("Label_cn1001.pdf Downloaded Successfully", ShadowToast.getTextOfLatestToast());
        // Only the first letter was upper-cased.
        assertEquals("Cn1001", server.state().list("records.label_requests").get(0).getAsJsonObject()
                .getAsJsonArray("consignmentIds").get(0).getAsString());
    }

    @Test
    public void emptyingTheFieldHidesThePrintButtonAgain() {
        EditText field = landing.findViewById(R.id.et_print_label_ref_no);
        View printButton = landing.findViewById(R.id.bt_scan_and_print_label);
        // The visibility checks run without settling, so the text change updates the button
        // synchronously.
        field.setText("cn1001");
        assertEquals(View.VISIBLE, printButton.getVisibility());
        field.setText("");
        assertEquals(View.GONE, printButton.getVisibility());
    }

    @Test
    public void unknownConsignmentShowsTheServersReason() {
        print("zz9999");
        // "zz9999" is sent as "Zz9999" under the same first-letter rule, and the server records no
        // label request for it.
        assertEquals("Consignment not found: Zz9999", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.state().list("records.label_requests").size());
    }

    @Test
    public void aDeniedCameraIsNotAskedForAgainUntilTheRiderTaps() {
        // With the camera denied, tapping the barcode placeholder makes the activity request the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        landing.findViewById(R.id.ll_barcode_placeholder).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(landing).getLastRequestedPermission();
        // The denial is delivered to the activity by hand, as the system dialog would deliver it.
        landing.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Same request object: handling the denial did not ask again.
        assertSame(request, shadowOf(landing).getLastRequestedPermission());
        assertEquals("Camera permission denied", ShadowToast.getTextOfLatestToast());
        landing.findViewById(R.id.ll_barcode_placeholder).performClick();
        // A new tap produces a new request, so the rider can still ask on purpose.
        assertTrue(request != shadowOf(landing).getLastRequestedPermission());
    }

    @Test
    public void theNotificationOfASecondLabelOpensThatLabel() {
        print("cn1001");
        print("cn1002");
        // The notification is looked up by its id, 99. Its content intent is a chooser that wraps
        // the view intent in EXTRA_INTENT.
        NotificationManager manager = (NotificationManager) landing.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(99);
        Intent chooser = shadowOf(notification.contentIntent).getSavedIntent();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The second print's file, Label_cn1002.pdf, is the one the notification opens.
        assertTrue(view.getData().toString(), view.getData().toString().endsWith("Label_cn1002.pdf"));
    }
}
