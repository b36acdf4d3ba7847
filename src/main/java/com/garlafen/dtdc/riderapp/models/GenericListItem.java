package com.garlafen.dtdc.riderapp.models;

import com.garlafen.dtdc.riderapp.enums.LandingListItemType;

/**
 * One tile of the landing screen's lists: icon, title, an optional count badge (0 hides it) and
 * the job the tile opens.
 */
public class GenericListItem {

    private int mIcon;
    private String mTitle;
    private int count;
    private LandingListItemType type;

    /**
     * No setters: a new badge count or type needs a new item.
     */
    public GenericListItem(int mIcon, String mTitle, int count, LandingListItemType type) {
        this.mIcon = mIcon;
        this.mTitle = mTitle;
        this.count = count;
        this.type = type;
    }

    public int getmIcon() {
        return mIcon;
    }

    public String getmTitle() {
        return mTitle;
    }

    public int getCount() {
        return count;
    }

    public LandingListItemType getType() {
        return type;
    }
}
