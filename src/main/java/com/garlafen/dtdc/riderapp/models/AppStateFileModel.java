/*
 * Extends ResponseStatus with an AppStateURLData payload, read and written under the
 * getEventFileURLData and setEventFileURLData names.
 */
package com.garlafen.dtdc.riderapp.models;

public class AppStateFileModel extends ResponseStatus {

    AppStateURLData data;

    public AppStateURLData getEventFileURLData() {
        return data;
    }

    public void setEventFileURLData(AppStateURLData data) {
        this.data = data;
    }
}
