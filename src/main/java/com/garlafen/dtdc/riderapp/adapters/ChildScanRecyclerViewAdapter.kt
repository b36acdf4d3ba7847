/*
 * Lists ScanChildCn entries, each row showing a 1-based serial number, the reference number and
 * whether it has been scanned. The adapter keeps and mutates the list passed to it. updateList
 * replaces that list's contents in place and redraws everything. removeScan only clears one
 * entry's scanStatus and redraws that row, so the item stays listed as not scanned. Each row's
 * remove icon calls removeScan for that row's position.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.models.ScanChildCn

class ChildScanRecyclerViewAdapter(val waybillScanList: ArrayList<ScanChildCn>, val activity: Activity) :
    RecyclerView.Adapter<ChildScanRecyclerViewAdapter.ViewHolder>() {

    inner class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        private var currentPosition: Int = 0
        val wayBillNumber = rootView.findViewById<TextView>(R.id.tv_waybill_number)
        var scanningStatus = rootView.findViewById<TextView>(R.id.tv_scanning_status)
        var sn = rootView.findViewById<TextView>(R.id.sn)
        var ivRemove = rootView.findViewById<ImageView>(R.id.ivRemove)

        /**
         * Sets every view on each call, in both status branches, because holders are reused for
         * other positions.
         */
        fun bind(position: Int) {
            val cn: ScanChildCn = waybillScanList[position]
            currentPosition = position
            wayBillNumber.text = cn.refNo
            // The serial is 1-based, so position 0 shows "1".
            sn.text = (position + 1).toString()

            // The listener captures the position passed to this bind, so it acts on the row's
            // position as of its last bind.
            ivRemove.setOnClickListener{
                removeScan(position)
            }

            if (cn.scanStatus) {
                scanningStatus.text = activity.resources.getString(R.string.scanned)
                scanningStatus.setTextColor(activity.resources.getColor(R.color.mdtp_dark_gray));
                scanningStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_check_circle_green_12dp, 0, 0, 0
                )
            } else {
                scanningStatus.text = activity.resources.getString(R.string.not_scanned)
                scanningStatus.setTextColor(activity.resources.getColor(R.color.gray));
                scanningStatus.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(activity).inflate(
                R.layout.scanner_adpter,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int = waybillScanList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Copies waybillList's elements into the adapter's own list instead of swapping references, so
     * callers holding waybillScanList see the change.
     */
    fun updateList(waybillList: ArrayList<ScanChildCn>) {
        waybillScanList.clear()
        waybillScanList.addAll(waybillList)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ScanChildCn {
        return waybillScanList[position]
    }

    fun removeScan(position: Int){
        waybillScanList[position].scanStatus=false
        notifyItemChanged(position)
    }
}
