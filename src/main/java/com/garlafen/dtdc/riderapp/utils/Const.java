/*
 * Holds the app's fixed values as static fields: setting and preference keys, request tags,
 * relative API paths, status and event strings, file names, numeric defaults, and two regular
 * expressions compiled into Pattern objects. No method runs here; other code reads the fields. The
 * only shared mutable state is the non-final statics (FROM_SIGNATURE, CHANGE_LANGUAGE,
 * CURRENT_LOCALE and the regex strings and patterns), which any class can reassign. Final String
 * and primitive fields are compile-time constants that javac copies into each class that reads
 * them. Many differently named fields hold the same string, and equality checks cannot tell those
 * apart.
 */
package com.garlafen.dtdc.riderapp.utils;

import java.util.regex.Pattern;

/**
 * Class for constants that are used globally
 */
public class Const {

    //region Production related
    public static final String IS_PACKAGING_REQUIRED = "IS_PACKAGING_REQUIRED";
    /**
     * These two are display-style sentences, not keys like IS_PACKAGING_REQUIRED. Both end in the
     * word Required, so only a whole-string comparison separates them; an endsWith or contains
     * test on Required matches either one.
     */
    public static final String PACKAGING_REQUIRED = "Packaging is Required";
    public static final String PACKAGING_NOT_REQUIRED = "Packaging is not Required";
    /**
     * The value is lowercase while most neighbouring keys are uppercase. String keys are
     * case-sensitive, so is_booking and IS_BOOKING would be two different entries.
     */
    public static final String IS_BOOKING = "is_booking";
    public static final String RETAIL = "retail";
    public static final String HYPERLOCAL = "HYPERLOCAL";
    /**
     * Holds the same text as EVENT_CSV_FILE_OUTSTATION_SCAN_VALUE, so a string comparison cannot
     * tell which of the two constants produced a given outstation_scan value.
     */
    public static final String IS_OUTSTATION_SCAN = "outstation_scan";
    public static final String INSCAN_FAILED_CONSIGNMENT_LIST = "failed_consignment_list";
    public static final String COMMODITY_LIST = "COMMODITY_LIST";
    /**
     * From here through IS_TESTFAIRY_ENABLED each value is its own field name, and the six *_KEY
     * names pair by name with the six IS_*_ENABLED flags. Two spellings differ inside the stored
     * text: APPDYNAMICS_KEY has no underscore where IS_APP_DYNAMICS_ENABLED has one, and
     * NEWRELIC_KEY differs from IS_NEW_RELIC_ENABLED in the same way, so a search on one spelling
     * misses the other.
     */
    public static final String LOGENTRIES_KEY = "LOGENTRIES_KEY";
    public static final String TAPLYTICS_KEY = "TAPLYTICS_KEY";
    public static final String APPDYNAMICS_KEY = "APPDYNAMICS_KEY";
    public static final String NEWRELIC_KEY = "NEWRELIC_KEY";
    public static final String SENTRY_KEY = "SENTRY_KEY";
    public static final String TESTFAIRY_KEY = "TESTFAIRY_KEY";
    public static final String IS_LOGENTRIES_ENABLED = "IS_LOGENTRIES_ENABLED";
    public static final String IS_TAPLYTICS_ENABLED = "IS_TAPLYTICS_ENABLED";
    public static final String IS_APP_DYNAMICS_ENABLED = "IS_APP_DYNAMICS_ENABLED";
    public static final String IS_NEW_RELIC_ENABLED = "IS_NEW_RELIC_ENABLED";
    public static final String IS_SENTRY_ENABLED = "IS_SENTRY_ENABLED";
    public static final String IS_TESTFAIRY_ENABLED = "IS_TESTFAIRY_ENABLED";
    /**
     * Each *_REGEX_LIST and *_ALLOWED_SERVICES name in this block is only a lookup key whose value
     * repeats the field name. This class holds the key, not the pattern or list stored under it.
     */
    public static final String COD_FOD_IN_FOVOUR_OF_REGEX_LIST = "COD_FOD_IN_FOVOUR_OF_REGEX_LIST";
    public static final String COD_FOD_ALLOWED_SERVICES = "COD_FOD_ALLOWED_SERVICES";
    public static final String DIAL_IN_CN_MAPPING = "DIAL_IN_CN_MAPPING";
    public static final String CONTACT_LESS_DELIVERY_REGEX_LIST = "CONTACT_LESS_DELIVERY_REGEX_LIST";
    public static final String ONLINE_COD_PAYMENT_REGEX_LIST = "ONLINE_COD_PAYMENT_REGEX_LIST";
    public static final String RESTRICT_CONSIGNMENT_ONLINE_BOOKING_REGEX_LIST = "RESTRICT_CONSIGNMENT_ONLINE_BOOKING_REGEX_LIST";
    public static final String RESTRICT_DRS_SCAN_TO_SAME_HUB = "RESTRICT_DRS_SCAN_TO_SAME_HUB";
    public static final String SKIP_SMS_REASONS_LIST = "SKIP_SMS_REASONS_LIST";
    public static final String SKIP_SMS_REGEX_LIST = "SKIP_SMS_REGEX_LIST";
    public static final String INSCAN_REGEX = "INSCAN_REGEX";
    /**
     * Keys and values here are all plain String, so the compiler cannot catch a key such as
     * IS_HYPERLOCAL_OTP_IGNORE passed where a value such as HYPERLOCAL was meant.
     */
    public static final String IS_HYPERLOCAL_OTP_IGNORE = "IS_HYPERLOCAL_OTP_IGNORE";
    public static final String ALLOW_ENGLISH_INPUT = "ALLOW_ENGLISH_INPUT";
    /**
     * Franchisee is capitalized in the value, so a case-sensitive equals against franchisee or
     * FRANCHISEE returns false. IS_FRANCHISE further down is a separate lowercase key.
     */
    public static final String HUB_TYPE_FRANCHISEE = "Franchisee";
    public static final String HUB_CUSTOMER = "HUB_CUSTOMER";
    /**
     * The risk values mix two styles: DOCUMENT and NON-DOCUMENT are uppercase, and the other three
     * are lowercase. DOCUMENT is also the tail of NON-DOCUMENT, so an endsWith or contains check
     * for DOCUMENT matches both; equals keeps them apart.
     */
    public static final String RISK_DOC = "DOCUMENT";
    public static final String SENDER_PHONE_NUMBER_REGEX = "SENDER_PHONE_NUMBER_REGEX";
    public static final String RISK_NON_DOC = "NON-DOCUMENT";
    public static final String RISK_NO_RISK = "no-risk";
    public static final String RISK_CARRIER = "carrier";
    public static final String RISK_OWNER = "owner";
    public static final String ENABLE_AUTO_ALLOCATION = "ENABLE_AUTO_ALLOCATION";
    //endregion

    //region Shared Prefs related
    public static final String SHARED_PREF_FILE = "shared_pref";
    public static final String SHARED_PREFERENCES_NAME = "garlafen_rider_app";

    public static final String SHOW_LOADER = "show_loader";
    /**
     * The stored key is the value, not the field name: HUB_CODE here, without the
     * SHARED_PREF_RIDER_ prefix. Renaming a field leaves saved data reachable, while editing a
     * value orphans anything already saved under the old text.
     */
    public static final String SHARED_PREF_RIDER_HUB_CODE = "HUB_CODE";
    /**
     * The hub location is spread over three keys: a presence flag, latitude and longitude. Each is
     * a separate entry, so reading one tells nothing about whether the others were written.
     */
    public static final String SHARED_PREF_RIDER_HUB_IS_LOC = "HUB_CODE_IS_LOC_THERE";
    public static final String SHARED_PREF_RIDER_HUB_LAT = "HUB_CODE_LAT";
    public static final String SHARED_PREF_RIDER_HUB_LNG = "HUB_CODE_LNG";
    public static final String SHARED_PREF_RIDER_CODE = "RIDER_CODE";
    public static final String SHARED_PREF_DOMESTIC_BOOKING_SERVICE_TYPE = "DOMESTIC_BOOKING_SERVICE_TYPE";
    public static final String SHARED_PREF_INTERNATIONAL_BOOKING_SERVICE_TYPE = "INTERNATIONAL_BOOKING_SERVICE_TYPE";
    public static final String SHARED_PREF_REGEX_LIST = "REGEX_LIST";
    /**
     * The value says enable_bulk_delivery_payment_checks while the field name says restrict. Code
     * that reads or writes the stored entry sees only the value text.
     */
    public static final String SHARED_PREF_RESTRICT_BULK_DELIVERY_FOR_MORE_THAN_ONE_COD_CONSIGNMENT = "shared_pref_enable_bulk_delivery_payment_checks";
    public static final String SHARED_PREF_RESTRICT_OFFLINE_UPDATE_REGEX_LIST = "RESTRICT_OFFLINE_UPDATE_REGEX_LIST";
    public static final String SHARED_PREF_RECEIVER_RELATIONS_REGEX_LIST = "RECEIVER_RELATIONS_REGEX_LIST";
    /**
     * These four values, like several further down, repeat the SHARED_PREF_ prefix inside the
     * stored key. HUB_CODE and RIDER_CODE above do not, so the prefix cannot be stripped or added
     * by rule when mapping field names to stored keys.
     */
    public static final String SHARED_PREF_VALIDATE_CN_WHILE_ADDING_TO_PRS = "SHARED_PREF_VALIDATE_CN_WHILE_ADDING_TO_PRS";
    public static final String SHARED_PREF_RESTRICT_COUNT_EDIT_PICKUP = "SHARED_PREF_RESTRICT_COUNT_EDIT_PICKUP";
    public static final String SHARED_PREF_ALLOW_CHILD_CN_SCANNING = "SHARED_PREF_ALLOW_CHILD_CN_SCANNING";
    public static final String SHARED_PREF_CAPTURE_NPR_FOR_NOT_PICKEDUP_CN = "SHARED_PREF_CAPTURE_NPR_FOR_NOT_PICKEDUP_CN";
    public static final String SHARED_PREF_SKIP_PIN_VALIDATION = "skip_pincode_validation";
    /**
     * The value uses CHECK where the field name uses VALIDATE, so a search for the field name's
     * wording will not find the stored key.
     */
    public static final String SHARED_PREF_VALIDATE_MAPPED_CONSIGNMENT_FOR_FORWARD_PRS = "SHARED_PREF_CHECK_MAPPED_CONSIGNMENT_FOR_FORWARD_PRS";
    public static final String SHARED_PREF_RIDER_NAME = "RIDER_NAME";
    public static final String SHARED_PREF_RIDER_ID = "RIDER_ID";
    public static final String SHARED_PREF_ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String SHARED_PREF_CURRENT_LOCALE = "current_locale";
    public static final String SHARED_PREF_INCOTERM_LIST = "INCOTERM_LIST";
    public static final String SHARED_PREF_SHIPMENT_PURPOSE_LIST = "SHIPMENT_PURPOSE_LIST";
    public static final String SHARED_PREF_RIDER_SHIFT_ONLINE = "SHIFT_ONLINE";
    public static final String SHARED_PREF_CURRENT_EVENT_FILE_PATH = "CURRENT_EVENT_FILE_PATH";
    /**
     * The two reading keys store start and end separately. KM_START and KM_END just below hold the
     * short words start and end, which differ from the kmstart and kmend event values, so the
     * three forms cannot stand in for each other.
     */
    public static final String SHARED_PREF_LAST_KM_READING_START = "LAST_KM_READING_START";
    public static final String SHARED_PREF_LAST_KM_READING_END = "LAST_KM_READING_END";
    public static final String KM_START = "start";
    public static final String KM_END = "end";
    /**
     * The trip keys use lowercase snake case, unlike the uppercase LAST_KM_READING keys beside
     * them, so each must be copied exactly rather than derived from its field name.
     */
    public static final String SHARED_PREF_IS_TRIP_ASSIGNED = "is_trip_assigned";
    public static final String SHARED_PREF_IS_TRIP_STARTED = "is_trip_started";
    public static final String SHARED_PREF_TRIP_ID = "trip_id";
    public static final String SHARED_PREF_TRIP_STATUS = "trip_status";
    public static final String SHARED_PREF_LAST_TRIP_START_READING = "last_trip_start_reading";
    /**
     * DEV_BASE_URL is only a key. It is a different string from the BASE_URL_DEV constant, which
     * holds an address itself.
     */
    public static final String SHARED_PREF_DEV_BASE_URL = "DEV_BASE_URL";
    public static final String SHARED_PREF_ALLOW_CALL_LOG_IN_RIDER_APP = "allow_call_log_in_rider_app";
    /**
     * The stored key is APP_SETTING_OBJECT, which shares nothing with the field name, so a search
     * for APP_UPDATE_EVENT among saved keys finds nothing.
     */
    public static final String SHARED_PREF_APP_UPDATE_EVENT = "APP_SETTING_OBJECT";
    public static final String SHARED_PREF_CALL_LOG_CONFIG = "SHARED_PREF_CALL_LOG_CONFIG";
    public static final String SHARED_PREF_ENABLE_CN_VALIDATION_PREPARE_DRS = "SHARED_PREF_ENABLE_CN_VALIDATION_PREPARE_DRS";
    public static final String SHARED_PREF_ENABLE_ENABLE_TRANSACTION_ID = "SHARED_PREF_ENABLE_ENABLE_TRANSACTION_ID";
    public static final String SHARED_PREF_FULL_AMOUNT = "SHARED_PREF_FULL_AMOUNT";
    public static final String SHARED_PREF_SHOW_FULL_AMOUNT = "SHARED_PREF_SHOW_FULL_AMOUNT";
    public static final String SHARED_PREF_SHOW_RESCHDEULE_DATE_FIELD = "SHARED_PREF_SHOW_RESCHDEULE_DATE_FIELD";
    public static final String SHARED_PREF_SHOW_ROUTE_OPTIMIZATION = "SHARED_PREF_SHOW_ROUTE_OPTIMIZATION";
    public static final String SHARED_PREF_WHATSAPP_COUNTRY_CODE = "show_whatsapp_country_code";
    public static final String SHARED_PREF_WHATSAPP_DEFAULT_MSG = "show_whatsapp_default_msg";
    public static final String SHARED_PREF_WHATSAPP_SHOW = "show_whatsapp_icon";

