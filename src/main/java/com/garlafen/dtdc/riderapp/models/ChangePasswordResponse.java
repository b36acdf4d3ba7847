package com.garlafen.dtdc.riderapp.models;

/**
 * Answer of the change password call; only its status is read.
 */
public class ChangePasswordResponse extends ResponseStatus {
}
