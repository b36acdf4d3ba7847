/*
 * Plain mutable holder: each field is filled through its setter and read back through its getter
 * with no checks or conversion, so reading and timestamp stay exactly the strings the caller set,
 * and each field other than image_not_taken is null until set.
 */
package com.garlafen.dtdc.riderapp.models;

/**
 * A kilometre reading as it is queued (as the transaction's metadata JSON) and then posted.
 * image_not_taken stays true unless a photo was captured; localPhotoPath and accessToken are
 * only used on the device.
 */
public class AddKMParams {

    private String worker_id;
    private String type;
    private String reading;
    private String timestamp;
    private String localPhotoPath;
    /**
     * Starts true, so a reading built without setImage_not_taken(false) counts as having no photo,
     * whatever localPhotoPath holds.
     */
    private boolean image_not_taken = true;
    private String transaction_id;
    private String accessToken;

    public String getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReading() {
        return reading;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getLocalPhotoPath() {
        return localPhotoPath;
    }

    public void setLocalPhotoPath(String localPhotoPath) {
        this.localPhotoPath = localPhotoPath;
    }

    public boolean isImage_not_taken() {
        return image_not_taken;
    }

    /**
     * The only way to clear the default; nothing here links it to localPhotoPath, so the caller
     * must keep the two in step.
     */
    public void setImage_not_taken(boolean image_not_taken) {
        this.image_not_taken = image_not_taken;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
