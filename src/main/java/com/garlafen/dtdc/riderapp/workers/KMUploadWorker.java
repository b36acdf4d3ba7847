/*
 * Sends stored odometer readings to the server, one request per reading, as a WorkManager job.
 * doWork turns each parseable 'km_reading' transaction into an AddKMParams carrying its access
 * token and passes the list to sendKMReading. That method posts the head of the list, and then it
 * or handleKMSuccess removes the head and calls sendKMReading again. This repeats until the list
 * is empty, the device is offline, or a step returns early. Rows are deleted when a reading is
 * accepted, rejected with 403, or refused without a retry; accepted readings with a photo get an
 * S3_KM_READING_IMAGE row.
 */
package com.garlafen.dtdc.riderapp.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.AddKMParams;
import com.garlafen.dtdc.riderapp.models.AddKMResponse;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class KMUploadWorker extends Worker {

    private DBHelper mDbHelper;

    public KMUploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        mDbHelper = RiderApplication.getDbHelper();
    }

    @NonNull
    @Override
    public Result doWork() {
        // Rows kept after a failed attempt are read again here and resent in this run.
        String whereClause = "where transaction_type =  'km_reading'";
        ArrayList<Transaction> transactions = mDbHelper.getAllTransactions(whereClause);
        if (transactions.size() > 0) {
            Transaction transaction;
            ArrayList<AddKMParams> addKMParams = new ArrayList<>();
            AddKMParams params;
            for (int i = 0; i < transactions.size(); i++) {
                try {
                    transaction = transactions.get(i);
                    params = RiderUtils.convertKmMetadataToKmObject(transaction.getMetaData());
                    // An unparseable reading is skipped, and the rest are still sent in this
                    // run.
                    if (null == params)
                        continue;
                    // The token from the stored row is later sent as the request-access-token
                    // header.
                    params.setAccessToken(transaction.getAccessToken());
                    addKMParams.add(params);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
            sendKMReading(addKMParams);
        }

        // Upload failures are handled inside sendKMReading, so the job reports success. Rows left
        // in the table are picked up by a later run.
        return Result.success();
    }

    /**
     * Each call sends only addKmParams.get(0) and consumes the list from the front, one nested
     * call per reading, so stack depth grows with the batch size. Example: three readings that all
     * fail with 500 make four calls. The fourth sees an empty list and does nothing.
     */
    private void sendKMReading(ArrayList<AddKMParams> addKmParams) {
        Response<AddKMResponse> response = null;
        try {
            // The connection flag is checked again on each nested call, so going offline mid-batch
            // stops the rest and leaves their rows stored.
            if (addKmParams.size() > 0 && NetworkReceiver.isConnected) {
                Map<String, String> headers = HeaderGenerator.createHeaderMap(getApplicationContext());
                // Without headers nothing is sent, and all remaining readings stay stored.
                if (headers == null)
                    return;
                // The per-request user id and token come from the reading being sent.
                headers.put("request-user-id", addKmParams.get(0).getWorker_id());
                headers.put("request-access-token", addKmParams.get(0).getAccessToken());
                Call<AddKMResponse> call = RiderApplication.riderService.postKMReading(headers, addKmParams.get(0));
                // An IOException here is caught below and ends the batch, so this reading and all
                // after it stay in the table.
                response = call.execute();

                if (response.isSuccessful()) {
                    RetrofitNetworkCalls.handleSuccess(response, getApplicationContext());
                    handleKMSuccess(response, addKmParams);
                } else {
                    RetrofitNetworkCalls.handleError(response, getApplicationContext());
                    // 403: the reading is rejected for good, so drop its transaction
                    if (response.code() == 403) {
                        if(addKmParams.size()!=0) {
                            mDbHelper.deleteTransactionById(addKmParams.get(0).getTransaction_id());
                        }
                    }
                    // Any other error code keeps the row, but the reading still leaves this run's
                    // list so the next one can be sent.
                    if (addKmParams.size() > 0) {
                        addKmParams.remove(0);
                    }
                    sendKMReading(addKmParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Handles a 2xx response for addKMParams.get(0). Every path moves on to the next reading,
     * except a null body, which ends the batch.
     */
    private void handleKMSuccess(Response<AddKMResponse> response, ArrayList<AddKMParams> addKMParams) {
        try {
            AddKMResponse gsonResponse;
            gsonResponse = response.body();
            if(gsonResponse==null){
                return;
            }
            // A status of "OK", ignoring case, means the reading was accepted. Its row is deleted,
            // and a non-empty photo path gets an upload row paired with the signed URL from the
            // response.
            if (gsonResponse.getStatus() != null && gsonResponse.getStatus().equalsIgnoreCase("OK")) {
                Log.d("hello", gsonResponse.toString());
                // If getData() is null, the catch below runs before the delete, so the row stays
                // and is resent on a later run.
                String s3Url = gsonResponse.getData().getImage_signed_url();
                String imagePath = addKMParams.get(0).getLocalPhotoPath();
                mDbHelper.deleteTransactionById(addKMParams.get(0).getTransaction_id());
                String referenceNumber = addKMParams.get(0) + " " + addKMParams.get(0).getReading();
                if (imagePath != null && !imagePath.equals("")) {
                    createS3Transaction(imagePath, s3Url, "S3_KM_READING_IMAGE", referenceNumber);
                }
                if (addKMParams.size() > 0) {
                    addKMParams.remove(0);
                }
                sendKMReading(addKMParams);
            } else {
                // For any other status, the row is kept when shouldRetry is true. Otherwise it is
                // deleted by the transaction_id in the response data.
                if (!gsonResponse.isShouldRetry())
                    mDbHelper.deleteTransactionById(gsonResponse.getData().getTransaction_id());
                if (addKMParams != null && addKMParams.size() > 0) {
                    addKMParams.remove(0);
                }
                sendKMReading(addKMParams);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            // A failure while reading the body still moves on, so one bad response does not block
            // the remaining readings.
            if (addKMParams != null && addKMParams.size() > 0) {
                addKMParams.remove(0);
            }
            sendKMReading(addKMParams);
        }
    }

    /**
     * Insert failures are reported and swallowed, so a failed image row never stops the batch.
     */
    private void createS3Transaction(String pathUrl, String s3Url, String transactionType, String referenceNumer) {
        try {
            mDbHelper.insertPODTransaction(pathUrl, s3Url, transactionType, referenceNumer);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }


}
