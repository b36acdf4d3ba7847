/*
 * Gson-parsed settings: screen_flow_order as an ordered string list, plus mandatory_config
 * entries.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class Config2FA(
    @SerializedName("screen_flow_order") val screenFlowOrder: List<String>,
    @SerializedName("mandatory_config") val mandatoryConfigs: List<MandatoryConfig>
)