    //endregion

    //region MainLanding Items Hide Values
    public static final String HIDE_INSCAN_LANDING_ITEM = "hide_inscan";
    public static final String HIDE_ADHOC_PICKUP = "hide_adhoc_pickup";
    public static final String HIDE_PREPARE_PRS = "hide_prepare_prs";
    public static final String HIDE_RECONSILIATION_LANDING_ITEM = "hide_reconsiliation";
    public static final String HIDE_BULK_DELIVERY = "hide_bulk_delivery";
    public static final String HIDE_OUTSCAN_LANDING_ITEM = "hide_outscan";
    public static final String HIDE_ADD_CONSIGNMENT = "hide_add_consignment";
    public static final String HIDE_ADD_CONSIGNMENT_DRS = "hide_add_consignment_drs";
    public static final String HIDE_RVP_GENERIC_FEATURE = "hide_rvp_generic_feature";
    public static final String HIDE_PICKUP_TASK_LIST = "hide_pickup_task_list";
    public static final String HIDE_UNDELIVERED_RETAINED = "hide_undelivered_retained";

    //endregion

    //region Summary Labels
    public static final String SUMMARY_LABEL_DELIVERED = "Delivered";
    public static final String SUMMARY_LABEL_PENDING = "Pending";
    public static final String SUMMARY_LABEL_UNDELIVERED = "Undelivered";
    //endregion

    //region API constants
    public static final String BASE_URL_DEMO = "http://demo.courierco.example:3001/api/";
    public static final String BASE_URL_DEV = "https://api.courierco.example:4000/api/";
    public static final String BASE_URL_PROD = "https://app.courierco.example/api/";
    /**
     * APP_TYPE holds android, the same text as EVENT_CSV_FILE_DEVICE_TYPE_VALUE, so the two
     * compare equal.
     */
    public static final String APP_TYPE = "android";
    /**
     * Paths without a leading slash, such as this one, resolve under the base path. Paths that
     * start with /api/ resolve from the host root instead. They still land under /api/ because
     * every base here has exactly the path /api/ and no deeper segment.
     */
    public static final String POST_TRIP_START = "RiderApp/startTrip";
    public static final String POST_TRIP_END = "RiderApp/endTrip";
    public static final String GET_TRIP_DATA = "RiderApp/getTrip";
    public static final String LOGIN_API = "RiderApp/login";
    public static final String GET_APP_CONFIGURATION_API = "RiderApp/appSettings";
    /**
     * With its leading slash, MIRROR_API discards the base path and resolves to /api/common/mirror
     * on the same host. That is outside the RiderApp segment most other paths share.
     */
    public static final String MIRROR_API = "/api/common/mirror";
    /**
     * GET_APP_VERSIONS and GET_ORG_DETAILS_API spell out /api/RiderApp/ themselves. Against the
     * current bases they reach the same place as relative RiderApp/ paths, but if a base gained a
     * deeper path these two would not move with it.
     */
    public static final String GET_APP_VERSIONS = "/api/RiderApp/previousAppVersions";
    public static final String GET_ORG_DETAILS_API = "/api/RiderApp/orgdetails";
    public static final String LOGOUT_API = "RiderApp/logout";
    public static final String GET_ALL_CONSIGNMENTS_API = "RiderApp/consignmentsForDRS";
    public static final String GET_ALL_PRS_CONSIGNMENTS_API = "RiderApp/consignmentsForPRS";
    public static final String POST_ALL_SELECTED_CONSIGNMENTS_API = "RiderApp/prepareDRS";
    public static final String POST_ALL_SELECTED_PICKUPTASKS_API = "RiderApp/preparePRS";
    public static final String POST_DIRECT_BOOKING_CONSIGNMENTS = "RiderApp/createCPDPDirectBooking";
    public static final String UPDATE_VITAL_STATS_API = "RiderApp/vitalStats";
    /**
     * RESTRICTED_CONSIGNMENTS_TAG sits among the paths but holds a tag, not a RiderApp/ path. Both
     * kinds are plain String, so the compiler accepts either where the other was meant.
     */
    public static final String RESTRICTED_CONSIGNMENTS_TAG = "RESTRICTED_CONSIGNMENTS_TAG";
    public static final String GET_SEARCH_BOOKING_CUSTOMER = "RiderApp/searchBookingCustomers";
    public static final String GET_SEARCH_DROPOFF_BRANCH = "RiderApp/cpdpBranchSearch";
    public static final String POST_CN_INSCAN_API = "RiderApp/markConsignmentAsInscanAtHub";
    public static final String POST_OUTSTATION_CONSIGNMENTS_API = "RiderApp/markAsReachedHub";
    public static final String GET_COMMODITY_LIST = "RiderApp/getContentTypes";
    public static final String SERVICEABILITY_CHECK_FOR_DIRECT_BOOKING = "RiderApp/serviceabilityCheckForDirectBooking";
    public static final String SEARCH_COUNTRY = "RiderApp/countryListForDirectBooking";
    public static final String SEARCH_STATE = "RiderApp/internationalStatesForDirectBooking";
    public static final String SEARCH_CITY = "RiderApp/internationalCitiesForDirectBooking";
    /**
     * This path carries extra segments, and relative resolution keeps all of them after RiderApp/,
     * giving /api/RiderApp/consignment/v1/fetchAndValidate.
     */
    public static final String GET_VALIDATE_CONSIGNMENT = "RiderApp/consignment/v1/fetchAndValidate";
    public static final String VALIDATE_CHILD_CN = "RiderApp/validateFLMScannedConsignments";
    public static final String VALIDATE_CONSIGNMENT_FOR_PRS = "RiderApp/validateConsignmentForPRS";
    public static final String POST_OUTSTATION_CONSIGNMENTS_TAG = "POST_OUTSTATION_SELECTED_CONSIGNMENTS";
    public static final String CHANGE_PASSWORD = "RiderApp/changePassword";
    public static final String GET_KM_READINGS = "RiderApp/getKMReading";
    public static final String GET_SEARCH_ADHOC_CUSTOMER = "RiderApp/searchAdHocCustomers";
    public static final String UPDATE_PICKUP_STATUS_API = "RiderApp/updatePickupTaskStatus";
    public static final String UPDATE_ADHOC_PICKUP_STATUS_API = "RiderApp/createAdhocPickupTask";
    public static final String UPDATE_ADM_PICKUP_STATUS_API = "RiderApp/updateAdmTaskStatus";
    /**
     * UPDATE_DUTY_ON is a Duty_On label, not a path, though it sits between path constants.
     * DUTY_STATUS_ON and DUTY_STATUS_OFF below are the onDuty and offDuty paths, and
     * DUTY_STATUS_ONLINE later holds the word online.
     */
    public static final String UPDATE_DUTY_ON = "Duty_On";
    public static final String DUTY_STATUS_ON = "RiderApp/onDuty";
    public static final String DUTY_STATUS_OFF = "RiderApp/offDuty";
    public static final String GET_OTP = "RiderApp/getondutyotp";
    public static final String ON_DUTY_OTP = "RiderApp/ondutywithotp";
    public static final String UPDATE_GEOLOCATION = "RiderApp/updateTaskGeolocation";
    public static final String ALL_CURRENT_TASKS = "RiderApp/currentTasks";
    public static final String ALL_CURRENT_PICKUP_TASKS = "RiderApp/currentTasksPickup";
    public static final String ALL_CURRENT_ADM_PICKUP_TASKS = "RiderApp/currentTasksAdmPickup";
    public static final String ALL_CURRENT_RTO_TASKS = "RiderApp/currentTasksRto";
    public static final String API_CHECK_ONLINE_PAYMENT_STATUS = "RiderApp/checkOnlinePaymentStatus";
    public static final String API_GENERATE_OTP_FOR_CONTACT_LESS_DELIVERY = "RiderApp/generateOtpForContactlessDelivery";
    public static final String GENERATE_OTP_ON_DEMAND = "RiderApp/generateOtpOnDelivery";
    public static final String GET_APP_STATE_UPLOAD_URL = "RiderApp/generateStateUploadUrl";
    public static final String GET_CONSIGNMENT_LABEL_STREAM = "RiderApp/getConsignmentLabelStream";
    public static final String GET_FILE_UPLOAD_URL = "RiderApp/generateEventsUploadUrl";
    public static final String GET_FRANCHISE = "RiderApp/getFranchiseList";
    public static final String GET_INVOICE_UPLOAD_URL = "RiderApp/getinternationalinvoiceurl";
    /**
     * GET_LATEST_APP holds only the brace-wrapped token url, with no RiderApp/ segment, unlike the
     * paths around it.
     */
    public static final String GET_LATEST_APP = "{url}";
    public static final String GET_OTP_FOR_PHONE_UPDATE = "RiderApp/getphoneotp";
    public static final String VERIFY_OTP_FOR_PHONE_UPDATE = "RiderApp/updatephoneusingotp";
    public static final String GET_OUTSTATION_CONSIGNMENTS = "RiderApp/consignmentsForOutstation";
    public static final String GET_RECONCILIATION_CASH_AND_CONSIGNMENT = "RiderApp/getCashAndConsignmentsForReturn";
    public static final String POST_RECONCILIATION_CASH = "RiderApp/acceptCashReturn";
    public static final String GET_RESTRICTED_CONSIGNMENTS = "RiderApp/consignments/hubRestriction";
    public static final String GET_RTB_CONSIGNMENTS = "RiderApp/rtbconsignmentlist";
    /**
     * GET_TIME_SLOT_FOR_DATE uses the absolute /api/RiderApp/ form, like RESCHEDULE_PICKUP further
     * down, so it ignores the base path and resolves from the host root.
     */
    public static final String GET_TIME_SLOT_FOR_DATE = "/api/RiderApp/getReschedulingPickupSlots";
    public static final String OPTIMIZE_ROUTE = "RiderApp/prepareOptimizedRouteData";
    public static final String RESTRICTION_FOR_PRS = "RiderApp/restrictionforprs";
    public static final String SEND_OTP_TO_CONSIGNOR = "RiderApp/sendOtpToConsignor";
    public static final String VALIDATE_OTP = "RiderApp/validateOTPForConsignor";
    public static final String GET_ALL_CONSIGNMENTS_TAG = "GET_ALL_CONSIGNMENTS";
    public static final float ON_DUTY_ALPHA = 1.0F;               // 100% opacity
    /**
     * On the same scale the ON_DUTY_ALPHA comment uses, 0.3F is 30% opacity. If either value is
     * used as an Android view alpha, which runs from 0 for transparent to 1 for opaque, both stay
     * inside that range.
     */
    public static final float OFF_DUTY_ALPHA = 0.3F;
    public static final String RETURN_KEY = "return_key";
    /**
     * DELIVERY_RESCHEDULE and DELIVERY_TASK_DETAILS_UPDATE pair by name with
     * FCM_DELIVERY_RESCHEDULE_MAJOR_VERSION and FCM_DELIVERY_TASK_DETAILS_UPDATE_MAJOR_VERSION,
     * both of which are 1.
     */
    public static final String DELIVERY_RESCHEDULE = "DELIVERY_RESCHEDULE";
    public static final String DELIVERY_TASK_DETAILS_UPDATE = "DELIVERY_TASK_DETAILS_UPDATE";
    public static final String VALIDATE_PICKUP_CONSIGNMENT = "RiderApp/checkPickupConsignmentForSoftdata";
    public static final String FETCH_VALID_PICKUP_CONSIGNMENTS = "RiderApp/fetchPickupConsignmentsWithValidSoftdata";
    /**
     * Each USER_LOGIN_* key stores its own field name. USER_LOGIN_ORG_ID and USER_LOGIN_ORG_ID_OLD
     * are distinct keys, so an old and a current org id can be held at once.
     */
    public static final String USER_LOGIN_STATUS = "USER_LOGIN_STATUS";
    public static final String USER_LOGIN_RIDER_ID = "USER_LOGIN_RIDER_ID";
    public static final String USER_LOGIN_WORKER_CODE = "USER_LOGIN_WORKER_CODE";
    public static final String USER_LOGIN_ORG_ID = "USER_LOGIN_ORG_ID";
    public static final String USER_LOGIN_ORG_ID_OLD = "USER_LOGIN_ORG_ID_OLD";
    public static final String USER_LOGIN_ORG_NAME = "USER_LOGIN_ORG_NAME";
    public static final String USER_LOGIN_ORG_PRETTY_NAME = "USER_LOGIN_ORG_PRETTY_NAME";
    public static final String USER_LOGIN_ORG_LOGO_URL = "USER_LOGIN_ORG_LOGO_URL";
    public static final String USER_LOGIN_ORG_SWITCH = "USER_LOGIN_ORG_SWITCH";
    public static final String USER_LOGIN_RIDER_USERNAME = "USER_LOGIN_RIDER_USERNAME";
    /**
     * The value reads NotMandatory although the field name says mandatory. Comparisons see only
     * the value text.
     */
    public static final String RUNSHEET_MANDATORY = "NotMandatory";
    public static final String SCAN_IMAGE_FINALIZED_PATH = "SCAN_IMAGE_FINALIZED_PATH";
    public static final String CONSIGNMENT_SERVICEABILITY_CHECK = "consignment_serviceability_check";
    public static final String TAKE_TIME_SLOT = "TAKE_TIME_SLOT";

