/*
 * Runs on IntentService's worker thread. It downloads the APK at the link given in the intent to
 * "<external storage>/Rider/App/<app name>.apk", then sends the intent's ResultReceiver one
 * message: UPDATE_PROGRESS with progress 100. No progress messages are sent in between. If the
 * download fails, the error is reported and the receiver hears nothing.
 */
package com.garlafen.dtdc.riderapp.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.os.ResultReceiver;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadAppService extends IntentService {

    public DownloadAppService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String downloadLink = intent.getStringExtra("latest_app_download_link");
        final ResultReceiver receiver = intent.getParcelableExtra("latest_app_download_receiver");
        // A failed download returns here, so the receiver never opens the installer.
        if (!update(downloadLink)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("progress", 100);
        receiver.send(Const.UPDATE_PROGRESS, bundle);
    }

    public boolean update(String url) {
        try {
            URL download = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) download.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            // Must match the path DownloadReceiver rebuilds when it opens the installer.
            String filePath = Environment.getExternalStorageDirectory() + "/Rider/App/";
            File file = new File(filePath);

            // The result of mkdirs is ignored; if the folder can't be created, FileOutputStream
            // throws an IOException that is caught below.
            file.mkdirs();
            file = new File(file, new StringBuilder(getString(R.string.app_name)).append(".apk").toString());
            // Any earlier APK with the same name is overwritten.
            FileOutputStream outputStream = new FileOutputStream(file);
            InputStream inputStream = connection.getInputStream();
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream; each pass writes only the bytes actually read into
            // the 1024-byte buffer.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            inputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }
}
