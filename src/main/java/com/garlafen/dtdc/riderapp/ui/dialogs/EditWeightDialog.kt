/*
 * Lets the rider edit the weight of the first pickup task in the application's bulk pickup array,
 * showing the consignment reference passed in through newInstance. onCreateDialog builds a
 * title-less, full-width window. onViewCreated binds the views, loads the task and calls setupView
 * to fill in the reference and the current weight. OK writes the edited text into that PickupTask
 * only when the field is non-empty; otherwise an error is shown on the input layout. Cancel closes
 * the dialog without changes.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.models.PickupTask

class EditWeightDialog : DialogFragment() {

    // The dialog reaches its host under this name; null once detached.
    private val lifecycleActivity: FragmentActivity?
        get() = activity
    private lateinit var pickupTask: PickupTask
    private lateinit var unbinder: Unbinder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_edit_weight, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
        // This always edits index 0 of pickupTasks, whatever the reference number. An empty list
        // throws here, and so does the cast if the activity is gone or its application is not a
        // RiderApplication.
        pickupTask =
            (lifecycleActivity?.application as RiderApplication).bulkPickupArray.pickupTasks.get(
                0
            )
        setupView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val relativeLayout = RelativeLayout(lifecycleActivity)
        val containerParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        relativeLayout.layoutParams = containerParams
        // The inflated layout from onCreateView replaces this placeholder as content once
        // DialogFragment installs it.
        val d = Dialog(requireContext())
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setContentView(relativeLayout)
        val window = d.window
        if (window != null) {
            val back: Drawable = ColorDrawable(Color.TRANSPARENT)
            val inset = InsetDrawable(back, 40, 40, 40, 0)
            d.window!!.setBackgroundDrawable(inset)
            d.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        d.setCanceledOnTouchOutside(false)
        return d
    }

    private fun setupView() {
        val refNo = requireView().findViewById<TextView>(R.id.tvConsignmentRefNo)
        // A missing bundle or key shows an empty reference.
        refNo.text = arguments?.getString(REF_NO, "") ?: ""
        val weight = requireView().findViewById<TextInputEditText>(R.id.tvConsignmentWeight)
        weight.setText(pickupTask.weight)
    }

    /**
     * Unbinding before the superclass tears down the view releases ButterKnife's references to the
     * destroyed views.
     */
    override fun onDestroyView() {
        unbinder.unbind()
        super.onDestroyView()
    }

    /**
     * One handler serves both buttons and picks the action from the clicked view's id.
     */
    @OnClick(R.id.dialog_cancel_btn, R.id.dialog_ok_btn)
    fun onClick(v: View) {
        when (v.id) {
            R.id.dialog_cancel_btn -> dismiss()
            // showError is true for empty text, so a blank field keeps the dialog open with an
            // error, while "2.5" is stored as the task's weight string and the dialog closes; a
            // single space still passes.
            R.id.dialog_ok_btn -> if (!showError()) {
                val weightET =
                    requireView().findViewById<TextInputEditText>(R.id.tvConsignmentWeight)
                pickupTask.weight = weightET.text.toString()
                dismiss()
            }
        }
    }

    /**
     * This returns true, after setting the layout's error text, when the weight field is null or
     * empty; otherwise it returns false and leaves any earlier error as it is.
     */
    private fun showError(): Boolean {
        val weightET = requireView().findViewById<TextInputEditText>(R.id.tvConsignmentWeight)
        if (weightET.text.isNullOrEmpty()) {
            val textLayoutInputWeight =
                requireView().findViewById<TextInputLayout>(R.id.tilConsignmentWeight)
            textLayoutInputWeight.error = "Can not be Empty"
            return true
        }
        return false
    }

    companion object {
        /**
         * newInstance and setupView both use this argument key, so they must keep it in step.
         */
        const val REF_NO = "REF_NO"

        fun newInstance(refNo: String): EditWeightDialog {
            val dialog = EditWeightDialog()
            val args = Bundle()
            args.putString(REF_NO, refNo)
            dialog.arguments = args
            return dialog
        }
    }
}
