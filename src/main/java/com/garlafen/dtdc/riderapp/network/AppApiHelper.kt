/*
 * Passes hub restriction requests unchanged to the injected Retrofit interface, so ApiHelper
 * callers share one scoped instance while headers and the consignment list go through untouched.
 */
package com.garlafen.dtdc.riderapp.network

import com.garlafen.dtdc.riderapp.models.HubRestrictionResponse
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppApiHelper @Inject constructor(private val appApi: AppApi) : ApiHelper {

    override fun doHubRestrictionCall(
        headers: Map<String, String>,
        listOfScannedConsignments: List<String>
    ): Single<HubRestrictionResponse> {

        return appApi.getRestrictedConsignments(headers, listOfScannedConsignments)
    }


}
