/*
 * Extends ApiHelper as the data-access contract, restating the hub restriction call that takes
 * query parameters plus hub ids and emits one HubRestrictionResponse.
 */
package com.garlafen.dtdc.riderapp.data_manager;

import com.garlafen.dtdc.riderapp.models.HubRestrictionResponse;
import com.garlafen.dtdc.riderapp.network.ApiHelper;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface DataManager extends ApiHelper{


    @Override
    Single<HubRestrictionResponse> doHubRestrictionCall(Map<String, String> queryMap, List<String> hubIds);
}
