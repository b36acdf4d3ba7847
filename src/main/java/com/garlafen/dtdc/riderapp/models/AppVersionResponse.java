package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

/**
 * The field is named old_version_dat while its accessors say App_version_dat. The field name is
 * the one that counts for mapping.
 */
public class AppVersionResponse extends ResponseStatus {
    ArrayList<AppVersionData> old_version_dat;

    public ArrayList<AppVersionData> getApp_version_dat()
    {
        return old_version_dat;
    }

    public void setApp_version_dat(ArrayList<AppVersionData> old_version_dat)
    {
        this.old_version_dat = old_version_dat;
    }

}
