/*
 * Shows the phone number an OTP was sent to, checks the OTP the rider types against the server,
 * and on a match opens the consignment edit screen with the data this screen received.
 * onViewCreated reads the arguments, starts a resend countdown and wires the resend and next
 * buttons, and each button fires a Retrofit call under a string tag. The results come back through
 * EventBus to onRetrofitSuccess and onRetrofitError, which pick their branch by that tag. The
 * countdown timer is shared by the view callbacks, the resend result, onDestroyView and
 * onBackPressed. EventBus registration starts in onViewCreated and ends in onDestroy.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.textfield.TextInputEditText
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.Error
import com.garlafen.dtdc.riderapp.models.OtpToConsignorResponse
import com.garlafen.dtdc.riderapp.models.ValidateOtpRequest
import com.garlafen.dtdc.riderapp.models.ValidateOtpResponse
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.RiderUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class EnterBookingOtpFragment : RiderFragment() {
    /**
     * These fields are filled from the arguments in onViewCreated. On a valid OTP, all of them
     * except phoneNumber are passed on unchanged to the next fragment. phoneNumber is shown on
     * screen and sent with both OTP requests.
     */
    private var itemClicked = 0
    private var imagePath = ""
    private var scannerTime = 0L
    private var isFromEditScreen = false
    private var phoneNumber = ""
    private var ocrPhone = ""
    private var ocrPincode = ""

    companion object {
        val TAG = EnterBookingOtpFragment::class.java.simpleName
        const val phoneNumberTag = "PHONE_NUMBER_TAG"
        /**
         * The wait is kept as a string in milliseconds and is turned into a number only when the
         * timer is built. A first tick near 61000 ms shows 01:01.
         */
        const val RESEND_OTP_WAIT_TIME = "61000"

        fun newInstance(): EnterBookingOtpFragment {
            return EnterBookingOtpFragment()
        }
    }

    /**
     * This is assigned only in onViewCreated. onDestroyView, onBackPressed and the resend result
     * all use it, so they depend on that method having run first.
     */
    private lateinit var timer: CountDownTimer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_booking_enter_otp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for the same instance when its view is recreated, while the
        // registration lasts until onDestroy. EventBus rejects a second registration of the same
        // subscriber, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The keys must match the ones the caller put in. A missing key falls back to 0, an empty
        // string or false.
        arguments?.let {
            itemClicked = it.getInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", 0)
            imagePath = it.getString("SCAN_IMAGE_FINALIZED_PATH", "")
            scannerTime = it.getLong("OCR Scanner TimeTaken", 0)
            isFromEditScreen = it.getBoolean("FROM_EDIT_CN", false)
            phoneNumber =it.getString(phoneNumberTag, "")
            ocrPhone = it.getString("PHONE_FROM_OCR", "")
            ocrPincode = it.getString("PINCODE_FROM_OCR", "")
        }
        requireView().findViewById<TextView>(R.id.tvPhoneNumber).text = phoneNumber
        requireView().findViewById<LinearLayout>(R.id.iv_toolbar_back).setOnClickListener { onBackPressed() }
        // The timer ticks every 1000 ms. Each tick keeps the resend link and icon hidden and shows
        // the time left, and onFinish swaps them back.
        timer = object : CountDownTimer(RESEND_OTP_WAIT_TIME.toLong(), 1000) { // adjust the milli seconds here

            override fun onTick(millisUntilFinished: Long) {
                requireView().findViewById<TextView>(R.id.resendTimer).visibility =View.VISIBLE
                requireView().findViewById<TextView>(R.id.resendOtp).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivResend).visibility = View.GONE


                // The seconds are the total seconds minus the whole minutes. For example, 75000 ms
                // gives 1 minute and 75 - 60 = 15 seconds, shown as 01:15.
                requireView().findViewById<TextView>(R.id.resendTimer).text =String.format(
                    "%02d:%02d",
                    java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - java.util.concurrent.TimeUnit.MINUTES.toSeconds(java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                )

            }

            override fun onFinish() {
                requireView().findViewById<TextView>(R.id.resendTimer).visibility =View.GONE
                requireView().findViewById<TextView>(R.id.resendOtp).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivResend).visibility = View.VISIBLE

            }
        }

        // call the CountDownTimer class
        timer.start()

        // The result comes back tagged RESEND_OTP_TAG. Both EventBus handlers remove the loader
        // shown here.
        requireView().findViewById<TextView>(R.id.resendOtp).setOnClickListener {
            RiderUtils.showLoader(context)
            RetrofitNetworkCalls.makeRetrofitCall(
                lifecycleActivity,
                RiderApplication.riderService.sendOtpToConsignor(
                    HeaderGenerator.createHeaderMap(lifecycleActivity),
                    phoneNumber
                ),
                "RESEND_OTP_TAG",
                null,
                null
            )
        }

        requireView().findViewById<Button>(R.id.btnNextEnterOtp).setOnClickListener {
            // Only emptiness is checked here. Any other text is sent, and the server decides
            // whether it matches.
            if (requireView().findViewById<TextInputEditText>(R.id.etEnterOtp).text.toString().isNotEmpty()) {
                RiderUtils.showLoader(context)
                RetrofitNetworkCalls.makeRetrofitCall(
                    lifecycleActivity,
                    RiderApplication.riderService.validateOtp(
                        HeaderGenerator.createHeaderMap(context),
                        ValidateOtpRequest(
                            phoneNumber,
                            requireView().findViewById<TextInputEditText>(R.id.etEnterOtp).text.toString()
                        )
                    ),
                    "VALIDATE_OTP_TAG",
                    null,
                    null
                )
            } else
                showToast("Please enter OTP")
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown writes into this view, which also goes when the screen is removed after the
        // consignment is added, so it stops with the view and not only on back
        timer.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onViewCreated, so the fragment can receive events
        // until it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // Event Bus callback
    @Subscribe
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        // Tags are compared ignoring case. Events with any other tag fall through both branches
        // untouched.
        if (successEvent.tag.equals("VALIDATE_OTP_TAG", ignoreCase = true)) {
            RiderUtils.removeLoader(context)
            val response = successEvent.response
            // The HTTP status is checked first, and then the boolean data flag in the body tells a
            // right OTP from a wrong one.
            if (response!!.isSuccessful) {
                val validateOtpResponse = response.body() as ValidateOtpResponse?
                if (validateOtpResponse!!.data) {
                    // The next screen gets the same argument keys this one read, except the phone
                    // number.
                    val fragment: Fragment =
                        EditBookingConsignmentDetailsFragment.newInstance()
                    val args = Bundle()
                    args.putInt(
                        "PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION",
                        itemClicked
                    )
                    args.putString("SCAN_IMAGE_FINALIZED_PATH", imagePath)
                    args.putLong("OCR Scanner TimeTaken", scannerTime)
                    args.putBoolean("FROM_EDIT_CN", isFromEditScreen)
                    args.putString("PINCODE_FROM_OCR", ocrPincode)
                    args.putString("PHONE_FROM_OCR", ocrPhone )
                    fragment.arguments = args
                    val manager: FragmentManager? = lifecycleActivity?.supportFragmentManager
                    val transaction: FragmentTransaction? = manager?.beginTransaction()
                    // The container is the parent of this fragment's view, or this fragment's own
                    // id if there is no such parent. The new fragment is added, not swapped in, so
                    // this one stays beneath it.
                    transaction?.add((view?.parent as? ViewGroup)?.id ?: id, fragment)?.commit()
                } else {
                    showToast("Wrong OTP")
                }
            } else {
                showToast(R.string.generic_error_msg)
            }
        } else if (successEvent.tag.equals("RESEND_OTP_TAG", ignoreCase = true)) {
            RiderUtils.removeLoader(context)
            val response = successEvent.response
            if (response!!.isSuccessful) {
                val otpToConsignorResponse = response.body() as OtpToConsignorResponse?
                if (otpToConsignorResponse!!.data.otpRequired) {
                    timer.start()
                    showToast("OTP sent successfully")
                } else
                    showToast("OTP Not Required")

            } else {
                showToast(R.string.generic_error_msg)
            }
        }
    }

    @Subscribe
    fun onRetrofitError(errorEvent: RetrofitErrorEvent) {
        // Tags here must match exactly, unlike the case-insensitive check in the success handler.
        // Both cases clear the loader and show the server's error message.
        when (errorEvent.tag) {
            "VALIDATE_OTP_TAG" -> {
                RiderUtils.removeLoader(context)
                val apiError: Error = errorEvent.apiError
                showToast(apiError.message)
            }
            "RESEND_OTP_TAG" -> {
                RiderUtils.removeLoader(context)
                val apiError: Error = errorEvent.apiError
                showToast(apiError.message)
            }
        }
    }

    /**
     * The timer is cancelled and the fragment removed only while it is visible. The tag is
     * returned in either case.
     */
    override fun onBackPressed(): String {
        if (isVisible) {
            timer.cancel()
            removeSelf(lifecycleActivity as RiderActivity, this)
        }
        return TAG
    }
}
