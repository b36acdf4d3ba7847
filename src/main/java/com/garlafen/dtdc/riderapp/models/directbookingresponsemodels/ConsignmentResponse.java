package com.garlafen.dtdc.riderapp.models.directbookingresponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One booked consignment in the direct booking answer: its number and the signed URL its address
 * label image is uploaded to.
 */
public class ConsignmentResponse {

    /**
     * Expose only takes effect with excludeFieldsWithoutExposeAnnotation; SerializedName maps the
     * snake_case keys either way.
     */
    @SerializedName("reference_number")
    @Expose
    private String referenceNumber;
    @SerializedName("address_label_url")
    @Expose
    private String addressLabelUrl;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getAddressLabelUrl() {
        return addressLabelUrl;
    }
}
