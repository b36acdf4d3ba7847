package com.garlafen.dtdc.riderapp.models;

/**
 * Answer of the add reading call. On "OK" data carries the signed URL for the reading's photo;
 * otherwise should_retry says whether the queued reading is kept for another try.
 */
public class AddKMResponse extends ResponseStatus {

    /**
     * Null when the status is not OK or the field is absent, so check it before reading the URL.
     */
    private Data data;
    /**
     * A missing field reads as false, so the reading is dropped rather than kept.
     */
    private boolean should_retry;

    public Data getData() {
        return data;
    }

    public boolean isShouldRetry() {
        return should_retry;
    }

    /**
     * The stored reading the answer is about.
     */
    public static class Data {

        private String image_signed_url;
        private String transaction_id;

        public String getImage_signed_url() {
            return image_signed_url;
        }

        public String getTransaction_id() {
            return transaction_id;
        }
    }
}
