package com.garlafen.dtdc.riderapp.db_helpers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.models.PODTransaction;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DBHelper extends SQLiteOpenHelper {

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
                contentValues.put("reference_number", currConsignment.getReference_number().toUpperCase());
                contentValues.put("service_type", currConsignment.getService_type_name());
                contentValues.put("bg_color", currConsignment.getBg_color());
                contentValues.put("consignment_type", consignmentType);
                contentValues.put("get_code_address", currConsignment.getGeocoded_address());
                JsonObject currConsignmentJson = consignmentsListJsonObject.get(i).getAsJsonObject();
                if (currConsignmentJson != null) {
                    contentValues.put("all_consignment_metadata_dump", currConsignmentJson.toString());
                }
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
                result = dbLocal.delete("all_prepare_drs_consignment_table", byIdQuery, new String[]{referenceNumber.toUpperCase()});
            } else {
                String byIdQuery = "reference_number = ? COLLATE NOCASE " + additionalParam;
                result = dbLocal.delete("all_prepare_drs_consignment_table", byIdQuery, new String[]{referenceNumber.toUpperCase()});
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return result;
    }

    public ArrayList<Consignment> getAllPrepareDRSConsignmentsForCurrentTime(String additionalWhereClause) {
        ArrayList<Consignment> drs = new ArrayList<Consignment>();
        try {
            SQLiteDatabase dbLocal = this.getReadableDatabase();
            Cursor cursor = dbLocal.rawQuery("select * from all_prepare_drs_consignment_table " + additionalWhereClause, null);
            cursor.moveToFirst();
            int allConsignmentMetadataDumpColIndex = cursor.getColumnIndex("all_consignment_metadata_dump");
            int referenceNumberColIndex = cursor.getColumnIndex("reference_number");
            int priorityPosColIndex = cursor.getColumnIndex("all_priority_sort_pos");
            JSONArray allConsignmentList = new JSONArray();
            while (cursor.isAfterLast() == false) {
                try {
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
            result = dbLocal.delete("pickuptasks_adm", byIdQuery, new String[]{taskId});
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return result;
    }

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
                    dbObject.setDbId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    dbObject.setReferenceNumber(cursor.getString(cursor.getColumnIndex("reference_number")));
                    dbObject.setMetaData(gson.fromJson(cursor.getString(cursor.getColumnIndex("consignment_metadata_dump")), JsonObject.class));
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


}
