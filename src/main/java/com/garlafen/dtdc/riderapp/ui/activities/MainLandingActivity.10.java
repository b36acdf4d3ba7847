package com.garlafen.dtdc.riderapp.ui.activities;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.FCMTokenRequest;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import java.lang.ref.WeakReference;

public class MainLandingActivity extends RiderActivity {
    DBHelper dbHelper;
    @BindView(R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;

    /**
     * Routes a push notification command to its handler. Nothing happens when either the command
     * or the task id is null, or when the command matches no case.
     */
    private void parseNotificationIntent(String command, final String task_id) {
        if (command != null && task_id != null) {
            switch (command) {
                case "ADD_DELIVERY_TASK":
                    // For a delivery task the id is checked as a consignment reference number. If
                    // the local database has no such row yet, the rider is asked to wait and no
                    // list is opened.
                    if (!dbHelper.consignmentExistsReferenceNumber(task_id)) {
                        showToast(R.string.notif_toast_wait);
                        return;
                    }
                    // Opening the list is posted to the toolbar view with a 200 ms delay, so it
                    // runs later on the main thread instead of inside this call.
                    ivToolbarRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception while opening the list is only printed, so a failure
                            // here never reaches the notification handling code.
                            try {
                                openDeliveryTaskList(task_id);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 200);
                    break;
                // Open and pre-assigned pickup commands skip the local database check and go
                // straight to a server validation task.
                case "ADD_OPEN_PRS_TASK":
                    new sendAddOpenPickupTaskValidation(task_id, this).execute();
                    break;
                case "ADD_PRE_ASSIGNED_PRS_TASK":
                    new sendAddPreAssignedPickupTaskValidation(task_id, this).execute();
                    break;
                case "ADD_PICKUP_TASK":
                    // A pickup task is looked up by task id, not by reference number. A missing
                    // row gets the same wait toast as a delivery.
                    if (!dbHelper.pickuptaskExistsTaskId(task_id)) {
                        showToast(R.string.notif_toast_wait);
                        return;
                    }
                    ivToolbarRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The task id is not passed here; the whole pickup list is opened.
                                openPickupTaskList();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 200);
                    break;
            }
        }
    }

    /**
     * Validates adding an ADM task with the server. It checks connectivity in the background, then
     * makes the call on the main thread under the tag "ADD_ADM_TASK". The activity is held weakly,
     * so a running task does not keep a closed screen alive.
     */
    public static class sendAddAdmTaskValidation extends AsyncTask<Void, Void, Void> {
        private String task_id;
        private boolean isOnline;
        private WeakReference<MainLandingActivity> activityReference;

