/*
 * Event carrying one boolean mode flag, set by the constructor and changeable later through its
 * package-visible field or setter.
 */
package com.garlafen.dtdc.riderapp.events;

public class DutyStatusChangeEvent {

    boolean switchToMode;

    public boolean isSwitchToMode() {
        return switchToMode;
    }

    public void setSwitchToMode(boolean switchToMode) {
        this.switchToMode = switchToMode;
    }

    public DutyStatusChangeEvent(boolean switchToMode) {
        this.switchToMode = switchToMode;
    }
}
