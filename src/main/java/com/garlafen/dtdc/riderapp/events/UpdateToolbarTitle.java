/*
 * Holds one title string, set at construction and read back through getTitle.
 */
package com.garlafen.dtdc.riderapp.events;

public class UpdateToolbarTitle {

    private String mTitle;

    public UpdateToolbarTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getTitle() {
        return mTitle;
    }
}
