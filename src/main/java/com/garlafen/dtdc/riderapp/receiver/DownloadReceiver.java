/*
 * Waits for the download service's result and, once progress 100 arrives, opens the system
 * installer on the downloaded APK. The APK path is rebuilt here from external storage,
 * "/Rider/App/" and the app name, so it must match the path the download was written to. On API 24
 * and up the file is passed as a FileProvider content URI with read permission granted; older
 * versions get a plain file URI. Afterwards it cancels notification 0 and, if asked, finishes the
 * hosting activity.
 */
package com.garlafen.dtdc.riderapp.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.os.ResultReceiver;

import androidx.core.content.FileProvider;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.ForceUpdateActivity;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.io.File;

public class DownloadReceiver extends ResultReceiver {
    private Context context;
    private boolean killActivity;
    private NotificationManager notificationManager;

    public DownloadReceiver(Handler handler, Context context, boolean killActivity, NotificationManager notificationManager) {
        super(handler);
        this.context = context;
        this.killActivity = killActivity;
        this.notificationManager = notificationManager;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // Other result codes, or progress below 100, are ignored.
        if (resultCode == Const.UPDATE_PROGRESS && resultData.getInt("progress") == 100) {
            try {
                File apkStorage = new File(RiderUtils.getExternalStorageObject()   +"/Rider/App/");

                // This only ensures the directory exists; the APK itself must already be there.
                if (!apkStorage.exists()) {
                    apkStorage.mkdirs();
                }

                File outputFile = new File(apkStorage, context.getString(R.string.app_name) + ".apk");
                Uri downloadedApk = null;
                Intent promptInstall = new Intent(Intent.ACTION_VIEW);

                if (Build.VERSION.SDK_INT>=24){
                    // The authority string must match a FileProvider declared for the app, or
                    // getUriForFile throws and the error is caught below.
                    downloadedApk = FileProvider.getUriForFile(context, "unique_authority", outputFile);
                    promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }else {
                    downloadedApk = Uri.fromFile(outputFile);

                }

                promptInstall.setDataAndType(downloadedApk, "application/vnd.android.package-archive");

                context.startActivity(promptInstall);

                // Only the notification with id 0 is removed.
                notificationManager.cancel(0);
                // When killActivity is true the context must be a ForceUpdateActivity. Otherwise
                // the cast throws, after the installer has already started, and the catch below
                // handles it.
                if(killActivity)
                    ((ForceUpdateActivity)context).finish();
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }


        }

    }
}
