package com.garlafen.dtdc.riderapp.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.List;

/**
 * Location through the platform LocationManager, used by GPSTrackerService when Google Play
 * services are not there or the fused provider fails. Fixes from the GPS and the network provider
 * both go to the callback.
 */
public class GPSDefault implements LocationListener {

    private static final String TAG = "GPSDefault";

    private final Context context;
    private final LocationCallback locationCallback;
    /**
     * Set by start and null until then, which is why close checks it.
     */
    private LocationManager locationManager;

    public GPSDefault(Context context, LocationCallback locationCallback) {
        this.context = context;
        this.locationCallback = locationCallback;
    }

    /**
     * Starts updates no more often than minTime milliseconds and minDistance metres apart. Only
     * fresh fixes are passed on; an old last-known fix is not, as the caller stamps each fix with
     * the time it arrives.
     */
    @SuppressWarnings("MissingPermission")
    public void start(long minTime, float minDistance) {
        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                // With no location service, nothing is requested and the callback is never told.
                return;
            }
            List<String> providers = locationManager.getAllProviders();
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // A provider the device does not have would make the request throw
                if (!providers.contains(provider)) {
                    continue;
                }
                // Both providers share this listener and its limits, so their fixes interleave.
                // Callbacks run on the main thread.
                locationManager.requestLocationUpdates(provider, minTime, minDistance, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Log.d(TAG, "no location permission");
            // This covers a missing or revoked permission. No retry is made here, so the caller
            // decides what happens next.
            locationCallback.onLocationPermissionDenied();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Stops the updates.
     */
    public void close() {
        try {
            if (locationManager != null) {
                // One call removes both providers' updates, because the same listener was
                // registered for each.
                locationManager.removeUpdates(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Fixes are passed on unfiltered. The source provider can be read from the Location
        // itself.
        locationCallback.onLocationUpdate(location);
    }

    // Kept for the platform versions that still call these
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
    }

    /**
     * What GPSDefault reports back; implemented by GPSTrackerService.
     */
    public interface LocationCallback {
        /** A new fix from either provider. */
        void onLocationUpdate(Location location);

        /** The app may not read the location. */
        void onLocationPermissionDenied();
    }
}
