/*
 * Holds a date-time string and start and end readings, all kept as text, for one item.
 */
package com.garlafen.dtdc.riderapp.models;

public class KilometersListItem {
    private String mDateTime;
    private String mStartReading;
    private String mEndReading;

    /**
     * Sets all three fields in the order date-time, start, end. Because all three are strings,
     * swapping the last two arguments still compiles and silently swaps the readings.
     */
    public KilometersListItem(String dateTime, String startReading, String endReading)
    {
        mDateTime = dateTime;
        mStartReading = startReading;
        mEndReading = endReading;
    }

    /**
     * Accessors keep the field's m prefix in their names, for example getmDateTime and
     * setmEndReading.
     */
    public String getmDateTime() {
        return mDateTime;
    }

    public void setmDateTime(String mDateTime) {
        this.mDateTime = mDateTime;
    }

    public String getmEndReading() {
        return mEndReading;
    }

    public void setmEndReading(String mEndReading) {
        this.mEndReading = mEndReading;
    }

    public String getmStartReading() {
        return mStartReading;
    }

    public void setmStartReading(String mStartReading) {
        this.mStartReading = mStartReading;
    }
}
