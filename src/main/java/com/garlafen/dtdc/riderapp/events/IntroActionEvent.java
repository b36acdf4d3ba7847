package com.garlafen.dtdc.riderapp.events;

/**
 * Posted by an intro page's buttons; the action type ("intro_event_next", "intro_event_done",
 * "intro_event_settings_power") tells the intro screen what to do.
 */
public class IntroActionEvent {

    /**
     * Set once in the constructor with no setter, so a posted action never changes.
     */
    private String actionType;

    public IntroActionEvent(String actionType) {
        this.actionType = actionType;
    }

    public String getActionType() {
        return actionType;
    }
}
