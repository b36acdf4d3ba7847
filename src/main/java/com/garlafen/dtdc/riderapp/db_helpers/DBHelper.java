/*
 * Keeps the app's local SQLite store. It creates the schema for a new file and migrates older
 * files step by step. It offers insert, query, update, delete and flush methods for riders,
 * consignments, pickup and booking tasks, transactions, proof files, event files and configuration
 * lists received from the server. The data methods catch their own exceptions, report them through
 * FirebaseCrashlyticsManager, and return a fallback value (false, 0, null, "" or an empty list)
 * instead of throwing. Many queries are limited to the org id of the rider row read through
 * getRider, so that row should be stored before transactions, proof files or event files are
 * written or read. Most configuration lists are replaced as a whole: the table is cleared and
 * refilled inside one transaction. Lookups by client, product and service go through
 * getConfigQueryBuilder and fall back to the plain tables when no flow_config row or metadata
 * matches.
 */
package com.garlafen.dtdc.riderapp.db_helpers;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.garlafen.dtdc.riderapp.models.BatteryIntervalObject;
import com.garlafen.dtdc.riderapp.models.BookingCustomer;
import com.garlafen.dtdc.riderapp.models.BookingTaskDB;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.models.EventFileObject;
import com.garlafen.dtdc.riderapp.models.FlowConfig;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.models.PODTransaction;
import com.garlafen.dtdc.riderapp.models.PaymentModeConfig;
import com.garlafen.dtdc.riderapp.models.PaymentModeOption;
import com.garlafen.dtdc.riderapp.models.PickupCustomer;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskADMDB;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.models.ServiceTypeConfig;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * The constants mirror the schema, but most SQL in this class spells table and column names as
     * string literals. Changing a constant here only changes code that uses it, such as
     * createTableList. It does not change the create statements or the queries.
     */
    public static final String DATABASE_NAME = "DTDCRiderApp.db";
    /**
     * Passed to SQLiteOpenHelper in the constructor. The helper calls onCreate for a file that
     * does not exist yet and onUpgrade when the stored version is lower than this value. Raising
     * it needs a matching case at the end of the onUpgrade switch, because the switch is entered
     * at the stored version and runs every later case.
     */
    public static int DB_VERSION = 17;
    public static final String RIDERS_TABLE_NAME = "riders";
    public static final String RIDERS_COLUMN_ID = "id";
    public static final String RIDER_ORGANISATION_ID = "org_id";
    public static final String RIDER_ID = "rider_id";
    public static final String RIDER_NAME = "name";
    public static final String RIDER_HUB_CODE = "hub_code";
    public static final String RIDER_IMEI_NUMBER = "imei_number";
    public static final String RIDER_DEVICE_OS_VERSION = "device_os_version";
    public static final String RIDER_DEVICE_NAME = "device_name";
    public static final String RIDER_WORKER_CODE = "worker_code";
    public static final String ONLINE_BOOKING_CUSTOMER_TABLE_NAME = "online_booking_customer";
    public static final String ONLINE_BOOKING_CUSTOMER_DB_ID = "id";
    public static final String ONLINE_BOOKING_CUSTOMER_ID = "customer_id";
    public static final String ONLINE_BOOKING_CUSTOMER_CODE = "code";
    public static final String ONLINE_BOOKING_CUSTOMER_NAME = "name";
    public static final String ONLINE_BOOKING_CUSTOMER_TYPE = "customer_type";
    public static final String ONLINE_BOOKING_CUSTOMER_CATEGORY = "customer_category";
    public static final String ONLINE_BOOKING_CUSTOMER_BRANCH_ID = "branch_id";
    public static final String ONLINE_BOOKING_CUSTOMER_BRANCH_CODE = "branch_code";
    public static final String ONLINE_BOOKING_CUSTOMER_BRANCH_NAME = "branch_name";
    public static final String ONLINE_BOOKING_CUSTOMER_IS_MAPPED = "is_mapped";
    public static final String PICKUP_CUSTOMER_TABLE_NAME = "pickup_customer";
    public static final String PICKUP_CUSTOMER_DB_ID = "id";
    public static final String PICKUP_CUSTOMER_ID = "customer_id";
    public static final String PICKUP_CUSTOMER_CODE = "code";
    public static final String PICKUP_CUSTOMER_NAME = "name";
    public static final String TRANSACTIONS_TABLE_NAME = "transactions";
    public static final String TRANSACTIONS_COLUMN_ID = "id";
    public static final String TRANSACTIONS_COLUMN_REFERENCE_NUMBER = "reference_number";
    public static final String TRANSACTIONS_COLUMN_ORGANISATION_ID = "org_id";
    public static final String TRANSACTIONS_COLUMN_TRANSACTION_ID = "transaction_id";
    public static final String TRANSACTIONS_COLUMN_TRANSACTIONTYPE = "transaction_type";
    public static final String TRANSACTIONS_COLUMN_TRANSACTIONSTAGE = "transaction_stage";
    public static final String TRANSACTIONS_COLUMN_CREATEDATE = "transaction_time";
    public static final String TRANSACTIONS_COLUMN_UPDATEDATE = "updated_at";
    public static final String TRANSACTIONS_COLUMN_METADATA = "transaction_dump";
    public static final String TRANSACTIONS_COLUMN_ACCESS_TOKEN = "access_token";
    public static final String TRANSACTIONS_COLUMN_WORKER_ID = "worker_id";
    public static final String TRANSACTIONS_COLUMN_IMAGES_RELATIVE_PATH = "images";
    public static final String TRANSACTIONS_COLUMN_SELF_ADDED = "consignment_self_added";
    public static final String TRANSACTIONS_COLUMN_IS_SMS_SYNCED ="is_sms_synced";
    /**
     * Groups transactions that belong together. insertTransaction stores it and getAllBulkIds
     * lists its distinct values.
     */
    public static final String TRANSACTIONS_BULK_ID="bulk_id";
    public static final String CONSIGNMENTS_TABLE_NAME = "consignments";
    public static final String CONSIGNMENTS_COLUMN_ID = "id";
    public static final String CONSIGNMENTS_COLUMN_REFERENCE_NUMBER = "reference_number";
    public static final String CONSIGNMENTS_STATUS = "status";
    public static final String CONSIGNMENTS_COLUMN_CREATEDATE = "created_at";
    public static final String CONSIGNMENTS_COLUMN_UPDATEDATE = "updated_at";
    public static final String CONSIGNMENTS_COLUMN_METADATA = "consignment_metadata_dump";
    public static final String CONSIGNMENTS_TRANSACTION_ID = "transaction_id";
    public static final String CONSIGNMENTS_COLUMN_SELECTION_TIME = "selection_time";
    /**
     * The create statements give default_pos and priority_sort_pos the default 2147483646, which
     * is Integer.MAX_VALUE minus one. The insert methods in this class store 0 for a missing
     * default position, so the column default only applies when a row omits the column.
     */
    public static final String CONSIGNMENTS_COLUMN_DEFAULT_POS = "default_pos";
    public static final String CONSIGNMENTS_COLUMN_PRIORITY_POS = "priority_sort_pos";
    public static final String CONSIGNMENTS_COLUMN_SELF_SORT_POS = "self_sort_pos";
    public static final String CONSIGNMENTS_COLUMN_EVENT_TIME = "event_time";
    public static final String PICKUPTASK_TABLE_NAME = "pickuptasks";
    public static final String PICKUPTASK_COLUMN_ID = "id";
    public static final String PICKUPTASK_COLUMN_REFERENCE_NUMBER = "pickup_id";
    public static final String PICKUPTASK_COLUMN_TASK_ID = "task_id";
    public static final String PICKUPTASK_STATUS = "status";
    public static final String PICKUPTASK_COLUMN_CREATEDATE = "created_at";
    public static final String PICKUPTASK_COLUMN_UPDATEDATE = "updated_at";
    public static final String PICKUPTASK_COLUMN_METADATA = "pickuptask_metadata_dump";
    public static final String PICKUPTASK_TRANSACTION_ID = "transaction_id";
    public static final String PICKUPTASK_COLUMN_SELECTION_TIME = "selection_time";
    public static final String PICKUPTASK_COLUMN_DEFAULT_POS = "default_pos";
    public static final String PICKUPTASK_COLUMN_PRIORITY_POS = "priority_sort_pos";
    public static final String PICKUPTASK_COLUMN_SELF_SORT_POS = "self_sort_pos";
    public static final String PICKUPTASK_COLUMN_EVENT_TIME = "event_time";
    public static final String BOOKINGTASK_TABLE_NAME = "online_booking";
    public static final String BOOKINGTASK_COLUMN_ID = "id";
    public static final String BOOKINGTASK_COLUMN_REFERENCE_NUMBER = "booking_id";
    public static final String BOOKINGTASK_COLUMN_TASK_ID = "task_id";
    public static final String BOOKINGTASK_STATUS = "status";
    public static final String BOOKINGTASK_COLUMN_CREATEDATE = "created_at";
    public static final String BOOKINGTASK_COLUMN_UPDATEDATE = "updated_at";
    public static final String BOOKINGTASK_COLUMN_METADATA = "booking_metadata_dump";
    public static final String BOOKINGTASK_TRANSACTION_ID = "transaction_id";
    public static final String BOOKINGTASK_COLUMN_SELECTION_TIME = "selection_time";
    public static final String BOOKINGTASK_COLUMN_EVENT_TIME = "event_time";
    public static final String DEVELOPER_SETTINGS_TABLE_NAME = "developer_settings_table";
    public static final String DEVELOPER_SETTINGS_COLUMN_ID = "id";
    public static final String DEVELOPER_SETTINGS_NAME = "name";
    public static final String DEVELOPER_SETTINGS_VALUE = "value";
    public static final String DEVELOPER_SETTINGS_STATUS = "status";
    public static final String PICKUPTASK_ADM_TABLE_NAME = "pickuptasks_adm";
    public static final String PICKUPTASK_ADM_COLUMN_ID = "id";
    public static final String PICKUPTASK_ADM_COLUMN_REFERENCE_NUMBER = "pickup_id";
    public static final String PICKUPTASK_ADM_COLUMN_TASK_ID = "task_id";
    public static final String PICKUPTASK_ADM_STATUS = "status";
    public static final String PICKUPTASK_ADM_COLUMN_CREATEDATE = "created_at";
    public static final String PICKUPTASK_ADM_COLUMN_UPDATEDATE = "updated_at";
    public static final String PICKUPTASK_ADM_COLUMN_METADATA = "pickuptask_adm_metadata_dump";
    public static final String PICKUPTASK_ADM_TRANSACTION_ID = "transaction_id";
    public static final String PICKUPTASK_ADM_COLUMN_SELECTION_TIME = "selection_time";
    public static final String PICKUPTASK_ADM_COLUMN_DEFAULT_POS = "default_pos";
    public static final String PICKUPTASK_ADM_COLUMN_PRIORITY_POS = "priority_sort_pos";
    public static final String PICKUPTASK_ADM_COLUMN_SELF_SORT_POS = "self_sort_pos";
    public static final String PICKUPTASK_ADM_COLUMN_EVENT_TIME = "event_time";
    /**
     * A value above 1 marks the pickup task that getRunningTask returns. The create statements
     * default it to 0, so new tasks do not match.
     */
    public static final String PICKUPTASK_ADM_COLUMN_ARRIVAL_TIME = "arrival_time_adm";
    public static final String PICKUPTASK_ADM_COLUMN_IS_ADM = "is_adm";

    public static final String ALL_PREPARE_PRS_TASK_TABLE_NAME = "all_prepare_prs_task_table";
    public static final String ALL_PREPARE_PRS_TASK_COLUMN_ID = "id";
    public static final String ALL_PREPARE_PRS_TASK_COLUMN_TASK_ID = "pickup_id";
    public static final String ALL_PREPARE_PRS_TASK_COLUMN_TYPE = "pickup_type";
    public static final String ALL_PREPARE_PRS_TASK_COLUMN_METADATA = "all_pickup_metadata_dump";
    public static final String ALL_PREPARE_PRS_TASK_COLUMN_PRIORITY = "priority";
    public static final String ALL_PREPARE_PRS_TASK_COLUMN_PRIORITY_POS = "all_priority_sort_pos";
    /**
     * Holds the same column name as the PRS priority constant above. Both prepared tables keep
     * their priority in all_priority_sort_pos, and both readers copy it back into the JSON under
     * "priority".
     */
    public static final String ALL_PREPARE_DRS_CONSIGNMENT_COLUMN_PRIORITY_POS = "all_priority_sort_pos";
    public static final String ALL_PREPARE_PRS_TASK_BG_COLOR = "bg_color";
    public static final String ALL_PREPARE_PRS_TASK_SERVICE_TYPE = "service_type";

    public static final String ALL_PREPARE_DRS_CONSIGNMENT_TABLE_NAME = "all_prepare_drs_consignment_table";
    public static final String ALL_PREPARE_DRS_CONSIGNMENT_COLUMN_ID = "id";
    public static final String ALL_PREPARE_DRS_CONSIGNMENT_COLUMN_TYPE = "consignment_type";
    public static final String ALL_PREPARE_DRS_CONSIGNMENT_COLUMN_METADATA = "all_consignment_metadata_dump";
    public static final String ALL_PREPARE_DRS_CONSIGNMENT_COLUMN_REFERENCE_NUMBER = "reference_number";
    /**
     * The column is named get_code_address. insertAllPrepareDRSConsignments fills it from the
     * consignment's geocoded address, and onUpgrade case 17 adds it to older files.
     */
    public static final String ALL_PREPARE_DRS_CONSIGNMENT_COLUMN_GEO_CODE_ADDRESS = "get_code_address";
    public static final String ALL_PREPARE_DRS_CONSIGNMENT_BG_COLOR = "bg_color";
    public static final String ALL_PREPARE_DRS_CONSIGNMENT_SERVICE_TYPE = "service_type";

    public static final String PICKUP_FAILURE_REASON_TABLE_NAME = "pickup_failure_reasons";
    public static final String PICKUP_FAILURE_DB_ID = "id";
    public static final String PICKUP_FAILURE_ID = "pickup_failure_id";
    public static final String PICKUP_FAILURE_TYPE = "pickup_failure_type";
    public static final String PICKUP_FAILURE_NAME = "pickup_failure_name";


    public static final String KYC_DOCUMENTS_TABLE_NAME = "kyc_documents";
    public static final String KYC_DOCUMENTS_DB_ID = "id";
    public static final String KYC_DOCUMENTS_ID = "document_id";
    public static final String KYC_DOCUMENTS_METADATA = "kyc_document_metadata";
    public static final String KYC_DOCUMENTS_NAME = "name";
    public static final String KYC_DOCUMENTS_REGEX = "regex";

    public static final String DELIVERY_PROCESS_TABLE_NAME = "deliver_process";
    public static final String DELIVERY_NAME = "name";
    public static final String DELIVERY_INPUT_VALUE = "value";
    /**
     * Each row carries either a service type id or the marker
     * DELIVERY_PROCESS_SERVICE_TYPE_DEFAULT, which insertDeliveryProcessValues writes.
     * getDeliveryProcessValue falls back to the marker rows when a service type has no row with
     * the requested name.
     */
    public static final String DELIVERY_SERVICE_TYPE = "delivery_process_service_type";


    public static final String PAYMENT_MODE_TABLE_NAME = "payment_mode_options";
    public static final String PAYMENT_MODE_ID = "id";
    public static final String PAYMENT_MODE_TYPE= "payment_type";
    public static final String PAYMENT_MODE_OPTIONS_CASH= "option_cash";
    public static final String PAYMENT_MODE_OPTIONS_CHEQUE= "option_cheque";
    public static final String PAYMENT_MODE_OPTIONS_DD= "option_dd";
    public static final String PAYMENT_MODE_OPTIONS_CARD= "option_card";
    public static final String PAYMENT_MODE_OPTIONS_LINK= "option_link";
    public static final String PAYMENT_MODE_OPTIONS_KNET= "option_knet";

    public static final String PAYMENT_MODE_CONFIG_TABLE_NAME = "payment_mode_config";
    public static final String PAYMENT_MODE_CONFIG_ID = "id";
    public static final String PAYMENT_MODE_CONFIG_TYPE= "payment_type";
    public static final String PAYMENT_MODE_CONFIG_OPTIONS_CASH= "option_cash";
    public static final String PAYMENT_MODE_CONFIG_OPTIONS_CHEQUE= "option_cheque";
    public static final String PAYMENT_MODE_CONFIG_OPTIONS_DD= "option_dd";
    public static final String PAYMENT_MODE_CONFIG_OPTIONS_CARD= "option_card";
    public static final String PAYMENT_MODE_CONFIG_OPTIONS_LINK= "option_link";
    public static final String PAYMENT_MODE_CONFIG_OPTIONS_KNET= "option_knet";
    /**
     * A NULL service_type marks the default rows written from getDefaultPaymentOptions.
     * getPaymentModeConfig selects those rows with IS NULL when it is called without a service
     * type.
     */
    public static final String PAYMENT_MODE_CONFIG_SERVICE_TYPE= "service_type";

    public static final String RECEIVER_RELATION_TABLE_NAME = "receiver_relations";
    public static final String RECEIVER_RELATION_DB_ID = "id";
    public static final String RECEIVER_RELATION_ID = "receiver_relation_id";
    public static final String RECEIVER_RELATION_NAME = "name";
    public static final String RECEIVER_RELATION_IS_SELF = "is_self";

    public static final String FAILURE_REASON_TABLE_NAME = "failure_reasons";
    public static final String FAILURE_REASON_SHOW_FOR_COD = "show_for_cod";
    public static final String FAILURE_DB_ID = "id";
    public static final String FAILURE_ID = "failure_id";
    public static final String FAILURE_NAME = "name";
    public static final String FAILURE_METADATA = "failure_reasons_metadata";

    public static final String ADDRESS_TYPE_TABLE_NAME = "address_type";
    public static final String ADDRESS_TYPE_DB_ID = "id";
    public static final String ADDRESS_TYPE_ID = "address_type_id";
    public static final String ADDRESS_TYPE_NAME = "name";

    public static final String FLOW_CONFIG_TABLE_NAME = "flow_config";

    public static final String FLOW_CONFIG_ID = "id";
    public static final String FLOW_CONFIG_CLIENT_ID = "client_id";
    public static final String FLOW_CONFIG_PRODUCT_CODE = "product_code";
    public static final String FLOW_CONFIG_SERVICE_TYPE = "service_type";
    /**
     * getFlowConfigHash returns this value for the best-matching flow_config row, or "" when no
     * row matches or the stored hash is NULL.
     */
    public static final String FLOW_CONFIG_CONFIG_HASH = "config_hash";
    public static final String FLOW_CONFIG_DELIVERY_PROCESS_METADATA = "delivery_process_metadata";
    public static final String FLOW_CONFIG_FAILURE_REASON_METADATA = "failure_reason_metadata";
    public static final String FLOW_CONFIG_KYC_DOCUMENT_METADATA = "kyc_document_metadata";
    public static final String FLOW_CONFIG_RELATIONS_METADATA = "receiver_relations_metadata";


    public static final String EVENT_FILE_TABLE_NAME = "event_file_table";

    public static final String EVENT_FILE_COLUMN_ID = "id";
    public static final String EVENT_FILE_COLUMN_FILE_TYPE = "file_type";
    public static final String EVENT_FILE_COLUMN_FILE_PATH = "file_path";
    public static final String EVENT_FILE_COLUMN_CREATED_AT = "file_created_at";
    public static final String EVENT_FILE_COLUMN_WORKER_ID = "worker_id";
    public static final String EVENT_FILE_COLUMN_ORGANISATION_ID = "org_id";
    public static final String EVENT_FILE_COLUMN_WORKER_ACCESS_TOKEN = "worker_access_token";
    /**
     * insertEventFileEntry stores 0. getActiveEvent picks the newest row of the current org that
     * is still 0, and updateEventFileEntry is the method that changes the value.
     */
    public static final String EVENT_FILE_COLUMN_READY_FOR_UPLOAD = "ready_for_upload";

    public static final String BATTERY_INTERVAL_TABLE_NAME = "batter_interval_table";

    public static final String BATTERY_INTERVAL_DB_ID = "id";
    public static final String BATTERY_EVENT_FILE_INTERVAL = "event_file_interval";
    public static final String BATTERY_GET_SETTINGS_INTERVAL = "get_settings_interval";
    public static final String BATTERY_STATUS_SEND_INTERVAL_MAX = "status_send_interval_max";
    public static final String BATTERY_STATUS_SEND_INTERVAL_MIN = "status_send_interval_min";
    public static final String BATTERY_THRESHOLD = "battery_threshold";
    public static final String BATTERY_GPS_SAMPLING_INTERVAL = "gps_sampling_interval";
    public static final String BATTERY_STATUS_SEND_DISTANCE = "status_send_distance";


    public static final String POD_TABLE_NAME = "pod_table";

    public static final String POD_COLUMN_ID = "id";
    public static final String POD_COLUMN_FILE_PATH = "file_path";
    public static final String POD_COLUMN_FILE_URL = "file_url";
    public static final String POD_COLUMN_TRANSACTION_TYPE = "transaction_type";
    public static final String POD_COLUMN_ORGANISATION_ID = "org_id";
    public static final String POD_REFERENCE = "pod_reference";


    /**
     * Holds the handle that onCreate received. flushDB and flushDBOrgSwitch reopen it through
     * getWritableDatabase when it is null or closed. Other methods do not use this field; each
     * opens its own handle through getWritableDatabase or getReadableDatabase.
     */
    public SQLiteDatabase sqLiteDatabase;
    /**
     * Lists the tables that flushDB clears. It is filled only by createTableList, so it stays null
     * in a process where neither onCreate nor flushDB has run yet.
     */
    public ArrayList<String> dbTables;


    /**
     * Nothing is opened here. SQLiteOpenHelper creates or upgrades the file on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file does not exist yet. Every table is built at
        // the current schema, and onUpgrade is not called for this file.
        try {
            // tableStatementsForVersionOne catches and reports its own failures, so a failed
            // statement never reaches the catch below. The creates after that statement are
            // skipped, and onCreate still returns normally.
            tableStatementsForVersionOne(db);
            // Stored so that flushDB can reuse this handle instead of opening the database again.
            sqLiteDatabase = db;
            createTableList();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }


    }

    // Names of the tables known to this helper
    private void createTableList() {
        try {
            // A new list is built on each call, so repeated calls from flushDB never duplicate
            // entries. The list leaves out transactions, pod_table, event_file_table,
            // batter_interval_table and developer_settings_table, so flushDB keeps their rows.
            // flushDBOrgSwitch clears the first three of these.
            dbTables = new ArrayList<>();
            dbTables.add(RIDERS_TABLE_NAME);
            dbTables.add(ALL_PREPARE_DRS_CONSIGNMENT_TABLE_NAME);
            dbTables.add(CONSIGNMENTS_TABLE_NAME);
            dbTables.add(FLOW_CONFIG_TABLE_NAME);
            dbTables.add(KYC_DOCUMENTS_TABLE_NAME);
            dbTables.add(PICKUP_CUSTOMER_TABLE_NAME);
            dbTables.add(FAILURE_REASON_TABLE_NAME);
            dbTables.add(RECEIVER_RELATION_TABLE_NAME);
            dbTables.add(ADDRESS_TYPE_TABLE_NAME);
            dbTables.add(DELIVERY_PROCESS_TABLE_NAME);
            dbTables.add(PAYMENT_MODE_TABLE_NAME);
            dbTables.add(ALL_PREPARE_PRS_TASK_TABLE_NAME);
            dbTables.add(PICKUPTASK_TABLE_NAME);
            dbTables.add(BOOKINGTASK_TABLE_NAME);
            dbTables.add(ONLINE_BOOKING_CUSTOMER_TABLE_NAME);
            dbTables.add(PICKUPTASK_ADM_TABLE_NAME);
            dbTables.add(PICKUP_FAILURE_REASON_TABLE_NAME);
            dbTables.add(PAYMENT_MODE_CONFIG_TABLE_NAME);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }

    }

    /**
     * Despite its name, this method builds the full current schema. That includes columns that
     * onUpgrade adds to older files with ALTER TABLE, such as regex on kyc_documents and
     * arrival_time_adm and is_adm on pickuptasks. All statements share one try block, so the first
     * failure stops the rest.
     */
    public void tableStatementsForVersionOne(SQLiteDatabase db) {
        try {
            // The riders table holds the org_id that the org-scoped queries further down read
            // through getRider.
            createRiderTable(db);

            // reference_number is UNIQUE, so a second row with the same uppercased number is
            // rejected. SQLiteDatabase.insert reports that by returning -1, not by throwing.
            // insertConsignment stores 0 for a missing default_pos, while a missing
            // priority_sort_pos falls back to the 2147483646 default declared here. created_at and
            // event_time are declared DATETIME, which SQLite treats as NUMERIC affinity.
            db.execSQL("create table if not exists consignments(id integer primary key autoincrement, " +
                    "reference_number varchar(100) UNIQUE," +
                    "consignment_metadata_dump text," +
                    "updated_at DATETIME DEFAULT CURRENT_TIMESTAMP," +
                    "created_at DATETIME," +
                    "status text," +
                    "default_pos integer DEFAULT 2147483646," +     //This field is to get the right posistion of the Consignment
                    "self_sort_pos integer DEFAULT 0," +      // This is to add the self-Added Consignment Sort Position
                    "transaction_id text,"+
                    "priority_sort_pos integer DEFAULT 2147483646,"+
                    "event_time DATETIME," +
                    "selection_time integer DEFAULT 0)");


            // A plain create index works here because onCreate always starts from an empty file.
            // The upgrade path uses upgradeStep for its own plain index statements.
            db.execSQL("create index reference_number_index on consignments (reference_number)");

            // id is an integer primary key without autoincrement, so SQLite assigns the rowid.
            // reference_number is not unique: one reference can have rows of several transaction
            // types, and transactionExists and deleteTransaction filter by type when one is given.
            db.execSQL("create table if not exists transactions (" +
                    "id integer primary key, " +
                    "transaction_id text," +
                    "reference_number varchar(100)," +
                    "transaction_type varchar(100)," +
                    "transaction_stage varchar(100)," +
                    "transaction_dump text," +
                    "updated_at DATETIME DEFAULT CURRENT_TIMESTAMP," +
                    "bulk_id text," +
                    "images text," +
                    "worker_id varchar(100)," +
                    "access_token varchar(100)," +
                    "consignment_self_added ," +
                    "transaction_time text,"+
                    "is_sms_synced integer DEFAULT 0," +
                    "org_id text)"
            );

            // Each row is one file path queued by insertPODTransaction, tagged with the stored
            // rider's org_id at the time of insert.
            db.execSQL("create table if not exists pod_table(id integer primary key autoincrement, " +
                    "file_path varchar(100)," +
                    "file_url varchar(100)," +
                    "transaction_type text," +
                    "org_id text,"+
                    "pod_reference text)"
            );

            // The same create method serves onCreate and upgrade case 3, so both paths build
            // event_file_table from one statement.
            createEventTableIfNeeded(db);

         // reference_number is UNIQUE. A duplicate inside insertAllPrepareDRSConsignments makes
         // insert return -1 without throwing, so that row is skipped and the surrounding
         // transaction still commits.
         db.execSQL("create table if not exists all_prepare_drs_consignment_table(" +
                 "id integer primary key autoincrement, " +
                 "reference_number varchar(100) UNIQUE, " +
                 "service_type varchar(100), " +
                 "bg_color varchar(100), " +
                 "consignment_type text, " +
                 "all_consignment_metadata_dump text, " +
                 "get_code_address text, " +
                 "all_priority_sort_pos integer DEFAULT 2147483646)");

            // show_for_cod is declared boolean. Android binds a Java boolean as 1 or 0, so that
            // integer is what gets stored. getAllFailureReasons reads it back as text and compares
            // it with "1".
            db.execSQL("create table if not exists failure_reasons(id integer primary key autoincrement, failure_id text,failure_reasons_metadata text,name text,show_for_cod boolean)" );

            // In getConfigQueryBuilder a NULL client_id, product_code or service_type matches any
            // value. The four metadata columns hold JSON arrays, and a NULL one makes the readers
            // fall back to the plain tables.
            db.execSQL("create table if not exists flow_config(id integer primary key autoincrement, client_id varchar(100), product_code varchar(100), service_type varchar(100), receiver_relations_metadata text, config_hash text, kyc_document_metadata text, delivery_process_metadata text, failure_reason_metadata text)" );

            db.execSQL("create table if not exists pickup_customer(id integer primary key autoincrement, customer_id text,code text,name text)" );

            db.execSQL("create table if not exists kyc_documents(id integer primary key autoincrement, document_id text,regex text,kyc_document_metadata text,name text)" );

            db.execSQL("create table if not exists receiver_relations(id integer primary key autoincrement, receiver_relation_id text,name text,is_self integer DEFAULT 0)" );

            db.execSQL("create table if not exists address_type(id integer primary key autoincrement, address_type_id text,name text)" );

            // The table has no primary key and no unique constraint. Rows are found by name plus
            // service type, and identical rows can exist side by side.
            db.execSQL("create table if not exists deliver_process(name text, delivery_process_service_type text, value text)" );

            // pickup_id is UNIQUE. insertAllPreparePRSTasks writes its api_type argument into
            // pickup_type and the task's own pickup type into service_type.
            db.execSQL("create table if not exists all_prepare_prs_task_table(" +
                    "id integer primary key autoincrement, " +
                    "pickup_id varchar(100)  UNIQUE, " +
                    "service_type varchar(100), " +
                    "bg_color varchar(100), " +
                    "pickup_type text, " +
                    "all_pickup_metadata_dump text, " +
                    "all_priority_sort_pos integer DEFAULT 2147483646)");

            db.execSQL("create table if not exists online_booking_customer(" +
                    "id integer primary key autoincrement, " +
                    "customer_id text," +
                    "code text," +
                    "name text," +
                    "branch_id text," +
                    "branch_code text," +
                    "branch_name text," +
                    "is_mapped integer DEFAULT 0," +
                    "customer_category text," +
                    "customer_type text)" );

            // pickup_id and task_id are both UNIQUE. insertPickupTask rejects a task that reuses
            // either value through insert returning -1, without throwing.
            db.execSQL("create table if not exists pickuptasks(" +
                    "id integer primary key autoincrement, " +
                    "pickup_id varchar(100) UNIQUE," +
                    "task_id varchar(100) UNIQUE," +
                    "pickuptask_metadata_dump text," +
                    "updated_at DATETIME DEFAULT CURRENT_TIMESTAMP," +
                    "created_at DATETIME," +
                    "status text," +
                    "default_pos integer DEFAULT 2147483646," +
                    "self_sort_pos integer DEFAULT 0," +
                    "transaction_id text,"+
                    "priority_sort_pos integer DEFAULT 2147483646,"+
                    "event_time DATETIME," +
                    "selection_time integer DEFAULT 0," +
                    "arrival_time_adm integer DEFAULT 0," +
                    "is_adm integer DEFAULT 0)");

            // Same layout as pickuptasks but without is_adm, and with its own metadata column
            // name, pickuptask_adm_metadata_dump.
            db.execSQL("create table if not exists pickuptasks_adm(" +
                    "id integer primary key autoincrement, " +
                    "pickup_id varchar(100) UNIQUE," +
                    "task_id varchar(100) UNIQUE," +
                    "pickuptask_adm_metadata_dump text," +
                    "updated_at DATETIME DEFAULT CURRENT_TIMESTAMP," +
                    "created_at DATETIME," +
                    "status text," +
                    "default_pos integer DEFAULT 2147483646," +
                    "self_sort_pos integer DEFAULT 0," +
                    "transaction_id text,"+
                    "priority_sort_pos integer DEFAULT 2147483646,"+
                    "event_time DATETIME," +
                    "selection_time integer DEFAULT 0," +
                    "arrival_time_adm integer DEFAULT 0)");

            // booking_id and task_id are both UNIQUE. Unlike the pickup tables, this table has no
            // sort position columns.
            db.execSQL("create table if not exists online_booking(" +
                    "id integer primary key autoincrement, " +
                    "booking_id varchar(100) UNIQUE," +
                    "task_id varchar(100) UNIQUE," +
                    "booking_metadata_dump text," +
                    "updated_at DATETIME DEFAULT CURRENT_TIMESTAMP," +
                    "created_at DATETIME," +
                    "status text," +
                    "transaction_id text,"+
                    "event_time DATETIME," +
                    "selection_time integer DEFAULT 0)");

            db.execSQL("create table if not exists pickup_failure_reasons(id integer primary key autoincrement, pickup_failure_id text,pickup_failure_type text,pickup_failure_name text)" );

            // The remaining tables have their own create methods because onUpgrade calls the same
            // methods for older files.
            createPaymentOptionsTable(db);

            createBatteryTable(db);

            createDeveloperSettingsTable(db);

            createPaymentConfigTable(db);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Each row is one setting name. The schema does not make name unique; insertDeveloperSetting
     * and insertDeveloperSettings keep it unique by looking the name up before they insert.
     */
    private void createDeveloperSettingsTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists developer_settings_table(id integer primary key autoincrement, " +
                "name text," +
                "value text," +
                "status integer DEFAULT 0)"
        );
    }

    /**
     * Because of "if not exists", this does nothing on an older file where the table already
     * exists. The ALTER steps in onUpgrade cases 1, 3 and 6 add any missing columns there.
     */
    private void createEventTableIfNeeded(SQLiteDatabase db) {
        db.execSQL("create table if not exists event_file_table("
                + "id integer primary key autoincrement, "
                + "file_path varchar(100), "
                + "file_type varchar(100), "
                + "worker_id text, "
                + "worker_access_token text, "
                + "org_id text, "
                + "ready_for_upload INTEGER DEFAULT 0,"
                + "file_created_at DATETIME"
                + " )"
        );
    }

    /**
     * The literal batter_interval_table matches BATTERY_INTERVAL_TABLE_NAME.
     * insertBatteryIntervals and getBatteryIntervalObjects use the same literal.
     */
    private void createBatteryTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists batter_interval_table(id integer primary key autoincrement, " +
                "event_file_interval INTEGER, " +
                "battery_threshold INTEGER, " +
                "get_settings_interval INTEGER, " +
                "gps_sampling_interval INTEGER, " +
                "status_send_distance INTEGER, " +
                "status_send_interval_min INTEGER, " +
                "status_send_interval_max INTEGER " +
                ")"
        );
    }
    /**
     * rider_id is UNIQUE, so a rider id is stored at most once. getRider returns the values of the
     * last row its unordered select yields.
     */
    private void createRiderTable(SQLiteDatabase db) {
      db.execSQL("create table if not exists riders(id integer primary key, " +
              "name text," +
              "rider_id text UNIQUE," +
              "worker_code text," +
              "hub_code text," +
              "imei_number text," +
              "device_name text," +
              "org_id text," +
              "device_os_version text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
       // An ALTER or index that fails, such as a column or index already present, is only reported
       // and the later migrations still run; the version is then raised.
       try {
           Log.d("hello","upgrading the db old friend");
           if (newVersion > oldVersion) {
               // Each step falls through to the later ones so all missing migrations run in order
               switch (oldVersion) {
                   // Worked example: a file at version 14 enters at case 14 and runs cases 14 to
                   // 17. That adds show_for_cod and is_sms_synced, adds pickup_failure_type,
                   // creates payment_mode_config and adds get_code_address. A stored version below
                   // 1 or above 17 matches no case, and nothing runs.
                   case 1:
                       upgradeStep(db, "ALTER TABLE all_prepare_drs_consignment_table ADD COLUMN all_consignment_metadata_dump text");
                       upgradeStep(db, "ALTER TABLE event_file_table ADD COLUMN file_type varchar(100)");
                   case 2:
                       upgradeStep(db, "ALTER TABLE deliver_process ADD COLUMN delivery_process_service_type text");
                       upgradeStep(db, "ALTER TABLE failure_reasons ADD COLUMN failure_reasons_metadata text");
                       // createPaymentOptionsTable is not wrapped in upgradeStep. If it throws,
                       // control leaves the switch for the outer catch and every later case is
                       // skipped. The same holds for each direct execSQL and create call further
                       // down.
                       createPaymentOptionsTable(db);
                   case 3:
                       // Creates event_file_table for files that predate it. Where the table
                       // already exists, this does nothing, and the ALTER steps here and in case 6
                       // add its newer columns one by one.
                       createEventTableIfNeeded(db);
                       upgradeStep(db, "ALTER TABLE event_file_table ADD COLUMN worker_id text");
                       upgradeStep(db, "ALTER TABLE event_file_table ADD COLUMN worker_access_token text");
                   case 4:

                       createBatteryTable(db);
                   case 5:
                       createDeveloperSettingsTable(db);
                       upgradeStep(db, "ALTER TABLE pod_table ADD COLUMN pod_reference text");
                   case 6:
                       // Columns added in this case start as NULL on existing rows. The org-scoped
                       // queries compare org_id with = and a value, which is never true for NULL,
                       // so rows written before this step are not returned by them.
                       upgradeStep(db, "ALTER TABLE riders ADD COLUMN org_id text");
                       upgradeStep(db, "ALTER TABLE event_file_table ADD COLUMN org_id text");
                       upgradeStep(db, "ALTER TABLE transactions ADD COLUMN org_id text");
                       upgradeStep(db, "ALTER TABLE pod_table ADD COLUMN org_id text");
                   case 7:
                       upgradeStep(db, "ALTER TABLE consignments ADD COLUMN selection_time integer DEFAULT 0");
                   // Version 8 has no migration of its own. Its case falls straight into case 9.
                   case 8:
                   case 9:
                       // Several creates in this case omit columns that later cases add.
                       // kyc_documents gets regex in case 10, and pickuptasks gets
                       // arrival_time_adm and is_adm in case 11, so the cases must stay in this
                       // order.
                       createFlowConfigTable(db);
                       createKycDocumentTable(db);
                       createPickupCustomerTable(db);
                       // Same statement as in tableStatementsForVersionOne. Keep the two in step
                       // when changing either one.
                       db.execSQL("create table if not exists all_prepare_prs_task_table(" +
                               "id integer primary key autoincrement, " +
                               "pickup_id varchar(100) UNIQUE, " +
                               "service_type varchar(100), " +
                               "bg_color varchar(100), " +
                               "pickup_type text, " +
                               "all_pickup_metadata_dump text, " +
                               "all_priority_sort_pos integer DEFAULT 2147483646)");

                       db.execSQL("create table if not exists pickuptasks(" +
                               "id integer primary key autoincrement, " +
                               "pickup_id varchar(100) UNIQUE," +
                               "task_id varchar(100) UNIQUE," +
                               "pickuptask_metadata_dump text," +
                               "updated_at DATETIME DEFAULT CURRENT_TIMESTAMP," +
                               "created_at DATETIME," +
                               "status text," +
                               "default_pos integer DEFAULT 2147483646," +
                               "self_sort_pos integer DEFAULT 0," +
                               "transaction_id text,"+
                               "priority_sort_pos integer DEFAULT 2147483646,"+
                               "event_time DATETIME," +
                               "selection_time integer DEFAULT 0)");

                       // Unlike the table statements this index has no "if not exists", so it
                       // fails if pickup_id_index is already present; the steps after it still run.
                       upgradeStep(db, "create index pickup_id_index on pickuptasks (pickup_id)");

                   case 10:
                       //Add Regex
                       upgradeStep(db, "ALTER TABLE kyc_documents ADD regex text;");
                   case 11:
                       // pickuptasks_adm is created with arrival_time_adm already in place. Only
                       // pickuptasks needs the two ALTER steps that follow.
                       db.execSQL("create table if not exists pickuptasks_adm(" +
                               "id integer primary key autoincrement, " +
                               "pickup_id varchar(100) UNIQUE," +
                               "task_id varchar(100) UNIQUE," +
                               "pickuptask_adm_metadata_dump text," +
                               "updated_at DATETIME DEFAULT CURRENT_TIMESTAMP," +
                               "created_at DATETIME," +
                               "status text," +
                               "default_pos integer DEFAULT 2147483646," +
                               "self_sort_pos integer DEFAULT 0," +
                               "transaction_id text,"+
                               "priority_sort_pos integer DEFAULT 2147483646,"+
                               "event_time DATETIME," +
                               "selection_time integer DEFAULT 0," +
                               "arrival_time_adm integer DEFAULT 0)");
                       // On a file where case 9 just created pickuptasks, the column is missing
                       // and the ALTER succeeds. Where the column already exists, the failure is
                       // only reported by upgradeStep, and the next step still runs.
                       upgradeStep(db, "ALTER TABLE pickuptasks ADD arrival_time_adm integer DEFAULT 0;");
                       upgradeStep(db, "ALTER TABLE pickuptasks ADD is_adm integer DEFAULT 0;");

                       db.execSQL("create table if not exists online_booking(" +
                               "id integer primary key autoincrement, " +
                               "booking_id varchar(100) UNIQUE," +
                               "task_id varchar(100) UNIQUE," +
                               "booking_metadata_dump text," +
                               "updated_at DATETIME DEFAULT CURRENT_TIMESTAMP," +
                               "created_at DATETIME," +
                               "status text," +
                               "transaction_id text,"+
                               "event_time DATETIME," +
                               "selection_time integer DEFAULT 0)");

                       // Plain "create index" without "if not exists": a repeat run throws, and the
                       // remaining cases still execute.
                       upgradeStep(db, "create index booking_id_index on online_booking (booking_id)");
                   case 12:
                       // online_booking_customer is created with all of its current columns, so no
                       // later case alters it.
                       createBookingCustomerTable(db);
                   case 13:
                       // Created without pickup_failure_type. Case 15 adds that column, which
                       // insertPickupFailureReasons writes.
                       db.execSQL("create table if not exists pickup_failure_reasons(id integer primary key autoincrement, pickup_failure_id text,pickup_failure_name text)" );

                   case 14:
                       // Existing failure_reasons rows get NULL for show_for_cod.
                       // getAllFailureReasons treats NULL like false, because only the text "1"
                       // sets the flag.
                       upgradeStep(db, "ALTER TABLE failure_reasons ADD show_for_cod boolean;");
                       upgradeStep(db, "ALTER TABLE transactions ADD is_sms_synced integer DEFAULT 0;");
                   case 15:
                       upgradeStep(db, "ALTER TABLE pickup_failure_reasons ADD pickup_failure_type text;");
                   case 16:
                       // payment_mode_config has a service_type column that payment_mode_options
                       // lacks. insertPaymentModeConfig uses it to store rows per service type.
                       createPaymentConfigTable(db);

                   case 17:
                       // This is the highest case, equal to DB_VERSION. Because the cases fall
                       // through, it runs as the last step of every upgrade that starts from
                       // version 1 to 16.
                       upgradeStep(db, "ALTER TABLE all_prepare_drs_consignment_table ADD COLUMN get_code_address text");
               }

           }
       }catch (Exception e){
           e.printStackTrace();
           FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
       }
    }

    // One migration statement; its failure is reported and does not stop the steps after it.
    private void upgradeStep(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Same create as in tableStatementsForVersionOne. onUpgrade calls it in case 9.
     */
    private void createPickupCustomerTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists pickup_customer(id integer primary key autoincrement, customer_id text,code text,name text)" );
    }

    /**
     * Same column set as the onCreate statement. onUpgrade calls it in case 12.
     */
    private void createBookingCustomerTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists online_booking_customer(" +
                "id integer primary key autoincrement, " +
                "customer_id text," +
                "code text," +
                "name text," +
                "branch_id text," +
                "branch_code text," +
                "branch_name text," +
                "is_mapped integer DEFAULT 0," +
                "customer_category text," +
                "customer_type text)" );
    }

    /**
     * This create has no regex column. onUpgrade case 10 adds regex right after case 9 calls this
     * method.
     */
    private void createKycDocumentTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists kyc_documents(id integer primary key autoincrement, document_id text,kyc_document_metadata text,name text)" );

    }

    /**
     * Same create as in tableStatementsForVersionOne. onUpgrade calls it in case 9.
     */
    private void createFlowConfigTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists flow_config(id integer primary key autoincrement, client_id varchar(100), product_code varchar(100), service_type varchar(100), receiver_relations_metadata text, config_hash text, kyc_document_metadata text, delivery_process_metadata text, failure_reason_metadata text)" );
    }

    /**
     * Every option defaults to 1 except option_cheque, which defaults to 0. INTEGER(1) is only a
     * type name to SQLite, which does not limit the stored size.
     */
    private void createPaymentOptionsTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS payment_mode_options(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "payment_type VARCHAR(10), " +
                        "option_cash INTEGER(1) DEFAULT 1, " +
                        "option_cheque INTEGER(1) DEFAULT 0, " +
                        "option_dd INTEGER(1) DEFAULT 1, " +
                        "option_card INTEGER(1) DEFAULT 1, " +
                        "option_knet INTEGER(1) DEFAULT 1, " +
                        "option_link INTEGER(1) DEFAULT 1)"
        );
    }

    /**
     * Same option defaults as payment_mode_options, plus a service_type column for the rows that
     * apply per service type.
     */
    private void createPaymentConfigTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS payment_mode_config(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "service_type VARCHAR(10)," +
                        "payment_type VARCHAR(10), " +
                        "option_cash INTEGER(1) DEFAULT 1, " +
                        "option_cheque INTEGER(1) DEFAULT 0, " +
                        "option_dd INTEGER(1) DEFAULT 1, " +
                        "option_card INTEGER(1) DEFAULT 1, " +
                        "option_knet INTEGER(1) DEFAULT 1, " +
                        "option_link INTEGER(1) DEFAULT 1)"
        );
    }

    /**
     * Only non-null fields of the Rider are put, so missing ones stay NULL in the row. The result
     * of insert is not checked, so true means only that nothing threw. A rider_id that is already
     * stored is rejected by the UNIQUE column, with insert returning -1.
     */
    public boolean insertRider(Rider rider){
        try{

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            if (rider.getName() != null) {
                contentValues.put("name", rider.getName());
            }
            if (rider.getId() != null) {
                contentValues.put("rider_id", rider.getId());
            }
            if (rider.getWorker_code() != null) {
                contentValues.put("worker_code", rider.getWorker_code());
            }
            if (rider.getHubCode() != null) {
                contentValues.put("hub_code", rider.getHubCode());
            }
            if (rider.getImei() != null) {
                contentValues.put("imei_number", rider.getImei());
            }
            if (rider.getDeviceName() != null) {
                contentValues.put("device_name", rider.getDeviceName());
            }
            if (rider.getDeviceOSVersion() != null) {
                contentValues.put("device_os_version", rider.getDeviceOSVersion());
            }
            if (rider.getOrg_id() != null){
                contentValues.put("org_id", rider.getOrg_id());
            }
            db.insert("riders", null, contentValues);
            return true;
        }

        catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    /**
     * Rewrites the stored rider with its own current values plus the given org id. The values come
     * from getRider, so only the rider id getRider returns is updated.
     */
    public boolean updateRider(String orgId){
        try{

            SQLiteDatabase db = this.getWritableDatabase();
            // getRider(null) gives the values of the last riders row its cursor visits. An empty
            // table gives a Rider whose fields are all null.
            Rider rider = getRider(null);
            ContentValues contentValues = new ContentValues();
            if (rider.getName() != null) {
                contentValues.put("name", rider.getName());
            }
            if (rider.getId() != null) {
                contentValues.put("rider_id", rider.getId());
            }
            if (rider.getWorker_code() != null) {
                contentValues.put("worker_code", rider.getWorker_code());
            }
            if (rider.getHubCode() != null) {
                contentValues.put("hub_code", rider.getHubCode());
            }
            if (rider.getImei() != null) {
                contentValues.put("imei_number", rider.getImei());
            }
            if (rider.getDeviceName() != null) {
                contentValues.put("device_name", rider.getDeviceName());
            }
            if (rider.getDeviceOSVersion() != null) {
                contentValues.put("device_os_version", rider.getDeviceOSVersion());
            }

            // org_id is put even when orgId is null, which clears the column. The other fields are
            // put back with the values just read.
            contentValues.put("org_id", orgId);
            // rider_id is matched case-insensitively through COLLATE NOCASE.
            db.update("riders", contentValues, "rider_id = ? COLLATE NOCASE", new String[] {rider.getId()});

            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    /**
     * Reads every riders row and returns one Rider. Each pass of the loop builds a new object, so
     * the result holds the last row visited. An empty table or a failed query yields a Rider whose
     * fields are all null, and the org-scoped methods read their org id from that object.
     */
    public Rider getRider(Integer riderId){
        Rider rider = new Rider();

        Cursor res=null;
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            res = db.rawQuery( "select * from riders", null );

            res.moveToFirst();
        }
        catch (Exception e) {
            e.printStackTrace();
            return rider;
        }
        try{
            while(res.isAfterLast() == false){
                try{
                    rider = new Rider();

                    String name = res.getString(res.getColumnIndex("name"));
                    String rider_id = res.getString(res.getColumnIndex("rider_id"));
                    String worker_code = res.getString(res.getColumnIndex("worker_code"));
                    String hub_code = res.getString(res.getColumnIndex("hub_code"));
                    String imei_number = res.getString(res.getColumnIndex("imei_number"));
                    String device_name = res.getString(res.getColumnIndex("device_name"));
                    String os_version = res.getString(res.getColumnIndex("device_os_version"));
                    String org_id = res.getString(res.getColumnIndex("org_id"));

                    rider.setName(name);
                    rider.setId(rider_id);
                    rider.setWorker_code(worker_code);
                    rider.setHubCode(hub_code);
                    rider.setImei(imei_number);
                    rider.setDeviceName(device_name);
                    rider.setDeviceOSVersion(os_version);
                    rider.setOrg_id(org_id);

                }catch (Exception e){
                    e.printStackTrace();
                }
                res.moveToNext();
            }
            res.close();

        }catch (Exception e){
            e.printStackTrace();
        }
        return rider;
    }


    /**
     * Stores one consignment. The reference is uppercased so that exact lookups such as
     * consignmentExistsReferenceNumber find it. created_at gets the millisecond text from
     * getDateTime. A null def_pos is stored as 0, not as the schema default. A null priority_pos
     * is omitted, so priority_sort_pos gets 2147483646.
     */
    public boolean insertConsignment(String referenceNumber, String status, JsonObject metaData,Integer def_pos, Integer priority_pos,Long entryTime){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();

            contentValues.put("reference_number", referenceNumber.toUpperCase());
            contentValues.put("consignment_metadata_dump", metaData.toString());
            contentValues.put("created_at", getDateTime());
            contentValues.put("status",status);
            // entryTime goes to selection_time. A null Long is stored as NULL, not as the schema
            // default 0.
            contentValues.put("selection_time",entryTime);

            if(def_pos!=null) contentValues.put("default_pos",def_pos);
            else                            contentValues.put("default_pos",0);
            if(priority_pos!=null) contentValues.put("priority_sort_pos", priority_pos);

            db.insert("consignments", null, contentValues);
            return true;
        }

        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    /**
     * where is appended verbatim after the table name, so it must start with WHERE or be another
     * valid tail. Example: "where status = 'x'" gives select count(*) from consignments where
     * status = 'x'. The result equals getConsignmentCount for the same clause.
     */
    public int getConsignmentsCount(String where){
        int size=0;
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor res=null;

            if(where==null)         res = db.rawQuery( "select count(*) from consignments", null );
            else                    res = db.rawQuery( "select count(*) from consignments "+where, null );

            res.moveToFirst();
            // count(*) always returns exactly one row, so column 0 exists even for an empty table,
            // where it holds 0.
            size = res.getInt(0);
            res.close();
        }
        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return size;
    }

    /**
     * Rows are inserted one at a time without a transaction. If an exception is thrown halfway,
     * the earlier rows stay stored and the method returns false. A duplicate reference is rejected
     * for that row only, through insert returning -1.
     */
    public boolean insertConsignments(ArrayList<ConsignmentDB> consignments){
        try{

            SQLiteDatabase db = this.getWritableDatabase();

            for(int i=0;i<consignments.size();++i){
                ContentValues contentValues = new ContentValues();
                ConsignmentDB con = consignments.get(i);
                contentValues.put("reference_number", con.getReferenceNumber().toUpperCase());
                contentValues.put("consignment_metadata_dump", con.getMetaData().toString());
                contentValues.put("created_at", getDateTime());
                contentValues.put("status", con.getStatus());
                // The priority and default position come straight from the ConsignmentDB, so the
                // schema defaults apply only where ContentValues receives no entry.
                contentValues.put("priority_sort_pos", con.getPriorityPos());

                Log.d("hello", "insert consignments with def pos: "+con.getDefaultPos());
                contentValues.put("default_pos",con.getDefaultPos());


                db.insert("consignments", null, contentValues);
            }

            return true;
        }

        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }


    public boolean consignmentExistsReferenceNumber(String referenceNumber){
        try{
            SQLiteDatabase db = this.getReadableDatabase();

            // The comparison is exact, with no COLLATE NOCASE, against the uppercased argument.
            // The consignment inserts and updates in this class all store reference_number in
            // upper case.
            int count = (int) DatabaseUtils.queryNumEntries(db, "consignments", "reference_number = ?", new String[] {referenceNumber.toUpperCase()});
            if (count > 0) {
                return true;
            }
        }
        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    /**
     * Limited to the current rider's org id. When transactionType is null, any type counts.
     * Otherwise the type must match exactly, including case.
     */
    public boolean transactionExists(String referenceNumber, String transactionType) {
        try {
            SQLiteDatabase dbLocal = getReadableDatabase();
            Integer result;
            String orgId = getRider(null).getOrg_id();
            if (transactionType == null) {
                String where = "reference_number = ? AND org_id = ? ";
                result = (int) DatabaseUtils.queryNumEntries(dbLocal, "transactions", where,
                        new String[]{referenceNumber.toUpperCase(), orgId});
            } else {
                String where = "reference_number = ? AND transaction_type = ? AND org_id = ? ";
                result = (int) DatabaseUtils.queryNumEntries(dbLocal, "transactions", where,
                        new String[]{referenceNumber.toUpperCase(), transactionType, orgId});
            }

            if (result > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    /**
     * condition is appended verbatim after the table name, so it must begin with WHERE. DISTINCT
     * collapses NULL bulk ids into one row, which comes back as a single null entry in the list.
     */
    public ArrayList<String> getAllBulkIds(String condition) {
        ArrayList<String> all = new ArrayList<String>();
        try {
            SQLiteDatabase dbLocal = this.getReadableDatabase();
            Cursor cursor;

            if (condition == null) {
                cursor = dbLocal.rawQuery("select distinct bulk_id from transactions", null);
            } else {
                cursor = dbLocal.rawQuery("select distinct bulk_id from transactions " + condition, null);
            }

            cursor.moveToFirst();

            while (cursor.isAfterLast() == false) {
                try {
                    all.add(cursor.getString(cursor.getColumnIndex("bulk_id")));
                } catch (Exception e) {

                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return all;
    }

    /**
     * Takes MAX(default_pos) over every consignment row, whatever its status. The aggregate is the
     * query's only column, and 0 is returned when the query throws.
     */
    public int getMaxPendingConsignmentDefaultPos() {
        Cursor cursor;
        int maxDefaultPos = 0;
        try {
            SQLiteDatabase dbLocal = this.getReadableDatabase();
            cursor = dbLocal.query("consignments",
                    new String[]{"MAX(default_pos)"}, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                // the aggregate is the only column of the result
                maxDefaultPos = cursor.getInt(0);
            }
            return maxDefaultPos;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return 0;
        }
    }

    /**
     * Counts every row of consignments through DatabaseUtils.queryNumEntries, with no filter.
     */
    public int numberOfRowsConsignments(String condition) {
        int result = 0;
        try {
            SQLiteDatabase dbLocal = this.getReadableDatabase();
            result = (int) DatabaseUtils.queryNumEntries(dbLocal, "consignments");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return result;
    }

    /**
     * Updates a row only when both its id and its reference match. COLLATE NOCASE lets the raw
     * argument match the uppercased stored value: "ab12" matches "AB12". The reference is written
     * back in upper case. true is returned once update runs, even if no row matched.
     */
    public boolean updateConsignment(Integer id, String referenceNumber, JSONObject additionalData) {
        try {
            SQLiteDatabase dbLocal = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("reference_number", referenceNumber.toUpperCase());
            contentValues.put("consignment_metadata_dump", additionalData.toString());
            dbLocal.update("consignments", contentValues, "id = ? AND reference_number = ? COLLATE NOCASE", new String[]{Integer.toString(id), referenceNumber});

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    /**
     * The whole list is turned into a JsonArray by Gson first, so array index i is list element i.
     * For each row, the lookup and sort columns are taken from the object and its full JSON goes
     * into the metadata dump. All inserts share one transaction: endTransaction commits only after
     * setTransactionSuccessful, so an exception rolls back this call's rows and returns false.
     */
    public boolean insertAllPrepareDRSConsignments(List<Consignment> consignmentList, String consignmentType) {
        SQLiteDatabase dbLocal = null;
        try {
            dbLocal = this.getWritableDatabase();
            JsonArray consignmentsListJsonObject = new GsonBuilder().create()
                    .toJsonTree(consignmentList)
                    .getAsJsonArray();
            dbLocal.beginTransaction();
            for (int i = 0; i < consignmentList.size(); i++) {
                ContentValues contentValues = new ContentValues();
                Consignment currConsignment = consignmentList.get(i);
                // Uppercased so that allPrepDRSConsignmentExists and the NOCASE deletes find the
                // row.
                contentValues.put("reference_number", currConsignment.getReference_number().toUpperCase());
                contentValues.put("service_type", currConsignment.getService_type_name());
                contentValues.put("bg_color", currConsignment.getBg_color());
                // Every row of this call gets the same consignmentType. Callers can select on it
                // through the clause passed to getAllPrepareDRSConsignmentsForCurrentTime.
                contentValues.put("consignment_type", consignmentType);
                contentValues.put("get_code_address", currConsignment.getGeocoded_address());
                // A list element that Gson serializes to something other than an object throws at
                // getAsJsonObject, which rolls back the whole batch.
                JsonObject currConsignmentJson = consignmentsListJsonObject.get(i).getAsJsonObject();
                if (currConsignmentJson != null) {
                    contentValues.put("all_consignment_metadata_dump", currConsignmentJson.toString());
                }
                // getPriority is stored in all_priority_sort_pos. The reader puts it back into the
                // JSON as "priority".
                contentValues.put("all_priority_sort_pos", currConsignment.getPriority());
                dbLocal.insert("all_prepare_drs_consignment_table", null, contentValues);
            }
            dbLocal.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        } finally {
            if (dbLocal != null) {
                dbLocal.endTransaction();
            }
        }
        return false;
    }

    public boolean allPrepDRSConsignmentExists(String referenceNumber) {
        try {
            SQLiteDatabase dbLocal = getReadableDatabase();
            Integer result;
            String where = "reference_number = ?";
            // Exact match on the uppercased reference, which is how
            // insertAllPrepareDRSConsignments stores it.
            result = (int) DatabaseUtils.queryNumEntries(dbLocal, "all_prepare_drs_consignment_table", where,
                    new String[]{referenceNumber.toUpperCase()});
            if (result > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    public boolean allPrepPRSPickupTaskExists(String pickupId) {
        try {
            SQLiteDatabase dbLocal = getReadableDatabase();
            Integer result;
            String where = "pickup_id = ?";
            // Exact match on the uppercased id, which is how insertAllPreparePRSTasks stores
            // pickup_id.
            result = (int) DatabaseUtils.queryNumEntries(dbLocal, "all_prepare_prs_task_table", where,
                    new String[]{pickupId.toUpperCase()});
            if (result > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    public Integer flushAllPrepareDRSConsignments() {
        int result = 0;
        try {
            SQLiteDatabase dbLocal = this.getWritableDatabase();
            // A null where clause removes every row of the prepared consignment table. The method
            // returns whatever delete reports.
            result = dbLocal.delete("all_prepare_drs_consignment_table", null, null);
            Log.d("hello", "post deleting");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return result;
    }

    public Integer deleteConsignmentFromAllConsignmentsTable(String referenceNumber, String additionalParam) {
        int result = 0;
        try {
            SQLiteDatabase dbLocal = this.getWritableDatabase();
            if (additionalParam == null) {
                String byIdQuery = "reference_number = ? COLLATE NOCASE";
                // The stored value is already uppercase, and COLLATE NOCASE also lets a mixed-case
                // stored value match.
                result = dbLocal.delete("all_prepare_drs_consignment_table", byIdQuery, new String[]{referenceNumber.toUpperCase()});
            } else {
                // additionalParam follows the comparison directly, so it must start with a
                // connector. Example: "AND consignment_type = 'x'" limits the delete to that type.
                String byIdQuery = "reference_number = ? COLLATE NOCASE " + additionalParam;
                result = dbLocal.delete("all_prepare_drs_consignment_table", byIdQuery, new String[]{referenceNumber.toUpperCase()});
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return result;
    }

    /**
     * additionalWhereClause is appended verbatim. A null argument becomes the text "null" in the
     * SQL, which fails to parse, and the method returns an empty list; pass "" to read every row.
     */
    public ArrayList<Consignment> getAllPrepareDRSConsignmentsForCurrentTime(String additionalWhereClause) {
        ArrayList<Consignment> drs = new ArrayList<Consignment>();
        try {
            SQLiteDatabase dbLocal = this.getReadableDatabase();
            Cursor cursor = dbLocal.rawQuery("select * from all_prepare_drs_consignment_table " + additionalWhereClause, null);
            cursor.moveToFirst();
            // The column indexes are looked up once before the loop. getColumnIndex depends only
            // on the projection, not on the cursor position.
            int allConsignmentMetadataDumpColIndex = cursor.getColumnIndex("all_consignment_metadata_dump");
            int referenceNumberColIndex = cursor.getColumnIndex("reference_number");
            int priorityPosColIndex = cursor.getColumnIndex("all_priority_sort_pos");
            JSONArray allConsignmentList = new JSONArray();
            while (cursor.isAfterLast() == false) {
                try {
                    // The stored JSON is the base object. reference_number and priority are then
                    // overwritten from their columns, so those column values win over the dump. A
                    // row whose dump is NULL or not valid JSON throws here and is skipped.
                    JSONObject consignmentJson = new JSONObject(cursor.getString(allConsignmentMetadataDumpColIndex));
                    consignmentJson.put("reference_number", cursor.getString(referenceNumberColIndex));
                    consignmentJson.put("priority", cursor.getInt(priorityPosColIndex));
                    allConsignmentList.put(consignmentJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
            cursor.close();

            // RiderUtils turns the array into Consignment objects. Only those that pass
            // RiderUtils.validateConsignmentTimeSlot are returned; the rest are dropped.
            List<Consignment> allConsignmentsList = RiderUtils.convertMetadataToPrepareDRSListDataObject(allConsignmentList);
            for (Consignment currConsignment : allConsignmentsList) {
                if (RiderUtils.validateConsignmentTimeSlot(currConsignment)) {
                    drs.add(currConsignment);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return drs;
    }

    /**
     * Null arguments leave their columns untouched. Only the reference is always written, in upper
     * case. Matching is case-insensitive and reference_number is UNIQUE, so at most one row
     * changes. Example: ("ab12", "x", null, null, null, 5, null) sets status and priority_sort_pos
     * on row AB12 and nothing else.
     */
    public boolean updateConsignment(String referenceNumber, String status, JsonObject metaData, Integer defaultPos, Integer self_sort_pos, Integer priority_pos, String eventTime) {
        try {
            SQLiteDatabase dbLocal = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("reference_number", referenceNumber.toUpperCase());
            if (status != null) {
                contentValues.put("status", status);
            }
            if (metaData != null) {
                contentValues.put("consignment_metadata_dump", metaData.toString());
            }
            if (defaultPos != null) {
                contentValues.put("default_pos", defaultPos);
            }
            if (self_sort_pos != null) {
                contentValues.put("self_sort_pos", self_sort_pos);
            }
            if (priority_pos != null) {
                contentValues.put("priority_sort_pos", priority_pos);
            }
            if (eventTime != null) {
                contentValues.put("event_time", eventTime);
            }
            dbLocal.update("consignments", contentValues, "reference_number = ? COLLATE NOCASE", new String[]{referenceNumber});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    /**
     * Each element is matched by its db id and its uppercased reference, and only reference,
     * metadata and status are rewritten. There is no transaction, so a failure partway leaves the
     * earlier updates applied.
     */
    public boolean updateConsignments(ArrayList<ConsignmentDB> consignmentList) {
        try {
            SQLiteDatabase dbLocal = this.getWritableDatabase();
            for (int i = 0; i < consignmentList.size(); i++) {
                ContentValues contentValues = new ContentValues();

                ConsignmentDB curr = consignmentList.get(i);
                contentValues.put("reference_number", curr.getReferenceNumber().toUpperCase());
                contentValues.put("consignment_metadata_dump", curr.getMetaData().toString());
                contentValues.put("status", curr.getStatus());
                dbLocal.update("consignments", contentValues, "id = ? AND reference_number = ? COLLATE NOCASE",
                        new String[]{Integer.toString(curr.getDbId()), curr.getReferenceNumber().toUpperCase()});
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    public Integer deleteConsignment(String referenceNumber, String additionalParam) {
        int result = 0;
        try {
            SQLiteDatabase dbLocal = this.getWritableDatabase();
            if (additionalParam == null) {
                String byIdQuery = "id = ? AND reference_number = ? COLLATE NOCASE";
                result = dbLocal.delete("consignments", byIdQuery, new String[]{referenceNumber.toUpperCase()});
            } else {
                String byIdQuery = "id = ? AND reference_number = ? COLLATE NOCASE " + additionalParam;
                result = dbLocal.delete("consignments", byIdQuery, new String[]{referenceNumber.toUpperCase()});
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return result;
    }

    public Integer deleteConsignment(String referenceNumber) {
        int result = 0;
        try {
            SQLiteDatabase dbLocal = this.getWritableDatabase();
            String byIdQuery = "reference_number = ? COLLATE NOCASE";
            // A case-insensitive match removes the consignment whatever case the caller used. The
            // result is the number of rows delete removed.
            result = dbLocal.delete("consignments", byIdQuery, new String[]{referenceNumber.toUpperCase()});
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return result;
    }

    public Integer deletePickuptask(String taskId) {
        int result = 0;
        try {
            SQLiteDatabase dbLocal = this.getWritableDatabase();
            String byIdQuery = "task_id = ? COLLATE NOCASE";
            // task_id is matched case-insensitively against the raw id. The result is the number
            // of deleted rows, and 0 when none matched.
            result = dbLocal.delete("pickuptasks", byIdQuery, new String[]{taskId});
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return result;
    }
    public Integer deletePickupADMtask(String taskId) {
        int result = 0;
        try {
            SQLiteDatabase dbLocal = this.getWritableDatabase();
            String byIdQuery = "task_id = ? COLLATE NOCASE";
            // Same as deletePickuptask, but on pickuptasks_adm.
            result = dbLocal.delete("pickuptasks_adm", byIdQuery, new String[]{taskId});
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return result;
    }

    /**
     * condition is appended verbatim after the table name, so it may carry WHERE, ORDER BY or
     * LIMIT. A row that fails to convert is dropped without a report. The loop keeps the cursor's
     * order.
     */
    public ArrayList<ConsignmentDB> getAllConsignments(String condition) {

        ArrayList<ConsignmentDB> all = new ArrayList<ConsignmentDB>();
        try {
            SQLiteDatabase dbLocal = this.getReadableDatabase();
            Cursor cursor;
            if (condition == null) {
                cursor = dbLocal.rawQuery("select * from consignments", null);
            } else {
                cursor = dbLocal.rawQuery("select * from consignments " + condition, null);
            }
            cursor.moveToFirst();
            Gson gson = new Gson();
            while (cursor.isAfterLast() == false) {
                try {
                    ConsignmentDB dbObject = new ConsignmentDB();
                    // id is read as text and parsed. A failure here skips the row.
                    dbObject.setDbId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    dbObject.setReferenceNumber(cursor.getString(cursor.getColumnIndex("reference_number")));
                    // Gson returns null for a NULL dump, so such a row keeps null metadata instead
                    // of being dropped.
                    dbObject.setMetaData(gson.fromJson(cursor.getString(cursor.getColumnIndex("consignment_metadata_dump")), JsonObject.class));
                    // created_at was written as getDateTime's digit text into a DATETIME column,
                    // which SQLite stores as an integer, so getLong reads it directly.
                    dbObject.setCreatedAt(cursor.getLong(cursor.getColumnIndex("created_at")));
                    dbObject.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    all.add(dbObject);
                } catch (Exception e) {

                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return all;
    }

    /**
     * Picks by event_time, not by insertion order. Among the consignment methods, only the
     * seven-argument updateConsignment sets event_time, so rows never updated that way hold NULL,
     * and SQLite sorts NULL last under DESC. condition must be a WHERE clause, since ORDER BY is
     * appended after it. Returns null when no row matches.
     */
    public ConsignmentDB getLastInsertedConsignment(String condition) {
        ConsignmentDB dbObject = null;
        try {
            SQLiteDatabase dbLocal = this.getReadableDatabase();
            Cursor cursor;
            if (condition == null) {
                cursor = dbLocal.rawQuery("select * from consignments ORDER BY event_time DESC LIMIT 1", null);
            } else {
                cursor = dbLocal.rawQuery("select * from consignments " + condition + " ORDER BY event_time DESC LIMIT 1", null);
            }
            cursor.moveToFirst();
            Gson gson = new Gson();
            while (cursor.isAfterLast() == false) {
                try {
                    ConsignmentDB currObject = new ConsignmentDB();
                    currObject.setDbId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    currObject.setReferenceNumber(cursor.getString(cursor.getColumnIndex("reference_number")));
                    currObject.setMetaData(gson.fromJson(cursor.getString(cursor.getColumnIndex("consignment_metadata_dump")), JsonObject.class));
                    currObject.setCreatedAt(cursor.getLong(cursor.getColumnIndex("created_at")));
                    // LIMIT 1 means the loop runs at most once. Unlike getAllConsignments, status
                    // is not copied here.
                    dbObject = currObject;
                } catch (Exception e) {

                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return dbObject;
    }

    public int getConsignmentCount(String condition) {
        int result = 0;
        try {
            SQLiteDatabase dbLocal = this.getReadableDatabase();

            Cursor cursor;
            if (condition == null) {
                // Same count as getConsignmentsCount for the same clause, but read through the
                // readable handle.
                cursor = dbLocal.rawQuery("select count(*) from consignments", null);
            } else {
                cursor = dbLocal.rawQuery("select count(*) from consignments " + condition, null);
            }

            cursor.moveToFirst();
            result = cursor.getInt(0);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return result;
    }

    public int getPickupCount(String condition) {
        int result = 0;
        try {
            SQLiteDatabase dbLocal = this.getReadableDatabase();

            Cursor cursor;
            if (condition == null) {
                // condition is appended verbatim after pickuptasks, so it must start with WHERE.
                // count(*) always yields one row.
                cursor = dbLocal.rawQuery("select count(*) from pickuptasks", null);
            } else {
                cursor = dbLocal.rawQuery("select count(*) from pickuptasks " + condition, null);
            }

            cursor.moveToFirst();
            result = cursor.getInt(0);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return result;
    }

    public int getPickupADMCount(String condition) {
        int result = 0;
        try {
            SQLiteDatabase dbLocal = this.getReadableDatabase();

            Cursor cursor;
            if (condition == null) {
                // Same pattern as getPickupCount, on pickuptasks_adm.
                cursor = dbLocal.rawQuery("select count(*) from pickuptasks_adm", null);
            } else {
                cursor = dbLocal.rawQuery("select count(*) from pickuptasks_adm " + condition, null);
            }

            cursor.moveToFirst();
            result = cursor.getInt(0);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return result;
    }

    public int getBookingCount(String condition) {
        int result = 0;
        try {
            SQLiteDatabase dbLocal = this.getReadableDatabase();

            Cursor cursor;
            if (condition == null) {
                // Same pattern as getPickupCount, on online_booking.
                cursor = dbLocal.rawQuery("select count(*) from online_booking", null);
            } else {
                cursor = dbLocal.rawQuery("select count(*) from online_booking " + condition, null);
            }

            cursor.moveToFirst();
            result = cursor.getInt(0);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return result;
    }

    public boolean insertPODTransaction(String filePath, String fileUrl, String transactionType, String reference_number) {
        try {
            SQLiteDatabase dbLocal = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("file_path", filePath);
            contentValues.put("file_url", fileUrl);
            contentValues.put("transaction_type", transactionType);
            // org_id is taken from the stored rider at the time of insert, not from an argument.
            contentValues.put("org_id", getRider(null).getOrg_id());
            if (reference_number != null) {
                contentValues.put("pod_reference", reference_number);
            }
            dbLocal.insert("pod_table", null, contentValues);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    /**
     * With a null condition, only the current org's rows are returned, and the org id is bound as
     * an argument. A given condition replaces that filter completely, so callers add org_id
     * themselves when they need it. Example: "WHERE transaction_type = 'x'" returns rows of every
     * org.
     */
    public ArrayList<PODTransaction> getAllPodTransactions(String condition) {
        ArrayList<PODTransaction> all = new ArrayList<PODTransaction>();
        try {
            SQLiteDatabase dbLocal = this.getReadableDatabase();
            String orgId = getRider(null).getOrg_id();
            Cursor cursor;
            if (condition == null) {
                cursor = dbLocal.rawQuery("select * from pod_table WHERE org_id = ?", new String[]{orgId});
            } else {
                cursor = dbLocal.rawQuery("select * from pod_table " + condition, null);
            }
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                try {
                    PODTransaction transactionDBObject = new PODTransaction();
                    transactionDBObject.setFilePath(cursor.getString(cursor.getColumnIndex("file_path")));
                    transactionDBObject.setFileURL(cursor.getString(cursor.getColumnIndex("file_url")));
                    transactionDBObject.setUploadType(cursor.getString(cursor.getColumnIndex("transaction_type")));
                    transactionDBObject.setPodReference(cursor.getString(cursor.getColumnIndex("pod_reference")));
                    all.add(transactionDBObject);
                } catch (Exception exce) {

                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return all;
    }

    /**
     * The csvEvent string is stored as file_path. file_type is always "csv" and ready_for_upload
     * starts at 0. The worker id and token come from the shared preferences, with "" when a key is
     * missing. org_id comes from the stored rider.
     */
    public boolean insertEventFileEntry(Context context, String csvEvent) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("file_path", csvEvent);
            contentValues.put("file_created_at", getDateTime());    // create time
            contentValues.put("file_type", "csv");
            contentValues.put("ready_for_upload", 0);
            String authToken = RiderUtils.getSharedPrefs(context).getString("ACCESS_TOKEN", "");
            contentValues.put("worker_id", RiderUtils.getSharedPrefs(context).getString("USER_LOGIN_RIDER_ID", ""));
            contentValues.put("worker_access_token", authToken);
            String orgId = getRider(null).getOrg_id();
            contentValues.put("org_id", orgId);
            db.insert("event_file_table", null, contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    public EventFileObject getActiveEvent() {
        EventFileObject fileObject = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String orgId = getRider(null).getOrg_id();
            // Returns the newest row of the current org that is not yet ready. The text '0'
            // matches the stored integer 0 because the INTEGER affinity of ready_for_upload
            // converts it before comparing. file_created_at holds integers, so DESC orders by
            // time. The org id is placed inside quotes.
            Cursor res = db.rawQuery("select * from event_file_table where ready_for_upload = '0' AND org_id = '" + orgId + "' ORDER BY file_created_at DESC LIMIT 1", null);
            res.moveToFirst();
            while (!res.isAfterLast()) {
                try {
                    fileObject = new EventFileObject();
                    fileObject.setFilePath(res.getString(res.getColumnIndex("file_path")));
                    // getLong reads the integer that getDateTime's digit text became in the
                    // DATETIME column.
                    fileObject.setTimestamp(res.getLong(res.getColumnIndex("file_created_at")));
                    fileObject.setFileType(res.getString(res.getColumnIndex("file_type")));
                    fileObject.setFileUploadReady(res.getInt(res.getColumnIndex("ready_for_upload")));
                    fileObject.setWorkerid(res.getString(res.getColumnIndex("worker_id")));
                    fileObject.setAccessToken(res.getString(res.getColumnIndex("worker_access_token")));
                    Log.d("hello", "active event from db is " + fileObject.toString());
                } catch (Exception ignored) {
                }
                res.moveToNext();
            }
            res.close();
            // LIMIT 1 means at most one object is built. null is returned when no row matches or
            // when the query throws.
            return fileObject;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    // this is a common function to set ready for upload also
    public boolean updateEventFileEntry(String filePath, Integer readyForUpload, String fileType) {
        try {
            Log.e("hello", "update event file entry for path " + filePath);
            SQLiteDatabase db = this.getWritableDatabase();
            // filePath is both the match key and the value put, so the path itself never changes.
            // Null readyForUpload and fileType leave those columns as they are. Example: (p, 1,
            // null) marks p ready, and getActiveEvent then skips it.
            ContentValues contentValues = new ContentValues();
            if (filePath != null) {
                contentValues.put("file_path", filePath);
            }
            if (readyForUpload != null) {
                contentValues.put("ready_for_upload", readyForUpload);
            }
            if (fileType != null) {
                contentValues.put("file_type", fileType);
            }
            db.update("event_file_table", contentValues, "file_path = ? ", new String[]{filePath});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    public ArrayList<EventFileObject> getAllEventFileObjects(String where) {
        ArrayList<EventFileObject> array_list = new ArrayList<EventFileObject>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor res;
            String orgId = getRider(null).getOrg_id();
            // A given where must start with WHERE, because " AND org_id = ..." is appended to it.
            // Rows come back oldest first by file_created_at. Example: "WHERE ready_for_upload =
            // 1" lists this org's ready files.
            if (where == null) {
                res = db.rawQuery("select * from event_file_table WHERE org_id = '"+orgId+"' ORDER BY file_created_at ASC", null);
            } else {
                res = db.rawQuery("select * from event_file_table " + where + " AND org_id = '"+orgId+"' ORDER BY file_created_at ASC", null);
            }
            res.moveToFirst();
            while (!res.isAfterLast()) {
                try {
                    EventFileObject fileObject = new EventFileObject();
                    fileObject.setFilePath(res.getString(res.getColumnIndex("file_path")));
                    fileObject.setTimestamp(res.getLong(res.getColumnIndex("file_created_at")));
                    fileObject.setFileType(res.getString(res.getColumnIndex("file_type")));
                    fileObject.setFileUploadReady(res.getInt(res.getColumnIndex("ready_for_upload")));
                    fileObject.setWorkerid(res.getString(res.getColumnIndex("worker_id")));
                    fileObject.setAccessToken(res.getString(res.getColumnIndex("worker_access_token")));
                    array_list.add(fileObject);
                } catch (Exception ignored) {
                }
                res.moveToNext();
            }
            res.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return array_list;
    }

    /**
     * Merges a server batch keyed by reference number into consignments. Keys that already have
     * any row in transactions are removed and neither updated nor inserted. The remaining keys are
     * split into updates for consignments that exist and inserts for new ones. An empty map makes
     * makePlaceholders throw, so nothing is written. The result is "" on every path.
     */
    public String updateConsignmentsListFromServer(HashMap<String, ConsignmentDB> map) {
        try {
            String query;
            Set<String> keyset = map.keySet();
            String[] array = keyset.toArray(new String[keyset.size()]);
            // makePlaceholders gives one ? per key, and the keys are bound as arguments, not
            // concatenated. Example: three keys produce IN (?,?,?).
            query = "SELECT reference_number FROM transactions WHERE reference_number IN (" + makePlaceholders(array.length) + ')';
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor res = db.rawQuery(query, array);
            res.moveToFirst();
            while (!res.isAfterLast()) {
                try {
                    // The reference read from transactions is matched against the map keys
                    // exactly, including case.
                    String referenceNumber = res.getString(res.getColumnIndex("reference_number"));
                    // that means a transaction was performed on that reference number
                    if (map.containsKey(referenceNumber)) {
                        map.remove(referenceNumber);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                res.moveToNext();
            }
            // Worked example: keys A1, B2 and C3, where B2 has a transaction and only A1 exists in
            // consignments. B2 is dropped, A1 goes to updateList and C3 goes to newList.
            ArrayList<ConsignmentDB> newList = new ArrayList<>();
            ArrayList<ConsignmentDB> updateList = new ArrayList<>();
            for (Map.Entry<String, ConsignmentDB> entry : map.entrySet()) {
                String key = entry.getKey();
                ConsignmentDB value = entry.getValue();
                // consignment already exists, update
                if (consignmentExistsReferenceNumber(key.toUpperCase())) updateList.add(value);
                else newList.add(value);
            }
            // Updates run before inserts. Each helper catches and reports its own failures, so one
            // failing does not stop the other.
            updateConsignments(updateList);
            insertConsignments(newList);
            res.close();
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /**
     * Stores one transaction row. The reference is uppercased, except for the type adhoc_success,
     * compared ignoring case, which keeps it as given. A non-null reference with a null type
     * throws at equalsIgnoreCase and returns false. Null metadata and images are omitted. org_id
     * comes from the Transaction object, not from the stored rider.
     */
    public boolean insertTransaction(Transaction transaction) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            if (transaction.getReferenceNumber() != null) {
                if (transaction.getTransactionType().equalsIgnoreCase("adhoc_success"))
                    contentValues.put("reference_number", transaction.getReferenceNumber()); //keeping as is
                else contentValues.put("reference_number", transaction.getReferenceNumber().toUpperCase());
            }
            contentValues.put("transaction_type", transaction.getTransactionType());
            contentValues.put("transaction_stage", transaction.getTransactionStage());
            if (transaction.getMetaData() != null)
                contentValues.put("transaction_dump", transaction.getMetaData().toString());
            contentValues.put("bulk_id", transaction.getBulkId());
            contentValues.put("transaction_time", transaction.getCreatedAt());
            if (transaction.getImagesRelativePath() != null)
                contentValues.put("images", transaction.getImagesRelativePath().toString());
            contentValues.put("worker_id", transaction.getWorkerId());
            contentValues.put("access_token", transaction.getAccessToken());
            contentValues.put("transaction_id", transaction.getTransactionId());
            contentValues.put("org_id", transaction.getOrgId());
            contentValues.put("is_sms_synced", transaction.getIsSmsSynced());
            db.insert("transactions", null, contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    public int numberOfRowsConsignmentStatusTransactions() {
        int numRows = 0;
        try {
            String orgId = getRider(null).getOrg_id();
            String where = "org_id = ? AND (transaction_type =  ? OR transaction_type =  ?)";
            // Counts the current org's rows whose transaction_type is exactly "Delivered" or
            // "Undelivered", case included.
            numRows = (int) DatabaseUtils.queryNumEntries(this.getReadableDatabase(), "transactions", where, new String[]{orgId, "Delivered", "Undelivered"});
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return numRows;
    }

    public int numberOfRowsTransactions() {
        int numRows = 0;
        try {
            String orgId = getRider(null).getOrg_id();
            String where = "org_id = ? ";
            // Counts every transaction row of the current org, whatever its type or stage.
            numRows = (int) DatabaseUtils.queryNumEntries(this.getReadableDatabase(), "transactions", where, new String[]{orgId});
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return numRows;
    }

    public boolean updateTransaction(Integer id, String referenceNumber, JSONObject data, String orderType, String transactionType) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("reference_number", referenceNumber.toUpperCase());
            // orderType is written to transaction_type and transactionType to transaction_stage.
            // The row is not limited to the current org.
            contentValues.put("transaction_type", orderType);
            contentValues.put("transaction_stage", transactionType);
            contentValues.put("transaction_dump", data.toString());
            // This updates the transactions table; both id and reference number have to match.
            String where = "id = ? AND reference_number = ? COLLATE NOCASE";
            db.update("transactions", contentValues, where, new String[]{Integer.toString(id), referenceNumber.toUpperCase()});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    public Integer deleteTransaction(String referenceNumber, String transactionType) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String orgId = getRider(null).getOrg_id();
            if (transactionType == null) {
                // The reference is compared case-insensitively, but the optional type must match
                // exactly. Both branches are limited to the current org and return the number of
                // rows deleted.
                return db.delete("transactions", "reference_number = ? COLLATE NOCASE AND org_id = ? ", new String[]{referenceNumber.toUpperCase(), orgId});
            } else {
                return db.delete("transactions", "reference_number = ? COLLATE NOCASE AND transaction_type = ? AND org_id = ? ", new String[]{referenceNumber.toUpperCase(), transactionType, orgId});
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return 0;
    }

    public Integer deleteTransactionById(String id) {
        Log.e("hello", "Delete transaction for id " + id);
        try {
            // Removes every transaction of the current org whose transaction_id matches, ignoring
            // case. The result is the number of rows deleted.
            return this.getWritableDatabase().delete("transactions", "transaction_id = ? COLLATE NOCASE AND org_id = ? ", new String[]{id, getRider(null).getOrg_id()});
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return 0;
    }

    public Integer deleteTransactionByReference(String refId) {
        Log.e("hello", "Delete transaction for id " + refId);
        try {
            // Removes every transaction type for the reference within the current org, ignoring
            // case.
            return this.getWritableDatabase().delete("transactions", "reference_number = ? COLLATE NOCASE AND org_id = ? ", new String[]{refId, getRider(null).getOrg_id()});
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return 0;
    }

    /**
     * Removes at most one row per call: the first row an unordered query returns. The handle is
     * then closed. Later getWritableDatabase calls open a new one, and flushDB and
     * flushDBOrgSwitch reopen sqLiteDatabase when they find it closed.
     */
    public void deletePODTransactions() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor res = db.query("pod_table", null, null, null, null, null, null);
            if (res.moveToFirst()) {
                db.delete("pod_table", "id=?", new String[]{res.getString(res.getColumnIndex("id"))});
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public Integer deletePODTransaction(String filePath) {
        try {
            // Matches the exact file path, case included. Returns the number of rows deleted.
            return this.getWritableDatabase().delete("pod_table", "file_path = ? ", new String[]{filePath});
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return 0;
    }

    public ArrayList<Transaction> getAllTransactions(String where) {
        ArrayList<Transaction> array_list = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor res;
            String orgId = getRider(null).getOrg_id();
            // A given where must start with WHERE, because the org filter is appended with AND.
            // Without one, all of the current org's transactions are returned.
            if (where != null)
                res = db.rawQuery("select * from transactions " + where + " AND org_id = '" + orgId + "'", null);
            else
                res = db.rawQuery("select * from " + "transactions where org_id = '" + orgId + "'", null);
            res.moveToFirst();
            Gson gson = new Gson();
            while (!res.isAfterLast()) {
                try {
                    Transaction transaction = new Transaction();
                    // id is read as text and parsed. A row that fails any read is printed and
                    // skipped, so the list can be shorter than the table.
                    transaction.setDbId(Integer.parseInt(res.getString(res.getColumnIndex("id"))));
                    transaction.setReferenceNumber(res.getString(res.getColumnIndex("reference_number")));
                    transaction.setTransactionType(res.getString(res.getColumnIndex("transaction_type")));
                    transaction.setTransactionStage(res.getString(res.getColumnIndex("transaction_stage")));
                    transaction.setMetaData(gson.fromJson(res.getString(res.getColumnIndex("transaction_dump")), JsonObject.class));
                    transaction.setCreatedAt(res.getString(res.getColumnIndex("transaction_time")));
                    transaction.setUpdatedAt(res.getString(res.getColumnIndex("updated_at")));
                    transaction.setWorkerId(res.getString(res.getColumnIndex("worker_id")));
                    transaction.setAccessToken(res.getString(res.getColumnIndex("access_token")));
                    transaction.setOrgId(res.getString(res.getColumnIndex("org_id")));
                    transaction.setTransactionId(res.getString(res.getColumnIndex("transaction_id")));
                    transaction.setIsSmsSynced(res.getInt(res.getColumnIndex("is_sms_synced")));
                    array_list.add(transaction);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                res.moveToNext();
            }
            res.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return array_list;
    }

    /**
     * Returns the current time in milliseconds since the epoch as a decimal string. DATETIME
     * columns have NUMERIC affinity in SQLite, so that text is stored as an integer and sorts by
     * number. On an exception the result is "".
     */
    private String getDateTime() {
        String timestamp;
        try {
            Calendar c = Calendar.getInstance();
            Date d = c.getTime();
            timestamp = String.valueOf(d.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            timestamp = "";
        }
        return timestamp;
    }

    /**
     * Builds a list of ? separated by commas for an IN clause. Worked example: len 3 gives
     * "?,?,?", which is five characters, matching the capacity len * 2 - 1. A len below 1 throws
     * instead of returning an empty list.
     */
    private String makePlaceholders(int len) {
        if (len < 1) {
            // It will lead to an invalid query anyway ..
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    /**
     * Inserts the given flow configs, resolving their receiver relation, KYC and failure reason ids
     * against the given lists into metadata columns.
     */
    // transaction included
    public boolean insertFlowConfig(List<FlowConfig> flowConfigList, List<GenericIdName> kycList, ArrayList<GenericIdName> failureList, ArrayList<GenericIdName> receiverRelationsList) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // The flush below runs inside this transaction. If any later step throws,
            // endTransaction rolls back and the previous flow_config rows come back.
            db.beginTransaction();
            if (flowConfigList == null || flowConfigList.size() == 0) {
                // an empty list keeps the existing entries; otherwise all previous entries are flushed before inserting new ones
            } else
                flushAppConfigurationTables(db, "flow_config");
            // A null list passes the check above and throws here, so the method returns false with
            // nothing changed. An empty list commits with the table unchanged.
            for (int i = 0; i < flowConfigList.size(); i++) {
                ContentValues contentValues = new ContentValues();
                FlowConfig flowConfig = flowConfigList.get(i);
                // The server's id is used as the primary key. A repeated id makes insert return
                // -1, and that row is skipped while the rest commit.
                contentValues.put("id", flowConfig.getId());
                contentValues.put("client_id", flowConfig.getCustomer_id());
                contentValues.put("product_code", flowConfig.getProduct_type_id());
                contentValues.put("service_type", flowConfig.getService_type_id());
                contentValues.put("config_hash", flowConfig.getConfig_hash());
                // get receiver relations metadata
                if (flowConfig.getReceiver_relation_list() != null) {
                    List<GenericIdName> optedRelationsList = new ArrayList<>();
                    // Worked example: the config lists "r2" and "R1", and the master list holds R1
                    // and R2. optedRelationsList becomes [R2, R1], in the order of the config's
                    // ids, matched ignoring case. An id missing from the master list adds nothing.
                    for (String type : flowConfig.getReceiver_relation_list()) {
                        for (GenericIdName genericIdName : receiverRelationsList) {
                            if (type.equalsIgnoreCase(genericIdName.getId()))
                                optedRelationsList.add(genericIdName);
                        }
                    }
                    // A null conversion result leaves the column NULL. getAllReceiverRelations
                    // then falls back to the whole receiver_relations table for this config.
                    JSONArray receiverRelationsMetadata = RiderUtils.convertObjectToJSONMetadata(optedRelationsList);
                    if (receiverRelationsMetadata != null)
                        contentValues.put("receiver_relations_metadata", receiverRelationsMetadata.toString());
                }
                // get kyc metadata
                if (flowConfig.getKyc_list() != null) {
                    List<GenericIdName> optedKycList = new ArrayList<>();
                    for (String type : flowConfig.getKyc_list()) {
                        // KYC ids are resolved the same way as the relations above, against
                        // kycList.
                        for (GenericIdName genericIdName : kycList) {
                            if (type.equalsIgnoreCase(genericIdName.getId()))
                                optedKycList.add(genericIdName);
                        }
                    }
                    JSONArray kycMetadata = RiderUtils.convertObjectToJSONMetadata(optedKycList);
                    if (kycMetadata != null)
                        contentValues.put("kyc_document_metadata", kycMetadata.toString());
                }
                // get failure status metadata
                if (flowConfig.getFailure_reason_list() != null) {
                    List<GenericIdName> optedFailureList = new ArrayList<>();
                    for (String type : flowConfig.getFailure_reason_list()) {
                        // Failure reason ids are resolved the same way, against failureList.
                        for (GenericIdName genericIdName : failureList) {
                            if (type.equalsIgnoreCase(genericIdName.getId()))
                                optedFailureList.add(genericIdName);
                        }
                    }
                    JSONArray failureReasonsMetadata = RiderUtils.convertObjectToJSONMetadata(optedFailureList);
                    if (failureReasonsMetadata != null)
                        contentValues.put("failure_reason_metadata", failureReasonsMetadata.toString());
                }
                // get delivery process config metadata
                if (flowConfig.getDelivery_process_config() != null) {
                    // The delivery process config is converted as it is, without a lookup against
                    // another list.
                    JSONArray deliveryProcessConfigMetadata = RiderUtils.convertObjectToJSONMetadata(flowConfig.getDelivery_process_config());
                    if (deliveryProcessConfigMetadata != null)
                        contentValues.put("delivery_process_metadata", deliveryProcessConfigMetadata.toString());
                }
                db.insert("flow_config", null, contentValues);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        } finally {
            if (db != null) db.endTransaction();
        }
        return false;
    }

    public String getFlowConfigHash(String client_id, String product_code, String service_type) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // getConfigQueryBuilder picks the single best-matching flow_config row for the three
            // values.
            Cursor res = db.rawQuery(getConfigQueryBuilder(client_id, product_code, service_type).toString(), null);
            if (res.getCount() == 0) return "";
            res.moveToFirst();
            while (!res.isAfterLast()) {
                try {
                    // "" is returned both when config_hash is NULL and when no row matches.
                    return res.getString(res.getColumnIndex("config_hash")) != null ? res.getString(res.getColumnIndex("config_hash")) : "";
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                res.moveToNext();
            }
            res.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    public boolean insertFailureReasons(ArrayList<GenericIdName> all_allowed_failure_reasons) {

        boolean insert_status = false;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            // The table is cleared only for a non-empty list. A null list throws in the loop below
            // and returns false. An empty list returns true with the table unchanged.
            if (all_allowed_failure_reasons != null && all_allowed_failure_reasons.size()!=0) {
                flushAppConfigurationTables(db, "failure_reasons");
            }
            for (int i = 0; i<all_allowed_failure_reasons.size();i++){

                ContentValues contentValues = new ContentValues();
                GenericIdName obj = all_allowed_failure_reasons.get(i);
                contentValues.put("failure_id", obj.getId());
                contentValues.put("name", obj.getName());
                // A Java boolean is stored as 1 or 0. getAllFailureReasons reads that back as the
                // text "1" or "0".
                contentValues.put("show_for_cod", obj.isShow_for_cod());
                if (obj.getDelivery_process_config() != null) {
                    JSONArray failure_reasons_metadata_json_array = RiderUtils.convertObjectToJSONMetadata(obj.getDelivery_process_config());
                    if(failure_reasons_metadata_json_array!=null)
                        contentValues.put("failure_reasons_metadata", failure_reasons_metadata_json_array.toString());
                }
                db.insert("failure_reasons", null, contentValues);
            }

            db.setTransactionSuccessful();

            insert_status = true;

        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(exception);
            insert_status = false;

        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }

        return insert_status;
    }

    /**
     * Returns the failure reasons attached to the best-matching flow_config row. With no matching
     * row, or a row whose metadata is NULL, it returns the whole failure_reasons table instead.
     * Metadata that is not valid JSON is reported, and an empty list is returned without that
     * fallback.
     */
    public List<GenericIdName> getAllFailureReasons(String packageName, String programType, String slotId) {
        List<GenericIdName> array_list = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            StringBuilder query = getConfigQueryBuilder(packageName, programType ,slotId);
            Cursor res = db.rawQuery( query.toString(), null );
            // Without a matching configuration, fall back to the plain failure reasons table
            if(res.getCount()==0)
                 return getAllFailureReasons();
            res.moveToFirst();

            // LIMIT 1 in getConfigQueryBuilder means this loop runs at most once.
            while(!res.isAfterLast()) {
                try {

                    if (res.getString(res.getColumnIndex("failure_reason_metadata")) != null) {
                        JSONArray failure_reasonJSONArray = new JSONArray(res.getString(res.getColumnIndex("failure_reason_metadata")));
                        // A null conversion result adds nothing, which leaves an empty list and no
                        // fallback.
                        if (RiderUtils.convertMetadataToGenericObject(failure_reasonJSONArray) != null)
                            array_list.addAll(RiderUtils.convertMetadataToGenericObject(failure_reasonJSONArray));
                    }else{
                        array_list = getAllFailureReasons();
                        return array_list;
                    }

                }catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

                }
                res.moveToNext();
            }

            res.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return array_list;
    }

    /**
     * Reads the whole failure_reasons table. The GenericIdName constructor takes the name first
     * and then the id.
     */
    private ArrayList<GenericIdName> getAllFailureReasons() {
        ArrayList<GenericIdName> array_list = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor res = db.rawQuery( "select * from failure_reasons", null );
            res.moveToFirst();

            while(!res.isAfterLast()) {
                try {

                    GenericIdName failure_reason = new GenericIdName(res.getString(res.getColumnIndex("name")), res.getString(res.getColumnIndex("failure_id")));
                    // Only the text "1" sets the flag. NULL or "0" leaves whatever default
                    // GenericIdName has.
                    if ("1".equals(res.getString(res.getColumnIndex("show_for_cod")))) {
                        failure_reason.setShow_for_cod(true);
                    }
                    String failure_reasons_metadata = res.getString(res.getColumnIndex("failure_reasons_metadata"));
                    // Metadata, when present, becomes the reason's delivery process config through
                    // RiderUtils.
                    if (failure_reasons_metadata != null) {
                        JSONArray failure_reasonJSONArray = new JSONArray(failure_reasons_metadata);
                        failure_reason.setDelivery_process_config(RiderUtils.convertMetadataToDeliveryObject(failure_reasonJSONArray));
                    }
                    array_list.add(failure_reason);
                }catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                res.moveToNext();
            }

            res.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return array_list;
    }


    public boolean insertPickupFailureReasons(ArrayList<GenericIdName> all_allowed_failure_reasons) {

        boolean insert_status = false;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            // Same clearing rules as insertFailureReasons. A null list throws in the loop and
            // returns false.
            if (all_allowed_failure_reasons != null && all_allowed_failure_reasons.size()!=0) {
                flushAppConfigurationTables(db, "pickup_failure_reasons");
            }
            for (int i = 0; i<all_allowed_failure_reasons.size();i++){

                ContentValues contentValues = new ContentValues();
                GenericIdName obj = all_allowed_failure_reasons.get(i);
                contentValues.put("pickup_failure_id", obj.getId());
                contentValues.put("pickup_failure_name", obj.getName());
                // pickup_failure_type is written, but getAllPickupFailureReason does not read it
                // back.
                contentValues.put("pickup_failure_type", obj.getType());
                db.insert("pickup_failure_reasons", null, contentValues);
            }

            db.setTransactionSuccessful();

            insert_status = true;

        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(exception);
            insert_status = false;

        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }

        return insert_status;
    }

    public ArrayList<GenericIdName> getAllPickupFailureReason(String pickup_failure_where) {
        ArrayList<GenericIdName> array_list = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor res = null;
            // The clause is appended verbatim, so it must begin with WHERE. Example: "where
            // pickup_failure_type = 'x'".
            if(pickup_failure_where!=null){
                res = db.rawQuery( "select * from pickup_failure_reasons "+pickup_failure_where, null );
            }
            else{
                res = db.rawQuery( "select * from pickup_failure_reasons", null );
            }


            res.moveToFirst();

            while(!res.isAfterLast()) {
                try {

                    array_list.add(new GenericIdName(res.getString(res.getColumnIndex("pickup_failure_name")), res.getString(res.getColumnIndex("pickup_failure_id"))));
                }catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                res.moveToNext();
            }

            res.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return array_list;
    }

    public boolean insertKYCDocuments(List<GenericIdName> all_allowed_document_types) {

        boolean insert_status = false;
        SQLiteDatabase db = null;
        try {
            // A null list returns true without opening a transaction. db stays null, so finally
            // skips endTransaction. An empty list opens and commits a transaction that changes
            // nothing.
            if (all_allowed_document_types != null) {
                db = this.getWritableDatabase();
                db.beginTransaction();
                if(all_allowed_document_types.size()!=0) {
                    flushAppConfigurationTables(db, "kyc_documents");
                }
                for (int i = 0; i<all_allowed_document_types.size();i++){

                    ContentValues contentValues = new ContentValues();
                    GenericIdName obj = all_allowed_document_types.get(i);

                    contentValues.put("document_id", obj.getId());
                    contentValues.put("name", obj.getName());
                    // regex is stored per document type. The private getAllKYCDocuments reads it
                    // back through setValue_regex.
                    contentValues.put("regex", obj.getValue_regex());
                    if (obj.getDelivery_process_config() != null) {
                        JSONArray kyc_document_metadata_json_array = RiderUtils.convertObjectToJSONMetadata(obj.getDelivery_process_config());
                        if(kyc_document_metadata_json_array!=null)
                            contentValues.put("kyc_document_metadata", kyc_document_metadata_json_array.toString());
                    }
                    db.insert("kyc_documents", null, contentValues);
                }

                db.setTransactionSuccessful();

                insert_status = true;
            } else {
                insert_status = true;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(exception);
            insert_status = false;

        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }

        return insert_status;
    }

    /**
     * Reads the whole kyc_documents table with name, id and regex. kyc_document_metadata is not
     * read back here.
     */
    private List<GenericIdName> getAllKYCDocuments() {

        List<GenericIdName> array_list = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor res = db.rawQuery( "select * from kyc_documents", null );
            res.moveToFirst();

            while(!res.isAfterLast()) {
                try {
                    GenericIdName kycDocument = new GenericIdName(res.getString(res.getColumnIndex("name")), res.getString(res.getColumnIndex("document_id")));
                    kycDocument.setValue_regex(res.getString(res.getColumnIndex("regex")));
                    array_list.add(kycDocument);
                }catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                res.moveToNext();
            }

            res.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return array_list;
    }

    /**
     * Same lookup as the three-argument getAllFailureReasons, on kyc_document_metadata. With no
     * matching row or NULL metadata it returns the plain kyc_documents table. Invalid JSON is
     * reported and leaves the list empty.
     */
    public List<GenericIdName> getAllKYCDocuments(String packageName, String programType, String slotId) {

        List<GenericIdName> array_list = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            StringBuilder sqlQuery = getConfigQueryBuilder(packageName, programType, slotId);

            Cursor res = db.rawQuery( sqlQuery.toString(), null );
            // Without a matching configuration, fall back to the plain KYC documents table
            if(res.getCount() == 0 )
                return getAllKYCDocuments();
            res.moveToFirst();

            while(!res.isAfterLast()) {
                try {

                    if (res.getString(res.getColumnIndex("kyc_document_metadata")) != null) {
                        JSONArray kyc_document_metadataJSONArray = new JSONArray(res.getString(res.getColumnIndex("kyc_document_metadata")));
                        if (RiderUtils.convertMetadataToGenericObject(kyc_document_metadataJSONArray) != null)
                            array_list.addAll(RiderUtils.convertMetadataToGenericObject(kyc_document_metadataJSONArray));
                    }else{
                        array_list = getAllKYCDocuments();
                        return array_list;
                    }

                }catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                res.moveToNext();
            }

            res.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return array_list;
    }

    public boolean insertAdHocPickupCustomerList(List<PickupCustomer> pickupCustomerList) {

        boolean insert_status = false;
        SQLiteDatabase db = null;
        try {
            // Same null and empty rules as insertKYCDocuments: null returns true untouched, and a
            // non-empty list replaces the table.
            if (pickupCustomerList != null) {
                db = this.getWritableDatabase();
                db.beginTransaction();
                if(pickupCustomerList.size()!=0) {
                    flushAppConfigurationTables(db, "pickup_customer");
                }
                for (int i = 0; i<pickupCustomerList.size();i++){

                    ContentValues contentValues = new ContentValues();
                    PickupCustomer obj = pickupCustomerList.get(i);

                    contentValues.put("customer_id", obj.getId());
                    contentValues.put("name", obj.getName());
                    contentValues.put("code", obj.getCode());
                    db.insert("pickup_customer", null, contentValues);
                }

                db.setTransactionSuccessful();

                insert_status = true;
            } else {
                insert_status = true;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(exception);
            insert_status = false;

        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }

        return insert_status;
    }

    public List<PickupCustomer> getAllAdHocPickupClients() {

        List<PickupCustomer> array_list = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor res = db.rawQuery( "select * from pickup_customer", null );
            res.moveToFirst();

            while(!res.isAfterLast()) {
                try {
                    // The PickupCustomer constructor takes customer_id, code and name in that
                    // order, which differs from the column order used when inserting.
                    PickupCustomer pickupCustomer = new PickupCustomer(res.getString(res.getColumnIndex("customer_id")), res.getString(res.getColumnIndex("code")),res.getString(res.getColumnIndex("name")));
                    array_list.add(pickupCustomer);
                }catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                res.moveToNext();
            }

            res.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return array_list;
    }

    public boolean insertOnlineBookingCustomerList(List<BookingCustomer> bookingCustomerList) {

        boolean insert_status = false;
        SQLiteDatabase db = null;
        try {
            // Same null and empty rules as insertKYCDocuments.
            if (bookingCustomerList != null) {
                db = this.getWritableDatabase();
                db.beginTransaction();
                if(bookingCustomerList.size()!=0) {
                    flushAppConfigurationTables(db, "online_booking_customer");
                }
                for (int i = 0; i<bookingCustomerList.size();i++){

                    ContentValues contentValues = new ContentValues();
                    BookingCustomer obj = bookingCustomerList.get(i);

                    contentValues.put("customer_id", obj.getId());
                    contentValues.put("name", obj.getName());
                    contentValues.put("code", obj.getCode());
                    contentValues.put("branch_id", obj.getBranch_id());
                    contentValues.put("branch_name", obj.getBranch_name());
                    contentValues.put("branch_code", obj.getBranch_code());
                    // isMapped is stored as an integer. getAllOnlineBookingCustomers reads it as
                    // true only when the stored value is 1.
                    contentValues.put("is_mapped", obj.isMapped());
                    contentValues.put("customer_category", obj.getCustomerCategory());
                    contentValues.put("customer_type", obj.getCustomerType());
                    db.insert("online_booking_customer", null, contentValues);
                }

                db.setTransactionSuccessful();

                insert_status = true;
            } else {
                insert_status = true;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(exception);
            insert_status = false;

        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }

        return insert_status;
    }

    public List<BookingCustomer> getAllOnlineBookingCustomers() {

        List<BookingCustomer> array_list = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor res = db.rawQuery( "select * from online_booking_customer", null );
            res.moveToFirst();

            while(!res.isAfterLast()) {
                try {
                    // The constructor arguments follow the order id, code, name, branch id, branch
                    // code, branch name, mapped flag, category, type.
                    BookingCustomer onlineBookingCustomer = new BookingCustomer(res.getString(res.getColumnIndex("customer_id")), res.getString(res.getColumnIndex("code")),res.getString(res.getColumnIndex("name")),
                            res.getString(res.getColumnIndex("branch_id")),res.getString(res.getColumnIndex("branch_code")),res.getString(res.getColumnIndex("branch_name")),
                            res.getInt(res.getColumnIndex("is_mapped"))==1,res.getString(res.getColumnIndex("customer_category")),res.getString(res.getColumnIndex("customer_type")));
                    array_list.add(onlineBookingCustomer);
                }catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                res.moveToNext();
            }

            res.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return array_list;
    }

    public boolean insertReceiverRelation(ArrayList<GenericIdName> models) {
        SQLiteDatabase db = null;

        ContentValues contentValues;

        try {
            db = this.getWritableDatabase();

            db.beginTransaction();

            // A null models list throws here and returns false. An empty list commits with the
            // table unchanged.
            if (models.size() != 0) {
                flushAppConfigurationTables(db, "receiver_relations");
            }

            for (int i = 0; i < models.size(); i++) {
                contentValues = new ContentValues();
                GenericIdName genericIdName = models.get(i);

                contentValues.put("receiver_relation_id", genericIdName.getId());
                contentValues.put("name", genericIdName.getName());
                // is_self is stored as 1 or 0. getAllReceiverRelations() turns only 1 back into
                // true.
                if (genericIdName.is_self()){
                    contentValues.put("is_self", 1);
                } else {
                    contentValues.put("is_self", 0);
                }

                db.insert("receiver_relations", null, contentValues);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            return false;
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return true;

    }

    /**
     * Returns the relations attached to the best-matching flow_config row. With no matching row,
     * or NULL metadata on that row, it returns every row of receiver_relations. A conversion that
     * yields null adds nothing.
     */
    public List<GenericIdName> getAllReceiverRelations(String clientConfigValues, String productConfigValues, String serviceConfigValues) {
        List<GenericIdName> receiverRelations = new ArrayList<>();
        try {
            StringBuilder appConfigQuery = getConfigQueryBuilder(clientConfigValues,productConfigValues,serviceConfigValues);
            String query = appConfigQuery.toString();
            SQLiteDatabase database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.getCount() == 0) {
                return getAllReceiverRelations();
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                try {
                    String metaData = cursor.getString(cursor.getColumnIndex("receiver_relations_metadata"));
                    if (metaData == null){
                        return getAllReceiverRelations();
                    }
                    JSONArray metaDataArray = new JSONArray(metaData);
                    if (RiderUtils.convertMetadataToGenericObject(metaDataArray) != null) {
                        receiverRelations.addAll(RiderUtils.convertMetadataToGenericObject(metaDataArray));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
        return receiverRelations;
    }

    public ArrayList<GenericIdName> getAllReceiverRelations() {
        ArrayList<GenericIdName> receiverRelations = new ArrayList<>();
        try {
            String query = "select * from receiver_relations";
            SQLiteDatabase database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                try {
                    // The GenericIdName constructor takes the name first, then
                    // receiver_relation_id.
                    GenericIdName genericIdName = new GenericIdName(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("receiver_relation_id")));
                    if (cursor.getInt(cursor.getColumnIndex("is_self")) == 1){
                        genericIdName.setIs_self(true);
                    } else {
                        genericIdName.setIs_self(false);
                    }
                    receiverRelations.add(genericIdName);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
        return receiverRelations;
    }

    // delivery_process

    public List<DeliveryProcessValue> getDeliveryProcessValues(String clientConfigValues, String productConfigValues, String serviceConfigValues) {
        // With no matching flow_config row, or NULL delivery_process_metadata, this falls back to
        // getDeliveryProcessValues(null). That returns only the rows tagged
        // DELIVERY_PROCESS_SERVICE_TYPE_DEFAULT, sorted by name ascending.
        List<DeliveryProcessValue> deliveryProcessValues = new ArrayList<>();
        try {
            StringBuilder appConfigQuery = getConfigQueryBuilder(clientConfigValues,productConfigValues,serviceConfigValues);
            String query = appConfigQuery.toString();
            SQLiteDatabase database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.getCount() == 0) {
                return getDeliveryProcessValues(null);
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                try {
                    String metaData = cursor.getString(cursor.getColumnIndex("delivery_process_metadata"));
                    if (metaData == null){
                        return getDeliveryProcessValues(null);
                    }
                    JSONArray metaDataArray = new JSONArray(metaData);
                    if (RiderUtils.convertMetadataToDeliveryProcessObject(metaDataArray) != null) {
                        deliveryProcessValues.addAll(RiderUtils.convertMetadataToDeliveryProcessObject(metaDataArray));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
        return deliveryProcessValues;
    }

    // Picks the single most specific flow_config row matching the given client, product and service type
    private StringBuilder getConfigQueryBuilder(String clientConfigValues, String productConfigValues, String serviceConfigValues) {
        StringBuilder query = new StringBuilder();
        // Each *_order column is 2 when the row sets that field and 1 when it is NULL. Sorting on
        // them DESC puts rows that name a value ahead of rows that leave it open.
        query.append("SELECT *, (case when ").append("client_id").append(" IS NULL THEN 1 ELSE 2 END) client_order, (case when ").append("product_code").append(" IS NULL THEN 1 ELSE 2 END) product_order, (case when ").append("service_type").append(" IS NULL THEN 1 ELSE 2 END) service_type_order FROM ").append("flow_config").append(" WHERE ");
        if (clientConfigValues != null && !clientConfigValues.isEmpty()) {
            // With a value, a row matches if its column equals the value or is NULL. The value is
            // put inside double quotes, with each embedded double quote doubled.
            query.append("(").append("client_id").append("=").append("\"").append(clientConfigValues.replace("\"", "\"\"")).append("\"").append(" OR ").append("client_id").append(" IS NULL) AND ");
        } else {
            // With a null or empty value, only rows whose column is NULL match. A row that names a
            // specific client is then excluded.
            query.append("client_id").append(" IS NULL AND ");
        }
        if (productConfigValues != null && !productConfigValues.isEmpty()) {
            query.append("(").append("product_code").append("=").append("\"").append(productConfigValues.replace("\"", "\"\"")).append("\"").append(" OR ").append("product_code").append(" IS ").append("NULL) AND ");
        } else {
            query.append("product_code").append(" IS NULL AND ");
        }
        if (serviceConfigValues != null && !serviceConfigValues.isEmpty()) {
            query.append("(").append("service_type").append("=").append("\"").append(serviceConfigValues.replace("\"", "\"\"")).append("\"").append(" OR ").append("service_type").append(" IS NULL) ");
        } else {
            query.append("service_type").append(" IS NULL ");
        }
        // The client is compared first, then product, then service. Worked example: row R1 has
        // client C and NULL product and service, giving (2,1,1); row R2 has NULL client with
        // product P and service S, giving (1,2,2). For (C, P, S) both match and R1 wins. LIMIT 1
        // keeps only it.
        query.append("ORDER BY client_order DESC, product_order DESC, service_type_order DESC LIMIT 1");
        return query;
    }

    public boolean insertAddressTypes(ArrayList<GenericIdName> models) {
        SQLiteDatabase db = null;

        ContentValues contentValues;

        try {
            db = this.getWritableDatabase();

            db.beginTransaction();

            // A null models list passes this check but throws in the loop below, which returns
            // false with the table unchanged.
            if (models != null && models.size() != 0) {
                flushAppConfigurationTables(db, "address_type");
            }

            for (int i = 0; i < models.size(); i++) {
                contentValues = new ContentValues();
                GenericIdName genericIdName = models.get(i);

                contentValues.put("address_type_id", genericIdName.getId());
                contentValues.put("name", genericIdName.getName());

                db.insert("address_type", null, contentValues);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            return false;
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return true;

    }

    public ArrayList<GenericIdName> getAddressTypeList() {
        ArrayList<GenericIdName> addressTypes = new ArrayList<>();
        try {
            // Reads every address type. The GenericIdName constructor takes the name first, then
            // address_type_id.
            String query = "select * from address_type";
            SQLiteDatabase database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                try {
                    GenericIdName genericIdName = new GenericIdName(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("address_type_id")));
                    addressTypes.add(genericIdName);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
        return addressTypes;
    }

    public boolean insertDeliveryProcessValues(ArrayList<DeliveryProcessValue> deliveryProcessValues) {
        SQLiteDatabase db = null;

        ContentValues contentValues;

        try {
            db = this.getWritableDatabase();

            db.beginTransaction();

            if (deliveryProcessValues != null && deliveryProcessValues.size() != 0) {
                // This clears the whole deliver_process table, including the service-specific rows
                // that insertServiceBasedDeliveryProcessValues adds. Calling this method after
                // that one removes those rows as well.
                flushAppConfigurationTables(db,"deliver_process");
            }

            for (int i = 0; i < deliveryProcessValues.size(); i++) {
                contentValues = new ContentValues();
                DeliveryProcessValue deliveryProcessValue = deliveryProcessValues.get(i);

                // An entry with a null or empty name or input is skipped. The rest are tagged with
                // the DELIVERY_PROCESS_SERVICE_TYPE_DEFAULT marker that the fallbacks select on.
                if (deliveryProcessValue.getName() != null && !deliveryProcessValue.getName().equals("") && deliveryProcessValue.getInput() != null && !deliveryProcessValue.getInput().equals("")) {
                    contentValues.put("name", deliveryProcessValue.getName());
                    contentValues.put("value", deliveryProcessValue.getInput());
                    contentValues.put("delivery_process_service_type", "DELIVERY_PROCESS_SERVICE_TYPE_DEFAULT");

                    db.insert("deliver_process", null, contentValues);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            return false;
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return true;

    }

    /**
     * Appends rows without clearing anything first, so calling it again with the same configs
     * stores the same rows again. All rows share one transaction, and a ServiceTypeConfig with a
     * null delivery process list throws and rolls back the batch.
     */
    public boolean insertServiceBasedDeliveryProcessValues(ArrayList<ServiceTypeConfig> serviceTypeConfigs) {
        SQLiteDatabase db = null;

        ContentValues contentValues;
        try {
            db = this.getWritableDatabase();

            db.beginTransaction();
            for (int i = 0; i < serviceTypeConfigs.size(); i++) {
                String serviceTypeConfig = serviceTypeConfigs.get(i).getId();
                ArrayList<DeliveryProcessValue> deliveryProcessValues = serviceTypeConfigs.get(i).getDelivery_process_config();
                for (int k = 0; k < deliveryProcessValues.size(); k++) {
                    contentValues = new ContentValues();
                    DeliveryProcessValue deliveryProcessValue = deliveryProcessValues.get(k);
                    contentValues.put("name", deliveryProcessValue.getName());
                    // An empty or null input leaves value NULL, while name is always written, even
                    // when it is null.
                    if (deliveryProcessValue.getInput() != null && !deliveryProcessValue.getInput().equals("")) {
                        contentValues.put("value", deliveryProcessValue.getInput());
                    }
                    contentValues.put("delivery_process_service_type", serviceTypeConfig);
                    db.insert("deliver_process", null, contentValues);
                }
            }
            db.setTransactionSuccessful();

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            return false;
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return true;

    }

    public boolean insertPaymentOptionModes(ArrayList<PaymentModeOption> paymentOptionModes) {
        SQLiteDatabase db = null;

        ContentValues contentValues;

        try {
            db = this.getWritableDatabase();

            db.beginTransaction();

            // A null list passes this check but throws at the for-each below and returns false.
            // Entries with a null payment type are skipped.
            if (paymentOptionModes != null && !paymentOptionModes.isEmpty()) {
                flushAppConfigurationTables(db, "payment_mode_options");
            }

            for (PaymentModeOption paymentModeOption : paymentOptionModes) {
                contentValues = new ContentValues();
                if (paymentModeOption.getPaymentType() != null) {
                    contentValues.put("payment_type", paymentModeOption.getPaymentType());
                    contentValues.put("option_cash", paymentModeOption.getOptionCash());
                    contentValues.put("option_cheque", paymentModeOption.getOptionCheque());
                    contentValues.put("option_dd", paymentModeOption.getOptionDD());
                    contentValues.put("option_card", paymentModeOption.getOptionCard());
                    // option_knet and option_link are taken from the isOptionKnet and
                    // isOptionPaymentLink getters.
                    contentValues.put("option_knet", paymentModeOption.isOptionKnet());
                    contentValues.put("option_link", paymentModeOption.isOptionPaymentLink());

                    db.insert("payment_mode_options", null, contentValues);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            return false;
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return true;

    }

    public boolean insertPaymentModeConfig(PaymentModeConfig paymentModeConfig) {
        boolean pass = true;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            // A non-null config clears the table even when both of its lists are empty. A null
            // config commits a transaction that changes nothing and returns true.
            if (paymentModeConfig != null) {
                flushAppConfigurationTables(db, "payment_mode_config");
            }

            if (paymentModeConfig != null) {

                if (paymentModeConfig.getDefaultPaymentOptions() != null && !paymentModeConfig.getDefaultPaymentOptions().isEmpty()) {
                    for (PaymentModeOption paymentModeOption : paymentModeConfig.getDefaultPaymentOptions()) {
                        ContentValues contentValues = new ContentValues();
                        if (paymentModeOption.getPaymentType() != null) {
                            contentValues.put("payment_type", paymentModeOption.getPaymentType());
                            contentValues.put("option_cash", paymentModeOption.getOptionCash());
                            contentValues.put("option_cheque", paymentModeOption.getOptionCheque());
                            contentValues.put("option_dd", paymentModeOption.getOptionDD());
                            contentValues.put("option_card", paymentModeOption.getOptionCard());
                            contentValues.put("option_knet", paymentModeOption.isOptionKnet());
                            contentValues.put("option_link", paymentModeOption.isOptionPaymentLink());
                            // Default options are stored with service_type left NULL.
                            // getPaymentModeConfig finds them when it is given no service type.
                            db.insert("payment_mode_config", null, contentValues);
                        }
                    }
                }
                if (paymentModeConfig.getServiceTypeConfig() != null && !paymentModeConfig.getServiceTypeConfig().isEmpty()) {
                    for (PaymentModeOption paymentModeOption : paymentModeConfig.getServiceTypeConfig()) {
                        // Service rows need both a service type and a payment type. Rows missing
                        // either are skipped.
                        if (paymentModeOption.getServiceType() != null && paymentModeOption.getPaymentType() != null) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("service_type", paymentModeOption.getServiceType());
                            contentValues.put("payment_type", paymentModeOption.getPaymentType());
                            contentValues.put("option_cash", paymentModeOption.getOptionCash());
                            contentValues.put("option_cheque", paymentModeOption.getOptionCheque());
                            contentValues.put("option_dd", paymentModeOption.getOptionDD());
                            contentValues.put("option_card", paymentModeOption.getOptionCard());
                            contentValues.put("option_knet", paymentModeOption.isOptionKnet());
                            contentValues.put("option_link", paymentModeOption.isOptionPaymentLink());
                            db.insert("payment_mode_config", null, contentValues);
                        }
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            pass = false;
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return pass;
    }

    public ArrayList<PaymentModeOption> getPaymentModeOptions() {
        ArrayList<PaymentModeOption> paymentModeOptionList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // Each option column becomes true when the stored integer is above 0.
            Cursor cursor = db.rawQuery("select * from payment_mode_options", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                try {
                    PaymentModeOption paymentModeOption = new PaymentModeOption();
                    paymentModeOption.setPaymentType(cursor.getString(cursor.getColumnIndex("payment_type")));
                    paymentModeOption.setOptionCash(cursor.getInt(cursor.getColumnIndex("option_cash")) > 0);
                    paymentModeOption.setOptionCheque(cursor.getInt(cursor.getColumnIndex("option_cheque")) > 0);
                    paymentModeOption.setOptionDD(cursor.getInt(cursor.getColumnIndex("option_dd")) > 0);
                    paymentModeOption.setOptionCard(cursor.getInt(cursor.getColumnIndex("option_card")) > 0);
                    paymentModeOption.setOptionKnet(cursor.getInt(cursor.getColumnIndex("option_knet")) > 0);
                    paymentModeOption.setOptionPaymentLink(cursor.getInt(cursor.getColumnIndex("option_link")) > 0);

                    paymentModeOptionList.add(paymentModeOption);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return paymentModeOptionList;
    }

    public PaymentModeOption getPaymentModeOption(String payment_type) {
        PaymentModeOption option = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // Concatenating with "" turns a null payment_type into the text "null", so the query
            // then looks for that literal value. Only the first matching row is read, and null is
            // returned when none matches.
            Cursor cursor = db.rawQuery("SELECT * FROM payment_mode_options WHERE payment_type = ?", new String[]{""+payment_type});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                option = new PaymentModeOption();
                option.setPaymentType(cursor.getString(cursor.getColumnIndex("payment_type")));
                option.setOptionCash(cursor.getInt(cursor.getColumnIndex("option_cash")) > 0);
                option.setOptionCheque(cursor.getInt(cursor.getColumnIndex("option_cheque")) > 0);
                option.setOptionDD(cursor.getInt(cursor.getColumnIndex("option_dd")) > 0);
                option.setOptionCard(cursor.getInt(cursor.getColumnIndex("option_card")) > 0);
                option.setOptionKnet(cursor.getInt(cursor.getColumnIndex("option_knet")) > 0);
                option.setOptionPaymentLink(cursor.getInt(cursor.getColumnIndex("option_link")) > 0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return option;
    }

    public PaymentModeOption getPaymentModeConfig(String payment_type, String service_type) {
        PaymentModeOption option = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor;
            // With a service type, the row for that service and payment type is read. Without one,
            // the default row with a NULL service_type is read. There is no fallback between the
            // two, and null is returned when nothing matches.
            if (service_type != null)
                cursor = db.rawQuery("SELECT * FROM payment_mode_config WHERE service_type = ? AND payment_type = ?", new String[]{service_type, payment_type});
            else
                cursor = db.rawQuery("SELECT * FROM payment_mode_config WHERE service_type IS NULL AND payment_type = ?", new String[]{payment_type});

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                option = new PaymentModeOption();
                option.setPaymentType(cursor.getString(cursor.getColumnIndex("payment_type")));
                option.setServiceType(cursor.getString(cursor.getColumnIndex("service_type")));
                option.setOptionCash(cursor.getInt(cursor.getColumnIndex("option_cash")) > 0);
                option.setOptionCheque(cursor.getInt(cursor.getColumnIndex("option_cheque")) > 0);
                option.setOptionDD(cursor.getInt(cursor.getColumnIndex("option_dd")) > 0);
                option.setOptionCard(cursor.getInt(cursor.getColumnIndex("option_card")) > 0);
                option.setOptionKnet(cursor.getInt(cursor.getColumnIndex("option_knet")) > 0);
                option.setOptionPaymentLink(cursor.getInt(cursor.getColumnIndex("option_link")) > 0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return option;
    }

    // the argument is a where clause appended to the query
    public ArrayList<DeliveryProcessValue> getDeliveryProcessValues(String service_type) {
        ArrayList<DeliveryProcessValue> deliveryProcessValues = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor;
            // The argument is used as the whole tail of the query, so it must start with WHERE.
            // Rows come back sorted by name descending. With null, the default-marker rows are
            // read, sorted ascending.
            if (service_type != null) {
                cursor = db.rawQuery("select * from deliver_process " + service_type + " ORDER BY name DESC", null);
            } else {
                cursor = db.rawQuery("select * from deliver_process where delivery_process_service_type = 'DELIVERY_PROCESS_SERVICE_TYPE_DEFAULT' ORDER BY name ASC", null);
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                try {
                    DeliveryProcessValue deliveryProcessValue = new DeliveryProcessValue(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("value")));
                    deliveryProcessValues.add(deliveryProcessValue);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return deliveryProcessValues;
    }

    /**
     * Looks for the named value under the service type first. If that finds no row, the same name
     * is looked up under the DELIVERY_PROCESS_SERVICE_TYPE_DEFAULT marker. When several rows
     * match, the last row the cursor yields wins. Returns null when neither query matches.
     */
    public DeliveryProcessValue getDeliveryProcessValue(String service_type, String delivery_process_name) {
        DeliveryProcessValue deliveryProcessValue = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from deliver_process WHERE delivery_process_service_type = ? AND name = ?", new String[]{service_type, delivery_process_name});
            if (cursor.getCount() == 0) {
                cursor = db.rawQuery("select * from deliver_process where delivery_process_service_type = 'DELIVERY_PROCESS_SERVICE_TYPE_DEFAULT' AND name = ?", new String[]{delivery_process_name});
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                try {
                    deliveryProcessValue = new DeliveryProcessValue(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("value")));
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return deliveryProcessValue;
    }

    public boolean serviceTypeValuesExist(String service_type) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // Tells whether insertServiceBasedDeliveryProcessValues stored any row for this
            // service type, using an exact match.
            int numRows = (int) DatabaseUtils.queryNumEntries(db, "deliver_process", "delivery_process_service_type = ?", new String[]{service_type});
            if (numRows > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    public void flushDB() {
        try {
            // Rebuilds dbTables, because that list is set only in onCreate. In a process where the
            // file already existed, it would otherwise be null.
            createTableList();
            // Reopens the handle when onCreate's handle is missing or has been closed, for example
            // by deletePODTransactions.
            if (sqLiteDatabase == null || !sqLiteDatabase.isOpen())
                sqLiteDatabase = this.getWritableDatabase();

            // Deletes the rows but keeps the tables. There is no transaction, so a failed delete
            // stops the tables after it, and the ones already cleared stay empty.
            for (int i = 0; i < dbTables.size(); ++i) {
                sqLiteDatabase.delete(dbTables.get(i), null, null);
                Log.d("hello", "Deleting table from: " + dbTables.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void flushDBOrgSwitch() {
        try {
            // Clears only event_file_table, pod_table and transactions, the three tables that
            // flushDB leaves out and that carry org_id. Riders and configuration tables are kept.
            ArrayList<String> orgSwitchTables = new ArrayList<>();
            orgSwitchTables.add("event_file_table");
            orgSwitchTables.add("pod_table");
            orgSwitchTables.add("transactions");
            if (sqLiteDatabase == null || !sqLiteDatabase.isOpen())
                sqLiteDatabase = this.getWritableDatabase();

            for (int i = 0; i < orgSwitchTables.size(); ++i) {
                sqLiteDatabase.delete(orgSwitchTables.get(i), null, null);
                Log.d("hello", "Deleting table from: " + orgSwitchTables.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void flushAppConfigurationTables(SQLiteDatabase db, String table_name) {
        try {
            // Exceptions are caught here, so a failed delete does not abort the caller's
            // transaction; the caller goes on to insert into the table that was not cleared.
            db.delete(table_name, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void flushConsignmentsTable() {
        try {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            // Removes every consignment row. The prepared consignment table and transactions are
            // not touched.
            sqLiteDatabase.delete("consignments", null, null);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    public Integer deleteEventFileEntry(String file_path, String appendQuery) {
        int rowDeleted = 0;
        try {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            if (appendQuery == null) {
                rowDeleted = sqLiteDatabase.delete("event_file_table", "file_path = ? COLLATE NOCASE", new String[]{file_path});

            } else {
                // appendQuery follows the comparison directly, so it must start with a connector
                // such as "AND ready_for_upload = 1".
                rowDeleted = sqLiteDatabase.delete("event_file_table", "file_path = ? COLLATE NOCASE " + appendQuery, new String[]{file_path});
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return rowDeleted;
    }

    public boolean insertBatteryIntervals(ArrayList<BatteryIntervalObject> batteryIntervalObjects) {
        boolean pass = true;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            // The table is cleared only for a non-empty list. A null list throws in the loop and
            // returns false, and the rollback keeps the old rows.
            if (batteryIntervalObjects != null && !batteryIntervalObjects.isEmpty()) {
                flushAppConfigurationTables(db, "batter_interval_table");
            }
            for (int batteryIntervalObjectInt = 0; batteryIntervalObjectInt < batteryIntervalObjects.size(); batteryIntervalObjectInt++) {
                ContentValues contentValues = new ContentValues();
                BatteryIntervalObject batteryIntervalObject = batteryIntervalObjects.get(batteryIntervalObjectInt);
                contentValues.put("battery_threshold", batteryIntervalObject.getBattery_threshold());
                contentValues.put("get_settings_interval", batteryIntervalObject.getGet_settings_interval());
                contentValues.put("event_file_interval", batteryIntervalObject.getEvent_file_interval());
                contentValues.put("gps_sampling_interval", batteryIntervalObject.getGps_sampling_interval());
                contentValues.put("status_send_interval_min", batteryIntervalObject.getStatus_send_interval_min());
                contentValues.put("status_send_interval_max", batteryIntervalObject.getStatus_send_interval_max());
                contentValues.put("status_send_distance", batteryIntervalObject.getStatus_send_distance());
                db.insert("batter_interval_table", null, contentValues);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            pass = false;
        } finally {
            if (db != null)
                db.endTransaction();
        }
        return pass;
    }

    public ArrayList<BatteryIntervalObject> getBatteryIntervalObjects() {
        ArrayList<BatteryIntervalObject> batteryIntervalObjects = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from batter_interval_table", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                try {
                    BatteryIntervalObject batteryIntervalObject = new BatteryIntervalObject();
                    // The threshold is read as an int and every interval or distance as a long,
                    // matching the INTEGER columns.
                    batteryIntervalObject.setBattery_threshold(cursor.getInt(cursor.getColumnIndex("battery_threshold")));
                    batteryIntervalObject.setEvent_file_interval(cursor.getLong(cursor.getColumnIndex("event_file_interval")));
                    batteryIntervalObject.setGps_sampling_interval(cursor.getLong(cursor.getColumnIndex("gps_sampling_interval")));
                    batteryIntervalObject.setStatus_send_interval_min(cursor.getLong(cursor.getColumnIndex("status_send_interval_min")));
                    batteryIntervalObject.setStatus_send_interval_max(cursor.getLong(cursor.getColumnIndex("status_send_interval_max")));
                    batteryIntervalObject.setGet_settings_interval(cursor.getLong(cursor.getColumnIndex("get_settings_interval")));
                    batteryIntervalObject.setStatus_send_distance(cursor.getLong(cursor.getColumnIndex("status_send_distance")));
                    batteryIntervalObjects.add(batteryIntervalObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return batteryIntervalObjects;
    }

    //----------------------------------------------- developer options table interactions ----------------------------------------
    public boolean insertDeveloperSetting(DeveloperSettingsDB developerSettingsDB) {
        boolean pass = true;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // A null or empty name returns false without writing. The value is put only when it is
            // non-empty, so an update with an empty value keeps the stored value.
            if (developerSettingsDB.getName() != null && !RiderUtils.isEmpty(developerSettingsDB.getName())) {
                contentValues.put("name", developerSettingsDB.getName());
                if (developerSettingsDB.getValue() != null && !RiderUtils.isEmpty(developerSettingsDB.getValue()))
                    contentValues.put("value", developerSettingsDB.getValue());
                contentValues.put("status", developerSettingsDB.getStatus());
                // sqlEscapeString wraps the name in single quotes and doubles any single quote
                // inside it. For example, a'b becomes 'a''b'. A name that is not found is
                // inserted; otherwise every row with that name is updated.
                if (getDeveloperSettings(" where name =  " + DatabaseUtils.sqlEscapeString(developerSettingsDB.getName())).size() == 0) {
                    db.insert("developer_settings_table", null, contentValues);
                } else {
                    db.update("developer_settings_table", contentValues, "name = ? ", new String[]{developerSettingsDB.getName()});
                }
            } else {
                pass = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            pass = false;
        }
        return pass;
    }

    public boolean insertDeveloperSettings(ArrayList<DeveloperSettingsDB> developerSettingsDBS) {
        boolean pass = true;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Same upsert as insertDeveloperSetting, applied to each element. Entries with an
            // invalid name are skipped without setting pass to false.
            for (int developerSettingsDBInt = 0; developerSettingsDBInt < developerSettingsDBS.size(); developerSettingsDBInt++) {
                ContentValues contentValues = new ContentValues();
                DeveloperSettingsDB developerSettingsDB = developerSettingsDBS.get(developerSettingsDBInt);
                if (developerSettingsDB.getName() != null && !RiderUtils.isEmpty(developerSettingsDB.getName())) {
                    contentValues.put("name", developerSettingsDB.getName());
                    if (developerSettingsDB.getValue() != null && !RiderUtils.isEmpty(developerSettingsDB.getValue()))
                        contentValues.put("value", developerSettingsDB.getValue());
                    contentValues.put("status", developerSettingsDB.getStatus());
                    if (getDeveloperSettings(" where name =  " + DatabaseUtils.sqlEscapeString(developerSettingsDB.getName())).size() == 0) {
                        Log.d("hello", "inserting developer setting " + developerSettingsDB.toString());
                        // A null value is inserted as "". An empty but non-null value is neither
                        // put nor replaced, so the column stays NULL.
                        if (developerSettingsDB.getValue() == null) {
                            contentValues.put("value", "");
                            Log.d("hello", "entering empty value " + developerSettingsDB.getName());
                        }
                        db.insert("developer_settings_table", null, contentValues);
                    } else {
                        Log.d("hello", "updating developer setting " + developerSettingsDB.toString());
                        db.update("developer_settings_table", contentValues, "name = ? ", new String[]{developerSettingsDB.getName()});
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            pass = false;
        }
        return pass;
    }

    public ArrayList<DeveloperSettingsDB> getDeveloperSettings(String where_clause) {
        ArrayList<DeveloperSettingsDB> dataModels = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = null;
            // The clause is appended verbatim, so it must start with WHERE. The two upsert methods
            // pass " where name = '...'".
            if (where_clause != null) {
                cursor = db.rawQuery("select * from developer_settings_table " + where_clause, null);
            } else {
                cursor = db.rawQuery("select * from developer_settings_table", null);
            }

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                try {
                    DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                    developerSettingsDB.setName(cursor.getString(cursor.getColumnIndex("name")));
                    developerSettingsDB.setValue(cursor.getString(cursor.getColumnIndex("value")));
                    developerSettingsDB.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                    dataModels.add(developerSettingsDB);

                    Log.d("hello", "adding developer setting " + developerSettingsDB.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return dataModels;
    }

    public boolean areAnyDevelopmentSettingsPresent(String whereClause) {
        int count = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = null;
            if (whereClause != null) {
                cursor = db.rawQuery("select * from developer_settings_table " + whereClause, null);
            } else {
                cursor = db.rawQuery("select * from developer_settings_table", null);
            }
            cursor.moveToFirst();
            // getCount gives the number of matching rows. The method returns true only when at
            // least one row matches the clause.
            count = cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
        if (count > 0) {
            return true;
        } else {
            return false;
        }

    }

    /*
     PREPARE PRs - PREPARE TASK TABLE OPERATIONS
     */

    public Integer flushAllPreparePRSPickupTasks() {
        int afftedRows = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Removes every prepared pickup task and returns whatever delete reports.
            afftedRows = db.delete("all_prepare_prs_task_table", null, null);
            Log.d("hello", "post deleting");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return afftedRows;
    }

    public boolean insertAllPreparePRSTasks(List<PickupTask> array_pickup_tasks, String api_type) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Same pattern as insertAllPrepareDRSConsignments: the list is serialized first so
            // array index i matches element i, and one transaction covers all inserts. A repeated
            // pickup_id is skipped through insert returning -1.
            JsonArray jsonArray = new GsonBuilder().create().toJsonTree(array_pickup_tasks).getAsJsonArray();

            db.beginTransaction();
            for (int i = 0; i < array_pickup_tasks.size(); i++) {
                ContentValues values = new ContentValues();
                PickupTask pickupTask = array_pickup_tasks.get(i);
                // A task with a null id throws at toUpperCase, which rolls back the whole batch
                // and returns false.
                values.put("pickup_id", pickupTask.getId().toUpperCase());
                values.put("service_type", pickupTask.getPickup_type());
                values.put("bg_color", pickupTask.getBg_color());
                values.put("pickup_type", api_type);
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                if (jsonObject != null) {
                    values.put("all_pickup_metadata_dump", jsonObject.toString());
                }
                values.put("all_priority_sort_pos", pickupTask.getSorting_priority());
                db.insert("all_prepare_prs_task_table", null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return true;
    }

    public List<PickupTask> getAllPreparePRSTasksForCurrentTime(String where_clause) {
        List<PickupTask> newPickupTasksModels = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = null;
            // where_clause is appended verbatim. A null value becomes the text "null" and the
            // query fails, so pass "" to read every row.
            cursor = db.rawQuery("select * from all_prepare_prs_task_table " + where_clause, null);
            cursor.moveToFirst();
            int idPickupMetaDataIndex = cursor.getColumnIndex("all_pickup_metadata_dump");
            int idPickIdIndex = cursor.getColumnIndex("pickup_id");
            int idAllPickupSortingPriorityIndex = cursor.getColumnIndex("all_priority_sort_pos");
            JSONArray dataArray = new JSONArray();
            while (!cursor.isAfterLast()) {
                try {
                    String metadataString = cursor.getString(idPickupMetaDataIndex);
                    JSONObject dbObject = new JSONObject(metadataString);
                    // The id and priority columns overwrite the same keys in the stored JSON
                    // before conversion. Unlike the consignment reader, the converted tasks are
                    // returned with no time-slot filtering.
                    dbObject.put("id", cursor.getString(idPickIdIndex));
                    dbObject.put("priority", cursor.getInt(idAllPickupSortingPriorityIndex));
                    dataArray.put(dbObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
            cursor.close();

            newPickupTasksModels = RiderUtils.convertMetadataToPreparePRSPickupTaskListDataObject(dataArray);

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return newPickupTasksModels;
    }

    /*
     PICKUP/DELIVERY TABLES OPERATIONS
     */

    public ArrayList<PickupTaskDB> getAllPickupTasks(String where_clause) {
        ArrayList<PickupTaskDB> dataModels = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = null;

            // A given where_clause must start with WHERE or be another valid tail. Rows that fail
            // conversion are dropped without a report.
            if (where_clause == null) {
                cursor = db.rawQuery("select * from pickuptasks", null);
            } else {
                cursor = db.rawQuery("select * from pickuptasks " + where_clause, null);
            }

            cursor.moveToFirst();

            Gson gson = new Gson();

            while (!cursor.isAfterLast()) {
                try {
                    PickupTaskDB model = new PickupTaskDB();
                    model.setDbId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    model.setReferenceNumber(cursor.getString(cursor.getColumnIndex("pickup_id")));
                    model.setTaskId(cursor.getString(cursor.getColumnIndex("task_id")));
                    model.setMetaData(gson.fromJson(cursor.getString(cursor.getColumnIndex("pickuptask_metadata_dump")), JsonObject.class));
                    model.setCreatedAt(cursor.getLong(cursor.getColumnIndex("created_at")));
                    model.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    model.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    // arrival_time_adm is read back so callers can see the arrival time, the value
                    // getRunningTask filters on.
                    model.setArrival_time(cursor.getLong(cursor.getColumnIndex("arrival_time_adm")));
                    dataModels.add(model);
                } catch (Exception ignored) {

                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return dataModels;
    }

    public ArrayList<PickupTaskADMDB> getAllPickupADMTasks(String where_clause) {
        ArrayList<PickupTaskADMDB> dataModels = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = null;

            // Same pattern as getAllPickupTasks, on pickuptasks_adm and its own metadata column.
            if (where_clause == null) {
                cursor = db.rawQuery("select * from pickuptasks_adm", null);
            } else {
                cursor = db.rawQuery("select * from pickuptasks_adm " + where_clause, null);
            }

            cursor.moveToFirst();

            Gson gson = new Gson();

            while (!cursor.isAfterLast()) {
                try {
                    PickupTaskADMDB model = new PickupTaskADMDB();
                    model.setDbId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    model.setReferenceNumber(cursor.getString(cursor.getColumnIndex("pickup_id")));
                    model.setTaskId(cursor.getString(cursor.getColumnIndex("task_id")));
                    model.setMetaData(gson.fromJson(cursor.getString(cursor.getColumnIndex("pickuptask_adm_metadata_dump")), JsonObject.class));
                    model.setCreatedAt(cursor.getLong(cursor.getColumnIndex("created_at")));
                    model.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    model.setArrival_time(cursor.getLong(cursor.getColumnIndex("arrival_time_adm")));
                    dataModels.add(model);
                } catch (Exception ignored) {

                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return dataModels;
    }

    public ArrayList<BookingTaskDB> getAllBookingTasks(String where_clause) {
        ArrayList<BookingTaskDB> dataModels = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = null;

            // Same pattern as getAllPickupTasks, on online_booking, with booking_id as the
            // reference number.
            if (where_clause == null) {
                cursor = db.rawQuery("select * from online_booking", null);
            } else {
                cursor = db.rawQuery("select * from online_booking " + where_clause, null);
            }

            cursor.moveToFirst();

            Gson gson = new Gson();

            while (!cursor.isAfterLast()) {
                try {
                    BookingTaskDB model = new BookingTaskDB();
                    model.setDbId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    model.setReferenceNumber(cursor.getString(cursor.getColumnIndex("booking_id")));
                    model.setTaskId(cursor.getString(cursor.getColumnIndex("task_id")));
                    model.setMetaData(gson.fromJson(cursor.getString(cursor.getColumnIndex("booking_metadata_dump")), JsonObject.class));
                    model.setCreatedAt(cursor.getLong(cursor.getColumnIndex("created_at")));
                    model.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    dataModels.add(model);
                } catch (Exception ignored) {

                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return dataModels;
    }

    public boolean updatePickupTask(String taskId, JsonObject metadata) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            if (taskId != null) values.put("task_id", taskId);
            if (metadata != null) values.put("pickuptask_metadata_dump", metadata.toString());
            // taskId is both the match key and the value put, so only the metadata actually
            // changes.
            db.update("pickuptasks", values, "task_id = ? COLLATE NOCASE", new String[]{taskId});
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
        return true;

    }

    /**
     * Null arguments leave their columns untouched. The row is chosen by task_id, ignoring case,
     * and the same id is written back. Example: a non-null arrival_time_adm of 5 with everything
     * else null makes this the task getRunningTask returns, since 5 is above 1.
     */
    public boolean updatePickupTask(String taskId, String status, JsonObject metadata, Integer default_sort_position
            , Integer self_sort_position, Integer priority_sort_position, String event_time, Integer is_adm, Long arrival_time_adm) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            if (taskId != null) values.put("task_id", taskId);
            if (status != null) values.put("status", status);

            if (metadata != null) values.put("pickuptask_metadata_dump", metadata.toString());
            if (default_sort_position != null) values.put("default_pos", default_sort_position);
            if (self_sort_position != null) values.put("self_sort_pos", self_sort_position);
            if (priority_sort_position != null) values.put("priority_sort_pos", priority_sort_position);
            if (event_time != null) values.put("event_time", event_time);
            if (arrival_time_adm != null) values.put("arrival_time_adm", arrival_time_adm);
            if (is_adm != null) values.put("is_adm", is_adm);
            // updating related details to the same selected row based on the incoming task id

            db.update("pickuptasks", values, "task_id = ? COLLATE NOCASE", new String[]{taskId});
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
        return true;
    }

    /**
     * where_clause follows the comparison directly, so it must start with a connector such as AND.
     */
    public Integer deletePickuptaskFromAllPickupTasksTable(String pickup_id, String where_clause) {
        int aff_rows = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (where_clause == null) {
                aff_rows = db.delete("all_prepare_prs_task_table", "pickup_id = ? COLLATE NOCASE", new String[]{pickup_id.toUpperCase()});
            } else {
                aff_rows = db.delete("all_prepare_prs_task_table", "pickup_id = ? COLLATE NOCASE " + where_clause, new String[]{pickup_id.toUpperCase()});
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return aff_rows;
    }

    /**
     * pickup_id is uppercased, but task_id is stored as given. A null default_position is stored
     * as 0, and a null priority leaves the 2147483646 default. uid goes to selection_time. Both id
     * columns are UNIQUE, so a repeat is rejected through insert returning -1 while the method
     * returns true.
     */
    public boolean insertPickupTask(String pickup_id, String taskId, String status, JsonObject metadata, Integer default_position,
                                    Integer priority_sort_position, Long uid, String event_time, Integer is_adm, Long arrival_time_adm) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            if (pickup_id != null) values.put("pickup_id", pickup_id.toUpperCase());

            values.put("task_id", taskId);
            // A null metadata throws here, and the method returns false without inserting.
            values.put("pickuptask_metadata_dump", metadata.toString());
            values.put("created_at", getDateTime());

            values.put("status", status);
            values.put("selection_time", uid);

            if (default_position != null) {
                values.put("default_pos", default_position);
            } else {
                values.put("default_pos", 0);
            }
            if (event_time != null) {
                values.put("event_time", event_time);
            }
            if (priority_sort_position != null) values.put("priority_sort_pos", priority_sort_position);
            if (arrival_time_adm != null) values.put("arrival_time_adm", arrival_time_adm);
            if (is_adm != null) values.put("is_adm", is_adm);
            // Inserting Row
            db.insert("pickuptasks", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
        return true;
    }

    public boolean insertPickupADMTask(String pickup_id, String taskId, String status, JsonObject metadata, Integer default_position,
                                    Integer priority_sort_position, Long uid, String event_time, Long arrival_time_adm) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            if (pickup_id != null) values.put("pickup_id", pickup_id.toUpperCase());

            // Same rules as insertPickupTask, on pickuptasks_adm. There is no is_adm column in
            // this table.
            values.put("task_id", taskId);
            values.put("pickuptask_adm_metadata_dump", metadata.toString());
            values.put("created_at", getDateTime());

            values.put("status", status);
            values.put("selection_time", uid);

            if (default_position != null) {
                values.put("default_pos", default_position);
            } else {
                values.put("default_pos", 0);
            }
            if (event_time != null) {
                values.put("event_time", event_time);
            }
            if (priority_sort_position != null) {
                values.put("priority_sort_pos", priority_sort_position);
            }
            if (arrival_time_adm != null) {
                values.put("arrival_time_adm", arrival_time_adm);
            }

            // Inserting Row
            db.insert("pickuptasks_adm", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
        return true;
    }

    public boolean insertBookingTask(String booking_id, String taskId, String status,
                                     JsonObject metadata, String event_time, String transaction_id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            // booking_id is uppercased and task_id is stored as given. Both are UNIQUE, and a null
            // metadata throws and returns false.
            if (booking_id != null) values.put("booking_id", booking_id.toUpperCase());

            values.put("task_id", taskId);
            values.put("booking_metadata_dump", metadata.toString());
            values.put("created_at", getDateTime());

            values.put("status", status);
            values.put("transaction_id", transaction_id);

            if (event_time != null) {
                values.put("event_time", event_time);
            }

            // Inserting Row
            db.insert("online_booking", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
        return true;
    }


    public boolean updateTransaction(int is_sms_synced, String transaction_id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("transaction_id", transaction_id);
            values.put("is_sms_synced", is_sms_synced);
            // Sets the sync flag on every row whose transaction_id matches, ignoring case, across
            // all orgs. The id is also written back as it was given.
            db.update("transactions", values, "transaction_id = ? COLLATE NOCASE", new String[]{transaction_id});
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
        return true;
    }

    public boolean pickuptaskExistsTaskId(String taskId) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // The lookup is an exact match against the uppercased argument.
            int count = (int) DatabaseUtils.queryNumEntries(db, "pickuptasks",
                    "task_id = ?", new String[]{taskId.toUpperCase()});
            if (count > 0) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    public PickupTaskDB getRunningTask() {
        PickupTaskDB model = null;
        Gson gson = new Gson();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cs;

            cs = db
                    .rawQuery("SELECT * FROM pickuptasks WHERE arrival_time_adm > 1",
                            null);

            if (cs.getCount() > 0) {
                cs.moveToFirst();

                model = new PickupTaskDB();
                model.setDbId(Integer.parseInt(cs.getString(cs.getColumnIndex("id"))));
                model.setReferenceNumber(cs.getString(cs.getColumnIndex("pickup_id")));
                model.setTaskId(cs.getString(cs.getColumnIndex("task_id")));
                model.setMetaData(gson.fromJson(cs.getString(cs.getColumnIndex("pickuptask_metadata_dump")), JsonObject.class));
                model.setCreatedAt(cs.getLong(cs.getColumnIndex("created_at")));
                model.setStatus(cs.getString(cs.getColumnIndex("status")));
                model.setStatus(cs.getString(cs.getColumnIndex("status")));
                model.setArrival_time(cs.getLong(cs.getColumnIndex("arrival_time_adm")));

            }
            cs.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return model;
    }

}
