package com.garlafen.dtdc.riderapp.ui.activities;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.NetworkChangeEvent;
import com.garlafen.dtdc.riderapp.events.TaskListDataUpdated;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainLandingActivity extends RiderActivity {


    @BindView(R.id.dl_main_landing)
    DrawerLayout drawerLayout;
    @BindView(R.id.ll_main_landing_holder)
    RelativeLayout llMainLandingHolder;

    /**
     * Checks connectivity off the main thread, then asks the server for the app-state upload URL.
     * The response is handled under the tag GET_APP_STATE_UPLOAD_URL_TAG.
     */
    private static class sendAppStateToServer extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;

        sendAppStateToServer(MainLandingActivity context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {

                // If the activity is finishing, the task marks the sync as done and removes the
                // loader. This way no screen is left waiting on a call that will not be made. The
                // same guard is repeated in every phase, because the activity can start finishing
                // between phases.
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();

            } catch (Exception e) {

                RiderUtils.removeLoader(RiderApplication.context);

                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return null;
                }
                // isOnline is written on the background thread and read in onPostExecute.
                // AsyncTask makes doInBackground's writes visible to onPostExecute.
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }

                super.onPostExecute(aVoid);

                // When offline, no request is sent. The loader must still be removed here, because
                // no response callback will remove it.
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.getStateFileUploadURL(HeaderGenerator.createHeaderMap(activityReference.get())),
                            "GET_APP_STATE_UPLOAD_URL_TAG", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }

            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
 
    /**
     * Same flow as sendAppStateToServer, but it fetches ADM pickup tasks for the stored rider id.
     * An empty id is sent if none is stored.
     */
    private static class getAllADMPickupTasksFromServer extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;

        getAllADMPickupTasksFromServer(MainLandingActivity context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {

                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }

                super.onPreExecute();
            } catch (Exception e) {

                RiderUtils.removeLoader(RiderApplication.context);

                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }

                super.onPostExecute(aVoid);

                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.getPickupADMTaskList(HeaderGenerator.createHeaderMap(activityReference.get()),
                            RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID", "")),
                            "PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }

            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Same flow, fetching pickup tasks for the stored rider id with an empty third argument.
     */
    private static class getAllPickupTasksFromServer extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;

        getAllPickupTasksFromServer(MainLandingActivity context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {

                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {

                RiderUtils.removeLoader(RiderApplication.context);

                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }

                super.onPostExecute(aVoid);

                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.getPickupTaskList(HeaderGenerator.createHeaderMap(activityReference.get()),
                            RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID", ""), ""),
                            "PICKUP_TASK_LIST_MAIN_LANDING_REFRESH", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }

            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }
        }
    }

    /**
     * Same flow. The show_retail_options preference chooses the request: trip data when it is
     * true, the plain task list when it is false or unset. Each request has its own response tag.
     */
    private static class getAllTasksFromServer extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;

        getAllTasksFromServer(MainLandingActivity context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }

                super.onPreExecute();
            } catch (Exception e) {

                RiderUtils.removeLoader(RiderApplication.context);

                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }

                super.onPostExecute(aVoid);

                if (isOnline) {

                    // This preference is read through the application context, while the rider id
                    // is read through the activity.
                    boolean showRetail = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_retail_options", false);
                    if (showRetail) {
                        RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                                RiderApplication.riderService.getTripData(HeaderGenerator.createHeaderMap(activityReference.get()),
                                RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID", "")),
                                "TRIP_TASK_LIST_MAIN_LANDING_REFRESH", null, null);

                    } else {
                        RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                                RiderApplication.riderService.getTaskList(HeaderGenerator.createHeaderMap(activityReference.get()),
                                RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID", "")),
                                "TASK_LIST_MAIN_LANDING_REFRESH", null, null);
                    }
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }

            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

    }


    /**
     * Same flow, fetching all consignments. Unlike the tasks above, a finishing activity does not
     * mark the sync as done here. Only onPostExecute removes the loader in that case.
     */
    private static class getAllPrepareDRSConsignmentsAsync extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;

        getAllPrepareDRSConsignmentsAsync(MainLandingActivity context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            Log.e("hello", "2 thread runnable called #####");
            try {

                if (activityReference.get().isFinishing()) {
                    return;
                }
                super.onPreExecute();

            } catch (Exception e) {

                RiderUtils.removeLoader(RiderApplication.context);

                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                if (activityReference.get().isFinishing()) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }

                super.onPostExecute(aVoid);

                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.getAllConsignments(HeaderGenerator.createHeaderMap(activityReference.get()),
                            RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID", "")),
                            "GET_ALL_CONSIGNMENTS_MAIN_LANDING", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }

            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }
        }
    }

    /**
     * Same flow, fetching all PRS consignments. If the activity is finishing, every phase returns
     * without removing the loader or marking the sync as done.
     */
    private static class getAllPreparePRSTasksAsync extends AsyncTask<Void, Void, Void> {


        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;

        getAllPreparePRSTasksAsync(MainLandingActivity context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {

                if (activityReference.get().isFinishing()) {
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {

                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                if (activityReference.get().isFinishing()) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            try {
                if (activityReference.get().isFinishing()) {
                    return;
                }

                super.onPostExecute(aVoid);

                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.getAllPRSConsignments(HeaderGenerator.createHeaderMap(activityReference.get()),
                            RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID", "")),
                            "GET_ALL_PICKUPTASKS_MAIN_LANDING", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }

            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    // Network variable setter async task
    private static class setNetworkVariable extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;

        setNetworkVariable(MainLandingActivity context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // The static flag is updated before the event is posted. Subscribers that read
                // NetworkReceiver.isConnected instead of the event get the same value.
                NetworkReceiver.isConnected = RiderUtils.isNetworkConnected(activityReference.get());
                NetworkChangeEvent networkChangeEvent = new NetworkChangeEvent();
                networkChangeEvent.setConnected(NetworkReceiver.isConnected);
                EventBus.getDefault().post(networkChangeEvent);

                // Runs on the background thread, after the network event has been posted.
                RiderUtils.runDeviceSpecificCode();

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);
        }
    }

    // Logout async task
    private static class logoutAsyncTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;

        logoutAsyncTask(MainLandingActivity context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {

                if (activityReference.get().isFinishing()) {
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {

                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                if (activityReference.get().isFinishing()) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            try {
                if (activityReference.get().isFinishing()) {
                    return;
                }

                super.onPostExecute(aVoid);

                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.logout(HeaderGenerator.createHeaderMap(activityReference.get())),
                            "LOGOUT_API_TAG", null, null);
                } else {
                    RiderUtils.showSnackbar(activityReference.get().llMainLandingHolder, activityReference.get().getString(R.string.logout_no_internet_error), 0);
                    RiderUtils.removeLoader(RiderApplication.context);
                }

            } catch (Exception e) {

                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                // The error snackbar is shown after the loader is removed, so the message is not
                // hidden behind it.
                RiderUtils.showSnackbar(activityReference.get().llMainLandingHolder, activityReference.get().getString(R.string.generic_error_msg), 0);

            }
        }
    }

    // Background task for uploading the app state file
    private static class sendAppStateFileToS3 extends AsyncTask<Void, Void, Void> {

        // Fields
        URL url = null;
        boolean isSuccess = false;
        int response = 0;
        String gzipPath = "";
        private String filePath;
        private String urlString;
        private List<String> tempFiles;

        // Constructor
        sendAppStateFileToS3(String filePath, List<String> tempFiles, String urlString) {
            this.filePath = filePath;
            this.urlString = urlString;
            this.tempFiles = tempFiles;
            try {
                // A malformed urlString leaves url null. The upload itself uses urlString, not
                // url.
                url = new URL(this.urlString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... urls) {

            try {
                gzipPath = getGzipPath(filePath);
                Log.d("hello", "made gzip of file " + filePath + " and returned " + gzipPath);
                // An empty or null archive path means packing failed. In that case nothing is
                // uploaded and nothing is deleted.
                if (gzipPath != null && !gzipPath.equals("")) {
                    response = RiderUtils.sendAppState(gzipPath, urlString);
                    Log.d("hello", "resp is: " + response);
                    // Only HTTP 200 counts as success. Any other code still deletes the temp files
                    // and the archive, so a failed upload is never retried from these files.
                    if (response == 200) {
                        isSuccess = true;

                        for (String f : tempFiles) {
                            ImageUtility.deleteFileFromStorage(f);
                        }

                        ImageUtility.deleteFileFromStorage(gzipPath);

                    } else {
                        for (String f : tempFiles) {
                            ImageUtility.deleteFileFromStorage(f);
                        }

                        ImageUtility.deleteFileFromStorage(gzipPath);

                        Log.d("hello", "ERROR CODE: " + response);
                    }
                }


            } catch (Exception e) {
                // On an exception the source file is deleted as well. It may still exist if
                // packing did not finish.
                for (String f : tempFiles) {
                    ImageUtility.deleteFileFromStorage(f);
                }

                ImageUtility.deleteFileFromStorage(filePath);
                ImageUtility.deleteFileFromStorage(gzipPath);
                e.printStackTrace();
                Log.d("hello", "Exception occurred");
            }


            return null;
        }

        /**
         * Packs fullPath into the Rider folder on external storage. The folder is the storage path
         * followed by /Rider/, and the archive is named riderapp_state.tar.gz. The source file is
         * deleted only when packing reports success.
         */
        private String getGzipPath(String fullPath) {

            try {
                // Directory on external storage that holds the app state archive
                final String RIDER_APP_STATE_DIR = RiderUtils.getExternalStorageObject().getPath() + "/Rider/";
                final String file_name = "riderapp_state.tar" + ".gz";
                final String extractPath = RIDER_APP_STATE_DIR + file_name; // Path of our tar.gz file
                final String foldDest = RIDER_APP_STATE_DIR + "riderapp_state";

                if (RiderUtils.createTarGZ(fullPath, foldDest)) {
                    ImageUtility.deleteFileFromStorage(fullPath);
                }

                // The archive path is returned even when createTarGZ fails. The caller's
                // empty-path check catches only exceptions thrown here.
                return extractPath;

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returned only when building the paths or packing throws.
            return "";

        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);

        }
    }

    /**
     * Routes numeric messages to work on the activity. It holds only a weak reference, so a
     * pending message never keeps a finished activity in memory. Messages that arrive after the
     * activity has been collected are dropped without any action.
     */
    static class MyHandler extends Handler {
        private final WeakReference<MainLandingActivity> activityReference;

        MyHandler(MainLandingActivity context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Read the reference once, so the null check and every use below act on the same
            // object.
            MainLandingActivity activity = activityReference.get();

            if (activity != null) {
                switch (msg.what) {
                    // Starts the DRS consignment fetch and posts TaskListDataUpdated straight
                    // away. Subscribers are notified before the fetch has finished.
                    case 0:
                        new getAllPrepareDRSConsignmentsAsync(activity).execute();
                        TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();
                        EventBus.getDefault().post(taskListDataUpdated);
                        break;
                    case 1:
                        new getAllPreparePRSTasksAsync(activity).execute();
                        break;
                    case 2:
                        activity.startPickupsContentServices();
                        break;
                    // Ends a refresh from the main screen. It removes the loader, closes the
                    // drawer if it is open and shows the refresh message.
                    case 3:
                        RiderUtils.removeLoader(activity);
                        // Close the drawer only when it is open, so an already closed drawer is
                        // left as it is.
                        if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
                            activity.drawerLayout.closeDrawer(Gravity.START);
                        }
                        RiderUtils.showSnackbar(activity.llMainLandingHolder, activity.getResources().getString(R.string.Refresh), 0);

                        break;
                  
                }
            }
        }
    }
}
