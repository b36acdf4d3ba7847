/*
 * Snapshot of a worker device's vitals: worker id, battery level, a two-element location array,
 * its accuracy and the capture time as text. The boxed types let each value stay null when it was
 * not captured.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.Arrays;

public class VitalStats {
    private String worker_id;
    private Integer battery;
    /**
     * Starts as a two-slot array of nulls, so toString prints [null, null] until the slots or the
     * whole array are set. After setLocation(null), it prints null instead.
     */
    private Double[] location = new Double[2];
    private Float location_accuracy;
    private String location_captured_at;

    public VitalStats() {
    }

    public String getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    public Integer getBattery() {
        return battery;
    }

    public void setBattery(Integer battery) {
        this.battery = battery;
    }

    /**
     * Returns the stored array itself, so writing into the returned array changes this object's
     * location.
     */
    public Double[] getLocation() {
        return location;
    }

    public void setLocation(Double[] location) {
        this.location = location;
    }

    public Float getLocation_accuracy() {
        return location_accuracy;
    }

    public void setLocation_accuracy(Float location_accuracy) {
        this.location_accuracy = location_accuracy;
    }

    public String getLocation_captured_at() {
        return location_captured_at;
    }

    public void setLocation_captured_at(String location_captured_at) {
        this.location_captured_at = location_captured_at;
    }

    @Override
    public String toString() {
        return "VitalStats{" +
                "worker_id='" + worker_id + '\'' +
                ", battery=" + battery +
                ", location=" + Arrays.toString(location) +
                ", location_accuracy=" + location_accuracy +
                ", location_captured_at='" + location_captured_at + '\'' +
                '}';
    }
}
