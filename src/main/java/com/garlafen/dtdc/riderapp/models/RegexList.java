/*
 * Wraps one list of BookingServiceType entries under the name regexList; it stays null until set.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.List;

public class RegexList
{
    private List<BookingServiceType> regexList;

    public List<BookingServiceType> getRegexList() {
        return regexList;
    }

    public void setRegexList(List<BookingServiceType> regexList) {
        this.regexList = regexList;
    }
}
