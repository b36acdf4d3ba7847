/*
 * Shows scanned consignments, one row per item with its child and parent reference numbers. Rows
 * are inflated from adapter_child_consignment, and the holder looks up both text views once.
 * Binding then copies the two numbers from scannedConsignments at the bound position into them.
 * Failures while inflating or looking up views are printed and reported to Crashlytics as
 * non-fatal.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.models.ScannedConsignment
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager

class ChildConsignmentAdapter(private val context: Context, var scannedConsignments : ArrayList<ScannedConsignment>) :
    RecyclerView.Adapter<ChildConsignmentAdapter.ViewHolder>() {

    inner class ViewHolder : RecyclerView.ViewHolder {

        /**
         * Stays null if the lookup below throws, and onBindViewHolder dereferences it with !!.
         */
        var childCnName: TextView? = null
        var parentCnName: TextView? = null

        constructor(itemView: View) : super(itemView) {
            try {
                childCnName  = itemView.findViewById<TextView>(com.garlafen.dtdc.riderapp.prod.R.id.tv_version_name)
                parentCnName  = itemView.findViewById<TextView>(com.garlafen.dtdc.riderapp.prod.R.id.tv_parent_name)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildConsignmentAdapter.ViewHolder {
        var view: View? = null
        // Inflates without attaching to parent, because RecyclerView attaches the row itself.
        try {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_child_consignment, parent, false)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }

        return ViewHolder(view!!)

    }

    override fun onBindViewHolder(holder: ChildConsignmentAdapter.ViewHolder, position: Int) {
        // Reads scannedConsignments on each bind, so a reassigned or changed list only shows after a notify
        // call.
        holder.childCnName!!.text = scannedConsignments[position].childReferenceNumber
        holder.parentCnName!!.text = scannedConsignments[position].parentReferenceNumber
    }

    /**
     * One row per scanned consignment, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return scannedConsignments.size
    }

}
