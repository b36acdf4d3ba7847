package com.garlafen.dtdc.riderapp.db_helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.models.EventFileObject;
import com.garlafen.dtdc.riderapp.models.FlowConfig;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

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

    public boolean insertEventFileEntry(Context context, String csvEvent) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("file_path", csvEvent);
            // file_created_at holds epoch milliseconds as text, for example "1700000000000"; it
            // sorts by time as long as every value has the same number of digits.
            contentValues.put("file_created_at", getDateTime());    // create time
            contentValues.put("file_type", "csv");
            contentValues.put("ready_for_upload", 0);
            String authToken = RiderUtils.getSharedPrefs(context).getString("ACCESS_TOKEN", "");
            contentValues.put("worker_id", RiderUtils.getSharedPrefs(context).getString("USER_LOGIN_RIDER_ID", ""));
            contentValues.put("worker_access_token", authToken);
            // getRider(null) returning null throws here, and the insert is skipped with false
            // returned.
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
            // Only the newest row not yet ready for upload in the rider's org is read; LIMIT 1
            // means the loop runs at most once.
            Cursor res = db.rawQuery("select * from event_file_table where ready_for_upload = '0' AND org_id = '" + orgId + "' ORDER BY file_created_at DESC LIMIT 1", null);
            res.moveToFirst();
            while (!res.isAfterLast()) {
                try {
                    fileObject = new EventFileObject();
                    fileObject.setFilePath(res.getString(res.getColumnIndex("file_path")));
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
            return fileObject;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Null is returned both when no row matches and when the query fails.
        return null;
    }

    // this is a common function to set ready for upload also
    public boolean updateEventFileEntry(String filePath, Integer readyForUpload, String fileType) {
        try {
            Log.e("hello", "update event file entry for path " + filePath);
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            if (filePath != null) {
                contentValues.put("file_path", filePath);
            }
            // A null argument leaves that column untouched, so one method can set only the ready
            // flag, only the type, or both.
            if (readyForUpload != null) {
                contentValues.put("ready_for_upload", readyForUpload);
            }
            if (fileType != null) {
                contentValues.put("file_type", fileType);
            }
            // The row is matched on file_path, so a null filePath matches nothing; a new path
            // cannot be set this way because the same value is both the match and the new value.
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
            if (where == null) {
                res = db.rawQuery("select * from event_file_table WHERE org_id = '"+orgId+"' ORDER BY file_created_at ASC", null);
            } else {
                // The where argument must begin with "WHERE" or something like it, because the org
                // filter is added with "AND".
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

    public String updateConsignmentsListFromServer(HashMap<String, ConsignmentDB> map) {
        try {
            String query;
            Set<String> keyset = map.keySet();
            String[] array = keyset.toArray(new String[keyset.size()]);
            // makePlaceholders throws for an empty map, so an empty map ends in the catch block
            // and returns an empty string without touching the tables.
            query = "SELECT reference_number FROM transactions WHERE reference_number IN (" + makePlaceholders(array.length) + ')';
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor res = db.rawQuery(query, array);
            res.moveToFirst();
            while (!res.isAfterLast()) {
                try {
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
            ArrayList<ConsignmentDB> newList = new ArrayList<>();
            ArrayList<ConsignmentDB> updateList = new ArrayList<>();
            for (Map.Entry<String, ConsignmentDB> entry : map.entrySet()) {
                String key = entry.getKey();
                ConsignmentDB value = entry.getValue();
                // consignment already exists, update
                if (consignmentExistsReferenceNumber(key.toUpperCase())) updateList.add(value);
                else newList.add(value);
            }
            // Updates run before inserts; both use only the entries left after the removal above.
            updateConsignments(updateList);
            insertConsignments(newList);
            // The cursor is closed only on the success path; an exception before here leaves it
            // open.
            res.close();
            // An empty string is returned on success and on failure alike, so callers cannot tell
            // the two apart from the result.
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    public boolean insertTransaction(Transaction transaction) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            if (transaction.getReferenceNumber() != null) {
                // adhoc_success keeps the reference number's original case; every other type is
                // stored upper-cased, which is why later lookups use COLLATE NOCASE.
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
            // Only rows of type Delivered or Undelivered in the rider's org are counted; the exact
            // strings must match because no NOCASE is used.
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
            contentValues.put("transaction_type", orderType);
            contentValues.put("transaction_stage", transactionType);
            contentValues.put("transaction_dump", data.toString());
            // This updates the consignments table, not transactions; both id and reference number
            // have to match.
            String where = "id = ? AND reference_number = ? COLLATE NOCASE";
            db.update("consignments", contentValues, where, new String[]{Integer.toString(id), referenceNumber.toUpperCase()});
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
            // A null transactionType deletes every transaction for the reference number in the
            // org; otherwise only rows of that type are deleted.
            if (transactionType == null) {
                return db.delete("transactions", "reference_number = ? COLLATE NOCASE AND org_id = ? ", new String[]{referenceNumber.toUpperCase(), orgId});
            } else {
                return db.delete("transactions", "reference_number = ? COLLATE NOCASE AND transaction_type = ? AND org_id = ? ", new String[]{referenceNumber.toUpperCase(), transactionType, orgId});
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Zero is returned both when nothing matched and on failure.
        return 0;
    }

    public Integer deleteTransactionById(String id) {
        Log.e("hello", "Delete transaction for id " + id);
        try {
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
            return this.getWritableDatabase().delete("transactions", "reference_number = ? COLLATE NOCASE AND org_id = ? ", new String[]{refId, getRider(null).getOrg_id()});
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return 0;
    }

    public void deletePODTransactions() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor res = db.query("pod_table", null, null, null, null, null, null);
            // At most one row is deleted per call, the first one the query returns, and not the
            // whole table.
            if (res.moveToFirst()) {
                db.delete("pod_table", "id=?", new String[]{res.getString(res.getColumnIndex("id"))});
            }
            // The shared database handle is closed here, so the next call on this helper has to
            // open it again.
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public Integer deletePODTransaction(String filePath) {
        try {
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
            // As in getAllEventFileObjects, where must hold its own WHERE keyword, since " AND
            // org_id" is added after it.
            if (where != null)
                res = db.rawQuery("select * from transactions " + where + " AND org_id = '" + orgId + "'", null);
            else
                res = db.rawQuery("select * from " + "transactions where org_id = '" + orgId + "'", null);
            res.moveToFirst();
            Gson gson = new Gson();
            while (!res.isAfterLast()) {
                try {
                    Transaction transaction = new Transaction();
                    // A single row that fails to parse is logged and skipped, so the list can be
                    // shorter than the number of matching rows.
                    transaction.setDbId(Integer.parseInt(res.getString(res.getColumnIndex("id"))));
                    transaction.setReferenceNumber(res.getString(res.getColumnIndex("reference_number")));
                    transaction.setTransactionType(res.getString(res.getColumnIndex("transaction_type")));
                    transaction.setTransactionStage(res.getString(res.getColumnIndex("transaction_stage")));
                    // Gson returns null for a null transaction_dump, so metadata can be null for
                    // rows that were inserted without it.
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

    private String getDateTime() {
        String timestamp;
        try {
            // The value is the current time in epoch milliseconds; on failure it is an empty
            // string, which is stored as file_created_at.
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

    private String makePlaceholders(int len) {
        // Zero or negative len throws, because "IN ()" is not valid SQL.
        if (len < 1) {
            // It will lead to an invalid query anyway ..
            throw new RuntimeException("No placeholders");
        } else {
            // Capacity is exact: for len = 3 the output "?,?,?" is 3 * 2 - 1 = 5 characters.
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
        // db starts null so the finally block only ends a transaction that was actually opened; if
        // getWritableDatabase throws, there is nothing to end.
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            // An empty list skips the flush, so the table keeps its previous rows and nothing new
            // is inserted.
            if (flowConfigList == null || flowConfigList.size() == 0) {
                // an empty list keeps the existing entries; otherwise all previous entries are flushed before inserting new ones
            } else
                flushAppConfigurationTables(db, "flow_config");
            // A null flowConfigList passes the check above and then throws here; the exception is
            // caught, the transaction is rolled back and the method returns false.
            for (int i = 0; i < flowConfigList.size(); i++) {
                ContentValues contentValues = new ContentValues();
                FlowConfig flowConfig = flowConfigList.get(i);
                contentValues.put("id", flowConfig.getId());
                contentValues.put("client_id", flowConfig.getCustomer_id());
                contentValues.put("product_code", flowConfig.getProduct_type_id());
                contentValues.put("service_type", flowConfig.getService_type_id());
                contentValues.put("config_hash", flowConfig.getConfig_hash());
                // get receiver relations metadata
                if (flowConfig.getReceiver_relation_list() != null) {
                    List<GenericIdName> optedRelationsList = new ArrayList<>();
                    for (String type : flowConfig.getReceiver_relation_list()) {
                        // Matching is case-insensitive on the id, and each id is kept once per
                        // matching entry, so duplicates in receiverRelationsList show up as
                        // duplicates in the metadata.
                        for (GenericIdName genericIdName : receiverRelationsList) {
                            if (type.equalsIgnoreCase(genericIdName.getId()))
                                optedRelationsList.add(genericIdName);
                        }
                    }
                    JSONArray receiverRelationsMetadata = RiderUtils.convertObjectToJSONMetadata(optedRelationsList);
                    // The column is only set when conversion gives a non-null array; otherwise it
                    // stays unset in the insert.
                    if (receiverRelationsMetadata != null)
                        contentValues.put("receiver_relations_metadata", receiverRelationsMetadata.toString());
                }
                // get kyc metadata
                if (flowConfig.getKyc_list() != null) {
                    List<GenericIdName> optedKycList = new ArrayList<>();
                    for (String type : flowConfig.getKyc_list()) {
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
                    JSONArray deliveryProcessConfigMetadata = RiderUtils.convertObjectToJSONMetadata(flowConfig.getDelivery_process_config());
                    if (deliveryProcessConfigMetadata != null)
                        contentValues.put("delivery_process_metadata", deliveryProcessConfigMetadata.toString());
                }
                db.insert("flow_config", null, contentValues);
            }
            // Without this call endTransaction rolls back, so an exception in any row discards the
            // flush and every insert together and the old flow_config rows stay in place.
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
            Cursor res = db.rawQuery(getConfigQueryBuilder(client_id, product_code, service_type).toString(), null);
            // An empty result returns before close, and the cursor is left open.
            if (res.getCount() == 0) return "";
            res.moveToFirst();
            while (!res.isAfterLast()) {
                try {
                    // Only the first row's hash is used; a null hash becomes an empty string, the
                    // same value as "no config found".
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
}
