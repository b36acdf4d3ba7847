/*
 * Queues delivery status updates as SMS text when the device has no network connection. syncSMS
 * checks the SEND_SMS permission and that unsynced Delivered or Undelivered transactions exist.
 * onSmsClick then asks getTransactions for one BulkArray per unsynced bulk and turns each into a
 * CSV line with prepareBulkElement and csvStringify. It merges those lines into a string set kept
 * in shared preferences under SMS_TO_BE_DELIVERED. Once the set is committed, the transactions are
 * marked synced in the database and SMSIntentService is started to send the queued lines.
 */
package com.garlafen.dtdc.riderapp.sms_delivery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.opencsv.CSVWriter;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SMSDeliveryHelper {


    /**
     * Shared preferences key of the pending SMS set; SMSIntentService reads the same key and
     * removes each line as it is sent.
     */
    public static final String SMS_TO_BE_DELIVERED = "sms_to_be_delivered";
    /**
     * Values stored in the is_sms_synced column: 0 means not yet queued for SMS, 1 means queued.
     */
    public static final int SYNCED_FALSE = 0;
    public static final int SYNCED_TRUE = 1;



    /**
     * Does nothing while a network connection exists, so SMS is only used offline. Without
     * SEND_SMS it shows a toast and requests the permission with request code 0. Otherwise it
     * queues only if at least one unsynced Delivered or Undelivered transaction exists.
     */
    public static void syncSMS(Activity activity) {
        if (activity == null) return;
        if (!RiderUtils.isNetworkConnected(activity)) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                ContextExtentionsKt.showToast(activity, R.string.sms_permission_not_available);
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.SEND_SMS}, 0);
                return ;
            }
            ArrayList<Transaction> transactionsToBeSync = RiderApplication.getDbHelper().getAllTransactions("where (is_sms_synced = '"+0+"') AND (transaction_type =  'Delivered' OR transaction_type =  'Undelivered')");

            if(transactionsToBeSync.size()>0)
            {
                onSmsClick(activity);
                ContextExtentionsKt.showToast(activity, "SMS sync started");
            }else{
                ContextExtentionsKt.showToast(activity, "No SMS to sync");
            }


        }
    }
    /**
     * Returns silently without SEND_SMS. Any exception while building or storing lines is printed
     * and swallowed; if it happens before the commit, nothing is queued and no transaction is
     * marked synced, so a later call picks them up again.
     */
    private static void onSmsClick(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            return ;
        }
        List<String> bulk = new ArrayList<>();
        List<List<String>> bulkArray = new ArrayList<>();
        // Copies the stored set, because the instance getStringSet returns must not be modified;
        // lines queued earlier but not yet sent are kept, and identical new lines collapse into
        // one entry.
        Set<String> smsSet = new HashSet<>(RiderUtils.getSharedPrefs(context).getStringSet(SMS_TO_BE_DELIVERED, new HashSet<String>()));

        try {
            List<BulkArray> bulkArrayList = getTransactions();

            // Each bulk becomes one row: fixed-length flag, org id, rider code, then the bulk
            // element as a nested CSV string. That nested string contains commas, so the outer
            // csvStringify quotes it and the bulk stays a single field of the row.
            for (BulkArray t: bulkArrayList) {
                bulk.add("1"); //indicates fixed msg len. 1 means true
                bulk.add(RiderUtils.getSharedPrefs(context).getString("USER_LOGIN_ORG_ID", "")); //org id
                bulk.add(RiderUtils.getSharedPrefs(context).getString("RIDER_CODE", "")); //rider id
                bulkArray.add(prepareBulkElement(t));
                bulk.add(csvStringify(bulkArray, false));
                // The row is wrapped in a one-row list so csvStringify emits it as one CSV line,
                // which becomes one SMS.
                List<List<String>> temp = new ArrayList<>();
                temp.add(bulk);
                String bulkStr = csvStringify(temp, true);
                if(!smsSet.contains(bulkStr))
                    smsSet.add(bulkStr);
                // Both lists are reused across iterations, so they must be emptied before the next
                // bulk is added.
                bulkArray.clear();
                bulk.clear();

            }
            // commit() writes synchronously, so the queue is stored before transactions are marked
            // synced and before the service reads it.
            RiderUtils.getSharedPrefEditor(context).putStringSet(SMS_TO_BE_DELIVERED, smsSet).commit();
            markConsignmentsSynced();
            Intent intent = new Intent(context, SMSIntentService.class);
            context.startService(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds one BulkArray per bulk id that has unsynced rows for the rider's org, and returns an
     * empty list when there are none. Status, location and reason come from the metadata of the
     * bulk's first unsynced transaction. Each unsynced transaction in that bulk adds one
     * consignment.
     */
    private static List<BulkArray> getTransactions() {

        List<BulkArray> bulkArrayList = new ArrayList<>();
        ArrayList<String> bulkIds = RiderApplication.getDbHelper().getAllBulkIds("where (is_sms_synced =  '" + SYNCED_FALSE + "') AND org_id = '" + RiderApplication.getDbHelper().getRider(null).getOrg_id() + "'");
        if (bulkIds.size() > 0) {
            bulkArrayList = new ArrayList<>();

            for (String bulkId : bulkIds) {
                ArrayList<Transaction> transactions = RiderApplication.getDbHelper().getAllTransactions("where (bulk_id = '" + bulkId + "') AND (is_sms_synced =  '" + SYNCED_FALSE + "')");
                if (transactions.size() > 0) {
                    // A bulk whose first transaction's metadata converts to null is skipped.
                    BulkArray bulkArray = RiderUtils.convertMetadataToUpdateStatusPostObject(transactions.get(0).getMetaData());
                    ArrayList<Consignment> consignments = new ArrayList<>();
                    for (Transaction t : transactions) {
                        if (null != bulkArray) {
                            ArrayList<Consignment> consignmentArrayList = bulkArray.getConsignments();


                            // Takes the metadata consignment whose reference number matches this
                            // transaction, the last one if several match. With no match a fresh
                            // Consignment is used, so every transaction still yields an entry
                            // carrying its reference number and transaction id.
                            Consignment consignment1 = new Consignment();
                            for (Consignment consignment2 : consignmentArrayList) {
                                if (t.getReferenceNumber().equals(consignment2.getReference_number()))
                                    consignment1 = consignment2;
                            }
                            consignment1.setReference_number(t.getReferenceNumber());
                            consignment1.setTransaction_id(t.getTransactionId());

                            consignments.add(consignment1);
                        }
                    }
                    if (null != bulkArray)
                        bulkArrayList.add(createNewBulkArrayObject(bulkArray,consignments));

                }
            }
        }
        return bulkArrayList;
    }

    /*
        * This is a list with fixed number of elements, whose data is comma seperated as mentioned:
        *
        * 0. Timestamp in seconds, written in base 36
        * 1. Activity booleans - d (for delivery done), a( for attempted delivery).
        * 2. For reason id, not mendatory.
        * 3. Lat.
        * 4. Long.
        * 5. Array of consignments in the item format. Consignment detail is comma serperated here too.
        * 6. Is retained flag.
        */
    private static List<String> prepareBulkElement(BulkArray bulkArray) {
        List<String> element = new ArrayList<>();

        // Each consignment becomes a two-field row of reference number and transaction id, so the
        // list stringifies to one CSV line per consignment for item 5.
        List<List<String>> temp = new ArrayList<>();
        for (Consignment consignment : bulkArray.getConsignments()) {
            List<String> item = new ArrayList<>();
            item.add(consignment.getReference_number());
            item.add(consignment.getTransaction_id());
            temp.add(item);
        }

        String bulk = csvStringify(temp, false);

        // Timestamps are in milliseconds and are cut to whole seconds; for example "36000" gives
        // 36, written in base 36 as "10". A null or empty timestamp falls back to the current
        // time. A non-numeric one throws NumberFormatException, which aborts the whole batch in
        // onSmsClick.
        Long val =0l;
        if(bulkArray.getTimestamp()==null || bulkArray.getTimestamp().equalsIgnoreCase("")) {
            Long currentTimeStamp = Long.parseLong(RiderUtils.getCurrentTimestamp());
            val = currentTimeStamp/1000;
        }else {
            Long l = Long.valueOf(bulkArray.getTimestamp());
            val = l/1000;
        }

        element.add(Long.toString(val, 36));

        // Only the exact lower-case status "delivered" maps to d; every other status, "attempted"
        // included, is sent as a, and a null status throws.
        if(bulkArray.getStatus().equals("delivered"))
            element.add("d");
        else
            element.add("a");
        element.add(bulkArray.getReason_id());
        element.add(bulkArray.getLat());
        element.add(bulkArray.getLng());
        element.add(bulk);
        element.add(bulkArray.getIs_retained() + "");
        return element;
    }
    /**
     * Writes each inner list as one comma-separated line, quoting only the fields that need it,
     * and returns all lines concatenated in order.
     */
    private static String csvStringify(List<List<String>> listOfStrings, boolean isSMS) {

        StringWriter writer = new StringWriter();
        CSVWriter csvWriter = new CSVWriter(writer, ',');

        for (List<String> list : listOfStrings) {
            String[] arr = new String[list.size()];
            for (int i = 0; i < list.size(); i++)
                arr[i] = list.get(i);
            csvWriter.writeNext(arr, false);
        }
        return writer.toString();
    }
    /**
     * Replaces the consignment list with the per-transaction one. For attempted bulks it sets the
     * retained flag when the first consignment is retained, but never clears it. Failures, such as
     * a null status throwing in the string switch, are reported to Crashlytics, and the object is
     * still returned with its new consignments.
     */
    private static BulkArray createNewBulkArrayObject(BulkArray bulkArray, ArrayList<Consignment> consignments) {
        try {
            bulkArray.setConsignments(consignments);

            switch (bulkArray.getStatus()) {
                case "delivered":
                    bulkArray.setStatus("delivered");
                    break;
                case "attempted":
                    bulkArray.setStatus("attempted");

                    if (consignments.get(0).getIs_retained())
                        bulkArray.setIs_retained(true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return bulkArray;
    }

    /**
     * Sets the synced flag on every unsynced Delivered or Undelivered transaction, one update per
     * transaction id. The query filters on transaction type rather than on org or bulk id.
     */
    private static void markConsignmentsSynced() {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        ArrayList<Transaction>  transactionsList= dbHelper.getAllTransactions("where (is_sms_synced = '" + 0 + "') AND (transaction_type =  'Delivered' OR transaction_type =  'Undelivered')");

        for (Transaction t: transactionsList) {
            dbHelper.updateTransaction(SYNCED_TRUE, t.getTransactionId());
        }
    }
}
