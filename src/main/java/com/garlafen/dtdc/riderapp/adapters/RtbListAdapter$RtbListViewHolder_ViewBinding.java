/*
 * Binds the reference-number TextView of an RtbListAdapter holder from its item view, and clears
 * it again on unbind. The lookup is required, so an item view without that id fails at bind time.
 * Unbind may run only once per binding.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public final class RtbListAdapter$RtbListViewHolder_ViewBinding implements Unbinder {
    private RtbListAdapter.RtbListViewHolder target;

    public RtbListAdapter$RtbListViewHolder_ViewBinding(RtbListAdapter.RtbListViewHolder target, View source) {
        this.target = target;
        target.tvListItemCnNo =
            Utils.findRequiredViewAsType(
                source,
                R.id.list_item_tv_cn_no,
                "field 'tvListItemCnNo'",
                TextView.class
            );
    }

    @Override
    public void unbind() {
        RtbListAdapter.RtbListViewHolder target = this.target;
        if (target == null) {
            // A second unbind lands here because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvListItemCnNo = null;
    }
}
