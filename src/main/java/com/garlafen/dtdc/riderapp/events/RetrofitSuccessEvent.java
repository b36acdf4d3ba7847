package com.garlafen.dtdc.riderapp.events;

import retrofit2.Response;

/**
 * Posted by RetrofitNetworkCalls for every successful HTTP answer. The tag is the one the caller
 * passed with the call, so each subscriber picks out its own answers and casts the body itself.
 */
public class RetrofitSuccessEvent {

    /**
     * A raw Response. Casting the body for another caller's tag throws ClassCastException, so
     * match the tag first.
     */
    private Response response;
    private String tag;

    public RetrofitSuccessEvent(Response response, String tag) {
        this.response = response;
        this.tag = tag;
    }

    public Response getResponse() {
        return response;
    }

    public String getTag() {
        return tag;
    }
}
