/*
 * Stand-in for com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException of the older CleverTap
 * SDK; the versions the Maven registry serves (4.x) no longer have it, and their
 * CleverTapAPI.getInstance throws nothing checked. Unchecked, so the app's catch of it still
 * compiles. It stood for the case where the CleverTap account id or token is missing from the manifest.
 */
package com.clevertap.android.sdk.exceptions;

public class CleverTapMetaDataNotFoundException extends RuntimeException {

    public CleverTapMetaDataNotFoundException(String message) {
        super(message);
    }
}
