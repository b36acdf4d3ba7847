/*
 * Describes one earlier app release by its release date, version number, name and link, all kept
 * as strings.
 */
package com.garlafen.dtdc.riderapp.models;

public class AppVersionData {
    /**
     * Fields are package-private as well as exposed through accessors, so classes in this package
     * can bypass the setters.
     */
    String old_version_release_date;
    /**
     * The version number is text, so string comparison would put "10" before "9"; parse it before
     * comparing numerically.
     */
    String old_version_number;
    String old_version_name;
    String old_version_link;

    public String getOld_version_release_date()
    {
        return old_version_release_date;
    }

    public void setOld_version_release_date(String old_version_release_date)
    {
        this.old_version_release_date = old_version_release_date;
    }

    public String getOld_version_number()
    {
        return old_version_number;
    }

    public void setOld_version_number(String old_version_number)
    {
        this.old_version_number = old_version_number;
    }

    public String getOld_version_name()
    {
        return old_version_name;
    }

    public void setOld_version_name(String old_version_name)
    {
        this.old_version_name = old_version_name;
    }

    public String getOld_version_link()
    {
        return old_version_link;
    }

    public void setOld_version_link(String old_version_link)
    {
        this.old_version_link = old_version_link;
    }
}
