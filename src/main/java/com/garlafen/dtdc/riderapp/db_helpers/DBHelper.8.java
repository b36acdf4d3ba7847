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
import com.garlafen.dtdc.riderapp.models.BookingTaskDB;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskADMDB;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Local store for rider tasks and developer settings. Every method catches its own exceptions and
 * returns an empty list, null, zero or false instead of throwing, so callers cannot tell a failed
 * query from one that matched nothing.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * where_clause is appended verbatim after the table name, so it must be a complete SQL
     * fragment with its leading keyword, for example "where status = 1"; null reads every row.
     */
    public ArrayList<DeveloperSettingsDB> getDeveloperSettings(String where_clause) {
        ArrayList<DeveloperSettingsDB> dataModels = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = null;
            if (where_clause != null) {
                cursor = db.rawQuery("select * from developer_settings_table " + where_clause, null);
            } else {
                cursor = db.rawQuery("select * from developer_settings_table", null);
            }

            cursor.moveToFirst();

            // A row that fails to map is reported and skipped, so one bad row does not drop the
            // rest of the settings.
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

    /**
     * True only when the query returns at least one row. A query error returns false, the same
     * answer as an empty table.
     */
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
            // getCount on an SQLite cursor has to walk the whole result to count it, so a wide or
            // unfiltered query here costs a full scan.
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
            afftedRows = db.delete("all_prepare_prs_task_table", null, null);
            Log.d("hello", "post deleting");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return afftedRows;
    }

    /**
     * The whole batch is written in one transaction. If any step throws, endTransaction without
     * setTransactionSuccessful rolls back every row, so the table never holds part of a batch.
     */
    public boolean insertAllPreparePRSTasks(List<PickupTask> array_pickup_tasks, String api_type) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // The list is serialized once up front, and element i of the JSON array is paired with
            // task i below. The loop depends on Gson keeping list order and producing one element
            // per task.
            JsonArray jsonArray = new GsonBuilder().create().toJsonTree(array_pickup_tasks).getAsJsonArray();

            db.beginTransaction();
            for (int i = 0; i < array_pickup_tasks.size(); i++) {
                ContentValues values = new ContentValues();
                PickupTask pickupTask = array_pickup_tasks.get(i);
                // Pickup ids are stored upper-cased. Lookups elsewhere compare them with an
                // upper-cased argument and COLLATE NOCASE, so mixed-case input still matches.
                values.put("pickup_id", pickupTask.getId().toUpperCase());
                values.put("service_type", pickupTask.getPickup_type());
                values.put("bg_color", pickupTask.getBg_color());
                // The pickup_type column takes api_type, while the task's own pickup type goes
                // into service_type.
                values.put("pickup_type", api_type);
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                if (jsonObject != null) {
                    // The full JSON of the task is kept so readers can rebuild the object without
                    // a column for each field.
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
            // db stays null only if opening the database failed. In that case no transaction was
            // started, so endTransaction must be skipped.
            if (db != null) {
                db.endTransaction();
            }
        }
        return true;
    }

    /**
     * where_clause is required here and is appended after the table name. It must begin with its
     * own keyword, such as "where ..." or "order by ...".
     */
    public List<PickupTask> getAllPreparePRSTasksForCurrentTime(String where_clause) {
        List<PickupTask> newPickupTasksModels = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = null;
            cursor = db.rawQuery("select * from all_prepare_prs_task_table " + where_clause, null);
            cursor.moveToFirst();
            int idPickupMetaDataIndex = cursor.getColumnIndex("all_pickup_metadata_dump");
            int idPickIdIndex = cursor.getColumnIndex("pickup_id");
            int idAllPickupSortingPriorityIndex = cursor.getColumnIndex("all_priority_sort_pos");
            JSONArray dataArray = new JSONArray();
            while (!cursor.isAfterLast()) {
                try {
                    // Each row's stored JSON dump is the base object. The id and priority columns
                    // then overwrite the matching keys, so a change made through those columns
                    // wins over the dump.
                    String metadataString = cursor.getString(idPickupMetaDataIndex);
                    JSONObject dbObject = new JSONObject(metadataString);
                    dbObject.put("id", cursor.getString(idPickIdIndex));
                    dbObject.put("priority", cursor.getInt(idAllPickupSortingPriorityIndex));
                    dataArray.put(dbObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
            cursor.close();

            // All rows are converted in one call after the cursor is drained, so a failure here
            // returns an empty list even when every row parsed.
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
                    // The id column is read as text and parsed. A row that fails to parse, like
                    // any other mapping failure, is dropped silently and is neither logged nor
                    // reported.
                    model.setDbId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    model.setReferenceNumber(cursor.getString(cursor.getColumnIndex("pickup_id")));
                    model.setTaskId(cursor.getString(cursor.getColumnIndex("task_id")));
                    // A null or malformed dump turns into a null or failed metadata object through
                    // Gson. A parse failure drops the row.
                    model.setMetaData(gson.fromJson(cursor.getString(cursor.getColumnIndex("pickuptask_metadata_dump")), JsonObject.class));
                    model.setCreatedAt(cursor.getLong(cursor.getColumnIndex("created_at")));
                    model.setStatus(cursor.getString(cursor.getColumnIndex("status")));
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

    /**
     * Same mapping as getAllPickupTasks, but for the ADM table, whose metadata lives in
     * pickuptask_adm_metadata_dump.
     */
    public ArrayList<PickupTaskADMDB> getAllPickupADMTasks(String where_clause) {
        ArrayList<PickupTaskADMDB> dataModels = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = null;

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

    /**
     * Reads online_booking rows. The reference number comes from booking_id, and these rows have
     * no arrival time.
     */
    public ArrayList<BookingTaskDB> getAllBookingTasks(String where_clause) {
        ArrayList<BookingTaskDB> dataModels = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = null;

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

    /**
     * Rewrites the stored metadata of every pickuptasks row whose task_id matches without regard
     * to case. Zero matching rows still returns true.
     */
    public boolean updatePickupTask(String taskId, JsonObject metadata) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            if (taskId != null) values.put("task_id", taskId);
            if (metadata != null) values.put("pickuptask_metadata_dump", metadata.toString());
            db.update("pickuptasks", values, "task_id = ? COLLATE NOCASE", new String[]{taskId});
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
        return true;

    }

    /**
     * Partial update: only non-null arguments are written, so null means "leave the column as is".
     * It returns true even when no row matched the task id.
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
     * The optional where_clause is appended after the pickup_id condition, so it must start with a
     * connector such as "and ...". Returns the number of deleted rows, or 0 on error.
     */
    public Integer deletePickuptaskFromAllPickupTasksTable(String pickup_id, String where_clause) {
        int aff_rows = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (where_clause == null) {
                // pickup_id must not be null. Upper-casing it throws, and the method then returns
                // 0 without deleting anything.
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
     * metadata must not be null, because toString throws and the method returns false with no row
     * inserted. A missing default position is stored as 0, so the default ordering never sees a
     * null.
     */
    public boolean insertPickupTask(String pickup_id, String taskId, String status, JsonObject metadata, Integer default_position,
                                    Integer priority_sort_position, Long uid, String event_time, Integer is_adm, Long arrival_time_adm) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            if (pickup_id != null) values.put("pickup_id", pickup_id.toUpperCase());

            values.put("task_id", taskId);
            values.put("pickuptask_metadata_dump", metadata.toString());
            values.put("created_at", getDateTime());

            values.put("status", status);
            // The uid argument is stored in selection_time.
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

    /**
     * Same as insertPickupTask but for the ADM table. It has no is_adm column value to set.
     */
    public boolean insertPickupADMTask(String pickup_id, String taskId, String status, JsonObject metadata, Integer default_position,
                                    Integer priority_sort_position, Long uid, String event_time, Long arrival_time_adm) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            if (pickup_id != null) values.put("pickup_id", pickup_id.toUpperCase());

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

    /**
     * metadata must not be null. The booking id is upper-cased like pickup ids so NOCASE lookups
     * match it.
     */
    public boolean insertBookingTask(String booking_id, String taskId, String status,
                                     JsonObject metadata, String event_time, String transaction_id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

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


    /**
     * Writes the SMS sync flag for matching transactions. An unmatched id changes nothing and
     * still returns true.
     */
    public boolean updateTransaction(int is_sms_synced, String transaction_id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("transaction_id", transaction_id);
            values.put("is_sms_synced", is_sms_synced);
            db.update("transactions", values, "transaction_id = ? COLLATE NOCASE", new String[]{transaction_id});
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
        return true;
    }

    /**
     * Unlike the updates, this match has no COLLATE NOCASE. It only finds task ids stored in upper
     * case, because the argument is upper-cased.
     */
    public boolean pickuptaskExistsTaskId(String taskId) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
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

    /**
     * The running task is a pickup row whose arrival_time_adm is above 1. If several rows qualify,
     * the first returned row is used, with no ordering. Returns null when none match or on error.
     */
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
