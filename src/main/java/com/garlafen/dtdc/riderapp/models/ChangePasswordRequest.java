package com.garlafen.dtdc.riderapp.models;

/**
 * Body of the change password call: the new password (the rider is known from the headers).
 */
public class ChangePasswordRequest {

    /**
     * Sent as given, with no length or format rule enforced here.
     */
    private String new_password;

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
