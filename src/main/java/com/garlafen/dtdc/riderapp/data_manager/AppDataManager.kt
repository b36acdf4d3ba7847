/*
 * Single app-wide DataManager that forwards its one call straight to the injected ApiHelper,
 * adding no caching or transformation of its own.
 */
package com.garlafen.dtdc.riderapp.data_manager

import com.garlafen.dtdc.riderapp.models.HubRestrictionResponse
import com.garlafen.dtdc.riderapp.network.ApiHelper

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppDataManager @Inject constructor(
    private var apiHelper: ApiHelper
) : DataManager {
    /**
     * Passes headers and scanned consignment numbers through unchanged and returns ApiHelper's
     * Single as is.
     */
    override fun doHubRestrictionCall(
        headers: Map<String, String>,
        listOfScannedConsignments: List<String>
    ): Single<HubRestrictionResponse> = apiHelper.doHubRestrictionCall(headers, listOfScannedConsignments)
}
