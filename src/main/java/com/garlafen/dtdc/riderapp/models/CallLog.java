package com.garlafen.dtdc.riderapp.models;

/**
 * One call the rider logged for a consignment: the outcome he picked (status), his comment and
 * when (epoch ms). Sent inside CallLogRequest.call_logs.
 */
public class CallLog {

    /**
     * Write-only: the fields are read only when the object is serialized by name inside
     * CallLogRequest.
     */
    private String reference_number;
    private String status;
    private String message;
    private long event_time;

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEvent_time(long event_time) {
        this.event_time = event_time;
    }
}
