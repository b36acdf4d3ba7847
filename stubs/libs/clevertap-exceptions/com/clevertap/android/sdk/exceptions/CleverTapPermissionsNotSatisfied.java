/*
 * Stand-in for com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied of the older CleverTap
 * SDK; the versions the Maven registry serves (4.x) no longer have it, and their
 * CleverTapAPI.getInstance throws nothing checked. Unchecked, so the app's catch of it still
 * compiles. It stood for the case where a permission the SDK needs is not requested in the manifest.
 */
package com.clevertap.android.sdk.exceptions;

public class CleverTapPermissionsNotSatisfied extends RuntimeException {

    public CleverTapPermissionsNotSatisfied(String message) {
        super(message);
    }
}
