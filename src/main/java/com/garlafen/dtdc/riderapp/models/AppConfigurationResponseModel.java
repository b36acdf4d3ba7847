package com.garlafen.dtdc.riderapp.models;

/**
 * Answer of the app settings and force update calls; data carries the rider's settings,
 * including app_update.
 */
public class AppConfigurationResponseModel extends ResponseStatus {

    /**
     * Null when the answer has no data field, so check it before reading app_update.
     */
    private AppConfigurationData data;

    /**
     * Named after its type rather than the field, like AppStateFileModel's accessor.
     */
    public AppConfigurationData getAppConfigurationData() {
        return data;
    }
}
