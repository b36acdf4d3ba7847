/*
 * Declares a Retrofit GET endpoint that sends the scanned consignment numbers as a repeated query
 * parameter, adds caller-supplied headers, and emits one hub restriction response.
 */
package com.garlafen.dtdc.riderapp.network

import com.garlafen.dtdc.riderapp.models.HubRestrictionResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface AppApi {
    @GET("RiderApp/consignments/hubRestriction")
    fun getRestrictedConsignments(
        @HeaderMap headers: Map<String, String>,
        @Query("referenceNumberArray") scannedConsignments: List<String>
    )
    : Single<HubRestrictionResponse>

}
