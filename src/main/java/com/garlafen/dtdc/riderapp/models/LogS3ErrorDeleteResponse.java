package com.garlafen.dtdc.riderapp.models;

/**
 * Answer to the dropped-upload report; on "OK" the local file and its row are deleted.
 */
public class LogS3ErrorDeleteResponse extends ResponseStatus {
}