    /**
     * GET_APP_UPDATE_API is a path. GET_APP_UPDATE_TAG and GET_APP_CONFIGURATION_TAG are tags
     * whose values drop the _TAG suffix, so the text they carry is GET_APP_UPDATE and
     * GET_APP_CONFIGURATION, not the field names.
     */
    public static final String GET_APP_UPDATE_API = "RiderApp/checkForceUpdate";
    public static final String GET_APP_UPDATE_TAG = "GET_APP_UPDATE";
    public static final String GET_APP_CONFIGURATION_TAG = "GET_APP_CONFIGURATION";
    public static final String FCM_UPDATE_TOKEN = "RiderApp/fcm/updatetoken";
    public static final String FORGOT_PASS_API = "RiderApp/forgotPassword";
    /**
     * Three search keys end in _search_online. customer_search_online is the tail of
     * direct_booking_customer_search_online, so an endsWith test for it matches both, while equals
     * keeps them apart.
     */
    public static final String FRANCHISE_SEARCH_ONLINE = "franchise_search_online";
    public static final String DIRECT_BOOKING_CUSTOMER_SEARCH_ONLINE = "direct_booking_customer_search_online";
    public static final String CUSTOMER_SEARCH_ONLINE = "customer_search_online";
    public static final String HIDE_ADD_BOOKING = "hide_add_booking";
    public static final String IS_DIRECT_BOOKING_WORKER_ENABLED = "is_direct_booking_worker_enabled";
    public static final String CONFIG_TWO_FA = "CONFIG_TWO_FA";
    public static final String SHOW_DIRECT_BOOKING = "show_direct_booking";


    public static final String GPS_CACHED_LOCATION_KEY = "gps_cached_location_key";
    /**
     * FORGOT_PASS_USERNAME_KEY is the bare word username. Any other entry called username in the
     * same map or bundle would occupy the same slot.
     */
    public static final String FORGOT_PASS_USERNAME_KEY = "username";
    //endregion

    //region Request tags
    public static final String LOGIN_TAG = "LOGIN";
    public static final String LOGOUT_API_TAG = "LOGOUT_API_TAG";
    public static final String DUTY_STATUS_TAG = "DUTY_STATUS";
    public static final String API_RESPONSE_DUTY_SWITCH = "API_RESPONSE_DUTY_SWITCH";
    public static final String FCM_TOKEN_REFRESH_TAG = "FCM_TOKEN_REFRESH_TAG";
    public static final String GENERATE_CONTACT_LESS_OTP_CALL_TAG = "GENERATE_CONTACT_LESS_OTP_CALL_TAG";
    public static final String GENERATE_OTP_TAG = "GENERATE_OTP_TAG";
    public static final String GET_APP_STATE_UPLOAD_URL_TAG = "GET_APP_STATE_UPLOAD_URL_TAG";
    public static final String STATE_UPLOAD_URL_TAG = "STATE_UPLOAD_URL_TAG";
    public static final String GET_FILE_UPLOAD_URL_TAG = "GET_FILE_UPLOAD_URL_TAG";
    public static final String GET_KM_READINGS_TAG = "GET_KM_READINGS_TAG";
    public static final String GET_ONLINE_PAYMENT_STATUS_CALL_TAG = "GET_ONLINE_PAYMENT_STATUS_CALL_TAG";
    public static final String GET_ORG_DETAILS_TAG = "GET_ORG_DETAILS_TAG";
    public static final String GET_RTB_CONSIGNMENTS_TAG = "GET_RTB_CONSIGNMENTS_TAG";
    public static final String GET_TIME_SLOT_FOR_DATE_TAG = "GET_TIME_SLOT_FOR_DATE_TAG";
    public static final String GET_VIRTUAL_NUMBER_TAG = "GET_VIRTUAL_NUMBER_TAG";
    public static final String LOG_CALL_TAG = "LOG_CALL_TAG";
    public static final String RESEND_OTP_TAG = "RESEND_OTP_TAG";
    public static final String SEND_OTP_TAG = "SEND_OTP_TAG";
    public static final String VERIFY_OTP_TAG = "VERIFY_OTP_TAG";
    public static final String VALIDATE_OTP_TAG = "VALIDATE_OTP_TAG";
    public static final String VALIDATE_CONSIGNMENT_TAG = "VALIDATE_CONSIGNMENT_TAG";
    public static final String UPDATE_VITAL_STATS_TAG = "UPDATE_VITAL_STATS_TAG";
    public static final String RTO_NETWORK_TAG = "RTO_NETWORK_TAG";
    public static final String RTO_UPDATE_STATUS_TAG = "RTO_UPDATE_STATUS_TAG";
    public static final String RTB_FRAGMENT_TAG = "RTB_FRAGMENT_TAG";
    public static final String ADD_CONSIGNMENT_FRAGMENT_TAG = "ADD_CONSIGNMENT_FRAGMENT_TAG";
    public static final String DELETE_IMAGE_ON_ERROR_TAG = "DELETE_IMAGE_ON_ERROR_TAG";
    public static final String TWO_FACTOR_CURRENT_SCREEN_TAG = "TWO_FACTOR_CURRENT_SCREEN_TAG";
    /**
     * COLLECTOR_NAME_SIGNATURE_SCREEN_TAG, NETWORK_TAG and TAG hold lowercase or mixed-case text,
     * unlike the uppercase values around them. Comparisons by equals are case-sensitive.
     */
    public static final String COLLECTOR_NAME_SIGNATURE_SCREEN_TAG = "collector_name_signature_screen";
    public static final String LABEL_STREAM_DOWNLOAD = "LABEL_STREAM_DOWNLOAD";
    public static final String CHECK_CONSIGNMENT_WITH_SOFTDATA = "CHECK_CONSIGNMENT_WITH_SOFTDATA";
    public static final String NETWORK_TAG = "OkHttp";
    public static final String TAG = "hello";
    //endregion

    //region Messages

    public static final String DUTY_STATUS_ONLINE = "online";
    public static final String DUTY_STATUS_OFFLINE = "offline";
    //endregion

    public static final int NAV_PROFILE_ID = 0;
    public static final int NAV_KM_READING_ID = 1;
    public static final int NAV_EXPORT_DUMP_ID = 2;
    public static final int NAV_SUMMARY_ID = 3;
    public static final int NAV_APP_VERSIONS_ID = 4;
    public static final int NAV_SYNC_STATUS_ID = 5;
    public static final int NAV_LOGOUT_ID = 6;
    public static final int NAV_SEND_APP_STATE_ID = 7;

    public static final int NAV_EXPORT_DB_ID = 8;
    public static final int NAV_SWITCH_APP_ID = 9;
    public static final int NAV_LOCALE_PICKER_ID = 10;
    public static final int NAV_FORCE_REFRESH_ID = 11;
    public static final int NAV_DOWNLOAD_LATEST_APP_ID = 12;
    public static final int NAV_PREVIOUS_APP_VERSIONS_ID = 13;
    /**
     * DELIVERED_TAG and UNDELIVERED_TAG equal SUMMARY_LABEL_DELIVERED and
     * SUMMARY_LABEL_UNDELIVERED. The three task tags that follow are two-word texts ending in
     * Tasks.
     */
    public static final String DELIVERED_TAG = "Delivered";
    public static final String UNDELIVERED_TAG = "Undelivered";
    public static final String PENDING_TASK_TAG = "Pending Tasks";
    public static final String FAILED_PICKUP_TASK_TAG = "Failed Tasks";
    public static final String COMPLETED_PICKUP_TASK_TAG = "Completed Tasks";
    /**
     * PICKUP_CONSIGNMENT_SECTIONS, PREPARE_DRS_SECTIONS, PREPARE_PRS_SECTIONS and
     * SYNC_STATUS_SCREEN_RECYCLER_SECTIONS are each 2, and LANDING_ITEM_SECTIONS is 4. They are
     * separate fields, so changing one screen's count leaves the others untouched even where the
     * values match.
     */
    public static final int PICKUP_CONSIGNMENT_SECTIONS = 2;
    public static final int PREPARE_DRS_SECTIONS = 2;
    public static final int PREPARE_PRS_SECTIONS = 2;
    public static final int SYNC_STATUS_SCREEN_RECYCLER_SECTIONS = 2;
    public static final int LANDING_ITEM_SECTIONS = 4;
    /**
     * Undelivered and Retained starts with Undelivered, the UNDELIVERED_TAG text, so a startsWith
     * test for UNDELIVERED_TAG matches this tag too; equals does not.
     */
    public static final String UNDELIVERED_AND_RETAINED_TAG = "Undelivered and Retained";
    public static final String FROM_PICKUP_TASK_DETAIL = "from_pickup_task_detail";
    /**
     * Pickup task statuses and consignment statuses share the same three strings: success, failed
     * and incomplete. KEY_DELIVERED_TAG, KEY_UNDELIVERED_TAG and KEY_PENDING_TASK_TAG later hold
     * them as well, so a status string alone does not show whether it came from a pickup task or a
     * consignment.
     */
    public static final String PICKUPTASK_STATUS_PICKED = "success";
    public static final String PICKUPTASK_STATUS_FAILED = "failed";
    public static final String PICKUPTASK_STATUS_PENDING = "incomplete";
    public static final String CONSIGNMENT_STATUS_DELIVERED = "success";
    public static final String CONSIGNMENT_STATUS_UNDELIVERED = "failed";
    public static final String CONSIGNMENT_STATUS_PENDING = "incomplete";
    public static final String PICKUP_CONSIGNMENT_COUNT = "count";
    /**
     * reading and reference_number are JSON field names. reference_number is also the value of
     * EVENT_CSV_FILE_REF_NUMBER_KEY, so the same text serves as both a JSON key and an event
     * column key.
     */
    public static final String FILE_WRITE_JSON_KEY_KM_READING = "reading";
    public static final String FILE_WRITE_JSON_KEY_REFERENCE_NUMBER = "reference_number";
    /**
     * The FILE_WRITE_TYPE_* values repeat their field names in uppercase, while the file-type
     * markers below them are lowercase.
     */
    public static final String FILE_WRITE_TYPE_ATTEMPT_OR_DELIVERY = "FILE_WRITE_TYPE_ATTEMPT_OR_DELIVERY";
    public static final String FILE_WRITE_TYPE_GPS = "FILE_WRITE_TYPE_GPS";
    public static final String FILE_WRITE_TYPE_KM_READING = "FILE_WRITE_TYPE_KM_READING";
    public static final String FILE_DOES_NOT_EXIST = "file_not_exists";
    public static final String FILE_TYPE_GZIP = "file_type_gzip";
    public static final String FILE_TYPE_TAR = "file_type_tar";
    /**
     * Slash placement differs between these folder names. RIDER_FILES_LOGGING_DIR and
     * RIDER_FILES_DUMP_DIR start with / and have none at the end, while RIDER_FILES_EVENTS_DIR
     * ends with / and has none at the front. For example, RIDER_FILES_EVENTS_DIR +
     * EVENT_FILE_BASE_NAME gives Events/event.csv, but appending a name to /RiderLogs needs a /
     * added between them.
     */
    public static final String RIDER_FILES_LOGGING_DIR = "/RiderLogs";
    public static final String RIDER_FILES_EVENTS_DIR = "Events/";
    public static final String RIDER_FILES_DUMP_DIR = "/RiderDump";
    public static final String LOG_FILE_TTL_DAYS = "log_file_ttl_days";

    /**
     * RIDER_FILES_DIR and RIDER_EVENT_FILES carry slashes at both ends. A file name can be
     * appended directly, but a parent that already ends in / yields a doubled slash.
     */
    public static final String RIDER_FILES_DIR = "/Rider/";
    public static final String RIDER_EVENT_FILES = "/RiderEventFiles/";
    public static final String RIDER_APP_STATE_FILE = "riderapp_state";
    /**
     * OFFLINE_DUMP_IMAGES_DIR ends in /, so images/ + OFFLINE_DUMP_KYC_IMAGE gives
     * images/kyc_image. The image names carry no extension.
     */
    public static final String OFFLINE_DUMP_IMAGES_DIR = "images/";
    public static final String OFFLINE_DUMP_KYC_IMAGE = "kyc_image";
    public static final String OFFLINE_DUMP_SIGNATURE_IMAGE = "signature_image";
    public static final String OFFLINE_DUMP_POC_IMAGE = "poc_image";
    public static final String OFFLINE_DUMP_TYPE_TRANSACTION = "transaction";
    public static final String OFFLINE_DUMP_TYPE_COMPLETE = "complete";
    /**
     * The names written come from the values, whose extensions do not follow the field names:
     * LOGSGZIP_FILENAME ends in .zip, and the two *_GZIP_FILENAME csv names end in .csv.
     * transactions_gzip.csv and transactions.csv are different names, so both can sit in one
     * folder.
     */
    public static final String OFFLINE_TAR_FILENAME = "tarFile.tar";
    public static final String OFFLINE_GZIP_FILENAME = "gzipFile.gz";
    public static final String LOGSGZIP_FILENAME = "logsGzipFile.zip";
    public static final String OFFLINE_COMPLETE_GZIP_FILENAME = "complete.csv";
    public static final String OFFLINE_TRANSACTIONS_GZIP_FILENAME = "transactions_gzip.csv";
    public static final String OFFLINE_TRANSACTIONS_TABLE_CSV_FILENAME = "transactions.csv";
    /**
     * The header.json keys are dump_time, worker_id and type. worker_id is also the value of
     * EVENT_CSV_FILE_WORKER_ID_KEY, so the same name labels the worker in both places.
     */
    public static final String OFFLINE_HEADER_FILENAME = "header.json";
    public static final String OFFLINE_HEADER_DUMP_TIME = "dump_time";
    public static final String OFFLINE_HEADER_WORKER_ID = "worker_id";
    public static final String OFFLINE_HEADER_TYPE = "type";
    public static final String METADATA_FILE = "metadata";

