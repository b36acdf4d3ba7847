/*
 * Schedules the app's background workers with WorkManager. Each one runs every fifteen minutes,
 * and only while a network connection is available. startAllWorkersPeriodically enqueues the
 * booking, POD upload, pickup and KM upload workers and keeps any schedule already in place. The
 * two direct-booking methods replace only the booking worker's schedule under the same unique
 * name.
 */
package com.garlafen.dtdc.riderapp.utils;

import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.garlafen.dtdc.riderapp.workers.DirectBookingWorker;
import com.garlafen.dtdc.riderapp.workers.KMUploadWorker;
import com.garlafen.dtdc.riderapp.workers.PickupWorker;
import com.garlafen.dtdc.riderapp.workers.UploadPODWorker;

import java.util.concurrent.TimeUnit;

public class UploadWorkManager {

    private static final String TAG = "UploadWorkManager";


    /**
     * Each request is enqueued under a unique name with KEEP, so repeated calls leave the
     * already scheduled requests in place. Fifteen minutes is the shortest period
     * WorkManager accepts for periodic work.
     */
    public static void startAllWorkersPeriodically() {
        // All four requests are built the same way and differ only in the worker class they run.
        PeriodicWorkRequest bookingWorker = new PeriodicWorkRequest.Builder(DirectBookingWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(getConstraints()).build();

        PeriodicWorkRequest uploadPodWorker = new PeriodicWorkRequest.Builder(UploadPODWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(getConstraints()).build();

        PeriodicWorkRequest pickupWorker = new PeriodicWorkRequest.Builder(PickupWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(getConstraints()).build();

        PeriodicWorkRequest kmUploadWorker = new PeriodicWorkRequest.Builder(KMUploadWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(getConstraints()).build();

        // This unique name is shared with startDirectBookingPeriodically, so both methods control
        // the same booking work.
        WorkManager.getInstance().enqueueUniquePeriodicWork("is_direct_booking_worker_enabled", ExistingPeriodicWorkPolicy.KEEP, bookingWorker);

        WorkManager.getInstance().enqueueUniquePeriodicWork("upload_pod_worker", ExistingPeriodicWorkPolicy.KEEP, uploadPodWorker);

        WorkManager.getInstance().enqueueUniquePeriodicWork("pickup_worker", ExistingPeriodicWorkPolicy.KEEP, pickupWorker);

        WorkManager.getInstance().enqueueUniquePeriodicWork("km_upload_worker", ExistingPeriodicWorkPolicy.KEEP, kmUploadWorker);
    }

    /**
     * REPLACE cancels any booking work already enqueued under this name and enqueues the new
     * request, so its fifteen-minute cycle restarts from now.
     */
    public static void startDirectBookingPeriodically() {
        PeriodicWorkRequest bookingWorker = new PeriodicWorkRequest.Builder(DirectBookingWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(getConstraints()).build();

        WorkManager.getInstance().enqueueUniquePeriodicWork("is_direct_booking_worker_enabled", ExistingPeriodicWorkPolicy.REPLACE, bookingWorker);
    }

    /**
     * Enqueues no one-time request. It reschedules the periodic booking work with REPLACE via
     * startDirectBookingPeriodically, then logs at error level.
     */
    public static void startDirectBookingOneTimeOnDemand() {
        startDirectBookingPeriodically();
        Log.e(TAG, "Work started: " );
    }

    /**
     * Builds a new Constraints object on each call. CONNECTED holds the work back until some
     * network connection is present.
     */
    private static Constraints getConstraints() {
        return new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    }
}
