package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * For storing the request data
 */
class CallLogRequest {
    /**
     * Null until set; Gson leaves out null fields when serializing by default.
     */
    @SerializedName("call_logs")
    var call_logs: List<CallLog>? = null
}
