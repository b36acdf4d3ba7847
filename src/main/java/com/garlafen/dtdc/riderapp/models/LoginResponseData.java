/*
 * Groups an AccessToken, AppConfigurationData settings, a Hub, a Rider held as worker, and two
 * boolean flags for outstation display and OTP.
 */
package com.garlafen.dtdc.riderapp.models;

public class LoginResponseData {
    private AccessToken access_token;

    private AppConfigurationData app_settings;

    /**
     * Primitive boolean, so it reads false when never set.
     */
    private boolean show_outstation;

    private Hub hub;

    private Rider worker;

    /**
     * ask_otp has a getter and no setter, so other classes can read it but not change it through
     * this class's methods; its default is false.
     */
    private boolean ask_otp;

    public boolean isAsk_otp() {
        return ask_otp;
    }

    public Rider getWorker() {
        return worker;
    }

    public void setWorker(Rider worker) {
        this.worker = worker;
    }

    public Hub getHub() {
        return hub;
    }

    public void setHub(Hub hub) {
        this.hub = hub;
    }

    public boolean isShow_outstation() {
        return show_outstation;
    }

    public void setShow_outstation(boolean show_outstation) {
        this.show_outstation = show_outstation;
    }

    public AppConfigurationData getApp_settings() {
        return app_settings;
    }

    public void setApp_settings(AppConfigurationData app_settings) {
        this.app_settings = app_settings;
    }

    public AccessToken getAccess_token() {
        return access_token;
    }

    public void setAccess_token(AccessToken access_token) {
        this.access_token = access_token;
    }

}
