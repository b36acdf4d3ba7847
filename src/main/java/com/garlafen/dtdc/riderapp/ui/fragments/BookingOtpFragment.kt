/*
 * Collects the consignor's phone number, checks it against a pattern kept in shared preferences,
 * and asks the server to send that number an OTP. When the reply says an OTP is required, it
 * pushes EnterBookingOtpFragment with a bundle built from the arguments this fragment received.
 * Server replies come back as EventBus events filtered by tag, so the fragment stays registered on
 * the bus from onViewCreated until onDestroy. Two local broadcast receivers, active only between
 * onResume and onPause, can replace the pincode and phone that get passed on.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.events.EditPickupConsignmentEvent
import com.garlafen.dtdc.riderapp.events.RemoveFragmentEvent
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.Location
import com.garlafen.dtdc.riderapp.models.OtpToConsignorResponse
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.RiderUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BookingOtpFragment : RiderFragment() {

    /**
     * Filled from the arguments in onViewCreated, with the given defaults when a key is absent.
     */
    private var itemClicked = 0
    private var imagePath: String = ""
    private var scannerTime: Long = 0
    private var isFromEditScreen = false
    /**
     * These two can later be overwritten by the broadcast receivers, so the values passed on are
     * the latest non-empty ones received while resumed.
     */
    private var pincode: String = ""
    private var phone: String = ""
    private var imageRetakeCount: Int = 0
    private var ocrSuccess = false

    companion object {
        val TAG: String = BookingOtpFragment::class.java.simpleName
        /**
         * Keys shared by this fragment's arguments and the bundle it builds for the next screen.
         */
        const val pincodeTag = "PINCODE_FROM_OCR"
        const val phoneTag = "PHONE_FROM_OCR"
        fun newInstance(): BookingOtpFragment {
            return BookingOtpFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_booking_otp, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Registration here is paired with unregistration in onPause, so broadcasts sent while the
        // fragment is paused are not seen; RECEIVER_NOT_EXPORTED keeps other apps from delivering
        // them.
        lifecycleActivity?.let { activity ->
            ContextCompat.registerReceiver(activity, pincodeFoundReceiver, IntentFilter("Pincode"), ContextCompat.RECEIVER_NOT_EXPORTED)
            ContextCompat.registerReceiver(activity, phoneFoundReceiver, IntentFilter("PHONE"), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchToPortrait(lifecycleActivity as RiderActivity)
        // EventBus throws if the same subscriber registers twice, and onViewCreated can run again
        // on the same instance when its view is recreated without onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            itemClicked = it.getInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", 0)
            imagePath = it.getString("SCAN_IMAGE_FINALIZED_PATH", "")
            scannerTime = it.getLong("OCR Scanner TimeTaken", 0)
            isFromEditScreen = it.getBoolean("FROM_EDIT_CN", false)
            pincode = it.getString(pincodeTag, "")
            phone = it.getString(phoneTag, "")
            imageRetakeCount = it.getInt("IMAGE_RETAKE_COUNT", 0)
            ocrSuccess = it.getBoolean("OCR_SUCCESS", false)
        }
        requireView().findViewById<TextView>(R.id.tv_toolbar_label).text = getString(R.string.validate_consignor)
        requireView().findViewById<LinearLayout>(R.id.iv_toolbar_back).setOnClickListener { onBackPressed() }
        requireView().findViewById<TextInputEditText>(R.id.etBookingPhone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any edit clears the previous error. The button is enabled for any non-empty text,
            // and the real format check happens only on click.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                requireView().findViewById<TextInputLayout>(R.id.tilBookingPhoneNumber).error = null
                if (s.toString().isNotEmpty()) {
                    requireView().findViewById<Button>(R.id.btnNextBookingOtp).isEnabled = true
                    context?.let { ctx ->
                        requireView().findViewById<Button>(R.id.btnNextBookingOtp).setBackgroundColor(ctx.resources.getColor(R.color.secondaryColor))
                    }
                } else {
                    requireView().findViewById<Button>(R.id.btnNextBookingOtp).isEnabled = false
                    context?.let { ctx ->
                        requireView().findViewById<Button>(R.id.btnNextBookingOtp).setBackgroundColor(ctx.resources.getColor(R.color.pickup_gray))
                    }
                }
            }
        })
        requireView().findViewById<Button>(R.id.btnNextBookingOtp).setOnClickListener {
            val phoneText = requireView().findViewById<TextInputEditText>(R.id.etBookingPhone).text.toString()
            // A number that fails the pattern leaves the button enabled and shows the error under
            // the field, with no request sent.
            if (validatePhoneNumber(phoneText)) {
                sendOtpTo(phoneText)
            } else {
                requireView().findViewById<TextInputLayout>(R.id.tilBookingPhoneNumber).error = getString(R.string.invalid_phone_number)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // unregisterReceiver throws when a receiver is not registered, so this relies on onResume
        // having registered both.
        lifecycleActivity?.unregisterReceiver(pincodeFoundReceiver)
        lifecycleActivity?.unregisterReceiver(phoneFoundReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // Checks the number against the sender phone regex kept in shared preferences
    private fun validatePhoneNumber(phoneNumber: String): Boolean {
        val sharedPref: SharedPreferences = RiderUtils.getSharedPrefs(lifecycleActivity)
        // String.matches needs the whole number to fit the pattern. For example, with a pattern of
        // ten digits, "98765432101" fails because it has an extra digit.
        return phoneNumber.matches((sharedPref.getString("SENDER_PHONE_NUMBER_REGEX", "") ?: "").toRegex())
    }

    private fun sendOtpTo(phoneNumber: String) {
        val location = Location()
        // Replaces the source address of the first booking task with a new Location holding only
        // the phone, so the task list must have at least one entry.
        location.phone = requireView().findViewById<TextInputEditText>(R.id.etBookingPhone).text.toString()
        val bulkPickupArray = (activity?.application as RiderApplication).bulkPickupArray
        bulkPickupArray.getBookingTasks().get(0).srcAddress = location
        RiderUtils.showLoader(context)
        val call = RiderApplication.riderService.sendOtpToConsignor(
            HeaderGenerator.createHeaderMap(context),
            phoneNumber
        )
        // The result is not returned here. It arrives later as a success or error event carrying
        // this tag, and both handlers remove the loader shown above.
        RetrofitNetworkCalls.makeRetrofitCall(context, call, "SEND_OTP_TAG", null, null)
    }

    @Subscribe
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        // Every Retrofit success event posted on the bus reaches this handler, so only replies
        // tagged for the OTP request are handled.
        if (successEvent.tag.equals("SEND_OTP_TAG", ignoreCase = true)) {
            RiderUtils.removeLoader(context)
            if (successEvent.response.isSuccessful) {
                // The body is read only for a successful HTTP response, and it is expected to be
                // an OtpToConsignorResponse.
                val otpToConsignorResponse = successEvent.response.body() as OtpToConsignorResponse
                if (otpToConsignorResponse.data.otpRequired) {
                    val enterBookingOtpFragment = EnterBookingOtpFragment.newInstance()
                    val bundle = Bundle()
                    // The phone comes from the field's current text, not from the number sent, so
                    // edits made while the request was in flight are carried forward.
                    bundle.putString("PHONE_NUMBER_TAG", requireView().findViewById<TextInputEditText>(R.id.etBookingPhone).text.toString())
                    bundle.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", this.itemClicked)
                    bundle.putString("SCAN_IMAGE_FINALIZED_PATH", imagePath)
                    bundle.putLong("OCR Scanner TimeTaken", scannerTime)
                    bundle.putBoolean("FROM_EDIT_CN", isFromEditScreen)
                    bundle.putString(pincodeTag, pincode)
                    bundle.putString(phoneTag, phone)
                    enterBookingOtpFragment.arguments = bundle
                    // Uses add rather than replace, so this fragment stays underneath and comes
                    // back when the OTP screen is popped from the back stack.
                    lifecycleActivity?.let { activity ->
                        activity.supportFragmentManager
                            .beginTransaction()
                            .add(R.id.frame_fragments_container, enterBookingOtpFragment, EnterBookingOtpFragment.TAG)
                            .addToBackStack(null)
                            .commit()
                    }

                } else {
                    showToast("OTP Not Required")
                }
            } else {
                showToast(R.string.generic_error_msg)
            }

        }
    }

    @Subscribe
    fun onRetrofitFailure(failureEvent: RetrofitErrorEvent) {
        // The same tag filter as the success handler applies, and the loader is removed before the
        // error message is shown.
        if (failureEvent.tag.equals("SEND_OTP_TAG", ignoreCase = true)) {
            RiderUtils.removeLoader(context)
            showToast(failureEvent.apiError.message.toString())
        }
    }

    override fun onBackPressed(): String? {
        // Removes itself only while visible, but always posts EditPickupConsignmentEvent and
        // returns this fragment's tag.
        if (isVisible) removeSelf(lifecycleActivity as RiderActivity, this)
        EventBus.getDefault().post(EditPickupConsignmentEvent())
        return TAG
    }

    @Subscribe
    fun onAddEvent(event: RemoveFragmentEvent) {
        if (isVisible) removeSelf(lifecycleActivity as RiderActivity, this)
    }

    private val pincodeFoundReceiver: PincodeFoundReceiver = PincodeFoundReceiver()

    /**
     * Declared inner so it can write the enclosing fragment's pincode field. An empty or missing
     * extra leaves the current value unchanged.
     */
    inner class PincodeFoundReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val receivedPincode = intent.getStringExtra("PINCODE") ?: ""
            if (receivedPincode.isNotEmpty()) {
                pincode = receivedPincode
            }

        }
    }

    private val phoneFoundReceiver: PhoneNumberFoundReceiver = PhoneNumberFoundReceiver()

    /**
     * Works like the pincode receiver but for the PHONE extra, updating the phone passed to the
     * next screen rather than the number typed in the field.
     */
    inner class PhoneNumberFoundReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val receivedPhone = intent.getStringExtra("PHONE") ?: ""
            if (receivedPhone.isNotEmpty()) {
                phone = receivedPhone
            }
        }
    }

}
