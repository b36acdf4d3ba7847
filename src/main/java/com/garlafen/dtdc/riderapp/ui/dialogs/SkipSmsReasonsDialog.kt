/*
 * Lets the rider pick a reason for skipping an SMS from a list stored as JSON in shared
 * preferences, or type one when the chosen reason is named other or others. getReasonsList loads
 * the list in onViewCreated, and the adapter reports taps back through onReasonSelected, which
 * records selectedReason and shows or hides the free-text field. Okay sends the reason id plus
 * either its name or the typed text to the target fragment, which must implement OkClickListener;
 * Cancel only dismisses. The tap callback and the Okay handler share state through selectedReason
 * and reasons.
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
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.adapters.SkipSmsReasonAdapter
import com.garlafen.dtdc.riderapp.listeners.OkClickListener
import com.garlafen.dtdc.riderapp.listeners.ReasonSelectedListener
import com.garlafen.dtdc.riderapp.models.SmsSkipReason
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.showToast

import org.json.JSONArray

class SkipSmsReasonsDialog : DialogFragment(), ReasonSelectedListener {


    companion object {
        fun newInstance(): SkipSmsReasonsDialog {
            return SkipSmsReasonsDialog()
        }
    }

    /**
     * Stays uninitialized until the first tap; the Okay handler checks isInitialized to tell
     * whether any reason was chosen.
     */
    private lateinit var selectedReason: SmsSkipReason
    private lateinit var adapter: SkipSmsReasonAdapter
    /**
     * Null when preferences hold no list; onReasonSelected indexes it with !!, relying on taps
     * coming only from an adapter built over a non-empty list.
     */
    private var reasons:List<SmsSkipReason>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_skip_sms_reason, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = RelativeLayout(context)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogView.layoutParams = layoutParams

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogView)

        val backgroundColorDrawable = ColorDrawable(Color.TRANSPARENT)
        // Insets the transparent background by 40 px on the left, top and right and none at the
        // bottom, so the full-width window keeps a margin on three sides.
        val insetDrawable = InsetDrawable(backgroundColorDrawable, 40, 40,40,0)
        dialog.window?.setBackgroundDrawable(insetDrawable)

        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        reasons = getReasonsList()
        // On an empty or missing list no adapter is attached, so nothing can be selected and Okay
        // can only show the select-a-reason toast.
        if(!reasons.isNullOrEmpty())
        {
            adapter = SkipSmsReasonAdapter(reasons!!, this)
            requireView().findViewById<RecyclerView>(R.id.reasonsRecyclerView).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.reasonsRecyclerView).layoutManager = LinearLayoutManager(context)
        }else{
            context.showToast("No Reasons Found")
        }


            requireView().findViewById<Button>(R.id.btnOkay).setOnClickListener {
                // The target fragment must implement OkClickListener; if it is null or of another
                // type, this cast throws when Okay is pressed.
                val listener = targetFragment as OkClickListener


                if( this::selectedReason.isInitialized)
                {

                    // The field's visibility, set in onReasonSelected, decides the path: text left
                    // in a hidden field is ignored and the reason name is sent instead.
                    if( requireView().findViewById<EditText>(R.id.otherReason).visibility==View.VISIBLE )
                    {
                        if(requireView().findViewById<EditText>(R.id.otherReason).text.isNullOrBlank())
                        {
                            context.showToast("Please Specify a Reason")
                            // Returning early keeps the dialog open so the rider can correct the
                            // input; only a sent reason reaches dismiss below.
                            return@setOnClickListener
                        }else{
                            listener.onOkClicked(selectedReason.id, requireView().findViewById<EditText>(R.id.otherReason).text.toString())

                        }
                    }else{
                        listener.onOkClicked(selectedReason.id, selectedReason.name)
                    }
                }else{
                    context.showToast("Please select a Reason")
                    return@setOnClickListener
                }

                dismiss()
            }

            requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
                dismiss()
            }


    }

    private fun getReasonsList(): List<SmsSkipReason>? {

        // The empty-string default sends a missing key down the same null path as an empty stored
        // value.
        val skipSmsReasonsAsString = RiderUtils.getSharedPrefs(context).getString("SKIP_SMS_REASONS_LIST", "")

        if(!skipSmsReasonsAsString.isNullOrEmpty())
        {
            val gson = Gson()
            // The text goes through JSONArray before Gson; text that is not a JSON array makes
            // this constructor throw, and nothing here catches it.
            val jsonArray = JSONArray(skipSmsReasonsAsString)
            return gson.fromJson<ArrayList<SmsSkipReason>>(
                jsonArray.toString(),
                object : TypeToken<ArrayList<SmsSkipReason>>() {}.type
            )

        }

        return null
    }

    override fun onReasonSelected(position: Int) {
        // Handle the selected reason here
        adapter.checkedPos = position
        // Redraws every row so the adapter can show the new checkedPos.
        adapter.notifyDataSetChanged()
        selectedReason = reasons!![position]

        // Matching ignores case, so "Other", "OTHERS" and "others" all reveal the free-text field;
        // any other name hides it.
        if( selectedReason.name.equals("others",true) || selectedReason.name.equals("other",true) )
        {
            requireView().findViewById<EditText>(R.id.otherReason).visibility = View.VISIBLE
        }else{
            requireView().findViewById<EditText>(R.id.otherReason).visibility = View.GONE
        }


    }
}
