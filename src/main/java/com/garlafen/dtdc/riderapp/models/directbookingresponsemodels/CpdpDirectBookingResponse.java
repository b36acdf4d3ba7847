package com.garlafen.dtdc.riderapp.models.directbookingresponsemodels;

import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the direct booking call. data says whether the booking task was created, whether a
 * failed one should be sent again, and per consignment where its address label image goes.
 */
public class CpdpDirectBookingResponse extends ResponseStatus {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Result for the one booking task that was posted.
     */
    public static class Data {

        @SerializedName("task_id")
        @Expose
        private String taskId;
        /**
         * success and shouldRetry are primitives, so a missing key reads as false. A task with no
         * should_retry is treated as not to be sent again.
         */
        @SerializedName("success")
        @Expose
        private boolean success;
        @SerializedName("should_retry")
        @Expose
        private boolean shouldRetry;
        /**
         * consignments is null, not empty, when the key is absent.
         */
        @SerializedName("consignments")
        @Expose
        private List<ConsignmentResponse> consignments;

        public String getTaskId() {
            return taskId;
        }

        public boolean isSuccess() {
            return success;
        }

        public boolean isShouldRetry() {
            return shouldRetry;
        }

        public List<ConsignmentResponse> getConsignments() {
            return consignments;
        }
    }
}
