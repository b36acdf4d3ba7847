/*
 * Builds the header map sent with requests. It takes user id, access token and organisation id
 * from shared preferences, and adds fixed app type and flavor values, the app version code,
 * locale, package name, device IMEI and, when available, the last cached location. Any unexpected
 * exception is reported to Crashlytics and yields null instead of a map.
 */
package com.garlafen.dtdc.riderapp.network;

import android.content.Context;

import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.HashMap;
import java.util.Map;

public class HeaderGenerator {

    /**
     * A preference that is missing becomes an empty string header, not an absent one, so these
     * three keys are always present in a returned map.
     */
    public static Map<String,String> createHeaderMap(Context context){
        try{
            Map<String,String> headers = new HashMap<>();
            String userId = RiderUtils.getSharedPrefs(context).getString("USER_LOGIN_RIDER_ID","");
            String authToken= RiderUtils.getSharedPrefs(context).getString("ACCESS_TOKEN","");
            String organisation = RiderUtils.getSharedPrefs(context).getString("USER_LOGIN_ORG_ID","");
            headers.put(HeaderConstants.USER_ID,userId);
            headers.put(HeaderConstants.ACCESS_TOKEN,authToken);
            headers.put(HeaderConstants.APP_TYPE,"android");
            headers.put(HeaderConstants.APP_FLAVOR,"prodDTDC");
            headers.put(HeaderConstants.APP_VERSION, String.valueOf(RiderUtils.getAppVersionCode(context)));
            headers.put(HeaderConstants.CONTENT_TYPE,HeaderConstants.CONTENT_TYPE_VALUE);
            headers.put(HeaderConstants.ORGANISATION_ID,organisation);
            headers.put(HeaderConstants.ACCEPT_LANGUAGE, RiderUtils.getCurrentAppLocaleLanguage(context));
            headers.put(HeaderConstants.APP_PACKAGE_NAME,context.getPackageName());
            // The IMEI lookup has its own try block, so a failure there drops only the x-imei
            // header and the rest of the map is still returned.
            try {
                headers.put(HeaderConstants.RIDER_IMEI, RiderUtils.getDeviceImei(context));
            }catch (Exception e){
                e.printStackTrace();
            }
            CachedLocation lastCachedLocation=GPSTrackerService.getCurrentCachedLocation(context);
            // A coordinate of exactly 0 counts as no fix: for example, lat 12.9 with lng 0 adds
            // none of the three location headers.
            if(lastCachedLocation!=null && lastCachedLocation.getLat()!=0 && lastCachedLocation.getLng()!=0) {
                headers.put(HeaderConstants.LOCATION_LAT,String.valueOf(lastCachedLocation.getLat()));
                headers.put(HeaderConstants.LOCATION_LNG,String.valueOf(lastCachedLocation.getLng()));
                headers.put(HeaderConstants.LOCATION_ACCURACY,String.valueOf(lastCachedLocation.getAccuracy()));
            }

            return headers;
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Reached only after an exception in the outer block, so callers must handle a null map.
        return null;
    }
}
