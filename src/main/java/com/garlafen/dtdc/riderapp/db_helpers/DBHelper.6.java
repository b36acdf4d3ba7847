package com.garlafen.dtdc.riderapp.db_helpers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.models.PaymentModeOption;
import com.garlafen.dtdc.riderapp.models.ServiceTypeConfig;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DBHelper extends SQLiteOpenHelper {

    public boolean insertReceiverRelation(ArrayList<GenericIdName> models) {
        SQLiteDatabase db = null;

        ContentValues contentValues;

        try {
            db = this.getWritableDatabase();

            db.beginTransaction();

            if (models.size() != 0) {
                // The table is cleared only when new data arrived, so an empty list keeps the
                // existing relations instead of wiping them. Deleting inside the transaction means
                // a failed insert later rolls the deletion back too.
                flushAppConfigurationTables(db, "receiver_relations");
            }

            for (int i = 0; i < models.size(); i++) {
                contentValues = new ContentValues();
                GenericIdName genericIdName = models.get(i);

                contentValues.put("receiver_relation_id", genericIdName.getId());
                contentValues.put("name", genericIdName.getName());
                // SQLite has no boolean type, so is_self is stored as 1 or 0 and read back by
                // comparing with 1.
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
            // Runs on both the success and the false-return path. The transaction commits only if
            // setTransactionSuccessful was reached, and otherwise rolls back.
            if (db != null) {
                db.endTransaction();
            }
        }
        return true;

    }

    public List<GenericIdName> getAllReceiverRelations(String clientConfigValues, String productConfigValues, String serviceConfigValues) {
        List<GenericIdName> receiverRelations = new ArrayList<>();
        try {
            StringBuilder appConfigQuery = getConfigQueryBuilder(clientConfigValues,productConfigValues,serviceConfigValues);
            String query = appConfigQuery.toString();
            SQLiteDatabase database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(query, null);
            // When no flow_config row matches, the method falls back to the plain
            // receiver_relations table.
            if (cursor.getCount() == 0) {
                return getAllReceiverRelations();
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // A row whose metadata fails to parse is reported and skipped, and the loop goes
                // on.
                try {
                    String metaData = cursor.getString(cursor.getColumnIndex("receiver_relations_metadata"));
                    // A matching config row without relation metadata also falls back to the plain
                    // table instead of returning an empty list.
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

    /**
     * Reads every stored relation with no config filtering. It returns an empty list when the
     * table is empty or the read fails.
     */
    public ArrayList<GenericIdName> getAllReceiverRelations() {
        ArrayList<GenericIdName> receiverRelations = new ArrayList<>();
        try {
            String query = "select * from receiver_relations";
            SQLiteDatabase database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // A row that fails to convert is reported and left out, and the rest are still
                // returned.
                try {
                    GenericIdName genericIdName = new GenericIdName(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("receiver_relation_id")));
                    // Any value other than 1 in is_self, including 0, counts as false.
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
        List<DeliveryProcessValue> deliveryProcessValues = new ArrayList<>();
        try {
            StringBuilder appConfigQuery = getConfigQueryBuilder(clientConfigValues,productConfigValues,serviceConfigValues);
            String query = appConfigQuery.toString();
            SQLiteDatabase database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(query, null);
            // When no config row matches, or the matched row has no delivery metadata, the method
            // hands off to the single-argument overload.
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
        query.append("SELECT *, (case when ").append("client_id").append(" IS NULL THEN 1 ELSE 2 END) client_order, (case when ").append("product_code").append(" IS NULL THEN 1 ELSE 2 END) product_order, (case when ").append("service_type").append(" IS NULL THEN 1 ELSE 2 END) service_type_order FROM ").append("flow_config").append(" WHERE ");
        if (clientConfigValues != null && !clientConfigValues.isEmpty()) {
            // Doubling each double quote keeps the value inside the double-quoted SQL literal, so
            // a value like a"b is compared as the literal text a"b. Rows may match this client
            // exactly or leave client_id NULL.
            query.append("(").append("client_id").append("=").append("\"").append(clientConfigValues.replace("\"", "\"\"")).append("\"").append(" OR ").append("client_id").append(" IS NULL) AND ");
        } else {
            // With no client given, only rows with no client restriction can match.
            query.append("client_id").append(" IS NULL AND ");
        }
        if (productConfigValues != null && !productConfigValues.isEmpty()) {
            // The product filter follows the same rule as client: an exact match, or NULL as a
            // wildcard.
            query.append("(").append("product_code").append("=").append("\"").append(productConfigValues.replace("\"", "\"\"")).append("\"").append(" OR ").append("product_code").append(" IS ").append("NULL) AND ");
        } else {
            query.append("product_code").append(" IS NULL AND ");
        }
        if (serviceConfigValues != null && !serviceConfigValues.isEmpty()) {
            // This is the last condition, so it ends with a space instead of AND, ready for ORDER
            // BY.
            query.append("(").append("service_type").append("=").append("\"").append(serviceConfigValues.replace("\"", "\"\"")).append("\"").append(" OR ").append("service_type").append(" IS NULL) ");
        } else {
            query.append("service_type").append(" IS NULL ");
        }
        // LIMIT 1 means at most one row comes back, so the callers' loops read a single metadata
        // entry.
        query.append("ORDER BY client_order DESC, product_order DESC, service_type_order DESC LIMIT 1");
        return query;
    }

    public boolean insertAddressTypes(ArrayList<GenericIdName> models) {
        SQLiteDatabase db = null;

        ContentValues contentValues;

        try {
            db = this.getWritableDatabase();

            db.beginTransaction();

            // A null or empty list leaves the stored address types untouched.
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

            // Existing delivery process rows are replaced only when a non-empty list is supplied.
            if (deliveryProcessValues != null && deliveryProcessValues.size() != 0) {
                flushAppConfigurationTables(db,"deliver_process");
            }

            for (int i = 0; i < deliveryProcessValues.size(); i++) {
                contentValues = new ContentValues();
                DeliveryProcessValue deliveryProcessValue = deliveryProcessValues.get(i);

                // Entries with a missing or empty name or input are skipped instead of being
                // stored with blanks.
                if (deliveryProcessValue.getName() != null && !deliveryProcessValue.getName().equals("") && deliveryProcessValue.getInput() != null && !deliveryProcessValue.getInput().equals("")) {
                    contentValues.put("name", deliveryProcessValue.getName());
                    contentValues.put("value", deliveryProcessValue.getInput());
                    // These rows are tagged with the default service type so they can be told
                    // apart from rows written per service type.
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
     * Nothing is flushed here, so each call adds to deliver_process rows already present. Every
     * row is tagged with the id of its service type config.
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
                contentValues = new ContentValues();
                for (int k = 0; k < deliveryProcessValues.size(); k++) {
                    DeliveryProcessValue deliveryProcessValue = deliveryProcessValues.get(k);
                    contentValues.put("name", deliveryProcessValue.getName());
                    // value is written only when input is non-empty.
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

            // The payment modes are replaced only when the list is non-empty, so a null or empty
            // list keeps the current options.
            if (paymentOptionModes != null && !paymentOptionModes.isEmpty()) {
                flushAppConfigurationTables(db, "payment_mode_options");
            }

            for (PaymentModeOption paymentModeOption : paymentOptionModes) {
                contentValues = new ContentValues();
                // Options without a payment type are not stored.
                if (paymentModeOption.getPaymentType() != null) {
                    contentValues.put("payment_type", paymentModeOption.getPaymentType());
                    contentValues.put("option_cash", paymentModeOption.getOptionCash());
                    contentValues.put("option_cheque", paymentModeOption.getOptionCheque());
                    contentValues.put("option_dd", paymentModeOption.getOptionDD());
                    contentValues.put("option_card", paymentModeOption.getOptionCard());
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
}
