/*
 * Carries an on/off flag and a key string for each of six analytics and monitoring tools. The
 * twelve-argument constructor can fill them all at once, or the setters can fill them field by
 * field. One getter per field reads each value back.
 */
package com.garlafen.dtdc.riderapp.models;

public class AnalyticToolsModel {

    /**
     * Flags default to false, so every tool is off on an object made with the no-argument
     * constructor until its setter runs.
     */
    private boolean is_testfairy_enabled;
    private boolean is_newrelic_enabled;
    private boolean is_logentries_enabled;
    private boolean is_appdynamics_enabled;
    private boolean is_sentry_enabled;
    private boolean is_taplytics_enabled;

    /**
     * Keys default to null, and nothing ties a key to its flag, so an enabled tool may still hold
     * a null key.
     */
    private String testfairy_key;
    private String newrelic_key;
    private String appdynamics_key;
    private String logentries_key;
    private String sentry_key;
    private String taplytics_key;

    /**
     * Flags and keys are listed in different orders here: the third flag pairs with the fourth
     * key, and the fourth flag pairs with the third key. Callers passing arguments by position
     * must match each one to its parameter name.
     */
    public AnalyticToolsModel(boolean is_testfairy_enabled, boolean is_newrelic_enabled, boolean is_logentries_enabled, boolean is_appdynamics_enabled, boolean is_sentry_enabled, boolean is_taplytics_enabled,
                              String testfairy_key, String newrelic_key, String appdynamics_key, String logentries_key, String sentry_key, String taplytics_key) {
        this.is_testfairy_enabled = is_testfairy_enabled;
        this.is_newrelic_enabled = is_newrelic_enabled;
        this.is_logentries_enabled = is_logentries_enabled;
        this.is_appdynamics_enabled = is_appdynamics_enabled;
        this.is_sentry_enabled = is_sentry_enabled;
        this.is_taplytics_enabled = is_taplytics_enabled;
        this.testfairy_key = testfairy_key;
        this.newrelic_key = newrelic_key;
        this.appdynamics_key = appdynamics_key;
        this.logentries_key = logentries_key;
        this.sentry_key = sentry_key;
        this.taplytics_key = taplytics_key;
    }

    /**
     * Leaves all twelve fields at their defaults; the setters can fill them in afterwards.
     */
    public AnalyticToolsModel() {
        //nothing to do
    }

    /**
     * Getter names carry "is" twice because the field names already begin with is_.
     */
    public boolean isIs_testfairy_enabled() {
        return is_testfairy_enabled;
    }

    public boolean isIs_newrelic_enabled() {
        return is_newrelic_enabled;
    }

    public boolean isIs_logentries_enabled() {
        return is_logentries_enabled;
    }

    public boolean isIs_appdynamics_enabled() {
        return is_appdynamics_enabled;
    }

    public boolean isIs_sentry_enabled() {
        return is_sentry_enabled;
    }

    public boolean isIs_taplytics_enabled() {
        return is_taplytics_enabled;
    }

    public String getTestfairy_key() {
        return testfairy_key;
    }

    public String getNewrelic_key() {
        return newrelic_key;
    }

    public String getAppdynamics_key() {
        return appdynamics_key;
    }

    public String getLogentries_key() {
        return logentries_key;
    }

    public String getSentry_key() {
        return sentry_key;
    }

    public String getTaplytics_key() {
        return taplytics_key;
    }

    /**
     * Each setter overwrites one field without checks, so a flag and its key can change
     * independently.
     */
    public void setIs_testfairy_enabled(boolean is_testfairy_enabled) {
        this.is_testfairy_enabled = is_testfairy_enabled;
    }

    public void setIs_newrelic_enabled(boolean is_newrelic_enabled) {
        this.is_newrelic_enabled = is_newrelic_enabled;
    }

    public void setIs_logentries_enabled(boolean is_logentries_enabled) {
        this.is_logentries_enabled = is_logentries_enabled;
    }

    public void setIs_appdynamics_enabled(boolean is_appdynamics_enabled) {
        this.is_appdynamics_enabled = is_appdynamics_enabled;
    }

    public void setIs_sentry_enabled(boolean is_sentry_enabled) {
        this.is_sentry_enabled = is_sentry_enabled;
    }

    public void setIs_taplytics_enabled(boolean is_taplytics_enabled) {
        this.is_taplytics_enabled = is_taplytics_enabled;
    }

    public void setTestfairy_key(String testfairy_key) {
        this.testfairy_key = testfairy_key;
    }

    public void setNewrelic_key(String newrelic_key) {
        this.newrelic_key = newrelic_key;
    }

    public void setAppdynamics_key(String appdynamics_key) {
        this.appdynamics_key = appdynamics_key;
    }

    public void setLogentries_key(String logentries_key) {
        this.logentries_key = logentries_key;
    }

    public void setSentry_key(String sentry_key) {
        this.sentry_key = sentry_key;
    }

    public void setTaplytics_key(String taplytics_key) {
        this.taplytics_key = taplytics_key;
    }
}
