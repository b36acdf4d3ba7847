/*
 * Mutable settings carrier with only getters, setters and a no-argument constructor, so each value
 * stays at its Java default (false for the booleans, null for the Long intervals and the
 * AppUpdate) until a setter runs. A reader cannot tell an unset boolean from one explicitly set to
 * false.
 */
package com.garlafen.dtdc.riderapp.events;

import com.garlafen.dtdc.riderapp.models.AppUpdate;

public class AppSettingsEvent {

    private boolean createEventLogFile;
    /**
     * Boxed Long, so null means not set; unboxing a null value into a long throws a
     * NullPointerException.
     */
    private Long eventCreateFileInterval;
    private Long vitalStatsInterval;
    /**
     * Field name matches the getter isOutstation, while the setter drops the is prefix.
     */
    private boolean isOutstation;
    private boolean showOptionalUpdate;
    private AppUpdate appUpdate;

    public AppSettingsEvent() {
        //no-op
    }

    public boolean isCreateEventLogFile() {
        return createEventLogFile;
    }

    public void setCreateEventLogFile(boolean createEventLogFile) {
        this.createEventLogFile = createEventLogFile;
    }

    public Long getEventCreateFileInterval() {
        return eventCreateFileInterval;
    }

    public void setEventCreateFileInterval(Long eventCreateFileInterval) {
        this.eventCreateFileInterval = eventCreateFileInterval;
    }

    public Long getVitalStatsInterval() {
        return vitalStatsInterval;
    }

    public void setVitalStatsInterval(Long vitalStatsInterval) {
        this.vitalStatsInterval = vitalStatsInterval;
    }

    public boolean isOutstation() {
        return isOutstation;
    }

    public void setOutstation(boolean outstation) {
        isOutstation = outstation;
    }

    public boolean isShowOptionalUpdate() {
        return showOptionalUpdate;
    }

    public void setShowOptionalUpdate(boolean showOptionalUpdate) {
        this.showOptionalUpdate = showOptionalUpdate;
    }

    public AppUpdate getAppUpdate() {
        return appUpdate;
    }

    public void setAppUpdate(AppUpdate appUpdate) {
        this.appUpdate = appUpdate;
    }

}