    //region Event file
    public static final String EVENT_FILE_BASE_NAME = "event.csv";
    public static final String EVENT_FILE_SAMPLING_KEY = "event_file_sampling_key";
    public static final String EVENT_FILE_TYPE_CSV = "csv";
    public static final String EVENT_FILE_TYPE_TAR_GZIP = "tar.gz";
    /**
     * The stored setting keys do not follow the field names; for example,
     * EVENT_FILE_UPLOAD_REQUIRED stores create_event_file. Each must be matched by its text.
     */
    public static final String EVENT_FILE_UPLOAD_INTERVAL = "event_file_interval";
    public static final String EVENT_FILE_UPLOAD_REQUIRED = "create_event_file";
    /**
     * EVENT_FALLBACK and APP_SETTINGS_RENEW_FALLBACK are both 1800000. They are separate fields,
     * so changing one does not change the other.
     */
    public static final int EVENT_FALLBACK = 1800000;
    public static final String LAST_EVENT_UPLOAD_TIME = "LAST_EVENT_UPLOAD_TIME";
    public static final String EVENT_CSV_LOGIN_EVENT_STATE = "event_login_state";

    // event file column keys
    public static final String EVENT_CSV_FILE_ACCURACY_KEY = "accuracy";
    public static final String EVENT_CSV_FILE_APP_TRANSACTION_ID_KEY = "app_transaction_id";
    public static final String EVENT_CSV_FILE_APP_VERSION_KEY = "app_version";
    public static final String EVENT_CSV_FILE_BATTERY_LEVEL_KEY = "battery_level";
    public static final String EVENT_CSV_FILE_BULK_ID_KEY = "bulk_id";
    public static final String EVENT_CSV_FILE_DEVICE_ID_KEY = "device_id";
    public static final String EVENT_CSV_FILE_DEVICE_IMEI_KEY = "device_imei";
    public static final String EVENT_CSV_FILE_DEVICE_TYPE_KEY = "device_type";
    /**
     * The four empty_column keys are numbered 1 to 4 and hold distinct names, so each names its
     * own column. EVENT_CSV_FILE_EMPTY_JSON_KEY holds data despite its name.
     */
    public static final String EVENT_CSV_FILE_EMPTY_COL1_KEY = "empty_column1";
    public static final String EVENT_CSV_FILE_EMPTY_COL2_KEY = "empty_column2";
    public static final String EVENT_CSV_FILE_EMPTY_COL3_KEY = "empty_column3";
    public static final String EVENT_CSV_FILE_EMPTY_COL4_KEY = "empty_column4";
    public static final String EVENT_CSV_FILE_EMPTY_JSON_KEY = "data";
    public static final String EVENT_CSV_FILE_EVENT_NAME_KEY = "event_name";
    public static final String EVENT_CSV_FILE_IS_RETAINED_KEY = "is_retained";
    /**
     * km_reading is also the value of TRANSACTION_KM_READING, so the same text serves as this
     * column key and as a transaction value.
     */
    public static final String EVENT_CSV_FILE_KM_READING_KEY = "km_reading";
    public static final String EVENT_CSV_FILE_LAT_KEY = "lat";
    public static final String EVENT_CSV_FILE_LONG_KEY = "lng";
    public static final String EVENT_CSV_FILE_REF_NUMBER_KEY = "reference_number";
    public static final String EVENT_CSV_FILE_SDK_VERSION_KEY = "sdk_version";
    public static final String EVENT_CSV_FILE_SPEED_KEY = "speed";
    public static final String EVENT_CSV_FILE_TIMESTAMP_KEY = "event_timestamp";
    public static final String EVENT_CSV_FILE_TIMEZONE_KEY = "timezone";
    public static final String EVENT_CSV_FILE_WORKER_ID_KEY = "worker_id";

    // event file column values
    public static final String EVENT_CSV_FILE_ACCEPTED_VALUE = "accepted";
    public static final String EVENT_CSV_FILE_ADD_CONSIGNMENT_VALUE = "add_consignment";
    public static final String EVENT_CSV_FILE_ADHOC_PICKUP_ACCEPTED_VALUE = "adhoc_pickup_accepted";
    public static final String EVENT_CSV_FILE_ATTEMPTED_VALUE = "attempted";
    /**
     * EVENT_CSV_FILE_DEFAULT_NO_VALUE is the text -1, not an int. Reading it as a number needs
     * parsing, and comparing the String to the int -1 with == does not compile.
     */
    public static final String EVENT_CSV_FILE_DEFAULT_NO_VALUE = "-1";
    /**
     * delivered equals UPDATE_STATUS_DELIVERED, so the two constants are interchangeable in any
     * equals check.
     */
    public static final String EVENT_CSV_FILE_DELIVERED_VALUE = "delivered";
    public static final String EVENT_CSV_FILE_DEVICE_TYPE_VALUE = "android";
    public static final String EVENT_CSV_FILE_GPS_STATE_CHANGE_OFF_VALUE = "gps_state_off";
    public static final String EVENT_CSV_FILE_GPS_STATE_CHANGE_ON_VALUE = "gps_state_on";
    public static final String EVENT_CSV_FILE_GPS_VALUE = "gps";
    /**
     * The incoming and outgoing call values differ only in the final word, so a startsWith test on
     * call_record_ matches both.
     */
    public static final String EVENT_CSV_FILE_INCOMING_CALL_VALUE = "call_record_incoming";
    public static final String EVENT_CSV_FILE_INTERNET_STATE_CHANGE_OFF_VALUE = "internet_state_off";
    public static final String EVENT_CSV_FILE_INTERNET_STATE_CHANGE_ON_VALUE = "internet_state_on";
    /**
     * kmend and kmstart have no underscore, and they differ from KM_START and KM_END, which hold
     * start and end.
     */
    public static final String EVENT_CSV_FILE_KM_END_VALUE = "kmend";
    public static final String EVENT_CSV_FILE_KM_START_VALUE = "kmstart";
    public static final String EVENT_CSV_FILE_LOCATION_CAPTURED_AT_VALUE = "location_captured_at";
    public static final String EVENT_CSV_FILE_LOGIN_VALUE = "login";
    public static final String EVENT_CSV_FILE_LOGOUT_VALUE = "logout";
    public static final String EVENT_CSV_FILE_OFF_DUTY_VALUE = "offduty";
    public static final String EVENT_CSV_FILE_ON_DUTY_VALUE = "onduty";
    public static final String EVENT_CSV_FILE_OUTGOING_CALL_VALUE = "call_record_outgoing";
    public static final String EVENT_CSV_FILE_OUTSTATION_SCAN_VALUE = "outstation_scan";
    /**
     * EVENT_CSV_FILE_PICKED_VALUE is success, the same text as the pickup and consignment
     * statuses. The other pickup event values here read pickup_accepted and pickup_attempted.
     */
    public static final String EVENT_CSV_FILE_PICKED_VALUE = "success";
    public static final String EVENT_CSV_FILE_PICKUP_ACCEPTED_VALUE = "pickup_accepted";
    public static final String EVENT_CSV_FILE_PICKUP_ATTEMPTED_VALUE = "pickup_attempted";
    /**
     * The is_retained values are the strings 0 and 1, not booleans or ints. Boolean.parseBoolean
     * returns false for both, so converting them means comparing against these exact strings.
     */
    public static final String EVENT_CSV_FILE_RETAINED_FALSE_VALUE = "0";
    public static final String EVENT_CSV_FILE_RETAINED_TRUE_VALUE = "1";
    //endregion

    //region GPS and status upload
    public static final String GPS_CACHE_EXPIRY_TIME = "gps_cache_expiry_time";
    public static final String GPS_SAMPLING_INTERVAL = "gps_sampling_interval";
    public static final String GPS_SAMPLING_KEY = "gps_sample_rate";
    public static final int GPS_SAMPLING_LAST_FALLBACK = 30000;
    public static final String CURRENT_CACHED_LAT = "current_cached_lat";
    public static final String CURRENT_CACHED_LONG = "current_cached_long";
    public static final String STATUS_SEND_DISTANCE = "status_send_distance";
    public static final int STATUS_SEND_DISTANCE_FALLBACK = 500;
    public static final String STATUS_SEND_INTERVAL = "status_send_interval";
    /**
     * In the interval pair, STATUS_UPLOAD_FALLBACK_MIN is 30000 and STATUS_UPLOAD_FALLBACK_MAX is
     * 60000, so MAX is twice MIN. Any code that picks a value between the two depends on MIN
     * staying at or below MAX.
     */
    public static final String STATUS_SEND_INTERVAL_MAX = "status_send_interval_max";
    public static final String STATUS_SEND_INTERVAL_MIN = "status_send_interval_min";
    public static final int STATUS_UPLOAD_FALLBACK_MAX = 60000;
    public static final int STATUS_UPLOAD_FALLBACK_MIN = 30000;
    public static final String APP_SETTINGS_RENEW_INTERVAL = "app_settings_renew_interval";
    public static final int APP_SETTINGS_RENEW_FALLBACK = 1800000;
    //endregion

    public static final String CURRENT_TASKS_BY_STATUS = "RiderApp/currentTasksByStatus";
    public static final String VALIDATE_TASK_OTP = "RiderApp/validateTaskOtp";
    /**
     * UPDATE_SINGLE_PICKUP_STATUS points at updatePickupConsignmentStatusMultiple. The request
     * goes to that path whatever the field name says.
     */
    public static final String UPDATE_SINGLE_PICKUP_STATUS = "RiderApp/updatePickupConsignmentStatusMultiple";

    /**
     * retail_booking starts with retail, the RETAIL value, so a startsWith check for RETAIL also
     * matches this pickup type.
     */
    public static final String PICKUP_TYPE_RETAIL_BOOKING = "retail_booking";

    public static final String POST_NUMBER_MASKING = "RiderApp/requestBridgeCall";
    public static final String POST_LOG_CALL = "RiderApp/consignments/callLogs/add";
    public static final String GET_VIRTUAL_NUMBER = "RiderApp/getVirtualNumber";
    public static final String STATIC_BRIDGE_NUMBER = "static_bridge_number";

    /**
     * The CALL_RECORD_* values name the fields of one call record. CALL_RECORD_DURATION_ZERO is
     * the text 0, so a duration held as a String equals it, while "0".equals on an Integer 0
     * returns false.
     */
    public static final String CALL_RECORD_NUMBER = "customer_number";
    public static final String CALL_RECORD_RIDER_PHONE_NUMBER = "worker_phone_number";
    public static final String CALL_RECORD_DURATION = "call_duration";
    public static final String CALL_RECORD_DURATION_ZERO = "0";
    public static final String CALL_RECORD_ACTION = "call_action";
    public static final String CALL_ACTION_RECEIVED = "received";
    public static final String CALL_ACTION_REJECTED = "rejected";
    public static final String CALL_ACTION_UNREACHABLE = "unreachable";
    public static final String CALL_RECORD_TALKTIME = "call_talktime";

    /**
     * RESCHEDULE_PICKUP starts with /api/, so it resolves from the host root. The two reschedule
     * entries after it are plain keys, not paths.
     */
    public static final String RESCHEDULE_PICKUP = "/api/RiderApp/reschedulePickupTask";
    public static final String RESCHEDULE_PICKUP_TASK_ID = "reschedule_pickup_task_id";
    public static final String RESCHEDULE_PICKUP_TASK_DATE = "reschedule_pickup_task_date";
    public static final String RESCHEDULED = "RESCHEDULED";
    /**
     * Each *_SCREEN_SYNC_TIME key has a matching *_SCREEN_SYNC key further down whose value is its
     * prefix; for example, prepare_drs_screen_sync sits inside prepare_drs_screen_sync_time.
     * startsWith tests cannot separate such a pair.
     */
    public static final String PICKUP_TASK_LIST_SCREEN_SYNC_TIME = "pickup_task_list_screen_sync_time";
    public static final String PREPARE_PRS_SCREEN_SYNC_TIME = "prepare_prs_screen_sync_time";
    public static final String PREPARE_DRS_SCREEN_SYNC_TIME = "prepare_drs_screen_sync_time";
    public static final String TASK_LIST_SCREEN_SYNC_TIME = "task_list_screen_sync_time";
    public static final String GET_ALL_OUTSTATION_CONSIGNMENTS_TAG = "GET_ALL_OUTSTATION_CONSIGNMENTS";
    public static final String APP_ERROR_REQUEST_FORBIDDEN = "REQUEST_FORBIDDEN";
    public static final String RESCHEDULE_PICKUP_TAG = "RESCHEDULE_PICKUP_TAG";


