package com.garlafen.dtdc.riderapp.db_helpers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.garlafen.dtdc.riderapp.models.BatteryIntervalObject;
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.models.PaymentModeConfig;
import com.garlafen.dtdc.riderapp.models.PaymentModeOption;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    public ArrayList<String> dbTables;
    public SQLiteDatabase sqLiteDatabase;

    public boolean insertPaymentModeConfig(PaymentModeConfig paymentModeConfig) {
        boolean pass = true;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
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
                            db.insert("payment_mode_config", null, contentValues);
                        }
                    }
                }
                if (paymentModeConfig.getServiceTypeConfig() != null && !paymentModeConfig.getServiceTypeConfig().isEmpty()) {
                    for (PaymentModeOption paymentModeOption : paymentModeConfig.getServiceTypeConfig()) {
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
            createTableList();
            if (sqLiteDatabase == null)
                sqLiteDatabase = this.getWritableDatabase();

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
            ArrayList<String> orgSwitchTables = new ArrayList<>();
            orgSwitchTables.add("event_file_table");
            orgSwitchTables.add("pod_table");
            orgSwitchTables.add("transactions");
            if (sqLiteDatabase == null)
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
            db.delete(table_name, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void flushConsignmentsTable() {
        try {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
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
            if (developerSettingsDB.getName() != null && !RiderUtils.isEmpty(developerSettingsDB.getName())) {
                contentValues.put("name", developerSettingsDB.getName());
                if (developerSettingsDB.getValue() != null && !RiderUtils.isEmpty(developerSettingsDB.getValue()))
                    contentValues.put("value", developerSettingsDB.getValue());
                contentValues.put("status", developerSettingsDB.getStatus());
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
            ContentValues contentValues = new ContentValues();
            for (int developerSettingsDBInt = 0; developerSettingsDBInt < developerSettingsDBS.size(); developerSettingsDBInt++) {
                DeveloperSettingsDB developerSettingsDB = developerSettingsDBS.get(developerSettingsDBInt);
                if (developerSettingsDB.getName() != null && !RiderUtils.isEmpty(developerSettingsDB.getName())) {
                    contentValues.put("name", developerSettingsDB.getName());
                    if (developerSettingsDB.getValue() != null && !RiderUtils.isEmpty(developerSettingsDB.getValue()))
                        contentValues.put("value", developerSettingsDB.getValue());
                    contentValues.put("status", developerSettingsDB.getStatus());
                    if (getDeveloperSettings(" where name =  " + DatabaseUtils.sqlEscapeString(developerSettingsDB.getName())).size() == 0) {
                        Log.d("hello", "inserting developer setting " + developerSettingsDB.toString());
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
}
