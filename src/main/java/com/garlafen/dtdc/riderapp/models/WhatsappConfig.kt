/*
 * Gson-mapped config with nullable show flag, country code and message text, where msgTxt keeps
 * its camelCase JSON key.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class WhatsappConfig(

	 @SerializedName("show")
	 val show : Boolean?,
	 @SerializedName("country_code")
	 val country_code : String?,
	 @SerializedName("msgTxt")
	 val msgTxt : String?

)
