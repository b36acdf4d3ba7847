/*
 * Registers the given OkHttpClient as an Espresso idling resource named "okhttp" in debug builds
 * only, so tests wait on pending requests.
 */
package com.garlafen.dtdc.riderapp

import androidx.test.espresso.IdlingRegistry
import com.jakewharton.espresso.OkHttp3IdlingResource
import okhttp3.OkHttpClient

object IdlingResources {
    fun registerOkHttp(client: OkHttpClient) {
        if (BuildConfig.BUILD_TYPE == "debug") {
            IdlingRegistry.getInstance().register(OkHttp3IdlingResource.create("okhttp", client))
        }
    }
}
