/*
 * Mutable connectivity flag event; isConnected starts false until setConnected runs after
 * construction.
 */
package com.garlafen.dtdc.riderapp.events;

public class NetworkChangeEvent {
    boolean isConnected;

    public NetworkChangeEvent() {
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }
}
