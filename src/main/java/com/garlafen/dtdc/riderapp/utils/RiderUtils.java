package com.garlafen.dtdc.riderapp.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.garlafen.dtdc.riderapp.BuildConfig;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.LogoutEvent;
import com.garlafen.dtdc.riderapp.interfaces.ValidImageListener;
import com.garlafen.dtdc.riderapp.models.AddKMParams;
import com.garlafen.dtdc.riderapp.models.AppConfigurationData;
import com.garlafen.dtdc.riderapp.models.AppStateMetadata;
import com.garlafen.dtdc.riderapp.models.AppUpdate;
import com.garlafen.dtdc.riderapp.models.Bank;
import com.garlafen.dtdc.riderapp.models.BookingServiceType;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;
import com.garlafen.dtdc.riderapp.models.FCMPayLoadRequest;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.models.Holiday;
import com.garlafen.dtdc.riderapp.models.KMReadingObject;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.models.RiskSurchargeOption;
import com.garlafen.dtdc.riderapp.models.TimeSlotsModel;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.receiver.DownloadReceiver;
import com.garlafen.dtdc.riderapp.service.DownloadAppService;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.ui.activities.ForceUpdateActivity;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.AddBookingTaskFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskListItemFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.mlkit.vision.text.Text;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import me.toptas.fancyshowcase.DismissListener;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's shared toolbox, used by almost every screen, service, worker and adapter. It owns:
 * the one shared-preferences file (every pref key of the app lives there), the app-wide loader and
 * message dialogs, the storing of the server's configuration (login and app settings) into the
 * configuration tables and prefs, the conversions between stored transaction/task metadata and the
 * models the upload sends, the file work for event files and app-state/dump archives, the PUT
 * uploads to the pre-signed URLs the server hands out, and the small date, distance and
 * validation rules the screens share.
 *
 * Everything is static: callers run on the UI thread, in services and in workers, so nothing here
 * keeps a reference to a screen beyond the currently shown dialog.
 */
public class RiderUtils {

    private static final String TAG = "hello";

    /** The app-wide loader. MainLandingActivity checks it before showing another one on resume. */
    public static ProgressDialog mProgressDialog;
    /** The GPS-settings prompt, cancelled by MainLandingActivity before it shows the loader. */
    public static AlertDialog gpsDialog;
    /** The last simple message popup, cancelled by MainLandingActivity before it shows the loader. */
    public static AlertDialog messageDialog;
    /** The titled progress dialog (OCR, OTP and masked-call screens); separate from the loader. */
    private static ProgressDialog simpleProgressDialog;

    /**
     * One Gson for the whole class; Gson instances can be shared between the UI thread, services
     * and workers.
     */
    private static final Gson gson = new Gson();

    /** Hour of the day (24h) at which the "before 2 PM" delivery slot ends. */
    private static final int SLOT_SPLIT_HOUR = 14;
    private static final String SLOT_BEFORE_2PM = "slot1";
    /**
     * India Standard Time has no daylight saving, so epochToIST never shifts with the season.
     */
    private static final TimeZone IST = TimeZone.getTimeZone("Asia/Kolkata");
    /**
     * Mean Earth radius; the haversine result scales linearly with it.
     */
    private static final double EARTH_RADIUS_METERS = 6371008.8;
    /**
     * Applied to connect, write and read separately, so a stalled upload fails within about a
     * minute per phase and the file is kept.
     */
    private static final int HTTP_UPLOAD_TIMEOUT_SECONDS = 60;

    //region Shared preferences

