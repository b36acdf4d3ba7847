/*
 * Groups interval, distance and battery-threshold settings as six longs and one int, each exposed
 * through a plain getter and setter with no checks.
 */
package com.garlafen.dtdc.riderapp.models;

public class BatteryIntervalObject {
    /**
     * Every field defaults to 0, so a reader cannot tell a setting that was never supplied from
     * one supplied as zero.
     */
    private long status_send_interval_min;
    private long status_send_distance;
    /**
     * Minimum and maximum send intervals are separate fields; nothing here requires the minimum to
     * be at most the maximum.
     */
    private long status_send_interval_max;
    private long gps_sampling_interval;
    private long event_file_interval;
    private long get_settings_interval;
    /**
     * The only int field; all interval and distance values are longs.
     */
    private int battery_threshold;

    public int getBattery_threshold() {
        return battery_threshold;
    }

    public void setBattery_threshold(int battery_threshold) {
        this.battery_threshold = battery_threshold;
    }

    public long getStatus_send_interval_min() {
        return status_send_interval_min;
    }

    public void setStatus_send_interval_min(long status_send_interval_min) {
        this.status_send_interval_min = status_send_interval_min;
    }

    public long getStatus_send_interval_max() {
        return status_send_interval_max;
    }

    public void setStatus_send_interval_max(long status_send_interval_max) {
        this.status_send_interval_max = status_send_interval_max;
    }

    public long getGps_sampling_interval() {
        return gps_sampling_interval;
    }

    public void setGps_sampling_interval(long gps_sampling_interval) {
        this.gps_sampling_interval = gps_sampling_interval;
    }

    public long getEvent_file_interval() {
        return event_file_interval;
    }

    public void setEvent_file_interval(long event_file_interval) {
        this.event_file_interval = event_file_interval;
    }

    public long getGet_settings_interval() {
        return get_settings_interval;
    }

    public void setGet_settings_interval(long get_settings_interval) {
        this.get_settings_interval = get_settings_interval;
    }

    public long getStatus_send_distance() {
        return status_send_distance;
    }

    public void setStatus_send_distance(long status_send_distance) {
        this.status_send_distance = status_send_distance;
    }
}
