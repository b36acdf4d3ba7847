/*
 * Callback that asks for a drag to start on the given RecyclerView row.
 */
package com.garlafen.dtdc.riderapp.listeners;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener  {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
