package com.garlafen.dtdc.riderapp;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.service.UploadDataService;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application as the device starts it. Each test is a fresh process here, so the event bus,
 * the local broadcasts, the snackbar queue, the file provider's roots, ML Kit, WorkManager and the app's static
 * service flags start empty, as in a new process. Android creates and attaches the manifest's
 * content providers (Firebase's, ML Kit's, androidx.startup's for WorkManager, ...) before
 * Application.onCreate, highest initOrder first, and Robolectric runs none, so this does that
 * first, then the app's own onCreate.
 */
public class HostedRiderApplication extends RiderApplication {

    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With the field null, the next EventBus.getDefault() builds a new bus, without a
            // previous test's subscribers.
            bus.set(null, null);
            Field localBroadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            localBroadcasts.setAccessible(true);
            // The same holds for LocalBroadcastManager.getInstance and the receivers registered
            // earlier.
            localBroadcasts.set(null, null);
            // FileProvider keeps the storage roots of the first process it served.
            Field fileRoots = FileProvider.class.getDeclaredField("sCache");
            fileRoots.setAccessible(true);
            ((java.util.Map<?, ?>) fileRoots.get(null)).clear();
            // ML Kit, androidx.startup and WorkManager keep the first process's instances, and ML
            // Kit's provider and WorkManager refuse a second start.
            for (Field mlKit : MlKitContext.class.getDeclaredFields()) {
                // Fields are matched by type and static modifier, not by name, so every static
                // MlKitContext field is cleared.
                if (mlKit.getType() == MlKitContext.class && Modifier.isStatic(mlKit.getModifiers())) {
                    mlKit.setAccessible(true);
                    mlKit.set(null, null);
                }
            }
            // Material's snackbar queue would still hold the last process's snackbar as shown,
            // its timeout gone with that looper, and queue every new one behind it.
            Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            snackbars.setAccessible(true);
            snackbars.set(null, null);
            Field initializer = AppInitializer.class.getDeclaredField("sInstance");
            initializer.setAccessible(true);
            initializer.set(null, null);
            // Both static slots are cleared, so WorkManager can be initialised again in this
            // process.
            for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
                Field workManager = WorkManagerImpl.class.getDeclaredField(name);
                workManager.setAccessible(true);
                workManager.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // A field renamed in a library upgrade fails every test at once, instead of letting
            // state pass between tests.
            throw new IllegalStateException(e);
        }
        // These static flags would otherwise still say a previous test's service is running.
        GPSTrackerService.isAlive = false;
        UploadDataService.Companion.setAlive(false);
        // Android names the app's default process after the package when the manifest names none;
        // Robolectric leaves it unset, and WorkManager would take this for a secondary process
        // and run no work.
        getApplicationInfo().processName = getPackageName();
        // A device starts the app well after boot; Robolectric's clock starts near zero, where
        // the app's click debounce (elapsedRealtime since a last click at 0) would drop taps.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(1));
        // Providers come before super.onCreate, because the app's own start may use what they set
        // up.
        installProviders();
        super.onCreate();
        // On a device Retrofit hands enqueued answers to the main thread; off Dalvik it answers on
        // OkHttp's thread, so the host asks for what the device does.
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        // This must follow super.onCreate, which builds retrofit. riderService is created again
        // from the new instance so it uses the main-thread executor.
        retrofit = retrofit.newBuilder().callbackExecutor(main::post).build();
        riderService = retrofit.create(com.garlafen.dtdc.riderapp.network.RiderService.class);
    }

    /** As ActivityThread.installContentProviders: each declared provider, created and attached. */
    private void installProviders() {
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            List<ProviderInfo> ordered = new ArrayList<>(Arrays.asList(providers));
            // Highest initOrder comes first. List.sort is stable, so equal orders keep the
            // manifest's order.
            ordered.sort((a, b) -> Integer.compare(b.initOrder, a.initOrder));
            for (ProviderInfo info : ordered) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name)
                        .getDeclaredConstructor().newInstance();
                // attachInfo also runs the provider's onCreate, as Android does at process start.
                provider.attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
