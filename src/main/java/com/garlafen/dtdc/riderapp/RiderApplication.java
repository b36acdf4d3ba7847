/*
 * Sets up process-wide state when the app starts. Other code reads the static Retrofit,
 * RiderService, CleverTap instance, context and DB helper directly; the instance fields hold bulk
 * arrays and an RTO flag that screens share. attachBaseContext applies the saved locale first.
 * onCreate then registers lifecycle callbacks, stores the context, configures fonts, builds the
 * HTTP client and Retrofit service, creates the DB helper and tags crash reports with the rider
 * id. The static fields hold no values until onCreate has assigned them.
 */
package com.garlafen.dtdc.riderapp;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.network.RiderService;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.locale.LocaleHelper;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RiderApplication extends Application {

    public static Retrofit retrofit;
    public static CleverTapAPI cleverTapAPI;
    public static RiderService riderService;
    /**
     * Holds the application context rather than an activity, so it stays valid for the life of the
     * process; getDbHelper depends on it.
     */
    public static Context context;

    /**
     * Kept static after getOkHttpClient builds from it; each call replaces it with a fresh
     * builder.
     */
    public static OkHttpClient.Builder httpClient;
    private static DBHelper dbHelper;
    private BulkPickupArray bulkPickupArray;
    private BulkPickupArray bulkArrivedPickupArray;
    private BulkPickupArray bulkResetPickupArray;
    private BulkArray bulkArray;
    private boolean isFromRto = false;

    /**
     * Creates the helper lazily if it is missing, for example after setDbHelper(null). It returns
     * null when onCreate has not yet stored the context.
     */
    public static DBHelper getDbHelper() {
        if (dbHelper == null && context != null)
            dbHelper = new DBHelper(context);
        return dbHelper;
    }

    public static void setDbHelper(DBHelper dbHelper) {
        RiderApplication.dbHelper = dbHelper;
    }

    @Override
    public void onCreate() {
        try {
            // Registered before super.onCreate; any failure is swallowed so startup continues.
            ActivityLifecycleCallback.register(this);
        } catch (Exception ignored) {
        }
        super.onCreate();
        enableAppMonitoringTool();
        context = getApplicationContext();

        try {
            // If either exception below is thrown, cleverTapAPI keeps its previous value, which is
            // null on a fresh process, so readers of the field must allow for null.
            cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
        } catch (CleverTapMetaDataNotFoundException e) {
            Log.d("hello", "clevertap meta data is missing");
            e.printStackTrace();
            // thrown if you haven't specified your CleverTap Account ID
            // or Token in your AndroidManifest.xml
        } catch (CleverTapPermissionsNotSatisfied e) {
            Log.d("hello", "clevertap permission is missing");
            e.printStackTrace();
            // thrown if you haven't requested the required permissions in your AndroidManifest.xml
        }
        // Installs an interceptor so inflated views default to the given font unless a fontPath
        // attribute overrides it.
        ViewPump.init(
                ViewPump.builder()
                        .addInterceptor(
                                new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                                        .setDefaultFontPath("fonts/HelveticaNeue/HelveticaNeue-Medium.ttf")
                                        .setFontAttrId(R.attr.fontPath)
                                        .build())
                        )
                        .build()
        );

        // The same client instance is registered with IdlingResources and handed to Retrofit.
        OkHttpClient okHttpClient = getOkHttpClient();
        IdlingResources.INSTANCE.registerOkHttp(okHttpClient);
        // The base URL comes from a string resource, and Gson converts request and response
        // bodies.
        retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        riderService = retrofit.create(RiderService.class);
        // Assigned unconditionally, replacing any helper created earlier through getDbHelper or
        // set through setDbHelper.
        dbHelper = new DBHelper(context);
        // Uses an empty id when no rider has logged in yet.
        FirebaseCrashlyticsManager.setUser(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
    }

    /**
     * Read, write and connect timeouts all use the same constant, interpreted as seconds.
     */
    private OkHttpClient getOkHttpClient() {
        httpClient = new OkHttpClient.Builder();
        httpClient.readTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT, TimeUnit.SECONDS);
        httpClient.writeTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT, TimeUnit.SECONDS);
        httpClient.connectTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT, TimeUnit.SECONDS);
        return httpClient.build();
    }

    private static void logNetworkMessage(String message) {
        Log.w("NetworkLog", message);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Reads preferences from the incoming base context because this runs before onCreate. The
        // locale defaults to "en" when none has been saved.
        super.attachBaseContext(LocaleHelper.onAttach(base, RiderUtils.getSharedPrefs(base).getString("current_locale", "en")));
        // MultiDex is installed after the base context is attached, because it needs that context
        // to load the extra dex files.
        MultiDex.install(this);
    }

    /**
     * The bulk arrays live only in memory on this instance: they are null until set and are lost
     * when the process ends.
     */
    public BulkPickupArray getBulkPickupArray() {
        return bulkPickupArray;
    }

    public void setBulkPickupArray(BulkPickupArray bulkPickupArray) {
        this.bulkPickupArray = bulkPickupArray;
    }

    public BulkPickupArray getBulkArrivedPickupArray() {
        return bulkArrivedPickupArray;
    }

    public void setBulkArrivedPickupArray(BulkPickupArray bulkArrivedPickupArray) {
        this.bulkArrivedPickupArray = bulkArrivedPickupArray;
    }

    public BulkPickupArray getBulkResetPickupArray() {
        return bulkResetPickupArray;
    }

    public void setBulkResetPickupArray(BulkPickupArray bulkResetPickupArray) {
        this.bulkResetPickupArray = bulkResetPickupArray;
    }

    public BulkArray getBulkArray() {
        return bulkArray;
    }

    public void setBulkArray(BulkArray bulkArray) {
        this.bulkArray = bulkArray;
    }

    private void enableAppMonitoringTool() {
        // The flag defaults to false when the preference was never written.
        boolean isTaplyticsEnabled = RiderUtils.getSharedPrefs(this).getBoolean("IS_TAPLYTICS_ENABLED", false);
        if (isTaplyticsEnabled) {
        }
    }

    public boolean isFromRto() {
        return isFromRto;
    }

    public void setFromRto(boolean fromRto) {
        isFromRto = fromRto;
    }
}
