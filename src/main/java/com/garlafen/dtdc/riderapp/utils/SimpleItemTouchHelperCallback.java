/*
 * Lets a RecyclerView's rows be reordered by long-press dragging up or down. Each move is
 * forwarded to an ItemTouchHelperAdapter, and each row's holder is told when it is picked up and
 * when it is released. Swipe directions are declared, but isItemViewSwipeEnabled returns false, so
 * user swipes do not reach onSwiped.
 */
package com.garlafen.dtdc.riderapp.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback
{
	private final ItemTouchHelperAdapter mAdapter;
	public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter mAdapter)
	{
		this.mAdapter = mAdapter;
	}
	@Override
	public boolean isLongPressDragEnabled()
	{
		return true;
	}
	@Override
	public boolean isItemViewSwipeEnabled()
	{
		return false;
	}
	@Override
	public int getMovementFlags(
			RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
	{
		final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
		final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
		return makeMovementFlags(dragFlags, swipeFlags);
	}
	@Override
	public boolean onMove(
			RecyclerView recyclerView,
			RecyclerView.ViewHolder source,
			RecyclerView.ViewHolder target)
	{
		// Returning true tells ItemTouchHelper the move took place. The adapter must therefore
		// reorder its own data and notify the RecyclerView in onItemMove.
		mAdapter.onItemMove(
				source.getAdapterPosition(),
				target.getAdapterPosition());
		return true;
	}
	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
	{
		mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
	}
	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState)
	{
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE)
		{
			// Every view holder in the list must implement ItemTouchHelperViewHolder, or this cast
			// throws as soon as a drag starts.
			ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
			itemViewHolder.onItemSelected();
		}
		super.onSelectedChanged(viewHolder, actionState);
	}
	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
	{
		super.clearView(recyclerView, viewHolder);
		// The same cast rule applies here, when the row is released and its drag state is cleared.
		ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
		itemViewHolder.onItemClear();
	}
}
