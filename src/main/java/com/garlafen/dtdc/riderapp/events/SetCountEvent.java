/*
 * Event carrying one int count fixed at construction, with no setter.
 */
package com.garlafen.dtdc.riderapp.events;

public class SetCountEvent {

    int count;

    public SetCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