    public static final String GET_APP_VERSIONS_TAG = "GET_APP_VERSIONS_TAG";
    public static final String VALIDATE_REMOVE_PICKUP_TASK = "RiderApp/checkRemovePickupTaskFCM";
    public static final String VALIDATE_ADD_PICKUP_TASK = "RiderApp/checkAddPickupTaskFCM";

    // FCM major version for pickup task is 1
    public static final int FCM_ADD_PICKUP_TASK_MAJOR_VERSION = 1;
    public static final int FCM_REMOVE_PICKUP_TASK_MAJOR_VERSION = 1;

    public static final String VALIDATE_REMOVE_DELIVERY_TASK = "RiderApp/checkRemoveDeliveryTaskFCM";
    public static final String VALIDATE_ADD_DELIVERY_TASK = "RiderApp/checkAddDeliveryTaskFCM";

    // FCM major version for delivery task is 1
    public static final int FCM_ADD_DELIVERY_TASK_MAJOR_VERSION = 1;
    public static final int FCM_REMOVE_DELIVERY_TASK_MAJOR_VERSION = 1;

    public static final String VALIDATE_REMOVE_OPEN_PICKUP_TASK = "RiderApp/checkRemoveOpenPickupTaskFCM";
    public static final String VALIDATE_ADD_OPEN_PICKUP_TASK = "RiderApp/checkAddOpenPickupTaskFCM";

    // FCM major version for open pickup task is 1
    public static final int FCM_ADD_OPEN_PRS_TASK_MAJOR_VERSION = 1;
    public static final int FCM_REMOVE_OPEN_PRS_TASK_MAJOR_VERSION = 1;

    public static final String VALIDATE_REMOVE_PRE_ASSIGNED_PICKUP_TASK = "RiderApp/checkRemovePreAssignedPickupTaskFCM";
    public static final String VALIDATE_ADD_PRE_ASSIGNED_PICKUP_TASK = "RiderApp/checkAddPreAssignedPickupTaskFCM";

    // FCM major version for pre assigned pickup task is 1
    public static final int FCM_ADD_PRE_ASSIGNED_PRS_TASK_MAJOR_VERSION = 1;
    public static final int FCM_REMOVE_PRE_ASSIGNED_PRS_TASK_MAJOR_VERSION = 1;

    // FCM major version for get s3 link to upload app state is 1
    public static final int FCM_GET_S3_LINK_TO_SEND_APP_STATE_MAJOR_VERSION = 1;

    /**
     * VALIDATE_ADD_ADM_TASK and VALIDATE_REMOVE_ADM_TASK hold the same path,
     * validateTaskAdmPickup, so both requests go to one endpoint.
     */
    public static final String VALIDATE_ADD_ADM_TASK = "RiderApp/validateTaskAdmPickup";
    public static final String VALIDATE_REMOVE_ADM_TASK = "RiderApp/validateTaskAdmPickup";
    /**
     * Every FCM_*_MAJOR_VERSION constant in this class equals 1. They are separate fields, so
     * raising one message kind's version leaves the rest at 1.
     */
    public static final int FCM_DELIVERY_TASK_DETAILS_UPDATE_MAJOR_VERSION = 1;
    public static final int FCM_DELIVERY_RESCHEDULE_MAJOR_VERSION = 1;
    public static final int FCM_ALTERNATE_RECEIVER_DETAILS_MAJOR_VERSION = 1;
    /**
     * KEY_TASK_PICKUP_ID stores pickup_task_reference_number, so the stored key names a reference
     * number rather than an id.
     */
    public static final String KEY_TASK_PICKUP_ID = "pickup_task_reference_number";
    public static final String FROM_EDIT_CN = "FROM_EDIT_CN";
    public static final String REFERENCE_NUMBER_LIST = "REFERENCE_NUMBER_LIST";

    public static final String BANK_LIST = "bank_list";
    /**
     * BANK_SEED_ASSET_FILE_PATH is a relative path with no leading slash, naming banks.json inside
     * a seed folder. BANK_LIST and COUNTRY_LIST are the plain keys bank_list and country_list.
     */
    public static final String BANK_SEED_ASSET_FILE_PATH = "seed/banks.json";
    public static final String COUNTRY_LIST = "country_list";
    /**
     * POST_ADM_ARRIVED_AT_LOCATION and POST_ARRIVED_AT_LOCATION are separate paths,
     * arrivedForAdmPickup and arrivedAtLocationForPickup.
     */
    public static final String POST_ADM_ARRIVED_AT_LOCATION = "RiderApp/arrivedForAdmPickup";
    public static final String ADD_ADM_TASK = "ADD_ADM_TASK";
    public static final String REMOVE_ADM_TASK = "REMOVE_ADM_TASK";
    public static final String ADD_PICKUP_TASK = "ADD_PICKUP_TASK";
    public static final String REMOVE_PICKUP_TASK = "REMOVE_PICKUP_TASK";
    public static final String ADD_DELIVERY_TASK = "ADD_DELIVERY_TASK";
    public static final String REMOVE_DELIVERY_TASK = "REMOVE_DELIVERY_TASK";
    public static final String ADD_OPEN_PRS_TASK = "ADD_OPEN_PRS_TASK";
    public static final String REMOVE_OPEN_PRS_TASK = "REMOVE_OPEN_PRS_TASK";
    public static final String ADD_PRE_ASSIGNED_PRS_TASK = "ADD_PRE_ASSIGNED_PRS_TASK";
    public static final String REMOVE_PRE_ASSIGNED_PRS_TASK = "REMOVE_PRE_ASSIGNED_PRS_TASK";

    public static final String PINCODE_BUNDLE = "pincode";
    public static final String POST_ARRIVED_AT_LOCATION = "RiderApp/arrivedAtLocationForPickup";
    /**
     * The upload key values repeat their uppercase field names. The two download entries just
     * below break that pattern with lowercase latest_app_download_ values.
     */
    public static final String S3_INVOICE_IMAGE = "S3_INVOICE_IMAGE";
    public static final String S3_INVOICE_PDF = "S3_INVOICE_PDF";
    public static final String S3_DIRECT_BOOKING = "S3_DIRECT_BOOKING";
    public static final String S3_DRS_IMAGE = "S3_DRS_IMAGE";
    public static final String S3_KM_READING_IMAGE = "S3_KM_READING_IMAGE";
    public static final String S3_PREMISE_IMAGE = "S3_PREMISE_IMAGE";
    public static final String S3_SIGNATURE_IMAGE = "S3_SIGNATURE_IMAGE";
    public static final String S3_DOWNLOAD_RECEIVER_TAG = "latest_app_download_receiver";
    public static final String S3_DOWNLOAD_URL_TAG = "latest_app_download_link";
    public static final String DOWNLOAD_SERVICE_PROGRESS = "progress";
    public static final int UPDATE_PROGRESS = 8344;
    /**
     * The VIRTUAL_CNOTE_SERVICE_TYPES_* keys cover domestic, international and B2C.
     * B2C_BOOKING_SERVICE_TYPES is a distinct key from the B2C virtual one, so the two are read
     * separately.
     */
    public static final String VIRTUAL_CNOTE_SERVICE_TYPES_DOMESTIC = "VIRTUAL_CNOTE_SERVICE_TYPES_DOMESTIC";
    public static final String VIRTUAL_CNOTE_SERVICE_TYPES_INTERNATIONAL = "VIRTUAL_CNOTE_SERVICE_TYPES_INTERNATIONAL";
    public static final String VIRTUAL_CNOTE_SERVICE_TYPES_B2C = "VIRTUAL_CNOTE_SERVICE_TYPES_B2C";
    public static final String B2C_BOOKING_SERVICE_TYPES = "B2C_BOOKING_SERVICE_TYPES";
    public static final String APP_WRONG_TIME = "WRONG_TIME";
    public static final String APP_ERROR_FORCED_LOGOUT = "APP_ERROR_FORCED_LOGOUT";
    public static final String APP_UPDATE = "app_update";
    /**
     * Two update vocabularies coexist: NO_UPDATE, OPTIONAL and FORCE_UPDATE in uppercase, and
     * Optional and Ignore in title case. equals is case-sensitive, so OPTIONAL never equals
     * Optional, while equalsIgnoreCase would treat them as the same word.
     */
    public static final String APP_UPDATE_NOT_REQUIRED = "NO_UPDATE";
    public static final String APP_UPDATE_OPTIONAL = "OPTIONAL";
    public static final String APP_UPDATE_FORCED = "FORCE_UPDATE";
    public static final String APP_UPDATE_TYPE_OPTIONAL = "Optional";
    public static final String APP_UPDATE_TYPE_Ignore = "Ignore";
    /**
     * latest_version_code and min_supported_version_code are separate keys. MAX_VERSION is a third
     * key, stored in uppercase.
     */
    public static final String KEY_LATEST_UPDATE_VERSION = "latest_version_code";
    public static final String KEY_MIN_SUPPORTED_VERSION = "min_supported_version_code";
    public static final String MAX_VERSION = "MAX_VERSION";
    /**
     * The scan-type values repeat their field names. PICKUP_REFERENCE_NUMBER_SCAN is a prefix of
     * PICKUP_REFERENCE_NUMBER_SCAN_EDIT, so only equals tells the two apart.
     */
    public static final String PICKUP_EBOOKING_NUMBER_SCAN_EDIT = "PICKUP_EBOOKING_NUMBER_SCAN_EDIT";
    public static final String PICKUP_REFERENCE_NUMBER_SCAN = "PICKUP_REFERENCE_NUMBER_SCAN";
    public static final String PICKUP_REFERENCE_NUMBER_SCAN_EDIT = "PICKUP_REFERENCE_NUMBER_SCAN_EDIT";
    public static final String PICKUP_CNOTE_NUMBER_SCAN = "PICKUP_CNOTE_NUMBER_SCAN";
    public static final String UPDATE_STATUS_TAG = "UPDATE_STATUS";
    public static final String ADD_CONSIGNMENT_SINGLE_SCAN = "ADD_CONSIGNMENT_SINGLE_SCAN";
    public static final String ADD_CONSIGNMENT_BULK_SCAN = "ADD_CONSIGNMENT_BULK_SCAN";
    public static final String ADD_PICKUP_BULK_SCAN = "ADD_PICKUP_BULK_SCAN";
    public static final String OUTSTATION_DRS_BULK_SCAN = "OUTSTATION_DRS_BULK_SCAN";
    /**
     * ACTION_RIDER_FLM_SCAN is the one lowercase value among these scan names.
     */
    public static final String ACTION_RIDER_FLM_SCAN = "riderapp_flm_scan";
    /**
     * isContinuousScanning is a final boolean constant, so every read of it is fixed when the
     * reading class is compiled. Unlike the mutable CHANGE_LANGUAGE flag, it cannot be switched
     * while the app runs.
     */
    public static final boolean isContinuousScanning = true;
    public static final String UPDATE_STATUS_DELIVERED = "delivered";
    /**
     * DELIVERY_STATUS_API_CODE is the string 1, not an int. It equals
     * EVENT_CSV_FILE_RETAINED_TRUE_VALUE, so a string that matches one matches the other.
     */
    public static final String DELIVERY_STATUS_API_CODE = "1";
    public static final String PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION = "PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION";
    public static final String MESSAGE_KEY = "MESSAGE_KEY";
    public static final String MESSAGE_TYPE = "MESSAGE_TYPE";
    public static final String NOTIFICATION_ACTION = "actionNotification";
    public static final String TITLE_TEXT = "title_text";
    public static final String S3_KYC_IMAGE = "S3_KYC_IMAGE";
    public static final String S3_PROOF_OF_PICKUP_IMAGE = "S3_PROOF_OF_PICKUP_IMAGE";
    public static final String SCAN_TYPE = "SCAN_TYPE";
    public static final String SCAN_COUNT = "SCAN_COUNT";
    public static final String OLD_SCANNER_USED = "old_scanner_used";
    public static final String PAYMENT_AMOUNT_LEFT = "payment_amount_left";
    public static final String PAYMENT_IS_SELF = "payment_is_self";
    /**
     * IN_FAVOUR_OF stores in_favour_of while PAYMENT_FAVOUR_OF stores cod_favour_of. Although the
     * field names are close, these are different keys.
     */
    public static final String IN_FAVOUR_OF = "in_favour_of";
    public static final String PAYMENT_FAVOUR_OF = "cod_favour_of";
    /**
     * The payment types are lowercase, and PAYMENT_TYPE_DEFAULT equals PAYMENT_TYPE_CASH, so the
     * default is cash. COD_COLLECTION_MODE_CASH below is uppercase CASH, which does not equal cash
     * under equals; matching across the two needs equalsIgnoreCase.
     */
    public static final String PAYMENT_TYPE_CASH = "cash";
    public static final String PAYMENT_TYPE_CARD = "card";
    public static final String PAYMENT_TYPE_LINK = "link";
    public static final String PAYMENT_TYPE_KNET = "knet";
    public static final String PAYMENT_TYPE_CHEQUE = "cheque";
    public static final String PAYMENT_TYPE_DD = "dd";
    public static final String PAYMENT_TYPE_DEFAULT = "cash";
    public static final String PAYMENT_SERVICE_TYPE = "service_type";
    public static final String COLLECTION_MODE = "collection_mode";
    public static final String COD_COLLECTION_MODE_CASH = "CASH";
    public static final String BULK_RECYCLER_POS = "pos";
    public static final String ADD_KM_TAG = "ADD_KM";
    public static final String ADD_KM_READING = "RiderApp/addKMReading";
    public static final String BULK_ARRAY_TAG = "BULK_ARRAY";
    public static final String SELECTED_LIST_TAG = "selected_list";
    /**
     * PREPARE_DRS_BULK_SCAN follows the uppercase scan-name style, while the two consignment types
     * after it, pre_assigned and open_consignments, are lowercase.
     */
    public static final String PREPARE_DRS_BULK_SCAN = "PREPARE_DRS_BULK_SCAN";
    public static final String PREPARE_DRS_CONSIGNMENT_TYPE_PRE_ASSIGNED = "pre_assigned";
    public static final String PREPARE_DRS_CONSIGNMENT_TYPE_OPEN = "open_consignments";
    public static final String POD_QUALITY_ALERT_MSG = "POD_QUALITY_ALERT_MSG";
    /**
     * FRAGMENT_TAG_ALERT_DIALOG, FRAGMENT_TAG_PAYMENT_CASH_DETAILS and
     * FRAGMENT_TAG_ENTER_PHONE_NUMBER hold the same string, fragment_payment_cash_details. A
     * fragment lookup by tag compares text, so looking up any of the three names also finds a
     * fragment added under either of the others.
     */
    public static final String FRAGMENT_TAG_ALERT_DIALOG = "fragment_payment_cash_details";
    public static final String FRAGMENT_TAG_READING = "fragment_reading";
    public static final String FRAGMENT_TAG_RESCHEDULE_PICKUP = "fragment_reschedule_pickup";
    public static final String FRAGMENT_TAG_NPR = "fragment_npr";
    public static final String FRAGMENT_TAG_PAYMENT_CASH_DETAILS = "fragment_payment_cash_details";
    public static final String FRAGMENT_TAG_ENTER_PHONE_NUMBER = "fragment_payment_cash_details";
    public static final String FRAGMENT_TAG_PAYMENT_DD_DETAILS = "fragment_payment_dd_details";
    /**
     * FRAGMENT_TAG_PAYMENT_CHEQUE_DETAILS stores fragment_payment_check_details, spelled check.
     * Tag lookups compare that text, not the field name.
     */
    public static final String FRAGMENT_TAG_PAYMENT_CHEQUE_DETAILS = "fragment_payment_check_details";
    public static final String FRAGMENT_TAG_PAYMENT_CARD_DETAILS = "fragment_payment_card_details";
    /**
     * Lacking final, FROM_SIGNATURE is not a constant expression, so it cannot label a switch
     * case, unlike SIGNATURE_PATH beside it.
     */
    public static String FROM_SIGNATURE = "from_signature";
    public static final String SIGNATURE_PATH = "signature_path";
    /**
     * Three of these transaction tags keep _TAG in the value. The first two drop it, holding
     * UPDATE_TRANSACTION_STATUS_SCANNED and UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED.
     */
    public static final String UPDATE_TRANSACTION_STATUS_SCANNED_TAG = "UPDATE_TRANSACTION_STATUS_SCANNED";
    public static final String UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED_TAG = "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED";
    public static final String UPDATE_TRANSACTION_STATUS_ACCEPTED_TAG = "UPDATE_TRANSACTION_STATUS_ACCEPTED_TAG";
    public static final String UPDATE_TRANSACTION_STATUS_ADHOC_PICKEDUP_FAILED_TAG = "UPDATE_TRANSACTION_STATUS_ADHOC_PICKEDUP_FAILED_TAG";
    public static final String UPDATE_TRANSACTION_STATUS_PICKUP_FAILED_TAG = "UPDATE_TRANSACTION_STATUS_PICKUP_FAILED_TAG";
    /**
     * RETROFIT_SYNC_CALL and RETROFIT_ASYNC_CALL are just the words SYNC and ASYNC.
     * RETROFIT_NETWORK_CALL_TIMEOUT is a bare 60; its unit is set by whatever reads it, not here.
     */
    public static final String RETROFIT_SYNC_CALL = "SYNC";
    public static final String RETROFIT_ASYNC_CALL = "ASYNC";
    public static final int RETROFIT_NETWORK_CALL_TIMEOUT = 60;
    /**
     * ISCODFOD is a key, while COD_TYPE, FOD_TYPE and STANDARD_SERVICE_TYPE are the values COD,
     * FOD and STANDARD. All four are uppercase.
     */
    public static final String ISCODFOD = "ISCODFOD";
    public static final String COD_TYPE = "COD";
    public static final String FOD_TYPE = "FOD";
    public static final String STANDARD_SERVICE_TYPE = "STANDARD";

