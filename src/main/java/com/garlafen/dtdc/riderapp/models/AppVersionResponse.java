/*
 * Status response carrying a list of earlier app versions, null until set. The setter stores the
 * same ArrayList it is given, and the getter returns it without copying.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

public class AppVersionResponse extends ResponseStatus {
    ArrayList<AppVersionData> old_version_dat;

    public ArrayList<AppVersionData> getOld_version_dat()
    {
        return old_version_dat;
    }

    public void setOld_version_dat(ArrayList<AppVersionData> old_version_dat)
    {
        this.old_version_dat = old_version_dat;
    }

}
