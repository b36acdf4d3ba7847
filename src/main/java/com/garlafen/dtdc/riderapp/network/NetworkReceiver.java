/*
 * Reacts to connectivity broadcasts. When the system reports a connected network, it runs an
 * AsyncTask that checks reachability on a worker thread. Back on the main thread, that task starts
 * UploadDataService if the user is logged in and stops it otherwise. When there is no active
 * network at all, it stops the service at once. Both paths store the result in the static
 * isConnected flag, post a NetworkChangeEvent and post a FileWriteEvent naming the new internet
 * state.
 */
package com.garlafen.dtdc.riderapp.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.NetworkChangeEvent;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;

public class NetworkReceiver extends BroadcastReceiver {

    /**
     * Last known reachability, shared across the app. It is false until the first check, and is
     * written by the no-network branch and by the background check.
     */
    public static boolean isConnected;


    @Override
    public void onReceive(Context context, Intent arg1) {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // This local shadows the static field. The static flag is not set from this value; it
            // changes only in the no-network branch or in the background check.
            boolean isConnected = activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED;
            if (isConnected){
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    Log.d("hello", "Connected to wifi");
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    Log.d("hello", "Connected to mobile data");
                }

                // Verify actual reachability off the main thread
                new testNetworkConnection(context).execute("");
            }

            else if(activeNetwork==null){
                // This branch runs only when there is no active network. A network that exists but
                // is not CONNECTED, such as one still connecting, matches neither branch and
                // changes nothing.
                NetworkReceiver.isConnected = false;
                Log.d("hello","No active internet connection");
                stopService(context);
                NetworkChangeEvent event = new NetworkChangeEvent();
                event.setConnected(NetworkReceiver.isConnected);
                EventBus.getDefault().post(event);
                // This must come after the flag is set, because the event name is chosen from the
                // static isConnected value.
                writeInternetStatusToEventFile(context);

            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Picks internet_state_on or internet_state_off from the static flag and posts a
     * FileWriteEvent with the current timestamp and cached location. An EventBus subscriber is
     * expected to do the actual writing.
     */
    private void writeInternetStatusToEventFile(Context context){
        try {
            String timestamp = RiderUtils.getCurrentTimestamp();
            CachedLocation location = GPSTrackerService.getCurrentCachedLocation(context);

            FileWriteEvent fileWriteEvent = null;
            if (NetworkReceiver.isConnected) {
                fileWriteEvent = new FileWriteEvent("internet_state_on",(BulkArray) null,null,location,timestamp,null);
            } else {
                fileWriteEvent = new FileWriteEvent("internet_state_off",(BulkArray) null,null,location,timestamp,null);
            }
            EventBus.getDefault().post(fileWriteEvent);
        }catch (Exception ex){
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /**
     * Stops the upload service only when its companion reports it alive. Failures are reported to
     * Crashlytics and not rethrown.
     */
    private void stopService(Context context){
        try{
            if (UploadDataService.Companion.isAlive()) {
                context.stopService(new Intent(context, UploadDataService.class));
                Log.d("hello", "stopping service");
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }



    /**
     * An inner class, so onPostExecute can call the receiver's stopService and
     * writeInternetStatusToEventFile. doInBackground runs on a worker thread and onPostExecute on
     * the main thread.
     */
    class testNetworkConnection extends AsyncTask<String, String, String> {
        private Context context;
        testNetworkConnection(Context context) {
            Log.d("hello","hello hello internet, i will test u");
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The real reachability result overwrites the shared flag before onPostExecute
                // reads it. The task's own return value is always null and is not used.
                NetworkReceiver.isConnected = RiderUtils.isNetworkConnected(context);
                RiderUtils.runDeviceSpecificCode();
                Log.d("hello","Network receiver Is Connected: "+ NetworkReceiver.isConnected);

            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                boolean isUserLoggedIn = RiderUtils.getSharedPrefs(context).getBoolean("USER_LOGIN_STATUS",
                        false);
                // The service runs only when the network is reachable and the user is logged in.
                // For example, a reachable network with USER_LOGIN_STATUS false still stops it.
                if (NetworkReceiver.isConnected && isUserLoggedIn) {

                    // The alive check avoids starting a second instance when repeated broadcasts
                    // arrive.
                    if (!UploadDataService.Companion.isAlive()) {
                        context.startService(new Intent(context, UploadDataService.class));
                        Log.d("hello", "Starting service");
                    }else {
                        Log.d("hello","Do nothing");
                    }

                } else {
                    stopService(context);

                }
                // Posted whichever branch ran, so subscribers always see the reachability result.
                NetworkChangeEvent event = new NetworkChangeEvent();
                event.setConnected(NetworkReceiver.isConnected);
                EventBus.getDefault().post(event);
                writeInternetStatusToEventFile(context);

            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