        sendAddAdmTaskValidation(String task_id, MainLandingActivity activity) {
            this.task_id = task_id;
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            try {
                // If the activity has already been collected, get() returns null and this throws.
                // The catch below then removes the loader the same way the finishing branch does.
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    // This return only skips the superclass hook. The background step and the post
                    // step still run afterwards.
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
            // Only reads connectivity here. The network call itself is made in onPostExecute,
            // because the call helper takes the activity and must run on the main thread.
            try {
                //checking network connectivity
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    // The flag stays false on any exception, so a failed check is treated as
                    // offline and the loader is removed.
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
                super.onPostExecute(aVoid);
                // The tag string passed to the call helper tells its shared response handling
                // which request answered, so it has to match what that handler expects.
                if (isOnline) {
                    Log.e("adm-validation", "called");
                    //making a call to API
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.
                            validateAddAdmTask(HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "ADD_ADM_TASK", null, null);
                } else {
                    //removing loader if no network connection is there
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                // Every failure path removes the loader through the application context, so the
                // loader is not left on screen after an error.
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Same flow as the ADM add task, but it asks the server to validate removing the ADM task,
     * with the tag "REMOVE_ADM_TASK".
     */
    public static class sendRemoveAdmTaskValidation extends AsyncTask<Void, Void, Void> {
        private String task_id;
        private boolean isOnline;
        private WeakReference<MainLandingActivity> activityReference;

        sendRemoveAdmTaskValidation(String task_id, MainLandingActivity activity) {
            this.task_id = task_id;
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            try {
                // A finishing activity only clears the loader. A null reference throws into the
                // catch, which does the same.
                if (activityReference.get().isFinishing()) {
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
                //checking network connectivity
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
                super.onPostExecute(aVoid);
                // When offline, no request is sent and only the loader is removed.
                if (isOnline) {
                    //making a call to API
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.
                            validateRemoveAdmTask(HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "REMOVE_ADM_TASK", null, null);
                } else {
                    //removing loader if no network connection is there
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
     * Server validation for adding a pickup task. Its tag "ADD_PICKUP_TASK" is the same string as
     * the notification command handled above.
     */
    public static class sendAddPickupTaskValidation extends AsyncTask<Void, Void, Void> {
        private String task_id;
        private boolean isOnline;
        private WeakReference<MainLandingActivity> activityReference;

        sendAddPickupTaskValidation(String task_id, MainLandingActivity activity) {
            this.task_id = task_id;
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            try {
                // Clears the loader if the screen is going away before the work starts.
                if (activityReference.get().isFinishing()) {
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
                //checking network connectivity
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
                super.onPostExecute(aVoid);
                // The request is built only when the connectivity check succeeded.
                if (isOnline) {
                    //making a call to API
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.
                            validateAddPickupTask(HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "ADD_PICKUP_TASK", null, null);
                } else {
                    //removing loader if no network connection is there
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
     * Server validation for removing a pickup task, tagged "REMOVE_PICKUP_TASK".
     */
    public static class sendRemovePickupTaskValidation extends AsyncTask<Void, Void, Void> {
        private String task_id;
        private boolean isOnline;
        private WeakReference<MainLandingActivity> activityReference;

        sendRemovePickupTaskValidation(String task_id, MainLandingActivity activity) {
            this.task_id = task_id;
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            try {
                // Clears the loader when the activity is finishing or is no longer reachable.
                if (activityReference.get().isFinishing()) {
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
                //checking network connectivity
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
                super.onPostExecute(aVoid);
                // When offline, the loader is cleared and no retry is scheduled.
                if (isOnline) {
                    //making a call to API
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.
                            validateRemovePickupTask(HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "REMOVE_PICKUP_TASK", null, null);
                } else {
                    //removing loader if no network connection is there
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
     * Started from parseNotificationIntent for "ADD_PRE_ASSIGNED_PRS_TASK". There is no local
     * database check before the server is asked.
     */
    public static class sendAddPreAssignedPickupTaskValidation extends AsyncTask<Void, Void, Void> {
        private String task_id;
        private boolean isOnline;
        private WeakReference<MainLandingActivity> activityReference;

        sendAddPreAssignedPickupTaskValidation(String task_id, MainLandingActivity activity) {
            this.task_id = task_id;
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            try {
                // The weak reference may already be empty here. The catch covers that case by
                // removing the loader.
                if (activityReference.get().isFinishing()) {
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
                //checking network connectivity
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
                super.onPostExecute(aVoid);
                // The tag repeats the notification command, so the response can be matched to the
                // pre-assigned add flow.
                if (isOnline) {
                    //making a call to API
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.
                            validateAddPreAssignedPickupTask(HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "ADD_PRE_ASSIGNED_PRS_TASK", null, null);
                } else {
                    //removing loader if no network connection is there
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
     * Server validation for removing a pre-assigned pickup task, tagged
     * "REMOVE_PRE_ASSIGNED_PRS_TASK".
     */
    public static class sendRemovePreAssignedPickupTaskValidation extends AsyncTask<Void, Void, Void> {
        private String task_id;
        private boolean isOnline;
        private WeakReference<MainLandingActivity> activityReference;

        sendRemovePreAssignedPickupTaskValidation(String task_id, MainLandingActivity activity) {
            this.task_id = task_id;
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            try {
                // Clears the loader if the screen is closing before the work starts.
                if (activityReference.get().isFinishing()) {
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
                //checking network connectivity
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
                super.onPostExecute(aVoid);
                // Sends the request only when the device was online during the background check.
                if (isOnline) {
                    //making a call to API
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.
                            validateRemovePreAssignedPickupTask(HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "REMOVE_PRE_ASSIGNED_PRS_TASK", null, null);
                } else {
                    //removing loader if no network connection is there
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
     * Started from parseNotificationIntent for "ADD_OPEN_PRS_TASK" and tagged with the same
     * string.
     */
    public static class sendAddOpenPickupTaskValidation extends AsyncTask<Void, Void, Void> {
        private String task_id;
        private boolean isOnline;
        private WeakReference<MainLandingActivity> activityReference;

        sendAddOpenPickupTaskValidation(String task_id, MainLandingActivity activity) {
            this.task_id = task_id;
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            try {
                // Same guard as the other tasks: a finishing or unreachable activity ends with the
                // loader removed.
                if (activityReference.get().isFinishing()) {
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
                //checking network connectivity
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
                super.onPostExecute(aVoid);
                // Offline means the loader is removed and nothing is sent.
                if (isOnline) {
                    //making a call to API
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.
                            validateAddOpenPickupTask(HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "ADD_OPEN_PRS_TASK", null, null);
                } else {
                    //removing loader if no network connection is there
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
     * Server validation for removing an open pickup task, tagged "REMOVE_OPEN_PRS_TASK".
     */
    public static class sendRemoveOpenPickupTaskValidation extends AsyncTask<Void, Void, Void> {
        private String task_id;
        private boolean isOnline;
        private WeakReference<MainLandingActivity> activityReference;

        sendRemoveOpenPickupTaskValidation(String task_id, MainLandingActivity activity) {
            this.task_id = task_id;
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            try {
                // Clears the loader when the activity is finishing or cannot be reached.
                if (activityReference.get().isFinishing()) {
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
                //checking network connectivity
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
                super.onPostExecute(aVoid);
                // The API call runs on the main thread with headers built from the same activity
                // reference.
                if (isOnline) {
                    //making a call to API
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.
                            validateRemoveOpenPickupTask(HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "REMOVE_OPEN_PRS_TASK", null, null);
                } else {
                    //removing loader if no network connection is there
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
     * Delivery validation is keyed by a reference number rather than a task id, matching the
     * consignment lookup used for delivery notifications.
     */
    public static class sendAddDeliveryTaskValidation extends AsyncTask<Void, Void, Void> {
        private String reference_number;
        private boolean isOnline;
        private WeakReference<MainLandingActivity> activityReference;

        sendAddDeliveryTaskValidation(String reference_number, MainLandingActivity activity) {
            this.reference_number = reference_number;
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            try {
                // Clears the loader if the screen is closing.
                if (activityReference.get().isFinishing()) {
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
                //checking network connectivity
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
                super.onPostExecute(aVoid);
                // Tagged "ADD_DELIVERY_TASK", the same string as the delivery notification
                // command.
                if (isOnline) {
                    //making a call to API
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.
                            validateAddDeliveryTask(HeaderGenerator.createHeaderMap(activityReference.get()),
                                    reference_number), "ADD_DELIVERY_TASK", null, null);
                } else {
                    //removing loader if no network connection is there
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
     * Server validation for removing a delivery task by reference number, tagged
     * "REMOVE_DELIVERY_TASK".
     */
    public static class sendRemoveDeliveryTaskValidation extends AsyncTask<Void, Void, Void> {
        private String reference_number;
        private boolean isOnline;
        private WeakReference<MainLandingActivity> activityReference;

        sendRemoveDeliveryTaskValidation(String reference_number, MainLandingActivity activity) {
            this.reference_number = reference_number;
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            try {
                // A missing or finishing activity ends with only the loader removed.
                if (activityReference.get().isFinishing()) {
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
                //checking network connectivity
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
                super.onPostExecute(aVoid);
                // Sends the removal request only when online; otherwise it just clears the loader.
                if (isOnline) {
                    //making a call to API
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.
                            validateRemoveDeliveryTask(HeaderGenerator.createHeaderMap(activityReference.get()),
                                    reference_number), "REMOVE_DELIVERY_TASK", null, null);
                } else {
                    //removing loader if no network connection is there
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
     * Sends the device's push token to the server once connectivity is confirmed, tagged
     * "FCM_TOKEN_REFRESH_TAG".
     */
    public static class sendFcmToken extends AsyncTask<Void, Void, Void> {
        private String fcmToken;
        private boolean isOnline;
        private WeakReference<MainLandingActivity> activityReference;

        sendFcmToken(String fcmToken, MainLandingActivity activity) {
            this.fcmToken = fcmToken;
            this.activityReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            try {
                // Clears the loader if the activity is finishing or already collected.
                if (activityReference.get().isFinishing()) {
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
                //checking network connectivity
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
                super.onPostExecute(aVoid);
                if (isOnline) {
                    //making a call to API
                    if (fcmToken != null && !fcmToken.equals("")) {
                        // The token is wrapped in a request body object instead of being passed as
                        // a bare string like the task ids.
                        FCMTokenRequest fcmTokenRequest = new FCMTokenRequest();
                        fcmTokenRequest.setFcm_token(fcmToken);
                        RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.
                                        sendFCMToken(HeaderGenerator.createHeaderMap(activityReference.get()),
                                                fcmTokenRequest), "FCM_TOKEN_REFRESH_TAG",
                                null, null);
                    }
                } else {
                    //removing loader if no network connection is there
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                // Any exception while building or sending the request still clears the loader and
                // is reported as a non-fatal.
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

}