    /**
     * TASK_LIST_TYPE is a lowercase key. The *_MAIN_LANDING_REFRESH tags after it hold their field
     * names without _TAG, for example TASK_LIST_MAIN_LANDING_REFRESH.
     */
    public static final String TASK_LIST_TYPE = "task_list_type";
    public static final String TASK_LIST_TAG = "TASK_LIST";
    public static final String TASK_LIST_MAIN_LANDING_REFRESH_TAG = "TASK_LIST_MAIN_LANDING_REFRESH";
    public static final String TRIP_TASK_LIST_MAIN_LANDING_REFRESH_TAG = "TRIP_TASK_LIST_MAIN_LANDING_REFRESH";
    public static final String PICKUP_TASK_LIST_MAIN_LANDING_REFRESH_TAG = "PICKUP_TASK_LIST_MAIN_LANDING_REFRESH";
    public static final String PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH_TAG = "PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH";
    public static final String GENERAL_ERROR_MSG = "api.courierco.example";
    public static final String CHANGE_PASSWORD_TAG = "CHANGE_PASSWORD_TAG";
    public static final String RESET_PASS_TAG = "RESET_PASS";
    public static final String AUTO_POPULATE_IN_FAVOR_OF = "auto_populate_in _favor_of";
    /**
     * The two POST_ALL_* tags drop the _TAG suffix in their values and differ only in ADDED
     * against SELECTED.
     */
    public static final String POST_ALL_ADDED_CONSIGNMENTS_TAG = "POST_ALL_ADDED_CONSIGNMENTS";
    public static final String POST_ALL_SELECTED_CONSIGNMENTS_TAG = "POST_ALL_SELECTED_CONSIGNMENTS";
    /**
     * The transaction values mix styles. Undelivered and Delivered are capitalized words equal to
     * UNDELIVERED_TAG and DELIVERED_TAG, Acceptance_Scan and Acceptance_Task use capitals with an
     * underscore, and the adm_ and adhoc_ values are lowercase. TRANSACTION_ADM_PICKED holds
     * adm_success, which is distinct from plain success.
     */
    public static final String TRANSACTION_UNDELIVERED = "Undelivered";
    public static final String TRANSACTION_DELIVERED = "Delivered";
    public static final String TRANSACTION_ACCEPTANCE_SCAN = "Acceptance_Scan";
    public static final String TRANSACTION_ACCEPTANCE_TASK = "Acceptance_Task";
    public static final String TRANSACTION_ADM_PICKUP_START = "adm_pickup_start";
    public static final String TRANSACTION_ADM_ARRIVED = "adm_arrived";
    public static final String TRANSACTION_ADM_PICKED = "adm_success";
    public static final String TRANSACTION_ADHOC_PICKED = "adhoc_success";
    public static final String TRANSACTION_ADM_RESET = "adm_reset";
    public static final String SCANNER_FAILED_EVENT = "fast_barcode_failed";
    /**
     * Twelve image-setting keys follow: height, width and quality for each of the KYC, POC,
     * signature and booking-address images. Only the booking-address trio puts max into the stored
     * key, in booking_address_img_max_height and booking_address_img_max_width.
     */
    public static final String KYC_IMAGE_HEIGHT = "kyc_image_height";
    public static final String KYC_IMAGE_WIDTH = "kyc_image_width";
    public static final String KYC_IMAGE_QUALITY = "kyc_image_quality";
    public static final String POC_IMAGE_HEIGHT = "poc_image_height";
    public static final String POC_IMAGE_WIDTH = "poc_image_width";
    public static final String POC_IMAGE_QUALITY = "poc_image_quality";
    public static final String SIGNATURE_IMAGE_HEIGHT = "signature_image_height";
    public static final String SIGNATURE_IMAGE_WIDTH = "signature_image_width";
    public static final String SIGNATURE_IMAGE_QUALITY = "signature_image_quality";
    public static final String BOOKING_ADDRESS_IMAGE_MAX_HEIGHT = "booking_address_img_max_height";
    public static final String BOOKING_ADDRESS_IMAGE_MAX_WIDTH = "booking_address_img_max_width";
    public static final String BOOKING_ADDRESS_IMAGE_QUALITY = "booking_address_img_quality";
    /**
     * ADDRESS_LABEL_MAX_HEIGHT and ADDRESS_LABEL_MAX_WIDTH are both 800, a square bound that is
     * larger than the 600 by 600 of MAX_WIDTH and MAX_HEIGHT further down.
     */
    public static final int ADDRESS_LABEL_MAX_HEIGHT = 800;
    public static final int ADDRESS_LABEL_MAX_WIDTH = 800;
    public static final String DIRECT_BOOKING_IMAGE_LIST = "direct_booking_image_list";
    public static final String CUSTOMER_RELATION = "customer_relation";

    // for first time setup
    public static final String SHARED_PREF_SHOW_TUTORIAL = "show_tutorial";
    public static final String SHARED_PREF_SHOW_INTRO = "show_intro_screen";
    public static final String INTRO_EVENT_DONE = "intro_event_done";
    public static final String INTRO_EVENT_NEXT = "intro_event_next";
    public static final String INTRO_EVENT_SETTINGS_POWER = "intro_event_settings_power";
    public static final String INTRO_EVENT_SETTINGS_SECURITY = "intro_event_settings_security";
    /**
     * The two INTRO_SCREENS_COUNT_* values are both 2, so choosing one over the other does not
     * change the count.
     */
    public static final int INTRO_SCREENS_COUNT_DEFAULT = 2;
    public static final int INTRO_SCREENS_COUNT_XIAOMI = 2;
    public static final String XIAOMI_DEVICE_NAME = "xiaomi";
    public static final String ONEPLUS3_DEVICE_NAME = "OnePlusONEPLUS A3003";

    public static final String SHARED_PREF_SHOW_ROAD_ROUTES = "SHARED_PREF_SHOW_ROAD_ROUTES";
    /**
     * SHOW_ATTENDANCE_ALERT stores SHOW_ALERT, not its field name. Most SHOW_* keys after it
     * repeat their field names in uppercase, but ALLOW_PICKUP_CHECKIN, SHOW_ADM_TASK (stored as
     * show_adm_pickup) and SHOW_PROFILE_CHANGE_PHONE use lowercase text.
     */
    public static final String SHOW_ATTENDANCE_ALERT = "SHOW_ALERT";
    public static final int ATTENDANCE_NOTIFICATION_ID = 194;
    public static final String SHOW_DESCRIPTION = "SHOW_DESCRIPTION";
    public static final String SHOW_PROOF_PICKUP = "SHOW_PROOF_PICKUP";
    /**
     * SHOW_NO_OF_PIECES is a prefix of SHOW_NO_OF_PIECES_IN_BOOKING. They are separate keys, and
     * only equals keeps them apart.
     */
    public static final String SHOW_NO_OF_PIECES = "SHOW_NO_OF_PIECES";
    public static final String SHOW_NO_OF_PIECES_IN_BOOKING = "SHOW_NO_OF_PIECES_IN_BOOKING";

