package com.garlafen.dtdc.riderapp.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.google.android.material.snackbar.Snackbar
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.events.PaymentModeEvent
import com.garlafen.dtdc.riderapp.models.PaymentMode
import com.garlafen.dtdc.riderapp.utils.Const
import com.garlafen.dtdc.riderapp.utils.RiderUtils

import org.greenrobot.eventbus.EventBus

/**
 * Dialog for a card, KNET or payment link collection on the payment screen. It takes the amount,
 * at most what is still owed, and for card and KNET the card or transaction number; on Add it
 * posts a PaymentModeEvent that adds the row to PaymentFragment's list, like the cash dialog.
 */
class PaymentCardDialog : DialogFragment() {

    /**
     * View ids come from a different R class than the inflated layout. They must still name views
     * in dialog_payment_card, or bind throws.
     */
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.tvDialogTitle)
    lateinit var tvDialogTitle: TextView

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.etEnterCashAmount)
    lateinit var etEnterCashAmount: EditText

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.etEnterCardNumber)
    lateinit var etEnterCardNumber: EditText

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.llCardAmount)
    lateinit var llCardAmount: LinearLayout

    private var unbinder: Unbinder? = null
    /**
     * These defaults apply only without arguments; newInstance always sets both.
     */
    private var amountLeft: Double = 0.0
    private var paymentType: String = Const.PAYMENT_TYPE_CARD

    companion object {
        private const val ARG_AMOUNT_LEFT = "payment_amount_left"
        private const val ARG_PAYMENT_TYPE = "payment_type"
        private const val DIALOG_TAG = "fragment_payment_card_details"

        /**
         * paymentType is one of Const.PAYMENT_TYPE_CARD, _KNET or _LINK and becomes the row's
         * collection mode.
         */
        fun newInstance(amountLeft: Double, paymentType: String): PaymentCardDialog {
            val dialog = PaymentCardDialog()
            val arguments = Bundle()
            arguments.putDouble(ARG_AMOUNT_LEFT, amountLeft)
            arguments.putString(ARG_PAYMENT_TYPE, paymentType)
            dialog.arguments = arguments
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getDouble gives 0.0 for a missing key. Every amount is then rejected, since it must
            // be above zero and at most 0.0.
            amountLeft = it.getDouble(ARG_AMOUNT_LEFT)
            // A missing or null type falls back to card.
            paymentType = it.getString(ARG_PAYMENT_TYPE, Const.PAYMENT_TYPE_CARD)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_payment_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
        setupViews()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only Cancel, Add or Back close the dialog; a touch outside does not.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun setupViews() {
        // Any type other than KNET or link gets the card title.
        when (paymentType) {
            Const.PAYMENT_TYPE_KNET -> tvDialogTitle.setText(R.string.payment_knet_dialog_title)
            Const.PAYMENT_TYPE_LINK -> tvDialogTitle.setText(R.string.payment_link_dialog_title)
            else -> tvDialogTitle.setText(R.string.payment_card_dialog_title)
        }
        // A payment link is paid by the customer online, so there is no card number to take.
        etEnterCardNumber.visibility = if (paymentType == Const.PAYMENT_TYPE_LINK) View.GONE else View.VISIBLE
        // The remaining amount is offered, e.g. 250.0 shows as "250.0".
        etEnterCashAmount.setText(amountLeft.toString())
    }

    /**
     * Removes any earlier card dialog in the same transaction, so only one is shown; the back
     * stack entry lets Back close it.
     */
    fun show(fragmentManager: FragmentManager) {
        val transaction = fragmentManager.beginTransaction()
        val previous = fragmentManager.findFragmentByTag(DIALOG_TAG)
        if (previous != null) {
            transaction.remove(previous)
        }
        transaction.addToBackStack(null)
        show(transaction, DIALOG_TAG)
    }

    /**
     * Shows a snackbar on the first failed rule: the amount must be a number above zero and not
     * more than what is owed, and the card number must be given where it is asked for.
     */
    private fun isFormDataValid(): Boolean {
        val amountText = etEnterCashAmount.text.toString().trim()
        val amount = amountText.toDoubleOrNull()
        if (amount == null || amount <= 0.0) {
            showError(getString(R.string.validation_payment_cash_empty_amount))
            return false
        }
        // An amount equal to what is owed passes. With 250.0 owed, 250 is accepted and 250.01 is
        // not.
        if (amount > amountLeft) {
            showError(getString(R.string.validation_payment_extra_amount_entered) + " " + amountLeft)
            return false
        }
        // The card number is required only while its field is visible, which is never the case for
        // a payment link.
        if (etEnterCardNumber.visibility == View.VISIBLE && etEnterCardNumber.text.toString().trim().isEmpty()) {
            showError(getString(R.string.validation_payment_card_number_empty))
            return false
        }
        return true
    }

    private fun showError(message: String) {
        // With no view left, the error is not shown.
        view?.rootView?.let { RiderUtils.showSnackbar(it, message, Snackbar.LENGTH_SHORT) }
    }

    @OnClick(com.garlafen.dtdc.riderapp.prod.R.id.btnCancel)
    fun onCancelClick() {
        dismiss()
    }

    @OnClick(com.garlafen.dtdc.riderapp.prod.R.id.btnAdd)
    fun onAddClick() {
        if (isFormDataValid()) {
            // This parse cannot fail, because isFormDataValid has already parsed the same trimmed
            // text.
            val amount = etEnterCashAmount.text.toString().trim().toDouble()
            // The card or transaction number travels in the mode's cheque number field, the one
            // reference number a collection row carries.
            val cardNumber = if (etEnterCardNumber.visibility == View.VISIBLE) etEnterCardNumber.text.toString().trim() else null
            val paymentMode = PaymentMode(paymentType, amount, null, null, null, cardNumber)
            // The dialog does not touch the list itself; the row is added by whoever receives this
            // event.
            EventBus.getDefault().post(PaymentModeEvent(PaymentModeEvent.EVENT_TYPE_ADD, paymentMode))
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Views are unbound in onDestroyView rather than onDestroy, because the view can be
        // destroyed while the fragment lives on.
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }
}
