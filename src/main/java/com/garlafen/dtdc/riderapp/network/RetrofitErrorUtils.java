/*
 * Turns an error response into an Error model in one of two ways: through a converter taken from
 * the app's Retrofit instance, or by reading an "error" object from a JSON string by hand. Both
 * methods catch their own exceptions and report them to Crashlytics. They never throw; on failure
 * they return a default, partly filled or -1 Error.
 */
package com.garlafen.dtdc.riderapp.network;

import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.Error;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Response;

public class RetrofitErrorUtils {

    /**
     * Uses the app-wide Retrofit converter for Error, so the error body is read with the same
     * deserialisation setup as normal responses.
     */
    public static Error parseError(Response<?> response) {

        Error error = new Error();
        try {

            Converter<ResponseBody, Error> converter =
                    RiderApplication.retrofit
                            .responseBodyConverter(Error.class, new Annotation[0]);


            error = converter.convert(response.errorBody());

        } catch (IOException e) {
            // An IOException while reading the body returns Error(-1, ""). Any other exception is
            // reported, and the default Error created above is returned.
            return new Error(-1,"");
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return error;
    }


    /**
     * Expects a body shaped like {"error": {...}}. Bad JSON or a missing "error" key is caught and
     * returns an empty Error, so callers cannot tell that case apart from an error with no fields.
     */
    public static Error parseErrorResponse(String dataJson){
        Error error = new Error();

        try {
            // Each field is copied only when its key is present. For example,
            // {"error":{"statusCode":403,"reason":"FORCE_UPDATE"}} sets statusCode and reason and
            // leaves the rest at their defaults.
            JSONObject errorObj = new JSONObject(dataJson).getJSONObject("error");

            if(errorObj.has("name")) {
                error.setName(errorObj.getString("name"));
            }
            if(errorObj.has("status")) {
                // A value that cannot be read as an int throws here. Fields set before it stay
                // set, and every later field is skipped.
                error.setStatus(errorObj.getInt("status"));
            }
            if(errorObj.has("message")) {
                error.setMessage(errorObj.getString("message"));
            }
            if(errorObj.has("statusCode")) {
                error.setStatusCode(errorObj.getInt("statusCode"));
            }
            if(errorObj.has("code")) {
                error.setCode(errorObj.getString("code"));
            }
            if(errorObj.has("reason")) {
                error.setReason(errorObj.getString("reason"));
            }
            if(errorObj.has("app_link")){
                error.setApp_link(errorObj.getString("app_link"));
            }
            if(errorObj.has("app_link_side_load")){
                error.setApp_link_side_load(errorObj.getString("app_link_side_load"));
            }
            if(errorObj.has("latest_version_code")){
                error.setLatest_version_code(errorObj.getInt("latest_version_code"));
            }
            if(errorObj.has("min_supported_version_code")){
                error.setMin_supported_version_code(errorObj.getInt("min_supported_version_code"));
            }


        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return error;
    }
}
