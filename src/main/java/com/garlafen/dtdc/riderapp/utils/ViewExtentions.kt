/*
 * View helpers for enabling or disabling input fields and buttons, showing or collapsing views,
 * and a click listener that ignores repeat taps within a time window.
 */
package com.garlafen.dtdc.riderapp.utils

import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.garlafen.dtdc.riderapp.R

const val DEBOUNCE_DEFAULT = 1000L
/**
 * Changes only clickability and focusability; isEnabled is left untouched.
 */
fun EditText.toggleState(isEnable: Boolean) {
    this.isClickable = isEnable
    this.isFocusable = isEnable
}
/**
 * The text colour follows the enabled state, so a disabled button is visibly greyed.
 */
fun Button.toggleState(isEnable: Boolean) {
    if (isEnable) {
        this.isEnabled = true
        this.setTextColor(resources.getColor(R.color.secondaryColor))
    } else {
        this.isEnabled = false
        this.setTextColor(resources.getColor(R.color.pickup_gray))
    }
}

/**
 * GONE rather than INVISIBLE, so a hidden view takes no layout space.
 */
fun View.toggleVisibleGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

 fun View.setOnclickListenerWithDebounce(debounceTime: Long = DEBOUNCE_DEFAULT, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {

        // This is kept per listener instance, so each view debounces independently.
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()

            // The window starts after the action returns. For example, with 1000 ms, a tap 500 ms
            // later is dropped and a tap 1200 ms later runs.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}
