/*
 * Uploads locally stored direct bookings to the server as a WorkManager job and queues upload rows
 * for their images. doWork calls sendDirectBookingWork, which posts each stored
 * 'direct_booking_success' transaction's JSON metadata as a BookingTask. The local row is deleted
 * unless the server asks for a retry. Each returned consignment with a known local image then gets
 * an S3_DIRECT_BOOKING row, and an EventBus event starts the image sync. Any exception that
 * escapes the loop makes the whole run retry.
 */
package com.garlafen.dtdc.riderapp.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.DBDataSync;
import com.garlafen.dtdc.riderapp.events.SyncDirectBookingImage;
import com.garlafen.dtdc.riderapp.models.BookingConsignment;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.models.directbookingresponsemodels.ConsignmentResponse;
import com.garlafen.dtdc.riderapp.models.directbookingresponsemodels.CpdpDirectBookingResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class DirectBookingWorker extends Worker {
    private static final String TAG = "DirectBookingWorker";
    private DBHelper mDbHelper;
    private Gson mGson;

    public DirectBookingWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // Parses each transaction's metadata JSON into a BookingTask.
        mGson = new Gson();
        mDbHelper = RiderApplication.getDbHelper();
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            // Any exception reaches the catch below, including an IOException from the blocking
            // execute() or a response without a data object or consignment list.
            sendDirectBookingWork();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return Result.retry();
        }
        // A run that throws asks for a retry; otherwise the run is reported as a success.
        return Result.success();
    }

    private void sendDirectBookingWork() throws Exception {
        // Each run resends every matching row still in the table, including rows kept earlier
        // because the server asked for a retry.
        String whereClause = "where (transaction_type =  'direct_booking_success')";
        ArrayList<Transaction> transactions = mDbHelper.getAllTransactions(whereClause);
        Transaction transaction;
        for (int i = 0; i < transactions.size(); i++) {
            transaction = transactions.get(i);
            BookingTask bookingTask = mGson.fromJson(transaction.getMetaData(), BookingTask.class);
            // execute() blocks, which is fine on the worker's background thread; the headers are
            // rebuilt for every booking.
            Call<CpdpDirectBookingResponse> call = RiderApplication.riderService.postDirectBookingConsignments(HeaderGenerator.createHeaderMap(getApplicationContext()), bookingTask);
            Response<CpdpDirectBookingResponse> response = call.execute();
            CpdpDirectBookingResponse cpdpDirectBookingResponse = response.body();
            // A missing body ends the whole run, so later bookings in the list wait for the next
            // run, and doWork still reports success.
            if (cpdpDirectBookingResponse == null) {
                return;
            }
            // Both branches delete whenever shouldRetry is false, whatever isSuccess says, while a
            // shouldRetry of true keeps the row for a later run. The row is picked by the taskId
            // in the response, not by the local transaction object.
            if (cpdpDirectBookingResponse.getData().isSuccess() && !cpdpDirectBookingResponse.getData().isShouldRetry()) {
                mDbHelper.deleteTransactionByReference(cpdpDirectBookingResponse.getData().getTaskId());
            } else if (!cpdpDirectBookingResponse.getData().isSuccess() && !cpdpDirectBookingResponse.getData().isShouldRetry()) {
                mDbHelper.deleteTransactionByReference(cpdpDirectBookingResponse.getData().getTaskId());
            }

            List<ConsignmentResponse> consignmentResponseList = cpdpDirectBookingResponse.getData().getConsignments();
            // A failure for one consignment is printed and the loop goes on to the next.
            for (int j = 0; j < consignmentResponseList.size(); j++) {

                try {
                    // The lookup uses the list read at the start, so it still finds the booking
                    // whose row was just deleted.
                    String pathUrl = givePathUrl(transactions, consignmentResponseList.get(j).getReferenceNumber());
                    if(pathUrl!=null) {
                        // The upload row pairs the local image path with the server's address
                        // label URL and the consignment's reference number.
                        createS3Transaction(pathUrl,
                                consignmentResponseList.get(j).getAddressLabelUrl(), "S3_DIRECT_BOOKING",
                                consignmentResponseList.get(j).getReferenceNumber());
                    }

                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

            }
            try {
                // With the service running, a plain event starts the image sync. Otherwise
                // EventBus keeps the sticky DBDataSync so that a subscriber registering later
                // still receives it. Failures here do not stop the remaining bookings.
                boolean isAlive = UploadDataService.Companion.isAlive();
                if (isAlive) {
                    EventBus.getDefault().post(new SyncDirectBookingImage());
                } else {
                    DBDataSync messageEvent = new DBDataSync();
                    EventBus.getDefault().postSticky(messageEvent);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }



    /**
     * Insert failures are reported and swallowed, so one bad row does not fail the run.
     */
    private void createS3Transaction(String pathUrl,String s3Url,String transactionType,String referenceNumer) {
        try{
            mDbHelper.insertPODTransaction(pathUrl,s3Url,transactionType,referenceNumer);
        }catch (Exception ex){
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /**
     * Scans transactions and their consignments in order, reparsing each metadata JSON, and
     * returns the image path of the first consignment whose reference_number matches ignoring
     * case. It returns null for a null list or no match. Example: with two transactions of three
     * consignments each, a miss costs two parses and six comparisons.
     */
    private String givePathUrl(List<Transaction> transactionList, String referenceNumber) {
        Gson gson = new Gson();
        if (transactionList == null) return null;
        for (int i = 0; i < transactionList.size(); i++) {
            Transaction transaction = transactionList.get(i);
            BookingTask bookingTask = gson.fromJson(transaction.getMetaData(), BookingTask.class);
            List<BookingConsignment> bookingConsignmentList = bookingTask.getConsignments();
            for (int j = 0; j < bookingConsignmentList.size(); j++) {
                if (bookingConsignmentList.get(j).getReference_number().equalsIgnoreCase(referenceNumber)) {
                    return bookingConsignmentList.get(j).getImagePath();
                }
            }
        }
        return null;
    }

}
