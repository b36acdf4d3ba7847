/*
 * Response with an optional Error and a status string, both null by default.
 */
package com.garlafen.dtdc.riderapp.models

data class ValidateConsignmentForPRSResponse(
    val error: Error? = null,
    val status: String? = null

)
