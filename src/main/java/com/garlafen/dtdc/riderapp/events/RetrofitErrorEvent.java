package com.garlafen.dtdc.riderapp.events;

import com.garlafen.dtdc.riderapp.models.Error;

/**
 * Posted by RetrofitNetworkCalls for an error answer it does not handle itself (force update,
 * wrong time and 401 are handled there) and for transport failures (status -1). The tag is the
 * caller's, as on RetrofitSuccessEvent.
 */
public class RetrofitErrorEvent {

    /**
     * For transport failures the status is -1, not an HTTP code, so subscribers cannot treat it as
     * a server answer.
     */
    private Error apiError;
    /**
     * Subscribers compare this with their own call's tag to skip errors meant for others.
     */
    private String tag;

    public RetrofitErrorEvent(Error apiError, String tag) {
        this.apiError = apiError;
        this.tag = tag;
    }

    public Error getApiError() {
        return apiError;
    }

    public String getTag() {
        return tag;
    }
}
