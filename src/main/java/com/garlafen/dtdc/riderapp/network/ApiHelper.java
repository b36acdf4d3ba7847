/*
 * Declares the single network operation exposed here: a hub restriction request that takes a
 * header map and a list of pincodes and returns an RxJava Single of the response.
 */
package com.garlafen.dtdc.riderapp.network;

import com.garlafen.dtdc.riderapp.models.HubRestrictionResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface ApiHelper {
    Single<HubRestrictionResponse> doHubRestrictionCall(Map<String, String> headers, List<String> pincodes);
}
