/*
 * Shows a read-only list of reference numbers, one TextView row per ReferenceNumbers entry. Each
 * holder's TextView is looked up by ButterKnife when the holder is built.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.models.ReferenceNumbers

class RtbListAdapter(private val cnList: List<ReferenceNumbers>) :
    RecyclerView.Adapter<RtbListAdapter.RtbListViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RtbListViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_rtb, parent, false)
        return RtbListViewHolder(view)
    }

    override fun getItemCount() = cnList.size

    override fun onBindViewHolder(holder: RtbListViewHolder, position: Int) {
        // Position comes from RecyclerView within getItemCount, so it indexes cnList directly.
        holder.tvListItemCnNo.text = cnList[position].reference_number
    }

    class RtbListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // Fills tvListItemCnNo before onBindViewHolder reads it; without this bind, that
            // lateinit access would throw.
            ButterKnife.bind(this, view)
        }
        @BindView(R.id.list_item_tv_cn_no)
        lateinit var tvListItemCnNo: TextView
    }
}
