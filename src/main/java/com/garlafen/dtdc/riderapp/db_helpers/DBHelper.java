package com.garlafen.dtdc.riderapp.db_helpers;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * The file name identifies the on-device database. Renaming it opens a new, empty file and
     * leaves the old data unreachable rather than migrating it.
     */
    public static final String DATABASE_NAME = "DTDCRiderApp.db";
    /**
     * Read once per construction and passed to SQLiteOpenHelper, so a change takes effect only for
     * helpers created after it. Raising the value makes the framework call onUpgrade on existing
     * installs, and lowering it below the stored version makes opening fail with a downgrade
     * error. It is a mutable static, so every assignment changes the schema version for the whole
     * process.
     */
    public static int DB_VERSION = 17;
    /**
     * Table and column string values below are stored in the schema on existing installs. Changing
     * a value without a matching migration makes queries refer to names that do not exist in an
     * already created database.
     */
    public static final String RIDERS_TABLE_NAME = "riders";
    /**
     * Many tables reuse the same column names, such as "id", "status" and "updated_at". A constant
     * is only meaningful together with its table name, so qualify columns in joins.
     */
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
     * Same string as ALL_PREPARE_PRS_TASK_COLUMN_PRIORITY_POS, but used in the DRS consignment
     * table, so both tables have a column named "all_priority_sort_pos". Keep the two values equal
     * only if both tables are migrated together.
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
     * The stored column name is "get_code_address", not the spelling in the constant name.
     * Existing databases already hold this name, so correct it only through a migration.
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
    /**
     * Same column name as FLOW_CONFIG_KYC_DOCUMENT_METADATA, but it lives in the kyc_documents
     * table. The two constants are independent despite the shared value.
     */
    public static final String KYC_DOCUMENTS_METADATA = "kyc_document_metadata";
    public static final String KYC_DOCUMENTS_NAME = "name";
    public static final String KYC_DOCUMENTS_REGEX = "regex";

    public static final String DELIVERY_PROCESS_TABLE_NAME = "deliver_process";
    public static final String DELIVERY_NAME = "name";
    public static final String DELIVERY_INPUT_VALUE = "value";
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

    /**
     * Its option columns carry the same names as the payment_mode_options table, plus a
     * service_type column. Code that copies rows between the two tables must handle service_type
     * separately.
     */
    public static final String PAYMENT_MODE_CONFIG_TABLE_NAME = "payment_mode_config";
    public static final String PAYMENT_MODE_CONFIG_ID = "id";
    public static final String PAYMENT_MODE_CONFIG_TYPE= "payment_type";
    public static final String PAYMENT_MODE_CONFIG_OPTIONS_CASH= "option_cash";
    public static final String PAYMENT_MODE_CONFIG_OPTIONS_CHEQUE= "option_cheque";
    public static final String PAYMENT_MODE_CONFIG_OPTIONS_DD= "option_dd";
    public static final String PAYMENT_MODE_CONFIG_OPTIONS_CARD= "option_card";
    public static final String PAYMENT_MODE_CONFIG_OPTIONS_LINK= "option_link";
    public static final String PAYMENT_MODE_CONFIG_OPTIONS_KNET= "option_knet";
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
    public static final String EVENT_FILE_COLUMN_READY_FOR_UPLOAD = "ready_for_upload";

    /**
     * The stored table name is "batter_interval_table". Queries must use this constant rather than
     * a retyped name.
     */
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
     * Assigned only inside onCreate, so it stays null when the database file already existed and
     * onCreate was not called. It also stays null if table creation throws before the assignment.
     * Obtain connections through getWritableDatabase or getReadableDatabase instead of relying on
     * this field.
     */
    public SQLiteDatabase sqLiteDatabase;
    /**
     * Built only in onCreate, so it is null on any run where the database already existed or
     * creation failed. Callers must null-check it.
     */
    public ArrayList<String> dbTables;


    /**
     * No database is opened here. The framework opens or creates the file lazily on the first
     * getWritableDatabase or getReadableDatabase call, which is when onCreate may run.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    /**
     * Called by the framework only when the database file does not yet exist, inside a transaction
     * that it commits after this method returns normally.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Exceptions are caught and reported instead of rethrown, so the framework still commits
        // and records DB_VERSION. If a statement fails partway, the tables created before it
        // remain and onCreate is not called again on later opens.
        try {
            // Must run before the field assignments. If any create statement throws, control jumps
            // to the catch and neither sqLiteDatabase nor dbTables is set.
            tableStatementsForVersionOne(db);
            // Keeps the connection handed to onCreate. It belongs to the helper and is closed when
            // the helper closes it, so it must not be used after close.
            sqLiteDatabase = db;
            createTableList();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Reported as non-fatal so that a schema creation error does not crash the app at
            // first launch. The resulting schema may be incomplete.
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }


    }

    // Names of the tables known to this helper
    private void createTableList() {
        try {
            // The order of entries is the order in which code iterating this list visits the
            // tables. It does not match the order of the constant declarations.
            dbTables = new ArrayList<>();
            // The list leaves out developer_settings_table, event_file_table,
            // batter_interval_table and pod_table, so any pass over dbTables skips those tables. A
            // new table has to be added here explicitly to be included.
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

}
