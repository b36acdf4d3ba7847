package com.garlafen.dtdc.riderapp.models;

/**
 * One entry of the navigation drawer. The id, not the position, tells the landing screen which
 * entry was tapped; count 0 hides the badge.
 */
public class DrawerItem {

    private int id;
    private String title;
    private int icon;
    private int count;

    /**
     * No setters, so a changed badge count or title needs a new DrawerItem in the list.
     */
    public DrawerItem(int id, String title, int icon, int count) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getCount() {
        return count;
    }
}
