package com.garlafen.dtdc.riderapp.gps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

/**
 * Location through Google Play services' fused provider.
 * Two uses: GPSTrackerService gives a sampling interval and gets a fix at that interval through
 * onLocationUpdate; MainLandingActivity gives none and only has the location settings checked,
 * which on a screen shows the system prompt to switch location on. Failures are reported through
 * the callback: no Play services (onConnectionFailed, the service then falls back to GPSDefault),
 * no permission, or settings that cannot be met.
 */
public class GPSGoogleApi {

    private static final String TAG = "GPSGoogleApi";
    // Request code of the "turn on location" prompt shown over an activity
    public static final int REQUEST_CHECK_SETTINGS = 2001;
    // Used for the settings check when no sampling interval is given
    private static final long DEFAULT_INTERVAL = 30 * 1000L;

    private final Context context;
    private final LocationCallback locationCallback;
    /**
     * Update interval in ms. The fastest rate is half of it, so 30 000 allows at most one fix
     * every 15 000 ms.
     */
    private final long interval;
    // Only the tracking use (an interval given) asks for continuous updates
    private final boolean requestUpdates;

    /**
     * Created on the first startLocation and reused, so close removes updates from the same client
     * that registered them.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Non-null only while updates are registered. This prevents a second registration and is
     * cleared by close or a failed request.
     */
    private com.google.android.gms.location.LocationCallback fusedCallback;

    /**
     * Settings-check use: the 30 s default applies and no continuous updates are requested.
     */
    public GPSGoogleApi(Context context, LocationCallback locationCallback) {
        this.context = context;
        this.locationCallback = locationCallback;
        this.interval = DEFAULT_INTERVAL;
        this.requestUpdates = false;
    }

    /**
     * Tracking use: interval is in milliseconds and continuous updates are requested.
     */
    public GPSGoogleApi(Context context, LocationCallback locationCallback, long interval) {
        this.context = context;
        this.locationCallback = locationCallback;
        this.interval = interval;
        this.requestUpdates = true;
    }

    /**
     * Checks Play services, the permission and the location settings, then fetches the last
     * known fix and, for the tracking use, starts the updates.
     */
    public void init() {
        try {
            int playServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            // Any result other than SUCCESS, including Play services that are disabled or need
            // updating, sends the caller to the platform provider.
            if (playServices != ConnectionResult.SUCCESS) {
                Log.d(TAG, "play services not available: " + playServices);
                locationCallback.onConnectionFailed();
                return;
            }
            if (!hasLocationPermission()) {
                locationCallback.onLocationPermissionDenied();
                return;
            }
            // High accuracy makes the settings check fail while location is off, which brings up
            // the prompt on a screen.
            final LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, interval)
                    .setMinUpdateIntervalMillis(interval / 2)
                    .build();
            LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                    .setAlwaysShow(true)
                    .build();
            // The listeners run later on the main thread. init returns before either fires, so
            // results arrive only through the callback.
            LocationServices.getSettingsClient(context).checkLocationSettings(settingsRequest)
                    .addOnSuccessListener(response -> startLocation(locationRequest))
                    .addOnFailureListener(e -> {
                        // Only an Activity can show the resolution. From a service context a
                        // resolvable failure takes the error branch.
                        if (e instanceof ResolvableApiException && context instanceof Activity) {
                            try {
                                // Shows the system prompt to switch location on; the location
                                // receiver of the screen notices when it is switched on.
                                ((ResolvableApiException) e).startResolutionForResult((Activity) context, REQUEST_CHECK_SETTINGS);
                            } catch (IntentSender.SendIntentException sendEx) {
                                FirebaseCrashlyticsManager.reportNonFatalExceptions(sendEx);
                                locationCallback.onLocationSettingsError();
                            }
                        } else {
                            locationCallback.onLocationSettingsError();
                            // A service cannot show the prompt; it still asks for updates, which
                            // arrive once the rider switches location on.
                            if (requestUpdates) {
                                startLocation(locationRequest);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Any unexpected failure is treated like missing Play services, so the tracker falls
            // back to the platform provider.
            locationCallback.onConnectionFailed();
        }
    }

    /**
     * Stops the updates, if any were started.
     */
    public void close() {
        try {
            if (fusedLocationClient != null && fusedCallback != null) {
                fusedLocationClient.removeLocationUpdates(fusedCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Cleared even when removal threw, so a later startLocation registers afresh.
        fusedCallback = null;
    }

    @SuppressWarnings("MissingPermission")
    private void startLocation(LocationRequest locationRequest) {
        try {
            // Checked again, as the rider may have revoked it while the settings were checked
            if (!hasLocationPermission()) {
                locationCallback.onLocationPermissionDenied();
                return;
            }
            if (fusedLocationClient == null) {
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            }
            // Runs for both uses. With no cached fix the result is null and ignored, so
            // onLastKnowLocationFetch may never be called.
            fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
                if (location != null) {
                    locationCallback.onLastKnowLocationFetch(location);
                }
            });
            // Without the null check, a second settings success would register a second callback
            // and double the fixes.
            if (requestUpdates && fusedCallback == null) {
                fusedCallback = new com.google.android.gms.location.LocationCallback() {
                    @Override
                    public void onLocationResult(@NonNull LocationResult locationResult) {
                        // A result can batch several fixes; only the newest is passed on.
                        Location location = locationResult.getLastLocation();
                        if (location != null) {
                            locationCallback.onLocationUpdate(location);
                        }
                    }
                };
                fusedLocationClient.requestLocationUpdates(locationRequest, fusedCallback, Looper.getMainLooper())
                        .addOnFailureListener(e -> {
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                            // Cleared so that a later start can try the request again.
                            fusedCallback = null;
                            locationCallback.onConnectionFailed();
                        });
            }
        } catch (SecurityException e) {
            // The permission was revoked between the check and the request.
            e.printStackTrace();
            locationCallback.onLocationPermissionDenied();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            locationCallback.onConnectionFailed();
        }
    }

    private boolean hasLocationPermission() {
        // Coarse permission alone passes this check.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * What GPSGoogleApi reports back; implemented by GPSTrackerService and RiderActivity.
     */
    public interface LocationCallback {
        /** A new fix from the running updates. */
        void onLocationUpdate(Location location);

        /** Play services are missing or the fused provider failed; use the platform provider. */
        void onConnectionFailed();

        /** The last fix the provider knew when started. */
        void onLastKnowLocationFetch(Location location);

        /** The app may not read the location. */
        void onLocationPermissionDenied();

        /** The location settings do not allow the requested accuracy and cannot be prompted. */
        void onLocationSettingsError();
    }
}
