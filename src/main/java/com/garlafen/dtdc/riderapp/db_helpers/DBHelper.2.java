package com.garlafen.dtdc.riderapp.db_helpers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Builds the full current schema in one pass, so every column added in onUpgrade must also
     * appear here or fresh installs and upgraded installs will differ.
     */
    public void tableStatementsForVersionOne(SQLiteDatabase db) {
        try {
            createRiderTable(db);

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


            // This index is created without "if not exists", so the whole version one setup must
            // run only once against a fresh database.
            db.execSQL("create index reference_number_index on consignments (reference_number)");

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

            db.execSQL("create table if not exists pod_table(id integer primary key autoincrement, " +
                    "file_path varchar(100)," +
                    "file_url varchar(100)," +
                    "transaction_type text," +
                    "org_id text,"+
                    "pod_reference text)"
            );

            createEventTableIfNeeded(db);

         db.execSQL("create table if not exists all_prepare_drs_consignment_table(" +
                 "id integer primary key autoincrement, " +
                 "reference_number varchar(100) UNIQUE, " +
                 "service_type varchar(100), " +
                 "bg_color varchar(100), " +
                 "consignment_type text, " +
                 "all_consignment_metadata_dump text, " +
                 "get_code_address text, " +
                 "all_priority_sort_pos integer DEFAULT 2147483646)");

            db.execSQL("create table if not exists failure_reasons(id integer primary key autoincrement, failure_id text,failure_reasons_metadata text,name text,show_for_cod boolean)" );

            db.execSQL("create table if not exists flow_config(id integer primary key autoincrement, client_id varchar(100), product_code varchar(100), service_type varchar(100), receiver_relations_metadata text, config_hash text, kyc_document_metadata text, delivery_process_metadata text, failure_reason_metadata text)" );

            db.execSQL("create table if not exists pickup_customer(id integer primary key autoincrement, customer_id text,code text,name text)" );

            db.execSQL("create table if not exists kyc_documents(id integer primary key autoincrement, document_id text,regex text,kyc_document_metadata text,name text)" );

            db.execSQL("create table if not exists receiver_relations(id integer primary key autoincrement, receiver_relation_id text,name text,is_self integer DEFAULT 0)" );

            db.execSQL("create table if not exists address_type(id integer primary key autoincrement, address_type_id text,name text)" );

            db.execSQL("create table if not exists deliver_process(name text, delivery_process_service_type text, value text)" );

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

            createPaymentOptionsTable(db);

            createBatteryTable(db);

            createDeveloperSettingsTable(db);

            createPaymentConfigTable(db);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    private void createDeveloperSettingsTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists developer_settings_table(id integer primary key autoincrement, " +
                "name text," +
                "value text," +
                "status integer DEFAULT 0)"
        );
    }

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
       // Any failing statement aborts the rest of the switch but is only reported, so later
       // migrations are skipped and the version is still raised; each step must be safe to run
       // against the schema that earlier steps left.
       try {
           Log.d("hello","upgrading the db old friend");
           // Only upgrades are handled; a call with newVersion not greater than oldVersion changes
           // nothing.
           if (newVersion > oldVersion) {
               // Each step falls through to the later ones so all missing migrations run in order
               switch (oldVersion) {
                   case 1:
                       db.execSQL("ALTER TABLE all_prepare_drs_consignment_table ADD COLUMN all_consignment_metadata_dump text");
                       db.execSQL("ALTER TABLE event_file_table ADD COLUMN file_type varchar(100)");
                   case 2:
                       db.execSQL("ALTER TABLE deliver_process ADD COLUMN delivery_process_service_type text");
                       db.execSQL("ALTER TABLE failure_reasons ADD COLUMN failure_reasons_metadata text");
                       createPaymentOptionsTable(db);
                   case 3:
                       // Creating the table first lets the ALTERs below run on installs that never
                       // had event_file_table; on a fresh create the table already has these
                       // columns and the ALTERs throw.
                       createEventTableIfNeeded(db);
                       db.execSQL("ALTER TABLE event_file_table ADD COLUMN worker_id text");
                       db.execSQL("ALTER TABLE event_file_table ADD COLUMN worker_access_token text");
                   case 4:

                       createBatteryTable(db);
                   case 5:
                       createDeveloperSettingsTable(db);
                       db.execSQL("ALTER TABLE pod_table ADD COLUMN pod_reference text");
                   case 6:
                       db.execSQL("ALTER TABLE riders ADD COLUMN org_id text");
                       db.execSQL("ALTER TABLE event_file_table ADD COLUMN org_id text");
                       db.execSQL("ALTER TABLE transactions ADD COLUMN org_id text");
                       db.execSQL("ALTER TABLE pod_table ADD COLUMN org_id text");
                   case 7:
                       db.execSQL("ALTER TABLE consignments ADD COLUMN selection_time integer DEFAULT 0");
                   // Version 8 has no steps of its own and falls straight into the version 9
                   // steps.
                   case 8:
                   case 9:
                       createFlowConfigTable(db);
                       createKycDocumentTable(db);
                       createPickupCustomerTable(db);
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
                       // fails if pickup_id_index is already present and the steps after it are
                       // skipped.
                       db.execSQL("create index pickup_id_index on pickuptasks (pickup_id)");

                   case 10:
                       //Add Regex
                       db.execSQL("ALTER TABLE kyc_documents ADD regex text;");
                   case 11:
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
                       db.execSQL("ALTER TABLE pickuptasks ADD arrival_time_adm integer DEFAULT 0;");
                       db.execSQL("ALTER TABLE pickuptasks ADD is_adm integer DEFAULT 0;");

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

                       // Plain "create index" without "if not exists": a repeat run throws and the
                       // remaining cases never execute.
                       db.execSQL("create index booking_id_index on online_booking (booking_id)");
                       // No case 12 exists, so a database at version 12 matches no label and runs
                       // no migration at all, not even the later ones.
                       createBookingCustomerTable(db);
                   case 13:
                       // This shape has no pickup_failure_type; that column is added in case 15,
                       // while the fresh schema already includes it.
                       db.execSQL("create table if not exists pickup_failure_reasons(id integer primary key autoincrement, pickup_failure_id text,pickup_failure_name text)" );

                   case 14:
                       db.execSQL("ALTER TABLE failure_reasons ADD show_for_cod boolean;");
                       db.execSQL("ALTER TABLE transactions ADD is_sms_synced integer DEFAULT 0;");
                   case 15:
                       db.execSQL("ALTER TABLE pickup_failure_reasons ADD pickup_failure_type text;");
                   case 16:
                       createPaymentConfigTable(db);

                   case 17:
                       db.execSQL("ALTER TABLE all_prepare_drs_consignment_table ADD COLUMN get_code_address text");
               }

           }
       }catch (Exception e){
           e.printStackTrace();
           FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
       }
    }

    private void createPickupCustomerTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists pickup_customer(id integer primary key autoincrement, customer_id text,code text,name text)" );
    }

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

    private void createKycDocumentTable(SQLiteDatabase db) {
        // This shape has no regex column; case 10 adds it on upgrade, while the fresh schema
        // defines it directly.
        db.execSQL("create table if not exists kyc_documents(id integer primary key autoincrement, document_id text,kyc_document_metadata text,name text)" );

    }

    private void createFlowConfigTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists flow_config(id integer primary key autoincrement, client_id varchar(100), product_code varchar(100), service_type varchar(100), receiver_relations_metadata text, config_hash text, kyc_document_metadata text, delivery_process_metadata text, failure_reason_metadata text)" );
    }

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
     * Only non-null fields are written, so missing values fall back to the column default of null.
     * A rider_id already stored makes the UNIQUE constraint reject the row; insert reports that by
     * returning -1, not by throwing, so this still returns true.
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

    public boolean updateRider(String orgId){
        try{

            SQLiteDatabase db = this.getWritableDatabase();
            // The argument of getRider is ignored, so this reads the stored rider row rather than
            // a chosen one.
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

            // org_id is always written, even when orgId is null, unlike the other fields which
            // keep their stored value when null.
            contentValues.put("org_id", orgId);
            // The match ignores case, so a stored rider_id that differs from the loaded one only
            // in letter case still gets updated.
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
     * riderId is never used; every row in riders is read and the last one wins. With no rows an
     * empty Rider is returned, never null.
     */
    public Rider getRider(Integer riderId){
        Rider rider = new Rider();

        Cursor res=null;
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            res = db.rawQuery( "select * from riders", null );

            // On an empty table moveToFirst leaves the cursor after the last row, so the loop
            // below does not run.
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


    public boolean insertConsignment(String referenceNumber, String status, JsonObject metaData,Integer def_pos, Integer priority_pos,Long entryTime){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();

            // Reference numbers are stored upper-cased; every lookup must upper-case its key too,
            // as consignmentExistsReferenceNumber does.
            contentValues.put("reference_number", referenceNumber.toUpperCase());
            contentValues.put("consignment_metadata_dump", metaData.toString());
            contentValues.put("created_at", getDateTime());
            contentValues.put("status",status);
            contentValues.put("selection_time",entryTime);

            if(def_pos!=null) contentValues.put("default_pos",def_pos);
            else                            contentValues.put("default_pos",0);
            // When no priority is given the column keeps its default and the row sorts after
            // prioritised ones.
            if(priority_pos!=null) contentValues.put("priority_sort_pos", priority_pos);

            // A duplicate reference number breaks the UNIQUE constraint, insert returns -1 and
            // nothing is stored, yet the method still returns true.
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
     * where is appended as raw SQL and must begin with its own keyword, for example "where status
     * = 'x'"; null counts all rows. On any failure 0 is returned.
     */
    public int getConsignmentsCount(String where){
        int size=0;
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor res=null;

            if(where==null)         res = db.rawQuery( "select count(*) from consignments", null );
            else                    res = db.rawQuery( "select count(*) from consignments "+where, null );

            res.moveToFirst();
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
     * Each row is inserted on its own with no transaction, so a failure part way leaves the
     * earlier rows stored and returns false.
     */
    public boolean insertConsignments(ArrayList<ConsignmentDB> consignments){
        try{

            SQLiteDatabase db = this.getWritableDatabase();

            // A duplicate reference number makes insert return -1 without throwing, so that row is
            // skipped and the loop carries on.
            for(int i=0;i<consignments.size();++i){
                ContentValues contentValues = new ContentValues();
                ConsignmentDB con = consignments.get(i);
                contentValues.put("reference_number", con.getReferenceNumber().toUpperCase());
                contentValues.put("consignment_metadata_dump", con.getMetaData().toString());
                contentValues.put("created_at", getDateTime());
                contentValues.put("status", con.getStatus());
                // Unlike insertConsignment, both positions are always written here, null included,
                // which overrides the column defaults.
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

            // Exact match on the upper-cased key; a null referenceNumber throws, is reported, and
            // the method answers false.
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

}
