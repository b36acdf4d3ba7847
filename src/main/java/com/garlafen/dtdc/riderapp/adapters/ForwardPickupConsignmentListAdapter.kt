/*
 * Shows pickup consignments in two sections: section 0 lists those still to be picked and section
 * 1 those already picked. Each section has a header with a title and the section's size. The class
 * overrides the section hooks of SectionedRecyclerViewAdapter (section count, per-section item
 * count, header binding and item binding) and maps each section number to one of the two lists.
 * Item rows show only the consignment's reference number.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.models.PickupConsignment

class ForwardPickupConsignmentListAdapter(val consignmentsToBePicked: List<PickupConsignment>, val alreadyPickedConsignment: List<PickupConsignment>) : SectionedRecyclerViewAdapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // -2 is the section header view type
        return when {
            // Any view type other than -2 gets an item row, so item and header holders are told
            // apart only by that value.
            viewType != -2 -> {
                val v: View = LayoutInflater.from(parent.context).inflate(R.layout.item_forward_pickup_consignment_list, parent, false)
                ItemViewHolder(v)
            }
            else -> {
                val v: View = LayoutInflater.from(parent.context).inflate(R.layout.item_section_forward_pickup_consignment_list, parent, false)
                HeaderViewHolder(v)
            }
        }
    }

    override fun getItemCount(section: Int): Int {
        // Section numbers outside 0 and 1 report zero items, so they add no rows.
        return when (section) {
            0 -> consignmentsToBePicked.size
            1 -> alreadyPickedConsignment.size
            else -> 0
        }
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, section: Int) {
        val headerViewHolder = holder as HeaderViewHolder
        headerViewHolder.bind(section)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, section: Int, relativePosition: Int, absolutePosition: Int) {
        when (section) {
            0 -> {
                val itemViewHolder = holder as ItemViewHolder
                val consignment = consignmentsToBePicked[relativePosition]
                itemViewHolder.bind(consignment, relativePosition)
            }
            else -> {
                val itemViewHolder = holder as ItemViewHolder
                val consignment = alreadyPickedConsignment[relativePosition]
                itemViewHolder.bind(consignment, relativePosition)
            }
        }
    }

    override fun getSectionCount(): Int {
        return 2
    }

    inner class HeaderViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val title: TextView = rootView.findViewById(R.id.txt_section_title)
        val count: TextView = rootView.findViewById(R.id.txt_no_of_consignemtn)

        /**
         * The count is the list's size at bind time; for example, three pending consignments show
         * "3" in section 0's header.
         */
        fun bind(section: Int) {
            if (section == 0) {
                title.text = "Consignments to be picked"
                count.text = consignmentsToBePicked.size.toString()
            }
            else {
                title.text = "Picked up consignments"
                count.text = alreadyPickedConsignment.size.toString()
            }
        }
    }

    inner class ItemViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val referenceNumber: TextView = rootView.findViewById(R.id.txt_reference_number)

        fun bind(consignment: PickupConsignment, relativePosition: Int) {
            referenceNumber.text = consignment.reference_number
        }
    }

}