    public static final String SHOW_CUSTOMER_REF_NUMBER = "SHOW_CUSTOMER_REF_NUMBER";
    public static final String SHOW_NPR_FOR_FORWARD_PICKUP = "SHOW_NPR_FOR_FORWARD_PICKUP";
    public static final String SHOW_RETURNS = "SHOW_RETURNS";
    public static final String SHOW_PRINT_LABEL = "SHOW_PRINT_LABEL";
    public static final String ALLOW_PICKUP_CHECKIN = "allow_pickup_checkin";
    public static final String SHOW_RTO_CONSIGNMENT_TAG = "SHOW_RTO_CONSIGNMENT_TAG";
    public static final String SHOW_SECOND_IMAGE_IN_POD = "SHOW_SECOND_IMAGE_IN_POD";
    public static final String SHOW_RTB_BUCKET = "SHOW_RTB_BUCKET";
    public static final String SHOW_ADM_TASK = "show_adm_pickup";
    public static final String SHOW_PROFILE_CHANGE_PHONE = "show_profile_change_phone";
    public static final String WORKER_CURRENT_PHONE = "worker_current_phone";
    public static final String SKIP_CUSTOMER_SELECTION = "skip_customer_selection";
    /**
     * pickup_completed and not_picked_up appear nowhere else in this class. However,
     * UPDATE_STATUS_PICKUP is success again, UPDATE_STATUS_ARRIVED_AT_LOCATION matches
     * TRANSACTION_ARRIVED_AT_LOCATION, and UPDATE_STATUS_ATTEMPTED matches
     * EVENT_CSV_FILE_ATTEMPTED_VALUE. UPDATE_STATUS_RESET_ADM is reset_adm, the opposite word
     * order to TRANSACTION_ADM_RESET's adm_reset.
     */
    public static final String UPDATE_STATUS_PICKEDUP = "pickup_completed";
    public static final String UPDATE_STATUS_NOT_PICKEDUP = "not_picked_up";
    public static final String UPDATE_STATUS_ARRIVED_AT_LOCATION = "arrived_at_location";
    public static final String UPDATE_STATUS_CN_INSCAN = "cn_inscan";
    public static final String UPDATE_STATUS_PICKUP = "success";
    public static final String UPDATE_STATUS_ATTEMPTED = "attempted";
    public static final String UPDATE_STATUS_RESET_ADM = "reset_adm";
    /**
     * Some of these tags keep _TAG in the value and some do not: GET_ALL_PICKUPTASKS_TAG stores
     * GET_ALL_PICKUPTASKS, while FETCH_VALID_PICKUP_CNS_TAG keeps the suffix.
     */
    public static final String GET_ALL_PICKUPTASKS_TAG = "GET_ALL_PICKUPTASKS";
    public static final String GET_ALL_PICKUPTASKS_MAIN_LANDING_TAG = "GET_ALL_PICKUPTASKS_MAIN_LANDING";
    public static final String FETCH_VALID_PICKUP_CNS_TAG = "FETCH_VALID_PICKUP_CNS_TAG";
    public static final String FETCH_VALID_DELIVERY_CHILD_CN_TAG = "FETCH_VALID_DELIVERY_CHILD_CN_TAG";
    public static final String FETCH_VALID_DELIVERY_CHILD_CN_SCANNER_TAG = "FETCH_VALID_DELIVERY_CHILD_CN_SCANNER_TAG";
    public static final String FETCH_VALID_PICKUP_CHILD_CN_TAG = "FETCH_VALID_PICKUP_CHILD_CN_TAG";
    public static final String VALIDATE_PICKUP_CN_TAG = "VALIDATE_PICKUP_CN_TAG";
    public static final String PICKUP_RESTRICTION_FOR_PRS_TAG = "PICKUP_RESTRICTION_FOR_PRS_TAG";
    public static final String POST_ADM_RESET_TASK = "RiderApp/resetAdmPickup";
    /**
     * RTO and MOVEMENT_TYPE_RTO both hold rto, so either name compares equal to the other's value.
     * RTS and REVERSE_TYPE are distinct lowercase words.
     */
    public static final String REVERSE_TYPE = "reverse";
    public static final String RTS = "rts";
    public static final String RTO = "rto";
    public static final String MOVEMENT_TYPE_RTO = "rto";
    public static final String TRANSACTION_KM_READING = "km_reading";
    /**
     * TRANSACTION_PICKED is success again. TRANSACTION_PICKUP_FAILED below is Failed with a
     * capital F, which does not equal the lowercase failed statuses under equals.
     */
    public static final String TRANSACTION_PICKED = "success";

    public static final String TRANSACTION_PICKUP_FAILED = "Failed";
    /**
     * MAX_CN_ADD_LIMIT_DEFAULT_VALUE is named as the default for the max_cn_add_limit key. Nothing
     * in this class links the two beyond their names.
     */
    public static final String MAX_CN_ADD_LIMIT = "max_cn_add_limit";
    public static final int MAX_CN_ADD_LIMIT_DEFAULT_VALUE = 500;

    /**
     * KEY_ERROR_STATUS holds status, the same key as RESP_STATUS. KEY_ERROR_STATUS_CODE is the
     * camel-case statusCode, distinct from both status and code. KEY_ERROR_LINK's app_link is a
     * prefix of KEY_APP_LINK_SIDE_LOAD's app_link_side_load.
     */
    public static final String KEY_ERROR_JSON_OBJECT = "error";
    public static final String KEY_ERROR_LINK = "app_link";
    public static final String KEY_ERROR_NAME = "name";
    public static final String KEY_ERROR_MESSAGE = "message";
    public static final String KEY_ERROR_CODE = "code";
    public static final String KEY_ERROR_STATUS = "status";
    public static final String KEY_ERROR_REASON = "reason";
    public static final String KEY_ERROR_STATUS_CODE = "statusCode";
    public static final String KEY_TASK_TITLE = "task_title";
    public static final String KEY_APP_LINK_SIDE_LOAD = "app_link_side_load";

    /**
     * REST_STATUS_REMOVE_TASK is REMOVE_TASK. It is not one of the REMOVE_*_TASK action values
     * above, each of which names a task kind, such as REMOVE_PICKUP_TASK.
     */
    public static final String REST_STATUS_REMOVE_TASK = "REMOVE_TASK";
    /**
     * TRIP_START and TRIP_END hold trip_start and trip_end, while TRIP_STATUS_STARTED and
     * TRIP_STATUS_COMPLETED hold started and completed. The event words and the status words
     * therefore differ.
     */
    public static final String TRIP_TYPE = "trip_type";
    public static final String TRIP_START = "trip_start";
    public static final String TRIP_END = "trip_end";
    public static final String TRIP_START_READING = "trip_start_reading";
    public static final String TRIP_END_READING = "trip_end_reading";
    public static final String TRIP_STATUS_STARTED = "started";
    public static final String TRIP_STATUS_COMPLETED = "completed";
    public static final String TRANSACTION_ARRIVED_AT_LOCATION = "arrived_at_location";
    public static final String TRANSACTION_DIRECT_BOOKING_SUCCESS = "direct_booking_success";
    /**
     * INR is the ISO 4217 code for the Indian rupee. The symbol literal is a non-ASCII character,
     * as are the Arabic, Hindi and Hebrew locale names below, so javac must read the source in the
     * encoding it was saved in for these literals to come out as written.
     */
    public static final String RUPEE_CODE = "INR";
    public static final String RUPEE_SYMBOL = "₹";
    public static final String KEY_TASK_LIST_ITEM_TITLE = "task_list_item_title";
    public static final String KEY_KILOMETERS_SELECT_READING_TYPE = "kilometers_select_reading_type";
    /**
     * These three hold incomplete, success and failed, the same strings as the pickup and
     * consignment statuses, not display tags such as Pending Tasks.
     */
    public static final String KEY_PENDING_TASK_TAG = "incomplete";
    public static final String KEY_DELIVERED_TAG = "success";
    public static final String KEY_UNDELIVERED_TAG = "failed";
    public static final String PREASSIGNED_SELECT_ALL = "preassigned_select_all";
    public static final String LAST_DRS_NUMBER = "LAST_DRS_NUMBER";
    public static final String ALTERNATE_RECEIVER_DETAILS = "ALTERNATE_RECEIVER_DETAILS";
    public static final String FROM_MAINLANDING_ACTIVITY = "FROM_MAINLANDING_ACTIVITY";
    public static final String FROM_COMPLETED_TASK = "from_completed_task";
    public static final String IS_END_TRIP_ENABLED = "is_end_trip_enabled";
    public static final String IS_TRIP_ENDED = "is_trip_ended";
    public static final String GET_ALL_CONSIGNMENTS_MAIN_LANDING_TAG = "GET_ALL_CONSIGNMENTS_MAIN_LANDING";

    public static final String RISK_SURCHARGE_OPTIONS_LIST = "risk_surcharge_options_list";

    public static final int LOCATION_MODE_HIGH_ACCURACY = 3; // Constant value is same as Settings.Secure.LOCATION_MODE_HIGH_ACCURACY

    public static final String IS_FROM_OTP_SCREEN = "is_from_otp_screen";
    public static final String IS_FROM_LOGIN_SCREEN = "is_from_login_screen";
    /**
     * RESP_OTP_REQUIRED holds OTP_REQUIRED in uppercase, the style of RESP_STATUS_SUCCESS and
     * STATUS_NOT_VALID. OTP_WAIT_TIME is 30000, the same number as GPS_SAMPLING_LAST_FALLBACK but
     * in a separate field.
     */
    public static final String RESP_OTP_REQUIRED = "OTP_REQUIRED";
    public static final int OTP_WAIT_TIME = 30000;
    public static final String IS_BACK_PRESSED = "is_back_presssed";
    public static final String HOLIDAYS = "holidays";
    /**
     * FLAVOR_DEV is the text riderdev, and any check of a flavor name against it is
     * case-sensitive.
     */
    public static final String FLAVOR_DEV = "riderdev";
    public static final String IS_NEW_ITEM_SELECTED = "is_new_item_selected";
    public static final String MAIN_LANDING_REFRESH = "main_landing_refresh";
    public static final String MAIN_LANDING_LOGOUT = "main_landing_logout";

    // Constants for locale
    public static final String LOCALE_ENGLISH_CODE = "en";
    public static final String LOCALE_ENGLISH = "English";
    public static final String LOCALE_ARABIC = "عربى";
    public static final String LOCALE_CODE_ARABIC = "ar";
    /**
     * LOCALE_HINDI holds the native-script name while HINDI_LOCALE holds the English word Hindi,
     * so the two do not compare equal.
     */
    public static final String LOCALE_HINDI = "हिन्दी";
    /**
     * iw is the withdrawn ISO 639 code for Hebrew; the current code is he. A comparison against a
     * locale's language must use whichever of the two that locale reports.
     */
    public static final String LOCALE_CODE_HEBREW = "iw";
    public static final String LOCALE_HEBREW = "עברית";

    public static final String LOCALE_HINDI_CODE = "hi";
    public static final String HINDI_LOCALE = "Hindi";
    /**
     * CHANGE_LANGUAGE starts false and CURRENT_LOCALE starts as English, and a new process starts
     * them at those values again. CURRENT_LOCALE begins as the display name equal to
     * LOCALE_ENGLISH, not the code en, so comparing it with a code will not match.
     */
    public static boolean CHANGE_LANGUAGE = false;
    public static String CURRENT_LOCALE = "English";


    public static final String PICKUP_REFRESH = "PICKUP_REFRESH";
    public static final String PICKUP_NUMBER_OF_PIECES_SCAN_EDIT = "PICKUP_NUMBER_OF_PIECES_SCAN_EDIT";
    /**
     * ADD and REPLACE are uppercase. The delivery process values below, hidden, mandatory and
     * optional, are lowercase, which makes optional a third spelling beside OPTIONAL and Optional.
     */
    public static final String FRAGMENT_SWITCH_ADD = "ADD";
    public static final String FRAGMENT_SWITCH_REPLACE = "REPLACE";
    /**
     * Success inputs use the success_ prefix and failure inputs use failure_.
     * SUCCESS_RECEIVER_PHONE lacks INPUT_ in its field name, yet it stores success_recipient_phone
     * in the same form as the others.
     */
    public static final String INPUT_SUCCESS_ADDRESS_TYPE = "success_address_type";
    public static final String INPUT_SUCCESS_DRS_NUMBER = "success_drs_number";
    public static final String INPUT_SUCCESS_RECIPIENT_NAME = "success_recipient_name";
    public static final String SUCCESS_RECEIVER_PHONE = "success_recipient_phone";
    public static final String INPUT_SUCCESS_RECIPIENT_RELATIONSHIP = "success_recipient_relationship";
    public static final String INPUT_SUCCESS_COMMENT = "success_comment";
    public static final String INPUT_SUCCESS_PHOTO_POC = "success_photo_poc";
    public static final String INPUT_SUCCESS_RECIPIENT_SIGNATURE = "success_recipient_signature";
    public static final String INPUT_FAILURE_DRS_NUMBER = "failure_drs_number";
    public static final String INPUT_FAILURE_NON_DELIVERY_REASON = "failure_non_delivery_reason";
    public static final String INPUT_FAILURE_COMMENT = "failure_comment";
    public static final String INPUT_FAILURE_PHOTO_POC = "failure_photo_poc";
    public static final String DELIVERY_PROCESS_HIDDEN = "hidden";
    public static final String DELIVERY_PROCESS_MANDATORY = "mandatory";
    public static final String DELIVERY_PROCESS_OPTIONAL = "optional";
    public static final String DELIVERY_PROCESS_SERVICE_TYPE_DEFAULT = "DELIVERY_PROCESS_SERVICE_TYPE_DEFAULT";
    public static final String DELIVERY_TIMESLOTS = "delivery_timeslots";
    public static final String IS_SKIP_POC_IMAGE_ON_ERROR = "is_skip_poc_image_on_error";
    public static final String IS_SKIP_KM_READING_IMAGE_ON_ERROR = "is_skip_km_reading_image_on_error";
    /**
     * GPSTrackerService and UploadService are written in class-name style, but as strings they are
     * not checked against any class. Renaming a class leaves these unchanged.
     */
    public static final String GPS_SERVICE_NAME = "GPSTrackerService";
    public static final String UPLOAD_SERVICE_NAME = "UploadService";
    /**
     * The field names say undelivered, but requests go to the paths these hold:
     * updateConsignmentStatusMultiple and partialUpdateConsignmentMultiple.
     */
    public static final String UPDATE_UNDELIVERED_STATUS_API = "RiderApp/updateConsignmentStatusMultiple";
    public static final String UPDATE_UNDELIVERED_STATUS_THROUGH_SMS_API = "RiderApp/partialUpdateConsignmentMultiple";
    public static final String CHECK_OTP_FROM_HISTORY = "CHECK_OTP_FROM_HISTORY";
    public static final String DELETE_IMAGE_ON_ERROR = "delete_image_on_error";
    /**
     * INPUT_DELIVERY_BARCODE_SCAN stores show_barcode_scanner, a show_ key rather than an
     * input-style one.
     */
    public static final String INPUT_DELIVERY_BARCODE_SCAN = "show_barcode_scanner";
    public static final String SHOW_HUB_OPS_ACTION = "show_hub_ops_action";
    public static final String SUCCESS_KYC_PHOTO = "success_kyc_photo";

