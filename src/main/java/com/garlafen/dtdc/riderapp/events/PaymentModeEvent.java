/*
 * Event pairing a PaymentMode with an int action code drawn from four constants, plus an optional
 * list position. The two-argument constructor leaves position at 0, which receivers cannot tell
 * apart from a real first position, and no check ties eventType to the four codes.
 */
package com.garlafen.dtdc.riderapp.events;

import com.garlafen.dtdc.riderapp.models.PaymentMode;

public class PaymentModeEvent {

    /**
     * Codes start at 1, so a zero eventType matches none of them.
     */
    public static final int EVENT_TYPE_ADD = 1;
    public static final int EVENT_TYPE_REMOVE = 2;
    public static final int EVENT_TYPE_REPOPULATE = 3;
    public static final int EVENT_TYPE_EDITED = 4;


    private PaymentMode paymentMode;
    private int eventType;
    private int position;

    public PaymentModeEvent(int eventType, PaymentMode paymentMode) {
        this.eventType = eventType;
        this.paymentMode = paymentMode;
    }

    public PaymentModeEvent(int eventType, PaymentMode paymentMode, int position) {
        this.eventType = eventType;
        this.paymentMode = paymentMode;
        this.position = position;
    }

    public PaymentMode getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(PaymentMode paymentMode) {
        this.paymentMode = paymentMode;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
