/*
 * Shows a dialog where a rider confirms the shipping charge and piece count for a shipment, with
 * an HTML note above the fields. newInstance packs the note and the prefilled values into the
 * arguments Bundle, onCreateView binds the fields, and onViewCreated fills them and wires the
 * buttons. Okay accepts input only after isFormDataValid succeeds and both limits hold, then
 * passes the values to the target fragment through onActivityResult with targetRequestCode. Cancel
 * dismisses without reporting anything, and the caller must set a target fragment for any result
 * to arrive.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.utils.getDeviceMetrics
import com.garlafen.dtdc.riderapp.utils.showToast

class ShipmentInformationChargesDialog : DialogFragment() {

    // The dialog reaches its host under this name; null once detached.
    private val lifecycleActivity: FragmentActivity?
        get() = activity
    companion object {
        const val ARGUMENT_DELIVER_PICKUP_NOTE_STRING = "ARGUMENT_DELIVER_PICKUP_NOTE_STRING"
        const val ARGUMENT_SHIPPING_CHARGES = "ARGUMENT_SHIPPING_CHARGES"
        const val ARGUMENT_PRELOADED_SHIPPING_CHARGE = "ARGUMENT_PRELOADED_SHIPPING_CHARGE"
        const val ARGUMENT_NUMBER_OF_PIECES = "ARGUMENT_NUMBER_OF_PIECES"
        const val ARGUMENT_DEFAULT_NUMBER_OF_PIECES = "ARGUMENT_DEFAULT_NUMBER_OF_PIECES"
        /**
         * Result code handed to the target's onActivityResult on a confirmed submit; Cancel sends
         * no result at all.
         */
        const val RESULT_OK = 14123

        /**
         * A null pieces becomes an empty string so the field starts blank, while a null
         * shippingCharge is stored as null and later replaced by the 45 fallback in onViewCreated.
         */
        fun newInstance(note: String, pieces: String?, shippingCharge: String?): ShipmentInformationChargesDialog {
            val args = Bundle()
            val fragment = ShipmentInformationChargesDialog()
            args.putString(ARGUMENT_DELIVER_PICKUP_NOTE_STRING, note)
            args.putString(ARGUMENT_DEFAULT_NUMBER_OF_PIECES, pieces ?: "")
            args.putString(ARGUMENT_PRELOADED_SHIPPING_CHARGE, shippingCharge)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These are bound in onCreateView and read from onViewCreated and isFormDataValid, so those
     * must run only after the view is inflated.
     */
    private lateinit var btnOkay: TextView
    private lateinit var btnCancel: TextView
    private lateinit var etShippingCharges: EditText
    private lateinit var etNumberOfPieces: EditText
    private lateinit var tvShippingInformation: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_shipment_information_charges, container, false)
        btnOkay = view.findViewById(R.id.btn_shipment_information_charges_ok)
        btnCancel = view.findViewById(R.id.btn_shipment_information_charges_cancel)
        etShippingCharges = view.findViewById(R.id.et_shipping_charges)
        etNumberOfPieces = view.findViewById(R.id.et_number_of_shipment_pieces)
        tvShippingInformation = view.findViewById(R.id.tv_shipping_information)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deliverPickupNoteString = arguments?.getString(ARGUMENT_DELIVER_PICKUP_NOTE_STRING)
        val defaultNumberOfPieces = arguments?.getString(ARGUMENT_DEFAULT_NUMBER_OF_PIECES)
        // The prefilled charge is also the minimum the rider may enter; with no charge argument
        // the field starts at 45, and an entry of 44.5 is rejected.
        val defaultShippingCharges = arguments?.getString(ARGUMENT_PRELOADED_SHIPPING_CHARGE) ?: "45"
        etShippingCharges.setText(defaultShippingCharges)
        etNumberOfPieces.setText(defaultNumberOfPieces)
        // The note is parsed as HTML, so tags in it are rendered as formatting rather than shown
        // as text.
        tvShippingInformation.text = Html.fromHtml(deliverPickupNoteString)

        btnOkay.setOnClickListener {
            if (isFormDataValid()) {
                // These parses cannot throw for the fields, since isFormDataValid has already
                // parsed both; a charge equal to the minimum passes.
                if (etShippingCharges.text.toString().toFloat() < defaultShippingCharges.toFloat()) {
                    context.showToast("Shipping charge cannot be less than $defaultShippingCharges")
                } else if (etNumberOfPieces.text.toString().toInt() < 1) {
                    context.showToast("Number of Pieces should be greater or equal to 1")
                } else {
                    val intent = Intent()
                    intent.putExtra(ARGUMENT_SHIPPING_CHARGES, etShippingCharges.text.toString().toFloat())
                    intent.putExtra(ARGUMENT_NUMBER_OF_PIECES, etNumberOfPieces.text.toString().toInt())
                    // With no target fragment the safe call skips delivery and the dialog still
                    // closes, so the entered values go nowhere.
                    val shipmentInformationChargesDialogInterface = targetFragment
                    shipmentInformationChargesDialogInterface?.onActivityResult(targetRequestCode, RESULT_OK, intent)
                    dismiss()
                }
            } else {
                context.showToast("Please enter valid values.")
            }
        }

        btnCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Width is fixed at 80% of the device width, for example 864 px on a 1080 px wide screen,
     * height wraps content, the background is transparent and there is no title bar; touches
     * outside do not close it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = RelativeLayout(lifecycleActivity)
        dialogView.layoutParams = ViewGroup.LayoutParams(
                (getDeviceMetrics(requireContext()).widthPixels * 0.8).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The empty RelativeLayout only gives the dialog a first content view; DialogFragment then
        // places the view from onCreateView into this dialog.
        dialog.setContentView(dialogView)
        if (dialog.window != null) {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout((getDeviceMetrics(requireContext()).widthPixels * 0.8).toInt(), RelativeLayout.LayoutParams.WRAP_CONTENT)
        }
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Returns false on a blank field or on text that fails toFloat or toInt, such as "12a" for the
     * charge or "2.5" for pieces; the parsed values are discarded and parsed again by the caller.
     */
    private fun isFormDataValid(): Boolean {
        if (etNumberOfPieces.text.toString().isBlank() || etShippingCharges.text.toString().isBlank()) return false
        try {
            val shippingCharges = etShippingCharges.text.toString().toFloat()
            val numberOfPieces = etNumberOfPieces.text.toString().toInt()
        } catch (e:Exception) {
            return false
        }
        return true
    }
}
