/*
 * Callback that hands over the text of a received SMS message.
 */
package com.garlafen.dtdc.riderapp.listeners;

public interface SmsListener {
    void messageReceived(String messageText);
}
