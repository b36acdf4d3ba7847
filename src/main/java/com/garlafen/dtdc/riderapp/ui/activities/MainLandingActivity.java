/*
 * Drives the rider's home screen: a landing list of task tiles, a navigation drawer, a duty switch
 * and a fragment container, all gated on five runtime permissions and on the stored shift flag. A
 * refresh runs as a chain. Each server response is matched by its request tag in
 * onRetrofitSuccess, its tables are written on a worker thread, and MyHandler is then messaged to
 * start the next call: task or trip list, then DRS consignments, then pickup tasks, then PRS
 * tasks, ending with the loader's removal. Push messages and EventBus events for delivery, pickup,
 * ADM and booking results become local tasks or pending transactions, which the upload service
 * sends later. Shared state, such as the bulk arrays on the application object and the status,
 * path and post-model fields here, must be set before the transaction builders that read them run.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.BuildConfig;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.DrawerAdapter;
import com.garlafen.dtdc.riderapp.adapters.MainLandingListAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.LandingListItemType;
import com.garlafen.dtdc.riderapp.events.AppSettingsEvent;
import com.garlafen.dtdc.riderapp.events.ArrivedAtLocationADMEvent;
import com.garlafen.dtdc.riderapp.events.AttendanceEvent;
import com.garlafen.dtdc.riderapp.events.ConsignmentTransactionSyncComplete;
import com.garlafen.dtdc.riderapp.events.DBDataSync;
import com.garlafen.dtdc.riderapp.events.DeliveryActionEvent;
import com.garlafen.dtdc.riderapp.events.DirectBookingActionEvent;
import com.garlafen.dtdc.riderapp.events.DirectBookingSyncedEvent;
import com.garlafen.dtdc.riderapp.events.DutyStatusChangeEvent;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.GetTripDataEvent;
import com.garlafen.dtdc.riderapp.events.GetTripErrorEvent;
import com.garlafen.dtdc.riderapp.events.LaunchDevSettingsScreenEvent;
import com.garlafen.dtdc.riderapp.events.LogoutEvent;
import com.garlafen.dtdc.riderapp.events.NetworkChangeEvent;
import com.garlafen.dtdc.riderapp.events.PRSListUpdated;
import com.garlafen.dtdc.riderapp.events.PickupActionEvent;
import com.garlafen.dtdc.riderapp.events.PickupTaskListDataUpdated;
import com.garlafen.dtdc.riderapp.events.PickupTaskTransactionSyncComplete;
import com.garlafen.dtdc.riderapp.events.ResetTaskADMEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.events.TaskListDataUpdated;
import com.garlafen.dtdc.riderapp.events.TripCompletedEvent;
import com.garlafen.dtdc.riderapp.events.TripStatusEvent;
import com.garlafen.dtdc.riderapp.gps.GPSGoogleApi;
import com.garlafen.dtdc.riderapp.interfaces.RecyclerClickListener;
import com.garlafen.dtdc.riderapp.listeners.RecyclerTouchListener;
import com.garlafen.dtdc.riderapp.models.AddDeliveryTaskResponse;
import com.garlafen.dtdc.riderapp.models.AppStateFileModel;
import com.garlafen.dtdc.riderapp.models.AppUpdate;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.BookingTaskDB;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.CnInscanEvent;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.models.DevSettingsRefreshed;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.models.DrawerItem;
import com.garlafen.dtdc.riderapp.models.DutyStatus;
import com.garlafen.dtdc.riderapp.models.FCMPayLoadRequest;
import com.garlafen.dtdc.riderapp.models.FCMTokenRequest;
import com.garlafen.dtdc.riderapp.models.GenericListItem;
import com.garlafen.dtdc.riderapp.models.OutstationDRSModel;
import com.garlafen.dtdc.riderapp.models.PODTransaction;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupFCMResponse;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.models.PickupTaskListResponse;
import com.garlafen.dtdc.riderapp.models.PrepareDRSModel;
import com.garlafen.dtdc.riderapp.models.PreparePRSModel;
import com.garlafen.dtdc.riderapp.models.RemoveDeliveryTaskResponse;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.models.SnackBarAction;
import com.garlafen.dtdc.riderapp.models.TaskListResponse;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.models.TripTaskListResponse;
import com.garlafen.dtdc.riderapp.models.UpdatePickupStatusPostModel;
import com.garlafen.dtdc.riderapp.models.UpdateStatusPostModel;
import com.garlafen.dtdc.riderapp.models.UpdateStatusPostResponseModel;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.receiver.AttendanceNotificationReceiver;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.ui.dialogs.AttendanceRuleDialog;
import com.garlafen.dtdc.riderapp.ui.fragments.AppVersionFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.AddBookingTaskFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.AddConsignmentFragmentNew;
import com.garlafen.dtdc.riderapp.ui.fragments.DevSettingsFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.DirectDeliveryAddConsignmentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.HomeDevSettingsSecurityFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.KilometersLandingFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.OutstationDRSFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskListItemFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PrepareDRSFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PrepareDRSFragmentWithSlotSelection;
import com.garlafen.dtdc.riderapp.ui.fragments.PreparePRSFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PrintLabelFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.ReturnToBranchFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderProfileFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.SyncStatusFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragment;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.DateTimeUtilsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.NotificationHelper;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.UploadWorkManager;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;
import com.garlafen.dtdc.riderapp.utils.locale.LocaleHelper;
import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import me.toptas.fancyshowcase.DismissListener;
import me.toptas.fancyshowcase.FocusShape;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.Response;

// Class Description : Displays Dashboard information along with fragments
/**
 * Main landing screen of the rider app. Handles the results of server calls made from it,
 * dispatching on the request tag and updating local data, sync state and the screen accordingly.
 *
 * Handles EventBus results for bulk delivery, pickup, ADM and direct-booking actions. It turns
 * each result into pending transactions and local task updates, then moves the UI to the matching
 * task list.
 */
public class MainLandingActivity extends RiderActivity {

    /**
     * The same action string is spelled out as a literal when registerUpdateServiceReceiver builds
     * its IntentFilter. A local broadcast with this action reaches serviceReceiver, so changing
     * one without the other would silence refresh and logout replies from the services.
     */
    private static final String ACTION_STRING_ACTIVITY = "toActivity";
    /**
     * What-codes for MyHandler messages sent from worker threads. handleMessage switches on them:
     * 0 fetches DRS consignments and posts TaskListDataUpdated, 1 fetches PRS tasks, 2 starts the
     * pickup fetch, and 3 ends a refresh by removing the loader, closing an open drawer and
     * showing the refresh snackbar. The four values must stay distinct.
     */
    private static final int CLOSE_DRAWER_LAYOUT = 3;
    private static final int PREPARE_DRS_CONSIGNMENT = 0;
    private static final int PREPARE_PRS_TASK = 1;
    private static final int START_PICKUP_CONTENT_SERVICE = 2;
    /**
     * Holds 111, the same value checkForLocationPermission passes as a literal to
     * requestPermissions and that onRequestPermissionsResult matches in its case label. All three
     * must agree, or the permission answer falls through to the superclass and the screen is never
     * built.
     */
    private final int REQUEST_LOCATION = 111;
    private final String GPS_ACTION = "android.location.PROVIDERS_CHANGED";
    /**
     * Five seconds in milliseconds, the same length as the 5000L delay the toolbar long press
     * posts before the developer settings security dialog opens.
     */
    private final int DEV_SETTINGS_LAUNCH_TIME = 5000;
    /**
     * Display name of the current language. loadNavigationMenu sets it from the stored
     * current_locale, with a per-language default when nothing is stored, and hands it to
     * DrawerAdapter.
     */
    public String language = "";
    /**
     * Static scratch buffer reused for log lines throughout the class. Each use appends, logs,
     * then resets the length to 0, so a use that skipped the reset would leak its text into the
     * next message. Being static, it is shared by every instance and by the worker threads that
     * also write to it.
     */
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
    /**
     * Database helper taken from RiderApplication in onCreate. serviceReceiver fetches it again if
     * it is still null when a logout reply arrives.
     */
    DBHelper dbHelper;
    private GPSGoogleApi gpsGoogleApi;
    /**
     * The four groups of landing tiles that MainLandingListAdapter shows. setupScreenRecyclerView
     * builds them, verifyOutstationState edits them in place, and getLandingItem maps a tapped
     * list position back into one of them, so their sizes decide which tile a tap opens.
     */
    private List<GenericListItem> deliveryLandingItems;
    private List<GenericListItem> directDeliveryLandingItems;
    private List<GenericListItem> pickupLandingItems;
    private List<GenericListItem> returnsLandingItems;
    /**
     * Set when the rider accepts the language tutorial popup in onResume. While it is true,
     * opening the drawer runs the locale-picker spotlight; dismissing that spotlight sets it back
     * to false.
     */
    private boolean showTutorial = false;
    /**
     * Capture flags copied in onDeliveryAction from the first consignment of the bulk.
     * insertTransaction then writes them onto the bulk array for every transaction of that bulk.
     */
    private boolean isScdTaken = false;
    private boolean isPodTaken = false;
    private boolean isDrsTaken = false;
    private boolean isPremiseTaken = false;
    /**
     * Adapter over the four tile groups. verifyOutstationState redraws the list through
     * rvMainLanding's adapter after editing the groups.
     */
    MainLandingListAdapter adapter = null;
    /**
     * Set by refreshData when the upload service is already running and consignment status
     * transactions are still queued. consignmentSyncCompleted and pickuptaskSyncCompleted clear it
     * and start the task fetch, so the fetch waits until the upload has finished.
     */
    private boolean refreshPending = false;
    /**
     * Developer settings rows, read in onCreate and reloaded by appSettingsRefreshed. The rows at
     * index 19 and 18, when their status is 1, override the stored duty flag and the outstation
     * flag respectively.
     */
    private ArrayList<DeveloperSettingsDB> developerSettingsDBs = null;
    /**
     * False from the start of a fetch (startContentServices, startPickupsContentServices) until
     * the DRS or PRS tables are written. onResume reads it to decide whether a rider coming from
     * login still needs the loader. Worker threads write it, so writes go through the synchronized
     * setter.
     */
    private Boolean isSyncDone = true;
    private RiderApplication riderApplication = null;
    /**
     * Whether the outstation scan tile is offered. It is read from the outstation_scan preference,
     * overridden by developer setting 18, and changed later by verifyOutstationState.
     */
    private boolean outstation = false;
    /**
     * Current duty state. Several methods re-read it from SHIFT_ONLINE and the developer override
     * before acting, and toggleDutyStatus uses it to pick which request to send.
     */
    private Boolean isOnDuty = false;
    private Boolean isOtherAppPresent = false;

    /**
     * Extras from the launching intent. Coming from login triggers an immediate fetch with the
     * loader once permissions are granted. Coming from the OTP screen lets the next duty toggle go
     * on duty without another request.
     */
    private Boolean isFromLoginScreen = false;
    private Boolean isFromOtpScreen = false;
    /**
     * isPrompt turns true once the rider goes to the Play services page, which stops onResume from
     * showing the login loader. showPrompt turns false after either answer, so the prompt is not
     * shown again.
     */
    private Boolean isPrompt = false;
    private Boolean showPrompt = true;
    /**
     * Whether the OUTSTATION tile is currently in deliveryLandingItems. verifyOutstationState uses
     * it to add the tile at most once and to remove it when the flag turns off.
     */
    private boolean outstationIsAdded = false;
    /**
     * Latest version code and side-load link from the last AppSettingsEvent. loadNavigationMenu
     * adds the download entry only when latestVersion exceeds the running version code, and that
     * entry downloads from the link.
     */
    private Integer latestVersion = null;
    private String appDownloadURL = null;
    /**
     * Guards setupLandingScreen, which both onCreate (through the permission check) and
     * onRequestPermissionsResult can call, so the toolbar, drawer, list and receivers are built
     * once.
     */
    private boolean isScreenSetup = false;
    /**
     * The status last requested from the server, "online" or "offline". The DUTY_STATUS success
     * branch reads it to know which mode to enter, since the response itself only carries OK.
     */
    private String dutyStatusRequested = "";
    /**
     * Handler and runnable for the toolbar long press. The runnable is kept in a field so an
     * ACTION_UP can cancel it before the five seconds run out.
     */
    private Handler devSettingsLauncherHandler = null;
    private Runnable devSettingsLauncherRunnable = null;
    /**
     * OTP recorded with a delivery. It is taken from the first consignment only when its SCD flag
     * is set and is null otherwise; insertTransaction writes it onto the bulk array.
     */
    private String otpEntered;
    /**
     * Values shared through the public update and get methods further down. The activity only
     * stores them and does not read them itself.
     */
    private OutstationDRSModel outstationDRSModel = null;
    private String pickupCNoteNumber, pickupReferenceNumber;
    private List<Consignment> preAssignedConsignments = null;
    private List<Consignment> openConsignments = null;
    private List<PickupConsignment> scannedPickupConsignments = null;
    private List<PickupTask> openPickupTasks = null;
    /**
     * Created on the main thread in onCreate. Worker threads send it empty messages so the next
     * refresh step runs back on the main thread.
     */
    private MyHandler handler;
    /**
     * Phone number passed on to the OTP screen when the server answers a duty request with
     * OTP_REQUIRED.
     */
    private String currentPhone = "";
    /**
     * Set when the deliveries tile is tapped with child CN scanning on. The tap starts a fetch
     * first, and the task-list or trip-list success branch opens the delivery list and clears the
     * flag.
     */
    private boolean isDeliveryClicked = false;
    /**
     * Language at creation time. onResume recreates the activity when the stored language no
     * longer matches it.
     */
    private String initialLanguage = "";
    // State of the bulk delivery or pickup being recorded: set in onDeliveryAction, onPickupAction
    // and the ADM handlers from the application's bulk array, then read while the transactions,
    // the state file and the last DRS number are written.
    private String deliveredStatus;
    private String lastRunsheetNumber;
    private String imageLocalPath;
    private String kycImageLocalPath;
    private String signatureLocalPath;
    /**
     * Post model for the current delivery bulk. createPostJSONModel builds it on
     * onDeliveryAction's worker thread, and createAllTransactions and insertTransaction then read
     * its first bulk entry.
     */
    private UpdateStatusPostModel updateStatusPostModel;
    /**
     * Post model for the current pickup, arrival or reset bulk. It is built before
     * createAllPickupTransactions runs, and insertPickupTransaction reads it for the transaction
     * metadata.
     */
    private UpdatePickupStatusPostModel updatePickupStatusPostModel;

