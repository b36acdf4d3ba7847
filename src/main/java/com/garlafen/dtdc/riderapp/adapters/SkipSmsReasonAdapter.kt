/*
 * Shows SMS skip reasons as rows with a radio button, and reports a tapped row's position to a
 * ReasonSelectedListener. The adapter never changes checkedPos itself. A radio button shows as
 * checked only after checkedPos holds its position and the row is rebound.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.listeners.ReasonSelectedListener
import com.garlafen.dtdc.riderapp.models.SmsSkipReason

class SkipSmsReasonAdapter(
    private val reasons :List<SmsSkipReason>,
    private val listener: ReasonSelectedListener
) : RecyclerView.Adapter<SkipSmsReasonAdapter.SkipSmsViewHolder>() {

    /**
     * -1 matches no position, so no radio button starts checked.
     */
    var checkedPos = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkipSmsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_skip_sms,parent,false)
        return SkipSmsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return reasons.size
    }

    override fun onBindViewHolder(holder: SkipSmsViewHolder, position: Int) {
        holder.tvReasonName.text = reasons[position].name
        holder.radioButton.isChecked = position==checkedPos
        // The listener receives the position captured at bind time.
        holder.llSkipSmsItem.setOnClickListener{
            listener.onReasonSelected(position)
        }
    }

    class SkipSmsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val tvReasonName:TextView = view.findViewById(R.id.tvListReasonName)
        val radioButton: RadioButton = view.findViewById(R.id.rbReason)
        val llSkipSmsItem: LinearLayout = view.findViewById(R.id.llSkipSmsItem)
    }
}
