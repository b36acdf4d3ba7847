package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import stubserver.StubServer;

/**
 * The delivery step where the rider scans the consignment's barcode: the delivery process asks for
 * it (show_barcode_scanner) after the signature of CN1002.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class DeliveryBarcodeScanFragmentTest {

    private StubServer server;
    private MainLandingActivity landing;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // Without child CN scanning, CN1002's delivery goes straight to the relations screen.
        server.state().setAppSetting("allow_child_cn_scanning_in_delivery_and_pickup", new com.google.gson.JsonPrimitive(false));
        landing = DeliveryRun.rider1OnDuty();
        DeliveryRun.openTaskList(landing);
        DeliveryRun.openTask(landing, "CN1002");
        DeliveryRun.click(landing, R.id.tv_footer_delivered);
        DeliveryRun.tapRow(landing, DeliveryRun.top(landing).requireView().findViewById(R.id.ll_relative_gridView_1), "Self");
        DeliveryRun.type(landing, R.id.et_receiver_name_relation_frag, "Rahul Verma");
        DeliveryRun.click(landing, R.id.btn_task_delivered_done);
        DeliveryRun.sign(landing);
        assertTrue(AppHost.describe(landing), AppHost.await(() -> DeliveryRun.top(landing) instanceof DeliveryBarcodeScanFragment));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        DeliveryRun.forgetSubscribers();
    }

    /**
     * The rider taps the reference field and the keyboard opens; as on a phone, the window's content
     * gives the keyboard its height while it shows.
     */
    private void openKeyboard() {
        View content = landing.findViewById(android.R.id.content);
        InputMethodManager keyboard = (InputMethodManager) landing.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(keyboard).setSoftInputVisibilityHandler(shown -> content.setPadding(0, 0, 0, shown ? 800 : 0));
        View field = DeliveryRun.top(landing).requireView().findViewById(R.id.et_delivery_scan_consignment_reference_number);
        field.requestFocus();
        // Robolectric's activity does not follow the window's focus by itself.
        shadowOf(landing).setCurrentFocus(field);
        keyboard.showSoftInput(field, 0);
        AppHost.settle();
    }

    /** The torch icon shows while a scanner runs, and only then. */
    private boolean scanning() {
        return DeliveryRun.top(landing).requireView().findViewById(R.id.iv_flash).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theScanIconTappedWithTheKeyboardOpenAsksForTheCameraFirst() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        openKeyboard();
        DeliveryRun.click(landing, R.id.iv_delivery_scan_consignment_reference_number);
        assertFalse("the scanner started without the camera", scanning());
        ShadowActivity.PermissionsRequest request = shadowOf(landing).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        // The rider allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        landing.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        AppHost.settle();
        assertTrue("the scan did not start once allowed", scanning());
    }

    @Test
    public void theCameraStopsWhileTheAppIsAwayAndStartsAgainOnItsReturn() {
        openKeyboard();
        DeliveryRun.click(landing, R.id.iv_delivery_scan_consignment_reference_number);
        assertTrue("no scan started", scanning());
        // The rider switches to another app, then comes back (the activity pauses and resumes as
        // Robolectric's activity controller does it; AppHost keeps no controller).
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(landing);
        AppHost.settle();
        assertFalse("the camera is still held while the app is away", scanning());
        ReflectionHelpers.callInstanceMethod(Activity.class, landing, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "resume"));
        AppHost.settle();
        assertTrue("the scan did not start again", scanning());
    }
}
