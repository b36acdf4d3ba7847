/*
 * Shows a dialog where the rider picks a service type and requests a virtual number for the first
 * booking task held by the application. The spinner's choices come from a JSON array in shared
 * preferences, and the booking task's customer type decides which array is used. Pressing OK sends
 * a network call tagged GET_VIRTUAL_NUMBER_TAG and shows a loader. The result comes back as an
 * EventBus event. On success the reference number and the chosen service go to the target
 * fragment, and on error a toast is shown; in both cases the loader is removed and the dialog
 * closes. The bus registration spans onViewCreated to onDestroyView, so events are received only
 * while the view exists.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.interfaces.AddVirtualNumberListener
import com.garlafen.dtdc.riderapp.models.BookingTask
import com.garlafen.dtdc.riderapp.models.GetVirtualNumberResponse
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.showToast
import com.garlafen.dtdc.riderapp.utils.widget.HintAdapter
import com.garlafen.dtdc.riderapp.utils.widget.HintSpinner

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray

class VirtualCNoteDialog : DialogFragment() {

    // The dialog reaches its host under this name; null once detached.
    private val lifecycleActivity: FragmentActivity?
        get() = activity
    @BindView(R.id.dialog_cancel_btn)
    lateinit var btnCancel: Button

    @BindView(R.id.dialog_ok_btn)
    lateinit var btnOk: Button

    @BindView(R.id.ll_dialog_booking_service_type)
    lateinit var llBookingServiceType: LinearLayout

    @BindView(R.id.spinner_dialog_service_type)
    lateinit var spinnerServiceType: Spinner

    private lateinit var unbinder: Unbinder
    /**
     * Set only by the spinner callback, and null until the rider picks an item; OK does nothing
     * while it is null or empty.
     */
    private var selectedService: String? = null
    private var bookingTask: BookingTask? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_virtual_c_note, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Only the first task of the bulk pickup list is used; an empty list throws
        // IndexOutOfBoundsException here.
        bookingTask = (lifecycleActivity?.application as RiderApplication)
                .bulkPickupArray.bookingTasks[0]

        initializeSpinner()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = RelativeLayout(lifecycleActivity)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        if (dialog.window != null) {
            val gradientDrawable = ColorDrawable(Color.TRANSPARENT)
            // The window is made full width below, so this transparent inset leaves a 40 px margin
            // on the left, top and right and none at the bottom.
            val insetDrawable = InsetDrawable(gradientDrawable, 40, 40, 40, 0)
            dialog.window!!.setBackgroundDrawable(insetDrawable)
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Touching outside does not close the dialog; the Cancel button does.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun initializeSpinner() {
        var virtualCnoteService: String? = ""
        // The task's customer type is compared with "B2C", ignoring case, so "b2c" also matches.
        // Any other value, or a null task or type, gives false and selects the domestic list.
        virtualCnoteService = if (bookingTask?.getCustomerType().equals("B2C", ignoreCase = true)) {
            RiderUtils.getSharedPrefs(context).getString("VIRTUAL_CNOTE_SERVICE_TYPES_B2C", "")
        } else {
            RiderUtils.getSharedPrefs(context).getString("VIRTUAL_CNOTE_SERVICE_TYPES_DOMESTIC", "")
        }
        // A missing or empty preference leaves nothing to choose from, so the dialog is dismissed
        // with a toast instead of showing an empty spinner.
        if (!virtualCnoteService.isNullOrEmpty()) {
            // A stored value that is not a valid JSON array makes JSONArray throw JSONException.
            val virtualCnoteServicesArray = JSONArray(virtualCnoteService)
            val virtualCnoteServicesList = RiderUtils.convertObjectToRegexList(virtualCnoteServicesArray)
            val serviceTypeList = ArrayList<String?>()
            for (i in virtualCnoteServicesList.indices) {
                serviceTypeList.add(virtualCnoteServicesList[i])
            }
            val serviceCallback: HintSpinner.Callback<String?> = object : HintSpinner.Callback<String?> {
                override fun onItemSelected(position: Int, itemAtPosition: String?) {
                    // The callback's position indexes straight into serviceTypeList, so the
                    // selection is kept as that list's string.
                    selectedService = serviceTypeList[position]
                }
            }

            // Spinner adapter that shows a hint text for the service type
            val hintAdapter = HintAdapter(lifecycleActivity, getString(R.string.spinner_hint_service_type), serviceTypeList)
            hintAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
            HintSpinner(spinnerServiceType, hintAdapter, serviceCallback).init()

        } else {
            dismiss()
            context.showToast("No Service Type Present")
        }
    }


    override fun onDestroyView() {
        unbinder.unbind()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    @OnClick(R.id.dialog_cancel_btn, R.id.dialog_ok_btn)
    fun onClick(v: View) {
        when (v.id) {
            R.id.dialog_cancel_btn -> dismiss()
            R.id.dialog_ok_btn -> {
                val hubCode = RiderUtils.getSharedPrefs(context).getString("HUB_CODE", "")
                // With no service selected, OK does nothing and the dialog stays open.
                if (!selectedService.isNullOrEmpty()) {
                    // The request carries the selected service, the task's customer id, the stored
                    // hub code and the ISCODFOD flag, which defaults to false. The tag passed here
                    // is what the two event handlers match on.
                    RetrofitNetworkCalls.makeRetrofitCall(context, RiderApplication.riderService.getVirtualNumber(HeaderGenerator.createHeaderMap(context), selectedService, bookingTask?.customer_id, hubCode, RiderUtils.getSharedPrefs(lifecycleActivity).getBoolean("ISCODFOD", false)), "GET_VIRTUAL_NUMBER_TAG", null, null)
                    // The loader stays up until one of the two handlers below removes it.
                    RiderUtils.showLoader(context)
                }
            }
        }
    }

    @Subscribe
    fun onRetrofitSuccessEvent(retrofitSuccessEvent: RetrofitSuccessEvent) {
        val response = retrofitSuccessEvent.response
        val tag = retrofitSuccessEvent.tag
        // Every success event on the default bus reaches this method, so the tag check filters out
        // responses to other screens' requests.
        if (tag.equals("GET_VIRTUAL_NUMBER_TAG", ignoreCase = true)) {
            RiderUtils.removeLoader(context)
            // A null response body makes the !! throw.
            val responseStatusResponse = (response.body() as GetVirtualNumberResponse?)!!
            (targetFragment as AddVirtualNumberListener).onVirtualNumberAdded(responseStatusResponse.referenceNumber, selectedService)
            dismiss()
        }
    }

    @Subscribe
    fun onRetrofitErrorEvent(retrofitErrorEvent: RetrofitErrorEvent) {
        val apiError = retrofitErrorEvent.apiError
        val tag = retrofitErrorEvent.tag
        if (tag.equals("GET_VIRTUAL_NUMBER_TAG", ignoreCase = true)) {
            RiderUtils.removeLoader(context)
            context.showToast(apiError.message)
            dismiss()
        }
    }

    companion object {
        /**
         * The instance is created without arguments. The caller needs to set a target fragment
         * that implements AddVirtualNumberListener, because onRetrofitSuccessEvent casts
         * targetFragment to that interface.
         */
        fun newInstance(): VirtualCNoteDialog {
            return VirtualCNoteDialog()
        }
    }
}
