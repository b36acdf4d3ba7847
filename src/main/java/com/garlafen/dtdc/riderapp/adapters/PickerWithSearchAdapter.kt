package com.garlafen.dtdc.riderapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.garlafen.dtdc.riderapp.R

class PickerWithSearchAdapter(context: Context, customers: List<String>) :
    ArrayAdapter<String>(context, 0, customers) {
    /**
     * -1 means no item is marked, so no divider is shown.
     */
    var markIndex = -1
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Get the data item for this position
        val item = getItem(position)
        // Check if an existing view is being reused, otherwise inflate the view
        var convertView = convertView
        // Reuses the recycled view when given; only inflates a new one on the first pass.
        if (convertView == null) {
            convertView =
                LayoutInflater.from(context).inflate(R.layout.item_picker_list, parent, false)
        }
        // Lookup view for data population
        if (convertView != null) {
            val tvName = convertView.findViewById<View>(R.id.itemText) as TextView
            val dividerView = convertView.findViewById<View>(R.id.dividerView)
            // Populate the data into the template view using the data object
            tvName.text = item

            // Show the divider only under the marked item
            if (markIndex == position && markIndex < count) {
                dividerView.visibility = View.VISIBLE
            } else {
                dividerView.visibility = View.GONE
            }
        }
        return convertView!!
    }
}
