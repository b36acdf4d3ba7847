package com.garlafen.dtdc.riderapp;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.google.firebase.FirebaseApp;
import com.google.mlkit.common.internal.CommonComponentRegistrar;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.internal.BarcodeRegistrar;
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar;
import com.google.mlkit.vision.text.internal.TextRegistrar;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The application as the device starts it. Each test is a fresh process here, so the event bus,
 * the local broadcasts, the file provider's roots and the app's static service flags start
 * empty, as in a new process. Android runs the manifest's FirebaseInitProvider and ML Kit's
 * MlKitInitProvider before Application.onCreate, and Robolectric runs no content providers, so
 * this does those steps first, then the app's own onCreate.
 */
public class HostedRiderApplication extends RiderApplication {

    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field localBroadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            localBroadcasts.setAccessible(true);
            localBroadcasts.set(null, null);
            // FileProvider keeps the storage roots of the first process it served.
            Field fileRoots = FileProvider.class.getDeclaredField("sCache");
            fileRoots.setAccessible(true);
            ((java.util.Map<?, ?>) fileRoots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        GPSTrackerService.isAlive = false;
        UploadDataService.Companion.setAlive(false);
        FirebaseApp.initializeApp(this);
        MlKitContext.initializeIfNeeded(this, Arrays.asList(new CommonComponentRegistrar(),
                new VisionCommonRegistrar(), new TextRegistrar(), new BarcodeRegistrar()));
        super.onCreate();
        // On a device Retrofit hands enqueued answers to the main thread; off Dalvik it answers on
        // OkHttp's thread, so the host asks for what the device does.
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        retrofit = retrofit.newBuilder().callbackExecutor(main::post).build();
        riderService = retrofit.create(com.garlafen.dtdc.riderapp.network.RiderService.class);
    }
}
