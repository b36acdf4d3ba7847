/*
 * Lists the strings in invalidCnList, one reference number per row. It reuses the
 * adapter_child_consignment row layout. Binding hides that layout's second text view and writes
 * the number into the first, so each row shows a single line.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R

class OnHoldCnListAdapter(private val invalidCnList: List<String>) :
    RecyclerView.Adapter<OnHoldCnListAdapter.OnHoldCnListViewHolder>() {

    inner class OnHoldCnListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvConsignmentNumber: TextView
        private val tvRedundant: TextView

        init {
            tvConsignmentNumber = itemView.findViewById(R.id.tv_version_name)
            tvRedundant = itemView.findViewById(R.id.tv_parent_name)
        }

        fun bind(referenceNumber: String) {
            // Hidden on every bind because ChildConsignmentAdapter fills this view with a parent
            // number in the same layout, and only one number is shown here.
            tvRedundant.visibility = View.GONE
            tvConsignmentNumber.text = referenceNumber
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnHoldCnListViewHolder {
        return OnHoldCnListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_child_consignment, parent, false))
    }


    override fun onBindViewHolder(holder: OnHoldCnListViewHolder, position: Int) {
        holder.bind(invalidCnList[position])
    }

    override fun getItemCount(): Int {
        return invalidCnList.size
    }


}
