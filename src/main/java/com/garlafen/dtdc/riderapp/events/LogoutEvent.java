/*
 * Constructing the event reads the stored rider from the database helper, pushes a Logout
 * analytics event with the force flag, posts a sticky logout FileWriteEvent with the current
 * cached location and timestamp, and then completes the active event file. Any exception is only
 * printed, so a failure in an early step skips the later ones while the object is still built; if
 * it happens before the force flag is assigned, isForceLogout stays false.
 */
package com.garlafen.dtdc.riderapp.events;

import android.content.Context;

import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LogoutEvent {

    private boolean isForceLogout;

    public boolean isForceLogout() {
        return isForceLogout;
    }

    public void setForceLogout(boolean forceLogout) {
        isForceLogout = forceLogout;
    }

    public LogoutEvent(boolean isForceLogout, Context context) {

        try {
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            this.isForceLogout = isForceLogout;
            pushLogoutEvent(rider, isForceLogout);
            writeLogoutEventToFile(context);
            RiderUtils.completeActiveEventFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void writeLogoutEventToFile(Context context) {
        String eventTimestamp = RiderUtils.getCurrentTimestamp();
        // Posted sticky so a subscriber that registers later still receives this logout entry; the
        // BulkArray cast picks the constructor overload.
        FileWriteEvent fileWriteEvent = new FileWriteEvent("logout", (BulkArray) null, null, GPSTrackerService.getCurrentCachedLocation(context), eventTimestamp, null);
        EventBus.getDefault().postSticky(fileWriteEvent);
    }

    private void pushLogoutEvent(Rider rider, boolean isForceLogout) throws Exception {
        HashMap<String, Object> eventParams = new HashMap<>();
        if (rider.getName() != null) eventParams.put("Name", rider.getName());
        // Rider ID is sent even when null; the other optional attributes are dropped when null.
        eventParams.put("Rider ID", rider.getId());
        if (rider.getHubCode() != null) eventParams.put("Hub Code", rider.getHubCode());
        if (rider.getImei() != null) eventParams.put("Device IMEI", rider.getImei());
        if (rider.getDeviceName() != null) eventParams.put("Device Name", rider.getDeviceName());
        if (rider.getDeviceOSVersion() != null)
            eventParams.put("Device OS", rider.getDeviceOSVersion());
        eventParams.put("Force Logout", isForceLogout);
        RiderApplication.cleverTapAPI.pushEvent("Logout", eventParams);
    }
}
