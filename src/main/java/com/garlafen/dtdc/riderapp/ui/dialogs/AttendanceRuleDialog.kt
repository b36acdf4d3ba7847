/*
 * Shows a modal attendance rule message with a single OK button that dismisses it. newInstance
 * stores the text in the arguments bundle and onCreate reads it back. onCreateDialog builds a
 * title-less, full-width window, then onViewCreated binds the views and fills in the message. The
 * companion flag isAlive is set when the dialog is built and cleared on destroy, so callers can
 * see whether an instance currently exists.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity

class AttendanceRuleDialog : DialogFragment() {
    private lateinit var riderActivity: RiderActivity

    @BindView(R.id.attendance_alert_msg)
    lateinit var alertMessage: TextView

    @BindView(R.id.attendance_alert_ok)
    lateinit var alertOkButton: Button
    private lateinit var application: RiderApplication
    private lateinit var message: String
    private lateinit var unbinder: Unbinder

    /**
     * The dialog must be hosted by a RiderActivity: only then are riderActivity and application
     * set, and onCreateDialog reads riderActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RiderActivity) {
            riderActivity = context
            application = riderActivity.application as RiderApplication?
                ?: throw NullPointerException("null cannot be cast to non-null type com.garlafen.dtdc.riderapp.RiderApplication")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key leaves the message empty instead of failing.
        message = arguments?.getString("MESSAGE_KEY") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_attendance_rule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
        alertMessage.text = message
        alertOkButton.setOnClickListener { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The flag lives in the companion, so it is one value shared by every instance of this
        // dialog.
        isAlive = true
        // This layout is only a placeholder, because DialogFragment later sets the view from
        // onCreateView as the dialog's content.
        val container = RelativeLayout(riderActivity)
        val containerParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        container.layoutParams = containerParams
        val d = Dialog(riderActivity)
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setContentView(container)

        val window = d.window
        if (window != null) {
            val back = ColorDrawable(Color.TRANSPARENT)
            // Insets of 40 pixels on the left, top and right, with none at the bottom, keep the
            // transparent background and its content away from those screen edges.
            val inset = InsetDrawable(back, 40, 40, 40, 0)
            d.window!!.setBackgroundDrawable(inset)
            d.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Touches outside the window do not dismiss it, but the back key still can because
        // cancelability is left at its default.
        d.setCanceledOnTouchOutside(false)

        return d
    }

    override fun onDestroy() {
        super.onDestroy()
        isAlive = false
    }

    companion object AttendanceDialog {
        fun newInstance(message: String): AttendanceRuleDialog {
            val dialog = AttendanceRuleDialog()
            val args = Bundle()
            args.putString("MESSAGE_KEY", message)
            dialog.arguments = args
            return dialog
        }

        var isAlive = false
    }
}
