/*
 * Runs as a long-lived Android background service that tracks a rider's location and battery
 * level, uploads them on a timer, rotates event files and refreshes remote configuration. onCreate
 * restores the last cached fix, registers battery and network receivers, and starts a location
 * provider: the fused provider when Play Services are available, otherwise LocationManager. It
 * also starts three self-reposting Handler loops, for vital-stats upload, app-settings fetch and
 * event-file rotation. Location callbacks refresh the static cachedLocation, persist it as JSON
 * and write a "gps" event; enough movement can trigger an early upload. Network results and file
 * or sync requests arrive through EventBus subscriptions, and onDestroy tears down everything
 * onCreate set up.
 */
package com.garlafen.dtdc.riderapp.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.AppSettingsEvent;
import com.garlafen.dtdc.riderapp.events.DBDataSync;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.filewriter.EventsFileWriter;
import com.garlafen.dtdc.riderapp.gps.GPSDefault;
import com.garlafen.dtdc.riderapp.gps.GPSGoogleApi;
import com.garlafen.dtdc.riderapp.models.AppConfigurationData;
import com.garlafen.dtdc.riderapp.models.AppConfigurationResponseModel;
import com.garlafen.dtdc.riderapp.models.BatteryIntervalObject;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.models.EventFileObject;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.models.VitalStats;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.notification.NotificationUtils;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements both provider callback interfaces, so whichever provider startGPStracker picks feeds
 * the same handleLocationUpdate path.
 */