    /**
     * Re-checks the GPS status whenever the location providers change and GPS got switched off.
     */
    private final BroadcastReceiver mGpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Every provider change is compared with the GPS action. GPS being switched on is
                // ignored; only a GPS provider now turned off re-runs checkGpsStatus, which in
                // that case calls gpsGoogleApi.init().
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
            // The pending count is refreshed for every broadcast, whatever its return key, since a
            // service run may have sent some transactions.
            MainLandingActivity.this.showPendingTransactions();
            // A refresh reply starts the matching fetch: the pickup fetch in ADM mode, otherwise
            // the task or trip fetch that begins the full refresh chain.
            if (intent.getStringExtra("return_key") != null
                    && intent.getStringExtra("return_key").equals("main_landing_refresh")) {
                Log.e("hello", "6 thread runnable called #####");
                if (!RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("show_adm_pickup", false)) {
                    MainLandingActivity.this.startContentServices();
                } else {
                    MainLandingActivity.this.startPickupsContentServices();
                }
            } else if (intent.getStringExtra("return_key") != null
                    && intent.getStringExtra("return_key").equals("main_landing_logout")) {
                // dbHelper is still null if onCreate failed before setting it, so it is fetched
                // here before any transactions are counted.
                if (MainLandingActivity.this.dbHelper == null) {
                    MainLandingActivity.this.dbHelper = RiderApplication.getDbHelper();
                }
                ArrayList<Transaction> allTransactions = MainLandingActivity.this.dbHelper.getAllTransactions(null);
                // A null list from either getter counts as queued data. Logout goes ahead only
                // when both lists are non-null and empty; otherwise the rider sees the
                // pending-data error and stays logged in.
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
        try {
            // The layout must be set first, because ButterKnife.bind below resolves every
            // @BindView field against it.
            setContentView(R.layout.activity_main_landing);
            setupAnalyticTool();
            // Every later step that touches a view depends on this binding. For example,
            // attachDevSettingsListener sets a listener on the bound toolbar, and the permission
            // path may build the whole screen.
            ButterKnife.bind(this);
            // On Android 8 and later a notification posted to a missing channel is not shown, so
            // the attendance channel is created before any notification can be posted.
            createNotificationChannel();
            Locale locale = new Locale(LocaleHelper.getLanguage(this));
            new Configuration().locale = locale;
            // Applies the configuration of the context that LocaleHelper.onAttach returns to this
            // activity's resources, so getString calls later in onCreate, such as the drawer
            // header labels, use it.
            getResources().updateConfiguration(LocaleHelper.onAttach(this).getResources().getConfiguration(),
                    getResources().getDisplayMetrics());
            // riderApplication is set once here. The event handlers that run later also check it
            // for null before use.
            if (riderApplication == null) {
                riderApplication = (RiderApplication) getApplication();
            }
            // The helper and developer settings are read before any step that needs them. Once its
            // size is above zero, developerSettingsDBs is indexed directly at 19 and 18.
            dbHelper = RiderApplication.getDbHelper();
            developerSettingsDBs = RiderApplication.getDbHelper().getDeveloperSettings(null);
            // MyHandler is created on the main thread, so messages that worker threads send it are
            // handled there.
            handler = new MyHandler(this);
            attachDevSettingsListener();
            // Example: SHIFT_ONLINE false, with setting 19 at status 1 and value "1", leaves
            // isOnDuty true. With any other status the stored flag stands.
            isOnDuty = RiderUtils.getSharedPrefs(this).getBoolean("SHIFT_ONLINE", false);
            // an enabled developer setting overrides the stored duty status
            if (developerSettingsDBs.size() > 0 && developerSettingsDBs.get(19).getStatus() == 1) {
                isOnDuty = developerSettingsDBs.get(19).getValue().equalsIgnoreCase("1");
            }
            logStringBuffer.append("rider duty status is: ");
            logStringBuffer.append(isOnDuty);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            // A rider coming from login gets the loader and an immediate fetch as soon as the
            // screen is built.
            isFromLoginScreen = getIntent().getBooleanExtra("is_from_login_screen", false);
            isFromOtpScreen = getIntent().getBooleanExtra("is_from_otp_screen", false);
            currentPhone = RiderUtils.getSharedPrefs(this).getString("worker_current_phone", "");
            initialLanguage = LocaleHelper.getLanguage(this);
            // Same override pattern as the duty flag, using setting 18 for the outstation tile.
            outstation = RiderUtils.getSharedPrefs(this).getBoolean("outstation_scan", false);
            // an enabled developer setting overrides the stored outstation flag
            if (developerSettingsDBs.size() > 0 && developerSettingsDBs.get(18).getStatus() == 1) {
                outstation = developerSettingsDBs.get(18).getValue().equalsIgnoreCase("1");
            }
            // gpsGoogleApi must exist before checkForLocationPermission, because a full set of
            // permissions leads straight to checkGpsStatus, which may call gpsGoogleApi.init().
            gpsGoogleApi = new GPSGoogleApi(this, this);
            // Either builds the landing screen now, when all five permissions are held, or
            // requests them; onRequestPermissionsResult continues from there.
            checkForLocationPermission();
            updateRiderInfo();
            showPendingTransactions();
            // EventBus throws when a subscriber registers twice, so registration happens only when
            // not already registered.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Runs outside the try, so a notification intent is still handled after a failure above.
        // Its delivery and pickup branches use dbHelper.
        parseNotificationIntent(getIntent().getStringExtra("actionNotification"),
                getIntent().getStringExtra("TASK_LIST"));
        // Re-arms the attendance alarm on each creation from the stored message and hour slots.
        checkAndShowAttendancePopup();
        // Logs which fragment is in the container after each back-stack change. It only logs and
        // changes nothing.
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
        // Channels exist only from Android 8 (API 26) on. Creating a channel with an existing id
        // changes only its name and description, so calling this on every creation does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(RiderApplication.context.getString(R.string.notification_channel_id),
                    getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(getString(R.string.notification_channel_for_attendance));
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    /**
     * Schedules the attendance reminder for the next configured hour slot.
     */
    private void checkAndShowAttendancePopup() {
        String message = RiderUtils.getSharedPrefs(this).getString("NOTIF_MESSAGE", "");
        String slots = RiderUtils.getSharedPrefs(this).getString("NOTIF_SLOTS", "");
        // Both the message and the space-separated hour list must be non-empty; otherwise no alarm
        // is set.
        if (message != null && !message.equalsIgnoreCase("") && slots != null && !slots.equalsIgnoreCase("")) {
            // Slots are read as ascending 24-hour values such as "9 13 18". Each must parse as an
            // integer, or the method throws before the alarm is set.
            String[] slotHours = slots.split(" ");
            int length = slotHours.length;
            int[] hours = new int[length];
            // Formats now with the pattern "MM dd yy HH mm ss" and splits on spaces, so now[0] to
            // now[2] are month, day and year and now[3] is the hour.
            String[] now = DateTimeUtilsKt.convertToDateString("MM dd yy HH mm ss", System.currentTimeMillis())
                    .split(" ");
            int currentHour = Integer.parseInt(now[3]);
            int nextHour = Integer.parseInt(slotHours[0]);
            // Finds the first slot after the current hour: each slot at or before now moves
            // nextHour on to the following slot, wrapping through the modulo. Example with "9 13
            // 18": at 14 the loop sets 13 then 18, so nextHour is 18; at 20 it sets 13, then 18,
            // then wraps to 9; at 7 nothing matches and nextHour keeps the first slot, 9.
            for (int i = 0; i < slotHours.length; i++) {
                if (currentHour >= Integer.parseInt(slotHours[i])) {
                    nextHour = Integer.parseInt(slotHours[(i + 1) % length]);
                }
                hours[i] = Integer.parseInt(slotHours[i]);
            }
            long triggerAt = 0L;
            try {
                // Rebuilds today's date at nextHour with zero minutes and seconds and converts it
                // to epoch milliseconds with the same pattern.
                triggerAt = DateTimeUtilsKt.convertToEpoch("MM dd yy HH mm ss",
                        now[0] + " " + now[1] + " " + now[2] + " " + nextHour + " 00 00");
                // past the last slot of the day, the next slot is tomorrow
                if (currentHour >= hours[length - 1]) {
                    // 86,400,000 ms is 24 × 60 × 60 × 1000, one day. Example: at 20 with slots "9
                    // 13 18", nextHour has wrapped to 9, and today 09:00 becomes tomorrow 09:00.
                    triggerAt += 86400000L;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request code 0 with the same receiver intent gives an equal PendingIntent each time,
            // so each call replaces the alarm set earlier rather than adding a second one.
            PendingIntent broadcast = PendingIntent.getBroadcast(this, 0,
                    new Intent(this, AttendanceNotificationReceiver.class), 0);
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, triggerAt, broadcast);
        }
    }

    /**
     * Opens the attendance dialog whenever any code posts an AttendanceEvent.
     */
    @Subscribe
    public void onShowPopup(AttendanceEvent event) {
        showPopup();
    }

    private void showPopup() {
        // Skipped when the dialog reports it is already alive, so repeated events or a resume with
        // SHOW_ALERT set do not stack a second copy.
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
        // Gives the activity the context LocaleHelper.onAttach returns as its base, before any
        // view is inflated. onCreate and onResume apply the same configuration again.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Holding the toolbar pressed for a while opens the developer settings security dialog.
     */
    private void attachDevSettingsListener() {
        // The listener returns false for every event, so the toolbar still handles its own
        // touches, such as the navigation button. It only watches for a long press.
        toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                // ACTION_DOWN starts a five-second timer and ACTION_UP cancels it, so only a press
                // held past five seconds reaches the security dialog. Other actions, such as
                // moves, neither start nor cancel it.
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
                return false;
            }

            // Each ACTION_DOWN builds a new runnable and overwrites the field, so a later
            // ACTION_UP cancels only the runnable from the latest press. The handler itself is
            // created once and reused.
            private void startDevSettingsLauncherHandler() {
                if (devSettingsLauncherHandler == null) {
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

    /**
     * Opens the rider profile over the landing list. The analytics event is logged after the try
     * block, so it is recorded even when opening the fragment failed.
     */
    @OnClick(2131296873)
    public void openProfileScreen() {
        try {
            drawerLayout.closeDrawer(GravityCompat.START);
            RiderProfileFragment fragment = RiderProfileFragment.newInstance();
            switchFragment(getSupportFragmentManager(), fragment,
                    getResources().getString(R.string.fragment_rider_profile), "ADD");
            toggleFragmentContainerOn();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        Bundle bundle = new Bundle();
        bundle.putString("open_rider_profile", "opening rider profile");
        eventLog("rider_profile_event", bundle);
    }

    /**
     * Finds the toolbar child that draws the navigation icon by comparing each ImageButton's
     * drawable with toolbar.getNavigationIcon() by reference. Returns null when none matches.
     * onResume uses the result as the target of the menu-icon tutorial.
     */
    public ImageButton getToolbarNavigationButton() {
        int childCount = toolbar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                ImageButton button = (ImageButton) child;
                if (button.getDrawable() == toolbar.getNavigationIcon()) {
                    return button;
                }
            }
        }
        return null;
    }

    /**
     * Reached from the toolbar long press. The security fragment is added and the landing list is
     * hidden behind it.
     */
    private void showDevSettingsSecurityDialog() {
        HomeDevSettingsSecurityFragment fragment = HomeDevSettingsSecurityFragment.newInstance();
        switchFragment(getSupportFragmentManager(), fragment,
                getResources().getString(R.string.fragment_dev_settings_security_dialog), "ADD");
        toggleFragmentContainerOn();
    }

    /**
     * Also reached through the LaunchDevSettingsScreenEvent subscriber, which runs it on the main
     * thread.
     */
    public void showDevSettings() {
        DevSettingsFragment fragment = DevSettingsFragment.newInstance();
        switchFragment(getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_dev_settings),
                "ADD");
        toggleFragmentContainerOn();
    }

    /**
     * Counts only rows in the transactions table. Example: 3 queued rows show the not-synced label
     * followed by 3; 0 hides the banner.
     */
    public void showPendingTransactions() {
        try {
            int numberOfRowsTransactions = dbHelper.numberOfRowsTransactions();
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
     * synchronized because worker threads in onRetrofitSuccess and the fetch tasks write this flag
     * while the main thread reads it through getIsSynced.
     */
    protected synchronized void setIsSynced(boolean isSynced) {
        isSyncDone = isSynced;
    }

    protected boolean getIsSynced() {
        return isSyncDone;
    }

    /**
     * Fills the drawer header from values stored at login. A missing key shows only the label
     * prefix and a space.
     */
    private void updateRiderInfo() {
        try {
            tvDrawerHeaderRiderEmpId.setText(getString(R.string.main_landing_nav_rider_employee_code) + " "
                    + RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_WORKER_CODE", ""));
            tvDrawerHeaderRiderHubName.setText(getString(R.string.main_landing_nav_rider_hub_code) + " "
                    + RiderUtils.getSharedPrefs(this).getString("HUB_CODE", ""));
            tvDrawerHeaderRiderName.setText(RiderUtils.getSharedPrefs(this).getString("RIDER_NAME", ""));
            String appVersionName = RiderUtils.getAppVersionName(this);
            String appCode = " (" + RiderUtils.getAppVersionCode(this) + ")";
            tvDrawerHeaderAppCode.setText(appCode);
            tvDrawerHeaderAppVersion.setText("App Version: " + appVersionName);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The five permissions are checked by fixed index, so their order in the array decides which
     * result variable holds which. onRequestPermissionsResult reads its grantResults in the same
     * order.
     */
    private void checkForLocationPermission() {
        try {
            String[] permissions = new String[]{};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA};
            }
            int locationResult = ContextCompat.checkSelfPermission(this, permissions[0]);
            int storageResult = ContextCompat.checkSelfPermission(this, permissions[1]);
            int res_external = ContextCompat.checkSelfPermission(this, permissions[2]);
            int res_coarse = ContextCompat.checkSelfPermission(this, permissions[3]);
            int res_camera = ContextCompat.checkSelfPermission(this, permissions[4]);
            // Only when all five are granted does setup continue: the screen is built, GPS is
            // checked, and a rider coming from login gets the loader and the first fetch.
            if (locationResult == PackageManager.PERMISSION_GRANTED &&
                    storageResult == PackageManager.PERMISSION_GRANTED &&
                    res_external == PackageManager.PERMISSION_GRANTED &&
                    res_coarse == PackageManager.PERMISSION_GRANTED &&
                    res_camera == PackageManager.PERMISSION_GRANTED) {
                setupLandingScreen();
                Log.d("111111111", "called");
                checkGpsStatus();
                if (isFromLoginScreen) {
                    RiderUtils.showLoader(this);
                    startContentServices();
                }
            } else {
                // Asks for all five at once, including any already granted. The answer arrives in
                // onRequestPermissionsResult under code 111.
                ActivityCompat.requestPermissions(this, permissions, 111);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * True only when external storage is mounted read-write. sendLogs checks this before writing
     * its zip.
     */
    public boolean isExternalStorageWritable() {
        try {
            String state = Environment.getExternalStorageState();
            return Environment.MEDIA_MOUNTED.equals(state);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    /**
     * Unlike the writable check, also true for media mounted read-only.
     */
    public boolean isExternalStorageReadable() {
        try {
            String state = Environment.getExternalStorageState();
            return Environment.MEDIA_MOUNTED.equals(state) ||
                    Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 111, the landing permission request, is handled here. Any other code goes to
        // the superclass.
        switch (requestCode) {
            case 111:
                try {
                    // All five results must be granted, read in the same order as the request
                    // array. The path after that matches the one in checkForLocationPermission.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED && grantResults[4] == PackageManager.PERMISSION_GRANTED) {
                        setupLandingScreen();
                        checkGpsStatus();
                        if (isFromLoginScreen) {
                            RiderUtils.showLoader(this);
                            startContentServices();
                        }
                    } else {
                        // Any denial asks again through checkForLocationPermission, so the request
                        // repeats until every permission is granted. The catch below asks again
                        // the same way.
                        checkForLocationPermission();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    checkForLocationPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds the landing screen once the permissions are in place. The toolbar and drawer come
     * before verifyDutyStatus, which sets the drawer shift label and the alpha of drawer row 1.
     * The list is built before the two receivers are registered.
     */
    private void setupLandingScreen() {
        // Already built: a second permission answer or call returns at once.
        if (isScreenSetup) return;
        loadToolbar();
        loadNavigationMenu();
        verifyDutyStatus();
        try {
            setupScreenRecyclerView();
            // The flag is set only after the list is built, so a failure in
            // setupScreenRecyclerView lets a later call repeat the whole setup, the receiver
            // registration included.
            isScreenSetup = true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        registerGPSReceiver();
        registerUpdateServiceReceiver();
    }


    /**
     * Builds the four tile groups from preferences, then the adapter and tap handling. There are
     * three layouts: ADM mode shows only the ADM pickup tile, retail mode only the deliveries
     * tile, and otherwise each feature preference adds its own tile.
     */
    private void setupScreenRecyclerView() {
        deliveryLandingItems = new ArrayList<>();
        pickupLandingItems = new ArrayList<>();
        directDeliveryLandingItems = new ArrayList<>();
        returnsLandingItems = new ArrayList<>();
        // show_adm_pickup wins over show_retail_options when both are set, because it is tested
        // first.
        if (RiderUtils.getSharedPrefs(this).getBoolean("show_adm_pickup", false)) {
            pickupLandingItems.add(new GenericListItem(R.drawable.landing_pickup, getString(R.string.main_landing_adm_task_list), 0, LandingListItemType.PICKUPS));
        } else if (RiderUtils.getSharedPrefs(this).getBoolean("show_retail_options", false)) {
            deliveryLandingItems.add(new GenericListItem(R.drawable.landing_deliveries, getString(R.string.main_landing_task_list), 0, LandingListItemType.DELIVERIES));
        } else {
            // Default layout: prepare-DRS and deliveries always appear. The add-consignment,
            // outstation, PRS, pickup, hub inscan, booking, RTB, print-label and returns tiles
            // each depend on their own preference.
            deliveryLandingItems.add(new GenericListItem(R.drawable.landing_drs, getString(R.string.main_landing_prepare_drs), 0, LandingListItemType.PREPARE_DRS));
            deliveryLandingItems.add(new GenericListItem(R.drawable.landing_deliveries, getString(R.string.main_landing_task_list), 0, LandingListItemType.DELIVERIES));
            if (!RiderUtils.getSharedPrefs(this).getBoolean("hide_add_consignment", false)) {
                deliveryLandingItems.add(new GenericListItem(R.drawable.ic_delivery_consignment
                        , getString(R.string.main_landing_add_consignment), 0, LandingListItemType.ADD_CONSIGNMENT));
            }
            // outstationIsAdded is set together with the tile, so verifyOutstationState neither
            // adds the tile again nor misses removing it.
            if (outstation) {
                outstationIsAdded = true;
                deliveryLandingItems.add(new GenericListItem(R.drawable.landing_outstation_scan, getString(R.string.main_landing_outstation_scan), 0, LandingListItemType.OUTSTATION));
            }
            if (!RiderUtils.getSharedPrefs(this).getBoolean("hide_prepare_prs", false))
                pickupLandingItems.add(new GenericListItem(R.drawable.landing_prs, getString(R.string.main_landing_prepare_prs), 0, LandingListItemType.PREPARE_PRS));
            if (!RiderUtils.getSharedPrefs(this).getBoolean("hide_pickup_task_list", false))
                pickupLandingItems.add(new GenericListItem(R.drawable.landing_pickup, getString(R.string.main_landing_pickup_task_list), 0, LandingListItemType.PICKUPS));
            if (RiderUtils.getSharedPrefs(this).getBoolean("show_hub_ops_action", false)) {
                directDeliveryLandingItems.add(new GenericListItem(R.drawable.new_inscan, getString(R.string.main_landing_cn_inscan), 0, LandingListItemType.CN_INSCAN));
            }
            if (RiderUtils.getSharedPrefs(this).getBoolean("show_direct_booking", false))
                pickupLandingItems.add(new GenericListItem(R.drawable.ic_app_booking, getString(R.string.main_landing_add_booking), 0, LandingListItemType.ADD_BOOKING));
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHOW_RTB_BUCKET", false)) {
                directDeliveryLandingItems.add(new GenericListItem(R.drawable.rtb_icon, getString(R.string.main_landing_rtb_bucket), 0, LandingListItemType.RTB_BUCKET));
            }
            if (RiderUtils.getSharedPrefs(this).getBoolean("SHOW_PRINT_LABEL", false)) {
                directDeliveryLandingItems.add(new GenericListItem(R.drawable.ic_print, getString(R.string.print_label), 0, LandingListItemType.PRINT_LABEL));
            }
            if (RiderUtils.getSharedPrefs(this).getBoolean("SHOW_RETURNS", false)) {
                returnsLandingItems.add(new GenericListItem(R.drawable.ic_rtb_icon, getString(R.string.landing_list_item_returns), 0, LandingListItemType.RETURNS));
            }
        }

        adapter = new MainLandingListAdapter(this, deliveryLandingItems, pickupLandingItems, directDeliveryLandingItems, returnsLandingItems);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvMainLanding.setLayoutManager(mLayoutManager);
        rvMainLanding.setAdapter(adapter);
        // Taps go through RecyclerTouchListener; long presses do nothing.
        rvMainLanding.addOnItemTouchListener(new RecyclerTouchListener(this, rvMainLanding, new RecyclerClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    // Duty state is re-read on every tap from SHIFT_ONLINE and developer setting
                    // 19, so a change made elsewhere takes effect without a rebuild. While off
                    // duty every tap is ignored.
                    isOnDuty = RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("SHIFT_ONLINE", false);
                    if (developerSettingsDBs.size() > 0 && developerSettingsDBs.get(19).getStatus() == 1) {
                        isOnDuty = developerSettingsDBs.get(19).getValue().equalsIgnoreCase("1");
                    }
                    if (!isOnDuty) return;
                    // Every tap clears the RTO flag first. Only the returns tile sets it again, so
                    // onDeliveryAction treats a bulk as RTO only when it started from that tile.
                    riderApplication.setFromRto(false);
                    // getLandingItem turns the adapter position into a tile type from the current
                    // group sizes.
                    LandingListItemType type = getLandingItem(position);
                    switch (type) {
                        case PREPARE_DRS:
                            // Before 2 PM, with show_drs_slot_selection on, the slot-selection
                            // variant opens; otherwise the plain prepare-DRS fragment opens. Both
                            // branches show the loader right after adding the fragment.
                            if (!RiderUtils.currentTimeAfter2PM() && RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("show_drs_slot_selection", false)) {
                                PrepareDRSFragmentWithSlotSelection prepareDRSFragmentWithSlotSelection = PrepareDRSFragmentWithSlotSelection.newInstance();
                                switchFragment(getSupportFragmentManager(), prepareDRSFragmentWithSlotSelection, getResources().getString(R.string.fragment_prepare_drs), "ADD");
                                RiderUtils.showLoader(MainLandingActivity.this);
                                toggleFragmentContainerOn();
                                pushPrepareDRSEvent();
                            } else {
                                PrepareDRSFragment prepareDRSFragment = PrepareDRSFragment.newInstance();
                                switchFragment(getSupportFragmentManager(), prepareDRSFragment, getResources().getString(R.string.fragment_prepare_drs), "ADD");
                                RiderUtils.showLoader(MainLandingActivity.this);
                                toggleFragmentContainerOn();
                                pushPrepareDRSEvent();
                            }
                            break;
                        case DELIVERIES:
                            // With child CN scanning on, the list does not open yet. A fresh task
                            // fetch starts, and the TASK_LIST or TRIP_TASK_LIST success branch
                            // opens the delivery tab once the response arrives.
                            if (RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false)) {
                                isDeliveryClicked = true;
                                startContentServices();
                            } else clickDeliveryTab();
                            break;
                        case PREPARE_PRS:
                            PreparePRSFragment preparePRSFragment = PreparePRSFragment.newInstance();
                            switchFragment(getSupportFragmentManager(), preparePRSFragment, getResources().getString(R.string.fragment_prepare_prs), "ADD");
                            RiderUtils.showLoader(MainLandingActivity.this);
                            toggleFragmentContainerOn();
                            pushPrepareDRSEvent();
                            break;
                        case PICKUPS:
                            switchFragment(getSupportFragmentManager(), PickupTaskListItemFragment.newInstance(),
                                    getResources().getString(R.string.fragment_pickup_task_list_item_tag), "ADD");
                            toggleFragmentContainerOn();
                            pushPendingTaskEvent();
                            break;
                        case ADD_BOOKING:
                            AddBookingTaskFragment addBookingTaskFragment = AddBookingTaskFragment.newInstance();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("is_booking", true);
                            addBookingTaskFragment.setArguments(bundle);
                            switchFragment(getSupportFragmentManager(), addBookingTaskFragment,
                                    getResources().getString(R.string.fragment_add_adhoc_pickup), "ADD");
                            toggleFragmentContainerOn();
                            pushPendingTaskEvent();
                            break;
                        case CN_INSCAN:
                            // Starts a new bulk with status cn_inscan before the inscan screen
                            // opens.
                            startDirectDeliveryAddConsignmentFragment("cn_inscan");
                            break;
                        case OUTSTATION:
                            switchFragment(getSupportFragmentManager(), OutstationDRSFragment.newInstance(),
                                    getResources().getString(R.string.fragment_outstation_scan), "ADD");
                            toggleFragmentContainerOn();
                            pushOutstationEvent();
                            break;
                        case ADD_CONSIGNMENT:
                            // The preference is read again at tap time. If add-consignment became
                            // hidden after the tiles were built, this tile opens the outstation
                            // scan screen instead.
                            if (!RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_add_consignment", false)) {
                                switchFragment(getSupportFragmentManager(), AddConsignmentFragmentNew.newInstance(),
                                        getResources().getString(R.string.fragment_add_consignment), "ADD");
                                toggleFragmentContainerOn();
                                pushAddConsignmentEvent();
                                break;
                            } else {
                                switchFragment(getSupportFragmentManager(), OutstationDRSFragment.newInstance(),
                                        getResources().getString(R.string.fragment_outstation_scan), "ADD");
                                toggleFragmentContainerOn();
                                pushOutstationEvent();
                            }
                            break;
                        case RTB_BUCKET:
                            switchFragment(getSupportFragmentManager(), new ReturnToBranchFragment(), "RTB_FRAGMENT_TAG", "ADD");
                            toggleFragmentContainerOn();
                            break;
                        case PRINT_LABEL:
                            switchFragment(getSupportFragmentManager(), PrintLabelFragment.Companion.newInstance(),
                                    getResources().getString(R.string.print_label), "ADD");
                            toggleFragmentContainerOn();
                            break;
                        case RETURNS:
                            // The returns tile opens the same task list fragment as deliveries,
                            // but with the RTO flag set on the application.
                            riderApplication.setFromRto(true);
                            switchFragment(getSupportFragmentManager(), TaskListItemFragment.newInstance(),
                                    getResources().getString(R.string.fragment_task_list_item_tag), "ADD");
                            toggleFragmentContainerOn();
                            pushPendingTaskEvent();
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }


    /**
     * Opens the delivery task list without arguments, unlike openDeliveryTaskList, which passes
     * the notification's task id.
     */
    private void clickDeliveryTab() {
        switchFragment(getSupportFragmentManager(), TaskListItemFragment.newInstance(),
                getResources().getString(R.string.fragment_task_list_item_tag), "ADD");
        toggleFragmentContainerOn();
        pushPendingTaskEvent();

    }

    /**
     * Starts a fresh bulk with the current timestamp, the given status and a random UUID as bulk
     * id, stores it on the application, then opens the direct-delivery screen with the
     * FROM_MAINLANDING_ACTIVITY argument set.
     */
    private void startDirectDeliveryAddConsignmentFragment(String status) {
        BulkArray bulkArray = new BulkArray();
        bulkArray.setTimestamp(RiderUtils.getCurrentTimestamp());
        bulkArray.setStatus(status);
        bulkArray.setBulk_id(UUID.randomUUID().toString());
        riderApplication.setBulkArray(bulkArray);
        DirectDeliveryAddConsignmentFragment directDeliveryAddConsignmentFragment = DirectDeliveryAddConsignmentFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_MAINLANDING_ACTIVITY", true);
        directDeliveryAddConsignmentFragment.setArguments(bundle);
        switchFragment(getSupportFragmentManager(), directDeliveryAddConsignmentFragment,
                getResources().getString(R.string.fragment_direct_delivery_add_consignment), "ADD");
        toggleFragmentContainerOn();
    }

    /**
     * Maps an adapter position to a tile type. With D delivery, P pickup and R return tiles,
     * delivery tiles sit at 1..D, pickup tiles at D+2..D+P+1, returns (when R > 0) at
     * D+P+3..D+P+R+2, and direct-delivery tiles after that. The position before each group maps to
     * none of them. Example: D=3, P=2, R=0 gives delivery 1–3, pickup 5–6 and the first direct
     * tile at 8.
     */
    private LandingListItemType getLandingItem(int position) {
        int index_delivery_start = 1;
        int index_delivery_size = deliveryLandingItems.size();
        int index_delivery_end = 1;
        // Equals D + 2, one position before the delivery group plus one after it, so pickups start
        // here. Example: D=3 gives 5.
        int indexOfEndOfDeliveryForCN = index_delivery_start + index_delivery_size + index_delivery_end;
        // Equals D + P + 3, the first return position. Example: D=3, P=2 gives 8.
        int end_drs = pickupLandingItems.size() + indexOfEndOfDeliveryForCN + 1;
        // With returns present, endOfReturns becomes R + D + P + 3, one past the last return.
        // Without them it falls back to D + P + 2.
        int endOfReturns = returnsLandingItems.size();
        if (endOfReturns != 0)
            endOfReturns += end_drs;
        else
            endOfReturns = pickupLandingItems.size() + indexOfEndOfDeliveryForCN;

        int pickup_size = 1;
        // One past endOfReturns is the first direct-delivery position: D+P+R+4 with returns, D+P+3
        // without. Example: D=3, P=2, R=0 gives 8.
        int end_pickups = endOfReturns + pickup_size;

        // ADM mode has a single group, so position 1 is the first pickup tile.
        if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false))
            return pickupLandingItems.get(position-1).getType();
        else{
            // The bound indexOfEndOfDeliveryForCN - 1, that is D + 1, is exclusive, so positions
            // 1..D hit the delivery list.
            if (position >= index_delivery_start && position < indexOfEndOfDeliveryForCN-1) {
                return deliveryLandingItems.get(position - 1).getType();
            } else if (position >= indexOfEndOfDeliveryForCN && position < end_drs-1) {
                return pickupLandingItems.get(position - (indexOfEndOfDeliveryForCN)).getType();
            } else if (position >= end_drs && position < end_pickups-1) {
                return returnsLandingItems.get(position - end_drs).getType();
            } else if (position >= end_pickups) {
                return directDeliveryLandingItems.get(position - end_pickups).getType();
            }
            // Any other position falls back to the pickup list, offset by the delivery count plus
            // two.
            return pickupLandingItems.get(position - (deliveryLandingItems.size() + 1 + 1)).getType();
        }
    }

    /**
     * Brings the screen into line with the duty state during setup. The stored flag, or developer
     * setting 19 when enabled, decides which mode method runs.
     */
    private void verifyDutyStatus() {
        try {
            isOnDuty = RiderUtils.getSharedPrefs(this).getBoolean("SHIFT_ONLINE", false);
            if (developerSettingsDBs.size() > 0 && developerSettingsDBs.get(19).getStatus() == 1) {
                isOnDuty = developerSettingsDBs.get(19).getValue().equalsIgnoreCase("1");
            }
            // Off-duty mode also removes all fragments and stops the GPS tracker. On-duty mode may
            // start location tracking through checkGpsStatus.
            if (!isOnDuty) switchToOffDutyMode();
            else switchToOnDutyMode();
            // A view keeps only one click listener, so this replaces the one ButterKnife set on
            // this button from onClick's binding. Taps here now go straight to toggleDutyStatus,
            // without onClick's connectivity check and analytics event; the drawer shift button
            // keeps onClick.
            btLandingToggleDutyStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleDutyStatus();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Each push helper logs one analytics event when a screen opens. The bundle values are fixed
     * labels.
     */
    private void pushOutstationEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("outstation", "outstation scan");
        eventLog("outstation_opened", bundle);
    }

    private void pushAddConsignmentEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("add_consignment", "add consignment");
        eventLog("add_consignment_opened", bundle);
    }

    private void pushPendingTaskEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("pending_task_opened", "pending task opened");
        eventLog("pending_task", bundle);
    }

    private void pushPrepareDRSEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("prepare_drs", "prepare drs opened");
        eventLog("prepare_drs_opened", bundle);
    }

    /**
     * Shows the fragment container over the landing list. The drawer is locked closed so it cannot
     * be swiped open behind a fragment, and the go-on-duty button is hidden when off duty; on duty
     * it is already hidden.
     */
    public void toggleFragmentContainerOn() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        rvMainLanding.setVisibility(View.GONE);
        frameFragContainer.setVisibility(View.VISIBLE);
        drawerLayout.getStatusBarBackgroundDrawable();
        if (!isOnDuty) {
            btLandingToggleDutyStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes toggleFragmentContainerOn: unlocks the drawer, shows the list, hides the container
     * and, when off duty, shows the go-on-duty button again.
     */
    public void toggleFragmentContainerOff() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        rvMainLanding.setVisibility(View.VISIBLE);
        frameFragContainer.setVisibility(View.GONE);
        if (!isOnDuty) {
            btLandingToggleDutyStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registered from setupLandingScreen and unregistered in onDestroy.
     */
    private void registerGPSReceiver() {
        IntentFilter gpsFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        registerReceiver(mGpsReceiver, gpsFilter);
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent through it inside this app reach
     * serviceReceiver.
     */
    private void registerUpdateServiceReceiver() {
        IntentFilter serviceFilter = new IntentFilter("toActivity");
        LocalBroadcastManager.getInstance(this).
                registerReceiver(serviceReceiver, serviceFilter);
    }

    /**
     * Sets the home title, hides the back control and shows the refresh icon, which onRefresh is
     * bound to.
     */
    private void loadToolbar() {
        try {
            toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back).setVisibility(View.GONE);
            TextView tvLabel = (TextView) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            tvLabel.setText(getString(R.string.home_title));
            // -15 pulls the label 15 pixels left.
            setMarginLeft(tvLabel, -15);
            toolbar.findViewById(R.id.iv_toolbar_refresh).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Changes only the left margin and keeps the other three. The view's layout params must be
     * MarginLayoutParams or the cast throws. The params object is changed in place, so the new
     * margin applies at the next layout pass.
     */
    public static void setMarginLeft(View view, int leftMarginPx) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)
                view.getLayoutParams();
        marginLayoutParams.setMargins(
                leftMarginPx, // left
                marginLayoutParams.topMargin,
                marginLayoutParams.rightMargin,
                marginLayoutParams.bottomMargin);
    }

    /**
     * Rebuilds the drawer list and its click handling. It is called from setupLandingScreen,
     * onResume and after new app settings, so the update entry follows the latest version known at
     * that moment.
     */
    private void loadNavigationMenu() {
        try {
            // The update entry is offered only when a known latest version exceeds the running
            // version code; a null latestVersion means no update item.
            boolean shouldAddUpdateItem = latestVersion != null && BuildConfig.VERSION_CODE < latestVersion;
            ArrayList<DrawerItem> drawerItems = returnCommonDrawerItems(shouldAddUpdateItem);
            // Refreshes isOtherAppPresent from the stored package name before the list is built.
            verifyOtherAppExists();
            // Inserted at index 6. Without the update entry that puts it between the language
            // picker and the profile; with the update entry, which shifts the rest by one, it
            // lands between the summary and the language picker.
            if (isOtherAppPresent)
                drawerItems.add(6, new DrawerItem(Const.NAV_SWITCH_APP_ID, getString(R.string.nav_switch_app), R.drawable.nav_drawer_export_db, 0));
            String lang = LocaleHelper.getLanguage(MainLandingActivity.this);
            // A stored current_locale wins. The literal after it is only the default when nothing
            // is stored, picked by language code; any code other than ar, hi and en takes the last
            // default.
            switch (lang) {
                case "ar":
                    language = RiderUtils.getSharedPrefs(this).getString("current_locale", "عربى");
                    break;
                case "hi":
                    language = RiderUtils.getSharedPrefs(this).getString("current_locale", "हिन्दी");
                    break;
                case "en":
                    language = RiderUtils.getSharedPrefs(this).getString("current_locale", "English");
                    break;
                default:
                    language = RiderUtils.getSharedPrefs(this).getString("current_locale", "עברית");
            }

            Log.d("currentLang", language);

            DrawerAdapter adapter = new DrawerAdapter(this, drawerItems, language);
            lvDrawer.setAdapter(adapter);

            // The toggle ties the toolbar's navigation icon to the drawer. Calling syncState after
            // the listener is added sets the icon to match the drawer's current state.
            ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(
                    this,
                    drawerLayout,
                    toolbar,
                    R.string.app_name,
                    R.string.app_name
            );

            drawerLayout.addDrawerListener(mDrawerToggle);
            mDrawerToggle.syncState();

            String orgLogoUrl = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_LOGO_URL", "");
            // Glide loads the organisation logo into the header, caching it on disk with
            // DiskCacheStrategy.ALL.
            Glide.with(this).load(orgLogoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivDrawerOrgLogo);

            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(View drawerView) {

                    // Second half of the language tutorial started in onResume. The spotlight on
                    // the menu icon opens the drawer, and this branch then highlights the language
                    // picker row.
                    if (showTutorial) {
                        Log.d("MAINLANDING", "LOCALE >> " + LocaleHelper.getLanguage(MainLandingActivity.this));
                        drawerLayout.openDrawer(Gravity.LEFT);
                        // Scrolls toward position 3 before searching, because the loop below only
                        // sees rows that currently have views.
                        lvDrawer.smoothScrollToPositionFromTop(3, 0, 0);
                        // posted so the drawer rows are laid out before they are searched
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Resources resources = RiderApplication.context.getResources();
                                // getChildCount counts only rows with views, so a row scrolled off
                                // screen is never matched.
                                int totalListItems = lvDrawer.getChildCount();
                                for (int i = 0; i < totalListItems; i++) {
                                    View listItemChild = lvDrawer.getChildAt(i);
                                    TextView tvListItemTitle = listItemChild.findViewById(R.id.tv_drawer_title);
                                    // Rows are matched by their displayed title against the locale
                                    // picker string in the current language.
                                    if (tvListItemTitle.getText().toString().equalsIgnoreCase(getString(R.string.nav_item_locale_picker))) {
                                        RiderUtils.showTutorial(MainLandingActivity.this, lvDrawer.getChildAt(i),
                                                resources.getString(R.string.language_preferences_tutorial),
                                                FocusShape.ROUNDED_RECTANGLE, Gravity.BOTTOM | Gravity.LEFT,
                                                new DismissListener() {
                                                    @Override
                                                    public void onDismiss(String id) {
                                                        // Dismissing the spotlight ends the tutorial for
                                                        // good. The flag is cleared in memory and in
                                                        // preferences, then the language screen opens and
                                                        // this activity finishes.
                                                        showTutorial = false;
                                                        try {
                                                            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean
                                                                    ("show_tutorial", false).apply();
                                                            Intent intent = new Intent(MainLandingActivity.this, LocaleActivity.class);
                                                            startActivity(intent);
                                                            finish();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onSkipped(String id) {
                                                    }
                                                });
                                    }
                                }
                            }
                        }, 0);
                    }
                }

                @Override
                public void onDrawerClosed(View drawerView) {

                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });

            // Dispatch is by each item's id rather than its position, so the optional update and
            // switch-app entries can shift positions without changing what a tap does.
            lvDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int itemId, long l) {
                    try {
                        switch (drawerItems.get(itemId).getId()) {
                            case Const.NAV_PROFILE_ID:
                                drawerLayout.closeDrawer(Gravity.START);
                                switchFragment(
                                        getSupportFragmentManager(),
                                        RiderProfileFragment.newInstance(),
                                        getResources().getString(R.string.fragment_rider_profile),
                                        "ADD"
                                );
                                toggleFragmentContainerOn();
                                break;
                            case Const.NAV_KM_READING_ID:
                                // Kilometer readings open only while on duty. Off duty the tap
                                // does nothing and the drawer stays open.
                                if (isOnDuty) {
                                    drawerLayout.closeDrawer(Gravity.START);
                                    switchFragment(
                                            getSupportFragmentManager(),
                                            KilometersLandingFragment.newInstance(),
                                            getResources().getString(R.string.fragment_kilometers_landing_tag),
                                            "ADD"
                                    );
                                    toggleFragmentContainerOn();
                                }
                                break;
                            case Const.NAV_EXPORT_DUMP_ID:
                                // Writes the transaction table to a dump file;
                                // takeTransactionsDump reports the outcome in a snackbar.
                                takeTransactionsDump();
                                drawerLayout.closeDrawer(Gravity.START);
                                break;
                            case Const.NAV_SUMMARY_ID:
                                // The summary screen replaces this one: it is started and this
                                // activity finishes.
                                startActivity(new Intent(MainLandingActivity.this, SummaryActivity.class));
                                finish();
                                break;
                            case Const.NAV_SYNC_STATUS_ID:
                                drawerLayout.closeDrawer(Gravity.START);
                                SyncStatusFragment fragment = SyncStatusFragment.newInstance();
                                switchFragment(getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_sync_status), "ADD");
                                toggleFragmentContainerOn();
                                break;
                            case Const.NAV_LOGOUT_ID:
                                // Resets the stored scanner choice to 0 before the logout flow
                                // starts.
                                RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putInt("which_scanner_to_use", 0);
                                handleLogout();
                                drawerLayout.closeDrawer(Gravity.START);
                                break;
                            case Const.NAV_SEND_APP_STATE_ID:
                                // Shows the loader and starts the app-state upload.
                                // sendAppStateToServer checks connectivity and requests an upload
                                // URL, and the GET_APP_STATE_UPLOAD_URL_TAG success branch zips
                                // and uploads the state files.
                                RiderUtils.showLoader(MainLandingActivity.this);
                                MainLandingActivity.sendAppStateToServer sendState = new MainLandingActivity.sendAppStateToServer(MainLandingActivity.this);
                                sendState.execute();
                                drawerLayout.closeDrawer(Gravity.START);
                                break;
                            case Const.NAV_EXPORT_DB_ID:
                                // The export runs on a plain thread. Both outcomes come back
                                // through runOnUiThread, since the drawer and the snackbar are
                                // views.
                                RiderUtils.showLoader(MainLandingActivity.this);
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (RiderUtils.exportDB(MainLandingActivity.this)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    drawerLayout.closeDrawer(Gravity.START);
                                                    RiderUtils.showSnackbar(
                                                            llMainLandingHolder,
                                                            getString(R.string.export_db_success),
                                                            Snackbar.LENGTH_LONG
                                                    );
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    drawerLayout.closeDrawer(Gravity.START);
                                                    RiderUtils.showSnackbar(
                                                            llMainLandingHolder,
                                                            getString(R.string.export_db_error),
                                                            Snackbar.LENGTH_LONG
                                                    );
                                                }
                                            });
                                        }
                                    }
                                };
                                Thread thread = new Thread(runnable);
                                thread.start();
                                break;
                            case Const.NAV_SWITCH_APP_ID:
                                try {
                                    // isOtherAppPresent was set when the menu was built, so this
                                    // entry exists only when the stored package was found
                                    // installed. The launch intent comes from that package's
                                    // launcher activity.
                                    if (isOtherAppPresent) {
                                        SharedPreferences prefs = RiderUtils.getSharedPrefs(MainLandingActivity.this);
                                        String packageName = prefs.getString("other_app_package_name", "");
                                        PackageManager manager = getPackageManager();
                                        Intent i = manager.getLaunchIntentForPackage(packageName);
                                        startActivity(i);
                                    } else {
                                        drawerLayout.closeDrawer(Gravity.START);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                }
                                break;
                            // Opens the language screen and finishes this activity.
                            case Const.NAV_LOCALE_PICKER_ID:
                                try {
                                    startActivity(new Intent(MainLandingActivity.this, LocaleActivity.class));
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Takes the same path as going on duty: refreshData, which does
                            // nothing off duty and only shows a snackbar when offline.
                            case Const.NAV_FORCE_REFRESH_ID:
                                refreshData();
                                break;
                            case Const.NAV_DOWNLOAD_LATEST_APP_ID:
                                drawerLayout.closeDrawer(Gravity.START);
                                // Side-loads the latest build from the link of the last
                                // AppSettingsEvent. A null link only shows a toast.
                                if (appDownloadURL != null) {
                                    RiderUtils.downloadAndInstallLatestApp(MainLandingActivity.this, appDownloadURL, false);
                                } else {
                                    showToast("Sorry Could not Download app");
                                }
                                break;
                            case Const.NAV_PREVIOUS_APP_VERSIONS_ID:
                                drawerLayout.closeDrawer(Gravity.START);
                                switchFragment(
                                        getSupportFragmentManager(),
                                        AppVersionFragment.newInstance(),
                                        getResources().getString(R.string.fragment_app_versions),
                                        "ADD"
                                );
                                toggleFragmentContainerOn();
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Builds the fixed drawer entries in display order. The download entry comes first only when
     * requested, which shifts every later index by one; the index-6 insert in loadNavigationMenu
     * and the alpha of drawer row 1 both depend on this order.
     */
    private ArrayList<DrawerItem> returnCommonDrawerItems(boolean shouldAddUpdateItem) {
        ArrayList<DrawerItem> commonDrawerItems = new ArrayList<>();
        if (shouldAddUpdateItem)
            commonDrawerItems.add(new DrawerItem(Const.NAV_DOWNLOAD_LATEST_APP_ID, getString(R.string.nav_download_latest_app), R.drawable.ic_cloud_download_white_36dp, 0));
        commonDrawerItems.add(new DrawerItem(Const.NAV_PREVIOUS_APP_VERSIONS_ID, getString(R.string.nav_previous_app_versions), R.drawable.ic_cloud_download_white_36dp, 0));
        commonDrawerItems.add(new DrawerItem(Const.NAV_KM_READING_ID, getString(R.string.nav_item_km_reading), R.drawable.nav_drawer_km_reading, 0));
        commonDrawerItems.add(new DrawerItem(Const.NAV_FORCE_REFRESH_ID, getString(R.string.nav_item_force_refresh), R.drawable.ic_nav_refresh, 0));
        commonDrawerItems.add(new DrawerItem(Const.NAV_SYNC_STATUS_ID, getString(R.string.nav_sync_status), R.drawable.nav_drawer_sync_status, 0));
        commonDrawerItems.add(new DrawerItem(Const.NAV_SUMMARY_ID, getString(R.string.nav_item_rider_summary), R.drawable.nav_drawer_summary, 0));
        commonDrawerItems.add(new DrawerItem(Const.NAV_LOCALE_PICKER_ID, getString(R.string.nav_item_locale_picker), R.drawable.ic_translate, 0));
        commonDrawerItems.add(new DrawerItem(Const.NAV_PROFILE_ID, getString(R.string.nav_item_profile), R.drawable.ic_user_profile, 0));
        commonDrawerItems.add(new DrawerItem(Const.NAV_EXPORT_DUMP_ID, getString(R.string.nav_item_export_dump), R.drawable.nav_drawer_export_dump, 0));
        commonDrawerItems.add(new DrawerItem(Const.NAV_SEND_APP_STATE_ID, getString(R.string.nav_item_send_state), R.drawable.nav_drawer_export_dump, 0));
        commonDrawerItems.add(new DrawerItem(Const.NAV_LOGOUT_ID, getString(R.string.nav_item_logout), R.drawable.nav_drawer_logout, 0));
        return commonDrawerItems;
    }

    /**
     * Logout needs the network. Online shows the logout confirmation; offline shows a popup whose
     * only button dismisses it.
     */
    private void handleLogout() {
        try {
            if (NetworkReceiver.isConnected) {
                RiderUtils.showLogoutPopup(
                        MainLandingActivity.this,
                        getString(R.string.logout_title),
                        getString(R.string.logout_msg),
                        getString(R.string.logout_button_pos),
                        true
                );
            } else {
                RiderUtils.showSimplePopup(MainLandingActivity.this,
                        "No Internet",
                        "You must be connected to the internet to logout",
                        getString(R.string.alert_button_pos_ok),
                        "",
                        false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        },
                        null,
                        true
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * An empty path from takeTransactionTableDump counts as failure; any other path counts as
     * success.
     */
    private void takeTransactionsDump() {
        try {
            String fullPath = RiderUtils.takeTransactionTableDump("transaction");
            if (fullPath.equalsIgnoreCase("")) {
                RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.export_dump_error), Snackbar.LENGTH_LONG);
            } else {
                RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.export_dump_success), Snackbar.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // The stored language's configuration is applied again before super.onResume, as in
        // onCreate.
        Locale locale = new Locale(LocaleHelper.getLanguage(this));
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(LocaleHelper.onAttach(this).getResources().getConfiguration(),
                getResources().getDisplayMetrics());
        super.onResume();

        try {
            // A language changed since creation recreates the activity so every view is inflated
            // again. The rest of this method still runs for the current instance.
            if (!LocaleHelper.getLanguage(this).equalsIgnoreCase(initialLanguage)) {
                recreate();
            }
            try {
                // SHOW_ALERT is a one-shot flag: the attendance dialog opens and the flag is
                // cleared.
                if (RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("SHOW_ALERT", false)) {
                    showPopup();
                    RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("SHOW_ALERT", false).apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SharedPreferences prefs = RiderUtils.getSharedPrefs(this);

            //AppUpdate checking here
            AppUpdate appUpdate = null;
            // APP_SETTING_OBJECT holds the AppUpdate JSON saved by
            // updateScreenAccordingToNewAppSettings. It is null before any settings event has
            // arrived.
            String appSettingsObj = prefs.getString("APP_SETTING_OBJECT", null);
            if (appSettingsObj != null) {
                appUpdate = new Gson().fromJson(appSettingsObj, AppUpdate.class);
            }

            // When the stored settings demand a minimum version code above the running one, update
            // handling replaces the whole normal resume path: no loader, sync, menu, GPS or duty
            // event work happens.
            if (appUpdate != null && appUpdate.getMin_supported_version_code() != null && appUpdate.getMin_supported_version_code() > BuildConfig.VERSION_CODE) {
                RiderUtils.handleUpdate(appUpdate, this);
            } else {

                // Loader handling for a rider who came from login and has not gone to the Play
                // services page. The loader appears only when no progress dialog is showing and
                // the first sync has not finished, after any GPS or message dialog is cancelled. A
                // finished sync changes nothing, and every other case removes the loader.
                if ((isFromLoginScreen && !isPrompt)) {
                    if ((RiderUtils.mProgressDialog == null && !getIsSynced()) || (RiderUtils.mProgressDialog != null && !RiderUtils.mProgressDialog.isShowing() && !getIsSynced())) {
                        if (RiderUtils.gpsDialog != null && RiderUtils.gpsDialog.isShowing()) {
                            RiderUtils.gpsDialog.cancel();
                        }
                        if (RiderUtils.messageDialog != null && RiderUtils.messageDialog.isShowing()) {
                            RiderUtils.messageDialog.cancel();
                        }

                        RiderUtils.showLoader(this);
                    }
                } else {
                    RiderUtils.removeLoader(this);
                }

                // Copies the login organisation id into the rider row when the row has none.
                setOrganisationID();
                // Re-checks connectivity off the main thread on every resume and posts a
                // NetworkChangeEvent with the result.
                new setNetworkVariable(this).execute();
                // Rebuilt on each resume, so the drawer reflects the latest version info and
                // whether the other app is installed.
                loadNavigationMenu();

                String[] permissionsReq = {Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};
                int permissionFineLoc = ContextCompat.checkSelfPermission(MainLandingActivity.this,
                        permissionsReq[0]);
                int permissionCoarseLoc = ContextCompat.checkSelfPermission(MainLandingActivity.this,
                        permissionsReq[1]);
                boolean isPermissionsGranted = permissionCoarseLoc == PackageManager.PERMISSION_GRANTED
                        && permissionFineLoc == PackageManager.PERMISSION_GRANTED;

                // GPS is checked again only when both location permissions are held, since
                // checkGpsStatus may start the tracking service.
                if (isPermissionsGranted) {
                    Log.d("hello", "gps in onresume");
                    checkGpsStatus();
                }

                // After a duty switch API response, notify subscribers once and clear the flag
                boolean isOnDuty = RiderUtils.getSharedPrefs(this).getBoolean("SHIFT_ONLINE", false);

                // The flag is cleared only after a post that had a subscriber, so with nobody
                // listening it stays set for a later resume. The event carries the opposite of the
                // stored shift flag: a stored true posts false, which onDutyStatusChange turns
                // into the off-duty popup.
                if (RiderUtils.getSharedPrefs(this).getBoolean("API_RESPONSE_DUTY_SWITCH", false)) {
                    if (EventBus.getDefault().hasSubscriberForEvent(DutyStatusChangeEvent.class)) {
                        DutyStatusChangeEvent event = new DutyStatusChangeEvent(!isOnDuty);
                        EventBus.getDefault().post(event);
                        RiderUtils.getSharedPrefEditor(this).putBoolean("API_RESPONSE_DUTY_SWITCH", false).apply();
                    }

                }
            }

            // The language tutorial starts here when show_tutorial is set. OK sets showTutorial
            // and spotlights the menu icon, whose dismissal opens the drawer and continues in
            // onDrawerOpened. Cancel clears show_tutorial so the tutorial is not offered again.
            boolean isShowTutorial = RiderUtils.getSharedPrefs(this).getBoolean("show_tutorial", false);

            if (isShowTutorial) {
                Log.d("check", "hello");
                RiderUtils.showSimplePopup(this, "", getString(R.string.selected_language_popup), getString(R.string.alert_button_pos_ok), getString(R.string.alert_button_pos_cancel), true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        showTutorial = true;
                        ImageButton toolbarNavigationButton = getToolbarNavigationButton();
                        RiderUtils.showTutorial(MainLandingActivity.this, toolbarNavigationButton, getString(R.string.tutorial_click_menu_icon), 17, new DismissListener() {
                            @Override
                            public void onDismiss(String id) {
                                drawerLayout.openDrawer(Gravity.LEFT);
                            }

                            @Override
                            public void onSkipped(String id) {

                            }

                        });
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("show_tutorial", false).apply();
                    }
                }, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Fills the rider row's organisation id from the login preference when it is null.
     */
    private void setOrganisationID() {
        Rider riderObject = dbHelper.getRider(null);
        if (riderObject.getOrg_id() == null) {
            String org_id = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_ID", "");
            dbHelper.updateRider(org_id);

        }
    }

    /**
     * Pops fragments until the name of the top back-stack entry equals tag, ignoring case. Each
     * pass removes the top fragment by a tag equal to its entry name and pops immediately, so the
     * next top can be read. The tag must be on the stack: once the stack empties,
     * getBackStackEntryAt(-1) throws.
     */
    public void popBackStackToGivenTag(String tag) {
        FragmentManager fragmentManager = this
                .getSupportFragmentManager();
        String currentFragmentName = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        while (!currentFragmentName.equalsIgnoreCase(tag)) {
            Fragment currentFragment = fragmentManager.findFragmentByTag(currentFragmentName);
            fragmentManager.beginTransaction().remove(currentFragment).commit();
            fragmentManager.popBackStackImmediate();
            currentFragmentName = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        }
    }

    /**
     * The visible top fragment decides. An empty answer from notifyFragments, which includes the
     * case where no RiderFragment is visible, closes the app; any other answer means the fragment
     * handled back itself.
     */
    @Override
    public void onBackPressed() {
        try {
            if (notifyFragments().equals("")) {
                RiderUtils.closeApp(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Only the last visible fragment in the manager's list is asked, and only if it is a
     * RiderFragment; its onBackPressed result is returned. Example: the bare landing list with no
     * fragment gives "", so back closes the app.
     */
    private String notifyFragments() {
        String result = "";
        try {
            List<Fragment> l = new ArrayList<>();
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (fragmentList == null || fragmentList.size() == 0) {
                return result;
            }

            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment f = fragmentList.get(i);
                if (f != null && f.isVisible())
                    l.add(f);
            }
            for (int i = 0; i < l.size(); i++) {
                Fragment f = l.get(i);
                if (i == l.size() - 1) {
                    if (null != f && f instanceof RiderFragment) {
                        result = ((RiderFragment) f).onBackPressed();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return result;

    }

    /**
     * Releases what setup and onCreate registered, in this order and inside one try.
     * super.onDestroy runs after the try in every case.
     */
    @Override
    protected void onDestroy() {
        try {
            //unregister the GPS broadcast receiver
            unregisterReceiver(mGpsReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceReceiver);
            EventBus.getDefault().unregister(this);
            handler.removeCallbacksAndMessages(null);
            gpsGoogleApi = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    // The drawer's shift button toggles duty through this handler too (it closes the drawer when
    // offline); the shipped binding wired it here.
    @OnClick({R.id.bt_landing_toggle_duty_status, R.id.bt_drawer_shift_action})
    public void onClick() {
        // Offline, the drawer closes and a no-internet snackbar shows instead of a request. The
        // analytics event is logged in every case, after the try.
        try {
            if (NetworkReceiver.isConnected) {
                toggleDutyStatus();
            } else {
                drawerLayout.closeDrawers();
                RiderUtils.showSnackbar(rvMainLanding, getString(R.string.no_internet), -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        Bundle params = new Bundle();
        params.putString("duty_status", "checking duty status");

        eventLog("duty_status_event", params);

    }


    /**
     * Picks the request from the current state. On duty, it sends offline and forgets the OTP
     * origin. Off duty right after the OTP screen, it goes on duty locally without a request.
     * Otherwise it sends online.
     */
    private void toggleDutyStatus() {
        try {

            RiderUtils.showLoader(this);
            if (isOnDuty) {
                isFromOtpScreen = false;
                makeDutyStatusRequest("offline");
            } else if (isFromOtpScreen) {
                switchToOnDutyMode();
            } else {
                makeDutyStatusRequest("online");
            }
            // Clears the global CHANGE_LANGUAGE flag on every toggle.
            Const.CHANGE_LANGUAGE = false;

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Records the requested status first, so the DUTY_STATUS response knows which mode to enter,
     * then sends the matching call tagged DUTY_STATUS and closes the drawer. Only "online" stamps
     * the mobile time on the body, and a status other than these two sends nothing.
     */
    private void makeDutyStatusRequest(String status) {
        try {

            dutyStatusRequested = status;
            DutyStatus dutyStatus = new DutyStatus();
            String riderId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "");
            logStringBuffer.append("make duty status request");
            logStringBuffer.append(status);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            switch (status) {
                case "online":
                    dutyStatus.setMobileTime(RiderUtils.getCurrentTimestamp());
                    RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService.updateDutyStatusOn(HeaderGenerator.createHeaderMap(this), dutyStatus, riderId), "DUTY_STATUS", "ASYNC",
                            null);
                    this.drawerLayout.closeDrawer(Gravity.START);
                    break;
                case "offline":
                    RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService.updateDutyStatusOff(HeaderGenerator.createHeaderMap(this), dutyStatus, riderId), "DUTY_STATUS", "ASYNC",
                            null);
                    this.drawerLayout.closeDrawer(Gravity.START);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);


        }
    }

    /**
     * Enters on-duty mode locally. It checks GPS when the tracker is not running, stores
     * SHIFT_ONLINE true and clears the tutorial flag. It then hides the off-duty banner and
     * button, relabels the drawer action, raises the list and drawer-row alpha and logs an
     * analytics event.
     */
    private void switchToOnDutyMode() {
        try {

            if (!GPSTrackerService.isAlive) {
                Log.d("hello", "gps in switch to on duty");
                checkGpsStatus();
            }
            // isOnDuty must be true before the DUTY_STATUS branch calls refreshData, which returns
            // at once while off duty.
            isOnDuty = true;
            RiderUtils.getSharedPrefEditor(this).putBoolean("show_tutorial", false).apply();
            RiderUtils.getSharedPrefEditor(this).putBoolean("SHIFT_ONLINE", true).apply();

            this.llMainLandingOffline.setVisibility(View.GONE);
            this.btLandingToggleDutyStatus.setVisibility(View.GONE);
            this.btDrawerShiftAction.setText(getString(R.string.nav_shift_off_duty));

            this.rlMainLandingRecyclerContainer.setAlpha(Const.ON_DUTY_ALPHA);
            // Drawer row 1 is dimmed or raised with the duty state. Given the fixed drawer order,
            // that is the kilometer-reading row when no update entry leads the list, and previous
            // app versions when one does.
            RiderUtils.getViewFromListByPosition(1, lvDrawer).setAlpha(Const.ON_DUTY_ALPHA);
            this.drawerLayout.closeDrawer(Gravity.START);

            pushDutyEvent("online");

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Sends the rider to OTP generation with the stored phone and the login flag, then finishes
     * this activity.
     */
    private void launchOtpScreen() {
        try {
            Intent intent = new Intent(this, GenerateOTPActivity.class);
            intent.putExtra("is_from_login_screen", true);
            intent.putExtra("worker_current_phone", currentPhone);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);

            finish();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Enters off-duty mode. It stops a running GPS tracker, clears every fragment, stores
     * SHIFT_ONLINE false and shows the banner and the go-on-duty button. It then relabels the
     * drawer action, dims the list and drawer row 1, closes the drawer and logs an analytics
     * event.
     */
    private void switchToOffDutyMode() {
        try {

            isOnDuty = false;

            if (GPSTrackerService.isAlive) {
                stopService(new Intent(MainLandingActivity.this, GPSTrackerService.class));
            }
            // Removing all fragments returns the rider to the bare landing list, so no task screen
            // stays open off duty.
            removeAllFragments(this, null);
            RiderUtils.getSharedPrefEditor(this).putBoolean("SHIFT_ONLINE", false).apply();
            this.llMainLandingOffline.setVisibility(View.VISIBLE);
            this.btDrawerShiftAction.setText(getString(R.string.nav_shift_on_duty));
            this.btLandingToggleDutyStatus.setVisibility(View.VISIBLE);
            this.rlMainLandingRecyclerContainer.setAlpha(Const.OFF_DUTY_ALPHA);
            RiderUtils.getViewFromListByPosition(1, lvDrawer).setAlpha(Const.OFF_DUTY_ALPHA);
            this.drawerLayout.closeDrawer(Gravity.START);

            pushDutyEvent("offline");

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void setupAnalyticTool() {
        boolean isNewRelicEnabled = RiderUtils.getSharedPrefs(this).getBoolean("IS_NEW_RELIC_ENABLED", false);
    }


    /**
     * Builds the duty analytics bundle from the stored rider. Optional fields go in only when
     * non-null; rider_id and duty_action are always set.
     */
    private void pushDutyEvent(String dutyStatus) {
        try {
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            Bundle bundle = new Bundle();
            if (rider.getName() != null)
                bundle.putString("name", rider.getName());
            bundle.putString("rider_id", rider.getId());
            if (rider.getHubCode() != null)
                bundle.putString("hub_code", rider.getHubCode());
            if (rider.getImei() != null)
                bundle.putString("device_iMEI", rider.getImei());
            if (rider.getDeviceName() != null)
                bundle.putString("device_name", rider.getDeviceName());
            if (rider.getDeviceOSVersion() != null)
                bundle.putString("device_oS", rider.getDeviceOSVersion());

            bundle.putString("duty_action", dutyStatus);
            eventLog("duty_status_event", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Static with a weak reference, so the task does not keep the activity alive after it is
     * destroyed. It runs on every onResume.
     */
    private static class setNetworkVariable extends AsyncTask<Void, Void, Void> {
        private WeakReference<MainLandingActivity> activityReference;

        // only retain a weak reference to the activity
        setNetworkVariable(MainLandingActivity context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("MissingPermission")
        @Override
        protected Void doInBackground(Void... voids) {
            /*
             *Async task to check network connectivity
             * */
            try {
                /*
                 *set background flag whether network is available or not
                 * */
                // The static flag is updated before the event is posted. Subscribers that read
                // NetworkReceiver.isConnected instead of the event get the same value.
                NetworkReceiver.isConnected = RiderUtils.isNetworkConnected(activityReference.get());

                NetworkChangeEvent networkChangeEvent = new NetworkChangeEvent();
                networkChangeEvent.setConnected(NetworkReceiver.isConnected);
                EventBus.getDefault().post(networkChangeEvent);

                // Device-specific code also runs on this background thread on each resume.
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

    /**
     * Handles every successful response posted on EventBus, keyed by the tag the call was made
     * with. Tags outside the list return at once. Each branch checks the body's status before
     * writing, and heavy table writes run on worker threads that hand the next step to MyHandler.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            Response response = event.getResponse();
            String tag = event.getTag();
            FileWriteEvent fileWriteEvent = null;
            // Any tag not named here is ignored. A new request made from this activity needs both
            // its tag in this list and a case below.
            if (!tag.equalsIgnoreCase("DUTY_STATUS") && !tag.equalsIgnoreCase("TASK_LIST_MAIN_LANDING_REFRESH") && !tag.equalsIgnoreCase("TRIP_TASK_LIST_MAIN_LANDING_REFRESH") &&
                    !tag.equalsIgnoreCase("GET_ALL_CONSIGNMENTS_MAIN_LANDING") && !tag.equalsIgnoreCase("LOGOUT_API_TAG") && !tag.equalsIgnoreCase("GET_APP_STATE_UPLOAD_URL_TAG")
                    && !tag.equalsIgnoreCase("GET_ALL_PICKUPTASKS_MAIN_LANDING") && !tag.equalsIgnoreCase("PICKUP_TASK_LIST_MAIN_LANDING_REFRESH") && !tag.equalsIgnoreCase("PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH")
                    && !tag.equalsIgnoreCase("ADD_DELIVERY_TASK") && !tag.equalsIgnoreCase("REMOVE_DELIVERY_TASK") && !tag.equalsIgnoreCase("ADD_PICKUP_TASK")
                    && !tag.equalsIgnoreCase("ADD_ADM_TASK") && !tag.equalsIgnoreCase("REMOVE_ADM_TASK") && !tag.equalsIgnoreCase("REMOVE_PICKUP_TASK")
                    && !tag.equalsIgnoreCase("ADD_PRE_ASSIGNED_PRS_TASK") && !tag.equalsIgnoreCase("REMOVE_PRE_ASSIGNED_PRS_TASK")
                    && !tag.equalsIgnoreCase("ADD_OPEN_PRS_TASK") && !tag.equalsIgnoreCase("REMOVE_OPEN_PRS_TASK")
                    && !tag.equalsIgnoreCase("RTO_UPDATE_STATUS_TAG")) {
                return;
            } else {


                switch (tag) {
                    case "DUTY_STATUS":
                        // DUTY_STATUS: OK enters the mode held in dutyStatusRequested and records
                        // an event-file entry. OTP_REQUIRED sends the rider to the OTP screen. Any
                        // other status removes the loader and shows the error.
                        ResponseStatus responseStatus = (ResponseStatus) response.body();
                        try {
                            String eventTime = RiderUtils.getCurrentTimestamp();
                            CachedLocation location = GPSTrackerService.getCurrentCachedLocation(this);
                            if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OK")) {

                                // Going offline closes the active event file and removes the
                                // loader. Going online keeps the loader, since refreshData starts
                                // a fetch whose final step removes it.
                                if (dutyStatusRequested.equalsIgnoreCase("offline")) {
                                    switchToOffDutyMode();
                                    // Records offduty or onduty with the cached location and the
                                    // current time. It is posted as a sticky event after the
                                    // branch, so a subscriber that registers later still receives
                                    // it.
                                    fileWriteEvent = new FileWriteEvent("offduty", (BulkArray) null, null, location, eventTime, null);
                                    RiderUtils.completeActiveEventFile();
                                    RiderUtils.removeLoader(this);

                                } else if (dutyStatusRequested.equalsIgnoreCase("online")) {
                                    switchToOnDutyMode();
                                    fileWriteEvent = new FileWriteEvent("onduty", (BulkArray) null, null, location, eventTime, null);
                                    refreshData();
                                }
                            } else if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OTP_REQUIRED")) {
                                launchOtpScreen();
                            } else {
                                RiderUtils.removeLoader(this);
                                RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.main_landing_duty_status_error), 0);
                                return;
                            }

                            if (fileWriteEvent != null) {
                                EventBus.getDefault().postSticky(fileWriteEvent);
                            }
                        } catch (Exception e) {
                            Log.d("hello", "Exception");
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                            RiderUtils.removeLoader(this);
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.main_landing_duty_status_error), 0);
                        }
                        break;
                    case "GET_ALL_CONSIGNMENTS_MAIN_LANDING":
                        // Prepare-DRS consignments. On OK the table is emptied and refilled off
                        // the main thread, then the pickup fetch starts through MyHandler;
                        // otherwise the loader is removed and a connection error is shown.
                        final PrepareDRSModel prepareDRSModel = (PrepareDRSModel) response.body();

                        try {
                            if (prepareDRSModel.getStatus() != null && prepareDRSModel.getStatus().equalsIgnoreCase("OK")) {

                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("hello", "thread runnable called #####");


                                        // The table is flushed before inserting, so consignments
                                        // the server no longer sends do not remain. The two lists
                                        // go in as pre_assigned and open_consignments.
                                        dbHelper.flushAllPrepareDRSConsignments();

                                        List data = prepareDRSModel.getData().getPreassigned();
                                        List data2 = prepareDRSModel.getData().getOpen();

                                        // insert in batches of 100
                                        for (int i = 0; i < data.size(); i = i + 100) {
                                            int startingIndex = i;
                                            // Math.min keeps the last batch inside the list.
                                            // Example: 250 items go in as [0,100), [100,200) and
                                            // [200,250).
                                            int endingIndex = Math.min(i + 100, data.size());
                                            List listToInsert = data.subList(startingIndex, endingIndex);
                                            dbHelper.insertAllPrepareDRSConsignments(listToInsert, "pre_assigned");

                                        }

                                        for (int i = 0; i < data2.size(); i = i + 100) {
                                            int startingIndex = i;
                                            int endingIndex = Math.min(i + 100, data2.size());
                                            List listToInsert = data2.subList(startingIndex, endingIndex);
                                            dbHelper.insertAllPrepareDRSConsignments(listToInsert, "open_consignments");
                                        }
                                        // The pickup fetch is requested through MyHandler so it
                                        // starts on the main thread; its own chain ends with the
                                        // loader's removal.
                                        handler.sendEmptyMessage(START_PICKUP_CONTENT_SERVICE);
                                        try {
                                            updateLastSync("prepare_drs_screen_sync");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                        }
                                        // Marks the sync done once both lists are stored.
                                        setIsSynced(true);

                                    }
                                }).start();

                            } else {
                                RiderUtils.removeLoader(this);
                                RiderUtils.showSnackbar(llMainLandingHolder, getResources().getString(R.string.could_not_connect), 0);
                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

                        }
                        break;
                    case "GET_ALL_PICKUPTASKS_MAIN_LANDING":
                        // Same pattern for PRS pickup tasks. This is the last step of the full
                        // refresh chain, so it ends with CLOSE_DRAWER_LAYOUT, which removes the
                        // loader and shows the refresh snackbar.
                        final PreparePRSModel preparePRSModel = (PreparePRSModel) response.body();

                        try {
                            if (preparePRSModel.getStatus() != null && preparePRSModel.getStatus().equalsIgnoreCase("OK")) {


                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("hello", "thread runnable called #####");


                                        // Flush, then insert in batches of 100 as in the DRS
                                        // branch.
                                        dbHelper.flushAllPreparePRSPickupTasks();
                                        List data = preparePRSModel.getData().getPreassigned();
                                        List data2 = preparePRSModel.getData().getOpen();

                                        // insert in batches of 100
                                        for (int i = 0; i < data.size(); i = i + 100) {
                                            int startingIndex = i;
                                            int endingIndex = Math.min(i + 100, data.size());
                                            List listToInsert = data.subList(startingIndex, endingIndex);
                                            dbHelper.insertAllPreparePRSTasks(listToInsert, "pre_assigned");
                                        }

                                        for (int i = 0; i < data2.size(); i = i + 100) {
                                            int startingIndex = i;
                                            int endingIndex = Math.min(i + 100, data2.size());
                                            List listToInsert = data2.subList(startingIndex, endingIndex);
                                            dbHelper.insertAllPreparePRSTasks(listToInsert, "open_consignments");
                                        }
                                        try {
                                            updateLastSync("prepare_prs_screen_sync");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                        }
                                        setIsSynced(true);

                                        // Sent after setIsSynced(true), so the flag is already
                                        // true when the loader goes.
                                        handler.sendEmptyMessage(CLOSE_DRAWER_LAYOUT);
                                    }
                                }).start();

                            } else {
                                RiderUtils.removeLoader(this);
                                RiderUtils.showSnackbar(llMainLandingHolder, getResources().getString(R.string.could_not_connect), 0);
                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

                        }
                        break;
                    // Task list: the first consignment's worker credits are stored as
                    // SHARED_PREF_FULL_AMOUNT and the consignment table is updated off the main
                    // thread. MyHandler then starts the DRS fetch and posts TaskListDataUpdated.
                    case "TASK_LIST_MAIN_LANDING_REFRESH":
                        try {
                            final TaskListResponse taskListResponse = (TaskListResponse) response.body();
                            if (taskListResponse.getStatus() != null && taskListResponse.getStatus().equalsIgnoreCase("OK")) {
                                // An empty data list leaves the stored amount as it was.
                                if (taskListResponse.getData().size() > 0) {
                                    Consignment consignment = taskListResponse.getData().get(0);
                                    RiderUtils.getSharedPrefEditor(RiderApplication.context).putString("SHARED_PREF_FULL_AMOUNT", consignment.getWorkerCredits()).apply();
                                }
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("hello", "3 thread runnable called #####");
                                        RiderUtils.updateConsignmentTable(taskListResponse.getData());
                                        handler.sendEmptyMessage(PREPARE_DRS_CONSIGNMENT);
                                    }
                                }).start();
                                try {
                                    // updateLastSync and the pending delivery-tab click run at
                                    // once on this thread, while the worker thread may still be
                                    // writing. The list hears of the new rows through the
                                    // TaskListDataUpdated that MyHandler posts afterwards.
                                    updateLastSync("task_list_screen_sync");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                }
                                if (isDeliveryClicked) {
                                    clickDeliveryTab();
                                    isDeliveryClicked = false;
                                }

                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
                    case "PICKUP_TASK_LIST_MAIN_LANDING_REFRESH":
                        try {
                            // Pickup task list: the pickup table is updated off the main thread,
                            // then MyHandler starts the PRS fetch, the chain's last step.
                            final PickupTaskListResponse pickupTaskListResponse = (PickupTaskListResponse) response.body();
                            if (pickupTaskListResponse.getStatus() != null && pickupTaskListResponse.getStatus().equalsIgnoreCase("OK")) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("hello", "3 thread runnable called #####");
                                        RiderUtils.updatePickuptaskTable(pickupTaskListResponse.getData());
                                        handler.sendEmptyMessage(PREPARE_PRS_TASK);

                                    }
                                }).start();

                                try {
                                    updateLastSync("pickup_task_list_screen_sync");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                }
                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
                    case "PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH":
                        try {
                            // ADM pickup list: after the table update the refresh ends directly
                            // with CLOSE_DRAWER_LAYOUT, since ADM mode has no DRS or PRS steps.
                            final PickupTaskListResponse admPickupTaskListResponse = (PickupTaskListResponse) response.body();

                            if (admPickupTaskListResponse.getStatus() != null && admPickupTaskListResponse.getStatus().equalsIgnoreCase("OK")) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("hello", "3 thread runnable called #####");
                                        RiderUtils.updatePickuptaskTable(admPickupTaskListResponse.getData());
                                        handler.sendEmptyMessage(CLOSE_DRAWER_LAYOUT);

                                    }
                                }).start();

                                try {
                                    updateLastSync("pickup_task_list_screen_sync");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                }
                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }

                        break;

                    case "TRIP_TASK_LIST_MAIN_LANDING_REFRESH":
                        try {
                            // Trip data in retail mode. The consignment table is updated from the
                            // trip's task data, and the trip id, status and start kilometer
                            // reading are stored with is_trip_assigned true. The refresh then
                            // ends, with no DRS or PRS steps.
                            final TripTaskListResponse tripTaskListResponse = (TripTaskListResponse) response.body();
                            if (tripTaskListResponse.getStatus() != null && tripTaskListResponse.getStatus().equalsIgnoreCase("OK")) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("hello", "3 thread runnable called #####");
                                        RiderUtils.updateConsignmentTable(tripTaskListResponse.getData().getTaskData());
                                        RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("is_trip_assigned", true).apply();
                                        RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("trip_id", tripTaskListResponse.getData().getTripData().getId()).apply();
                                        RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("trip_status", tripTaskListResponse.getData().getTripData().getStatus()).apply();
                                        RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("last_trip_start_reading", String.valueOf(tripTaskListResponse.getData().getTripData().getStart_km_reading())).apply();

                                        handler.sendEmptyMessage(CLOSE_DRAWER_LAYOUT);
                                    }
                                }).start();
                                try {
                                    updateLastSync("task_list_screen_sync");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                }
                                // Posted on this thread without waiting for the worker thread
                                // above to store the trip preferences.
                                EventBus.getDefault().post(new TripStatusEvent());
                                // In retail mode this trip refresh stands for the task list
                                // refresh, so a pending delivery-tab click goes on from here too.
                                if (isDeliveryClicked) {
                                    clickDeliveryTab();
                                    isDeliveryClicked = false;
                                }
                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;

                    // App-state upload URL. On OK with a non-empty signed URL, the shared
                    // preferences, database and metadata are written to files and zipped, then
                    // handed to sendAppStateFileToS3, which uploads the archive and deletes the
                    // files.
                    case "GET_APP_STATE_UPLOAD_URL_TAG":
                        try {
                            AppStateFileModel fileModel = (AppStateFileModel) response.body();
                            if (fileModel.getStatus() != null && fileModel.getStatus().equals("OK")) {
                                String stateUploadSignedURL = fileModel.getEventFileURLData().getStateUploadSignedURL();
                                if (stateUploadSignedURL != null && !stateUploadSignedURL.equals("")) {
                                    List<String> appStateFiles = new ArrayList<>();
                                    appStateFiles.add(RiderUtils.generateSharedPrefFile(getApplicationContext()).getPath());
                                    appStateFiles.add(RiderUtils.generateDBFile(getApplicationContext()).getPath());
                                    appStateFiles.add(RiderUtils.generateMetadataFile(getApplicationContext()).getPath());
                                    new sendAppStateFileToS3(RiderUtils.createZipFile(appStateFiles), appStateFiles, stateUploadSignedURL).execute();


                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
                    // Logout: OK clears the crash reporter's user, stops background services and
                    // wipes local state through closeApp. Any other status only shows an error and
                    // leaves the rider logged in.
                    case "LOGOUT_API_TAG":
                        try {
                            ResponseStatus status = (ResponseStatus) response.body();
                            logStringBuffer.append("Vital stats resp is: ");
                            logStringBuffer.append(status.getStatus());

                            Log.d("hello", logStringBuffer.toString());
                            logStringBuffer.setLength(0);

                            if (status.getStatus() != null && status.getStatus().equalsIgnoreCase("OK")) {
                                Log.d("hello", "log out success");
                                FirebaseCrashlyticsManager.setUser("");
                                RiderUtils.stopBackgroundServices(this);
                                closeApp();
                            } else {
                                RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), 0);
                            }
                        } catch (Exception e) {
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), 0);
                            e.printStackTrace();
                        }
                        break;
                    // Server confirmation of a delivery task announced by a push message. The
                    // default end time is set before the status check. On OK the task is stored as
                    // incomplete, the list is told to reload, a notification is shown, and
                    // parseNotificationIntent opens the delivery list.
                    case "ADD_DELIVERY_TASK":
                        try {
                            final AddDeliveryTaskResponse addDeliveryTaskResponse = (AddDeliveryTaskResponse) response.body();
                            addDeliveryTaskResponse.getData().setTime_slot_end(RiderUtils.getDefaultEndTime());
                            if (addDeliveryTaskResponse.getStatus() != null && addDeliveryTaskResponse.getStatus().equalsIgnoreCase("OK")) {

                                addDeliveryTaskResponse.getData().setStatus("incomplete");
                                RiderUtils.addConsignmentInTable(dbHelper, addDeliveryTaskResponse.getData(), null);
                                TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();

                                EventBus.getDefault().post(taskListDataUpdated);
                                NotificationHelper.showNotifOnTaskValidation("ADD_DELIVERY_TASK", addDeliveryTaskResponse.getData().getReference_number(), this);
                                // parseNotificationIntent opens the list only when the reference
                                // is in the table, which the insert above has just ensured.
                                parseNotificationIntent("ADD_DELIVERY_TASK", addDeliveryTaskResponse.getData().getReference_number());
                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;

                    // Removal confirmed: the consignment is deleted by reference number and the
                    // list reloads.
                    case "REMOVE_DELIVERY_TASK":
                        try {
                            final RemoveDeliveryTaskResponse removeDeliveryTaskResponse = (RemoveDeliveryTaskResponse) response.body();
                            if (removeDeliveryTaskResponse.getStatus() != null && removeDeliveryTaskResponse.getStatus().equalsIgnoreCase("OK")) {

                                dbHelper.deleteConsignment(removeDeliveryTaskResponse.getData().getReference_number());
                                TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();
                                EventBus.getDefault().post(taskListDataUpdated);
                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
                    // Pickup task confirmed: it is stored as incomplete, the pickup list reloads,
                    // a notification is shown, and parseNotificationIntent opens the pickup list.
                    case "ADD_PICKUP_TASK":
                        try {
                            final PickupFCMResponse addPickupTaskResponse = (PickupFCMResponse) response.body();
                            addPickupTaskResponse.getData().setTime_slot_end(RiderUtils.getDefaultEndTime());
                            if (addPickupTaskResponse.getStatus() != null && addPickupTaskResponse.getStatus().equalsIgnoreCase("OK")) {

                                addPickupTaskResponse.getData().setStatus("incomplete");
                                RiderUtils.addPickupTaskInTable(dbHelper, addPickupTaskResponse.getData(), null);
                                PickupTaskListDataUpdated pickupTaskListDataUpdated = new PickupTaskListDataUpdated();
                                EventBus.getDefault().post(pickupTaskListDataUpdated);
                                NotificationHelper.showNotifOnTaskValidation("ADD_PICKUP_TASK", addPickupTaskResponse.getData().getId(), this);

                                parseNotificationIntent("ADD_PICKUP_TASK", addPickupTaskResponse.getData().getId());
                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
                    // ADM task confirmed the same way as a pickup task, but no screen is opened.
                    case "ADD_ADM_TASK":
                        try {
                            final PickupFCMResponse addADMTaskResponse = (PickupFCMResponse) response.body();
                            addADMTaskResponse.getData().setTime_slot_end(RiderUtils.getDefaultEndTime());
                            if (addADMTaskResponse.getStatus() != null && addADMTaskResponse.getStatus().equalsIgnoreCase("OK")) {

                                addADMTaskResponse.getData().setStatus("incomplete");
                                RiderUtils.addPickupTaskInTable(dbHelper, addADMTaskResponse.getData(), null);
                                PickupTaskListDataUpdated pickupTaskListDataUpdated = new PickupTaskListDataUpdated();
                                EventBus.getDefault().post(pickupTaskListDataUpdated);
                                NotificationHelper.showNotifOnTaskValidation("ADD_ADM_TASK", addADMTaskResponse.getData().getId(), this);

                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
                    case "REMOVE_ADM_TASK":
                        try {
                            final PickupFCMResponse removeADMTaskResponse = (PickupFCMResponse) response.body();
                            // This endpoint signals a removal with the status REMOVE_TASK rather
                            // than OK. Only then is the ADM task deleted and a notification shown.
                            if (removeADMTaskResponse.getStatus() != null && removeADMTaskResponse.getStatus().equalsIgnoreCase("REMOVE_TASK")) {
                                Log.e("remove-status", removeADMTaskResponse.getStatus());

                                dbHelper.deletePickuptask(removeADMTaskResponse.getData().getId());
                                PickupTaskListDataUpdated pickupTaskListDataUpdated = new PickupTaskListDataUpdated();
                                EventBus.getDefault().post(pickupTaskListDataUpdated);
                                NotificationHelper.showNotifOnTaskValidation("REMOVE_ADM_TASK", removeADMTaskResponse.getData().getId(), this);

                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;

                    // Pickup removal confirmed with OK: the task is deleted by id and the pickup
                    // list reloads.
                    case "REMOVE_PICKUP_TASK":
                        try {
                            final PickupFCMResponse removePickupTaskResponse = (PickupFCMResponse) response.body();
                            if (removePickupTaskResponse.getStatus() != null && removePickupTaskResponse.getStatus().equalsIgnoreCase("OK")) {

                                dbHelper.deletePickuptask(removePickupTaskResponse.getData().getId());
                                PickupTaskListDataUpdated pickupTaskListDataUpdated = new PickupTaskListDataUpdated();
                                EventBus.getDefault().post(pickupTaskListDataUpdated);

                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;

                    // Pre-assigned PRS task confirmed: the single task is inserted into the
                    // prepare-PRS table as pre_assigned, PRSListUpdated is posted, and the PRS
                    // screen opens.
                    case "ADD_PRE_ASSIGNED_PRS_TASK":
                        try {
                            final PickupFCMResponse addPrePaidPRSTaskResponse = (PickupFCMResponse) response.body();
                            if (addPrePaidPRSTaskResponse.getStatus() != null && addPrePaidPRSTaskResponse.getStatus().equalsIgnoreCase("OK")) {

                                List<PickupTask> list = new ArrayList<>();
                                list.add(addPrePaidPRSTaskResponse.getData());
                                dbHelper.insertAllPreparePRSTasks(list, "pre_assigned");
                                PRSListUpdated prsListUpdated = new PRSListUpdated();
                                EventBus.getDefault().post(prsListUpdated);
                                // Posting on a view runs openPreparePRSScreen on the main thread
                                // 200 ms later.
                                ivToolbarRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        openPreparePRSScreen();
                                    }
                                }, 200);

                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;

                    // The removal applies only while the task is still in the prepare-PRS table as
                    // a current-time pre_assigned row; otherwise nothing is deleted and no event
                    // is posted. Example of the escaping: the id a'b is written as a''b inside the
                    // quotes.
                    case "REMOVE_PRE_ASSIGNED_PRS_TASK":
                        try {
                            final PickupFCMResponse removePrePaidPRSTaskResponse = (PickupFCMResponse) response.body();
                            if (removePrePaidPRSTaskResponse.getStatus() != null && removePrePaidPRSTaskResponse.getStatus().equalsIgnoreCase("OK")) {


                                // quotes in the id are doubled so it cannot break out of the SQL literal
                                String whereClause2 = "where pickup_type =  '" + "pre_assigned" + "' AND pickup_id = '" + String.valueOf(removePrePaidPRSTaskResponse.getData().getId()).replace("'", "''") + "'";
                                List<PickupTask> matchingPrsTasks = dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause2);
                                int len = matchingPrsTasks.size();
                                if (len > 0) {
                                    dbHelper.deletePickuptaskFromAllPickupTasksTable(removePrePaidPRSTaskResponse.getData().getId(), null);
                                    PRSListUpdated prsListUpdated3 = new PRSListUpdated();
                                    EventBus.getDefault().post(prsListUpdated3);
                                }

                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;

                    // Open PRS task confirmed: same as the pre-assigned case, but stored as
                    // open_consignments.
                    case "ADD_OPEN_PRS_TASK":
                        try {
                            final PickupFCMResponse addOpenPRSTaskResponse = (PickupFCMResponse) response.body();
                            if (addOpenPRSTaskResponse.getStatus() != null && addOpenPRSTaskResponse.getStatus().equalsIgnoreCase("OK")) {

                                List<PickupTask> list = new ArrayList<>();
                                list.add(addOpenPRSTaskResponse.getData());
                                dbHelper.insertAllPreparePRSTasks(list, "open_consignments");
                                PRSListUpdated prsListUpdated = new PRSListUpdated();
                                EventBus.getDefault().post(prsListUpdated);
                                ivToolbarRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        openPreparePRSScreen();
                                    }
                                }, 200);

                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;

                    // The open-task removal applies only when a current-time open_consignments row
                    // for this id exists.
                    case "REMOVE_OPEN_PRS_TASK":
                        try {
                            final PickupFCMResponse removeOpenPRSTaskResponse = (PickupFCMResponse) response.body();
                            if (removeOpenPRSTaskResponse.getStatus() != null && removeOpenPRSTaskResponse.getStatus().equalsIgnoreCase("OK")) {

                                // quotes in the id are doubled so it cannot break out of the SQL literal
                                String whereClause2 = "where pickup_type =  '" + "open_consignments" + "' AND pickup_id = '" + String.valueOf(removeOpenPRSTaskResponse.getData().getId()).replace("'", "''") + "'";
                                List<PickupTask> matchingPrsTasks = dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause2);
                                int len = matchingPrsTasks.size();
                                if (len > 0) {
                                    dbHelper.deletePickuptaskFromAllPickupTasksTable(removeOpenPRSTaskResponse.getData().getId(), null);
                                    PRSListUpdated prsListUpdated3 = new PRSListUpdated();
                                    EventBus.getDefault().post(prsListUpdated3);
                                }

                            }
                        } catch (Exception e) {
                            RiderUtils.removeLoader(this);
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;
                    // RTO status update: OK removes the loader, reloads the task list and moves
                    // the rider to the pending task list; any other status shows the generic error
                    // as a toast.
                    case "RTO_UPDATE_STATUS_TAG":
                        try {
                            UpdateStatusPostResponseModel responseModel = (UpdateStatusPostResponseModel) response.body();

                            if (responseModel.getStatus() != null && responseModel.getStatus().equalsIgnoreCase("OK")) {
                                RiderUtils.removeLoader(this);

                                TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();
                                EventBus.getDefault().post(taskListDataUpdated);
                                RiderUtils.moveToPendingTaskList(this);


                            } else {
                                showToast(R.string.generic_error_msg);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        break;


                }


            }


        } catch (Exception e) {
            // Anything thrown outside a branch's own try, such as the DUTY_STATUS body cast,
            // removes the loader and shows the generic error.
            Log.d("hello", "Exception");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            RiderUtils.removeLoader(this);
            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), 0);
        }

    }

    /**
     * Fills a notification builder with title, text, the app notification icon, auto-cancel and
     * default priority; showNotif posts it.
     */
    private void createNotif(String title,String message,NotificationCompat.Builder mBuilder){
        mBuilder.setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

    }

    /**
     * On Android 8 and later a high-importance channel with id "random" is created first. idCount
     * is the notification id, so reusing an id replaces the earlier notification with that id.
     */
    private void showNotif(NotificationCompat.Builder mBuilder, int idCount)
    {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel androidChannel = new NotificationChannel("random",
                    "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(androidChannel);

        }
        notificationManager.notify(idCount, mBuilder.build());

    }

    /**
     * Failure counterpart of onRetrofitSuccess. It removes the loader for the tags handled here
     * and shows a message for each tag. A trip-list failure saying that no trip is assigned ends
     * the trip locally.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.dtdc.riderapp.models.Error error = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();
            // Only these nine tags reach the switch, and the loader is removed for all of them
            // before any message is shown.
            if (tag.equalsIgnoreCase("DUTY_STATUS") || tag.equalsIgnoreCase("TASK_LIST_MAIN_LANDING_REFRESH") || tag.equalsIgnoreCase("TRIP_TASK_LIST_MAIN_LANDING_REFRESH") || tag.equalsIgnoreCase("GET_ALL_CONSIGNMENTS_MAIN_LANDING") || tag.equalsIgnoreCase("LOGOUT_API_TAG") || tag.equalsIgnoreCase("GET_APP_STATE_UPLOAD_URL_TAG") || tag.equalsIgnoreCase("GET_ALL_PICKUPTASKS_MAIN_LANDING") || tag.equalsIgnoreCase("PICKUP_TASK_LIST_MAIN_LANDING_REFRESH") || tag.equalsIgnoreCase("RTO_UPDATE_STATUS_TAG")) {
                    RiderUtils.removeLoader(this);
                    switch (tag) {
                        case "DUTY_STATUS":
                            // A blank message, or one containing the host string tested here, is
                            // replaced by the generic duty-status error text.
                            if (error.getMessage() != null && !error.getMessage().trim().equals("") && !error.getMessage().contains("api.garlafen.in")) {
                                RiderUtils.showSnackbar(llMainLandingHolder, error.getMessage(), Snackbar.LENGTH_LONG);
                            } else {
                                RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.main_landing_duty_status_error), Snackbar.LENGTH_LONG);
                            }
                            break;
                        case "LOGOUT_API_TAG":
                        case "GET_APP_STATE_UPLOAD_URL_TAG":
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg),
                                    Snackbar.LENGTH_LONG);
                            break;
                        case "TASK_LIST_MAIN_LANDING_REFRESH":
                        case "TRIP_TASK_LIST_MAIN_LANDING_REFRESH":
                            // This exact server message ends the trip: TripCompletedEvent is
                            // posted, the trip flags are reset and the consignment table is
                            // flushed. Any other failure posts GetTripErrorEvent and keeps local
                            // data.
                            if (error.getMessage().equalsIgnoreCase("Worker has no trip assigned")) {
                                EventBus.getDefault().post(new TripCompletedEvent());
                                RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("is_trip_ended", true).apply();
                                RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("is_trip_assigned", false).apply();
                                RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("trip_status", "").apply();
                                dbHelper.flushConsignmentsTable();
                            } else {
                                EventBus.getDefault().post(new GetTripErrorEvent());
                            }
                            break;
                        case "GET_ALL_PICKUPTASKS_MAIN_LANDING":
                        case "PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH":
                            Log.d("hello", "onRetrofitError: ADM error");
                            // falls through to show the error message
                        case "PICKUP_TASK_LIST_MAIN_LANDING_REFRESH":
                        case "GET_ALL_CONSIGNMENTS_MAIN_LANDING":
                            if (error.getMessage() != null && !error.getMessage().equals("")) {
                                RiderUtils.showSnackbar(llMainLandingHolder, error.getMessage(), Snackbar.LENGTH_LONG);
                            } else {
                                RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg),
                                        Snackbar.LENGTH_LONG);
                            }
                            break;
                        case "GET_APP_CONFIGURATION":
                            Log.d("hello", "Error while calling api GET_APP_CONFIGURATION_TAG");
                            break;
                        case "RTO_UPDATE_STATUS_TAG":
                            RiderUtils.removeLoader(this);
                            showToast(error.getMessage());
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(this);
            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg),
                    Snackbar.LENGTH_LONG);
        }
    }


    /**
     * Starts the refresh chain. It marks the sync as not done and runs getAllTasksFromServer,
     * which asks for the trip in retail mode and for the task list otherwise.
     */
    public void startContentServices() {
        try {
            Log.e("hello", "5 thread runnable called #####");
            setIsSynced(false);
            new getAllTasksFromServer(MainLandingActivity.this).execute();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Starts the pickup step: the ADM list in ADM mode, otherwise the pickup task list, whose
     * success leads to the PRS fetch.
     */
    public void startPickupsContentServices() {
        try {

            Log.e("hello", "5 thread runnable called #####");
            setIsSynced(false);
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false)) {
                new getAllADMPickupTasksFromServer(MainLandingActivity.this).execute();
            } else
                new getAllPickupTasksFromServer(MainLandingActivity.this).execute();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * A manual refresh always fetches, without the duty, network or pending-upload checks that
     * refreshData applies. With show_adm_pickup set it loads pickups only, otherwise the
     * consignment tasks.
     */
    // The toolbar's refresh icon refreshes too; the shipped binding wired it here.
    @OnClick({R.id.ll_main_refresh, R.id.iv_toolbar_refresh})
    public void onRefresh() {
        // The loader shown here is removed by the chain's last step, or by a fetch task that finds
        // no network.
        RiderUtils.showLoader(this);
        if(!RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("show_adm_pickup", false)){
            startContentServices();
        }
        else{
            startPickupsContentServices();
        }
        Bundle bundle = new Bundle();
        bundle.putString("refresh", "refreshing");
        eventLog("refresh_event", bundle);
    }


    /**
     * Refresh used when going on duty and by the drawer's force-refresh; it runs only on duty and
     * online. Pending data goes up before any fetch. When the upload service is idle it is started
     * with main_landing_refresh, the same value serviceReceiver answers with a fetch when it
     * arrives as return_key.
     */
    private void refreshData() {
        try {
            if (!isOnDuty)
                return;
            if (NetworkReceiver.isConnected) {
                RiderUtils.showLoader(this);
                // isAlive is the service's own static flag, checked so a running service is not
                // started a second time.
                if (!UploadDataService.Companion.isAlive()) {
                    Intent intent = new Intent(this, UploadDataService.class);
                    intent.putExtra("service_key", "main_landing_refresh");
                    startService(intent);
                } else {
                    // Service already running: queued consignment status rows defer the fetch
                    // through refreshPending until a sync-complete event. With none queued, the
                    // fetch starts now.
                    if (dbHelper.numberOfRowsConsignmentStatusTransactions() > 0) {
                        refreshPending = true;
                    } else {
                        if(!RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("show_adm_pickup", false)){
                            startContentServices();
                        }
                        else{
                            startPickupsContentServices();
                        }
                    }
                }
                // Logged whenever online, whichever path was taken.
                pushHomeScreenRefreshEvent();
            } else {
                RiderUtils.showSnackbar(rlMainLandingRecyclerContainer, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Logs the refresh with the stored rider's id; any failure is reported and swallowed.
     */
    private void pushHomeScreenRefreshEvent() {
        try {
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            Bundle bundle = new Bundle();
            bundle.putString("rider_id", rider.getId());
            eventLog("home_screen_refresh", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Hides the pending-transactions banner before starting the upload. If the service is already
     * running, the rider is told so instead of a second start. Offline, with show_sms_sync on, the
     * pending statuses are sent by SMS. The analytics event is logged even when offline or after an
     * exception.
     */
    @OnClick(R.id.tv_pending_transactions)
    public void onUpdateTransactions() {
        try {
            if (NetworkReceiver.isConnected) {
                // The banner stays hidden until showPendingTransactions runs again, for example on
                // the next serviceReceiver broadcast, and finds rows still queued.
                tvPendingTransactions.setVisibility(View.GONE);
                if (!UploadDataService.Companion.isAlive()) {
                    startService(new Intent(this, UploadDataService.class));
                } else {
                    RiderUtils.showSnackbar(rvMainLanding, getString(R.string.upload_service_already_running), Snackbar.LENGTH_SHORT);
                }
            } else {
                Log.d("hello", getResources().getString(R.string.no_internet));
                // Offline, the server may allow the statuses to go by SMS instead.
                if (RiderUtils.getSharedPrefs(this).getBoolean(Const.SHOW_SMS_SYNC, false)) {
                    com.garlafen.dtdc.riderapp.sms_delivery.SMSDeliveryHelper.syncSMS(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        Bundle bundle = new Bundle();
        bundle.putString("pending_transaction", "checking the pending transaction");
        eventLog("update_transaction_event", bundle);

    }


    /**
     * Plain holders: each setter stores the reference it is given and each getter returns it, so
     * the caller and later readers share the same list object.
     */
    public void updateOutstationDRSModel(OutstationDRSModel outstationDRSModel) {
        this.outstationDRSModel = outstationDRSModel;
    }

    public OutstationDRSModel getUpdatedOutstationDRSModel() {
        return this.outstationDRSModel;
    }

    public void updatePreAssignedConsignments(List<Consignment> preAssignedConsignments) {
        this.preAssignedConsignments = preAssignedConsignments;
    }

    public List<Consignment> getUpdatedPreAssignedConsignments() {
        return this.preAssignedConsignments;
    }

    public void updatePickupCNoteNumber(String pickupCNoteNumber) {
        this.pickupCNoteNumber = pickupCNoteNumber;
    }

    public void updatePickupReferenceNumber(String pickupReferenceNumber) {
        this.pickupReferenceNumber = pickupReferenceNumber;
    }

    public void updateOpenConsignments(List<Consignment> openConsignments) {
        this.openConsignments = openConsignments;
    }

    public void updateOpenPickupTasks(List<PickupTask> openPickupTasks) {
        this.openPickupTasks = openPickupTasks;
    }

    public List<Consignment> getUpdatedOpenConsignments() {
        return this.openConsignments;
    }

    public void updatedOpenPickupConsignments(ArrayList<PickupConsignment> scannedPickupConsignments) {
        this.scannedPickupConsignments = scannedPickupConsignments;
    }

    public List<PickupConsignment> getScannedPickupConsignments() {
        return this.scannedPickupConsignments;
    }

    /**
     * A refreshed FCM token is sent to the server by sendFcmToken when online. Its response tag is
     * not among those onRetrofitSuccess handles.
     */
    @Subscribe
    public void onFcmTokenRefresh(FCMTokenRequest fcmTokenRequest) {
        new sendFcmToken(fcmTokenRequest.getFcm_token(), MainLandingActivity.this).execute();
    }


    /**
     * Routes push messages by type. Most types act only when the payload's MAX_VERSION equals the
     * version the app supports for that type, so a message in any other format is ignored. The ADM
     * add and remove types skip that check.
     */
    @Subscribe
    public void onFCMNotification(FCMPayLoadRequest fcmPayLoadRequest) {
        Log.d("Got event for FCM ", fcmPayLoadRequest.toString());
        switch (fcmPayLoadRequest.getMESSAGE_TYPE()) {

            case "ADD_DELIVERY_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == Const.FCM_ADD_DELIVERY_TASK_MAJOR_VERSION)
                    addDeliveryTaskThroughFCM(fcmPayLoadRequest);

                break;

            case "REMOVE_DELIVERY_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == Const.FCM_REMOVE_DELIVERY_TASK_MAJOR_VERSION)
                    removeDeliveryTaskThroughFCM(fcmPayLoadRequest);

                break;


            case "DELIVERY_RESCHEDULE":
            case "DELIVERY_TASK_DETAILS_UPDATE":
            case "ALTERNATE_RECEIVER_DETAILS":
                // Reschedule, detail-update and alternate-receiver messages share one handler and
                // accept only version 1.
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    updateTaskDetailsThroughFCM(fcmPayLoadRequest);

                break;

            case "ADD_PICKUP_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == Const.FCM_ADD_PICKUP_TASK_MAJOR_VERSION)
                    addPickupTaskThroughFCM(fcmPayLoadRequest);

                break;
            case "REMOVE_PICKUP_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == Const.FCM_REMOVE_PICKUP_TASK_MAJOR_VERSION)
                    removePickupTaskThroughFCM(fcmPayLoadRequest);

                break;

            case "ADD_PRE_ASSIGNED_PRS_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == Const.FCM_ADD_PRE_ASSIGNED_PRS_TASK_MAJOR_VERSION)
                    addPreAssignedPRSTask(fcmPayLoadRequest);

                break;
            case "REMOVE_PRE_ASSIGNED_PRS_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == Const.FCM_REMOVE_PRE_ASSIGNED_PRS_TASK_MAJOR_VERSION)
                    removePreAssignedPRSTask(fcmPayLoadRequest);

                break;

            case "ADD_ADM_TASK":
                addAdmTaskThroughFCM(fcmPayLoadRequest);
                break;
            case "REMOVE_ADM_TASK":
                removeAdmTaskThroughFCM(fcmPayLoadRequest);
                break;
            case "ADD_OPEN_PRS_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == Const.FCM_ADD_OPEN_PRS_TASK_MAJOR_VERSION)
                    addOpenPRSTask(fcmPayLoadRequest);

                break;
            case "REMOVE_OPEN_PRS_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == Const.FCM_REMOVE_OPEN_PRS_TASK_MAJOR_VERSION)
                    removeOpenPRSTask(fcmPayLoadRequest);

                break;
        }
    }

    /**
     * Open PRS removal push. The server is asked to confirm only when the task is in the
     * prepare-PRS table and a current-time open_consignments row exists. The call is made directly
     * here, not through sendRemoveOpenPickupTaskValidation, so no connectivity check comes first.
     */
    private void removeOpenPRSTask(FCMPayLoadRequest fcmPayLoadRequest) {
        String pickuptaskId = fcmPayLoadRequest.getId();
        logStringBuffer.append("removing open event for ");
        logStringBuffer.append(pickuptaskId);
        Log.d("FCM event ", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        if (dbHelper.allPrepPRSPickupTaskExists(pickuptaskId)) {
            String selection = "where pickup_type =  'open_consignments' AND pickup_id = '" + String.valueOf(pickuptaskId).replace("'", "''") + "'";
            if (dbHelper.getAllPreparePRSTasksForCurrentTime(selection).size() > 0) {
                RetrofitNetworkCalls.makeRetrofitCall(MainLandingActivity.this,
                        RiderApplication.riderService.validateRemoveOpenPickupTask(HeaderGenerator.createHeaderMap(MainLandingActivity.this), pickuptaskId),
                        "REMOVE_OPEN_PRS_TASK", null, null);
            }

        }
    }

    /**
     * Pre-assigned PRS removal push: validated with the server only when a current-time
     * pre_assigned row exists.
     */
    private void removePreAssignedPRSTask(FCMPayLoadRequest fcmPayLoadRequest) {
        String pickuptaskId = fcmPayLoadRequest.getId();
        logStringBuffer.append("removing preassigned event for ");
        logStringBuffer.append(pickuptaskId);
        Log.d("FCM event ", logStringBuffer.toString());
        logStringBuffer.setLength(0);

        if (dbHelper.allPrepPRSPickupTaskExists(pickuptaskId)) {
            String selection = "where pickup_type =  'pre_assigned' AND pickup_id = '" + String.valueOf(pickuptaskId).replace("'", "''") + "'";
            if (dbHelper.getAllPreparePRSTasksForCurrentTime(selection).size() > 0) {
                new sendRemovePreAssignedPickupTaskValidation(pickuptaskId, MainLandingActivity.this).execute();
            }
        }
    }

    /**
     * Open PRS add push: validated only when the task is in neither the prepare-PRS table nor the
     * pickup task table, so a task already known is not added twice.
     */
    private void addOpenPRSTask(FCMPayLoadRequest fcmPayLoadRequest) {
        String pickuptaskId = fcmPayLoadRequest.getId();
        logStringBuffer.append("adding open  event for ");
        logStringBuffer.append(pickuptaskId);
        Log.d("FCM event ", logStringBuffer.toString());
        logStringBuffer.setLength(0);

        if (!(dbHelper.allPrepPRSPickupTaskExists(pickuptaskId)) && !(dbHelper.pickuptaskExistsTaskId(pickuptaskId))) {
            new sendAddOpenPickupTaskValidation(pickuptaskId, MainLandingActivity.this).execute();
        }
    }

    /**
     * Pre-assigned PRS add push. If the task is in the prepare-PRS table without a current-time
     * pre_assigned row, it is validated. If it is absent from that table, it is validated only
     * when the pickup task table lacks it too.
     */
    private void addPreAssignedPRSTask(FCMPayLoadRequest fcmPayLoadRequest) {
        String pickuptaskId = fcmPayLoadRequest.getId();
        logStringBuffer.append("adding preassigned event for ");
        logStringBuffer.append(pickuptaskId);
        Log.d("FCM event ", logStringBuffer.toString());
        logStringBuffer.setLength(0);

        if (dbHelper.allPrepPRSPickupTaskExists(pickuptaskId)) {
            String selection = "where pickup_type =  'pre_assigned' AND pickup_id = '" + String.valueOf(pickuptaskId).replace("'", "''") + "'";
            if (dbHelper.getAllPreparePRSTasksForCurrentTime(selection).size() == 0) {
                new sendAddPreAssignedPickupTaskValidation(pickuptaskId, MainLandingActivity.this).execute();
            }
        } else if (!(dbHelper.pickuptaskExistsTaskId(pickuptaskId))) {
            new sendAddPreAssignedPickupTaskValidation(pickuptaskId, MainLandingActivity.this).execute();
        }
    }

    /**
     * Applies a detail update to the in-memory bulk array, when one is in progress, then to stored
     * consignments through RiderUtils, and tells the task list to reload. Each field changes only
     * when the payload carries a non-empty value.
     */
    public void updateTaskDetailsThroughFCM(FCMPayLoadRequest fcmPayLoadRequest) {
        Log.d("Got event for FCM ", fcmPayLoadRequest.toString());
        if (riderApplication.getBulkArray() != null && riderApplication.getBulkArray().getConsignments() != null) {
            List<Consignment> list = riderApplication.getBulkArray().getConsignments();
            for (Consignment consignment : list) {
                if (consignment.getReference_number().equalsIgnoreCase(fcmPayLoadRequest.getReference_number())) {
                    // Coordinates arrive as strings and are parsed as doubles; for example "12.97"
                    // becomes 12.97. A non-numeric value throws NumberFormatException.
                    if (fcmPayLoadRequest.getLng() != null && !fcmPayLoadRequest.getLng().isEmpty())
                        consignment.getLocation().setLng(Double.parseDouble(fcmPayLoadRequest.getLng()));
                    if (fcmPayLoadRequest.getLat() != null && !fcmPayLoadRequest.getLat().isEmpty())
                        consignment.getLocation().setLat(Double.parseDouble(fcmPayLoadRequest.getLat()));
                    if (fcmPayLoadRequest.getDelivery_time_slot() != null && !fcmPayLoadRequest.getDelivery_time_slot().isEmpty())
                        consignment.setDelivery_time_slot(fcmPayLoadRequest.getDelivery_time_slot());
                    if (fcmPayLoadRequest.getAlternate_receiver_details() != null)
                        consignment.setAlternate_receiver_details(fcmPayLoadRequest.getAlternate_receiver_details());
                }
            }
        }
        RiderUtils.updateConsignmentsOnFcmMessage(fcmPayLoadRequest);
        TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();
        EventBus.getDefault().post(taskListDataUpdated);
    }

    /**
     * The local check must pass before the server is asked to confirm. The confirmation comes back
     * as ADD_DELIVERY_TASK in onRetrofitSuccess.
     */
    public void addDeliveryTaskThroughFCM(FCMPayLoadRequest fcmPayLoadRequest) {
        boolean validatedLocally = RiderUtils.validateConsignmentLocallyOnFcmMessage(fcmPayLoadRequest);
        if (validatedLocally) {
            new sendAddDeliveryTaskValidation(fcmPayLoadRequest.getReference_number(), MainLandingActivity.this).execute();
        }
    }

    /**
     * Same flow for pickups; the confirmation comes back as ADD_PICKUP_TASK.
     */
    public void addPickupTaskThroughFCM(FCMPayLoadRequest fcmPayLoadRequest) {
        boolean validatedLocally = RiderUtils.validatePickupLocallyOnFcmMessage(fcmPayLoadRequest);
        if (validatedLocally) {
            new sendAddPickupTaskValidation(fcmPayLoadRequest.getId(), MainLandingActivity.this).execute();
        }
    }

    /**
     * Same flow for ADM tasks; the confirmation comes back as ADD_ADM_TASK.
     */
    public void addAdmTaskThroughFCM(FCMPayLoadRequest fcmPayLoadRequest) {
        boolean validatedLocally = RiderUtils.validatePickupLocallyOnFcmMessage(fcmPayLoadRequest);
        if (validatedLocally) {
            new sendAddAdmTaskValidation(fcmPayLoadRequest.getId(), MainLandingActivity.this).execute();
        }
    }

    /**
     * Removal is confirmed with the server only when the local check returns false and the first
     * stored consignment with this reference is still incomplete. A finished task is never removed
     * this way.
     */
    public void removeDeliveryTaskThroughFCM(FCMPayLoadRequest fcmPayLoadRequest) {
        boolean validatedLocally = RiderUtils.validateConsignmentLocallyOnFcmMessage(fcmPayLoadRequest);
        if (!validatedLocally) {
            // Quotes in the reference are doubled to keep it inside the SQL literal; for example
            // A'1 becomes A''1.
            String selection = "where reference_number =  '" + String.valueOf(fcmPayLoadRequest.getReference_number()).replace("'", "''") + "'";
            List<ConsignmentDB> allConsignments = dbHelper.getAllConsignments(selection);

            List<Consignment> dbArrayList = new ArrayList<>();
            for (ConsignmentDB consignmentDB : allConsignments) {
                Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(consignmentDB.getMetaData());
                dbArrayList.add(consignment);
            }
            if (dbArrayList.size() > 0 && dbArrayList.get(0).getStatus().equalsIgnoreCase("incomplete"))
                new sendRemoveDeliveryTaskValidation(fcmPayLoadRequest.getReference_number(), MainLandingActivity.this).execute();
        }
    }


    /**
     * For pickups, the stored status column replaces the status from the metadata. The first match
     * must then be incomplete before the server is asked.
     */
    public void removePickupTaskThroughFCM(FCMPayLoadRequest fcmPayLoadRequest) {
        boolean validatedLocally = RiderUtils.validatePickupLocallyOnFcmMessage(fcmPayLoadRequest);
        if (!validatedLocally) {
            String selection = "where task_id =  '" + String.valueOf(fcmPayLoadRequest.getId()).replace("'", "''") + "'";
            List<PickupTaskDB> allPickups = dbHelper.getAllPickupTasks(selection);

            List<PickupTask> pickupArrayList = new ArrayList<>();
            for (PickupTaskDB pickupTaskDB : allPickups) {
                PickupTask pickupTask = RiderUtils.convertMetadataToPickupTaskListDataObject(pickupTaskDB.getMetaData());
                pickupTask.setStatus(pickupTaskDB.getStatus());
                pickupArrayList.add(pickupTask);
            }
            if (pickupArrayList.size() > 0) {
                if (pickupArrayList.get(0).getStatus().equalsIgnoreCase("incomplete"))
                    new sendRemovePickupTaskValidation(fcmPayLoadRequest.getId(), MainLandingActivity.this).execute();
            }
        }
    }

    /**
     * Same rule as removePickupTaskThroughFCM, applied to ADM tasks.
     */
    public void removeAdmTaskThroughFCM(FCMPayLoadRequest request) {
        if (!RiderUtils.validatePickupLocallyOnFcmMessage(request)) {
            // sqlEscapeString wraps the id in single quotes and doubles any quote inside it; for
            // example 42 becomes '42' and a'b becomes 'a''b'.
            String whereClause = "where task_id =  " + DatabaseUtils.sqlEscapeString(String.valueOf(request.getId()));
            List pickupTaskDbList = dbHelper.getAllPickupTasks(whereClause);
            List<PickupTask> pickupTasks = new ArrayList<>();
            for (PickupTaskDB pickupTaskDB : (List<PickupTaskDB>) pickupTaskDbList) {
                PickupTask pickupTask = RiderUtils.convertMetadataToPickupTaskListDataObject(pickupTaskDB.getMetaData());
                pickupTask.setStatus(pickupTaskDB.getStatus());
                pickupTasks.add(pickupTask);
            }
            // only tasks still incomplete locally are reported for removal
            if (pickupTasks.size() > 0 && pickupTasks.get(0).getStatus().equalsIgnoreCase("incomplete")) {
                new sendRemoveAdmTaskValidation(request.getId(), this).execute();
            }
        }
    }

    /**
     * A forced logout shows a popup whose OK wipes local state through closeApp. A normal logout
     * first starts the upload service with main_landing_logout; serviceReceiver then logs out only
     * when no transactions remain.
     */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        try {
            if (event.isForceLogout()) {
                RiderUtils.showSimplePopup(
                        MainLandingActivity.this,
                        "",
                        getString(R.string.forced_logout_session),
                        getString(R.string.alert_button_pos_ok),
                        "",
                        false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                closeApp();
                                Bundle params = new Bundle();
                                params.putString("close_app", "closing the app");
                                eventLog("close_app", params);
                            }
                        },
                        null,
                        false
                );
                return;
            }
            if (NetworkReceiver.isConnected) {
                Intent intent = new Intent(MainLandingActivity.this, UploadDataService.class);
                intent.putExtra("service_key", "main_landing_logout");
                startService(intent);
            } else {
                RiderUtils.removeLoader(MainLandingActivity.this);
                RiderUtils.showSnackbar(rvMainLanding, getString(R.string.logout_no_internet_error), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(MainLandingActivity.this);
            RiderUtils.showSnackbar(rvMainLanding, getString(R.string.logout_failed_error), 0);
        }
    }

    /**
     * true switches on duty at once. false asks the rider to acknowledge a popup, and the switch
     * to off duty waits for OK.
     */
    @Subscribe
    public void onDutyStatusChange(DutyStatusChangeEvent event) {
        try {
            logStringBuffer.append("duty status event triggered ");
            logStringBuffer.append(event);
            Log.e("hello", logStringBuffer.toString());
            if (event.isSwitchToMode()) {
                switchToOnDutyMode();
            } else {

                RiderUtils.showSimplePopup(
                        MainLandingActivity.this,
                        "",
                        getString(R.string.duty_status_changed_message),
                        getString(R.string.alert_button_pos_ok),
                        "",
                        false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switchToOffDutyMode();
                            }
                        },
                        null,
                        false
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(MainLandingActivity.this);
            RiderUtils.showSnackbar(rvMainLanding, getString(R.string.logout_failed_error), 0);
        }
    }

    /**
     * Logs out locally. Three values are read before the preferences are cleared and written back
     * afterwards, so they survive logout. The database is flushed, and the organisation screen
     * starts in a new task that replaces the old back stack.
     */
    public void closeApp() {
        try {
            String orgName = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("USER_LOGIN_ORG_PRETTY_NAME", "");
            String orgIdOld = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("USER_LOGIN_ORG_ID", "");
            String cachedLocationKey = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("gps_cached_location_key", "");
            // The order matters: reading after clear() would return the defaults.
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).clear().apply();
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("show_intro_screen", false).apply();
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("USER_LOGIN_ORG_PRETTY_NAME", orgName).apply();
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("USER_LOGIN_ORG_ID_OLD", orgIdOld).apply();
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("gps_cached_location_key", cachedLocationKey).apply();
            RiderApplication.getDbHelper().flushDB();
            Intent intent = new Intent(MainLandingActivity.this, OrganisationActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity of the old task, so back cannot
            // return to the logged-out screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Zips the RiderLogs/log path under external storage into logsGzipFile.zip beside it and
     * returns whether the zip was made. Storage that is not mounted, or missing log files, give
     * false. The loader is removed on every path.
     */
    public boolean sendLogs() {
        boolean zipReady = false;
        try {
            boolean isStorageAvailable = isExternalStorageWritable();
            if (isStorageAvailable) {
                //1. Check if the folder with Logs is present
                File rootFile = new File(RiderUtils.getExternalStorageObject(), "/RiderLogs");
                File logsFile = new File(rootFile + "/log");
                logStringBuffer.append("zipping: ");
                logStringBuffer.append(logsFile.getPath());
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
                if (rootFile.exists() && logsFile.exists()) {
                    //2. Once it is present, zip that file
                    String path = "";
                    File zipFile = new File(rootFile, "logsGzipFile.zip");

                    try {
                        // An old zip is deleted first, so createNewFile makes a fresh, empty file
                        // for the new archive.
                        if (zipFile.exists()) {
                            zipFile.delete();
                        }
                        boolean result = zipFile.createNewFile();
                        logStringBuffer.append("file created ");
                        logStringBuffer.append(result);
                        Log.d("hello", logStringBuffer.toString());
                        logStringBuffer.setLength(0);
                        path = zipFile.getPath();
                        logStringBuffer.append("file path is: ");
                        logStringBuffer.append(path);
                        Log.d("hello", logStringBuffer.toString());
                        logStringBuffer.setLength(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    if (path != null) {
                        zipReady = RiderUtils.zipFileAtPath(logsFile.getPath(), path);
                    } else {
                        zipReady = false;
                    }

                }
                logStringBuffer.append("zip ready: ");
                logStringBuffer.append(zipReady);
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            }
        } catch (Exception e) {
            RiderUtils.removeLoader(MainLandingActivity.this);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return zipReady;
        }
        try {
            RiderUtils.removeLoader(MainLandingActivity.this);
        } catch (Exception e) {
            RiderUtils.removeLoader(MainLandingActivity.this);
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return zipReady;
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so the banner can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDirectBookingSyncedEvent(DirectBookingSyncedEvent event) {
        showPendingTransactions();
    }

    /**
     * Default EventBus delivery runs on the posting thread, here the background thread of
     * setNetworkVariable, so the window change is moved to the UI thread. Online shows the theme's
     * dark primary status bar color; offline shows a fixed offline color.
     */
    @Subscribe
    public void onNetworkStatusChange(NetworkChangeEvent networkChangeEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (networkChangeEvent.isConnected()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setStatusBarColor(Color.parseColor("#aa0000"));
                    }
                }
            }
        });
    }

    /**
     * A trip-data request from elsewhere restarts the task fetch, which asks for the trip in
     * retail mode.
     */
    @Subscribe
    public void onGetTripDataAction(GetTripDataEvent getTripDataEvent) {
        startContentServices();
    }

    /**
     * Records a finished delivery or pickup bulk from the application's bulk array. A hyperlocal
     * first consignment started from the returns tile goes straight to the RTO status API. Every
     * other bulk is checked for its time slot and, on a worker thread, turned into pending
     * transactions and local status updates before the rider moves to the pending list.
     */
    @Subscribe
    public void onDeliveryAction(final DeliveryActionEvent event) {
        ArrayList<Consignment> consignmentList = riderApplication.getBulkArray().getConsignments();
        //if its RTO
        if (consignmentList != null && !consignmentList.isEmpty() && consignmentList.get(0) != null && consignmentList.get(0).getConsignment_type() != null && consignmentList.get(0).getConsignment_type().equalsIgnoreCase("HYPERLOCAL") && riderApplication.isFromRto()) {
            UpdateStatusPostModel updateStatusPostModel = new UpdateStatusPostModel();
            ArrayList<BulkArray> bulkArrayList = new ArrayList<>();
            bulkArrayList.add(riderApplication.getBulkArray());
            String riderId = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("USER_LOGIN_RIDER_ID", "");
            String tripId = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("trip_id", "");

            updateStatusPostModel.setBulk_array(bulkArrayList);
            updateStatusPostModel.setWorker_id(riderId);
            updateStatusPostModel.setTrip_id(tripId);

            // The answer comes back as RTO_UPDATE_STATUS_TAG in onRetrofitSuccess or
            // onRetrofitError.
            RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService.updateRtoStatus(HeaderGenerator.createHeaderMap(this), updateStatusPostModel), "RTO_UPDATE_STATUS_TAG", null, null);
        } else {
            if(riderApplication == null){
                riderApplication = (RiderApplication) getApplication();
            }
            // The bulk is processed off the main thread; UI work returns through runOnUiThread.
            Thread bookingThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // An invalid time slot stops here, before any state is read or written. The
                    // popup's button refreshes the banner and moves to the pending list, and the
                    // bulk array stays on the application.
                    boolean isTimeSlotValid = RiderUtils.validateConsignmentsTimeSlot(riderApplication.getBulkArray().getConsignments());
                    if (!isTimeSlotValid) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RiderUtils.showSimplePopup(MainLandingActivity.this,
                                        getString(R.string.time_slot_alert_title),
                                        getString(R.string.time_slot_alert_message),
                                        getString(R.string.done),
                                        null, false,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                showPendingTransactions();
                                                RiderUtils.moveToPendingTaskList(MainLandingActivity.this);
                                            }
                                        }, null, false);
                            }
                        });
                        return;
                    }
                    // createAllTransactions and insertTransaction read these fields later, so they
                    // are set first, all from the first consignment of the bulk.
                    deliveredStatus = riderApplication.getBulkArray().getStatus();
                    lastRunsheetNumber = riderApplication.getBulkArray().getConsignments().get(0).getDrs_number();
                    imageLocalPath = riderApplication.getBulkArray().getConsignments().get(0).getPhotoPath();
                    kycImageLocalPath = riderApplication.getBulkArray().getConsignments().get(0).getKyc_photo_path();
                    signatureLocalPath = riderApplication.getBulkArray().getConsignments().get(0).getSignaturePhotoPath();
                    isScdTaken = riderApplication.getBulkArray().getConsignments().get(0).isScdTaken();
                    isPodTaken = riderApplication.getBulkArray().getConsignments().get(0).isPodTaken();
                    isDrsTaken = riderApplication.getBulkArray().getConsignments().get(0).isDrsTaken();
                    isPremiseTaken = riderApplication.getBulkArray().getConsignments().get(0).isPremiseTaken();
                    // The OTP is kept only when the SCD flag is set; otherwise null clears one
                    // left over from an earlier bulk.
                    if (isScdTaken) {
                        otpEntered = riderApplication.getBulkArray().getConsignments().get(0).getOtp();
                    } else {
                        otpEntered = null;
                    }
                    // Builds the post model from the bulk array and the cached location;
                    // createAllTransactions reads it.
                    updateStatusPostModel = createPostJSONModel();
                    CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(MainLandingActivity.this);
                    logStringBuffer.append("image path is: ");
                    logStringBuffer.append(imageLocalPath);
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);
                    logStringBuffer.append("sign path is: ");
                    logStringBuffer.append(signatureLocalPath);
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);
                    try {
                        // The analytics push has its own try, so a failure there does not stop the
                        // recording below.
                        boolean isPOCNotCaptured = riderApplication.getBulkArray().getConsignments().get(0).isPoc_not_taken();
                        boolean isSignatureNotCaptured = riderApplication.getBulkArray().getConsignments().get(0).isSignature_not_taken();
                        RiderUtils.pushDeliveryActionEvent(riderApplication.getBulkArray(), MainLandingActivity.this, isPOCNotCaptured, isSignatureNotCaptured);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final FileWriteEvent fileWriteEvent;
                    String timestamp = riderApplication.getBulkArray().getTimestamp();
                    // Maps the bulk status to an event-file record: delivered and pickup_completed
                    // become delivered, attempted and not_picked_up become attempted, and any
                    // other status writes none. The record is posted before the transactions are
                    // created.
                    switch (deliveredStatus) {
                        case "delivered":
                        case "pickup_completed":
                            fileWriteEvent = new FileWriteEvent("delivered", riderApplication.getBulkArray(), "", cachedLocation, timestamp, null);
                            break;
                        case "attempted":
                        case "not_picked_up":
                            fileWriteEvent = new FileWriteEvent("attempted", riderApplication.getBulkArray(), "", cachedLocation, timestamp, null);
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Undelivered), 0);
                            break;
                        default:
                            fileWriteEvent = null;

                    }
                    if (fileWriteEvent != null)
                        EventBus.getDefault().post(fileWriteEvent);
                    // Writes the transactions and local statuses, clears the bulk array, moves to
                    // the pending list and posts the sticky sync event.
                    createAllTransactions();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                switch (deliveredStatus) {
                                    case "delivered":
                                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Delivered), 0);
                                        break;
                                    case "attempted":
                                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Undelivered), 0);
                                        break;
                                    case "pickup_completed":
                                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Picked), 0);
                                        break;
                                    case "not_picked_up":
                                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Failed), 0);
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            bookingThread.start();
        }
    }

    /**
     * Records a finished pickup bulk from the application's pickup array on a worker thread. It
     * builds the post model, logs analytics, writes an event-file record for success or failure,
     * then creates the transactions and shows the result.
     */
    @Subscribe
    public void onPickupAction(final PickupActionEvent pickupActionEvent) {
        if(riderApplication == null){
            riderApplication = (RiderApplication) getApplication();
        }
        Log.d("pickup action subscribe", "done");
        Thread bookingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final String pickupStatus = riderApplication.getBulkPickupArray().getStatus();
                updatePickupStatusPostModel = createPickupPostJSONModel();
                CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(MainLandingActivity.this);
                try {
                    RiderUtils.pushPickupActionEvent(riderApplication.getBulkPickupArray(),MainLandingActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final FileWriteEvent fileWriteEvent;
                String timestamp = riderApplication.getBulkPickupArray().getTimestamp();
                // success writes a success record and failed a pickup_attempted record. Other
                // statuses write no record but still create transactions.
                switch (pickupStatus) {
                    case "success":
                        Log.d("hello", "pickup bulk id:" + riderApplication.getBulkPickupArray().getBulk_id());
                        fileWriteEvent = new FileWriteEvent("success", riderApplication.getBulkPickupArray(), "", cachedLocation, timestamp, null);
                        break;
                    case "failed":
                        Log.d("hello", "failed bulk id:" + riderApplication.getBulkPickupArray().getBulk_id());
                        fileWriteEvent = new FileWriteEvent("pickup_attempted", riderApplication.getBulkPickupArray(), "", cachedLocation, timestamp, null);
                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Failed), 0);
                        break;
                    default:
                        fileWriteEvent = null;
                }
                if (fileWriteEvent != null)
                    EventBus.getDefault().post(fileWriteEvent);
                createAllPickupTransactions(pickupStatus);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            switch (pickupStatus) {
                                case "success":
                                    RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Picked), 0);
                                    break;
                                case "failed":
                                    RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Failed), 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        bookingThread.start();
    }

    /**
     * ADM arrival: the status comes from the arrived pickup array, and the transactions are built
     * from createPickupArrivedPostJSONModel, which reads the same array.
     */
    @Subscribe
    public void onArrivedAtLocationAction(ArrivedAtLocationADMEvent arrivedAtLocationADMEvent) {
        if (riderApplication == null)
            riderApplication = (RiderApplication) getApplication();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String status = riderApplication.getBulkArrivedPickupArray().getStatus();
                updatePickupStatusPostModel = createPickupArrivedPostJSONModel();
                createAllPickupTransactions(status);
            }
        });
        thread.start();
    }

    /**
     * ADM reset: the status read from the reset array picks the transaction branch, while the post
     * model comes from createPickupPostJSONModel.
     */
    @Subscribe
    public void resetADMAction(ResetTaskADMEvent ResetTaskEvent) {
        if (riderApplication == null)
            riderApplication = (RiderApplication) getApplication();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String status = riderApplication.getBulkResetPickupArray().getStatus();
                updatePickupStatusPostModel = createPickupPostJSONModel();
                createAllPickupTransactions(status);
            }
        });
        thread.start();
    }

    /**
     * Records a completed direct booking on the calling thread. Only the first booking task is
     * examined. A success writes a pickup_attempted file record keyed by the bulk timestamp, and
     * the transactions are written before the optional one-time upload is started.
     */
    @Subscribe
    public void onDirectBookingAction(DirectBookingActionEvent directBookingActionEvent) {
        if (riderApplication == null)
            riderApplication = (RiderApplication) getApplication();
        CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(riderApplication);
        FileWriteEvent fileWriteEvent = null;

        String bulk_id = riderApplication.getBulkPickupArray().getTimestamp();
        if (riderApplication.getBulkPickupArray().getBookingTasks().get(0).getStatus().equals("success")) {
            fileWriteEvent = new FileWriteEvent("pickup_attempted", riderApplication.getBulkPickupArray(), "", cachedLocation, bulk_id, null);
        }

        if (fileWriteEvent != null) {
            EventBus.getDefault().post(fileWriteEvent);
        }
        // The toast appears whether or not the booking succeeded.
        showToast(R.string.booking_completion_msg);
        createDirectBookingTransactions(riderApplication.getBulkPickupArray(), cachedLocation);

        SharedPreferences sharedPreferences = RiderUtils.getSharedPrefs(getApplicationContext());
        // When enabled, an on-demand upload is requested at once instead of waiting for the
        // regular sync.
        boolean isDirectBookingWorkerEnabled = sharedPreferences.getBoolean("is_direct_booking_worker_enabled", false);
        if (isDirectBookingWorkerEnabled) {
            UploadWorkManager.startDirectBookingOneTimeOnDemand();
        }
    }

    /**
     * The first booking task's id serves as the bulk id. The cached location, when known, is
     * stamped on the task before it is stored. Only a success is written, both as a transaction
     * and as a booking row.
     */
    private void createDirectBookingTransactions(BulkPickupArray bulkPickupArray, CachedLocation cachedLocation) {
        String bulk_id = bulkPickupArray.getBookingTasks().get(0).getId();

        BookingTask bookingTaskObject = bulkPickupArray.getBookingTasks().get(0);
        if (bookingTaskObject != null && cachedLocation != null) {
            bookingTaskObject.setLat(cachedLocation.getLat());
            bookingTaskObject.setLng(cachedLocation.getLng());
            bookingTaskObject.setLocation_captured_at(cachedLocation.getTimestamp());
        }
        if (bulkPickupArray.getBookingTasks().get(0).getStatus().equals("success")) {
            insertDirectBookingTransaction(bulkPickupArray.getBookingTasks().get(0), bulk_id);
            insertDirectBookingToDBTable(bookingTaskObject);
        }
        // The pickup array is cleared in every case, so the next booking starts empty.
        riderApplication.setBulkPickupArray(null);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPendingTransactions();
                RiderUtils.moveToOnlineBookingTaskList(MainLandingActivity.this);
                RiderUtils.removeLoader(MainLandingActivity.this);
            }
        });
        // The sticky DBDataSync event is posted after the UI update is queued.
        triggerDataSyncEvent();
    }

    // Stores a successful direct booking as a pending transaction
    public void insertDirectBookingTransaction(BookingTask bookingTask, String bulkId) {
        try {
            String workerId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "");
            String access_token = RiderUtils.getSharedPrefs(this).getString("ACCESS_TOKEN", "");
            Transaction transaction = new Transaction();
            transaction.setReferenceNumber(bookingTask.getId());
            transaction.setBulkId(bulkId);

            transaction.setTransactionId(bookingTask.getTransaction_id());

            String currentTimeStamp = RiderUtils.getCurrentTimestamp();

            if (currentTimeStamp.equalsIgnoreCase("")) {
                transaction.setCreatedAt("");
            } else {
                transaction.setCreatedAt(currentTimeStamp);
            }

            transaction.setWorkerId(workerId);
            transaction.setAccessToken(access_token);
            Gson gson = new Gson();
            // The task is serialized with Gson and parsed back into a JsonObject, giving the
            // metadata a plain JSON tree.
            String jsonBooking = gson.toJson(bookingTask);
            Log.d("hello", "CPDP insert booking: " + String.valueOf(jsonBooking));
            transaction.setMetaData(gson.fromJson(jsonBooking, JsonObject.class));
            transaction.setTransactionType("direct_booking_success");
            transaction.setOrgId(dbHelper.getRider(null).getOrg_id());
            dbHelper.insertTransaction(transaction);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Stores the booking row as success and unchecked, with the current time and its transaction
     * id. Insert failures are reported and swallowed.
     */
    private void insertDirectBookingToDBTable(BookingTask bookingTask) {
        Log.d("hello", "move booking tasks to db called in mainlanding");
        try {
            bookingTask.setTaskIsChecked(false);
            BookingTaskDB bookingTaskDB = new BookingTaskDB();
            bookingTaskDB.setReferenceNumber(bookingTask.getTask_reference_number());
            bookingTaskDB.setTaskId(bookingTask.getId());
            bookingTaskDB.setStatus("success");
            bookingTaskDB.setMetaData(RiderUtils.convertBookingToJSONObject(bookingTask));
            try {
                dbHelper.insertBookingTask(bookingTaskDB.getReferenceNumber(),
                        bookingTaskDB.getTaskId(),
                        bookingTaskDB.getStatus(),
                        bookingTaskDB.getMetaData(),
                        RiderUtils.getCurrentTimestamp(),
                        bookingTask.getTransaction_id());

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * After an inscan, returns the rider to the main screen, removes the loader and shows a
     * confirmation toast. This runs on the UI thread because the event may be posted from a
     * background thread.
     */
    @Subscribe
    public void onCnInscanEvent(CnInscanEvent cnInscanEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RiderUtils.moveToMainActivity(MainLandingActivity.this);
                RiderUtils.removeLoader(MainLandingActivity.this);
                showToast(R.string.inscan_completed);
            }
        });
    }

    /**
     * Builds the delivery post model. The bulk array gets the cached location when one is known,
     * the fields that fit its status, the bulk id and any skip-SMS reason, and becomes the model's
     * only entry alongside the rider's worker id.
     */
    private UpdateStatusPostModel createPostJSONModel() {

        ArrayList<BulkArray> bulkArrayList = new ArrayList<>();

        BulkArray bulkArray = riderApplication.getBulkArray();
        CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(this);

        // A location is used only when both coordinates are non-zero; for example, lat 12.9 with
        // lng 0.0 counts as no fix and no coordinates are set. A capture time of 0 is stored as an
        // empty string.
        if (cachedLocation != null && cachedLocation.getLat() != 0.0 && cachedLocation.getLng() != 0.0) {
            bulkArray.setLat(String.valueOf(cachedLocation.getLat()));
            bulkArray.setLng(String.valueOf(cachedLocation.getLng()));
            bulkArray.setAccuracy(String.valueOf(cachedLocation.getAccuracy()));
            long timeStamp = cachedLocation.getTimestamp();
            bulkArray.setLocation_captured_at(timeStamp != 0 ? String.valueOf(timeStamp) : "");
        }

        // Successful outcomes carry receiver, KYC and shipping-charge fields; failed outcomes
        // carry the reason. The shipping charges come from the first consignment.
        switch (bulkArray.getStatus()) {
            case "pickup_completed":
            case "delivered":
                bulkArray.setReceiver_relation(riderApplication.getBulkArray().getReceiver_relation());
                bulkArray.setReceiver_name(riderApplication.getBulkArray().getReceiver_name());
                bulkArray.setStatus(riderApplication.getBulkArray().getStatus());
                bulkArray.setKyc_number(riderApplication.getBulkArray().getKyc_number());
                bulkArray.setKyc_type_id(riderApplication.getBulkArray().getKyc_type_id());
                bulkArray.setDeliveryShippingCharges(riderApplication.getBulkArray().getConsignments().get(0).getShippingCharges());
                break;

            case "not_picked_up":
            case "attempted":
                bulkArray.setReason(riderApplication.getBulkArray().getReason());
                bulkArray.setStatus(riderApplication.getBulkArray().getStatus());
                break;
        }

        bulkArray.setBulk_id(riderApplication.getBulkArray().getBulk_id());

        // The skip-SMS id and name are each set only when non-empty.
        if (riderApplication.getBulkArray().getSkipSmsReasonId() != null && !riderApplication.getBulkArray().getSkipSmsReasonId().isEmpty()) {
            bulkArray.setSkipSmsReasonId(riderApplication.getBulkArray().getSkipSmsReasonId());
        }
        if (riderApplication.getBulkArray().getSkipSmsReasonName() != null && !riderApplication.getBulkArray().getSkipSmsReasonName().isEmpty()) {
            bulkArray.setSkipSmsReasonName(riderApplication.getBulkArray().getSkipSmsReasonName());
        }
        bulkArrayList.add(bulkArray);

        UpdateStatusPostModel updateStatusPostModel = new UpdateStatusPostModel();
        updateStatusPostModel.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
        updateStatusPostModel.setBulk_array(bulkArrayList);

        return updateStatusPostModel;
    }

    /**
     * Pickup counterpart of createPostJSONModel: location only when both coordinates are non-zero,
     * reason only for failed, and the timestamp replaced with the current time.
     */
    private UpdatePickupStatusPostModel createPickupPostJSONModel() {

        List<BulkPickupArray> bulkArrayList = new ArrayList<>();

        BulkPickupArray bulkArray = riderApplication.getBulkPickupArray();
        CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(this);

        if (cachedLocation != null && cachedLocation.getLat() != 0.0 && cachedLocation.getLng() != 0.0) {
            bulkArray.setLat(cachedLocation.getLat());
            bulkArray.setLng(cachedLocation.getLng());
            bulkArray.setAccuracy(String.valueOf(cachedLocation.getAccuracy()));
            bulkArray.setLocation_captured_at(cachedLocation.getTimestamp());
        }

        switch (bulkArray.getStatus()) {
            case "success":
            case "arrived_at_location":
            case "reset_adm":
                bulkArray.setStatus(riderApplication.getBulkPickupArray().getStatus());
                break;
            case "failed":
                bulkArray.setReason(riderApplication.getBulkPickupArray().getReason());
                bulkArray.setStatus(riderApplication.getBulkPickupArray().getStatus());
                break;
        }

        bulkArray.setBulk_id(riderApplication.getBulkPickupArray().getBulk_id());
        // The bulk timestamp is overwritten with now, so the post carries the time it was built.
        bulkArray.setTimestamp(RiderUtils.getCurrentTimestamp());
        bulkArrayList.add(bulkArray);

        UpdatePickupStatusPostModel updateStatusPostModel = new UpdatePickupStatusPostModel();
        updateStatusPostModel.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
        updateStatusPostModel.setBulk_array(bulkArrayList);

        return updateStatusPostModel;
    }

    /**
     * Same as createPickupPostJSONModel but reads the arrived pickup array, for ADM arrival
     * events.
     */
    private UpdatePickupStatusPostModel createPickupArrivedPostJSONModel() {

        List<BulkPickupArray> bulkArrayList = new ArrayList<>();

        BulkPickupArray bulkArray = riderApplication.getBulkArrivedPickupArray();
        CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(this);

        if (cachedLocation != null && cachedLocation.getLat() != 0.0 && cachedLocation.getLng() != 0.0) {
            bulkArray.setLat(cachedLocation.getLat());
            bulkArray.setLng(cachedLocation.getLng());
            bulkArray.setAccuracy(String.valueOf(cachedLocation.getAccuracy()));
            bulkArray.setLocation_captured_at(cachedLocation.getTimestamp());
        }

        switch (bulkArray.getStatus()) {
            case "success":
            case "arrived_at_location":
            case "reset_adm":
                bulkArray.setStatus(riderApplication.getBulkArrivedPickupArray().getStatus());
                break;
            case "failed":
                bulkArray.setReason(riderApplication.getBulkArrivedPickupArray().getReason());
                bulkArray.setStatus(riderApplication.getBulkArrivedPickupArray().getStatus());
                break;
        }

        bulkArray.setBulk_id(riderApplication.getBulkArrivedPickupArray().getBulk_id());
        bulkArray.setTimestamp(RiderUtils.getCurrentTimestamp());
        bulkArrayList.add(bulkArray);

        UpdatePickupStatusPostModel updateStatusPostModel = new UpdatePickupStatusPostModel();
        updateStatusPostModel.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
        updateStatusPostModel.setBulk_array(bulkArrayList);

        return updateStatusPostModel;
    }

    /**
     * Writes one pending transaction and one local status update per consignment in the bulk. It
     * then stores the last DRS number, clears the bulk array and moves the UI to the pending list.
     * updateStatusPostModel and deliveredStatus must be set first, as onDeliveryAction does.
     */
    public void createAllTransactions() {
        String bulk_id = updateStatusPostModel.getBulk_array().get(0).getBulk_id();

        // Maps the status to a transaction type and a stored consignment status: pickup_completed
        // gives pickup_completed and pickup_completed, not_picked_up gives not_picked_up twice,
        // attempted gives Undelivered and failed, and delivered gives Delivered and success. Any
        // other status writes nothing but still clears the bulk.
        switch (deliveredStatus) {
            case "pickup_completed":
                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {
                    logStringBuffer.append("Using already set transaction id for consignment ");
                    logStringBuffer.append(consignment.getReference_number()).append(" hex code to ").append(consignment.getTransaction_id());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);

                    insertTransaction(consignment, bulk_id, "pickup_completed");
                    dbHelper.updateConsignment(consignment.getReference_number(), "pickup_completed", RiderUtils.convertToJSONObject(consignment), null, null, null, RiderUtils.getCurrentTimestamp());
                }
                break;

            case "not_picked_up":
                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {
                    logStringBuffer.append("Using already set transaction id for consignment ");
                    logStringBuffer.append(consignment.getReference_number()).append(" hex code to ").append(consignment.getTransaction_id());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);

                    JsonObject jsonObject = RiderUtils.convertToJSONObject(consignment);
                    insertTransaction(consignment, bulk_id, "not_picked_up");
                    dbHelper.updateConsignment(consignment.getReference_number(), "not_picked_up", jsonObject, null, null, null, RiderUtils.getCurrentTimestamp());
                }
                break;

            case "attempted":
                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {
                    logStringBuffer.append("Using already set transaction id for consignment ");
                    logStringBuffer.append(consignment.getReference_number()).append(" hex code to ").append(consignment.getTransaction_id());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);

                    JsonObject jsonObject = RiderUtils.convertToJSONObject(consignment);
                    insertTransaction(consignment, bulk_id, "Undelivered");
                    dbHelper.updateConsignment(consignment.getReference_number(), "failed", jsonObject, null, null, null, RiderUtils.getCurrentTimestamp());
                }
                break;

            case "delivered":
                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {
                    logStringBuffer.append("Using already set transaction id for consignment ");
                    logStringBuffer.append(consignment.getReference_number()).append(" hex code to ").append(consignment.getTransaction_id());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);

                    insertTransaction(consignment, bulk_id, "Delivered");
                    dbHelper.updateConsignment(consignment.getReference_number(), "success", RiderUtils.convertToJSONObject(consignment), null, null, null, RiderUtils.getCurrentTimestamp());
                }
                break;
        }

        // Saves the DRS number of the first consignment, captured in onDeliveryAction.
        storeLastDRSNumber();
        // Cleared only after the loops, since insertTransaction still reads the COD fields from
        // the application's bulk array.
        riderApplication.setBulkArray(null);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPendingTransactions();
                RiderUtils.moveToPendingTaskList(MainLandingActivity.this);
                RiderUtils.removeLoader(MainLandingActivity.this);
            }
        });

        // Sticky, so a sync subscriber that registers later still sees that data is waiting.
        triggerDataSyncEvent();
    }

    /**
     * Stores a self-added pickup as a new local task already marked success and unchecked. The
     * priority position is set only for a non-null, non-zero sorting priority, and the ADM column
     * gets 1 for ADM tasks and null otherwise.
     */
    private void insertAdHocPickupsToDBTable(PickupTask pickupTask) {
        Log.d("hello", "move adhoc pickuptasks to db called in mainlanding");
        try {
            pickupTask.setTaskIsChecked(false);
            PickupTaskDB pickupTaskDB = new PickupTaskDB();
            pickupTaskDB.setReferenceNumber(pickupTask.getTask_reference_number());
            pickupTaskDB.setTaskId(pickupTask.getId());
            pickupTaskDB.setStatus("success");
            pickupTaskDB.setMetaData(RiderUtils.convertPickupToJSONObject(pickupTask));
            pickupTaskDB.setSelection_time(pickupTask.getSelection_time());
            if(pickupTask.getSorting_priority()!=null && pickupTask.getSorting_priority()!=0)
            pickupTaskDB.setPriorityPos(pickupTask.getSorting_priority());
            pickupTaskDB.setDefaultPos(0);
            try {
                dbHelper.insertPickupTask(pickupTaskDB.getReferenceNumber(),
                        pickupTaskDB.getTaskId(),
                        pickupTaskDB.getStatus(),
                        pickupTaskDB.getMetaData(),
                        0,
                        pickupTaskDB.getPriorityPos(),
                        pickupTaskDB.getSelection_time(),
                        RiderUtils.getCurrentTimestamp(),
                        pickupTask.isADM() ? 1 : null,
                        pickupTask.getArrivalTime());

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Turns the post model's pickup tasks into pending transactions and local updates by status,
     * clears the arrays that fed it, refreshes the banner, removes the loader and posts the sync
     * event. updatePickupStatusPostModel must be built first.
     */
    public void createAllPickupTransactions(String status) {
        String bulk_id = updatePickupStatusPostModel.getBulk_array().get(0).getBulk_id();

        switch (status) {
            case "arrived_at_location":
                for (PickupTask pickupTask : updatePickupStatusPostModel.getBulk_array().get(0).getPickupTasks()) {

                    // An arrival is recorded as adm_arrived in ADM mode and as arrived_at_location
                    // otherwise. Arrival and reset leave the local task rows unchanged.
                    if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false))
                        insertPickupTransaction(pickupTask, bulk_id, "adm_arrived");
                    else
                        insertPickupTransaction(pickupTask, bulk_id, "arrived_at_location");
                }
                break;
            case "reset_adm":
                for (PickupTask pickupTask : updatePickupStatusPostModel.getBulk_array().get(0).getPickupTasks()) {

                        insertPickupTransaction(pickupTask, bulk_id, "adm_reset");
                }
                break;
            case "success":
                for (PickupTask pickupTask : updatePickupStatusPostModel.getBulk_array().get(0).getPickupTasks()) {

                    // Success splits three ways. ADM tasks are recorded as success and update
                    // their row with ADM flag 1 and the arrival time. Self-added tasks become
                    // adhoc_success and are inserted as new rows. All others are plain success
                    // updates.
                    if (pickupTask.getTask_type() != null && pickupTask.getTask_type().equals("adm_pickup")) {
                        insertPickupTransaction(pickupTask, bulk_id, "adm_success");
                        dbHelper.updatePickupTask(pickupTask.getId(), "success", RiderUtils.convertPickupToJSONObject(pickupTask), null, null, null, RiderUtils.getCurrentTimestamp(), 1,pickupTask.getArrivalTime());
                    } else if(pickupTask.isSelfAdded()){
                        insertPickupTransaction(pickupTask, bulk_id, "adhoc_success");
                        insertAdHocPickupsToDBTable(pickupTask);
                    } else {
                        insertPickupTransaction(pickupTask, bulk_id, "success");
                        dbHelper.updatePickupTask(pickupTask.getId(), "success", RiderUtils.convertPickupToJSONObject(pickupTask), null, null, null, RiderUtils.getCurrentTimestamp(), null,null);
                    }
                }
                break;

            case "failed":
                for (PickupTask pickupTask : updatePickupStatusPostModel.getBulk_array().get(0).getPickupTasks()) {
                    JsonObject jsonObject = RiderUtils.convertPickupToJSONObject(pickupTask);
                    insertPickupTransaction(pickupTask, bulk_id, "Failed");
                    // A failure is recorded as Failed and marks the row failed, with arrival time
                    // 0.
                    dbHelper.updatePickupTask(pickupTask.getId(), "failed", jsonObject, null, null, null, RiderUtils.getCurrentTimestamp(), null,0l);
                }

                break;
        }

        // Arrival and reset events use their own pickup arrays
        if (status.equals("arrived_at_location") || status.equals("reset_adm")) {
            riderApplication.setBulkArrivedPickupArray(null);
            riderApplication.setBulkResetPickupArray(null);
        } else
            riderApplication.setBulkPickupArray(null);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPendingTransactions();
                // An arrival leaves the rider on the current screen; every other status moves to
                // the pending pickup list.
                if (!status.equals("arrived_at_location"))
                    RiderUtils.moveToPendingPickupTaskList(MainLandingActivity.this);
                RiderUtils.removeLoader(MainLandingActivity.this);
            }
        });

        triggerDataSyncEvent();
    }

    @Subscribe
    public void ShowSnackBar(SnackBarAction action) {
        RiderUtils.showSnackbar(llMainLandingHolder, action.getMssg(), 0);
        Log.d("hello", action.getMssg());
    }

    /**
     * Writes one pending transaction for a pickup task. Its metadata is the whole first bulk entry
     * of updatePickupStatusPostModel serialized as JSON, so that model must be built first.
     */
    public void insertPickupTransaction(PickupTask task, String bulkId, String status)
    {
        try {
            String workerId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = RiderUtils.getSharedPrefs(this).getString("ACCESS_TOKEN", "");
            Transaction transaction;


            transaction = new Transaction();
            transaction.setReferenceNumber(task.getId());
            transaction.setBulkId(bulkId);
            transaction.setTransactionId(task.getTransaction_id());
            String currentDateTime = RiderUtils.getCurrentTimestamp();
            if (!currentDateTime.equalsIgnoreCase("")) {
                transaction.setCreatedAt(currentDateTime);
            } else {
                transaction.setCreatedAt("");
            }

            transaction.setWorkerId(workerId);
            transaction.setAccessToken(accessToken);
            List<BulkPickupArray> bulk_array = updatePickupStatusPostModel.getBulk_array();
            BulkPickupArray bulkArray = bulk_array.get(0);
            Gson gson = new Gson();
            String metadata = gson.toJson(bulkArray);
            Log.d("hello", "helo to delivered metadata: " + metadata);
            JsonObject jsonObject = gson.fromJson(metadata, JsonObject.class);
            transaction.setMetaData(jsonObject);

            // adm_success is stored as plain success. A status missing from this switch leaves the
            // transaction type unset.
            switch (status) {
                case "success":
                    transaction.setTransactionType("success");
                    break;
                case "Failed":
                    transaction.setTransactionType("Failed");
                    break;
                case "adhoc_success":
                    transaction.setTransactionType("adhoc_success");
                    break;
                case "adm_success":
                    transaction.setTransactionType("success");
                    break;
                case "adm_arrived":
                    transaction.setTransactionType("adm_arrived");
                    break;
                case "arrived_at_location":
                    transaction.setTransactionType("arrived_at_location");
                    break;
                case "adm_reset":
                    transaction.setTransactionType("adm_reset");
                    break;
            }

            transaction.setOrgId(dbHelper.getRider(null).getOrg_id());


            dbHelper.insertTransaction(transaction);
        }catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }



    /**
     * Writes one pending transaction for a consignment. Its reference is this consignment, while
     * its metadata is the whole first bulk entry with image paths, capture flags, OTP and COD
     * details.
     */
    public void insertTransaction(Consignment consignment, String bulkId, String transactionType) {

        try {

            String workerId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = RiderUtils.getSharedPrefs(this).getString("ACCESS_TOKEN", "");
            Transaction transaction;
            transaction = new Transaction();
            transaction.setReferenceNumber(consignment.getReference_number());
            transaction.setBulkId(bulkId);
            transaction.setTransactionId(consignment.getTransaction_id());
            String currentDateTime = RiderUtils.getCurrentTimestamp();
            if (!currentDateTime.equalsIgnoreCase("")) {
                transaction.setCreatedAt(currentDateTime);
            } else {
                transaction.setCreatedAt("");
            }

            transaction.setWorkerId(workerId);
            transaction.setAccessToken(accessToken);
            // Image paths become archive-relative names; for example, a local path ending in
            // pod_17.jpg is recorded as images/pod_17.jpg under poc_image.
            JSONObject imagesRelativePath = new JSONObject();
            List<BulkArray> oldBulkArray = updateStatusPostModel.getBulk_array();
            BulkArray bulkArray = oldBulkArray.get(0);
            if (imageLocalPath != null) {
                imagesRelativePath.put("poc_image", "images/" + new File(imageLocalPath).getName());
                bulkArray.setPhotoPath(imageLocalPath);
            }

            if (kycImageLocalPath != null) {
                imagesRelativePath.put("kyc_image", "images/" + new File(kycImageLocalPath).getName());
                bulkArray.setKycPhotoPath(kycImageLocalPath);
            }
            if (signatureLocalPath != null && !signatureLocalPath.equals("")) {
                imagesRelativePath.put("signature_image", "images/" + new File(signatureLocalPath).getName());
                bulkArray.setSignaturePath(consignment.getSignaturePhotoPath());
            }
            bulkArray.setScdTaken(isScdTaken);
            bulkArray.setPodTaken(isPodTaken);
            bulkArray.setDrsTaken(isDrsTaken);
            bulkArray.setPremiseTaken(isPremiseTaken);
            bulkArray.setOtp(otpEntered);
            String cod_collection_mode = riderApplication.getBulkArray().getCod_collection_mode();
            String payment_transaction_id = riderApplication.getBulkArray().getPayment_transaction_id();
            // COD details are set only as a pair: a collection mode with an empty payment id sets
            // neither.
            if (cod_collection_mode != null && !cod_collection_mode.isEmpty() && payment_transaction_id != null && !payment_transaction_id.isEmpty()) {
                bulkArray.setCod_collection_mode(cod_collection_mode);
                bulkArray.setPayment_transaction_id(payment_transaction_id);
            }
            transaction.setImagesRelativePath(imagesRelativePath);
            Log.d("hello", "images relative path: "+ imagesRelativePath.toString());
            ArrayList<Consignment> urlPostArrayNew = new ArrayList<>();
            ArrayList<Consignment> urlPostArray = bulkArray.getConsignments();

            // Store a trimmed copy of each consignment in the transaction metadata
            for (Consignment consignmentNew : urlPostArray) {
                Consignment consignment1New = new Consignment();
                consignment1New.setReference_number(consignmentNew.getReference_number());
                consignment1New.setDrs_number(consignmentNew.getDrs_number());
                consignment1New.setTask_id(consignmentNew.getTask_id());
                consignment1New.setScan_time(consignmentNew.getScan_time());
                consignment1New.setTransaction_id(consignmentNew.getTransaction_id());
                consignment1New.setPoc_not_taken(consignmentNew.isPoc_not_taken());
                consignment1New.setSignature_not_taken(consignmentNew.isSignature_not_taken());
                consignment1New.setKycImageTaken(consignmentNew.isKycImageTaken());
                    consignment1New.setPiece_status_list(consignmentNew.getPiece_status_list());
                consignment1New.setConsignment_type(consignmentNew.getConsignment_type());
                    consignment1New.setIs_partial_delivery(consignmentNew.isIs_partial_delivery());
                    // Every copy carries the stored trip id, which is empty when no trip is
                    // stored.
                    consignment1New.setTrip_id(RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("trip_id",""));
                // Arrival time and check-in coordinates are kept only in retail mode.
                if(RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("show_retail_options", false)) {
                    consignment1New.setArrival_time(consignmentNew.getArrival_time());
                    consignment1New.setCheck_in_lat(consignmentNew.getCheck_in_lat());
                    consignment1New.setCheck_in_lng(consignmentNew.getCheck_in_lng());
                }

                urlPostArrayNew.add(consignment1New);
            }
            bulkArray.setConsignments(urlPostArrayNew);
            Gson gson = new Gson();
            String metadata = gson.toJson(bulkArray);
            Log.d("hello", "helo to delivered metadata: " + metadata);
            JsonObject jsonObject = gson.fromJson(metadata, JsonObject.class);
            transaction.setMetaData(jsonObject);
            transaction.setTransactionType(transactionType);
            transaction.setOrgId(dbHelper.getRider(null).getOrg_id());
            dbHelper.insertTransaction(transaction);
            // The full list goes back after the insert. The next insertTransaction call in
            // createAllTransactions' loop copies from the bulk's list, and would otherwise start
            // from the trimmed copies.
            bulkArray.setConsignments(urlPostArray);
        }catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void storeInFile() {
        try {
            JSONObject obj = new JSONObject();
            JSONArray ja = new JSONArray();
            List<BulkArray> oldBulkArray = updateStatusPostModel.getBulk_array();
            BulkArray bulkArray = oldBulkArray.get(0);
            List<Consignment> deliveredCons = bulkArray.getConsignments();

            for (Consignment consignment : deliveredCons) {
                JSONObject referenceObj = new JSONObject(consignment.getReference_number());
                ja.put(referenceObj);
            }
            obj.put("reference_number", ja);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sticky post keeps the latest DBDataSync for subscribers that register later.
     */
    private void triggerDataSyncEvent() {
        DBDataSync dbDataSyncEvent = new DBDataSync();
        EventBus.getDefault().postSticky(dbDataSyncEvent);
    }

    /**
     * Written with apply, so the disk write is asynchronous. A null lastRunsheetNumber removes the
     * key, since putString with null acts as remove.
     */
    public void storeLastDRSNumber() {
        SharedPreferences.Editor sharedPrefEditor = RiderUtils.getSharedPrefEditor(MainLandingActivity.this);

        sharedPrefEditor.putString("LAST_DRS_NUMBER", lastRunsheetNumber).apply();
    }



    /**
     * Finishes a refresh that refreshData deferred while uploads were running; without a pending
     * refresh the event is ignored. The pickup variant below does the same and also starts the
     * task fetch.
     */
    @Subscribe
    public void consignmentSyncCompleted(ConsignmentTransactionSyncComplete consignmentTransactionSyncComplete) {
        if (refreshPending) {
            refreshPending = false;
            startContentServices();
        }
    }

    @Subscribe
    public void pickuptaskSyncCompleted(PickupTaskTransactionSyncComplete pickupTaskTransactionSyncComplete) {
        if (refreshPending) {
            refreshPending = false;
            startContentServices();
        }
    }

    /**
     * Starts the GPS tracker only when its static isAlive flag says it is not running.
     */
    public void startLocationTrackingService() {
        try {


        if (GPSTrackerService.isAlive) {
            return;
        }
        Log.d("hello", "start my gps service");
        if (!GPSTrackerService.isAlive) {
            Intent gpsIntent = new Intent(this, GPSTrackerService.class);
            stopService(gpsIntent);
            startService(gpsIntent);
        }
        }catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * In the foreground, the GPS state goes to gpsValidate. In the background, GPS off still goes
     * to gpsValidate, while GPS on starts tracking directly and skips the Play services prompt.
     */
    public void checkGpsStatus() {
        Log.d("hello", "checking for location permission");
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!RiderUtils.isAppIsInBackground(MainLandingActivity.this)) {
            Log.d("hello", "checking for location permission app is in front");
            Log.d("hello", "gps status is "+ statusOfGPS);
            gpsValidate(statusOfGPS);
        } else {
            if (!statusOfGPS) {
                gpsValidate(statusOfGPS);
            } else {
                startLocationTrackingService();
            }
        }
    }

    /**
     * GPS off hands over to gpsGoogleApi.init(). GPS on starts tracking, except that a rider from
     * login without Play services who has not yet been prompted gets the prompt first.
     */
    private void gpsValidate(boolean statusOfGPS) {
        if (!statusOfGPS) {
            gpsGoogleApi.init();
        } else {
            if (!RiderUtils.isPlayServicesAvailable(this)&& isFromLoginScreen && showPrompt) {
                showPromptToGetPlayService();
            } else {
                startLocationTrackingService();
            }

        }
    }

    /**
     * Yes opens the store page and sets isPrompt, which keeps onResume from showing the login
     * loader; No starts tracking anyway. Either answer sets showPrompt false, so the prompt
     * appears once.
     */
    private void showPromptToGetPlayService() {
        RiderUtils.showSimplePopup(this, getString(R.string.play_services_popup_title),
                getString(R.string.play_services_popup_msg), getString(R.string.play_services_popup_btn_pos),
                getString(R.string.play_services_popup_btn_neg), true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        redirectToPlayServices();
                        isPrompt = true;
                        showPrompt = false;
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("hello", "starting location services");
                        startLocationTrackingService();
                        dialog.dismiss();
                        showPrompt = false;
                        Bundle bundle = new Bundle();
                        bundle.putString("start_location_service", "starting location service");
                        eventLog("location_service_event", bundle);
                    }
                },
                true);
    }

    /**
     * The store app's URI is tried first. When no activity can handle it, the web page of the same
     * listing opens instead.
     */
    private void redirectToPlayServices() {
        try {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=com.google.android.gms")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id=com.google.android.gms")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }



    /**
     * Applies new app settings: the outstation tile state, the latest version and download link,
     * the stored AppUpdate that onResume checks for a required update, the drawer, and an optional
     * update prompt when requested.
     */
    @Subscribe
    public void updateScreenAccordingToNewAppSettings(AppSettingsEvent appSettingsEvent) {
            verifyOutstationState(appSettingsEvent.isOutstation());
        if (appSettingsEvent.getAppUpdate() != null) {
            latestVersion = appSettingsEvent.getAppUpdate().getLatest_version_code();
            appDownloadURL = appSettingsEvent.getAppUpdate().getApp_link_side_load();
            Gson gson = new Gson();
            SharedPreferences.Editor editor = RiderUtils.getSharedPrefEditor(MainLandingActivity.this);
            String appUpdateFromEvent = gson.toJson(appSettingsEvent.getAppUpdate());
            // Saved so that onResume can enforce the minimum supported version on later resumes.
            editor.putString("APP_SETTING_OBJECT", appUpdateFromEvent).apply();
        }
            loadNavigationMenu();
        if (appSettingsEvent.isShowOptionalUpdate())
            RiderUtils.handleUpdate(appSettingsEvent.getAppUpdate(), MainLandingActivity.this);
    }

    /**
     * True only when a package name is stored and RiderUtils finds it installed. The field is set
     * too, and loadNavigationMenu reads it.
     */
    private boolean verifyOtherAppExists() {
        try {
            String app_name = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("other_app_package_name", "");
            if (app_name != null && !app_name.isEmpty()) {
                isOtherAppPresent = RiderUtils.appInstalledOrNot(MainLandingActivity.this, app_name);
            } else
                isOtherAppPresent = false;
            return isOtherAppPresent;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Changes the landing tiles only when the outstation state actually changes. Developer setting
     * 18, when enabled, overrides the value from the event.
     */
    private void verifyOutstationState( boolean isOutStationFromEvent) {
        ArrayList<DeveloperSettingsDB> developerSettings = RiderApplication.getDbHelper().getDeveloperSettings(null);
        boolean isOutStation = isOutStationFromEvent;
        // A developer setting overrides the outstation state from the event
        if(developerSettings.size()>0 && developerSettings.get(18).getStatus() == 1)
        {
            isOutStation = developerSettings.get(18).getValue().equalsIgnoreCase("1");
        }
        if(this.outstation != isOutStation) {
            this.outstation = isOutStation;
            // Turning on adds the outstation tile at the end of the delivery group, once.
            if (isOutStation && !outstationIsAdded) {
                outstation = true;
                outstationIsAdded=true;

                deliveryLandingItems.add(new GenericListItem(R.drawable.landing_outstation_scan, getString(R.string.main_landing_outstation_scan),
                        0, LandingListItemType.OUTSTATION));
            } else {
                    // This branch also runs when the state changed but the tile is already
                    // present. It removes the first tile matching each hide preference, and the
                    // hub inscan and booking tiles when their show preferences are set, then
                    // removes the outstation tile if the state is now off.
                    if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_add_consignment", false))
                    {
                        for(int i=0;i<deliveryLandingItems.size();i++)
                        {
                            if(deliveryLandingItems.get(i).getType() == LandingListItemType.ADD_CONSIGNMENT)
                            {
                                deliveryLandingItems.remove(i);
                                break;
                            }
                        }


                    }
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_pickup_task_list", false))
                {
                    for(int i=0;i<pickupLandingItems.size();i++)
                    {
                        if(pickupLandingItems.get(i).getType() == LandingListItemType.PICKUPS)
                        {
                            pickupLandingItems.remove(i);
                            break;
                        }
                    }


                }
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_prepare_prs", false))
                {
                    for(int i=0;i<pickupLandingItems.size();i++)
                    {
                        if(pickupLandingItems.get(i).getType() == LandingListItemType.PREPARE_PRS)
                        {
                            pickupLandingItems.remove(i);
                            break;
                        }
                    }


                }
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_hub_ops_action", false))
                {
                    for(int i=0;i<directDeliveryLandingItems.size();i++)
                    {
                        if(directDeliveryLandingItems.get(i).getType() == (LandingListItemType.CN_INSCAN))
                        {
                            directDeliveryLandingItems.remove(i);
                            break;
                        }
                    }


                }
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_direct_booking", false))
                {
                    for(int i=0;i<pickupLandingItems.size();i++)
                    {
                        if(pickupLandingItems.get(i).getType() == (LandingListItemType.ADD_BOOKING))
                        {
                            pickupLandingItems.remove(i);
                            break;
                        }
                    }


                }
                    if (!outstation) {
                        outstationIsAdded = false;
                        for (int i = 0; i < deliveryLandingItems.size(); i++) {
                            if (deliveryLandingItems.get(i).getType() == LandingListItemType.OUTSTATION) {
                                deliveryLandingItems.remove(i);
                                break;
                            }
                        }
                    }

            }


            // Redraws the list after any edit. getLandingItem recomputes its ranges from the new
            // group sizes on the next tap.
            rvMainLanding.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Reloads developer settings after they change. When setting 19's override flips the duty
     * state, the matching request is sent. The outstation check receives the current flag, so only
     * setting 18 can change that state here.
     */
    @Subscribe
    public void appSettingsRefreshed(DevSettingsRefreshed devSettingsRefreshed) {
        boolean fromDutyStatus = RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("USER_LOGIN_STATUS", false);
        boolean previousDutyStatus = isOnDuty;
        if (developerSettingsDBs != null) { developerSettingsDBs.clear(); }
        developerSettingsDBs = RiderApplication.getDbHelper().getDeveloperSettings(null);
        if(developerSettingsDBs.size()>0 && developerSettingsDBs.get(19).getStatus() == 1)
        {
            isOnDuty = developerSettingsDBs.get(19).getValue().equalsIgnoreCase("1");
        }
        logStringBuffer.append("rider duty status is: ").append(isOnDuty);
        Log.d("hello", logStringBuffer.toString());
        logStringBuffer.setLength(0);

        if (previousDutyStatus != isOnDuty) {
            //make duty status change request
            if (isOnDuty) {
                makeDutyStatusRequest("online");
            } else {
                makeDutyStatusRequest("offline");
            }
        }

        verifyOutstationState(this.outstation);

        // With USER_LOGIN_STATUS set and on duty, the GPS tracker service is stopped and started
        // again.
        if (fromDutyStatus && isOnDuty) {
            Intent gpsIntent = new Intent(this, GPSTrackerService.class);
            stopService(gpsIntent);
            startService(gpsIntent);
        }
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, where showDevSettings commits its
     * fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void launchDevSettings(LaunchDevSettingsScreenEvent listenerResult)
    {
        showDevSettings();
    }

    private void openPickupTaskList() {
        Fragment fragment;

        fragment = PickupTaskListItemFragment.newInstance();
        switchFragment(getSupportFragmentManager(), fragment,
                getResources().getString(R.string.fragment_pickup_task_list_item_tag), "ADD");
        toggleFragmentContainerOn();
        pushPendingTaskEvent();
    }

    /**
     * The notification's task id reaches the fragment as its actionNotification argument.
     */
    private void openDeliveryTaskList(String status) {
        TaskListItemFragment fragment;

        fragment = TaskListItemFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("actionNotification", status);
        fragment.setArguments(args);
        switchFragment(getSupportFragmentManager(), fragment,
                getResources().getString(R.string.fragment_task_list_item_tag), "ADD");
        toggleFragmentContainerOn();
        pushPendingTaskEvent();
    }

    /**
     * Shows the loader together with the PRS screen.
     */
    private void openPreparePRSScreen() {
        PreparePRSFragment fragment;
        fragment = PreparePRSFragment.newInstance();
        switchFragment(getSupportFragmentManager(), fragment,
                getResources().getString(R.string.fragment_prepare_prs), "ADD");
        RiderUtils.showLoader(this);
        toggleFragmentContainerOn();
    }

    /**
     * A new intent delivered to the running instance is routed the same way as the one read in
     * onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getStringExtra("actionNotification");
        String taskId = intent.getStringExtra("TASK_LIST");
        parseNotificationIntent(action, taskId);
    }

    /**
     * Acts only when both the command and the id are present. Delivery and pickup commands open
     * their list once the task exists locally, otherwise showing a please-wait toast. PRS commands
     * ask the server to validate the task, and its success opens the PRS screen.
     */
    private void parseNotificationIntent(String command, final String task_id) {
        if (command != null && task_id != null) {
            switch (command) {
                case "ADD_DELIVERY_TASK":
                    if (!dbHelper.consignmentExistsReferenceNumber(task_id)) {
                        showToast(R.string.notif_toast_wait);
                        return;
                    }
                    // Posting on a view delays the opening by 200 ms and runs it on the main
                    // thread.
                    ivToolbarRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                openDeliveryTaskList(task_id);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 200);
                    break;
                case "ADD_OPEN_PRS_TASK":
                    new sendAddOpenPickupTaskValidation(task_id, this).execute();
                    break;
                case "ADD_PRE_ASSIGNED_PRS_TASK":
                    new sendAddPreAssignedPickupTaskValidation(task_id, this).execute();
                    break;
                case "ADD_PICKUP_TASK":
                    if (!dbHelper.pickuptaskExistsTaskId(task_id)) {
                        showToast(R.string.notif_toast_wait);
                        return;
                    }
                    ivToolbarRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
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
     * Static AsyncTask holding a weak reference to the activity. The validation tasks below share
     * this pattern: skip when the activity is finishing, check connectivity in the background,
     * then make the Retrofit call with its tag, or remove the loader when offline. This one
     * validates an ADM task, answered as ADD_ADM_TASK.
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
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Validates the removal of an ADM task, answered as REMOVE_ADM_TASK, where a REMOVE_TASK
     * status deletes it.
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
     * Validates a pickup task from a push message, answered as ADD_PICKUP_TASK.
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
     * Validates a pickup removal, answered as REMOVE_PICKUP_TASK.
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
     * Validates a pre-assigned PRS task, answered as ADD_PRE_ASSIGNED_PRS_TASK. It is started both
     * from the push handler and from a notification tap in parseNotificationIntent.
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
     * Validates a pre-assigned PRS removal, answered as REMOVE_PRE_ASSIGNED_PRS_TASK.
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
     * Validates an open PRS task, answered as ADD_OPEN_PRS_TASK; also started from a notification
     * tap.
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
     * Validates an open PRS removal with tag REMOVE_OPEN_PRS_TASK. removeOpenPRSTask makes the
     * same call directly.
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
     * Validates a delivery task by reference number, answered as ADD_DELIVERY_TASK.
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
     * Validates a delivery removal by reference number, answered as REMOVE_DELIVERY_TASK.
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
     * Sends a refreshed FCM token. Its tag, FCM_TOKEN_REFRESH_TAG, is not handled by this
     * activity's subscribers.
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
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * First step of the app-state upload: checks connectivity and requests a signed upload URL,
     * answered as GET_APP_STATE_UPLOAD_URL_TAG.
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

                // When finishing, the sync flag is set true and the loader removed, at each of the
                // three stages.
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
     * ADM pickup list fetch, tagged PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH; its success ends
     * the refresh.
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
     * Pickup task list fetch with an empty third argument, tagged
     * PICKUP_TASK_LIST_MAIN_LANDING_REFRESH; its success leads on to the PRS fetch.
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
     * First fetch of the refresh chain, started by startContentServices.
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

                    // Retail mode asks for trip data tagged TRIP_TASK_LIST_MAIN_LANDING_REFRESH,
                    // whose success ends the refresh. Otherwise it asks for the task list, which
                    // continues to the DRS step.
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
     * Second step, started by MyHandler after the task list: fetches all consignments for
     * prepare-DRS, tagged GET_ALL_CONSIGNMENTS_MAIN_LANDING. Unlike the fetch tasks above, it
     * leaves the sync flag alone when the activity is finishing.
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
     * Last fetch of the chain, PRS tasks, tagged GET_ALL_PICKUPTASKS_MAIN_LANDING. When the
     * activity is finishing at any stage, it returns without removing the loader.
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

    // Logout async task
    private static class logoutAsyncTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;

        /**
         * Logout request, started by serviceReceiver once no transactions remain and answered as
         * LOGOUT_API_TAG. Offline, it shows the no-internet snackbar instead.
         */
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
                RiderUtils.showSnackbar(activityReference.get().llMainLandingHolder, activityReference.get().getString(R.string.generic_error_msg), 0);

            }
        }
    }

    // Background task for uploading the app state file
    private static class sendAppStateFileToS3 extends AsyncTask<Void, Void, Void> {

        // Fields
        URL url = null;
        /**
         * response holds the HTTP status returned by sendAppState, and gzipPath the archive path
         * from getGzipPath.
         */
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
                // The zip is packed into a tar.gz at a fixed path before the upload.
                gzipPath = getGzipPath(filePath);
                Log.d("hello", "made gzip of file " + filePath + " and returned " + gzipPath);
                if (gzipPath != null && !gzipPath.equals("")) {
                    response = RiderUtils.sendAppState(gzipPath, urlString);
                    Log.d("hello", "resp is: " + response);
                    // Status 200 counts as success. Both outcomes then delete the temporary state
                    // files and the archive.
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
                // On an exception the zip is deleted as well, since getGzipPath may not have
                // removed it.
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
         * Packs the file into a tar.gz under the Rider folder of external storage and returns the
         * fixed path of riderapp_state.tar.gz whatever createTarGZ reports; the input file is
         * deleted only when packing succeeds. It returns "" only when building the paths throws,
         * and doInBackground then skips the upload.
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

                return extractPath;

            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";

        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);

        }
    }

    /**
     * Static with a weak reference, so queued messages do not keep a destroyed activity alive;
     * messages arriving after it is collected are dropped. onDestroy also clears the queue.
     */
    static class MyHandler extends Handler {
        private final WeakReference<MainLandingActivity> activityReference;

        MyHandler(MainLandingActivity context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            MainLandingActivity activity = activityReference.get();

            if (activity != null) {
                switch (msg.what) {
                    case PREPARE_DRS_CONSIGNMENT:
                        // Step 0 starts the DRS fetch and posts TaskListDataUpdated, so the task
                        // list reloads from the consignment table just written.
                        new getAllPrepareDRSConsignmentsAsync(activity).execute();
                        TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();
                        EventBus.getDefault().post(taskListDataUpdated);
                        break;
                    case PREPARE_PRS_TASK:
                        new getAllPreparePRSTasksAsync(activity).execute();
                        break;
                    case START_PICKUP_CONTENT_SERVICE:
                        activity.startPickupsContentServices();
                        break;
                    case CLOSE_DRAWER_LAYOUT:
                        RiderUtils.removeLoader(activity);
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
