package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a rider to the pickup screens the way a rider gets there (landing list, task list, task
 * row), and plays the camera's part when a screen asks for a photo: writes a small JPEG where the
 * capture intent says and hands RESULT_OK back through the screen's own result path.
 */
final class PickupRun {

    private PickupRun() {
    }

    /** Opens the pickup task list from the landing screen. */
    static PickupTaskListItemFragment openTaskList(MainLandingActivity landing) {
        // The landing screen's sync stores the rider's pickup tasks; the rider waits for it.
        AppHost.await(() -> !RiderApplication.getDbHelper().getAllPickupTasks(null).isEmpty());
        DeliveryRun.tapRow(landing, landing.findViewById(R.id.rv_landing), landing.getString(R.string.main_landing_pickup_task_list));
        AppHost.await(() -> DeliveryRun.top(landing) instanceof PickupTaskListItemFragment);
        return (PickupTaskListItemFragment) DeliveryRun.top(landing);
    }

    /** Opens a pickup task's detail by tapping its row in the pending list (opened if need be). */
    static PickupTaskDetailFragment openTask(MainLandingActivity landing, String reference) {
        // The list is opened only when it is not already on top, so an ADM list or a filtered list
        // stays as it is.
        if (!(DeliveryRun.top(landing) instanceof PickupTaskListItemFragment)) {
            openTaskList(landing);
        }
        AppHost.await(() -> RiderApplication.getDbHelper().getAllPickupTasks(null).size() > 0);
        row(landing, landing.findViewById(R.id.rv_task_list_item), reference).findViewById(R.id.rl_task_list_parent).performClick();
        AppHost.settle();
        return (PickupTaskDetailFragment) DeliveryRun.top(landing);
    }

    /**
     * The row showing this text, scrolled to as a finger does; a pickup card can be taller than
     * the list, so a row counts as soon as it shows.
     */
    static View row(Activity activity, RecyclerView list, String text) {
        View[] row = new View[1];
        AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The search starts from the first row, whatever the list's earlier scroll.
        list.scrollToPosition(0);
        AppHost.settle();
        // At most 20 scrolls; a row further down than that fails the assert below.
        for (int page = 0; page < 20 && row[0] == null; page++) {
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                if (DeliveryRun.hasText(list.getChildAt(i), text)) {
                    row[0] = list.getChildAt(i);
                }
            }
            if (row[0] == null) {
                // Half a height per step so a card taller than the list is not skipped; the
                // minimum of 1 keeps the list moving when its height is 0.
                list.scrollBy(0, Math.max(1, list.getHeight() / 2));
                AppHost.settle();
            }
        }
        assertNotNull("no row " + text + " on " + AppHost.describe(activity), row[0]);
        return row[0];
    }

    /**
     * Taps the photo placeholder of the top fragment and answers the camera intent with a photo
     * file. FileProvider keeps its roots in a static cache, made from the first test's storage
     * directory; a device has one storage directory, so the host clears it for this test's.
     */
    static void takePhoto(FragmentActivity activity) throws Exception {
        // The private field sCache is reached by reflection, so a rename in the library breaks
        // this at runtime.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        DeliveryRun.click(activity, R.id.imagePlaceholder);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertNotNull("no camera asked for", capture);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file goes under storage path + RIDER_FILES_DIR + "Images", named by the last segment
        // of the capture URI, so the screen finds it under that name.
        File file = new File(RiderUtils.getExternalStorageObject().getPath() + Const.RIDER_FILES_DIR + "Images", output.getLastPathSegment());
        file.getParentFile().mkdirs();
        // A 40×30 bitmap written as JPEG at quality 80 keeps the file small.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // The result goes back through the activity with the capture intent, so it reaches the
        // fragment that asked.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        AppHost.settle();
    }

    /**
     * Runs the upload the app asked for (UploadDataService start requests), as Android would run
     * the started service: that sends the stored transactions to the server.
     */
    static void runUploads() {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        // Each start request is taken off the queue; inserting at 0 reverses the order in which
        // they came off.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            intents.add(0, intent);
        }
        for (Intent next : intents) {
            // Requests without a component, or for any other service, are skipped.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(UploadDataService.class.getName())) {
                // Flags 0 and start id 1 run each request as the service's first start.
                Robolectric.buildService(UploadDataService.class, next).create().startCommand(0, 1);
                AppHost.settle();
            }
        }
    }
}