    /**
     * Every key of the app is stored in the one file Const.SHARED_PREF_FILE. A null context falls
     * back to the application context, so services and workers can read prefs too.
     */
    public static SharedPreferences getSharedPrefs(Context context) {
        Context ctx = context != null ? context : RiderApplication.context;
        // MODE_PRIVATE: the file is readable by this app only. Every caller gets the same file, so
        // a key written by a service is seen by the screens.
        return ctx.getSharedPreferences(Const.SHARED_PREF_FILE, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getSharedPrefEditor(Context context) {
        return getSharedPrefs(context).edit();
    }
    //endregion

    //region Storing the server configuration

    /**
     * Writes the configuration the server sends (on login and with every periodic app-settings
     * call) into the configuration tables and into the pref keys the screens read.
     *
     * Rules:
     * - A list that is missing or empty leaves its table as it was (the DBHelper insert methods
     *   only flush a table for a non-empty list), so a partial settings answer never wipes data.
     * - Lists and objects the screens parse are stored as JSON; absent ones are stored as the JSON
     *   "null" where a screen tells "not configured" from "empty" (delivery_timeslots), and are
     *   otherwise left untouched.
     * - Flags are written as received (create_event_file only ever switches event files on).
     *   Sizes, limits and intervals are written when above 0: a 0 is a key the server did not
     *   send, and the readers' own defaults then stay in force.
     * - gps_sampling_interval and event_file_interval are left to GPSTrackerService, which applies
     *   battery-based rows and developer overrides on top of the config value and persists only
     *   the battery value.
     * Runs on the caller's thread (GPSTrackerService calls it from a worker thread).
     */
    public static void storeAppConfigurations(AppConfigurationData config, Context context) {
        // A missing answer (e.g. a failed settings call) leaves every stored table and key as it
        // was.
        if (config == null) {
            return;
        }
        Context ctx = context != null ? context : RiderApplication.context;
        DBHelper dbHelper = RiderApplication.getDbHelper();
        // Tables and prefs are written in separate try blocks, so a failing table insert still
        // lets the prefs be stored, and the other way round.
        try {
            storeConfigurationTables(config, dbHelper);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        try {
            SharedPreferences.Editor editor = getSharedPrefEditor(ctx);
            storeConfigurationLists(config, editor);
            storeConfigurationFlags(config, editor);
            storeConfigurationNumbers(config, editor);
            // One editor for all keys: apply makes the whole configuration visible in memory at
            // once and writes it to disk later. An exception before this line drops every key of
            // this call.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /** Configuration tables: reasons, relations, KYC documents, delivery process, payment, flow. */
    private static void storeConfigurationTables(AppConfigurationData config, DBHelper dbHelper) {
        // With no database only the prefs are stored.
        if (dbHelper == null) {
            return;
        }
        if (isNotEmpty(config.getFailure_reason_list())) {
            dbHelper.insertFailureReasons(config.getFailure_reason_list());
        }
        if (isNotEmpty(config.getPickup_failure_reason_list())) {
            dbHelper.insertPickupFailureReasons(config.getPickup_failure_reason_list());
        }
        if (isNotEmpty(config.getReceiver_relation_list())) {
            dbHelper.insertReceiverRelation(config.getReceiver_relation_list());
        }
        if (isNotEmpty(config.getAddress_type_list())) {
            dbHelper.insertAddressTypes(config.getAddress_type_list());
        }
        if (isNotEmpty(config.getDelivery_kyc_list())) {
            dbHelper.insertKYCDocuments(config.getDelivery_kyc_list());
        }
        if (isNotEmpty(config.getDelivery_process())) {
            dbHelper.insertDeliveryProcessValues(config.getDelivery_process());
        }
        if (isNotEmpty(config.getService_type())) {
            dbHelper.insertServiceBasedDeliveryProcessValues(config.getService_type());
        }
        if (isNotEmpty(config.getPayment_mode_options())) {
            dbHelper.insertPaymentOptionModes(config.getPayment_mode_options());
        }
        // The payment-mode config is an object, not a list, so only a null skips it.
        if (config.getPaymentModeConfigs() != null) {
            dbHelper.insertPaymentModeConfig(config.getPaymentModeConfigs());
        }
        if (isNotEmpty(config.getBattery_based_intervals())) {
            dbHelper.insertBatteryIntervals(config.getBattery_based_intervals());
        }
        if (isNotEmpty(config.getCustomer_list())) {
            dbHelper.insertAdHocPickupCustomerList(config.getCustomer_list());
        }
        if (isNotEmpty(config.getDirect_booking_customer_list())) {
            dbHelper.insertOnlineBookingCustomerList(config.getDirect_booking_customer_list());
        }
        // The flow config rows carry the relation, KYC and failure lists picked out of the full
        // lists by id, so it is stored after (and from) the same lists.
        if (isNotEmpty(config.getApp_flow_config())) {
            // A missing list is passed as empty, so the flow rows are still stored, only without
            // picks from that list.
            dbHelper.insertFlowConfig(config.getApp_flow_config(),
                    config.getDelivery_kyc_list() != null ? config.getDelivery_kyc_list() : new ArrayList<GenericIdName>(),
                    config.getFailure_reason_list() != null ? config.getFailure_reason_list() : new ArrayList<GenericIdName>(),
                    config.getReceiver_relation_list() != null ? config.getReceiver_relation_list() : new ArrayList<GenericIdName>());
        }
    }

    /** Regex lists, option lists and structured settings, stored as the screens parse them. */
    private static void storeConfigurationLists(AppConfigurationData config, SharedPreferences.Editor editor) {
        // Read with new JSONArray(...) by the scan, relation, booking and call-log screens.
        putJsonIfPresent(editor, Const.SHARED_PREF_REGEX_LIST, config.getConsignment_regex_list());
        putJsonIfPresent(editor, Const.SHARED_PREF_RESTRICT_OFFLINE_UPDATE_REGEX_LIST, config.getRestrict_offline_update());
        putJsonIfPresent(editor, Const.SHARED_PREF_RECEIVER_RELATIONS_REGEX_LIST, config.getReceiver_phone_regex_list());
        // An absent list keeps the stored one; a list sent empty clears it.
        if (config.getBlockedReceiverNameList() != null) {
            // RelationsFragment compares the upper-cased name typed in with this list.
            List<String> blocked = new ArrayList<>();
            for (String name : config.getBlockedReceiverNameList()) {
                // Locale.ROOT keeps the upper-casing independent of the device language (e.g. the
                // Turkish dotted i), so the comparison matches what was typed.
                if (name != null) blocked.add(name.trim().toUpperCase(Locale.ROOT));
            }
            editor.putString("BLOCKED_RECEIVER_NAME_LIST", gson.toJson(blocked));
        }
        putJsonIfPresent(editor, Const.SHARED_PREF_CALL_LOG_CONFIG, config.getCallLogStatusConfig());
        putJsonIfPresent(editor, Const.SHARED_PREF_DOMESTIC_BOOKING_SERVICE_TYPE, config.getBookingServiceTypeDomestic());
        putJsonIfPresent(editor, Const.SHARED_PREF_INTERNATIONAL_BOOKING_SERVICE_TYPE, config.getBookingServiceTypeInternational());
        putJsonIfPresent(editor, Const.B2C_BOOKING_SERVICE_TYPES, config.getBookingServiceTypesB2C());
        putJsonIfPresent(editor, Const.VIRTUAL_CNOTE_SERVICE_TYPES_DOMESTIC, config.getVirtualCNoteServiceTypesDomestic());
        putJsonIfPresent(editor, Const.VIRTUAL_CNOTE_SERVICE_TYPES_INTERNATIONAL, config.getVirtualCNoteServiceTypesInternational());
        putJsonIfPresent(editor, Const.VIRTUAL_CNOTE_SERVICE_TYPES_B2C, config.getVirtualCNoteServiceTypesB2C());
        putJsonIfPresent(editor, Const.SHARED_PREF_INCOTERM_LIST, config.getIncoterms());
        putJsonIfPresent(editor, Const.SHARED_PREF_SHIPMENT_PURPOSE_LIST, config.getShipmentPurpose());
        putJsonIfPresent(editor, Const.BANK_LIST, config.getBankList());

        // Read as string sets.
        putStringSetIfPresent(editor, Const.COD_FOD_ALLOWED_SERVICES, config.getCodFodServiceTypes());
        putStringSetIfPresent(editor, Const.CONTACT_LESS_DELIVERY_REGEX_LIST, config.getContactLessDeliveryRegexList());
        putStringSetIfPresent(editor, Const.ONLINE_COD_PAYMENT_REGEX_LIST, config.getOnlineCodPaymentRegexList());
        putStringSetIfPresent(editor, Const.RESTRICT_CONSIGNMENT_ONLINE_BOOKING_REGEX_LIST, config.getRestrictConsignmentOnlineBookingRegexList());
        putStringSetIfPresent(editor, Const.SKIP_SMS_REGEX_LIST, config.getSkipOtpRegex());

        // Structured settings read back with Gson.
        putJsonIfPresent(editor, Const.SKIP_SMS_REASONS_LIST, config.getSkipOtpReasons());
        putJsonIfPresent(editor, Const.COD_FOD_IN_FOVOUR_OF_REGEX_LIST, config.getCodfodInFavourOfRegex());
        putJsonIfPresent(editor, Const.POD_QUALITY_ALERT_MSG, config.getPodQualityAlertMessage());
        putJsonIfPresent(editor, Const.CONFIG_TWO_FA, config.getConfig2FA());
        putJsonIfPresent(editor, Const.COLLECTION_MODE, config.getCollectionMode());
        putJsonIfPresent(editor, Const.DIAL_IN_CN_MAPPING, config.getDialInCnNoMapping());
        putJsonIfPresent(editor, "risk_surcharge_options_list", config.getRisk_surcharge_policy());
        putJsonIfPresent(editor, "holidays", config.getHolidayList());
        // "null" and "[]" both mean "no reschedule slots" to the undelivered flow, so an absent
        // list is written too, replacing slots from an earlier configuration.
        editor.putString("delivery_timeslots", gson.toJson(config.getDelivery_timeslots()));

        // Single values.
        putStringIfPresent(editor, Const.INSCAN_REGEX, config.getSkipReferenceNumberRegex());
        putStringIfPresent(editor, Const.SENDER_PHONE_NUMBER_REGEX, config.getSenderPhoneRegex());
        putStringIfPresent(editor, "DEFAULT_SHIPPING_AMOUNT", config.getDefault_shipping_amount());
        putStringIfPresent(editor, Const.STATIC_BRIDGE_NUMBER, config.getStatic_bridge_number());
        putStringIfPresent(editor, Const.IN_FAVOUR_OF, config.getIn_favour_of());
        putStringIfPresent(editor, "other_app_package_name", config.getOther_app_package_name());
        putStringIfPresent(editor, Const.WORKER_CURRENT_PHONE, config.getWorker_current_phone());
        putStringIfPresent(editor, "sms_sync_number", config.getSms_sync_number());
        putStringIfPresent(editor, "sms_prefix_keyword", config.getSms_prefix_keyword());
        putStringIfPresent(editor, Const.RIDER_APP_TIME_ZONE, config.getTimezone());
        // ForceUpdateActivity reads the instruction from this key; handleUpdate writes the same
        // key when it forces an update.
        if (config.getApp_update() != null) {
            editor.putString(Const.SHARED_PREF_APP_UPDATE_EVENT, gson.toJson(config.getApp_update()));
        }

        // Attendance reminder: MainLandingActivity splits the hours on spaces.
        if (config.getNotificationConfig() != null) {
            // Slots [9, null, 18] become "9 18"; a missing or empty slot list stores "".
            StringBuilder slots = new StringBuilder();
            if (config.getNotificationConfig().getSlots() != null) {
                for (Integer hour : config.getNotificationConfig().getSlots()) {
                    if (hour == null) continue;
                    if (slots.length() > 0) slots.append(' ');
                    slots.append(hour);
                }
            }
            // Both keys are rewritten whenever a notification config is sent, so hours from an
            // earlier config never linger.
            editor.putString(Const.NOTIF_SLOTS, slots.toString());
            // A missing message is stored as "", never as null.
            editor.putString(Const.NOTIF_MESSAGE, config.getNotificationConfig().getMessage() != null ? config.getNotificationConfig().getMessage() : "");
        }

        // Which optional consignment fields the task screens show.
        if (config.getConsignmentKeysConfig() != null) {
            // The three switches are written only when the keys object is sent; otherwise the last
            // stored switches stay.
            editor.putBoolean(Const.SHOW_CUSTOMER_REF_NUMBER, config.getConsignmentKeysConfig().isCustomerReferenceNumber());
            editor.putBoolean(Const.SHOW_NO_OF_PIECES, config.getConsignmentKeysConfig().isNoOfPieces());
            editor.putBoolean(Const.SHOW_DESCRIPTION, config.getConsignmentKeysConfig().isDescription());
        }
    }

    /** Feature flags, under the keys the screens read. */
    private static void storeConfigurationFlags(AppConfigurationData c, SharedPreferences.Editor editor) {
        // Each flag below is written on every call, so the latest configuration always decides it;
        // unlike the sizes below, a flag has no "not sent" value.
        editor.putBoolean("allow_cash_edit", c.isAllow_cash_edit());
        editor.putBoolean(Const.ALLOW_PICKUP_CHECKIN, c.isAllow_pickup_checkin());
        editor.putBoolean(Const.CONSIGNMENT_SERVICEABILITY_CHECK, c.isConsignment_serviceability_check());
        // Event files are on unless switched off on the device (developer settings); like
        // GPSTrackerService, the configuration only ever switches them on.
        if (c.isCreate_event_file()) {
            editor.putBoolean(Const.EVENT_FILE_UPLOAD_REQUIRED, true);
        }
        editor.putBoolean(Const.CUSTOMER_SEARCH_ONLINE, c.isCustomer_search_online());
        editor.putBoolean("delete_image_on_error", c.isDelete_image_on_error());
        editor.putBoolean(Const.DIRECT_BOOKING_CUSTOMER_SEARCH_ONLINE, c.Isdirect_booking_customer_search_online());
        editor.putBoolean("firebase_live_tracking", c.isFirebase_live_tracking());
        editor.putBoolean(Const.HIDE_ADD_CONSIGNMENT, c.isHide_add_consignment());
        editor.putBoolean(Const.HIDE_ADD_CONSIGNMENT_DRS, c.isHide_add_consignment_drs());
        editor.putBoolean(Const.HIDE_ADHOC_PICKUP, c.isHide_adhoc_pickup());
        editor.putBoolean(Const.HIDE_BULK_DELIVERY, c.isHide_bulk_delivery());
        editor.putBoolean(Const.HIDE_PICKUP_TASK_LIST, c.isHide_pickup_task_list());
        editor.putBoolean(Const.HIDE_PREPARE_PRS, c.isHide_prepare_prs());
        editor.putBoolean(Const.HIDE_RVP_GENERIC_FEATURE, c.hideRvpGenericFeature());
        editor.putBoolean(Const.HIDE_UNDELIVERED_RETAINED, c.isHide_undelivered_retained());
        editor.putBoolean(Const.IS_OUTSTATION_SCAN, c.isOutstation_scan());
        editor.putBoolean(Const.PREASSIGNED_SELECT_ALL, c.isPreassigned_select_all());
        editor.putBoolean(Const.SHOW_ADM_TASK, c.isShow_adm_task());
        editor.putBoolean(Const.SHOW_DIRECT_BOOKING, c.isShow_direct_booking());
        editor.putBoolean("show_drs_slot_selection", c.IsShow_drs_slot_selection());
        editor.putBoolean("show_hub_ops_action", c.isShow_hub_ops_action());
        editor.putBoolean("show_retail_options", c.isShow_retail_options());
        editor.putBoolean(Const.SHOW_PROFILE_CHANGE_PHONE, c.isShow_profile_change_phone());
        editor.putBoolean("show_sms_sync", c.isShow_sms_sync());
        editor.putBoolean(Const.SKIP_CUSTOMER_SELECTION, c.isSkipCustomerSelection());
        editor.putBoolean(Const.IS_DIRECT_BOOKING_WORKER_ENABLED, c.isIs_direct_booking_worker_enabled());
        editor.putBoolean("is_skip_km_reading_image_on_error", c.isSkip_km_reading_image_on_error());
        editor.putBoolean("is_skip_poc_image_on_error", c.isSkip_poc_image_on_error());
        editor.putBoolean(Const.ALLOW_ENGLISH_INPUT, c.isAllowEnglishInput());
        editor.putBoolean(Const.CHECK_CONSIGNMENT_WITH_SOFTDATA, c.isCheckPickupCnForSoftdata());
        editor.putBoolean("CHECK_OTP_FROM_HISTORY", c.isCheckOtpFromHistory());
        editor.putBoolean(Const.ENABLE_AUTO_ALLOCATION, c.isEnableAutoAllocation());
        editor.putBoolean(Const.IS_HYPERLOCAL_OTP_IGNORE, c.isIgnoreHyperlocalOtp());
        editor.putBoolean(Const.RESTRICT_DRS_SCAN_TO_SAME_HUB, c.isRestrictDrsScanToSameHub());
        editor.putBoolean(Const.SHARED_PREF_ALLOW_CHILD_CN_SCANNING, c.isAllowChildCnScanningInDeliveryPickup());
        editor.putBoolean(Const.SHARED_PREF_ENABLE_CN_VALIDATION_PREPARE_DRS, c.isEnableCnValidationPrepareDrs());
        editor.putBoolean(Const.SHARED_PREF_SHOW_RESCHDEULE_DATE_FIELD, c.isShowRescheduleDateField());
        editor.putBoolean(Const.SHARED_PREF_VALIDATE_CN_WHILE_ADDING_TO_PRS, c.isValidateCnWhileAddingToPrs());
        editor.putBoolean(Const.SHARED_PREF_VALIDATE_MAPPED_CONSIGNMENT_FOR_FORWARD_PRS, c.isValidateMappedConsignmentForForwardPrs());
        editor.putBoolean(Const.SHARED_PREF_RESTRICT_COUNT_EDIT_PICKUP, c.isRestrictCountEditPickup());
        editor.putBoolean(Const.SHARED_PREF_CAPTURE_NPR_FOR_NOT_PICKEDUP_CN, c.isCaptureNPRForNotPickedupCN());
        editor.putBoolean(Const.SHARED_PREF_RESTRICT_BULK_DELIVERY_FOR_MORE_THAN_ONE_COD_CONSIGNMENT, c.isRestrictBulkDeliveryForMoreThanOneCODConsignment());
        editor.putBoolean(Const.AUTO_POPULATE_IN_FAVOR_OF, c.isDeliveryPaymentAutoPopulateInFavourOf());
        editor.putBoolean(Const.IS_PACKAGING_REQUIRED, c.isPackagingRequired());
        editor.putBoolean(Const.SHARED_PREF_ENABLE_ENABLE_TRANSACTION_ID, c.isTransactionIdOptionalInCardPayment());
        editor.putBoolean(Const.SHOW_NO_OF_PIECES_IN_BOOKING, c.isShowNoOfPiecesInBookingForNonDocs());
        editor.putBoolean("SHOW_OTP_SCREEN_IN_IIOB", c.isShowOtpInInternationalBooking());
        editor.putBoolean(Const.SHOW_PRINT_LABEL, c.isShowPrintLabel());
        editor.putBoolean("SHOW_PRINT_IN_HISTORY", c.isShowPrintOptionInPickupHistory());
        editor.putBoolean(Const.SHOW_PROOF_PICKUP, c.isShowProofOfPickup());
        editor.putBoolean(Const.SHOW_RETURNS, c.isShowReturns());
        editor.putBoolean(Const.SHOW_RTB_BUCKET, c.isShowRtbConsignmentBucket());
        editor.putBoolean(Const.SHOW_RTO_CONSIGNMENT_TAG, c.isShowRtoConsignmentTag());
        editor.putBoolean(Const.SHOW_SECOND_IMAGE_IN_POD, c.isShowSecondImage());
        // Boxed: an absent value keeps the stored flag.
        if (c.getShowCompleteOutstandingAmount() != null) {
            // Unboxed only after the null check; unboxing a null would throw, and the caller would
            // then drop every key of this editor.
            editor.putBoolean(Const.SHARED_PREF_SHOW_FULL_AMOUNT, c.getShowCompleteOutstandingAmount());
        }
    }

    /** Image sizes, limits and the intervals GPSTrackerService reads when no battery row applies. */
    private static void storeConfigurationNumbers(AppConfigurationData c, SharedPreferences.Editor editor) {
        // An image size or quality of 0 means the key was not sent: the screens then keep their
        // own defaults (e.g. 600 px, quality 85) instead of compressing to nothing.
        putPositiveInt(editor, Const.BOOKING_ADDRESS_IMAGE_MAX_HEIGHT, c.getBooking_address_img_max_height());
        putPositiveInt(editor, Const.BOOKING_ADDRESS_IMAGE_MAX_WIDTH, c.getBooking_address_img_max_width());
        putPositiveInt(editor, Const.BOOKING_ADDRESS_IMAGE_QUALITY, c.getBooking_address_img_quality());
        putPositiveInt(editor, Const.KYC_IMAGE_HEIGHT, c.getKyc_image_height());
        putPositiveInt(editor, Const.KYC_IMAGE_WIDTH, c.getKyc_image_width());
        putPositiveInt(editor, Const.KYC_IMAGE_QUALITY, c.getKyc_image_quality());
        putPositiveInt(editor, Const.POC_IMAGE_HEIGHT, c.getPoc_image_height());
        putPositiveInt(editor, Const.POC_IMAGE_WIDTH, c.getPoc_image_width());
        putPositiveInt(editor, Const.POC_IMAGE_QUALITY, c.getPoc_image_quality());
        putPositiveInt(editor, Const.SIGNATURE_IMAGE_HEIGHT, c.getSignature_image_height());
        putPositiveInt(editor, Const.SIGNATURE_IMAGE_WIDTH, c.getSignature_image_width());
        putPositiveInt(editor, Const.SIGNATURE_IMAGE_QUALITY, c.getSignature_image_quality());
        putPositiveInt(editor, Const.LOG_FILE_TTL_DAYS, c.getLog_file_ttl_days());
        // A limit of 0 means "not sent"; the scan screens fall back to their own default then.
        if (c.getMax_consignment_count() > 0) {
            editor.putInt(Const.MAX_CN_ADD_LIMIT, c.getMax_consignment_count());
        }
        // Intervals of 0 mean "not sent" and would make the service loop without pause.
        if (c.getGet_settings_interval() > 0) {
            editor.putLong(Const.APP_SETTINGS_RENEW_INTERVAL, c.getGet_settings_interval());
        }
        if (c.getStatus_send_interval() > 0) {
            editor.putLong(Const.STATUS_SEND_INTERVAL, c.getStatus_send_interval());
        }
        if (c.getStatus_send_interval_min() > 0) {
            editor.putLong(Const.STATUS_SEND_INTERVAL_MIN, c.getStatus_send_interval_min());
        }
        if (c.getStatus_send_interval_max() > 0) {
            editor.putLong(Const.STATUS_SEND_INTERVAL_MAX, c.getStatus_send_interval_max());
        }
        if (c.getStatus_send_distance() > 0) {
            editor.putLong(Const.STATUS_SEND_DISTANCE, c.getStatus_send_distance());
        }
        if (c.getGps_cache_expiry() > 0) {
            editor.putLong(Const.GPS_CACHE_EXPIRY_TIME, c.getGps_cache_expiry());
        }
    }

    /**
     * Zero and negative values alike leave the stored key as it was.
     */
    private static void putPositiveInt(SharedPreferences.Editor editor, String key, int value) {
        if (value > 0) {
            editor.putInt(key, value);
        }
    }

    private static boolean isNotEmpty(Collection<?> collection) {
        // Null and empty are treated alike, which is what keeps a partial answer from flushing a
        // table.
        return collection != null && !collection.isEmpty();
    }

    private static void putJsonIfPresent(SharedPreferences.Editor editor, String key, Object value) {
        if (value != null) {
            // Null is skipped rather than written as the JSON "null", so the earlier value stays.
            editor.putString(key, gson.toJson(value));
        }
    }

    private static void putStringIfPresent(SharedPreferences.Editor editor, String key, String value) {
        // An empty string is still written; only null keeps the stored value.
        if (value != null) {
            editor.putString(key, value);
        }
    }

    private static void putStringSetIfPresent(SharedPreferences.Editor editor, String key, List<String> values) {
        if (values != null) {
            // Nulls are dropped and duplicates collapse into one entry.
            Set<String> set = new LinkedHashSet<>();
            for (String value : values) {
                if (value != null) set.add(value);
            }
            editor.putStringSet(key, set);
        }
    }
    //endregion

    //region Loaders, dialogs, snackbars, keyboard

    /**
     * Shows the app-wide loader. Only one loader exists at a time: a second call while one is
     * showing keeps it. Needs an activity that is not finishing; other contexts are ignored.
     */
    public static void showLoader(Context context) {
        showLoader(context, null);
    }

    public static void showLoader(final Context context, final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    // A loader needs an activity window; application and service contexts cannot
                    // host one, so they are ignored instead of throwing.
                    if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                        return;
                    }
                    // An existing loader only takes the new message, so nested showLoader calls
                    // never stack dialogs and one removeLoader closes it.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        if (message != null) mProgressDialog.setMessage(message);
                        return;
                    }
                    mProgressDialog = new ProgressDialog(context);
                    mProgressDialog.setMessage(message != null ? message : "Please wait...");
                    // Neither back nor an outside tap closes the loader; only removeLoader does.
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        });
    }

    /** Dismisses the app-wide loader; any context will do since there is only one loader. */
    public static void removeLoader(Context context) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    // Dismissing only a loader that is showing avoids a second dismiss on a dead
                    // window.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // The window of a destroyed activity may already be gone.
                    e.printStackTrace();
                } finally {
                    // Cleared even when dismiss throws, so the next showLoader builds a fresh
                    // dialog instead of keeping a dead reference.
                    mProgressDialog = null;
                }
            }
        });
    }

    public static void showSimpleProgressDialog(Context context) {
        showSimpleProgressDialog(context, null, "Please wait...", false);
    }

    public static void showSimpleProgressDialog(final Context context, final String title, final String message, final boolean cancelable) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                        return;
                    }
                    // Unlike the loader, a second call replaces the dialog, so the newest title
                    // and message are the ones shown.
                    if (simpleProgressDialog != null && simpleProgressDialog.isShowing()) {
                        simpleProgressDialog.dismiss();
                    }
                    simpleProgressDialog = new ProgressDialog(context);
                    if (title != null) simpleProgressDialog.setTitle(title);
                    simpleProgressDialog.setMessage(message);
                    simpleProgressDialog.setCancelable(cancelable);
                    simpleProgressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        });
    }

    public static void removeSimpleProgressDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    if (simpleProgressDialog != null && simpleProgressDialog.isShowing()) {
                        simpleProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Cleared in every case, so a dialog whose dismiss failed is not held on to.
                    simpleProgressDialog = null;
                }
            }
        });
    }

    /** The map screen's name for the same titled progress dialog. */
    public static void removeSimpleProgressBar(Context context) {
        removeSimpleProgressDialog();
    }

    /** A snackbar on the given view; a missing view (screen already gone) shows nothing. */
    public static void showSnackbar(View view, String message, int duration) {
        try {
            if (view == null) {
                return;
            }
            // A null message shows an empty snackbar rather than throwing.
            com.google.android.material.snackbar.Snackbar.make(view, message != null ? message : "", duration).show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /** Title, message and a single OK button; kept as messageDialog. */
    public static void showSimpleAlert(final Context context, final String title, final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    // Also checked on the main thread, since the activity may have started
                    // finishing while the post waited.
                    if (!canShowDialog(context)) return;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context)
                            .setMessage(message)
                            .setCancelable(true)
                            .setPositiveButton(context.getString(R.string.alert_button_pos_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    if (title != null && !title.isEmpty()) builder.setTitle(title);
                    // Each call replaces the reference; an older popup still on screen is then out
                    // of reach of the resume cancel.
                    messageDialog = builder.create();
                    messageDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        });
    }

    /**
     * A popup with a positive and an optional negative button. A null or empty button text leaves
     * that button out.
     *
     * isLogin: true for popups that belong to the running session. They are kept as messageDialog,
     * which MainLandingActivity may cancel on resume before it shows the loader. Popups passed with
     * false (forced logout, time-slot rejection) are not kept there, so a resume never cancels
     * them before the rider has answered.
     */
    public static void showSimplePopup(final Context context, final String title, final String message,
                                       final String posButtonText, final String negButtonText, final boolean isCancellable,
                                       final DialogInterface.OnClickListener posButtonListener,
                                       final DialogInterface.OnClickListener negButtonListener, final boolean isLogin) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!canShowDialog(context)) return;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context)
                            .setMessage(message)
                            .setCancelable(isCancellable);
                    if (title != null && !title.isEmpty()) builder.setTitle(title);
                    // With both button texts empty the popup has no buttons and can only be closed
                    // by back or an outside tap, and only when isCancellable is true.
                    if (posButtonText != null && !posButtonText.isEmpty()) {
                        builder.setPositiveButton(posButtonText, posButtonListener != null ? posButtonListener : dismissListener());
                    }
                    if (negButtonText != null && !negButtonText.isEmpty()) {
                        builder.setNegativeButton(negButtonText, negButtonListener != null ? negButtonListener : dismissListener());
                    }
                    AlertDialog dialog = builder.create();
                    // Outside taps follow the same flag as back.
                    dialog.setCanceledOnTouchOutside(isCancellable);
                    if (isLogin) messageDialog = dialog;
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        });
    }

    /** Title, message and an OK button that runs the given listener. */
    public static void showDialog(final Activity activity, final String title, final String message, final DialogInterface.OnClickListener listener) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!canShowDialog(activity)) return;
                    // Not cancellable and OK is the only button, so the listener always runs
                    // before the dialog goes.
                    new AlertDialog.Builder(activity)
                            .setTitle(title)
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(activity.getString(R.string.alert_button_pos_ok), listener != null ? listener : dismissListener())
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        });
    }

    /** Like showDialog, with the caller choosing whether back or an outside tap may close it. */
    public static void showFixedDialog(final Activity activity, final String title, final String message,
                                       final DialogInterface.OnClickListener listener, final boolean cancelable) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!canShowDialog(activity)) return;
                    AlertDialog dialog = new AlertDialog.Builder(activity)
                            .setTitle(title)
                            .setMessage(message)
                            .setCancelable(cancelable)
                            .setPositiveButton(activity.getString(R.string.alert_button_pos_ok), listener != null ? listener : dismissListener())
                            .create();
                    dialog.setCanceledOnTouchOutside(cancelable);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        });
    }

    /**
     * The logout confirmation. Confirming posts a LogoutEvent (not forced), which
     * MainLandingActivity answers by flushing pending data and then logging out.
     */
    public static void showLogoutPopup(final Activity activity, final String title, final String message,
                                       final String posButtonText, final boolean cancelable) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!canShowDialog(activity)) return;
                    AlertDialog dialog = new AlertDialog.Builder(activity)
                            .setTitle(title)
                            .setMessage(message)
                            .setCancelable(cancelable)
                            .setPositiveButton(posButtonText, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The loader is shown before the event is posted, so the rider
                                    // sees progress while pending data is flushed; false marks a
                                    // logout the rider chose, not a forced one.
                                    showLoader(activity);
                                    EventBus.getDefault().post(new LogoutEvent(false, activity));
                                }
                            })
                            .setNegativeButton(activity.getString(R.string.alert_button_pos_cancel), dismissListener())
                            .create();
                    dialog.setCanceledOnTouchOutside(cancelable);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        });
    }

    /** Lists the customer's numbers; picking one opens the dialer with it. */
    public static void showCallDialog(final Activity activity, final List<String> phoneNumbers) {
        try {
            // Not posted to the main thread like the popups above: call this from the main thread.
            if (!canShowDialog(activity) || phoneNumbers == null || phoneNumbers.isEmpty()) return;
            // The array is captured for the click, so later changes to the list do not change
            // which number is dialled.
            final String[] items = phoneNumbers.toArray(new String[0]);
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.call_text))
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            call(activity, items[which]);
                        }
                    })
                    .setNegativeButton(activity.getString(R.string.alert_button_pos_cancel), dismissListener())
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Opens the dialer with the number filled in (the rider presses call), so no call permission
     * is needed. An empty number only shows a toast.
     */
    public static void call(Activity activity, String phoneNumber) {
        try {
            if (activity == null) return;
            if (phoneNumber == null || phoneNumber.trim().isEmpty()) {
                Toast.makeText(activity, activity.getString(R.string.phone_number_invalid), Toast.LENGTH_SHORT).show();
                return;
            }
            // ACTION_DIAL only fills in the dialer; the number is trimmed so stray spaces do not
            // reach the tel: URI.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim()));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * A one-time highlight of a view with a short explanation (the language tutorial). The shape
     * defaults to a circle.
     */
    public static void showTutorial(Activity activity, View view, String title, int titleGravity, DismissListener dismissListener) {
        showTutorial(activity, view, title, FocusShape.CIRCLE, titleGravity, dismissListener);
    }

    public static void showTutorial(Activity activity, View view, String title, FocusShape focusShape, int titleGravity, DismissListener dismissListener) {
        try {
            // A missing target view shows nothing, since the highlight has nothing to focus on.
            if (!canShowDialog(activity) || view == null) return;
            new FancyShowCaseView.Builder(activity)
                    .focusOn(view)
                    .title(title)
                    .titleGravity(titleGravity)
                    .focusShape(focusShape)
                    .dismissListener(dismissListener)
                    .build()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public static void hideSoftKeyboard(Context context, View view) {
        try {
            if (context == null || view == null) return;
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /** Hides the keyboard of whatever view has focus in the activity. */
    public static void hideKeyboard(Context context) {
        try {
            if (!(context instanceof Activity)) return;
            Activity activity = (Activity) context;
            View view = activity.getCurrentFocus();
            // With nothing focused the decor view's window token still names the window, so the
            // keyboard is closed anyway.
            if (view == null) view = activity.getWindow().getDecorView();
            hideSoftKeyboard(activity, view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public static DatePickerDialog getDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        // Opens on today's date in the device time zone.
        return getDatePickerDialog(context, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), listener);
    }

    /** month is 0-based, as in Calendar. */
    public static DatePickerDialog getDatePickerDialog(Context context, int day, int month, int year, DatePickerDialog.OnDateSetListener listener) {
        // The argument order differs: this method takes day, month, year, the dialog takes year,
        // month, day.
        return new DatePickerDialog(context, listener, year, month, day);
    }

    /** Screen size of the activity's display, used to scale photos for preview. */
    public static DisplayMetrics getScreenSize(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            // On failure the metrics come back as constructed, with zero sizes.
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return displayMetrics;
    }

    /**
     * The row view of a list position: the visible child when on screen, otherwise a view the
     * adapter builds for it (changes to that one are not drawn).
     */
    public static View getViewFromListByPosition(int position, ListView listView) {
        int firstPosition = listView.getFirstVisiblePosition();
        // Visible children cover firstPosition to firstPosition + childCount - 1; e.g. first 5
        // with 4 children shows positions 5 to 8, and position 7 is child 2.
        int lastPosition = firstPosition + listView.getChildCount() - 1;
        if (position < firstPosition || position > lastPosition) {
            // A detached view: reading it works, but changes to it are never drawn.
            return listView.getAdapter().getView(position, null, listView);
        }
        return listView.getChildAt(position - firstPosition);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context != null ? context : RiderApplication.context, colorRes);
    }

    private static boolean canShowDialog(Context context) {
        // A finishing activity can no longer show a window; showing there would throw a window
        // error.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    private static DialogInterface.OnClickListener dismissListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
    }

    /** Dialogs may be requested from worker threads (upload, FCM, sync); they run on the main one. */
    private static void runOnMain(Runnable runnable) {
        // On the main thread the work runs at once, so a dialog keeps its order with the caller's
        // other UI steps.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // A new Handler per post only wraps the main looper, so nothing is kept between calls.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
    //endregion

    //region App lifecycle: update, wrong time, logout, background services, navigation

    /**
     * Acts on an update instruction. A forced update (type FORCE_UPDATE, or a minimum supported
     * version above this build) opens ForceUpdateActivity, which blocks the app until updated. An
     * optional update offers the store link or the side-loaded APK, once per latest version.
     * NO_UPDATE does nothing.
     */
    public static void handleUpdate(final AppUpdate appUpdate, final Activity activity) {
        try {
            if (appUpdate == null || activity == null) return;
            int currentVersion = getAppVersionCode(activity);
            // Forced when the server says so or when this build is below the minimum; a null
            // minimum alone never forces.
            boolean forced = Const.APP_UPDATE_FORCED.equalsIgnoreCase(appUpdate.getUpdate_type())
                    || (appUpdate.getMin_supported_version_code() != null && appUpdate.getMin_supported_version_code() > currentVersion);
            if (forced) {
                // ForceUpdateActivity reads the instruction back from this key.
                getSharedPrefEditor(activity).putString(Const.SHARED_PREF_APP_UPDATE_EVENT, gson.toJson(appUpdate)).apply();
                // Already on ForceUpdateActivity nothing is started, so repeated settings calls do
                // not stack copies of it.
                if (!(activity instanceof ForceUpdateActivity)) {
                    Intent intent = new Intent(activity, ForceUpdateActivity.class);
                    // CLEAR_TOP with SINGLE_TOP brings an existing ForceUpdateActivity forward
                    // instead of opening a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                }
                return;
            }
            // A missing type and NO_UPDATE both end here; a forced update was handled above
            // whatever its type.
            if (appUpdate.getUpdate_type() == null || Const.APP_UPDATE_NOT_REQUIRED.equalsIgnoreCase(appUpdate.getUpdate_type())) {
                return;
            }
            Integer latest = appUpdate.getLatest_version_code();
            // Nothing to offer unless the latest version is newer; e.g. latest 120 on build 120
            // shows nothing, latest 121 offers the update.
            if (latest == null || latest <= currentVersion) {
                return;
            }
            // The optional prompt is shown once per offered version, not on every settings call.
            String shownKey = "optional_update_prompted_version";
            if (getSharedPrefs(activity).getInt(shownKey, 0) == latest) {
                return;
            }
            // The version is marked before the popup shows, so a popup that cannot show (screen
            // finishing) is not offered again for that version.
            getSharedPrefEditor(activity).putInt(shownKey, latest).apply();
            String message = appUpdate.getMessage() != null ? appUpdate.getMessage() : activity.getString(R.string.optional_update_fallback_message);
            // isLogin true keeps the prompt as messageDialog, so a resume may cancel it; the
            // version is already marked, so it does not come back.
            showSimplePopup(activity, "", message, activity.getString(R.string.nav_download_latest_app),
                    activity.getString(R.string.alert_button_pos_cancel), true,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The store link wins over the side-load link; with neither,
                            // confirming only closes the popup.
                            if (appUpdate.getLink() != null && !appUpdate.getLink().isEmpty()) {
                                openBrowser(activity, appUpdate.getLink());
                            } else if (appUpdate.getApp_link_side_load() != null) {
                                downloadAndInstallLatestApp(activity, appUpdate.getApp_link_side_load(), false);
                            }
                        }
                    }, null, true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The server refused a request because the device clock is off (403 WRONG_TIME). On a screen,
     * the rider is asked to correct the time and taken to the date settings; from a service only a
     * toast can be shown.
     */
    public static void handleWrongTime(final com.garlafen.dtdc.riderapp.models.Error error, final Context context) {
        // The server's own message when it sent one, else a fixed English text.
        final String message = error != null && error.getMessage() != null && !error.getMessage().isEmpty()
                ? error.getMessage()
                : "The date and time of this phone are not correct. Please set them to automatic and try again.";
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only an activity can host the dialog; services and application contexts get
                    // the toast.
                    if (canShowDialog(context)) {
                        final Context ctx = context;
                        new AlertDialog.Builder(ctx)
                                .setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton(ctx.getString(R.string.alert_button_pos_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        try {
                                            // Without an activity for the date settings
                                            // startActivity throws; it is only logged and the
                                            // dialog is already closed.
                                            ctx.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .show();
                    } else if (context != null) {
                        // Toasts need no window, so the application context is used and the caller
                        // is not held.
                        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        });
    }

    /** Leaves the app from its root screens: every activity of the task is finished. */
    public static void closeApp(Activity activity) {
        try {
            // Finishes every activity of the task, not only the one passed in.
            if (activity != null) activity.finishAffinity();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Stops what runs for a logged-in rider: location tracking (which also drives event files and
     * settings refresh) and the upload service. Used on logout and on a 401.
     */
    public static void stopBackgroundServices(Context context) {
        try {
            // The application context outlives the caller, so stopping works from a screen that is
            // closing.
            Context ctx = context != null ? context.getApplicationContext() : RiderApplication.context;
            // Stopping a service that is not running does nothing, so a second call (logout after
            // a 401) is harmless.
            ctx.stopService(new Intent(ctx, GPSTrackerService.class));
            ctx.stopService(new Intent(ctx, UploadDataService.class));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Whether no screen of the app is in the foreground (then 401s and duty switches are kept in
     * prefs for the next screen instead of being shown).
     */
    public static boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            // No process list: treated as background.
            if (processes == null) return true;
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                // Only foreground importance counts; a screen that is merely visible behind
                // another app's window counts as background here.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // pkgList covers processes hosting several packages; without it the process
                    // name is compared with the package name.
                    if (processInfo.pkgList != null) {
                        for (String activeProcess : processInfo.pkgList) {
                            if (activeProcess.equals(context.getPackageName())) {
                                isInBackground = false;
                            }
                        }
                    } else if (context.getPackageName().equals(processInfo.processName)) {
                        isInBackground = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return isInBackground;
    }

    /** Back to the landing screen with no feature screen open. */
    public static void moveToMainActivity(Activity activity) {
        try {
            // On a RiderActivity the fragments are removed in place; any other activity starts the
            // landing screen and clears what lies above it.
            if (activity instanceof RiderActivity) {
                ((RiderActivity) activity).removeAllFragments((RiderActivity) activity, null);
            } else if (activity != null) {
                Intent intent = new Intent(activity, MainLandingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /** After a delivery action: the landing screen with the delivery task list open on top. */
    public static void moveToPendingTaskList(Activity activity) {
        if (!(activity instanceof RiderActivity)) return;
        RiderActivity riderActivity = (RiderActivity) activity;
        // The tag must match the fragment's own tag string, so later lookups by tag find this
        // instance.
        openOnCleanLanding(riderActivity, TaskListItemFragment.newInstance(), riderActivity.getString(R.string.fragment_task_list_item_tag));
    }

    /** After a pickup action: the landing screen with the pickup task list open on top. */
    public static void moveToPendingPickupTaskList(Activity activity) {
        if (!(activity instanceof RiderActivity)) return;
        RiderActivity riderActivity = (RiderActivity) activity;
        openOnCleanLanding(riderActivity, PickupTaskListItemFragment.newInstance(), riderActivity.getString(R.string.fragment_pickup_task_list_item_tag));
    }

    /** After a direct booking: the booking screen again, as opened from the landing item. */
    public static void moveToOnlineBookingTaskList(Activity activity) {
        if (!(activity instanceof RiderActivity)) return;
        RiderActivity riderActivity = (RiderActivity) activity;
        AddBookingTaskFragment fragment = AddBookingTaskFragment.newInstance();
        android.os.Bundle bundle = new android.os.Bundle();
        // The same flag the landing item sets, so this opens the direct-booking form, not the
        // ad-hoc pickup.
        bundle.putBoolean(Const.IS_BOOKING, true);
        fragment.setArguments(bundle);
        openOnCleanLanding(riderActivity, fragment, riderActivity.getString(R.string.fragment_add_adhoc_pickup));
    }

    private static void openOnCleanLanding(RiderActivity activity, androidx.fragment.app.Fragment fragment, String tag) {
        try {
            // Every fragment is removed first, so the list opens on an empty stack and back
            // returns to the landing screen.
            activity.removeAllFragments(activity, null);
            // "ADD" tells switchFragment to add over the landing screen rather than replace it.
            activity.switchFragment(activity.getSupportFragmentManager(), fragment, tag, "ADD");
            // Only the landing activity has the fragment container that must be switched on to
            // show the list.
            if (activity instanceof MainLandingActivity) {
                ((MainLandingActivity) activity).toggleFragmentContainerOn();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public static void openBrowser(Activity activity, String url) {
        try {
            if (activity == null) return;
            // A missing link shows a generic error toast instead of an intent that would fail.
            if (url == null || url.trim().isEmpty()) {
                Toast.makeText(activity, activity.getString(R.string.generic_error_msg), Toast.LENGTH_SHORT).show();
                return;
            }
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Side-loads the latest APK: DownloadAppService fetches it into <external>/Rider/App/ and
     * DownloadReceiver opens the installer when done. killActivity closes the calling
     * ForceUpdateActivity once the installer is up.
     */
    public static void downloadAndInstallLatestApp(Activity activity, String url, boolean killActivity) {
        try {
            // Without a link nothing happens, not even a toast.
            if (activity == null || url == null || url.trim().isEmpty()) {
                return;
            }
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = activity.getString(R.string.notification_channel_id);
            if (notificationManager != null) {
                // Notification channels exist from Android 8 (O); creating one that already exists
                // changes nothing, so this can run on every download.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                            activity.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_LOW));
                }
                // Id 0 is the one DownloadReceiver cancels when the download completes.
                notificationManager.notify(0, new NotificationCompat.Builder(activity, channelId)
                        .setSmallIcon(R.drawable.ic_app_notification)
                        .setContentTitle(activity.getString(R.string.app_name))
                        .setContentText(activity.getString(R.string.nav_download_latest_app))
                        .setProgress(0, 0, true)
                        .setOngoing(true)
                        .build());
            }
            Intent intent = new Intent(activity, DownloadAppService.class);
            intent.putExtra(Const.S3_DOWNLOAD_URL_TAG, url.trim());
            // The receiver carries a main-thread handler, so its result callback can touch the
            // activity and the notification.
            intent.putExtra(Const.S3_DOWNLOAD_RECEIVER_TAG, new DownloadReceiver(new Handler(Looper.getMainLooper()), activity, killActivity, notificationManager));
            activity.startService(intent);
            Toast.makeText(activity, activity.getString(R.string.nav_download_latest_app), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Workaround for the OnePlus 3 (Const.ONEPLUS3_DEVICE_NAME): its ROM enforces the file-URI
     * exposure check on file:// URIs the app hands to other apps, so the VM policy is relaxed there.
     * Other devices are left alone.
     */
    public static void runDeviceSpecificCode() {
        try {
            if (Const.ONEPLUS3_DEVICE_NAME.equalsIgnoreCase(getDeviceName())) {
                // An empty policy turns off every VM check for the process, not only the file-URI
                // one.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
    //endregion

    //region Device and app information

    public static boolean isNetworkConnected(Context context) {
        try {
            Context ctx = context != null ? context : RiderApplication.context;
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return false;
            // A connected network says nothing about whether the server answers.
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    /** The build's own version code, which the server compares with its minimum. */
    public static int getAppVersionCode(Context context) {
        // The build-time constant, so no package lookup can fail here.
        return BuildConfig.VERSION_CODE;
    }

    public static String getAppVersionName(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    public static String getCurrentAppLocaleLanguage(Context context) {
        // "en" until the rider picks a language.
        return getSharedPrefs(context).getString(Const.SHARED_PREF_CURRENT_LOCALE, "en");
    }

    /**
     * Manufacturer and model run together (e.g. "OnePlusONEPLUS A3003"), the form the device
     * constants in Const use.
     */
    public static String getDeviceName() {
        // No separator between the parts; e.g. manufacturer "Maker" and model "M1" give "MakerM1".
        return Build.MANUFACTURER + Build.MODEL;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getDeviceSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The device identifier sent as the "IMEI". Apps can no longer read the IMEI, so the Android
     * id stands for it (the event files log it as device_android_id).
     */
    public static String getDeviceImei(Context context) {
        try {
            Context ctx = context != null ? context : RiderApplication.context;
            // ANDROID_ID changes after a factory reset and, from Android 8, differs between apps
            // signed with different keys.
            String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null id becomes "", so callers never get null.
            return androidId != null ? androidId : "";
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /** A stable id for this install on this device, derived from the Android id and the model. */
    public static String getDeviceUniqueId(Context context) {
        String seed = getDeviceImei(context) + "|" + Build.MANUFACTURER + "|" + Build.MODEL;
        // nameUUIDFromBytes makes a version 3 (MD5) UUID, so the same seed always gives the same
        // id; the "|" keeps the parts from running together.
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** The configured rider time zone when the server sent one, else the device's. */
    public static String getTimezone() {
        try {
            // Read through the application context, so this works without a screen.
            String zone = getSharedPrefs(RiderApplication.context).getString(Const.RIDER_APP_TIME_ZONE, "");
            if (zone != null && !zone.isEmpty()) return zone;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The device zone's ID, e.g. "Asia/Kolkata".
        return TimeZone.getDefault().getID();
    }

    public static boolean isPlayServicesAvailable(Context context) {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    /** Installed Play services version code, or 0 when it is not installed. */
    public static int fetchPlayServicesVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed is an expected answer, so it is not reported.
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return 0;
    }

    public static boolean appInstalledOrNot(Context context, String packageName) {
        if (packageName == null || packageName.trim().isEmpty()) return false;
        try {
            // Only whether the lookup throws counts; the flag just shapes the info that is
            // discarded.
            context.getPackageManager().getPackageInfo(packageName.trim(), PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    /** WhatsApp or WhatsApp Business. */
    public static boolean isWhatsAppInstalled() {
        return appInstalledOrNot(RiderApplication.context, "com.whatsapp")
                || appInstalledOrNot(RiderApplication.context, "com.whatsapp.w4b");
    }

    public static boolean isRouteOptimizationEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean(Const.SHARED_PREF_SHOW_ROUTE_OPTIMIZATION, false);
    }

    public static boolean isRoadRoutesEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean(Const.SHARED_PREF_SHOW_ROAD_ROUTES, false);
    }

    /** The hub's position saved at login (both coordinates present and numeric). */
    public static boolean isHubLocationPresent() {
        SharedPreferences prefs = getSharedPrefs(RiderApplication.context);
        // The flag alone is not enough: both coordinates must parse as numbers, and a missing
        // coordinate, read as an empty string, does not.
        if (!prefs.getBoolean(Const.SHARED_PREF_RIDER_HUB_IS_LOC, false)) return false;
        try {
            Double.parseDouble(prefs.getString(Const.SHARED_PREF_RIDER_HUB_LAT, ""));
            Double.parseDouble(prefs.getString(Const.SHARED_PREF_RIDER_HUB_LNG, ""));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static LatLng getHubLocation() {
        SharedPreferences prefs = getSharedPrefs(RiderApplication.context);
        // Call only after isHubLocationPresent: a stored non-number throws here, and a missing
        // coordinate gives 0.
        double lat = Double.parseDouble(prefs.getString(Const.SHARED_PREF_RIDER_HUB_LAT, "0"));
        double lng = Double.parseDouble(prefs.getString(Const.SHARED_PREF_RIDER_HUB_LNG, "0"));
        return new LatLng(lat, lng);
    }

    /**
     * The storage root the app's files live under (Rider/, RiderLogs/, RiderDump/, event files).
     * DownloadAppService writes the APK under Environment.getExternalStorageDirectory(), and
     * DownloadReceiver looks for it here, so both must be the same place.
     */
    public static File getExternalStorageObject() {
        return Environment.getExternalStorageDirectory();
    }
    //endregion

    //region Dates and times

    /** Now, as epoch milliseconds in a string (the form transactions and events store). */
    public static String getCurrentTimestamp() {
        // E.g. "1700000000000".
        return String.valueOf(System.currentTimeMillis());
    }

    public static long getCurrentTimestampLong() {
        return System.currentTimeMillis();
    }

    /** Start of today (00:00:00.000, device time zone), epoch ms as a string. */
    public static String getDefaultStartTime() {
        Calendar calendar = Calendar.getInstance();
        // Today in the device time zone, not the configured rider zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return String.valueOf(calendar.getTimeInMillis());
    }

    /** End of today (23:59:59.999, device time zone), epoch ms as a string. */
    public static String getDefaultEndTime() {
        Calendar calendar = Calendar.getInstance();
        // Together with getDefaultStartTime this brackets the whole day, both ends included.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return String.valueOf(calendar.getTimeInMillis());
    }

    /** Whether it is 2 PM or later now, when the "before 2 PM" slot is over. */
    public static boolean currentTimeAfter2PM() {
        // Device clock and zone; 14:00 itself counts as after.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= SLOT_SPLIT_HOUR;
    }

    /** A time of day in India Standard Time, e.g. 1700035200000 -> "01:30 PM". */
    public static String epochToIST(long epochMillis) {
        // "hh" with "a" gives a 12-hour clock; a new format per call since SimpleDateFormat cannot
        // be shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        format.setTimeZone(IST);
        return format.format(new Date(epochMillis));
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null) return "";
        // English so AM/PM and month names do not follow the device language; the device time zone
        // applies.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    public static Calendar dateToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date throws here.
        calendar.setTime(date);
        return calendar;
    }

    /** A consignment promised "before 2 PM" (slot1) that is still open after 2 PM. */
    public static boolean isSlotMissed(String deliveryTimeSlot) {
        if (deliveryTimeSlot == null) return false;
        // Trimmed and lower-cased, so "Slot1 " counts too.
        return SLOT_BEFORE_2PM.equals(deliveryTimeSlot.trim().toLowerCase(Locale.ROOT)) && currentTimeAfter2PM();
    }

    /**
     * Whether a consignment may be worked now: its time_slot_start/time_slot_end (epoch ms) must
     * enclose the current time. A missing or unreadable bound does not restrict, so consignments
     * without a window are always valid.
     */
    public static boolean validateConsignmentTimeSlot(Consignment consignment) {
        if (consignment == null) return false;
        long now = System.currentTimeMillis();
        // Bounds are epoch ms strings; e.g. start 1000 and end 2000: now 1500 and 2000 are valid,
        // 2500 is not. Both ends are included.
        Long start = parseEpoch(consignment.getTime_slot_start());
        Long end = parseEpoch(consignment.getTime_slot_end());
        if (start != null && now < start) return false;
        if (end != null && now > end) return false;
        return true;
    }

    /** All consignments valid now (see validateConsignmentTimeSlot); an empty list is valid. */
    public static boolean validateConsignmentsTimeSlot(List<Consignment> consignments) {
        // A null list counts as valid, like an empty one.
        if (consignments == null) return true;
        for (Consignment consignment : consignments) {
            if (!validateConsignmentTimeSlot(consignment)) return false;
        }
        return true;
    }

    /** The consignments valid now, in their order, as a new list. */
    public static List<Consignment> filterConsignmentsByTimeSlot(List<Consignment> consignments) {
        // Always a list, never null, so callers can iterate at once.
        List<Consignment> result = new ArrayList<>();
        if (consignments == null) return result;
        for (Consignment consignment : consignments) {
            if (validateConsignmentTimeSlot(consignment)) result.add(consignment);
        }
        return result;
    }

    private static Long parseEpoch(String value) {
        // Blank and non-numeric values both count as "no bound".
        if (value == null || value.trim().isEmpty()) return null;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static List<TimeSlotsModel> getDeliveryTimeSlotListFromJson(String json) {
        List<TimeSlotsModel> list = parseList(json, new TypeToken<ArrayList<TimeSlotsModel>>() {
        });
        return list;
    }

    public static List<Holiday> getHolidayListFromJson(String json) {
        return parseList(json, new TypeToken<ArrayList<Holiday>>() {
        });
    }

    public static List<RiskSurchargeOption> getRiskSurchargeOptionFromJson(String json) {
        return parseList(json, new TypeToken<ArrayList<RiskSurchargeOption>>() {
        });
    }

    /** A JSON list, or an empty list for an empty, "null" or unreadable string. */
    private static <T> List<T> parseList(String json, TypeToken<ArrayList<T>> typeToken) {
        try {
            if (json != null && !json.trim().isEmpty()) {
                // Gson gives null for the JSON "null", which also falls back to an empty list.
                List<T> list = gson.fromJson(json, typeToken.getType());
                if (list != null) return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new ArrayList<>();
    }
    //endregion

    //region Distance and validation

    /**
     * Great-circle (haversine) distance in meters between a cached fix and a location.
     */
    public static double getDistanceBetweenLocationsInMeters(double lat, double lng, android.location.Location location) {
        // A missing location counts as 0 m away.
        if (location == null) return 0d;
        double dLat = Math.toRadians(location.getLatitude() - lat);
        double dLng = Math.toRadians(location.getLongitude() - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(location.getLatitude()))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // min(1, ...) keeps rounding from pushing asin past its domain for nearly opposite points,
        // which would give NaN; e.g. 0,0 to 0,1 is about 111,195 m.
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1d, Math.sqrt(a)));
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Whether the (trimmed) value fully matches one of the patterns. An empty pattern list places
     * no restriction; a malformed pattern is skipped.
     */
    public static boolean isMatchRegex(String value, List<String> regexList) {
        if (value == null) return false;
        // No patterns means anything is allowed; a null value never matches.
        if (regexList == null || regexList.isEmpty()) return true;
        String candidate = value.trim();
        for (String regex : regexList) {
            if (regex == null) continue;
            try {
                // matches needs the whole string to fit; e.g. "AB\\d+" matches "AB123" but not
                // "XAB123".
                if (candidate.matches(regex)) return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /** Whether any consignment is cash-on-delivery with an amount to collect. */
    public static boolean isCodPresent(List<Consignment> consignments) {
        if (consignments == null) return false;
        for (Consignment consignment : consignments) {
            // COD counts only with is_cod true and a positive amount; a 0 amount is not cash to
            // collect.
            if (consignment != null && Boolean.TRUE.equals(consignment.getIs_cod())
                    && consignment.getCod_amount() != null && consignment.getCod_amount() > 0) {
                return true;
            }
        }
        return false;
    }

    /** Whether the reference number matches one of the international booking service patterns. */
    public static boolean isConsignmentInternational(Context context, String referenceNumber) {
        if (referenceNumber == null || referenceNumber.trim().isEmpty()) return false;
        try {
            String json = getSharedPrefs(context).getString(Const.SHARED_PREF_INTERNATIONAL_BOOKING_SERVICE_TYPE, "");
            // No stored service types: nothing is international.
            if (json == null || json.isEmpty()) return false;
            for (BookingServiceType type : convertObjectToBookingRegexList(new JSONArray(json))) {
                String regex = type.getRegexPattern();
                // Full match of the trimmed number; the first matching type decides.
                if (regex != null && !regex.isEmpty() && referenceNumber.trim().matches(regex)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    /**
     * Phone number rule for messaging links: digits only (spaces, dashes, brackets and a leading +
     * or 00 are dropped); a leading country code is removed when present, then leading zeros; the
     * national part must have 10 digits for India (91, starting 6-9) and 7 to 12 digits elsewhere.
     */
    public static boolean isPhoneNumberValid(String phoneNumber, String countryCode, Context context) {
        String national = nationalNumber(phoneNumber, countryCode);
        if (national == null) return false;
        String cc = digitsOnly(countryCode);
        // No country code is treated as India.
        if ("91".equals(cc) || cc.isEmpty()) {
            // E.g. "+91 98765-43210" gives "9876543210", which is valid; "5876543210" is not,
            // since it starts with 5.
            return national.matches("[6-9]\\d{9}");
        }
        // Outside India only the length is checked; e.g. 7 digits pass, 6 do not.
        return national.length() >= 7 && national.length() <= 12;
    }

    /** The number in international form without "+" (country code + national number). */
    public static String validatedPhoneNumber(String phoneNumber, String countryCode, Context context) {
        String national = nationalNumber(phoneNumber, countryCode);
        if (national == null) return "";
        // E.g. "098765 43210" with code "91" gives "919876543210".
        return digitsOnly(countryCode) + national;
    }

    private static String nationalNumber(String phoneNumber, String countryCode) {
        if (phoneNumber == null) return null;
        String trimmed = phoneNumber.trim();
        String digits = digitsOnly(trimmed);
        if (digits.isEmpty()) return null;
        // A leading + or 00 marks the number as written with its country code.
        boolean international = trimmed.startsWith("+") || digits.startsWith("00");
        if (digits.startsWith("00")) digits = digits.substring(2);
        String cc = digitsOnly(countryCode);
        // The country code is stripped when it was written with + / 00, or when the rest is still
        // long enough to be a national number on its own.
        if (!cc.isEmpty() && digits.startsWith(cc) && (international || digits.length() - cc.length() >= 10)) {
            // E.g. code 91: "919876543210" (12 digits) loses the 91 since 10 digits remain;
            // "9198765432" (10 digits) keeps it, as only 8 would remain.
            digits = digits.substring(cc.length());
        }
        while (digits.startsWith("0")) digits = digits.substring(1);
        // A number made only of zeros or of the country code gives null, which both callers treat
        // as invalid.
        return digits.isEmpty() ? null : digits;
    }

    private static String digitsOnly(String value) {
        // Spaces, dashes, brackets and "+" are dropped; e.g. "(022) 1234-5678" becomes
        // "02212345678".
        return value == null ? "" : value.replaceAll("[^0-9]", "");
    }

    /**
     * The number the customer keys in on the audio-OTP line for a consignment. The server's
     * dial_in_cn_no_mapping maps a letter prefix of the consignment number to digits (e.g.
     * {"D": "31"} turns "D1234" into "311234"); the longest matching prefix wins. An all-digit
     * number needs no mapping. With no mapping for a lettered number the answer is "" and the
     * screens hide the row.
     */
    public static String getDialInCnNumber(Context context, String consignmentNumber) {
        if (consignmentNumber == null || consignmentNumber.trim().isEmpty()) return "";
        // Upper-cased so the mapping's keys match whatever case was scanned or typed.
        String cn = consignmentNumber.trim().toUpperCase(Locale.ROOT);
        try {
            String json = getSharedPrefs(context).getString(Const.DIAL_IN_CN_MAPPING, "");
            // The JSON "null" stored for an absent mapping is skipped like an empty one.
            if (json != null && !json.isEmpty() && !"null".equals(json)) {
                Map<String, String> mapping = gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
                }.getType());
                String bestKey = null;
                if (mapping != null) {
                    for (String key : mapping.keySet()) {
                        if (key == null || key.isEmpty() || mapping.get(key) == null) continue;
                        // Longest prefix wins; e.g. with keys "D" and "DX", "DX55" uses "DX".
                        if (cn.startsWith(key.toUpperCase(Locale.ROOT)) && (bestKey == null || key.length() > bestKey.length())) {
                            bestKey = key;
                        }
                    }
                }
                if (bestKey != null) {
                    return mapping.get(bestKey) + cn.substring(bestKey.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // E.g. "12345" comes back unchanged, while "D1234" with no "D" key gives "".
        return cn.matches("\\d+") ? cn : "";
    }

    /** Index of the first entry equal (ignoring case) to the value, or -1. */
    public static int searchIndex(List<String> list, String value) {
        if (list == null || value == null) return -1;
        for (int i = 0; i < list.size(); i++) {
            // A null value never matches; null entries in the list are passed over.
            if (value.equalsIgnoreCase(list.get(i))) return i;
        }
        return -1;
    }
    //endregion

    //region Conversions between stored metadata and models

    public static JsonObject convertToJSONObject(Consignment consignment) {
        // Gson leaves out null fields, so absent values are not written into the stored metadata.
        return gson.toJsonTree(consignment).getAsJsonObject();
    }

    public static JsonObject convertPickupToJSONObject(PickupTask pickupTask) {
        return gson.toJsonTree(pickupTask).getAsJsonObject();
    }

    public static JsonObject convertBookingToJSONObject(BookingTask bookingTask) {
        return gson.toJsonTree(bookingTask).getAsJsonObject();
    }

    /** A consignments-table row's metadata back into the consignment. */
    public static Consignment convertMetadataToTaskListDataObject(JsonObject metaData) {
        // Unknown keys are ignored and missing ones keep the model's defaults, so older rows still
        // read.
        return gson.fromJson(metaData, Consignment.class);
    }

    /** A pickuptasks-table row's (or transaction's) metadata back into the task. */
    public static PickupTask convertMetadataToPickupTaskListDataObject(JsonObject metaData) {
        return gson.fromJson(metaData, PickupTask.class);
    }

    /**
     * A delivery transaction's metadata (the BulkArray stored when the rider acted) back into the
     * BulkArray the upload posts. Unreadable metadata gives null, and the upload leaves the row.
     */
    public static BulkArray convertMetadataToUpdateStatusPostObject(JsonObject metaData) {
        try {
            if (metaData == null) return null;
            return gson.fromJson(metaData, BulkArray.class);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /** The same for pickup transactions (success, Failed, adhoc, arrived, reset). */
    public static BulkPickupArray convertMetadataToUpdatePickupStatusPostObject(JsonObject metaData) {
        try {
            if (metaData == null) return null;
            return gson.fromJson(metaData, BulkPickupArray.class);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /** A km_reading transaction's metadata back into the reading post. */
    public static AddKMParams convertKmMetadataToKmObject(JsonObject metaData) {
        try {
            if (metaData == null) return null;
            return gson.fromJson(metaData, AddKMParams.class);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * A stored reading as a KMReadingObject. Accepts the reading-object form {"value", "timestamp"}
     * and the reading-post form {"reading": "1250", "timestamp": "1700000000000"}.
     */
    public static KMReadingObject convertKmMetadataToKmReadingObject(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        KMReadingObject readingObject = new KMReadingObject();
        // NaN marks "value" as absent, so a real reading of 0 in the reading-object form is kept.
        double value = jsonObject.optDouble("value", Double.NaN);
        // optDouble also reads numeric strings, e.g. "1250" becomes 1250.0; with neither key the
        // reading is 0.
        if (Double.isNaN(value)) value = jsonObject.optDouble(Const.FILE_WRITE_JSON_KEY_KM_READING, 0d);
        readingObject.setValue(value);
        // A numeric string such as "1700000000000" is read too; a missing timestamp gives 0.
        readingObject.setTimestamp(jsonObject.optLong("timestamp", 0L));
        return readingObject;
    }

    public static FCMPayLoadRequest convertFCMRequestFromJSONObject(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        // Goes through the JSON text, since Gson cannot read an org.json object directly.
        return gson.fromJson(jsonObject.toString(), FCMPayLoadRequest.class);
    }

    public static <T> T convertStringToObject(String json, Class<T> type) {
        try {
            // Blank input gives null rather than a Gson error.
            if (json == null || json.trim().isEmpty()) return null;
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /** Any model list (or object) as JSON for a metadata column; null stays null. */
    public static JSONArray convertObjectToJSONMetadata(Object object) {
        try {
            if (object == null) return null;
            String json = gson.toJson(object);
            // Lists are stored as they are; a single object is wrapped as a one-element array, so
            // the column always holds an array.
            if (json.trim().startsWith("[")) return new JSONArray(json);
            JSONArray array = new JSONArray();
            array.put(new JSONObject(json));
            return array;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    public static ArrayList<GenericIdName> convertMetadataToGenericObject(JSONArray jsonArray) {
        return fromJsonArray(jsonArray, new TypeToken<ArrayList<GenericIdName>>() {
        });
    }

    public static ArrayList<DeliveryProcessValue> convertMetadataToDeliveryProcessObject(JSONArray jsonArray) {
        return fromJsonArray(jsonArray, new TypeToken<ArrayList<DeliveryProcessValue>>() {
        });
    }

    /** A failure reason's own delivery-process overrides. */
    public static ArrayList<DeliveryProcessValue> convertMetadataToDeliveryObject(JSONArray jsonArray) {
        return fromJsonArray(jsonArray, new TypeToken<ArrayList<DeliveryProcessValue>>() {
        });
    }

    public static List<Consignment> convertMetadataToPrepareDRSListDataObject(JSONArray jsonArray) {
        List<Consignment> list = fromJsonArray(jsonArray, new TypeToken<ArrayList<Consignment>>() {
        });
        // Never null, so a missing or unreadable array shows as an empty list.
        return list != null ? list : new ArrayList<Consignment>();
    }

    public static List<PickupTask> convertMetadataToPreparePRSPickupTaskListDataObject(JSONArray jsonArray) {
        List<PickupTask> list = fromJsonArray(jsonArray, new TypeToken<ArrayList<PickupTask>>() {
        });
        return list != null ? list : new ArrayList<PickupTask>();
    }

    /** A JSON array of patterns (or names) as strings; non-string entries are skipped. */
    public static ArrayList<String> convertObjectToRegexList(JSONArray jsonArray) {
        ArrayList<String> list = new ArrayList<>();
        if (jsonArray == null) return list;
        for (int i = 0; i < jsonArray.length(); i++) {
            Object item = jsonArray.opt(i);
            // Numbers, nulls and objects in the array are left out.
            if (item instanceof String) list.add((String) item);
        }
        return list;
    }

    public static ArrayList<BookingServiceType> convertObjectToBookingRegexList(JSONArray jsonArray) {
        ArrayList<BookingServiceType> list = fromJsonArray(jsonArray, new TypeToken<ArrayList<BookingServiceType>>() {
        });
        return list != null ? list : new ArrayList<BookingServiceType>();
    }

    /** Analytics attribute maps take Object values. */
    public static HashMap<String, Object> stringToObjectMap(Map<String, String> map) {
        HashMap<String, Object> result = new HashMap<>();
        // A copy: changes to the result do not touch the caller's map.
        if (map != null) result.putAll(map);
        return result;
    }

    /** Null for a null array; an unreadable array is reported and gives null. */
    private static <T> ArrayList<T> fromJsonArray(JSONArray jsonArray, TypeToken<ArrayList<T>> typeToken) {
        try {
            if (jsonArray == null) return null;
            // Gson reads the array's text, so any JSON value types in it must match the model.
            return gson.fromJson(jsonArray.toString(), typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }
    //endregion

    //region Task tables and action state

    /**
     * Brings the consignments table in line with the server's current task list:
     * - a consignment new to the device is inserted as pending, in the server's order;
     * - a known consignment gets the server's data, keeping the status the rider gave it;
     * - a consignment with a transaction still waiting for upload is left as it is;
     * - a pending consignment the server no longer lists (taken off this rider) is removed.
     * Completed consignments stay for the day's summary.
     */
    public static void updateConsignmentTable(List<Consignment> serverConsignments) {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        if (dbHelper == null || serverConsignments == null) return;
        try {
            HashMap<String, ConsignmentDB> local = new HashMap<>();
            for (ConsignmentDB row : dbHelper.getAllConsignments(null)) {
                // Keys are upper-cased on both sides, so "ab12" from the server and "AB12" on the
                // device are the same consignment.
                if (row.getReferenceNumber() != null) local.put(row.getReferenceNumber().toUpperCase(Locale.ROOT), row);
            }
            HashMap<String, ConsignmentDB> incoming = new HashMap<>();
            int position = 0;
            for (Consignment consignment : serverConsignments) {
                if (consignment == null || consignment.getReference_number() == null) continue;
                String key = consignment.getReference_number().toUpperCase(Locale.ROOT);
                ConsignmentDB existing = local.get(key);
                ConsignmentDB row = new ConsignmentDB();
                row.setReferenceNumber(key);
                // The stored object carries the status column's value, as the app's other writers
                // store it: the push removal reads the status from the metadata.
                if (existing != null) {
                    row.setDbId(existing.getDbId());
                    // The local status wins over the server's, so a later list never undoes an
                    // action the rider took.
                    row.setStatus(existing.getStatus());
                    if (existing.getStatus() != null) {
                        consignment.setStatus(existing.getStatus());
                    }
                } else {
                    row.setStatus(Const.CONSIGNMENT_STATUS_PENDING);
                    consignment.setStatus(Const.CONSIGNMENT_STATUS_PENDING);
                }
                // Positions follow the server's order, skipping entries without a reference
                // number; e.g. the third valid consignment gets position 2.
                row.setDefaultPos(position++);
                row.setPriorityPos(consignment.getPriority());
                row.setMetaData(convertToJSONObject(consignment));
                incoming.put(key, row);
            }
            for (Map.Entry<String, ConsignmentDB> entry : local.entrySet()) {
                ConsignmentDB row = entry.getValue();
                if (!incoming.containsKey(entry.getKey())
                        && Const.CONSIGNMENT_STATUS_PENDING.equalsIgnoreCase(row.getStatus())
                        && !hasPendingTransaction(dbHelper, row.getReferenceNumber())) {
                    dbHelper.deleteConsignment(row.getReferenceNumber());
                }
            }
            // An empty server list still removes pending rows above, but writes nothing.
            if (!incoming.isEmpty()) {
                dbHelper.updateConsignmentsListFromServer(incoming);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private static boolean hasPendingTransaction(DBHelper dbHelper, String referenceNumber) {
        // sqlEscapeString quotes the value, so a reference number with a quote keeps the query
        // intact; COLLATE NOCASE matches regardless of case.
        ArrayList<Transaction> transactions = dbHelper.getAllTransactions("where reference_number = " + android.database.DatabaseUtils.sqlEscapeString(referenceNumber) + " COLLATE NOCASE");
        return transactions != null && !transactions.isEmpty();
    }

    /**
     * The same for the pickup task list: new tasks are inserted pending (ADM tasks flagged), known
     * ones get the server's data with their local status and arrival kept, and pending tasks the
     * server dropped are removed unless a transaction for them still waits.
     */
    public static void updatePickuptaskTable(List<PickupTask> serverTasks) {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        if (dbHelper == null || serverTasks == null) return;
        try {
            HashMap<String, PickupTaskDB> local = new HashMap<>();
            for (PickupTaskDB row : dbHelper.getAllPickupTasks(null)) {
                // Task ids are compared exactly, unlike reference numbers, which are upper-cased.
                if (row.getTaskId() != null) local.put(row.getTaskId(), row);
            }
            Set<String> incoming = new HashSet<>();
            int position = 0;
            for (PickupTask task : serverTasks) {
                if (task == null || task.getId() == null) continue;
                incoming.add(task.getId());
                PickupTaskDB existing = local.get(task.getId());
                if (existing == null) {
                    // The task's status field carries the server's state ("assigned"); a task new
                    // to the phone is pending here, as the pushed and PRS-accepted ones are.
                    task.setStatus(Const.PICKUPTASK_STATUS_PENDING);
                    // Stored at the task's place in the server's list.
                    addPickupTaskInTable(dbHelper, task, position);
                } else {
                    if (existing.getStatus() != null) task.setStatus(existing.getStatus());
                    dbHelper.updatePickupTask(task.getId(), null, convertPickupToJSONObject(task), position, null,
                            task.getSorting_priority(), null, task.isADM() ? 1 : null, null);
                }
                // One counter for new and known tasks, so both share the server's ordering.
                position++;
            }
            for (PickupTaskDB row : local.values()) {
                if (!incoming.contains(row.getTaskId())
                        && Const.PICKUPTASK_STATUS_PENDING.equalsIgnoreCase(row.getStatus())
                        && !hasPendingTransaction(dbHelper, row.getTaskId())) {
                    dbHelper.deletePickuptask(row.getTaskId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Stores a delivery task pushed to the rider. A null position puts it after the pending
     * tasks already listed. An already stored reference number is updated instead.
     */
    public static void addConsignmentInTable(DBHelper dbHelper, Consignment consignment, Integer defaultPosition) {
        try {
            if (dbHelper == null || consignment == null || consignment.getReference_number() == null) return;
            String status = consignment.getStatus() != null ? consignment.getStatus() : Const.CONSIGNMENT_STATUS_PENDING;
            // E.g. pending consignments at positions 0 to 4 put a pushed one at 5.
            int position = defaultPosition != null ? defaultPosition : dbHelper.getMaxPendingConsignmentDefaultPos() + 1;
            // A known reference number is updated, so a repeated push does not add a second row.
            if (dbHelper.consignmentExistsReferenceNumber(consignment.getReference_number())) {
                dbHelper.updateConsignment(consignment.getReference_number(), status, convertToJSONObject(consignment), position, null, consignment.getPriority(), null);
            } else {
                dbHelper.insertConsignment(consignment.getReference_number(), status, convertToJSONObject(consignment), position, consignment.getPriority(),
                        consignment.getSelection_time() != null ? consignment.getSelection_time() : System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /** Stores a pickup (or ADM) task pushed to the rider, pending; a known task is updated. */
    public static void addPickupTaskInTable(DBHelper dbHelper, PickupTask pickupTask, Integer defaultPosition) {
        try {
            if (dbHelper == null || pickupTask == null || pickupTask.getId() == null) return;
            if (dbHelper.pickuptaskExistsTaskId(pickupTask.getId())) {
                updatePickupTaskInTable(dbHelper, pickupTask);
                return;
            }
            String status = pickupTask.getStatus() != null ? pickupTask.getStatus() : Const.PICKUPTASK_STATUS_PENDING;
            // Written back into the task, so the stored metadata carries the same status as the
            // column.
            pickupTask.setStatus(status);
            // New tasks start unselected in the list.
            pickupTask.setTaskIsChecked(false);
            // A priority of 0 is stored as "no priority".
            Integer priority = pickupTask.getSorting_priority() != null && pickupTask.getSorting_priority() != 0 ? pickupTask.getSorting_priority() : null;
            // Without a position the task goes to 0; no highest position is looked up as for
            // consignments.
            dbHelper.insertPickupTask(pickupTask.getTask_reference_number(), pickupTask.getId(), status, convertPickupToJSONObject(pickupTask),
                    defaultPosition != null ? defaultPosition : 0, priority,
                    pickupTask.getSelection_time() != null ? pickupTask.getSelection_time() : System.currentTimeMillis(),
                    getCurrentTimestamp(), pickupTask.isADM() ? 1 : null, pickupTask.getArrivalTime());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /** Replaces a stored pickup task's data with the server's copy, keeping its local status. */
    public static void updatePickupTaskInTable(DBHelper dbHelper, PickupTask pickupTask) {
        try {
            if (dbHelper == null || pickupTask == null || pickupTask.getId() == null) return;
            ArrayList<PickupTaskDB> rows = dbHelper.getAllPickupTasks("where task_id = " + android.database.DatabaseUtils.sqlEscapeString(pickupTask.getId()));
            // The local status wins, as in updatePickuptaskTable.
            if (rows != null && !rows.isEmpty() && rows.get(0).getStatus() != null) {
                pickupTask.setStatus(rows.get(0).getStatus());
            }
            dbHelper.updatePickupTask(pickupTask.getId(), null, convertPickupToJSONObject(pickupTask), null, null,
                    pickupTask.getSorting_priority(), getCurrentTimestamp(), pickupTask.isADM() ? 1 : null, null);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Applies a "details changed" push to the stored consignment: location, delivery slot and
     * alternate receiver. Empty fields in the push keep the stored value.
     */
    public static void updateConsignmentsOnFcmMessage(FCMPayLoadRequest request) {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        if (dbHelper == null || request == null || request.getReference_number() == null) return;
        try {
            ArrayList<ConsignmentDB> rows = dbHelper.getAllConsignments("where reference_number = "
                    + android.database.DatabaseUtils.sqlEscapeString(request.getReference_number()) + " COLLATE NOCASE");
            for (ConsignmentDB row : rows) {
                Consignment consignment = convertMetadataToTaskListDataObject(row.getMetaData());
                if (consignment == null) continue;
                // Coordinates apply only when the stored consignment has a location; a non-numeric
                // lat or lng throws and stops the update for the remaining rows.
                if (consignment.getLocation() != null) {
                    if (request.getLat() != null && !request.getLat().isEmpty())
                        consignment.getLocation().setLat(Double.parseDouble(request.getLat()));
                    if (request.getLng() != null && !request.getLng().isEmpty())
                        consignment.getLocation().setLng(Double.parseDouble(request.getLng()));
                }
                if (request.getDelivery_time_slot() != null && !request.getDelivery_time_slot().isEmpty())
                    consignment.setDelivery_time_slot(request.getDelivery_time_slot());
                // Replaced whenever sent, even with empty details.
                if (request.getAlternate_receiver_details() != null)
                    consignment.setAlternate_receiver_details(request.getAlternate_receiver_details());
                dbHelper.updateConsignment(row.getReferenceNumber(), null, convertToJSONObject(consignment), null, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Local check for a delivery-task push: true when the consignment is not on the device (an
     * add is worth asking the server about); false when it is (a remove is then checked).
     */
    public static boolean validateConsignmentLocallyOnFcmMessage(FCMPayLoadRequest request) {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        if (request == null || request.getReference_number() == null || dbHelper == null) return false;
        // Without a database or a reference number the push is not worth asking the server about.
        return !dbHelper.consignmentExistsReferenceNumber(request.getReference_number());
    }

    /** The same for pickup and ADM task pushes, by task id. */
    public static boolean validatePickupLocallyOnFcmMessage(FCMPayLoadRequest request) {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        if (request == null || request.getId() == null || dbHelper == null) return false;
        return !dbHelper.pickuptaskExistsTaskId(request.getId());
    }

    /**
     * Prepares a delivery action over the selected consignments: stamps the action time (also
     * the file record's time), the rider session, a bulk id when none is set yet, and the cash to
     * collect (sum of the COD amounts). Returns the same array.
     */
    public static BulkArray setConsignmentsState(Context context, BulkArray bulkArray) {
        BulkArray array = bulkArray != null ? bulkArray : new BulkArray();
        try {
            SharedPreferences prefs = getSharedPrefs(context);
            array.setTimestamp(getCurrentTimestamp());
            array.setRider_id(prefs.getString(Const.USER_LOGIN_RIDER_ID, ""));
            array.setAccess_token(prefs.getString(Const.SHARED_PREF_ACCESS_TOKEN, ""));
            // A bulk id already set is kept, so preparing the same action twice keeps one id.
            if (array.getBulk_id() == null || array.getBulk_id().isEmpty()) {
                array.setBulk_id(UUID.randomUUID().toString());
            }
            if (array.getConsignments() == null) {
                array.setConsignments(new ArrayList<Consignment>());
            }
            double total = 0d;
            // Fresh transaction ids, as for pickups (setPickuptasksState): the row is deleted by
            // the id the server echoes back; without one the upload keeps re-sending it.
            long now = System.currentTimeMillis();
            int index = 0;
            for (Consignment consignment : array.getConsignments()) {
                // E.g. rider "R7" at 1700000000000 ms: rows get R7-18bcfe56800, R7-18bcfe56801 and
                // so on.
                if (consignment != null) consignment.setTransaction_id(generateTransactionHex(context, now + index++));
                // Every COD amount counts, even 0; e.g. 250.0 and 100.5 give "350.5", and no COD
                // gives "0.0".
                if (consignment != null && Boolean.TRUE.equals(consignment.getIs_cod()) && consignment.getCod_amount() != null) {
                    total += consignment.getCod_amount();
                }
            }
            array.setTotalAmount(String.valueOf(total));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return array;
    }

    /** The same for a pickup action; the amount is the money to collect on the tasks. */
    public static BulkPickupArray setPickuptasksState(Context context, BulkPickupArray bulkPickupArray) {
        BulkPickupArray array = bulkPickupArray != null ? bulkPickupArray : new BulkPickupArray();
        try {
            SharedPreferences prefs = getSharedPrefs(context);
            array.setTimestamp(getCurrentTimestamp());
            array.setRider_id(prefs.getString(Const.USER_LOGIN_RIDER_ID, ""));
            array.setAccess_token(prefs.getString(Const.SHARED_PREF_ACCESS_TOKEN, ""));
            if (array.getBulk_id() == null || array.getBulk_id().isEmpty()) {
                array.setBulk_id(UUID.randomUUID().toString());
            }
            double total = 0d;
            if (array.getPickupTasks() != null) {
                // Each action gets fresh transaction ids: the row is sent with, and deleted by,
                // the id the server echoes back; without one the upload keeps re-sending it.
                long now = System.currentTimeMillis();
                int index = 0;
                for (PickupTask task : array.getPickupTasks()) {
                    if (task != null) task.setTransaction_id(generateTransactionHex(context, now + index++));
                    // Money is summed only for tasks flagged for collection.
                    if (task != null && task.is_money_collection()) total += task.getMoney_amount();
                }
            }
            array.setTotalAmount(String.valueOf(total));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return array;
    }

    /**
     * Marks the booking being completed as a successful direct booking, ready for
     * MainLandingActivity to store as a transaction: booking flag, status "success" on the array
     * and its booking tasks, the action time (also the file record's bulk id) and the session.
     */
    public static BulkPickupArray setDirectBookingState(Context context, BulkPickupArray bulkPickupArray) {
        if (bulkPickupArray == null) return null;
        try {
            // The base state first (bulk id, transaction ids, session, total), then the booking
            // fields on top.
            setPickuptasksState(context, bulkPickupArray);
            bulkPickupArray.setIs_booking(true);
            bulkPickupArray.setStatus(Const.PICKUPTASK_STATUS_PICKED);
            if (bulkPickupArray.getBookingTasks() != null) {
                for (BookingTask bookingTask : bulkPickupArray.getBookingTasks()) {
                    if (bookingTask != null) bookingTask.setStatus(Const.PICKUPTASK_STATUS_PICKED);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return bulkPickupArray;
    }

    /** Analytics record of a delivery action (counts, status, proofs skipped). */
    public static void pushDeliveryActionEvent(BulkArray bulkArray, Context context, boolean isPOCNotCaptured, boolean isSignatureNotCaptured) {
        // Without the analytics instance nothing is recorded.
        if (bulkArray == null || RiderApplication.cleverTapAPI == null) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("Status", bulkArray.getStatus());
        params.put("Rider ID", getSharedPrefs(context).getString(Const.USER_LOGIN_RIDER_ID, ""));
        params.put("Bulk ID", bulkArray.getBulk_id());
        // A missing consignment list counts as 0.
        params.put("Consignment Count", bulkArray.getConsignments() != null ? bulkArray.getConsignments().size() : 0);
        params.put("COD Present", isCodPresent(bulkArray.getConsignments()));
        params.put("POC Not Captured", isPOCNotCaptured);
        params.put("Signature Not Captured", isSignatureNotCaptured);
        RiderApplication.cleverTapAPI.pushEvent("Delivery Action", params);
    }

    /** Analytics record of a pickup action. */
    public static void pushPickupActionEvent(BulkPickupArray bulkPickupArray, Context context) {
        if (bulkPickupArray == null || RiderApplication.cleverTapAPI == null) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("Status", bulkPickupArray.getStatus());
        params.put("Rider ID", getSharedPrefs(context).getString(Const.USER_LOGIN_RIDER_ID, ""));
        params.put("Bulk ID", bulkPickupArray.getBulk_id());
        params.put("Task Count", bulkPickupArray.getPickupTasks() != null ? bulkPickupArray.getPickupTasks().size() : 0);
        params.put("Is Booking", bulkPickupArray.isIs_booking());
        RiderApplication.cleverTapAPI.pushEvent("Pickup Action", params);
    }

    /**
     * A transaction id unique per rider and moment: the rider id and the timestamp in hex
     * (callers add an index to the timestamp for several rows made at once).
     */
    public static String generateTransactionHex(Context context, long timestamp) {
        String riderId = getSharedPrefs(context).getString(Const.USER_LOGIN_RIDER_ID, "");
        // E.g. rider "R7" at 1700000000000 ms gives "R7-18bcfe56800".
        return riderId + "-" + Long.toHexString(timestamp);
    }
    //endregion

    //region Files: event files, app state, dumps, images

    /**
     * Path of the next event file: <storage>/RiderEventFiles/<now>_event.csv. The folder is made
     * here; EventsFileWriter creates the file (with its header) on the first event.
     */
    public static String getNewEventFileName() {
        try {
            File folder = new File(getExternalStorageObject(), Const.RIDER_EVENT_FILES);
            // If the folder cannot be made, "" is returned and no file path is given out.
            if (!folder.exists() && !folder.mkdirs()) {
                return "";
            }
            return new File(folder, System.currentTimeMillis() + "_" + Const.EVENT_FILE_BASE_NAME).getPath();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /**
     * Closes the event file being written (going off duty, logging out): it is marked ready for
     * upload, or its row is dropped when the file was never written. Records written after this
     * still go to the same file until the tracker opens a new one.
     */
    public static void completeActiveEventFile() {
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            if (dbHelper == null) return;
            com.garlafen.dtdc.riderapp.models.EventFileObject active = dbHelper.getActiveEvent();
            if (active == null || active.getFilePath() == null) return;
            // A row whose file never got an event has no file on disk; dropping it keeps the
            // upload from looking for it.
            if (new File(active.getFilePath()).exists()) {
                dbHelper.updateEventFileEntry(active.getFilePath(), 1, Const.EVENT_FILE_TYPE_CSV);
            } else {
                dbHelper.deleteEventFileEntry(active.getFilePath(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Packs one file into <destinationWithoutExtension>.tar.gz (a single-entry ustar archive,
     * gzip-compressed), the format the server expects for event files and app state. Returns
     * false when the source is missing or writing fails.
     */
    public static boolean createTarGZ(String sourcePath, String destinationWithoutExtension) {
        File source = new File(sourcePath);
        if (!source.exists() || source.isDirectory()) {
            return false;
        }
        File destination = new File(destinationWithoutExtension + ".tar.gz");
        File parent = destination.getParentFile();
        // Parent folders are made first, since FileOutputStream does not create them.
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(destination));
             InputStream in = new BufferedInputStream(new FileInputStream(source))) {
            // Modification time in whole seconds; e.g. 1700000000123 ms is stored as 1700000000.
            out.write(tarHeader(source.getName(), source.length(), source.lastModified() / 1000L));
            byte[] buffer = new byte[8192];
            long written = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
            }
            // Data is padded to a 512-byte block; e.g. 1000 bytes get 24 zero bytes, 1024 bytes
            // get none.
            int padding = (int) ((512 - (written % 512)) % 512);
            out.write(new byte[padding]);
            // End of archive: two empty blocks.
            out.write(new byte[1024]);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // The streams are already closed here; a half-written archive is deleted so no
            // truncated file gets uploaded.
            destination.delete();
        }
        return false;
    }

    /** A 512-byte POSIX ustar header for a regular file. */
    private static byte[] tarHeader(String name, long size, long modifiedSeconds) {
        byte[] header = new byte[512];
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        // Names longer than 100 bytes are cut; no long-name extension is written.
        System.arraycopy(nameBytes, 0, header, 0, Math.min(nameBytes.length, 100));
        // Mode 0644 (an octal literal); owner and group id 0.
        writeOctal(header, 100, 8, 0644);
        writeOctal(header, 108, 8, 0);
        writeOctal(header, 116, 8, 0);
        // Eleven octal digits fit, so the size must stay below 8 GiB.
        writeOctal(header, 124, 12, size);
        writeOctal(header, 136, 12, modifiedSeconds);
        // The checksum is summed with its own field filled with spaces.
        for (int i = 148; i < 156; i++) header[i] = ' ';
        // '0' marks a regular file.
        header[156] = '0';
        // "ustar" then version "00"; the magic's closing NUL is already zero.
        byte[] magic = "ustar".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(magic, 0, header, 257, magic.length);
        header[263] = '0';
        header[264] = '0';
        long checksum = 0;
        for (byte b : header) checksum += (b & 0xff);
        // Six octal digits, then NUL and space; e.g. a sum of 4660 is written "011064".
        String chk = String.format(Locale.ROOT, "%06o", checksum);
        byte[] chkBytes = chk.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(chkBytes, 0, header, 148, 6);
        header[154] = 0;
        header[155] = ' ';
        return header;
    }

    private static void writeOctal(byte[] header, int offset, int length, long value) {
        // E.g. length 8 and value 0644 give "0000644" and a closing NUL.
        String octal = String.format(Locale.ROOT, "%0" + (length - 1) + "o", value);
        byte[] bytes = octal.getBytes(StandardCharsets.US_ASCII);
        // Digits beyond the field are not written, so the next field is never overrun.
        System.arraycopy(bytes, 0, header, offset, Math.min(bytes.length, length - 1));
        header[offset + length - 1] = 0;
    }

    /**
     * Zips the given files (by their base names, in list order) into
     * <storage>/Rider/riderapp_state.zip and returns its path; "" when nothing could be written.
     */
    public static String createZipFile(List<String> filePaths) {
        File folder = new File(getExternalStorageObject(), Const.RIDER_FILES_DIR);
        if (!folder.exists()) folder.mkdirs();
        // Always the same path, so each call overwrites the previous archive.
        File zip = new File(folder, Const.RIDER_APP_STATE_FILE + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            if (filePaths != null) {
                for (String path : filePaths) {
                    if (path == null) continue;
                    File file = new File(path);
                    // Missing paths and folders are left out; the archive is written anyway.
                    if (file.exists() && file.isFile()) addToZip(out, file, file.getName());
                }
            }
            // The path comes back even when no file was added, giving an archive with no entries.
            return zip.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /** Zips a file or a whole folder (entries relative to it) into the given zip path. */
    public static boolean zipFileAtPath(String sourcePath, String toLocation) {
        File source = new File(sourcePath);
        if (!source.exists()) return false;
        // The target is overwritten if it exists.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(toLocation))) {
            if (source.isDirectory()) {
                // Entries start with the folder's own name, e.g. "1700000000000/transactions.csv".
                zipFolder(out, source, source.getName());
            } else {
                addToZip(out, source, source.getName());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    private static void zipFolder(ZipOutputStream out, File folder, String prefix) throws IOException {
        File[] children = folder.listFiles();
        // An unreadable folder adds nothing instead of failing the archive.
        if (children == null) return;
        for (File child : children) {
            String name = prefix + "/" + child.getName();
            if (child.isDirectory()) zipFolder(out, child, name);
            else addToZip(out, child, name);
        }
    }

    private static void addToZip(ZipOutputStream out, File file, String entryName) throws IOException {
        out.putNextEntry(new ZipEntry(entryName));
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        }
        out.closeEntry();
    }

    /** All preferences as JSON in <storage>/Rider/shared_prefs.json, for the app-state upload. */
    public static File generateSharedPrefFile(Context context) throws IOException {
        File file = new File(appStateFolder(), "shared_prefs.json");
        // Every key of the shared file goes in, as Gson writes the map.
        Map<String, ?> all = getSharedPrefs(context).getAll();
        writeText(file, gson.toJson(all));
        return file;
    }

    /** A copy of the app database in <storage>/Rider/, for the app-state upload. */
    public static File generateDBFile(Context context) throws IOException {
        File source = context.getDatabasePath(DBHelper.DATABASE_NAME);
        File target = new File(appStateFolder(), DBHelper.DATABASE_NAME);
        // The database file is copied as it is on disk at this moment.
        copyFile(source, target);
        return target;
    }

    /** Who and when: the rider id and the time the state was taken. */
    public static File generateMetadataFile(Context context) throws IOException {
        File file = new File(appStateFolder(), Const.METADATA_FILE + ".json");
        AppStateMetadata metadata = new AppStateMetadata();
        metadata.setTimestamp(System.currentTimeMillis());
        metadata.setWorker_id(getSharedPrefs(context).getString(Const.USER_LOGIN_RIDER_ID, ""));
        writeText(file, gson.toJson(metadata));
        return file;
    }

    private static File appStateFolder() {
        File folder = new File(getExternalStorageObject(), Const.RIDER_FILES_DIR);
        if (!folder.exists()) folder.mkdirs();
        return folder;
    }

    /** Copies the database to <storage>/RiderDump/ with the time in its name. */
    public static boolean exportDB(Context context) {
        try {
            File source = context.getDatabasePath(DBHelper.DATABASE_NAME);
            File folder = new File(getExternalStorageObject(), Const.RIDER_FILES_DUMP_DIR);
            if (!folder.exists()) folder.mkdirs();
            // The time in the name keeps earlier dumps from being overwritten.
            copyFile(source, new File(folder, System.currentTimeMillis() + "_" + DBHelper.DATABASE_NAME));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    /**
     * Exports the pending transactions for support when they cannot be synced: a folder under
     * <storage>/RiderDump/ with transactions.csv and header.json (dump time, rider, type), zipped
     * next to it. Returns the zip path, or "" on failure.
     */
    public static String takeTransactionTableDump(String type) {
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            File dumpRoot = new File(getExternalStorageObject(), Const.RIDER_FILES_DUMP_DIR);
            long now = System.currentTimeMillis();
            // One folder per dump, named by its time, holds the files before they are zipped.
            File folder = new File(dumpRoot, String.valueOf(now));
            if (!folder.exists() && !folder.mkdirs()) return "";

            StringBuilder csv = new StringBuilder();
            csv.append("reference_number,transaction_type,transaction_id,bulk_id,transaction_time,worker_id,org_id,is_sms_synced,transaction_dump\n");
            // Without a database the CSV still gets its header row.
            ArrayList<Transaction> transactions = dbHelper != null ? dbHelper.getAllTransactions(null) : new ArrayList<Transaction>();
            if (transactions != null) {
                for (Transaction t : transactions) {
                    csv.append(csvField(t.getReferenceNumber())).append(',')
                            .append(csvField(t.getTransactionType())).append(',')
                            .append(csvField(t.getTransactionId())).append(',')
                            .append(csvField(t.getBulkId())).append(',')
                            .append(csvField(t.getCreatedAt())).append(',')
                            .append(csvField(t.getWorkerId())).append(',')
                            .append(csvField(t.getOrgId())).append(',')
                            .append(t.getIsSmsSynced()).append(',')
                            .append(csvField(t.getMetaData() != null ? t.getMetaData().toString() : "")).append('\n');
                }
            }
            writeText(new File(folder, Const.OFFLINE_TRANSACTIONS_TABLE_CSV_FILENAME), csv.toString());

            JSONObject header = new JSONObject();
            header.put(Const.OFFLINE_HEADER_DUMP_TIME, now);
            header.put(Const.OFFLINE_HEADER_WORKER_ID, getSharedPrefs(RiderApplication.context).getString(Const.USER_LOGIN_RIDER_ID, ""));
            header.put(Const.OFFLINE_HEADER_TYPE, type);
            writeText(new File(folder, Const.OFFLINE_HEADER_FILENAME), header.toString());

            String zipPath = new File(dumpRoot, "transactions_dump_" + now + ".zip").getPath();
            // The zip sits next to the dump folder, not inside it, so it does not zip itself.
            return zipFileAtPath(folder.getPath(), zipPath) ? zipPath : "";
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    private static String csvField(String value) {
        if (value == null) return "";
        // E.g. a"b,c becomes "a""b,c" in the file.
        if (value.contains(",") || value.contains("\"") || value.contains("\n")) {
            return "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }

    private static void writeText(File file, String text) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        // false truncates, so each call replaces the file.
        try (FileWriter writer = new FileWriter(file, false)) {
            writer.write(text);
        }
    }

    private static void copyFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        }
    }

    /** Writes a photo as JPEG at the given quality (the proof screens' compression setting). */
    public static boolean saveBitmapToFile(Bitmap bitmap, String filePath, int quality) {
        if (bitmap == null || filePath == null) return false;
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        // Out-of-range quality falls back to full quality; e.g. 85 stays 85, while 0 or 120
        // becomes 100.
        int q = quality <= 0 || quality > 100 ? 100 : quality;
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    /** The full-quality photo at a file URI. */
    public static boolean storeBitmapToURI(Bitmap bitmap, Uri uri) {
        if (uri == null) return false;
        return saveBitmapToFile(bitmap, uri.getPath(), 100);
    }

    /** The bank list the server configured, else the seed list shipped with the app. */
    public static List<Bank> loadBanksSeedData(Context context) {
        List<Bank> banks = new ArrayList<>();
        try {
            String json = getSharedPrefs(context).getString(Const.BANK_LIST, "");
            // No configured list ("", "null" or "[]") falls back to the seed asset.
            if (json == null || json.isEmpty() || "null".equals(json) || "[]".equals(json)) {
                try (InputStream in = context.getAssets().open(Const.BANK_SEED_ASSET_FILE_PATH)) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    int read;
                    while ((read = in.read(chunk)) != -1) buffer.write(chunk, 0, read);
                    json = buffer.toString("UTF-8");
                }
            }
            List<Bank> parsed = gson.fromJson(json, new TypeToken<ArrayList<Bank>>() {
            }.getType());
            if (parsed != null) {
                for (Bank bank : parsed) {
                    // Entries without a bank name are dropped.
                    if (bank != null && bank.getBankName() != null) banks.add(bank);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return banks;
    }

    /**
     * Reads the pin code and phone number off a photographed address label (booking flow). The
     * pin code is the first 6-digit group (first digit 1-9) standing on its own; the phone is the
     * first 10-digit mobile number (6-9 first, an optional +91/0 before it, spaces allowed). One
     * of the two is enough; with neither the capture counts as failed.
     */
    public static void extractTextRecognitionResult(Text result, Uri imageUri, Bitmap bitmap, ValidImageListener listener) {
        if (listener == null) return;
        String text = result != null ? result.getText() : null;
        String[] found = extractPinAndPhone(text);
        // One of pin and phone is enough for success.
        if (found[0].isEmpty() && found[1].isEmpty()) {
            listener.onFailure();
        } else {
            listener.onSuccess(found[0], found[1]);
        }
    }

    /** [pin, phone] found in the text, "" for either one not found. */
    static String[] extractPinAndPhone(String text) {
        String pin = "";
        String phone = "";
        if (text != null) {
            // The lookarounds keep part of a longer digit run from matching; e.g. "Ph: +91 98765
            // 43210" gives "9876543210".
            Matcher phoneMatcher = Pattern.compile("(?<!\\d)(?:\\+?91[\\s-]?|0)?([6-9](?:[\\s-]?\\d){9})(?!\\d)").matcher(text);
            String remaining = text;
            if (phoneMatcher.find()) {
                phone = phoneMatcher.group(1).replaceAll("[\\s-]", "");
                // The phone is cut out first; e.g. in "Ph 987 654 3210 Pin 110001" the pin is
                // "110001", while "987 654" would otherwise be taken as the pin.
                remaining = text.substring(0, phoneMatcher.start()) + " " + text.substring(phoneMatcher.end());
            }
            Matcher pinMatcher = Pattern.compile("(?<![\\d])([1-9]\\d{2}\\s?\\d{3})(?![\\d])").matcher(remaining);
            if (pinMatcher.find()) {
                // One space inside is allowed and dropped; e.g. "110 001" gives "110001".
                pin = pinMatcher.group(1).replace(" ", "");
            }
        }
        return new String[]{pin, phone};
    }

    /** A short beep confirming a barcode read. */
    public static void generateBeepSound(String scannedText) {
        if (scannedText == null || scannedText.isEmpty()) return;
        try {
            // Full volume on the notification stream, so the beep follows the notification volume.
            final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            // Released at 200 ms, just after the 150 ms tone ends; releasing at once would cut it
            // off.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    toneGenerator.release();
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether a picture from the legacy camera screen counts as captured; the name says
     * it: a coin toss.
     */
    public static boolean randomFunc() {
        return new Random().nextBoolean();
    }
    //endregion

    //region Uploads to pre-signed URLs and live tracking

    private static OkHttpClient uploadClient;

    /**
     * One shared client, so connections and threads are reused across uploads; synchronized so two
     * threads never build two clients.
     */
    private static synchronized OkHttpClient getUploadClient() {
        if (uploadClient == null) {
            uploadClient = new OkHttpClient.Builder()
                    .connectTimeout(HTTP_UPLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(HTTP_UPLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(HTTP_UPLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return uploadClient;
    }

    /**
     * PUTs the file's bytes to the pre-signed URL the server gave and returns the HTTP code (200
     * is success for the callers). Runs synchronously: callers are on background threads. A
     * missing file or a failed connection gives 0, which every caller treats as "not uploaded,
     * keep the file for the next pass".
     */
    private static int putFile(String filePath, String url, String contentType) {
        try {
            File file = new File(filePath);
            if (!file.exists() || file.isDirectory()) {
                return 0;
            }
            // The body streams from the file, so a large file is not read into memory.
            RequestBody body = RequestBody.create(MediaType.parse(contentType), file);
            Request request = new Request.Builder().url(url).put(body).build();
            // Closing the response frees the connection even though its body is never read.
            try (Response response = getUploadClient().newCall(request).execute()) {
                return response.code();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return 0;
    }

    /** The gzipped event file to its upload URL. */
    public static int uploadFileToS3(String filePath, String url) {
        return putFile(filePath, url, "application/gzip");
    }

    /**
     * A proof image (or invoice) to its upload URL. The type (S3_KYC_IMAGE, S3_INVOICE_PDF, ...)
     * names the upload in logs; the content type follows the file.
     */
    public static int uploadImageToS3(Context context, String uploadType, String filePath, URL url) {
        Log.d(TAG, "uploading " + uploadType + " " + filePath);
        // The type only goes to the log; the content type comes from the file extension.
        return putFile(filePath, url.toString(), contentTypeFor(filePath));
    }

    /** The app-state archive to the URL from generateStateUploadUrl. */
    public static int sendAppState(String gzipPath, String url) {
        return putFile(gzipPath, url, "application/gzip");
    }

    private static String contentTypeFor(String filePath) {
        String lower = filePath != null ? filePath.toLowerCase(Locale.ROOT) : "";
        // Checked on the lower-cased path, so "POD.JPG" counts as a JPEG.
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".pdf")) return "application/pdf";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    /**
     * Live tracking (pref firebase_live_tracking): the rider's position and battery under
     * live_tracking/<org id>/<rider id> in the Firebase Realtime Database.
     */
    public static void sendDataToFirebase(Context context, double lat, double lng, int batteryLevel) {
        try {
            SharedPreferences prefs = getSharedPrefs(context);
            String riderId = prefs.getString(Const.USER_LOGIN_RIDER_ID, "");
            String orgId = prefs.getString(Const.USER_LOGIN_ORG_ID, "");
            // Without a rider id nothing is written.
            if (riderId == null || riderId.isEmpty()) return;
            Map<String, Object> payload = new HashMap<>();
            payload.put("lat", lat);
            payload.put("lng", lng);
            payload.put("battery", batteryLevel);
            payload.put("timestamp", System.currentTimeMillis());
            payload.put("worker_code", prefs.getString(Const.USER_LOGIN_WORKER_CODE, ""));
            payload.put("shift_online", prefs.getBoolean(Const.SHARED_PREF_RIDER_SHIFT_ONLINE, false));

            // setValue replaces the rider's node, so only the latest position is kept there.
            FirebaseDatabase.getInstance().getReference("live_tracking/" + orgId + "/" + riderId).setValue(payload);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
    //endregion

    /**
     * True when the text parses as a decimal number, as the payment dialogs' amounts must.
     */
    public static boolean isNumber(String text) {
        try {
            // Double.valueOf also accepts forms like "1e3", "NaN" and " 12 "; a null text throws
            // NullPointerException, which is not caught here.
            Double.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
