package com.garlafen.dtdc.riderapp.ui.activities;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.google.android.material.navigation.NavigationView;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.MainLandingListAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.AttendanceEvent;
import com.garlafen.dtdc.riderapp.gps.GPSGoogleApi;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.models.GenericListItem;
import com.garlafen.dtdc.riderapp.models.OutstationDRSModel;
import com.garlafen.dtdc.riderapp.models.PODTransaction;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.receiver.AttendanceNotificationReceiver;
import com.garlafen.dtdc.riderapp.ui.dialogs.AttendanceRuleDialog;
import com.garlafen.dtdc.riderapp.ui.fragments.DevSettingsFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.HomeDevSettingsSecurityFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderProfileFragment;
import com.garlafen.dtdc.riderapp.utils.DateTimeUtilsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.locale.LocaleHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainLandingActivity extends RiderActivity {

    private static final String ACTION_STRING_ACTIVITY = "toActivity";
    private static final int CLOSE_DRAWER_LAYOUT = 3;
    private static final int PREPARE_DRS_CONSIGMENT = 0;
    private static final int PREPARE_PRS_TASK = 1;
    private static final int START_PICKUP_CONTENT_SERVICE = 2;
    private final int REQUEST_LOCATION = 111;
    private final String GPS_ACTION = "android.location.PROVIDERS_CHANGED";
    private final int DEV_SETTINGS_LAUNCH_TIME = 5000;
    public String language = "";
    static StringBuffer logStringBuffer = new StringBuffer();
    @BindView(R.id.dl_main_landing)
    DrawerLayout drawerLayout;
    @BindView(R.id.nv_main_landing)
    NavigationView navigationView;
    @BindView(R.id.lv_main_landing_drawer)
    ListView lvDrawer;
    @BindView(R.id.bt_landing_toggle_duty_status)
    Button btLandingToggleDutyStatus;
    @BindView(R.id.tv_main_landing)
    TextView goOnDutyMessage;
    @BindView(R.id.ll_main_landing_offline)
    LinearLayout llMainLandingOffline;
    @BindView(R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;
    @BindView(R.id.ll_main_landing_holder)
    RelativeLayout llMainLandingHolder;
    @BindView(R.id.rl_main_landing)
    RelativeLayout rlMainLandingRecyclerContainer;
    @BindView(R.id.rv_landing)
    RecyclerView rvMainLanding;
    @BindView(R.id.bt_drawer_shift_action)
    Button btDrawerShiftAction;
    @BindView(R.id.iv_drawer_org_logo)
    ImageView ivDrawerOrgLogo;
    @BindView(R.id.tv_drawer_header_rider_emp_id)
    TextView tvDrawerHeaderRiderEmpId;
    @BindView(R.id.tv_drawer_header_rider_name)
    TextView tvDrawerHeaderRiderName;
    @BindView(R.id.tv_drawer_header_rider_hub_name)
    TextView tvDrawerHeaderRiderHubName;
    @BindView(R.id.tv_drawer_header_app_code)
    TextView tvDrawerHeaderAppCode;
    @BindView(R.id.tv_drawer_header_app_version)
    TextView tvDrawerHeaderAppVersion;
    @BindView(R.id.tv_pending_transactions)
    TextView tvPendingTransactions;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back)
    LinearLayout toolBarBack;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frame_fragments_container)
    FrameLayout frameFragContainer;
    DBHelper dbHelper;
    private GPSGoogleApi gpsGoogleApi;
    private List<GenericListItem> deliveryLandingItems;
    private List<GenericListItem> directDeliveryLandingItems;
    private List<GenericListItem> pickupLandingItems;
    private List<GenericListItem> returnsLandingItems;
    private boolean showTutorial = false;
    private boolean isScdTaken = false;
    private boolean isPodTaken = false;
    private boolean isDrsTaken = false;
    private boolean isPremiseTaken = false;
    MainLandingListAdapter adapter = null;
    private boolean refreshPending = false;
    private ArrayList<DeveloperSettingsDB> developerSettingsDBs = null;
    private Boolean isSyncDone = true;
    private RiderApplication riderApplication = null;
    private boolean outstation = false;
    private Boolean isOnDuty = false;
    private Boolean isOtherAppPresent = false;

    private Boolean isFromLoginScreen = false;
    private Boolean isFromOtpScreen = false;
    private Boolean isPrompt = false;
    private Boolean showPrompt = true;
    private boolean outstationIsAdded = false;
    private Integer latestVersion = null;
    private String appDownloadURL = null;
    private boolean isScreenSetup = false;
    private String dutyStatusRequested = "";
    private Handler devSettingsLauncherHandler = null;
    private Runnable devSettingsLauncherRunnable = null;
    private String otpEntered;
    private OutstationDRSModel outstationDRSModel = null;
    private String pickupCNoteNumber, pickupReferenceNumber;
    private List<Consignment> preAssignedConsignments = null;
    private List<Consignment> openConsignments = null;
    private List<PickupConsignment> scannedPickupConsignments = null;
    private List<PickupTask> openPickupTasks = null;
    private MyHandler handler;
    private String currentPhone = "";
    private boolean isDeliveryClicked = false;
    private String initialLanguage = "";

    /**
     * Re-checks the GPS status whenever the location providers change and GPS got switched off.
     */
    private final BroadcastReceiver mGpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Any failure in the check is reported as non-fatal so a bad broadcast cannot
                // crash the landing screen.
                if (intent.getAction().matches(GPS_ACTION)) {
                    Log.d("hello", "1111 broadcast");
                    if (!((LocationManager) MainLandingActivity.this.getSystemService(Context.LOCATION_SERVICE))
                            .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        MainLandingActivity.this.checkGpsStatus();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    };

    /**
     * Handles refresh and logout requests sent by the background services.
     */
    private BroadcastReceiver serviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The pending-transaction count is refreshed for every broadcast, whatever its return
            // key.
            MainLandingActivity.this.showPendingTransactions();
            if (intent.getStringExtra("return_key") != null
                    && intent.getStringExtra("return_key").equals("main_landing_refresh")) {
                Log.e("hello", "6 thread runnable called #####");
                // The "show_adm_pickup" preference picks which content refresh runs: the
                // pickup-only one when set, the general one otherwise.
                if (!RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("show_adm_pickup", false)) {
                    MainLandingActivity.this.startContentServices();
                } else {
                    MainLandingActivity.this.startPickupsContentServices();
                }
            } else if (intent.getStringExtra("return_key") != null
                    && intent.getStringExtra("return_key").equals("main_landing_logout")) {
                // The receiver can fire before onCreate has finished, so the helper is fetched on
                // demand here.
                if (MainLandingActivity.this.dbHelper == null) {
                    MainLandingActivity.this.dbHelper = RiderApplication.getDbHelper();
                }
                // Passing null asks for all rows; both lists must be non-null and empty before
                // logout starts, otherwise the rider gets the unsynced-data message.
                ArrayList<Transaction> allTransactions = MainLandingActivity.this.dbHelper.getAllTransactions(null);
                ArrayList<PODTransaction> allPodTransactions = MainLandingActivity.this.dbHelper.getAllPodTransactions(null);
                // logout is only allowed when nothing is left to sync
                if (allTransactions != null && allTransactions.size() == 0 && allPodTransactions != null
                        && allPodTransactions.size() == 0) {
                    new logoutAsyncTask(MainLandingActivity.this).execute();
                } else {
                    RiderUtils.showSnackbar(MainLandingActivity.this.rvMainLanding,
                            MainLandingActivity.this.getString(R.string.logout_data_present_error), 0);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view and state setup shares one try block; a failure part way leaves later fields at
        // their defaults but is only reported, not rethrown.
        try {
            setContentView(R.layout.activity_main_landing);
            setupAnalyticTool();
            // Binding must happen after setContentView and before any bound view is touched, such
            // as the toolbar in attachDevSettingsListener or the drawer header in updateRiderInfo.
            ButterKnife.bind(this);
            // The channel must exist before the attendance alarm below can post its notification
            // on Android 8 and later.
            createNotificationChannel();
            Locale locale = new Locale(LocaleHelper.getLanguage(this));
            new Configuration().locale = locale;
            // Resources are refreshed with the configuration from LocaleHelper so strings read
            // later in this method use the rider's chosen language.
            getResources().updateConfiguration(LocaleHelper.onAttach(this).getResources().getConfiguration(),
                    getResources().getDisplayMetrics());
            if (riderApplication == null) {
                riderApplication = (RiderApplication) getApplication();
            }
            dbHelper = RiderApplication.getDbHelper();
            developerSettingsDBs = RiderApplication.getDbHelper().getDeveloperSettings(null);
            // The handler is given this activity and must exist before any code posts work to it.
            handler = new MyHandler(this);
            attachDevSettingsListener();
            isOnDuty = RiderUtils.getSharedPrefs(this).getBoolean("SHIFT_ONLINE", false);
            // an enabled developer setting overrides the stored duty status
            if (developerSettingsDBs.size() > 0 && developerSettingsDBs.get(19).getStatus() == 1) {
                isOnDuty = developerSettingsDBs.get(19).getValue().equalsIgnoreCase("1");
            }
            // The buffer is static and shared, so it is cleared right after logging to keep the
            // next message from carrying this one's text.
            logStringBuffer.append("rider duty status is: ");
            logStringBuffer.append(isOnDuty);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            isFromLoginScreen = getIntent().getBooleanExtra("is_from_login_screen", false);
            isFromOtpScreen = getIntent().getBooleanExtra("is_from_otp_screen", false);
            currentPhone = RiderUtils.getSharedPrefs(this).getString("worker_current_phone", "");
            // Kept so a later language change can be detected by comparing against this value.
            initialLanguage = LocaleHelper.getLanguage(this);
            outstation = RiderUtils.getSharedPrefs(this).getBoolean("outstation_scan", false);
            // an enabled developer setting overrides the stored outstation flag
            if (developerSettingsDBs.size() > 0 && developerSettingsDBs.get(18).getStatus() == 1) {
                outstation = developerSettingsDBs.get(18).getValue().equalsIgnoreCase("1");
            }
            gpsGoogleApi = new GPSGoogleApi(this, this);
            checkForLocationPermission();
            updateRiderInfo();
            showPendingTransactions();
            // Registration is guarded because registering the same subscriber twice throws in
            // EventBus.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // These run outside the try block, so a notification intent is still handled and the
        // reminder still scheduled even if setup above failed.
        parseNotificationIntent(getIntent().getStringExtra("actionNotification"),
                getIntent().getStringExtra("TASK_LIST"));
        checkAndShowAttendancePopup();
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_fragments_container);
            if (fragment != null) {
                Log.d("CurrentFragemnt", "BackStack: " + fragment.getClass().getName());
            } else {
                Log.d("CurrentFragemnt", "BackStack: Current Fragment is Null");
            }
        });
    }

    private void createNotificationChannel() {
        // Notification channels only exist from API 26; older devices need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(RiderApplication.context.getString(R.string.notification_channel_id),
                    getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(getString(R.string.notification_channel_for_attendance));
            // Creating a channel that already exists just updates its name and description, so
            // running this on every launch is harmless.
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    /**
     * Schedules the attendance reminder for the next configured hour slot.
     */
    private void checkAndShowAttendancePopup() {
        String message = RiderUtils.getSharedPrefs(this).getString("NOTIF_MESSAGE", "");
        String slots = RiderUtils.getSharedPrefs(this).getString("NOTIF_SLOTS", "");
        if (message != null && !message.equalsIgnoreCase("") && slots != null && !slots.equalsIgnoreCase("")) {
            String[] slotHours = slots.split(" ");
            int length = slotHours.length;
            int[] hours = new int[length];
            String[] now = DateTimeUtilsKt.convertToDateString("MM dd yy HH mm ss", System.currentTimeMillis())
                    .split(" ");
            // Index 3 is the HH field of the "MM dd yy HH mm ss" pattern, so this is the current
            // hour from 0 to 23.
            int currentHour = Integer.parseInt(now[3]);
            // Defaults to the first slot, which stays chosen when the current hour is before every
            // slot.
            int nextHour = Integer.parseInt(slotHours[0]);
            for (int i = 0; i < slotHours.length; i++) {
                // Each slot already reached moves the choice to the slot after it, wrapping to the
                // first. With slots 9 13 18: at hour 14 the result is 18, at hour 8 it is 9, at
                // hour 19 it wraps to 9.
                if (currentHour >= Integer.parseInt(slotHours[i])) {
                    nextHour = Integer.parseInt(slotHours[(i + 1) % length]);
                }
                hours[i] = Integer.parseInt(slotHours[i]);
            }
            // If the epoch conversion throws, triggerAt stays 0, a time in the past, so the alarm
            // fires at once.
            long triggerAt = 0L;
            try {
                triggerAt = DateTimeUtilsKt.convertToEpoch("MM dd yy HH mm ss",
                        now[0] + " " + now[1] + " " + now[2] + " " + nextHour + " 00 00");
                // past the last slot of the day, the next slot is tomorrow
                if (currentHour >= hours[length - 1]) {
                    triggerAt += 86400000L;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request code 0 and the same receiver intent give the same PendingIntent each time,
            // so a new alarm replaces the previously set one instead of adding another.
            PendingIntent broadcast = PendingIntent.getBroadcast(this, 0,
                    new Intent(this, AttendanceNotificationReceiver.class), 0);
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, triggerAt, broadcast);
        }
    }

    @Subscribe
    public void onShowPopup(AttendanceEvent event) {
        showPopup();
    }

    private void showPopup() {
        // Only one attendance dialog is shown at a time; further events are ignored while one is
        // alive.
        if (!AttendanceRuleDialog.AttendanceDialog.isAlive()) {
            String message = RiderUtils.getSharedPrefs(this).getString("NOTIF_MESSAGE", "");
            if (message != null) {
                AttendanceRuleDialog.AttendanceDialog.newInstance(message)
                        .show(getSupportFragmentManager(), "AttendanceRuleDialog");
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context applies the stored language before any resource is loaded for
        // this activity.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Holding the toolbar pressed for a while opens the developer settings security dialog.
     */
    private void attachDevSettingsListener() {
        // A press held for five seconds opens the security dialog: ACTION_DOWN posts the delayed
        // task and ACTION_UP removes it, so a shorter press does nothing.
        toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        Log.d("hello", "action up detected, removing dev launcher handler");
                        if (devSettingsLauncherHandler != null && devSettingsLauncherRunnable != null) {
                            devSettingsLauncherHandler.removeCallbacks(devSettingsLauncherRunnable);
                            devSettingsLauncherHandler.removeCallbacksAndMessages(0);
                        }
                    }
                } else {
                    Log.d("hello", "action down detected, starting dev launcher handler");
                    startDevSettingsLauncherHandler();
                }
                // Returning false leaves the touch unconsumed so the toolbar's own handling, such
                // as the navigation button, still works.
                return false;
            }

            private void startDevSettingsLauncherHandler() {
                if (devSettingsLauncherHandler == null) {
                    // One handler is reused across presses; each press creates a new runnable, and
                    // only the latest one can be cancelled on release.
                    devSettingsLauncherHandler = new Handler();
                }
                devSettingsLauncherRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Log.d("hello", "showing dev settings screen security dialog");
                        showDevSettingsSecurityDialog();
                    }
                };
                devSettingsLauncherHandler.postDelayed(devSettingsLauncherRunnable, 5000L);
            }
        });
    }

    @OnClick(2131296873)
    public void openProfileScreen() {
        try {
            // The drawer is closed first so the profile screen is not shown behind it.
            drawerLayout.closeDrawer(GravityCompat.START);
            RiderProfileFragment fragment = RiderProfileFragment.newInstance();
            switchFragment(getSupportFragmentManager(), fragment,
                    getResources().getString(R.string.fragment_rider_profile), "ADD");
            toggleFragmentContainerOn();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // The analytics event is logged even when opening the fragment failed.
        Bundle bundle = new Bundle();
        bundle.putString("open_rider_profile", "opening rider profile");
        eventLog("rider_profile_event", bundle);
    }

    public ImageButton getToolbarNavigationButton() {
        int childCount = toolbar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                ImageButton button = (ImageButton) child;
                // The navigation button is found by comparing the drawable instance with the
                // toolbar's navigation icon; null is returned when no child matches, such as when
                // no icon is set.
                if (button.getDrawable() == toolbar.getNavigationIcon()) {
                    return button;
                }
            }
        }
        return null;
    }

    private void showDevSettingsSecurityDialog() {
        HomeDevSettingsSecurityFragment fragment = HomeDevSettingsSecurityFragment.newInstance();
        switchFragment(getSupportFragmentManager(), fragment,
                getResources().getString(R.string.fragment_dev_settings_security_dialog), "ADD");
        toggleFragmentContainerOn();
    }

    public void showDevSettings() {
        DevSettingsFragment fragment = DevSettingsFragment.newInstance();
        switchFragment(getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_dev_settings),
                "ADD");
        toggleFragmentContainerOn();
    }

    public void showPendingTransactions() {
        try {
            int numberOfRowsTransactions = dbHelper.numberOfRowsTransactions();
            // The label is hidden when nothing is waiting to sync and otherwise shows the count
            // after the message text.
            if (numberOfRowsTransactions == 0) {
                tvPendingTransactions.setVisibility(View.GONE);
            } else {
                tvPendingTransactions.setVisibility(View.VISIBLE);
                tvPendingTransactions.setText(getString(R.string.main_landing_task_not_synced)
                        + numberOfRowsTransactions);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Writes are synchronized so background sync code can set the flag; the getter is not
     * synchronized.
     */
    protected synchronized void setIsSynced(boolean isSynced) {
        isSyncDone = isSynced;
    }

    protected boolean getIsSynced() {
        return isSyncDone;
    }

    private void updateRiderInfo() {
        try {
            // Missing preference values fall back to empty strings, so the headers show only their
            // labels.
            tvDrawerHeaderRiderEmpId.setText(getString(R.string.main_landing_nav_rider_employee_code) + " "
                    + RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_WORKER_CODE", ""));
            tvDrawerHeaderRiderHubName.setText(getString(R.string.main_landing_nav_rider_hub_code) + " "
                    + RiderUtils.getSharedPrefs(this).getString("HUB_CODE", ""));
            tvDrawerHeaderRiderName.setText(RiderUtils.getSharedPrefs(this).getString("RIDER_NAME", ""));
            String appVersionName = RiderUtils.getAppVersionName(this);
            // The version code is shown in parentheses next to the version name, for example "
            // (42)".
            String appCode = " (" + RiderUtils.getAppVersionCode(this) + ")";
            tvDrawerHeaderAppCode.setText(appCode);
            tvDrawerHeaderAppVersion.setText("App Version: " + appVersionName);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
