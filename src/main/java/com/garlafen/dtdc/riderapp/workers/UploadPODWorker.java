/*
 * Uploads proof-of-delivery images queued in the POD transaction table and clears each entry once
 * it is settled. doWork walks every queued entry: an image still on disk is uploaded to its stored
 * URL, and an HTTP 200 removes both the row and the file. A missing file, or a 403 while the
 * delete_image_on_error preference is on, is reported to the rider service, and an OK reply there
 * removes the row and any file left. Every other outcome keeps the row, and the worker always
 * reports success.
 */
package com.garlafen.dtdc.riderapp.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.LogS3ErrorDeleteRequest;
import com.garlafen.dtdc.riderapp.models.LogS3ErrorDeleteResponse;
import com.garlafen.dtdc.riderapp.models.PODTransaction;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class UploadPODWorker extends Worker {
    private DBHelper mDbHelper;

    public UploadPODWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        mDbHelper = RiderApplication.getDbHelper();
    }

    @NonNull
    @Override
    public Result doWork() {
        ArrayList<PODTransaction> list = mDbHelper.getAllPodTransactions(null);
        // A malformed stored URL only skips that entry, and the loop goes on with the rest.
        for (PODTransaction object : list){
            try {
                sendAttemptImageToS3(object.getFilePath(), object.getFileURL(), object.getUploadType(), object);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return Result.success();
    }

    private void sendAttemptImageToS3(String filePath, String url, String type, PODTransaction object) throws MalformedURLException {
        // The code stays 0 when the file is missing, so neither branch below fires and the
        // notification is the only action taken.
        int code = 0;
        File f = new File(filePath);
        if (f.exists() && !f.isDirectory()) {
            code = RiderUtils.uploadImageToS3(getApplicationContext(), type, filePath, new URL(url));
        }else {
            sendNotificationForImageDelete("file_not_exists", object);
        }
        if (code == HttpURLConnection.HTTP_OK) {
            mDbHelper.deletePODTransaction(filePath);
            ImageUtility.deleteFileFromStorage(filePath);
        } else if (code == 403 && RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("delete_image_on_error", false) == true) {
            sendNotificationForImageDelete("s3_error_403", object);
        }
    }

    /**
     * Reports why an image is being dropped; only an OK reply deletes the row by file path and the
     * file if it still exists. Nothing is sent while offline, and any exception is ignored, so in
     * those cases the row stays.
     */
    private void sendNotificationForImageDelete(String reason, PODTransaction object){
        try {
            LogS3ErrorDeleteRequest request = new LogS3ErrorDeleteRequest();
            request.setFile_path(object.getFilePath());
            request.setFile_url(object.getFileURL());
            request.setPod_reference(object.getPodReference());
            request.setTransaction_type(object.getUploadType());
            request.setReason(reason);

            if (NetworkReceiver.isConnected){
                Map<String, String> map = HeaderGenerator.createHeaderMap(getApplicationContext());
                if (map == null) return;
                // User id and token are read from shared preferences, with empty strings when they
                // are absent.
                map.put("request-user-id", RiderUtils.getSharedPrefs(RiderApplication.context).getString("USER_LOGIN_RIDER_ID", ""));
                map.put("request-access-token", RiderUtils.getSharedPrefs(RiderApplication.context).getString("ACCESS_TOKEN", ""));
                Call<LogS3ErrorDeleteResponse> requestToSendRidersImageUploadURL = RiderApplication.riderService.getNewImageUploadURL(map, request);
                Response<LogS3ErrorDeleteResponse> response = requestToSendRidersImageUploadURL.execute();
                if (response.isSuccessful()) {
                    RetrofitNetworkCalls.handleSuccess(response, getApplicationContext());
                    if (response.body() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("OK")) {
                        mDbHelper.deletePODTransaction(object.getFilePath());
                        File f = new File(object.getFilePath());
                        if (f.exists() && !f.isDirectory()) {
                            ImageUtility.deleteFileFromStorage(object.getFilePath());
                        }
                    }
                } else {
                    RetrofitNetworkCalls.handleError(response, getApplicationContext());
                }
            }
        } catch (Exception e){}
    }
}