    /**
     * MAX_WIDTH and MAX_HEIGHT are both 600, a square bound below the 800 address-label bound.
     * DEFAULT_IMAGE_WIDTH and DEFAULT_IMAGE_HEIGHT later are 150 by 250, taller than wide.
     */
    public static final int MAX_WIDTH = 600;
    public static final int MAX_HEIGHT = 600;


    public static final String OTHER_APP_PACKAGE_NAME = "other_app_package_name";
    public static final String WHICH_SCANNER_TO_USE = "which_scanner_to_use";
    public static final String ON_DEMAND_RIDER_STATE = "ON_DEMAND_RIDER_STATE";
    public static final String SHOW_ALTERNATE_PHONE_NUMBER = "show_alternate_phone_number";
    /**
     * These four sync keys are declared apart from their *_SYNC_TIME partners. Each is a separate
     * key, so setting one does not touch its partner.
     */
    public static final String PREPARE_DRS_SCREEN_SYNC = "prepare_drs_screen_sync";
    public static final String TASK_LIST_SCREEN_SYNC = "task_list_screen_sync";
    public static final String PICKUP_TASK_LIST_SCREEN_SYNC = "pickup_task_list_screen_sync";
    public static final String PREPARE_PRS_SCREEN_SYNC = "prepare_prs_screen_sync";


    public static final String S3_POD_IMAGE = "S3_POD_IMAGE";
    public static final String ALLOW_NUMBER_MASKING = "allow_number_masking";

    public static final String UPDATE_RIDER_STATE_UPLOAD_REQUEST = "RiderApp/updateRiderUploadRequest";
    public static final String ALLOW_CASH_EDIT = "allow_cash_edit";

    /**
     * GET_NEW_S3_URL points at logS3ErrorDelete. S3_ERROR_403 is a lowercase string key, not a
     * numeric status code.
     */
    public static final String GET_NEW_S3_URL = "RiderApp/logS3ErrorDelete";
    public static final String S3_ERROR_403 = "s3_error_403";

    public static final String SHOW_RISK_SURCHARGE = "show_risk_surcharge";
    public static final String SHOW_DRS_SLOT_SELECTION = "show_drs_slot_selection";
    public static final String SHOW_SMS_SYNC = "show_sms_sync";

    // SMS based status update
    public static final String SMS_DELIVERY_NUMBER = "9000000000";
    public static final String SMS_DELIVERY_ORG = "COURIERCO";
    /**
     * sms_prefix_keyword and sms_sync_number are setting keys. SMS_DELIVERY_NUMBER and
     * SMS_DELIVERY_ORG hold fixed values in this class, so changing those two needs a rebuild
     * rather than a setting.
     */
    public static final String SMS_PREFIX_KEYWORD = "sms_prefix_keyword";
    public static final String SMS_SYNC_NUMBER = "sms_sync_number";

    public static final String DEFAULT_SHIPPING_AMOUNT = "DEFAULT_SHIPPING_AMOUNT";
    public static final String UPDATE_RTO_CONSIGNMENT_STATUS = "RiderApp/updateRtoConsignmentStatus";

    /**
     * RESP_STATUS is status, the same key as KEY_ERROR_STATUS. RESP_STATUS_SUCCESS and
     * RESP_STATUS_OK are the different words SUCCESS and OK, so a check against one does not
     * accept the other.
     */
    public static final String RESP_STATUS = "status";

    public static final String RESP_STATUS_SUCCESS = "SUCCESS";
    public static final String RESP_STATUS_OK = "OK";
    public static final String STATUS_NOT_VALID = "NOT_VALID";
    public static final String SHOW_RETAIL_OPTIONS = "show_retail_options";


    /**
     * success_otp follows the success_ input prefix, as do SUCCESS_KYC_TYPE and SUCCESS_KYC_NUMBER
     * below and SUCCESS_KYC_PHOTO earlier.
     */
    public static final String SUCCESS_OTP = "success_otp";

    //history constants
    public static final String SUCCESS_KYC_TYPE = "success_kyc_type";
    public static final String SUCCESS_KYC_NUMBER = "success_kyc_number";

    /**
     * NOTIF_SLOTS and NOTIF_MESSAGE repeat their field names, while SLOT1 and SLOT2 are the
     * lowercase slot1 and slot2.
     */
    public static final String NOTIF_SLOTS = "NOTIF_SLOTS";
    public static final String NOTIF_MESSAGE = "NOTIF_MESSAGE";
    public static final String SLOT1 = "slot1";
    public static final String SLOT2 = "slot2";


    public static final String RIDER_APP_TIME_ZONE = "rider_app_time_zone";
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 10;

    public static final String UNRESOLVE_DAYS = "unresolve_days";

    // for live tracking
    public static final String FIREBASE_LIVE_TRACKING = "firebase_live_tracking";

    public static final String SERVICE_KEY = "service_key";

    /**
     * DEFAULT_IMAGE_COMPRESSION is 85 and DEFAULT_IMAGE_NO_COMPRESSION is 100. On a 0 to 100
     * quality scale such as the one Android's Bitmap.compress takes, 100 is the top value.
     */
    public static final int DEFAULT_IMAGE_WIDTH = 150;
    public static final int DEFAULT_IMAGE_HEIGHT = 250;
    public static final int DEFAULT_IMAGE_COMPRESSION = 85;
    public static final int DEFAULT_IMAGE_NO_COMPRESSION = 100;

    public static final String IS_FRANCHISE = "is_franchise";

    public static final String SHOW_PRINT_IN_HISTORY = "SHOW_PRINT_IN_HISTORY";
    public static final String NOT_TODAY = "not_today";

    // regexes for picking pincodes and phone numbers out of scanned text
    public static String pincodeRegex = "(\\s|:|-|^)([1-9][0-9]{2})(-| )?([0-9]{3})(\\s[^0-9]|$|[^a-zA-Z0-9 ])";
    /**
     * pinCodePattern is compiled once, when Const is initialized, from whatever pincodeRegex holds
     * at that moment. Both fields are non-final, so assigning a new string to pincodeRegex later
     * leaves pinCodePattern unchanged. An invalid pattern would throw during class initialization.
     */
    public static Pattern pinCodePattern = Pattern.compile(pincodeRegex);
    /**
     * Group 1 starts at a word boundary and takes ten digits, or eleven with the optional last
     * one. Its parts are three digits, an optional space or hyphen, one digit, an optional hyphen
     * only, one digit, an optional space or hyphen, one digit, another optional space or hyphen,
     * then four digits. Group 2 requires whitespace or the end of input after it. 12345 67890
     * matches as 123, 4, 5, a space, 6, 7890, but 12345 67890, fails because a comma follows.
     */
    public static String phoneNumberRegex = "\\b(\\d{3}[ -]?\\d[-]?\\d{1}[ -]?\\d[ -]?\\d{4}\\d?)(\\s|$)";
    /**
     * Like pinCodePattern, phoneNumberPattern is built once at class initialization, so a later
     * change to phoneNumberRegex does not reach it. The number itself is group 1 of a match.
     */
    public static Pattern phoneNumberPattern = Pattern.compile(phoneNumberRegex);

    public static final String BLOCKED_RECEIVER_NAME_LIST = "BLOCKED_RECEIVER_NAME_LIST";

    // task list sorting values
    public static final String SORTING_CURRENT_KEY = "pending_current_sort";
    public static final String SORTING_CURRENT_PRIORITY = "pending_priority_sort";
    public static final String SORTING_CURRENT_DEFAULT = "pending_default_sort";
    public static final String SORTING_CURRENT_CUSTOM = "pending_custom_sort";
    public static final String SHOW_OTP_SCREEN_IN_IIOB = "SHOW_OTP_SCREEN_IN_IIOB";

    //clever tap event property

    public static final String CLEVERTAP_LOGIN_EVENT_TITLE = "Login";
    public static final String CLEVERTAP_LOGIN_EVENT_RIDER_NAME = "Name";
    public static final String CLEVERTAP_LOGIN_EVENT_RIDER_ID = "Rider ID";
    public static final String CLEVERTAP_LOGIN_EVENT_RIDER_HUB_CODE = "Hub Code";
    public static final String CLEVERTAP_LOGIN_EVENT_DEVICE_NAME = "Device Name";
    public static final String CLEVERTAP_LOGIN_EVENT_DEVICE_IMEI = "Device IMEI";
    public static final String CLEVERTAP_LOGIN_EVENT_DEVICE_OS_VERSION = "Device OS";

    public static final String CLEVERTAP_LOGIN_PROFILE_NAME = "Name";
    public static final String CLEVERTAP_LOGIN_PROFILE_RIDER_ID = "Rider ID";
    public static final String CLEVERTAP_LOGIN_PROFILE_HUB_CODE = "Hub Code";
    public static final String CLEVERTAP_LOGIN_PROFILE_DEVICE_NAME = "Device Name";
    public static final String CLEVERTAP_LOGIN_PROFILE_IMEI = "Device IMEI";
    public static final String CLEVERTAP_LOGIN_PROFILE_DEVICE_OS_VERSION = "Device OS";
    /**
     * Worker Code appears only in the profile set; none of the event sets has a worker-code
     * property.
     */
    public static final String CLEVERTAP_LOGIN_PROFILE_WORKER_CODE = "Worker Code";

    //cleveratp logout event
    public static final String CLEVERTAP_LOGOUT_EVENT_TITLE = "Logout";
    public static final String CLEVERTAP_LOGOUT_EVENT_RIDER_NAME = "Name";
    public static final String CLEVERTAP_LOGOUT_EVENT_RIDER_ID = "Rider ID";
    public static final String CLEVERTAP_LOGOUT_EVENT_RIDER_HUB_CODE = "Hub Code";
    public static final String CLEVERTAP_LOGOUT_EVENT_DEVICE_NAME = "Device Name";
    public static final String CLEVERTAP_LOGOUT_EVENT_DEVICE_IMEI = "Device IMEI";
    public static final String CLEVERTAP_LOGOUT_EVENT_DEVICE_OS_VERSION = "Device OS";
    /**
     * Force Logout is the one property the logout event has beyond the fields it shares with the
     * login event.
     */
    public static final String CLEVERTAP_LOGOUT_EVENT_FORCE_LOGOUT = "Force Logout";


    //            cleverTap gps event properties
    public static final String CLEVERTAP_GPS_EVENT_TITLE = "Gps Status";
    public static final String CLEVERTAP_GPS_EVENT_RIDER_ID = "Rider ID";
    public static final String CLEVERTAP_GPS_EVENT_RIDER_NAME = "Name";
    public static final String CLEVERTAP_GPS_EVENT_RIDER_HUB_CODE = "Hub Code";
    /**
     * CLEVERTAP_GPS_EVENT_STATUS is Gps status with a lowercase s, while the event title just
     * above is Gps Status. The two texts differ only in that letter's case.
     */
    public static final String CLEVERTAP_GPS_EVENT_STATUS = "Gps status";

    //            cleverTap Network call event properties

    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_TITLE = "Network Error";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_RIDER_ID = "Rider ID";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_RIDER_NAME = "Rider Name";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_RIDER_HUB_CODE = "Rider hub code";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_MESSAGE = "Error message";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_CODE = "Error code";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_STATUS_CODE = "Error status code";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_REASON = "Error reason";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_STATUS = "Error status";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_APP_LINK = "App link";

    //            cleverTap Barcode/OCR scanner event properties
    public static final String CLEVERTAP_CONSIGNMENT_ADDED_SUCCESS = "Consignment added successfully";
    public static final String CLEVERTAP_OCR_FOR_PINCODE_SUCCESS = "OCR successfully found the PinCode";
    public static final String CLEVERTAP_BARCODE_SCANNER_USED = "Barcode Scanner Used";
    public static final String CLEVERTAP_BARCODE_SCANNER_NOT_USED = "Barcode Scanner Not Used";
    public static final String CLEVERTAP_BARCODE_SCANNER_TIME_TAKEN = "Barcode Scanner TimeTaken";
    public static final String CLEVERTAP_BARCODE_SCANNER_TIME_TAKEN_IN_SECONDS = "Barcode Scanner Time Taken metric";
    public static final String CLEVERTAP_OCR_SCANNER_TIME_TAKEN = "OCR Scanner TimeTaken";


    //cleverTap s3 upload error
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TITLE = "S3 Upload Error";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_RIDER_ID = "Rider ID";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_RIDER_NAME = "Rider Name";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TYPE = "Upload Type";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_STATUS_CODE = "Error status code";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TYPE_KM_IMAGE_VALUE = "KM image";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TYPE_EVENT_FILE_VALUE = "Event file";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TYPE_POC_IMAGE_VALUE = "Poc image";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TYPE_SIGN_IMAGE_VALUE = "Signature image";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_RIDER_HUB_CODE = "Rider hub code";

    // CleverTap pickup action event properties
    public static final String CLEVERTAP_PICKUP_ACTION_EVENT_NETWORK_STATUS = "Network Status";


    /**
     * APP_DATABASE_FILE has no extension while DB_DUMP_NAME ends in .db, so the two name different
     * files even before any folder is prepended.
     */
    public static final String APP_DATABASE_FILE = "app_database";
    public static final String DB_DUMP_NAME = "COURIERCORiderApp.db";

}
