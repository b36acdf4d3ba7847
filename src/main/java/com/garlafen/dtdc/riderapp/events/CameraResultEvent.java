package com.garlafen.dtdc.riderapp.events;

/**
 * Posted once by the camera screen when it closes: whether a photo was taken and where it was
 * saved (null when none).
 */
public class CameraResultEvent {

    /**
     * Null when no photo was saved, so read it only after isSuccess is true.
     */
    private String photoPath;
    /**
     * Stays false until setSuccess is called, so an event posted without it reads as no photo.
     */
    private boolean success;

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public boolean isSuccess() {
        return success;
    }
}
