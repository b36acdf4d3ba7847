/*
 * Count-carrying event with no constructor argument; count stays 0 until setCount runs.
 */
package com.garlafen.dtdc.riderapp.events;

public class PickupCompleteEvent {

    int count;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
