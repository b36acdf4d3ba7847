/*
 * Event carrying a photo path string fixed at construction; no setter exists.
 */
package com.garlafen.dtdc.riderapp.events;

public class BookingPhotoTakenEvent {

    private String photoPath;

    public BookingPhotoTakenEvent(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

}
