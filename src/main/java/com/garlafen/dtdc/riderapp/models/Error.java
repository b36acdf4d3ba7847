package com.garlafen.dtdc.riderapp.models;

/**
 * The server's "error" object as RetrofitErrorUtils reads it. Numbers stay 0 when the body leaves
 * them out; a failed transport is built with status -1 and the throwable's message.
 */
public class Error {

    private String name;
    /**
     * Separate from statusCode; the two come from different keys and need not agree.
     */
    private int status;
    private String message;
    private int statusCode;
    private String code;
    private String reason;
    /**
     * Snake-case names are the JSON keys; renaming a field makes parsing skip its value without an
     * error.
     */
    private String app_link;
    private String app_link_side_load;
    /**
     * Both version codes stay 0 when absent, so an absent minimum is below every real version
     * code.
     */
    private int latest_version_code;
    private int min_supported_version_code;

    /**
     * Used when the body is parsed; every field starts at null or 0.
     */
    public Error() {
        //no-op
    }

    /**
     * For transport failures; name, code, reason, the links and the version codes stay at null or
     * 0.
     */
    public Error(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public String getApp_link_side_load() {
        return app_link_side_load;
    }

    public void setApp_link_side_load(String app_link_side_load) {
        this.app_link_side_load = app_link_side_load;
    }

    public int getLatest_version_code() {
        return latest_version_code;
    }

    public void setLatest_version_code(int latest_version_code) {
        this.latest_version_code = latest_version_code;
    }

    public int getMin_supported_version_code() {
        return min_supported_version_code;
    }

    public void setMin_supported_version_code(int min_supported_version_code) {
        this.min_supported_version_code = min_supported_version_code;
    }

    /**
     * The PRS consignment check puts the whole Error into a toast with String.format("%s", error),
     * so the text a rider sees is the server's message.
     */
    @Override
    public String toString() {
        // Name, code, reason and the numbers never reach that text; a null message shows as
        // "null".
        return message;
    }
}
