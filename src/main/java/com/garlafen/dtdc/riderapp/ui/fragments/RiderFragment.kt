/*
 * Base for the app's fragments, implementing RiderFragmentInterface with helpers that remove the
 * fragment or pop the back stack through a RiderActivity, set the activity's orientation, and show
 * long toasts only while attached. It retains instances across configuration changes and logs each
 * screen's class name to Crashlytics when its view is created.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garlafen.dtdc.riderapp.interfaces.RiderFragmentInterface
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager

open class RiderFragment : Fragment(), RiderFragmentInterface {

    // The screens reach their host under this name, as a property or a call; null once detached.
    val lifecycleActivity: FragmentActivity?
        get() = activity

    /**
     * Returns the same value as lifecycleActivity; the JvmName keeps it from clashing with that
     * property's JVM getter, getLifecycleActivity.
     */
    @JvmName("lifecycleActivityOf")
    fun getLifecycleActivity(): FragmentActivity? = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance outlives activity recreation, so its fields persist while its views
        // are rebuilt.
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseCrashlyticsManager.log(this::class.java.simpleName)
    }

    override fun removeSelf(activity: RiderActivity?, fragment: RiderFragment?) {
        try {
            // Failures are caught, printed and reported to Crashlytics as non-fatal, and a null
            // activity makes this a no-op.
            activity?.removeFragment(activity.supportFragmentManager, fragment)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    override fun popFragmentBackStackImmediate(activity: RiderActivity) {
        try {
            activity.supportFragmentManager.popBackStackImmediate()
        } catch (e: Exception) {
            // Unlike removeSelf, this only prints failures and does not report them.
            e.printStackTrace()
        }
    }

    override fun switchToPortrait(activity: RiderActivity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun switchToLandscape(activity: RiderActivity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    fun showToast(msg: String?) {
        // Skips the toast when detached, because requireActivity would throw then.
        if (lifecycleActivity != null) {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG).show()
        }
    }

    fun showToast(msg: Int) {
        if (lifecycleActivity != null) {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG).show()
        }
    }

    override fun onBackPressed(): String? {
        // The default tag is empty; subclasses such as ReturnToBranchFragment return their own.
        return ""
    }

    open fun resultFound(result: String?) {}

}
