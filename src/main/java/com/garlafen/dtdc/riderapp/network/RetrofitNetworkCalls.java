/*
 * Sends Retrofit calls and turns their results into EventBus events. On success it compares the
 * server's x-duty-status header with the stored SHIFT_ONLINE flag. When they differ, it sets a
 * preference flag if the app is in the background, or posts a DutyStatusChangeEvent if it is in
 * the foreground. It then posts RetrofitSuccessEvent. On an HTTP error it parses the JSON error
 * body and acts on the status code and reason: a force-update sticky event, wrong-time handling, a
 * 401 logout, or a generic RetrofitErrorEvent. It then sends a "Network Error" analytics event.
 * handleSuccess and handleError repeat this logic for responses received elsewhere.
 */
package com.garlafen.dtdc.riderapp.network;

import android.content.Context;
import android.util.Log;

import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.AppSettingsEvent;
import com.garlafen.dtdc.riderapp.events.DutyStatusChangeEvent;
import com.garlafen.dtdc.riderapp.events.LogoutEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.AppUpdate;
import com.garlafen.dtdc.riderapp.models.Error;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitNetworkCalls {
    /**
     * The call runs asynchronously and the method returns at once. Results reach callers only as
     * events tagged with api_url, so subscribers can tell which request finished.
     */
    public static void makeRetrofitCall(final Context context, final Call call, final String api_url, final String className, final String methodName){
        try{
            // Captured by the anonymous callback, which posts every result on the default bus.
            EventBus bus = EventBus.getDefault();

            call.enqueue(new Callback() {

                @Override
                public void onResponse(final Call responseCall, final Response response) {

                    // isSuccessful covers HTTP 2xx. Any other status goes to the error branch
                    // below.
                    if(response.isSuccessful()){
                        // Keep the local shift state in sync with the server's duty status header
                        String dutyStatusHeader = response.headers().get("x-duty-status");
                        boolean shiftOnline = RiderUtils.getSharedPrefs(context).getBoolean("SHIFT_ONLINE", false);

                        Log.d("hello","current status :"+shiftOnline+" from header : "+dutyStatusHeader);

                        // This is the online-to-off case. The header is compared
                        // case-insensitively, so SHIFT_ONLINE true with a header of "False"
                        // matches. A missing header matches neither branch.
                        if((dutyStatusHeader!=null && shiftOnline && dutyStatusHeader.equalsIgnoreCase("false"))){

                            // In the background the only record is a flag saying a switch
                            // happened, not which way. In the foreground with no
                            // DutyStatusChangeEvent subscriber, nothing is recorded.
                            if(RiderUtils.isAppIsInBackground(context)) {
                                RiderUtils.getSharedPrefEditor(context).putBoolean("API_RESPONSE_DUTY_SWITCH",true).apply();
                            }
                            else if(bus.hasSubscriberForEvent(DutyStatusChangeEvent.class)){
                                DutyStatusChangeEvent dutyStatusChangeEvent = new DutyStatusChangeEvent(false);
                                bus.post(dutyStatusChangeEvent);
                            }

                        }
                        else if((!shiftOnline && dutyStatusHeader!=null && dutyStatusHeader.equalsIgnoreCase("true"))){
                            // This mirrors the branch above for the off-to-online case, posting
                            // true instead of false.
                            if(RiderUtils.isAppIsInBackground(context)) {
                                RiderUtils.getSharedPrefEditor(context).putBoolean("API_RESPONSE_DUTY_SWITCH",true).apply();
                            }
                            else if(bus.hasSubscriberForEvent(DutyStatusChangeEvent.class)){
                                DutyStatusChangeEvent dutyStatusChangeEvent = new DutyStatusChangeEvent(true);
                                bus.post(dutyStatusChangeEvent);
                            }

                        }
                        // Posted after the duty-status handling, whether or not the header was
                        // present.
                        bus.post(new RetrofitSuccessEvent(response,api_url));

                    }
                    else{
                        // error starts as null so the catch can tell whether reading the body
                        // failed. parseErrorResponse catches its own exceptions, so a null here
                        // means errorBody().string() threw.
                        Error error = null;
                        try {
                            // A response that is not successful but has no error body throws here;
                            // the catch reports it and posts an error event built from the response.
                            error = RetrofitErrorUtils.parseErrorResponse(response.errorBody().string());
                            // This tests the statusCode from the JSON body, not the HTTP status.
                            // The reason must also match FORCE_UPDATE, ignoring case.
                            if (error.getStatusCode() == 403 && error.getReason()!=null && error.getReason().equalsIgnoreCase("FORCE_UPDATE")) {
                                AppUpdate appUpdate = new AppUpdate();
                                appUpdate.setUpdate_type("FORCE_UPDATE");
                                appUpdate.setMessage(error.getMessage());
                                appUpdate.setLink(error.getApp_link());
                                appUpdate.setApp_link_side_load(error.getApp_link_side_load());
                                appUpdate.setLatest_version_code(error.getLatest_version_code());
                                appUpdate.setMin_supported_version_code(error.getMin_supported_version_code());

                                AppSettingsEvent appSettingsEvent = new AppSettingsEvent();
                                // The update type is FORCE_UPDATE even though the optional-update
                                // flag is set. postSticky lets a screen that registers later still
                                // receive the event.
                                appSettingsEvent.setShowOptionalUpdate(true);
                                appSettingsEvent.setAppUpdate(appUpdate);
                                EventBus.getDefault().postSticky(appSettingsEvent);
                                Log.d("hello", "found 403, let's show the force update popup");
                            } else if (error.getStatusCode() == 403 && error.getReason()!=null && error.getReason().equalsIgnoreCase("WRONG_TIME")) {

                                // Handling for the WRONG_TIME reason is left entirely to
                                // RiderUtils.
                                RiderUtils.handleWrongTime(error,context);
                                Log.d("hello", "found 403, let's show wrong time popup");
                            } else if (error.getStatusCode() == 401) {

                                // On 401, a background app only stores a forced-logout flag. A
                                // foreground app posts LogoutEvent, but only if something
                                // subscribes to it.
                                if(RiderUtils.isAppIsInBackground(context)) {
                                    RiderUtils.getSharedPrefEditor(context).putBoolean("APP_ERROR_FORCED_LOGOUT",true).apply();
                                }
                                else if(bus.hasSubscriberForEvent(LogoutEvent.class)){
                                    LogoutEvent logoutEvent = new LogoutEvent(true, context);
                                    bus.post(logoutEvent);
                                }
                                // Background services are stopped on a 401 whether the app is in
                                // the foreground or the background.
                                RiderUtils.stopBackgroundServices(context);

                            } else {

                                // Only errors outside the three cases above get a generic
                                // RetrofitErrorEvent. For example, a 403 with reason "OTHER" lands
                                // here, while a force-update, a wrong-time or a 401 posts no
                                // RetrofitErrorEvent.
                                bus.post(new RetrofitErrorEvent(error, api_url));
                            }
                            // Sent for every parsed error, whichever branch ran. If it throws,
                            // error is already set, so the catch posts no second event.
                            pushErrorEvent(error);

                        }catch (Exception e){
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                            if (error == null) {
                                // The fallback Error uses the HTTP code and message, for example
                                // 500 and "Internal Server Error", so subscribers still receive an
                                // error event.
                                bus.post(new RetrofitErrorEvent(new Error(response.code(), response.message()), api_url));
                            }
                        }

                    }

                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    t.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(t);

                    // Transport failures such as a timeout or no route use code -1 with the
                    // throwable's message, which can be null.
                    Error error = new Error(-1, t.getMessage());
                    bus.post(new RetrofitErrorEvent(error, api_url));
                }
            }
            );
        }catch (Exception e){
            // Catches only exceptions raised while enqueuing. Exceptions inside the callbacks are
            // handled there.
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Applies the same duty-status check as the enqueue callback to a response obtained elsewhere,
     * but posts no RetrofitSuccessEvent.
     */
    public static void handleSuccess(Response response,Context context){
        EventBus bus = EventBus.getDefault();

        String dutyStatusHeader = response.headers().get("x-duty-status");
        boolean shiftOnline = RiderUtils.getSharedPrefs(context).getBoolean("SHIFT_ONLINE", false);

       if((dutyStatusHeader!=null && shiftOnline && dutyStatusHeader.equalsIgnoreCase("false"))){

            if(RiderUtils.isAppIsInBackground(context)) {
                RiderUtils.getSharedPrefEditor(context).putBoolean("API_RESPONSE_DUTY_SWITCH",true).apply();
            }
            else if(bus.hasSubscriberForEvent(DutyStatusChangeEvent.class)){
                DutyStatusChangeEvent dutyStatusChangeEvent = new DutyStatusChangeEvent(false);
                bus.post(dutyStatusChangeEvent);
            }
        }
        else if((!shiftOnline && dutyStatusHeader!=null && dutyStatusHeader.equalsIgnoreCase("true"))){
            if(RiderUtils.isAppIsInBackground(context)) {
                RiderUtils.getSharedPrefEditor(context).putBoolean("API_RESPONSE_DUTY_SWITCH",true).apply();
            }
            else if(bus.hasSubscriberForEvent(DutyStatusChangeEvent.class)){
                DutyStatusChangeEvent dutyStatusChangeEvent = new DutyStatusChangeEvent(true);
                bus.post(dutyStatusChangeEvent);
            }

        }
    }

    /**
     * Runs the same error dispatch as the enqueue callback. Unlike that callback, errors outside
     * the force-update, wrong-time and 401 cases post no event, and a failure to read the body is
     * only reported to Crashlytics.
     */
    public static void handleError(Response response,Context context){
        EventBus bus = EventBus.getDefault();
        Error error;
        try {
            error = RetrofitErrorUtils.parseErrorResponse(response.errorBody().string());
            if (error.getStatusCode() == 403 && error.getReason()!=null && error.getReason().equalsIgnoreCase("FORCE_UPDATE")) {
                AppUpdate appUpdate = new AppUpdate();
                appUpdate.setUpdate_type("FORCE_UPDATE");
                appUpdate.setMessage(error.getMessage());
                appUpdate.setLink(error.getApp_link());
                appUpdate.setApp_link_side_load(error.getApp_link_side_load());
                appUpdate.setLatest_version_code(error.getLatest_version_code());
                appUpdate.setMin_supported_version_code(error.getMin_supported_version_code());

                AppSettingsEvent appSettingsEvent = new AppSettingsEvent();
                appSettingsEvent.setShowOptionalUpdate(true);
                appSettingsEvent.setAppUpdate(appUpdate);
                EventBus.getDefault().postSticky(appSettingsEvent);
            } else if (error.getStatusCode() == 403 && error.getReason()!=null && error.getReason().equalsIgnoreCase("WRONG_TIME")) {

                RiderUtils.handleWrongTime(error,context);
            } else if (error.getStatusCode() == 401) {

                if(RiderUtils.isAppIsInBackground(context)) {
                    RiderUtils.getSharedPrefEditor(context).putBoolean("APP_ERROR_FORCED_LOGOUT",true).apply();
                }
                else if(bus.hasSubscriberForEvent(LogoutEvent.class)){
                    LogoutEvent logoutEvent = new LogoutEvent(true, context);
                    bus.post(logoutEvent);
                }
                RiderUtils.stopBackgroundServices(context);

            }
            // Any exception from the analytics step is caught below together with parse failures.
            pushErrorEvent(error);

        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }


    }

    /**
     * Builds the analytics properties. Rider ID, error status and status code are always added,
     * and the string fields only when they are non-null. Exceptions, including those from a null
     * rider, propagate to the caller's catch block, and then no event is sent.
     */
    private static void pushErrorEvent(Error error) throws Exception{
        HashMap<String, Object> eventWithProps = new HashMap<>();
        Rider rider = RiderApplication.getDbHelper().getRider(null);
        if(rider.getName()!=null)
            eventWithProps.put("Rider Name",rider.getName());

        eventWithProps.put("Rider ID",rider.getId());

        if(rider.getHubCode()!=null)
            eventWithProps.put("Rider hub code",rider.getHubCode());

        eventWithProps.put("Error status", error.getStatus());

        if(error.getCode()!=null)
            eventWithProps.put("Error code", error.getCode());

        eventWithProps.put("Error status code", error.getStatusCode());

        if(error.getMessage()!=null)
            eventWithProps.put("Error message", error.getMessage());

        if(error.getReason()!=null)
            eventWithProps.put("Error reason", error.getReason());

        if(error.getApp_link()!=null){
            eventWithProps.put("App link", error.getApp_link());
        }

        // Sent through CleverTap under the fixed name "Network Error", so every error kind shares
        // one event name and differs only by its properties.
        RiderApplication.cleverTapAPI.pushEvent("Network Error", eventWithProps);
    }


}
