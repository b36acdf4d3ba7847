/*
 * Bundles the app's local state into an archive and uploads it to a given presigned URL off the
 * main thread. sendAppStateToGivenS3Link has RiderUtils write shared-preference, database and
 * metadata files, zips them, and passes the zip path, the three temp paths and the URL to a new
 * AsyncTask. In the background, the task packs the zip into a fixed riderapp_state.tar.gz and
 * sends it. On HTTP 200 it reports success through the rider service, using the stored worker
 * code. Once an archive path comes back, the success branch, the failure branch and the exception
 * handler each delete the temp files and the archive.
 */
package com.garlafen.dtdc.riderapp.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.models.RiderStateUploadPostModel;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AppStateUtils {

    /**
     * A null or empty URL does nothing. Any exception while building files or starting the task is
     * printed and reported as non-fatal, so the caller never sees it. The method returns as soon
     * as the task is started.
     */
    public static void sendAppStateToGivenS3Link(String presignedUrl, Context mContext){
        try {
            String appState = "";
            if (presignedUrl != null && !presignedUrl.equals("")) {
                List<String> tempFiles = new ArrayList<String>();
                File sharedPref = RiderUtils.generateSharedPrefFile(mContext);
                //DB file
                File dbFile = RiderUtils.generateDBFile(mContext);
                //Metadata file
                File metadataFile = RiderUtils.generateMetadataFile(mContext);
                // The same list is passed to the task, which deletes these files after the upload
                // attempt.
                tempFiles.add(sharedPref.getPath());
                tempFiles.add(dbFile.getPath());
                tempFiles.add(metadataFile.getPath());
                String zipPath = RiderUtils.createZipFile(tempFiles);
                appState = zipPath;
                // A new task is built on every call, because an AsyncTask instance can be executed
                // only once.
                new AppStateUtils.sendAppStateFileToS3(appState, tempFiles, presignedUrl).execute();
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }



    public static class sendAppStateFileToS3 extends AsyncTask<Void, Void, Void> {
        private String filePath = "";
        private String urlString = "";
        private List<String> tempFiles = null;
        URL url = null;
        boolean isSuccess = false;
        int response = 0;
        String gzipPath = "";

        sendAppStateFileToS3(String file_Path, List<String> tempFiles, String url) {
            filePath = file_Path;
            urlString = url;
            this.tempFiles = tempFiles;
            // A malformed URL leaves the url field null and only prints the exception, so
            // construction still succeeds.
            try {
                this.url = new URL(urlString);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                // The result is an empty string only if getGzipPath throws; in that case the block
                // below is skipped and no files are deleted.
                gzipPath = getGzipPath(filePath);
                Log.d("hello","made gzip of file " + filePath + " and returned " + gzipPath);
                if (gzipPath != null && !gzipPath.equals("")) {

                    response = RiderUtils.sendAppState(gzipPath, urlString);
                    Log.d("hello","resp is: " + response);
                    // Only exactly 200 counts as success; any other status, such as 204, takes the
                    // else branch.
                    if (response == 200) {
                        isSuccess = true;
                        //call update API
                        RiderStateUploadPostModel updatePostModel = new RiderStateUploadPostModel();
                        updatePostModel.setStatus("success");
                        // The worker code is read from shared preferences and defaults to an empty
                        // string when the key is absent.
                        updatePostModel.setWorkerCode(RiderUtils.getSharedPrefs(RiderApplication.context).getString("USER_LOGIN_WORKER_CODE", ""));
                        Call<ResponseStatus> call = RiderApplication.riderService.updateRiderStateUploadRequest(HeaderGenerator.createHeaderMap(RiderApplication.context), updatePostModel);
                        // execute() blocks, which is allowed here because doInBackground runs off
                        // the main thread; an IOException jumps to the catch, which still deletes
                        // the files.
                        Response<ResponseStatus> res = call.execute();
                        for (String tempFile:tempFiles) {
                            ImageUtility.deleteFileFromStorage(tempFile);
                        }
                        ImageUtility.deleteFileFromStorage(gzipPath);

                    } else {
                        String error_code = "ERROR CODE: " + response;
                        for (String tempFile:tempFiles) {
                            ImageUtility.deleteFileFromStorage(tempFile);
                        }
                        ImageUtility.deleteFileFromStorage(gzipPath);

                        Log.d("hello",error_code);

                    }

                }

            } catch (Exception e) {
                // The handler also deletes filePath, the zip; on the normal path, getGzipPath
                // deletes it only after createTarGZ reports success.
                for (String tempFile:tempFiles) {
                    ImageUtility.deleteFileFromStorage(tempFile);
                }
                ImageUtility.deleteFileFromStorage(filePath);
                ImageUtility.deleteFileFromStorage(gzipPath);

                e.printStackTrace();
                Log.d("hello","Exception occurred");
            }
            return null;
        }

        // Packs the given file into a tar.gz under the Rider folder and returns the archive path
        public String getGzipPath(String filePath) {
            String returnStr = "";
            try {
                String folderPath = RiderUtils.getExternalStorageObject().getPath() + "/Rider/";

                // The archive name is fixed, so every run writes to the same path and replaces any
                // earlier archive there.
                String gzipName = folderPath + "riderapp_state" + ".tar.gz";
                String gzipPath = gzipName;
                // The zip is removed only when createTarGZ returns true; on false it stays on
                // disk, yet the archive path is still returned.
                if (RiderUtils.createTarGZ(filePath, folderPath + "riderapp_state")) {
                    //delete the non gzipped file
                    ImageUtility.deleteFileFromStorage(filePath);

                }
                returnStr = gzipPath;
            }catch (Exception e){
                returnStr = "";
                e.printStackTrace();

            }
            return returnStr;
        }



        @Override
        protected void onPostExecute(Void aVoid) {
            try {


                super.onPostExecute(aVoid);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

}
