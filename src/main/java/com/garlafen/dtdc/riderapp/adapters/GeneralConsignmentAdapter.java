/*
 * Shows consignments as a checkable list that can be filtered by reference number. The constructor
 * keeps the caller's list as the live display list and copies its items into a master list. filter
 * rebuilds the live list from that master, so the caller's own list object changes with each
 * search, and returnSearchedList hands back the current result. Each bind draws a row from its
 * model. Each tap flips the model's checked flag, stamps its scan and selection times, then calls
 * setCount on the owning fragment. The model, not the checkbox, holds the selection, because row
 * views are reused across positions.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.fragments.PrepareDRSFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Locale;

public class GeneralConsignmentAdapter extends RecyclerView.Adapter<GeneralConsignmentAdapter.PrepareDRSViewHolder> {

    /**
     * listItems is the caller's list object and is what the rows show. searchListItems is this
     * adapter's own copy that filter draws from, so it must hold the full set.
     */
    private ArrayList<Consignment> listItems, searchListItems;
    private PrepareDRSFragment prepareDRSFragment;
    private boolean isMarkAllowed, areAllValuesMarked;
    private Context context;

    /**
     * If the given list is null, the copy throws, the error is reported and the master list stays
     * empty.
     */
    public GeneralConsignmentAdapter(PrepareDRSFragment prepareDRSFragment, ArrayList<Consignment> listItems, boolean isMarkAllowed, boolean areAllValuesMarked) {
        try {
            this.listItems = listItems;
            this.prepareDRSFragment = prepareDRSFragment;
            this.isMarkAllowed = isMarkAllowed;
            this.areAllValuesMarked = areAllValuesMarked;
            this.searchListItems = new ArrayList<>();
            this.searchListItems.addAll(this.listItems);
        } catch (Exception e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Replaces the master list with the current contents of the caller's list.
     */
    public void initializeSearchList() {
        // Call this only while no filter is active. If listItems holds a filtered subset, the
        // master shrinks to that subset and later searches can no longer find the dropped rows.
        searchListItems.clear();
        searchListItems.addAll(listItems);
    }

    @Override
    public PrepareDRSViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        try {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_list_element_mark_layout, parent, false);
        } catch (Exception e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new PrepareDRSViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PrepareDRSViewHolder holder, int position) {
        try {
            // Resets the text, the type label and the COD icon first, because a recycled holder
            // may still show another row's values.
            holder.clear();

            if (!isMarkAllowed)
                holder.checkBox.setVisibility(View.GONE);

            if (areAllValuesMarked)
                holder.checkBox.setChecked(true);

            holder.title.setText(listItems.get(position).getReference_number());
            // The checked state is taken from the model so that a recycled row does not keep
            // another row's tick.
            holder.checkBox.setChecked(listItems.get(holder.getAdapterPosition()).getTaskIsChecked());
            // The type label shows only when both the service type id and name are non-null and
            // non-empty; otherwise it stays hidden from clear().
            if (listItems.get(position).getService_type_id() != null && !listItems.get(position).getService_type_id().equalsIgnoreCase("") && listItems.get(position).getService_type_name() != null && !listItems.get(position).getService_type_name().equalsIgnoreCase("")) {
                holder.tvItemType.setVisibility(View.VISIBLE);
                holder.tvItemType.setText(listItems.get(position).getService_type_name());
            }

            // mutate() gives this row its own drawable state, so setting the color does not
            // recolor other rows that share the background. If the color string cannot be parsed,
            // Color.parseColor throws, the catch reports it, and the rest of this bind is skipped,
            // including the COD icon and the click listener.
            GradientDrawable bgShape = (GradientDrawable) holder.tvItemType.getBackground().mutate();
            if (listItems.get(position).getBg_color() != null)
                bgShape.setColor(Color.parseColor(listItems.get(position).getBg_color()));
            else
                bgShape.setColor(RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color));

            if (listItems.get(position).getIs_cod()) {
                holder.codImage.setVisibility(View.VISIBLE);
                holder.codImage.setImageResource(R.drawable.cod);
            }

            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder was removed or the data changed before layout,
                    // so there is no model row to update.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The toggled checkbox is read back into the model, so view and model agree
                    // after the tap. Both timestamps are refreshed on every tap, including when a
                    // row is unticked.
                    holder.checkBox.toggle();
                    listItems.get(holder.getAdapterPosition()).setTaskIsChecked(holder.checkBox.isChecked());
                    listItems.get(holder.getAdapterPosition()).setScan_time(RiderUtils.getCurrentTimestamp());
                    listItems.get(holder.getAdapterPosition()).setSelection_time(RiderUtils.getCurrentTimestampLong());
                    // Runs after the model is updated, so the fragment sees the new selection.
                    prepareDRSFragment.setCount();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list rather than the master.
        return listItems.size();
    }

    public void filter(String searchConsText) {
        try {
            // A null query throws here, before anything is cleared, so the list is left as it was.
            // An empty query restores the whole master list.
            String searchTextToLowerCase = searchConsText.toLowerCase(Locale.getDefault());
            listItems.clear();
            if (searchTextToLowerCase.length() == 0) {
                listItems.addAll(searchListItems);
            } else {
                // Keeps rows whose lower-cased reference number contains the query anywhere; for
                // example, "ab1" matches "XAB12" but not "Q9".
                for (Consignment val : searchListItems) {
                    if (val.getReference_number().toLowerCase().toLowerCase(Locale.getDefault()).contains(searchTextToLowerCase)) {
                        listItems.add(val);
                    }
                }
            }

            // Redraws every row, since matches can be added or removed at any position.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns the live list object itself, which is also the caller's original list.
     */
    public ArrayList<Consignment> returnSearchedList() {
        return listItems;
    }

    public class PrepareDRSViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected AppCompatCheckBox checkBox;
        protected RelativeLayout parentLayout;
        TextView tvItemType;
        ImageView codImage = null;

        /**
         * Looks up the row's views once so that every bind can reuse them; an id missing from the
         * layout leaves its field null.
         */
        public PrepareDRSViewHolder(View itemView) {
            super(itemView);
            try {
                checkBox = itemView.findViewById(R.id.cb_generic_element);
                title = itemView.findViewById(R.id.tv_generic_element);
                parentLayout = itemView.findViewById(R.id.rl_generic_layout);
                tvItemType = itemView.findViewById(R.id.tv_task_type);
                codImage = itemView.findViewById(R.id.iv_cod_imageView);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Leaves the checkbox alone because every bind sets it from the model.
         */
        public void clear() {
            try {
                title.setText("");
                tvItemType.setText("");
                tvItemType.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
