package com.garlafen.dtdc.riderapp;

/**
 * Automatically generated file. DO NOT MODIFY<br></br>
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.garlafen.dtdc.riderapp.prod";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prodDTDC";
    public static final int VERSION_CODE = 211;
    public static final String VERSION_NAME = "4.1.1";
    public static final String APP_BUILD_SOURCE = "";
}
