/*
 * Constructing the event has side effects: it stores the rider and the OTP flag, writes the
 * rider's id, name and worker code plus a logged-in flag to shared preferences, then pushes a
 * profile update and a Login event to CleverTap. Any exception in these steps, including one from
 * a null rider, is printed and reported to Crashlytics as non-fatal instead of failing
 * construction, so the object may hold a rider whose preference or analytics writes never
 * happened.
 */
package com.garlafen.dtdc.riderapp.events;

import android.content.Context;

import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.HashMap;

public class LoginEvent {


    private Rider rider;
    private boolean ask_otp;

    public LoginEvent(Context context, Rider rider, boolean ask_otp) {
        try {
            this.rider = rider;
            this.ask_otp = ask_otp;

            // Preferences are written before the analytics pushes, so a failure in either push
            // still leaves them stored.
            RiderUtils.getSharedPrefEditor(context).putString("RIDER_ID", rider.getId()).apply();
            RiderUtils.getSharedPrefEditor(context).putString("RIDER_NAME", rider.getName()).apply();
            RiderUtils.getSharedPrefEditor(context).putString("RIDER_CODE", rider.getWorker_code()).apply();
            RiderUtils.getSharedPrefEditor(context).putBoolean("USER_LOGIN_STATUS", true).apply();
            pushProfileEvent();
            pushLoginEvent();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }


    }

    /**
     * Optional attributes are skipped when null rather than sent; Rider ID is always put, even
     * when it is null.
     */
    private void pushLoginEvent() throws Exception {
        HashMap<String, Object> eventParams = new HashMap<>();
        if (rider.getName() != null) eventParams.put("Name", rider.getName());
        eventParams.put("Rider ID", rider.getId());
        if (rider.getHubCode() != null) eventParams.put("Hub Code", rider.getHubCode());
        if (rider.getImei() != null) eventParams.put("Device IMEI", rider.getImei());
        if (rider.getDeviceName() != null) eventParams.put("Device Name", rider.getDeviceName());
        if (rider.getDeviceOSVersion() != null)
            eventParams.put("Device OS", rider.getDeviceOSVersion());
        RiderApplication.cleverTapAPI.pushEvent("Login", eventParams);
    }

    /**
     * Same attribute set as the login event plus Worker Code, sent as a profile update instead of
     * a named event.
     */
    private void pushProfileEvent() throws Exception {
        HashMap<String, Object> profileUpdate = new HashMap<>();
        if (rider.getName() != null) profileUpdate.put("Name", rider.getName());
        profileUpdate.put("Rider ID", rider.getId());
        if (rider.getWorker_code() != null)
            profileUpdate.put("Worker Code", rider.getWorker_code());
        if (rider.getHubCode() != null) profileUpdate.put("Hub Code", rider.getHubCode());
        if (rider.getImei() != null) profileUpdate.put("Device IMEI", rider.getImei());
        if (rider.getDeviceName() != null) profileUpdate.put("Device Name", rider.getDeviceName());
        if (rider.getDeviceOSVersion() != null)
            profileUpdate.put("Device OS", rider.getDeviceOSVersion());
        RiderApplication.cleverTapAPI.pushProfile(profileUpdate);
    }

    public Rider getRider() {
        return rider;
    }

    public void setRider(Rider rider) {
        this.rider = rider;
    }

    public boolean isAsk_otp() { return ask_otp; }
}