public class GPSTrackerService extends Service implements GPSGoogleApi.LocationCallback,
        GPSDefault.LocationCallback {

    private static final float LOCATION_DISTANCE = 0.1f;
    /**
     * Shared scratch buffer for log text; every use appends, logs, then calls setLength(0), so
     * each message starts from an empty buffer.
     */
    StringBuilder logStringBuilder = new StringBuilder();

    /**
     * Latest battery percentage from battery_receiver; sendVitalStats treats 0 as no reading and
     * leaves battery out of the payload.
     */
    public static int batteryLevel;
    /**
     * Most recent usable fix, static so getCurrentCachedLocation can read it without an instance;
     * null when nothing is cached, parsing failed or the cache expired.
     */
    public static CachedLocation cachedLocation;
    /**
     * Set true at the start of onCreate and false at the end of onDestroy.
     */
    public static boolean isAlive = false;

    /**
     * Time of the last vital-stats cycle; isUpdateRequired compares against it to throttle
     * movement-triggered uploads.
     */
    public long lastVitalStatsUpdateTimestamp;
    /**
     * Distance in meters between the previous cached fix and the newest one; overwritten on each
     * update rather than accumulated.
     */
    public double totalDistance = 0.0d;

    private ServiceHandler mServiceHandler;
    private Looper mServiceLooper;

    private GPSGoogleApi gpsGoogleApi;
    private GPSDefault gpsDefault;

    /**
     * The four intervals start at Const fallbacks and are replaced by shared preferences,
     * developer-setting overrides and the current battery tier.
     */
    private long GPS_SAMPLING_INTERVAL = Const.GPS_SAMPLING_LAST_FALLBACK;
    private long EVENT_FILE_INTERVAL = Const.EVENT_FALLBACK; // 30 minutes default
    private long APP_SETTINGS_RENEW_INTERVAL = Const.APP_SETTINGS_RENEW_FALLBACK;
    private long STATUS_SEND_DISTANCE = Const.STATUS_SEND_DISTANCE_FALLBACK;


    /**
     * Each Handler is created by its init method and set back to null by its remove method, which
     * is how the init methods tell whether a loop is already running.
     */
    private Handler gpsHandler = null;
    private Handler appSettingsHandler = null;

    private Runnable gpsRunnable = null;
    private Runnable settingsRunnable = null;
    private Runnable eventRunnable;

    /**
     * Created lazily by whichever path first needs to write an event.
     */
    private EventsFileWriter eventsFileWriter = null;

    /**
     * When true, the next event-file rotation writes a login event, then clears this flag and its
     * preference.
     */
    private boolean loginEventState = false;

    private DBHelper dbHelper;

    private Handler eventFileHandler = null;

    private long STATUS_UPLOAD_INTERVAL_MIN = Const.STATUS_UPLOAD_FALLBACK_MIN; // Default settings will be updated via live config.
    private long STATUS_UPLOAD_INTERVAL_MAX = Const.STATUS_UPLOAD_FALLBACK_MAX; // Default settings will be updated via live config.

    /**
     * Partial wake lock held from onCreate until onDestroy.
     */
    private PowerManager.WakeLock cpuWakeLock = null;
    private NetworkReceiver networkReceiver;
    /**
     * Battery tier chosen by storeBatteryLevels; checkForBatteryLevelIntervals reads its per-tier
     * intervals.
     */
    private BatteryIntervalObject currentbatteryIntervalObject;

    /**
     * When false, fileWriteEventTriggered drops incoming events without writing them.
     */
    boolean createFiles = true;
    private int notificationId = 0;

    /**
     * Loaded once in onCreate. Entries are read by fixed index, and an entry's value applies only
     * when its status is 1; each guard checks only that the list is non-empty.
     */
    private ArrayList<DeveloperSettingsDB> developerSettingsDB = null;

    @Override
    public void onCreate() {
        // Setup order matters: cached location and settings are loaded first, because the GPS
        // provider and the loops started below read the intervals chosen here.
        Log.e("hello", "onCreate");
        isAlive = true;
        // Restoring the cached fix first lets the very first vital-stats upload include a location
        // before any new fix arrives.
        initLocationFromCache();
        RiderUtils.runDeviceSpecificCode();
        dbHelper = RiderApplication.getDbHelper();
        developerSettingsDB = dbHelper.getDeveloperSettings(null);

        // Index 2 overrides the minimum upload interval that isUpdateRequired uses.
        if (developerSettingsDB.size() > 0 && developerSettingsDB.get(2).getStatus() == 1)
            STATUS_UPLOAD_INTERVAL_MIN = Long.parseLong(developerSettingsDB.get(2).getValue());

        // Starts battery updates; each level change recomputes the battery tier and its intervals.
        registerBatteryLevelReceiver();

        // Event-file rotation defaults to on; developer entry 14 overrides it, with "1" meaning on
        // and any other value meaning off.
        boolean createFile = RiderUtils.getSharedPrefs(this).getBoolean("create_event_file",true);

        if(developerSettingsDB.size()>0 && developerSettingsDB.get(14).getStatus()==1)
            createFile = developerSettingsDB.get(14).getValue().equalsIgnoreCase("1");

        if (createFile)
            handleFiles();

        // A pending login event survives a service restart because the flag lives in preferences.
        loginEventState = RiderUtils.getSharedPrefs(this).getBoolean("event_login_state", false);
        logStringBuilder.append("login event state is ").append(loginEventState);
        Log.e("hello", logStringBuilder.toString());
        logStringBuilder.setLength(0);

        storeBatteryLevels();

        // GPS sampling interval: the persisted value is used first, and developer entry 5 wins
        // over it when active.
        GPS_SAMPLING_INTERVAL = RiderUtils.getSharedPrefs(this).getLong("gps_sampling_interval", Const.GPS_SAMPLING_LAST_FALLBACK);

        if (developerSettingsDB.size() > 0 && developerSettingsDB.get(5).getStatus() == 1)
            GPS_SAMPLING_INTERVAL = Long.parseLong(developerSettingsDB.get(5).getValue());

        // Registered before the loops post their first runs, so the responses to their network
        // calls and any pending sticky events reach this service's subscribers.
        EventBus.getDefault().register(this);

        // Keeps the CPU running while the screen is off, so Handler timers and location callbacks
        // continue.
        acquireWakeLock();
        // startGPStracker must follow the interval setup above because it passes
        // GPS_SAMPLING_INTERVAL to the provider; initGpsHandler(false) then posts an immediate
        // first upload.
        startGPStracker();
        initGpsHandler(false);
        initAppSettingsHandler();

        // Only registered on API levels above M; the loops rely on the static
        // NetworkReceiver.isConnected flag.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            networkReceiver = new NetworkReceiver();
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }


        // Clears any earlier notifications before posting this service's own notification.
        NotificationUtils.cancelAllNotifications(this);
        notificationId = NotificationUtils.sendNotification(this);
    }

    /**
     * Restores cachedLocation from the JSON preference and discards it when it is older than
     * gps_cache_expiry_time; an expiry of 0 means it never expires. Example: cached timestamp
     * 1,000,000, now 1,400,000, expiry 300,000 gives an age of 400,000 > 300,000, so the cache is
     * set to null and the method returns early.
     */
    private void initLocationFromCache() {

        try {
            Gson gson = new Gson();

            String cachedLoc = RiderUtils.getSharedPrefs(this).getString("gps_cached_location_key", "");

            // An empty preference means nothing was ever cached.
            if (!cachedLoc.contentEquals("")) {
                cachedLocation = gson.fromJson(cachedLoc, CachedLocation.class);
                long timestamp = cachedLocation.getTimestamp();

                long currentTimestamp = RiderUtils.getCurrentTimestampLong();

                long cacheExpiryTime = RiderUtils.getSharedPrefs(this).getLong("gps_cache_expiry_time", 0);

                if (cacheExpiryTime != 0) {
                    if (currentTimestamp - timestamp > cacheExpiryTime) {

                        Log.e("hello", "Cached location has expired");
                        cachedLocation = null;
                        return;
                    } else {
                        Log.e("hello", "Cached location is valid");
                    }
                } else {
                    Log.e("hello", "Never expire");
                }

                // Latitude or longitude of exactly 0 is treated as "no fix" here and everywhere
                // else in this class.
                if (cachedLocation != null && cachedLocation.getLat() != 0 && cachedLocation.getLng() != 0) {

                    cachedLocation.setAccuracy(cachedLocation.getAccuracy());
                    cachedLocation.setLat(cachedLocation.getLat());
                    cachedLocation.setLng(cachedLocation.getLng());
                    cachedLocation.setSpeed(cachedLocation.getSpeed());
                    cachedLocation.setTimestamp(timestamp);
                    logStringBuilder.append("Location initialised from cache ").append(cachedLoc);
                    Log.e("hello", logStringBuilder.toString());
                    logStringBuilder.setLength(0);
                }
            } else {
                cachedLocation = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            cachedLocation = null;
        }

    }

    /**
     * Walks the tiers in the order the DB returns them and keeps the first whose threshold is at
     * or below batteryLevel. With thresholds 80, 50, 20 and a level of 60, 80 is skipped and 50 is
     * chosen. If no tier matches, the previous tier is kept.
     */
    private void storeBatteryLevels() {
        ArrayList<BatteryIntervalObject> batteryIntervalObjects = RiderApplication.getDbHelper().getBatteryIntervalObjects();
        for (BatteryIntervalObject batteryIntervalObject : batteryIntervalObjects) {
            if (batteryIntervalObject.getBattery_threshold() <= batteryLevel) {
                currentbatteryIntervalObject = batteryIntervalObject;
                break;
            }
        }
    }


    /**
     * START_STICKY asks the system to recreate the service after it is killed; on such a restart
     * the intent may be null, which is only logged here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.e("hello", "onStartCommand " + intent);
        super.onStartCommand(intent, flags, startId);

        return Service.START_STICKY;
    }

    /**
     * With forceStart false, a running loop is left alone and only the first call starts it. With
     * forceStart true, pending runs are cancelled and a new one is posted at once; because
     * removeGPSHandlerCallbacks nulls gpsHandler, a fresh Handler is built while the same runnable
     * is reused.
     */
    private void initGpsHandler(boolean forceStart) {
        try {
            if (forceStart) {
                removeGPSHandlerCallbacks();
            } else if (gpsHandler != null) {
                return;
            }

            if (gpsHandler == null) {
                gpsHandler = new Handler();
            }


            if (gpsRunnable == null) {
                gpsRunnable = new Runnable() {

                    @Override
                    public void run() {

                        // cyclic task

                        Log.d("hello", "GPS handler called");
                        sendVitalStats();
                    }
                };
            }


            // Runs sendVitalStats on the next loop pass; sendVitalStats then schedules the
            // following run itself.
            gpsHandler.post(gpsRunnable);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    /**
     * Each normal return reposts gpsRunnable after STATUS_UPLOAD_INTERVAL_MAX; that reposting is
     * what keeps the upload loop alive between forced restarts from handleLocationUpdate.
     */
    public void sendVitalStats() {


        // Re-read every cycle, so a max interval persisted by checkForBatteryLevelIntervals takes
        // effect on the next schedule.
        STATUS_UPLOAD_INTERVAL_MAX = RiderUtils.getSharedPrefs(this)
                .getLong("status_send_interval_max", Const.STATUS_UPLOAD_FALLBACK_MAX);
        // While offline the upload is skipped and retried after the max interval; the last-update
        // time is left unchanged.
        if (!NetworkReceiver.isConnected) {
            gpsHandler.postDelayed(gpsRunnable, STATUS_UPLOAD_INTERVAL_MAX);
            return;
        }

        VitalStats vitalStats = new VitalStats();
        vitalStats.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));

        // A battery level of 0 is omitted from the payload.
        if (batteryLevel != 0) {
            vitalStats.setBattery(batteryLevel);
        }


        // A location is sent only when both coordinates are non-zero; otherwise it is explicitly
        // null.
        if (cachedLocation != null && cachedLocation.getLat() != 0 && cachedLocation.getLng() != 0) {

            vitalStats.setLocation(new Double[]{cachedLocation.getLat(), cachedLocation.getLng()});
            vitalStats.setLocation_accuracy(cachedLocation.getAccuracy());

            try {

                if (cachedLocation.getTimestamp() != 0) {
                    // The capture time sent is the cache timestamp, which handleLocationUpdate
                    // sets when it stores the fix.
                    vitalStats.setLocation_captured_at(String.valueOf(cachedLocation.getTimestamp()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            vitalStats.setLocation(null);
        }


        // Nothing to report: no battery level and no usable location
        if (batteryLevel == 0 && (cachedLocation == null || cachedLocation.getLat() == 0 || cachedLocation.getLng() == 0)) {
            // Recording the time even though nothing is sent also delays the next
            // movement-triggered upload by STATUS_UPLOAD_INTERVAL_MIN.
            lastVitalStatsUpdateTimestamp = RiderUtils.getCurrentTimestampLong();
            gpsHandler.postDelayed(gpsRunnable, STATUS_UPLOAD_INTERVAL_MAX);
            return;
        }

        // Live tracking goes to Firebase only when the preference is on and a usable location
        // exists, alongside the server upload below.
        if(RiderUtils.getSharedPrefs(this).getBoolean("firebase_live_tracking",false) && cachedLocation!=null && cachedLocation.getLat()!=0 && cachedLocation.getLng()!=0){
            RiderUtils.sendDataToFirebase(this, cachedLocation.getLat(),cachedLocation.getLng(), batteryLevel);

        }

        // The call's tag is what onRetrofitSuccess and onRetrofitError match on to recognise this
        // response.
        Call<ResponseStatus> call = RiderApplication.riderService.updateVitalStats(HeaderGenerator.createHeaderMap(this), vitalStats);
        RetrofitNetworkCalls.makeRetrofitCall(this, call, "UPDATE_VITAL_STATS_TAG", null, null);


        logStringBuilder.append("Updating vital stats ").append(vitalStats.toString());
        Log.d("hello", logStringBuilder.toString());
        logStringBuilder.setLength(0);

        // isUpdateRequired measures the minimum interval from this timestamp.
        lastVitalStatsUpdateTimestamp = RiderUtils.getCurrentTimestampLong();
        gpsHandler.postDelayed(gpsRunnable, STATUS_UPLOAD_INTERVAL_MAX);
    }

    /**
     * Starts the config-refresh loop only once. Each run reads the interval from preferences, lets
     * developer entry 6 override it, fetches configuration when online, and reposts itself after
     * that interval whether or not the fetch ran.
     */
    private void initAppSettingsHandler() {

        try {

            if (appSettingsHandler != null) {
                return;
            }
            appSettingsHandler = new Handler();
            settingsRunnable = new Runnable() {
                @Override
                public void run() {

                    // cyclic task

                    Log.d("hello", "App settings handler called");

                    APP_SETTINGS_RENEW_INTERVAL = RiderUtils.getSharedPrefs(GPSTrackerService.this).getLong("app_settings_renew_interval", Const.APP_SETTINGS_RENEW_FALLBACK);

                    if (developerSettingsDB.size() > 0 && developerSettingsDB.get(6).getStatus() == 1)
                        APP_SETTINGS_RENEW_INTERVAL = Long.parseLong(developerSettingsDB.get(6).getValue());

                    if (!NetworkReceiver.isConnected) {
                        // Inside the anonymous Runnable, this refers to the runnable itself, so
                        // the loop reposts itself.
                        appSettingsHandler.postDelayed(this, APP_SETTINGS_RENEW_INTERVAL);
                        return;
                    }
                    // The inner catch ensures that a failed request setup still reaches the repost
                    // below.
                    try {
                        String workerId = RiderUtils.getSharedPrefs(GPSTrackerService.this).getString("USER_LOGIN_RIDER_ID", "");
                        Call<AppConfigurationResponseModel> call = RiderApplication.riderService.getAppConfigurations(HeaderGenerator.createHeaderMap(GPSTrackerService.this), workerId);
                        RetrofitNetworkCalls.makeRetrofitCall(GPSTrackerService.this, call, "GET_APP_CONFIGURATION", null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

                    }


                    appSettingsHandler.postDelayed(this, APP_SETTINGS_RENEW_INTERVAL);
                }
            };
            appSettingsHandler.post(settingsRunnable);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }


    /**
     * Returning null makes this a started-only service that cannot be bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Receives results for every tagged Retrofit call posted on the bus, so the tags are filtered
     * first. With EventBus's default thread mode, it runs on the thread that posted the event.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent succesEvent) {

        try {
            Response response = succesEvent.getResponse();
            String success_tag = succesEvent.getTag();

            if(!success_tag.equalsIgnoreCase("UPDATE_VITAL_STATS_TAG") && !success_tag.equalsIgnoreCase("GET_APP_CONFIGURATION")){
                return;
            }

            switch (success_tag) {

                case "GET_APP_CONFIGURATION": {

                    try {
                        AppConfigurationResponseModel appConfigurationResponseModel = (AppConfigurationResponseModel) response.body();


                        // Configuration is applied only when a body exists and its status is "OK",
                        // compared case-insensitively.
                        if (appConfigurationResponseModel != null && appConfigurationResponseModel.getStatus() != null && appConfigurationResponseModel.getStatus().equalsIgnoreCase("OK")) {

                            String updateType = appConfigurationResponseModel.getAppConfigurationData().getApp_update().getUpdate_type();

                            // Storing the configuration runs on a separate thread that the lines
                            // below do not wait for.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {


                                    RiderUtils.storeAppConfigurations(appConfigurationResponseModel.getAppConfigurationData(), GPSTrackerService.this);
                                }
                            }).start();

                            // Recomputes the battery tier, then applies the tier or config
                            // intervals for the current battery level.
                            storeBatteryLevels();

                            checkForBatteryLevelIntervals(appConfigurationResponseModel.getAppConfigurationData());


                            logStringBuilder.append(" new gps interval : ").append(GPS_SAMPLING_INTERVAL);
                            Log.d("hello", logStringBuilder.toString());
                            logStringBuilder.setLength(0);

                            logStringBuilder.append(" new event interval : ").append(EVENT_FILE_INTERVAL);
                            Log.d("hello", logStringBuilder.toString());
                            logStringBuilder.setLength(0);

                            logStringBuilder.append(" new status send min interval : ").append(STATUS_UPLOAD_INTERVAL_MIN);
                            Log.d("hello", logStringBuilder.toString());
                            logStringBuilder.setLength(0);

                            logStringBuilder.append(" new status send max interval : ").append(STATUS_UPLOAD_INTERVAL_MAX);
                            Log.d("hello", logStringBuilder.toString());
                            logStringBuilder.setLength(0);

                            logStringBuilder.append(" new app settings interval : ").append(APP_SETTINGS_RENEW_INTERVAL);
                            Log.d("hello", logStringBuilder.toString());
                            logStringBuilder.setLength(0);

                            // This path only ever switches event-file creation on; it never writes
                            // false.
                            if (appConfigurationResponseModel.getAppConfigurationData().isCreate_event_file())
                                RiderUtils.getSharedPrefEditor(this).putBoolean("create_event_file", true).apply();

                            boolean outStationScan = appConfigurationResponseModel.getAppConfigurationData().isOutstation_scan();
                            AppSettingsEvent appSettingsEvent = new AppSettingsEvent();
                            appSettingsEvent.setOutstation(outStationScan);

                            // An update is offered for any update type except "NO_UPDATE"; a null
                            // type offers none.
                            if (updateType != null && !updateType.equalsIgnoreCase("NO_UPDATE")) {
                                appSettingsEvent.setShowOptionalUpdate(true);
                                appSettingsEvent.setAppUpdate(appConfigurationResponseModel.getAppConfigurationData().getApp_update());
                            }
                            // Posted sticky so a screen that subscribes later still receives the
                            // latest settings.
                            EventBus.getDefault().postSticky(appSettingsEvent);

                        }
                    } catch (Exception e) {
                        Log.d("hello", "Exception");
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }

                    break;
                }

                case "UPDATE_VITAL_STATS_TAG": {

                    try {
                        // A null body throws here and is caught below.
                        ResponseStatus vitalStatsResponse = (ResponseStatus) response.body();
                        logStringBuilder.append("Vital stats resp is: ").append(vitalStatsResponse.getStatus());
                        Log.d("hello", logStringBuilder.toString());
                        logStringBuilder.setLength(0);
                        if (vitalStatsResponse.getStatus() != null && vitalStatsResponse.getStatus().equalsIgnoreCase("OK")) {

                            Log.d("hello", "vital stats updated");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }

                    break;
                }
            }
        } catch (Exception e) {
            Log.d("hello", "hello hello");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Re-derives each interval. A developer override, when active, blocks the battery and config
     * values, and otherwise a non-zero battery-tier value is preferred over the config value.
     * Called with null from battery_receiver, so in that case only tier values can apply. Example:
     * current GPS interval 10000 and tier interval 30000 mean the interval becomes 30000, is
     * persisted and the tracker restarts; with a tier value of 0 and config value 15000, 15000 is
     * used instead and is not persisted.
     */
    private void checkForBatteryLevelIntervals(AppConfigurationData appConfigurationData) {


        boolean checkBattery;

        // Developer entry 5 controls the GPS interval; the block below is skipped when it is
        // active.
        if (developerSettingsDB.size() == 0 || (developerSettingsDB.get(5).getStatus() == 0))
            checkBattery = true;
        else
            checkBattery = false;

        // GPS sampling interval
        if (checkBattery) {

            if (currentbatteryIntervalObject != null && currentbatteryIntervalObject.getGps_sampling_interval() != 0
                    && currentbatteryIntervalObject.getGps_sampling_interval() != GPS_SAMPLING_INTERVAL) {

                GPS_SAMPLING_INTERVAL = currentbatteryIntervalObject.getGps_sampling_interval();
                RiderUtils.getSharedPrefEditor(this).putLong("gps_sampling_interval", GPS_SAMPLING_INTERVAL).apply();
                Log.d("hello", "gps battery level");
                // Restarting the tracker is what makes a new sampling interval reach the provider.
                startGPStracker();
            } else if (appConfigurationData != null && appConfigurationData.getGps_sampling_interval() != GPS_SAMPLING_INTERVAL) {

                GPS_SAMPLING_INTERVAL = appConfigurationData.getGps_sampling_interval();
                Log.d("hello", "gps default");
                startGPStracker();

            }
        }

        // Developer entry 7 controls the event-file interval. The rotation loop re-reads
        // event_file_interval from preferences each run, so only the persisted tier value reaches
        // it.
        if (developerSettingsDB.size() == 0 || (developerSettingsDB.get(7).getStatus() == 0))
            checkBattery = true;
        else
            checkBattery = false;

        if (checkBattery) {
            if (currentbatteryIntervalObject != null && currentbatteryIntervalObject.getEvent_file_interval() != 0
                    && currentbatteryIntervalObject.getEvent_file_interval() != EVENT_FILE_INTERVAL) {
                EVENT_FILE_INTERVAL = currentbatteryIntervalObject.getEvent_file_interval();
                RiderUtils.getSharedPrefEditor(this).putLong("event_file_interval", EVENT_FILE_INTERVAL).apply();
            } else if (appConfigurationData != null && appConfigurationData.getEvent_file_interval() != EVENT_FILE_INTERVAL) {

                EVENT_FILE_INTERVAL = appConfigurationData.getEvent_file_interval();
                Log.d("hello", "event interval from default");

            }
        }

        // Min and max upload intervals come only from the tier, with no developer check first;
        // developer entry 2 is re-applied after the min is persisted, so the override wins in
        // memory.
        if (currentbatteryIntervalObject != null && currentbatteryIntervalObject.getStatus_send_interval_min() != 0) {

            STATUS_UPLOAD_INTERVAL_MIN = currentbatteryIntervalObject.getStatus_send_interval_min();
            RiderUtils.getSharedPrefEditor(this).putLong("status_send_interval_min", STATUS_UPLOAD_INTERVAL_MIN).apply();
            if (developerSettingsDB.size() > 0 && developerSettingsDB.get(2).getStatus() == 1)
                STATUS_UPLOAD_INTERVAL_MIN = Long.parseLong(developerSettingsDB.get(2).getValue());
        }

        if (currentbatteryIntervalObject != null && currentbatteryIntervalObject.getStatus_send_interval_max() != 0) {

            STATUS_UPLOAD_INTERVAL_MAX = currentbatteryIntervalObject.getStatus_send_interval_max();
            RiderUtils.getSharedPrefEditor(this).putLong("status_send_interval_max", STATUS_UPLOAD_INTERVAL_MAX).apply();
        }

        // Developer entry 6 gates both the settings interval and the send distance, although
        // distance has its own override at entry 4.
        if (developerSettingsDB.size() == 0 || (developerSettingsDB.get(6).getStatus() == 0))
            checkBattery = true;
        else
            checkBattery = false;


        if (checkBattery) {
            if (currentbatteryIntervalObject != null && currentbatteryIntervalObject.getGet_settings_interval() != 0) {
                APP_SETTINGS_RENEW_INTERVAL = currentbatteryIntervalObject.getGet_settings_interval();
                RiderUtils.getSharedPrefEditor(this).putLong("app_settings_renew_interval", APP_SETTINGS_RENEW_INTERVAL).apply();


            }

            if (currentbatteryIntervalObject != null && currentbatteryIntervalObject.getStatus_send_distance() != 0) {
                STATUS_SEND_DISTANCE = currentbatteryIntervalObject.getStatus_send_distance();
                RiderUtils.getSharedPrefEditor(this).putLong("status_send_distance", STATUS_SEND_DISTANCE).apply();
                if (developerSettingsDB.size() > 0 && developerSettingsDB.get(4).getStatus() == 1)
                    STATUS_SEND_DISTANCE = Long.parseLong(developerSettingsDB.get(4).getValue());
            }
        }
    }

    /**
     * Errors for other tags are ignored. A failed vital-stats upload is not retried here, because
     * the loop has already scheduled its next run.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent errorEvent) {

        errorEvent.getApiError();
        String tag = errorEvent.getTag();

        if(!tag.equalsIgnoreCase("UPDATE_VITAL_STATS_TAG")){
            return;
        }


        switch (tag) {

            case "UPDATE_VITAL_STATS_TAG": {
                Log.d("hello", "");
                break;
            }
        }
    }


    /**
     * Computes a percentage with integer division: a raw level of 45 on a scale of 50 gives 4500 /
     * 50 = 90. An unchanged level returns early, so the tier recompute and the log run only on a
     * change.
     */
    private BroadcastReceiver battery_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                boolean isPresent = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                // A scale of 0 throws ArithmeticException here, which the catch below reports.
                int level = (rawlevel * 100) / scale;

                if (batteryLevel == level) {
                    return;
                }

                // Only a valid raw level and a positive scale update the stored level and its
                // intervals.
                if (rawlevel >= 0 && scale > 0) {
                    batteryLevel = level;
                    storeBatteryLevels();
                    checkForBatteryLevelIntervals(null);
                }

                if (isPresent) {

                    int finalLevel = batteryLevel;
                    String pluggedType = getPlugTypeString(plugged);
                    String healthType = getHealthString(health);
                    String statusType = getStatusString(status);

                    logStringBuilder.append("Battery: ");
                    String message = "Battery Level: " + finalLevel + "%\nTechnology: " + technology +
                            "\nPlugged: " + pluggedType + "\nHealth: " + healthType +
                            "\nStatus: " + statusType + "\nVoltage: " + voltage +
                            "\nTemperature: " + temperature + "\n";
                    logStringBuilder.append(message);
                    Log.d("hello", logStringBuilder.toString());
                    logStringBuilder.setLength(0);

                } else {
                    Log.d("hello", "Battery not present");
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }
        }
    };


    /**
     * ACTION_BATTERY_CHANGED is a sticky system broadcast, so the receiver has to be registered at
     * runtime rather than in the manifest.
     */
    private void registerBatteryLevelReceiver() {

        try {
            IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(battery_receiver, batteryLevelFilter);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }


    }

    /**
     * Values other than AC and USB, such as -1 for an unknown plug state, map to "Unknown".
     */
    private String getPlugTypeString(int plugged) {
        String plugType = "Unknown";

        try {
            switch (plugged) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    plugType = "AC";
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    plugType = "USB";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
        return plugType;
    }

    /**
     * Health codes not listed here map to "Unknown".
     */
    private String getHealthString(int health) {
        String healthString = "Unknown";

        try {


            switch (health) {
                case BatteryManager.BATTERY_HEALTH_DEAD:
                    healthString = "Dead";
                    break;
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    healthString = "Good";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    healthString = "Over Heat";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    healthString = "Over Voltage";
                    break;
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                    healthString = "Failure";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
        return healthString;
    }

    /**
     * Status codes not listed here map to "Unknown".
     */
    private String getStatusString(int status) {
        String statusString = "Unknown";

        try {
            switch (status) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    statusString = "Charging";
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    statusString = "Discharging";
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    statusString = "Full";
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    statusString = "Not Charging";
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return statusString;
    }

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                Log.d("hello", "service started in background");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops any running provider first, so a restart with a new interval does not leave two
     * providers delivering fixes.
     */
    private void startGPStracker() {

        stopGPSTracker();
        logStringBuilder.append("GPS sampling interval is: ").append(GPS_SAMPLING_INTERVAL);
        Log.e("hello", logStringBuilder.toString());
        logStringBuilder.setLength(0);

        // The fused provider is used when Play Services are available, and LocationManager
        // otherwise.
        if (RiderUtils.isPlayServicesAvailable(this)) {
            startFusedApiProvider();
        } else {
            startLocationManager();
        }
    }

    private void startFusedApiProvider() {
        Log.e("hello", "We have play service and fused location provider is starting");
        // Both this service's callbacks and the current sampling interval go to the fused
        // provider.
        gpsGoogleApi = new GPSGoogleApi(this, this, GPS_SAMPLING_INTERVAL);
        gpsGoogleApi.init();
    }

    private void startLocationManager() {
        Log.e("hello", "Location Manager starting location polling");
        // Also reached from onConnectionFailed, which falls back to this provider with the current
        // interval.
        gpsDefault = new GPSDefault(this, this);
        gpsDefault.start(GPS_SAMPLING_INTERVAL, 1.0f);
    }

    /**
     * Closes whichever providers were created; fields that were never set are skipped.
     */
    public void stopGPSTracker() {
        if (gpsDefault != null)
            gpsDefault.close();

        if (gpsGoogleApi != null)
            gpsGoogleApi.close();
    }

    @Override
    public void onLocationUpdate(Location location) {
        handleLocationUpdate(location);
    }

    @Override
    public void onConnectionFailed() {
        Log.d("hello", "fused api connection failed");
        startLocationManager();
    }

    @Override
    public void onLastKnowLocationFetch(Location location) {
        // We don't need to do anything with this yet
    }

    @Override
    public void onLocationPermissionDenied() {
        // We don't need to do anything with this yet
    }

    @Override
    public void onLocationSettingsError() {
        // We don't need to do anything with this yet
    }

    /**
     * Stops the service once the rider is logged out or off shift; otherwise it caches each usable
     * fix, persists it, and writes a "gps" event. The distance to the previous fix is measured
     * before the cache is overwritten; when it exceeds the send distance and the minimum interval
     * has passed, the upload loop is force-restarted so the new position goes out at once.
     */
    private void handleLocationUpdate(Location location) {


        logStringBuilder.append("onLocationChanged: ").append(location);
        Log.e("hello", logStringBuilder.toString());
        logStringBuilder.setLength(0);

        try {

            boolean loggedIn = RiderUtils.getSharedPrefs(GPSTrackerService.this).getBoolean("USER_LOGIN_STATUS", false);
            boolean shiftonline = RiderUtils.getSharedPrefs(GPSTrackerService.this).getBoolean("SHIFT_ONLINE", false);

            if (!loggedIn || !shiftonline) {
                // Stop the service when the rider is not logged in or not on shift
                stopSelf();
                return;
            }
            if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
                logStringBuilder.append("found rider location: ").append(location);
                Log.d("hello", logStringBuilder.toString());
                logStringBuilder.setLength(0);


                try {
                    if (cachedLocation != null) {

                        if (cachedLocation != null && cachedLocation.getLat() != 0 && cachedLocation.getLng() != 0) {
                            // Distance in meters from the previous cached fix to the new location.
                            totalDistance = RiderUtils.getDistanceBetweenLocationsInMeters(cachedLocation.getLat(), cachedLocation.getLng(), location);

                            // Send distance comes from preferences, and developer entry 4
                            // overrides it. Example: a send distance of 100 with a measured
                            // distance of 150 qualifies; whether an upload happens then depends on
                            // isUpdateRequired.
                            long status_send_distance = RiderUtils.getSharedPrefs(this).getLong("status_send_distance", Const.STATUS_SEND_DISTANCE_FALLBACK);

                            if ((developerSettingsDB.size() > 0 && developerSettingsDB.get(4).getStatus() == 1))
                                status_send_distance = Long.parseLong(developerSettingsDB.get(4).getValue());

                            if (status_send_distance < totalDistance) {
                                if (isUpdateRequired()) {
                                    // A forced restart sends vital stats now and restarts the
                                    // max-interval timer from this point.
                                    initGpsHandler(true);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (cachedLocation == null) {
                    cachedLocation = new CachedLocation();
                }

                cachedLocation.setAccuracy(location.getAccuracy());
                cachedLocation.setLat(location.getLatitude());
                cachedLocation.setLng(location.getLongitude());
                cachedLocation.setSpeed(location.getSpeed());
                // The cache is stamped with the current time rather than the location's own fix
                // time; expiry checks use this stamp.
                cachedLocation.setTimestamp(RiderUtils.getCurrentTimestampLong());

                cacheLocationUpdate();

                if (eventsFileWriter == null) {
                    eventsFileWriter = new EventsFileWriter(this);
                }

                String timestamp = RiderUtils.getCurrentTimestamp();
                // The location event is written directly through eventsFileWriter, not through
                // fileWriteEventTriggered.
                FileWriteEvent fileWriteEvent = new FileWriteEvent("gps", (BulkArray) null, null, cachedLocation, timestamp, null);
                Log.d("hello", "write location event to file");
                eventsFileWriter.writeEventToFile(fileWriteEvent);

                logStringBuilder.append("RIDER found at ").append(location.getLatitude()).append(" & ").append(location.getLongitude()).append(" with an accuracy of ").append(location.getAccuracy()).append(" distance from last location: ").append(totalDistance);
                Log.d("hello", logStringBuilder.toString());
                logStringBuilder.setLength(0);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Persists cachedLocation as JSON; initLocationFromCache and getCachedLocation read it back.
     * apply() writes asynchronously.
     */
    public void cacheLocationUpdate() {

        try {
            Gson gson = new Gson();
            String cachedLoc = gson.toJson(cachedLocation);

            RiderUtils.getSharedPrefEditor(this).putString("gps_cached_location_key", cachedLoc).apply();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    /**
     * Reads the persisted fix without any expiry check, unlike getCurrentCachedLocation; returns
     * null when the preference is empty or parsing fails. The local variable shadows the static
     * field.
     */
    public CachedLocation getCachedLocation() {
        CachedLocation cachedLocation = null;
        try {
            Gson gson = new Gson();

            String cachedLoc = RiderUtils.getSharedPrefs(this).getString("gps_cached_location_key", "");

            if (!cachedLoc.contentEquals("")) {
                cachedLocation = gson.fromJson(cachedLoc, CachedLocation.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
        return cachedLocation;
    }

    /**
     * True only when the clock has moved forward and strictly more than STATUS_UPLOAD_INTERVAL_MIN
     * has passed since the last cycle. Example: last 1,000,000, now 1,070,000, min 60,000 gives
     * 70,000 > 60,000, so true.
     */
    private boolean isUpdateRequired() {

        Date lastUpdateTime = new Date(lastVitalStatsUpdateTimestamp);
        Date currentTime = new Date(RiderUtils.getCurrentTimestampLong());

        if (currentTime.getTime() > lastUpdateTime.getTime()
                && currentTime.getTime() - lastUpdateTime.getTime() > STATUS_UPLOAD_INTERVAL_MIN) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        Log.e("hello", "onDestroy");
        // Unregistering from the bus first stops network and sync events from arriving while the
        // rest of the teardown runs.
        EventBus.getDefault().unregister(this);

        if (battery_receiver != null) {
            unregisterReceiver(battery_receiver);
        }
        stopGPSTracker();
        removeGPSHandlerCallbacks();
        removeEventHandler();
        removeAppSettingsHandler();
        releaseWakeLock();
        unregisterNetworkReceiver();
        NotificationUtils.cancelNotification(this);
        isAlive = false;

        super.onDestroy();

    }

    /**
     * Clears all pending runs and nulls the handler, so a later init call would build a fresh
     * loop.
     */
    private void removeAppSettingsHandler() {
        if (appSettingsHandler != null && settingsRunnable != null) {
            appSettingsHandler.removeCallbacksAndMessages(null);
            appSettingsHandler.removeCallbacks(settingsRunnable);
            appSettingsHandler = null;
            Log.d("hello", "removing app settings handler callbacks");
        }
    }

    private void removeEventHandler() {
        if (eventFileHandler != null && eventRunnable != null) {
            eventFileHandler.removeCallbacksAndMessages(null);
            eventFileHandler.removeCallbacks(eventRunnable);
            eventFileHandler = null;
            Log.d("hello", "removing event handler callbacks");
        }
    }

    /**
     * Nulling gpsHandler lets initGpsHandler build a fresh handler on a forced restart.
     */
    public void removeGPSHandlerCallbacks() {

        if (gpsHandler != null && gpsRunnable != null) {
            gpsHandler.removeCallbacksAndMessages(null);
            gpsHandler.removeCallbacks(gpsRunnable);
            gpsHandler = null;
            Log.d("hello", "removing gps handler callbacks");
        }
    }

    private void unregisterNetworkReceiver() {
        // The receiver is registered only on API levels above M, so it can still be null here.
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);
    }


    /**
     * As a sticky subscriber, it also receives the last FileWriteEvent posted before registration,
     * such as a login event. Removing the event after writing it stops it from being replayed to
     * later registrations.
     */
    @Subscribe(sticky = true)
    public void fileWriteEventTriggered(FileWriteEvent event) {

        if (!createFiles)
            return;

        logStringBuilder.append("file write event triggered for: ").append(event.getEventType());
        Log.d("hello", logStringBuilder.toString());
        logStringBuilder.setLength(0);
        if (eventsFileWriter == null) {
            eventsFileWriter = new EventsFileWriter(this);
        }
        eventsFileWriter.writeEventToFile(event);

        try {
            EventBus.getDefault().removeStickyEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts the event-file rotation loop, whose first run happens right away. Each run closes out
     * the current file: if it exists, it is marked in the DB and a sync is requested; if it is
     * missing, its DB entry is deleted. The run then registers a new file, writes a pending login
     * event, and reposts itself after the event-file interval.
     */
    private void handleFiles() {
        try {
            if (eventFileHandler == null) {
                eventFileHandler = new Handler();
            }

            if (EVENT_FILE_INTERVAL == 0) {

                EVENT_FILE_INTERVAL = Const.EVENT_FALLBACK;
                Log.d("hello", "event handler using fallback timings");
            }

            eventRunnable = new Runnable() {
                @Override
                public void run() {

                    // cyclic task
                    EVENT_FILE_INTERVAL = RiderUtils.getSharedPrefs(GPSTrackerService.this).getLong("event_file_interval", Const.EVENT_FALLBACK);

                    // Developer entry 7 overrides the interval read from preferences just above.
                    if ((developerSettingsDB.size() > 0 && developerSettingsDB.get(7).getStatus() == 1))
                        EVENT_FILE_INTERVAL = Long.parseLong(developerSettingsDB.get(7).getValue());

                    logStringBuilder.append("starting handler with polling interval of ").append(EVENT_FILE_INTERVAL);
                    Log.d("hello", logStringBuilder.toString());
                    logStringBuilder.setLength(0);


                    String fileName = RiderUtils.getSharedPrefs(GPSTrackerService.this).getString("CURRENT_EVENT_FILE_PATH", "");

                    logStringBuilder.append("current file name from pref is ").append(fileName);
                    Log.e("hello", logStringBuilder.toString());
                    logStringBuilder.setLength(0);

                    // An active entry in the DB takes precedence over the path stored in
                    // preferences.
                    EventFileObject eventFileObject = dbHelper.getActiveEvent();

                    if (eventFileObject != null) {
                        fileName = eventFileObject.getFilePath();
                        logStringBuilder.append("current file name from db is ").append(fileName);
                        Log.e("hello", logStringBuilder.toString());
                        logStringBuilder.setLength(0);

                    }

                    // An empty name, such as on the very first run, skips the close-out step.
                    if (!fileName.trim().equals("")) {
                        File file = new File(fileName);
                        logStringBuilder.append("active event file is ").append(fileName).append(" and exists ").append(file.exists());
                        Log.e("hello", logStringBuilder.toString());
                        logStringBuilder.setLength(0);
                        if (file.exists()) {
                            boolean updated = dbHelper.updateEventFileEntry(fileName, 1, "csv");
                            logStringBuilder.append("file update ").append(updated);
                            Log.e("hello", logStringBuilder.toString());
                            logStringBuilder.setLength(0);

                            logStringBuilder.append("file write completed, updating ").append(fileName);
                            Log.e("hello", logStringBuilder.toString());
                            logStringBuilder.setLength(0);

                            // Requests an upload for the file just closed; dataNeedsToBeSynced
                            // handles the request.
                            triggerDataSyncEvent();
                        } else {
                            dbHelper.deleteEventFileEntry(fileName, null);

                            logStringBuilder.append("deleting event file from db ").append(fileName);
                            Log.e("hello", logStringBuilder.toString());
                            logStringBuilder.setLength(0);
                        }
                    }

                    logStringBuilder.append("FILE HANDLER CALLED - Interval - ").append(String.valueOf(EVENT_FILE_INTERVAL));
                    Log.e("hello", logStringBuilder.toString());
                    logStringBuilder.setLength(0);

                    String newFileName = RiderUtils.getNewEventFileName();

                    // An empty new name registers nothing, so the preference keeps the previous
                    // path and the next run handles that path again.
                    if (!newFileName.equals("")) {
                        RiderUtils.getSharedPrefEditor(GPSTrackerService.this).putString("CURRENT_EVENT_FILE_PATH", newFileName).apply();
                        dbHelper.insertEventFileEntry(GPSTrackerService.this, newFileName);

                        logStringBuilder.append("adding an file entry for ").append(newFileName);
                        Log.e("hello", logStringBuilder.toString());
                        logStringBuilder.setLength(0);
                    }

                    if (loginEventState) {
                        Log.e("hello", "writing login screen event to file");
                        writeLoginEventToFile();

                        // Clearing the preference as well as the field keeps a restarted service
                        // from writing the login event again.
                        RiderUtils.getSharedPrefEditor(GPSTrackerService.this).putBoolean("event_login_state", false).apply();

                        loginEventState = false;
                    }
                    eventFileHandler.postDelayed(this, EVENT_FILE_INTERVAL);

                }
            };
            eventFileHandler.post(eventRunnable);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Posted sticky, then consumed and removed by dataNeedsToBeSynced.
     */
    private void triggerDataSyncEvent() {
        DBDataSync dbDataSync = new DBDataSync();
        EventBus.getDefault().postSticky(dbDataSync);
    }


    /*
     * Posts a login event carrying the current cached location
     * */

    private void writeLoginEventToFile() {

        // The location may be null when the cached fix has expired; the event is then posted
        // without one.
        String timestamp = RiderUtils.getCurrentTimestamp();

        FileWriteEvent loginEvent = new FileWriteEvent("login", (BulkArray) null, null, getCurrentCachedLocation(this), timestamp, null);
        // This sticky post is delivered to fileWriteEventTriggered, which writes it and removes
        // it.
        EventBus.getDefault().postSticky(loginEvent);

        Log.d("hello", "post login event");
    }

    /*
     * This method is triggered by the gps service when a new event file is ready to be uploaded
     * **/
    @Subscribe(sticky = true)
    public void dataNeedsToBeSynced(DBDataSync dbDataSync) {

        // Starts UploadDataService only when it is not already running and the network is up. The
        // sticky request is removed in every case, so a skipped sync waits for the next file
        // rotation.
        Log.e("hello", "data sync event triggered");
        logStringBuilder.append("Upload service active state ").append(UploadDataService.Companion.isAlive());
        Log.e("hello", logStringBuilder.toString());
        logStringBuilder.setLength(0);

        logStringBuilder.append("").append(NetworkReceiver.isConnected);
        Log.e("hello", logStringBuilder.toString());
        logStringBuilder.setLength(0);
        if (!UploadDataService.Companion.isAlive()) {
            if (NetworkReceiver.isConnected) {
                Log.e("hello", "data sync event starting service");
                Intent uploadDataServiceIntent = new Intent(GPSTrackerService.this, UploadDataService.class);
                startService(uploadDataServiceIntent);
            }
        }
        EventBus.getDefault().removeStickyEvent(dbDataSync);
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        try {
            PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            // PARTIAL_WAKE_LOCK keeps the CPU on while letting the screen turn off. acquire()
            // without a timeout holds the lock until releaseWakeLock.
            cpuWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "gps_service");
            cpuWakeLock.acquire();
            Log.d("hello", "we got wake lock");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("hello", "we didn't get wake lock");
        }
    }

    public void releaseWakeLock() {

        try {

            // Checking isHeld first avoids the runtime exception that releasing an unheld wake
            // lock throws.
            if (cpuWakeLock != null && cpuWakeLock.isHeld()) {
                Log.d("hello", "releasing wake lock");
                cpuWakeLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only the GPS provider, not network location; returns false if the check throws.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        return gps_enabled;
    }

    /**
     * Returns the in-memory fix unless it is older than gps_cache_expiry_time, with 0 meaning it
     * never expires. An expired fix is cleared from the static field, so later readers also see
     * null. Example: stamp 500, now 2,000, expiry 1,000 gives 1,500 > 1,000, so null.
     */
    public static CachedLocation getCurrentCachedLocation(Context context) {

        try {

            if(cachedLocation!=null) {

                long timestamp = cachedLocation.getTimestamp();
                long currentTimestamp = RiderUtils.getCurrentTimestampLong();

                long cacheExpiryTime = RiderUtils.getSharedPrefs(context).getLong("gps_cache_expiry_time", 0);

                if (cacheExpiryTime != 0) {
                    if (currentTimestamp - timestamp > cacheExpiryTime) {
                        cachedLocation = null;
                        return cachedLocation;
                    }
                } else {
                    Log.e("hello", "Never expire");
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            cachedLocation = null;
        }

        return cachedLocation;
    }


}
