package com.garlafen.dtdc.riderapp.db_helpers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.garlafen.dtdc.riderapp.models.BookingCustomer;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.models.PickupCustomer;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Replaces the whole failure_reasons table with the given list inside one transaction. Returns
     * true only when every insert ran without an exception; on failure the transaction is rolled
     * back and the previous rows stay in place.
     */
    public boolean insertFailureReasons(ArrayList<GenericIdName> all_allowed_failure_reasons) {

        boolean insert_status = false;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            // The table is flushed only for a non-empty list, so an empty list leaves the stored
            // reasons as they were. The flush runs inside the same transaction as the inserts, so
            // a failure part way through also restores the deleted rows.
            if (all_allowed_failure_reasons != null && all_allowed_failure_reasons.size()!=0) {
                flushAppConfigurationTables(db, "failure_reasons");
            }
            for (int i = 0; i<all_allowed_failure_reasons.size();i++){

                ContentValues contentValues = new ContentValues();
                GenericIdName obj = all_allowed_failure_reasons.get(i);
                contentValues.put("failure_id", obj.getId());
                contentValues.put("name", obj.getName());
                // ContentValues stores the boolean as 1 or 0, which is why the reader compares the
                // column text against "1".
                contentValues.put("show_for_cod", obj.isShow_for_cod());
                // The metadata column is written only when there is a config and it converts to a
                // non-null array; otherwise the column is left unset for this row.
                if (obj.getDelivery_process_config() != null) {
                    JSONArray failure_reasons_metadata_json_array = RiderUtils.convertObjectToJSONMetadata(obj.getDelivery_process_config());
                    if(failure_reasons_metadata_json_array!=null)
                        contentValues.put("failure_reasons_metadata", failure_reasons_metadata_json_array.toString());
                }
                db.insert("failure_reasons", null, contentValues);
            }

            // Without this call, endTransaction in the finally block rolls back both the flush and
            // the inserts.
            db.setTransactionSuccessful();

            insert_status = true;

        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(exception);
            insert_status = false;

        } finally {
            // db stays null if getWritableDatabase threw, and then there is no transaction to end.
            if (db != null) {
                db.endTransaction();
            }
        }

        return insert_status;
    }

    /**
     * Returns the failure reasons configured for this package, program type and slot, and falls
     * back to the plain failure_reasons table when the config query gives no rows.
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

            while(!res.isAfterLast()) {
                try {

                    // A single row without metadata discards everything gathered so far, and the
                    // whole result comes from the plain table instead.
                    if (res.getString(res.getColumnIndex("failure_reason_metadata")) != null) {
                        JSONArray failure_reasonJSONArray = new JSONArray(res.getString(res.getColumnIndex("failure_reason_metadata")));
                        // The conversion runs twice, once for the null check and once for the
                        // result, so it must give the same list for the same input.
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
     * Reads every stored failure reason along with its show_for_cod flag and delivery process
     * config. This is the fallback used when no matching configuration exists.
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
                    // show_for_cod was stored from a boolean, so "1" means true. Any other value
                    // keeps the default set by the constructor.
                    if (res.getString(res.getColumnIndex("show_for_cod")).equals("1")) {
                        failure_reason.setShow_for_cod(true);
                    }
                    JSONArray failure_reasonJSONArray = new JSONArray(res.getString(res.getColumnIndex("failure_reasons_metadata")));
                    failure_reason.setDelivery_process_config(RiderUtils.convertMetadataToDeliveryObject(failure_reasonJSONArray));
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


    /**
     * Same replace-in-one-transaction scheme as insertFailureReasons, applied to the
     * pickup_failure_reasons table.
     */
    public boolean insertPickupFailureReasons(ArrayList<GenericIdName> all_allowed_failure_reasons) {

        boolean insert_status = false;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            // An empty list does not clear the existing pickup failure reasons.
            if (all_allowed_failure_reasons != null && all_allowed_failure_reasons.size()!=0) {
                flushAppConfigurationTables(db, "pickup_failure_reasons");
            }
            for (int i = 0; i<all_allowed_failure_reasons.size();i++){

                ContentValues contentValues = new ContentValues();
                GenericIdName obj = all_allowed_failure_reasons.get(i);
                contentValues.put("pickup_failure_id", obj.getId());
                contentValues.put("pickup_failure_name", obj.getName());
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

    /**
     * The argument is appended after the table name exactly as given, so it must be a complete SQL
     * clause, for example one starting with "where". Passing null returns every row.
     */
    public ArrayList<GenericIdName> getAllPickupFailureReason(String pickup_failure_where) {
        ArrayList<GenericIdName> array_list = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor res = null;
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

    /**
     * Replaces the kyc_documents table with the given list. A null list counts as success and
     * leaves the database untouched; an empty list opens and commits a transaction that changes
     * nothing.
     */
    public boolean insertKYCDocuments(List<GenericIdName> all_allowed_document_types) {

        boolean insert_status = false;
        SQLiteDatabase db = null;
        try {
            // The database is opened only for a non-null list, so db stays null here and the
            // finally block skips endTransaction.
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
     * Reads every stored KYC document with its regex. This is the fallback used when no matching
     * configuration exists; kyc_document_metadata is not read here.
     */
    private List<GenericIdName> getAllKYCDocuments() {

        List<GenericIdName> array_list = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor res = db.rawQuery( "select * from kyc_documents", null );
            res.moveToFirst();

            while(!res.isAfterLast()) {
                try {
                    GenericIdName cod_arraylist = new GenericIdName(res.getString(res.getColumnIndex("name")), res.getString(res.getColumnIndex("document_id")));
                    cod_arraylist.setValue_regex(res.getString(res.getColumnIndex("regex")));
                    array_list.add(cod_arraylist);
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
     * Returns the KYC documents configured for this package, program type and slot, falling back
     * to the plain kyc_documents table when the config query gives no rows.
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

                    // A row without metadata drops any documents gathered so far, and the result
                    // is the full plain table instead.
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

    /**
     * Replaces the pickup_customer table in one transaction. A null list returns true and changes
     * nothing; an empty list keeps the existing customers.
     */
    public boolean insertAdHocPickupCustomerList(List<PickupCustomer> pickupCustomerList) {

        boolean insert_status = false;
        SQLiteDatabase db = null;
        try {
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

    /**
     * Returns every stored ad hoc pickup customer. Rows that cannot be read are reported and
     * skipped.
     */
    public List<PickupCustomer> getAllAdHocPickupClients() {

        List<PickupCustomer> array_list = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor res = db.rawQuery( "select * from pickup_customer", null );
            res.moveToFirst();

            while(!res.isAfterLast()) {
                try {
                    // The constructor takes its arguments in the order id, code, name, which
                    // differs from the order the columns are written in.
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

    /**
     * Replaces the online_booking_customer table in one transaction, using the same null and empty
     * list rules as insertAdHocPickupCustomerList.
     */
    public boolean insertOnlineBookingCustomerList(List<BookingCustomer> bookingCustomerList) {

        boolean insert_status = false;
        SQLiteDatabase db = null;
        try {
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
                    // Stored as 1 or 0, and read back by comparing the integer with 1.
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

    /**
     * Returns every stored online booking customer. Rows that cannot be read are reported and
     * skipped.
     */
    public List<BookingCustomer> getAllOnlineBookingCustomers() {

        List<BookingCustomer> array_list = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor res = db.rawQuery( "select * from online_booking_customer", null );
            res.moveToFirst();

            while(!res.isAfterLast()) {
                try {
                    // The constructor takes branch code before branch name, the reverse of the
                    // order in which they are written.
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

}
