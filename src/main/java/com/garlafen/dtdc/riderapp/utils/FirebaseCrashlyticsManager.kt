package com.garlafen.dtdc.riderapp.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object FirebaseCrashlyticsManager {

    /**
     * Lazy, so FirebaseCrashlytics is first fetched on the first call here, not when the object
     * loads.
     */
    private val crashlytics by lazy {
        FirebaseCrashlytics.getInstance()
    }

    //report a non-fatal exception to crashlytics.
    @JvmStatic
    fun reportNonFatalExceptions(t : Throwable){
        crashlytics.recordException(t)
    }

    //add custom logs. These logs can be seen in crashlytics dashboard as a breadcrumb under any non-fatal/fatal exception
    @JvmStatic
    fun log(msg : String){
        crashlytics.log(msg)
    }

    //report user info to the crashlytics.
    @JvmStatic
    fun setUser(userId : String){
        crashlytics.setUserId(userId)
    }

    // to log only single App flow as a custom key.
    @JvmStatic
    fun recordAppFlow(flow : String){
        // Overwrites the previous flow value, so only the latest flow is attached to crash
        // reports.
        crashlytics.setCustomKey(CrashlyticsCustomKey.APP_FLOW.value, flow)
    }

    enum class CrashlyticsCustomKey(val value : String){
        APP_FLOW("app_flow")
    }

    enum class CrashlyticsAppFlow(val value : String){
        DELIVERY("delivery"),
        PICKUP("pickup"),
        PAYMENT("payment")
    }
}
