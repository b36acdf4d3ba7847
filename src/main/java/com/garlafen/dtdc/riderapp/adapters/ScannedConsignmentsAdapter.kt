/*
 * Lists scanned consignments by reference number and lets the user remove one from a popup menu on
 * the row's options icon. The adapter works on the caller's mutable list, so a removal here
 * shrinks that list, and the updateScanCount callback lets the caller refresh its count
 * afterwards. Each bind sets the text and replaces the icon's click listener, so a recycled holder
 * acts on its current row.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.models.Consignment
import android.view.MenuItem

class ScannedConsignmentsAdapter(
    private val context: Context?,
    private var updateScanCount: () -> Unit,
    private val consignments: MutableList<Consignment>
) : RecyclerView.Adapter<ScannedConsignmentsAdapter.ScannedConsignmentViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ScannedConsignmentViewHolder {
        //inflate view
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.pickup_scan_consignment_index,
                parent,
                false
            )
        return ScannedConsignmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ScannedConsignmentViewHolder, position: Int) {
        holder.bind(consignments[position].reference_number)
    }

    override fun getItemCount(): Int {
        return consignments.size
    }

    /**
     * Declared inner so it can reach the adapter's list, context, callback and notifyItemRemoved.
     */
    inner class ScannedConsignmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvRefNumber: TextView =
            itemView.findViewById(R.id.tv_pickup_consignment_reference_number)
        private val ivOptions: ImageView =
            itemView.findViewById(R.id.iv_pickup_add_consignment_options)

        fun bind(refNumber: String) {
            tvRefNumber.text = refNumber

            ivOptions.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) { //creating a popup menu
                    val popup = PopupMenu(context, v)

                    //inflating menu from xml resource
                    popup.menuInflater.inflate(R.menu.pickup_scan_consignment_menu, popup.menu)

                    // Items are picked by index, not id, so the order in the menu resource decides
                    // which two entries, at indexes 0 and 2, are hidden.
                    val menuDelete: MenuItem = popup.menu.getItem(0)
                    menuDelete.isVisible = false

                    val menuVerify: MenuItem = popup.menu.getItem(2)
                    menuVerify.isVisible = false

                    //adding click listener
                    popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                        override fun onMenuItemClick(item: MenuItem): Boolean {
                            when (item.itemId) {
                                R.id.menu_delete -> {
                                    // Uses the holder's live adapter position, so earlier removals
                                    // don't shift which row goes. The list shrinks before the
                                    // callback runs, so the callback sees the new size.
                                    consignments.removeAt(adapterPosition)
                                    updateScanCount.invoke()
                                    notifyItemRemoved(adapterPosition)
                                }
                            }
                            // Returns true for every item, so other entries are consumed with no
                            // effect.
                            return true
                        }
                    })
                    //displaying the popup
                    popup.show()
                }
            })
        }
    }
}
