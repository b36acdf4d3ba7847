/*
 * Shows pickup consignments as selectable rows with a reference number and an optional service
 * type tag on a colored background. onCreateViewHolder inflates a row and the holder looks up its
 * views once. onBindViewHolder calls clear() and then fills the row from the item at its position.
 * Tapping a row flips its checkbox and stores the checked state and two timestamps on the
 * PickupConsignment itself, so the list holds the selection. refreshAdapter replaces the list and
 * redraws all rows.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

public class GeneralPickupTaskAdapter extends RecyclerView.Adapter<GeneralPickupTaskAdapter.GeneralAdapterViewHolder> {

    /**
     * Fixed per adapter; when false each bound row hides its checkbox, and clear() never shows it
     * again.
     */
    private boolean isMarkAllowed;
    private boolean areAllValuesMarked;

    private Context context;

    /**
     * The caller's list by reference; taps write into its objects and refreshAdapter swaps it out.
     */
    private ArrayList<PickupConsignment> listItems;

    public GeneralPickupTaskAdapter(Context context, ArrayList<PickupConsignment> listItems, boolean isMarkAllowed, boolean areAllValuesMarked) {
        this.listItems = listItems;
        this.isMarkAllowed = isMarkAllowed;
        this.areAllValuesMarked = areAllValuesMarked;
        this.context = context;
    }

    @NonNull
    @Override
    public GeneralAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_list_element_mark_layout, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new GeneralAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GeneralAdapterViewHolder holder, int position) {
        try {
            // Resets the title and hides the tag and COD icon, since bind only ever turns the tag
            // visible; without it a recycled row could show the previous item's tag.
            holder.clear();

            if (!isMarkAllowed) {
                holder.checkBox.setVisibility(View.GONE);
            }

            if (areAllValuesMarked) {
                holder.checkBox.setChecked(true);
            }

            holder.title.setText(listItems.get(holder.getAdapterPosition()).getReference_number());
            // The stored flag decides the checkbox, so recycling a holder restores each item's own
            // selection.
            holder.checkBox.setChecked(listItems.get(holder.getAdapterPosition()).getTaskIsChecked());


            // The tag shows only when the service type id and name are both non-null and
            // non-empty, and displays the name.
            if (listItems.get(position).getService_type_id() != null && !listItems.get(position).getService_type_id().equalsIgnoreCase("") && listItems.get(position).getService_type_name() != null && !listItems.get(position).getService_type_name().equalsIgnoreCase("")) {
                holder.tvItemType.setVisibility(View.VISIBLE);
                holder.tvItemType.setText(listItems.get(position).getService_type_name());
            }

            // mutate() keeps the color change local to this row's background, which must be a
            // GradientDrawable for the cast.
            GradientDrawable drawable = (GradientDrawable) holder.tvItemType.getBackground().mutate();

            // A bg_color Color.parseColor can't read throws; the catch reports it and the bind
            // stops before the click listener is attached.
            if (listItems.get(position).getBg_color() != null) {
                drawable.setColor(Color.parseColor(listItems.get(position).getBg_color()));
            } else {
                drawable.setColor(RiderUtils.getColor(context, R.color.service_type_background_color));
            }

            // Position is read inside the listener rather than captured, so the tap acts on the
            // item the holder currently shows.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps on a holder with no valid position, such as one whose item was
                    // just removed.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    holder.checkBox.toggle();
                    listItems.get(holder.getAdapterPosition()).setTaskIsChecked(holder.checkBox.isChecked());
                    listItems.get(holder.getAdapterPosition()).setScan_time(RiderUtils.getCurrentTimestamp());
                    // Both times are updated on every tap, including one that unchecks the row.
                    listItems.get(holder.getAdapterPosition()).setSelection_time(RiderUtils.getCurrentTimestampLong());
                }
            });
        } catch (Exception e) {
            // Binding errors are printed and reported as non-fatal; the row may then stay partly
            // filled.
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public class GeneralAdapterViewHolder extends RecyclerView.ViewHolder {

        protected TextView title;

        protected AppCompatCheckBox checkBox;

        TextView tvItemType = null;

        protected RelativeLayout parentLayout;

        ImageView codImage;

        public GeneralAdapterViewHolder(View itemView) {
            super(itemView);
            try {
                checkBox = itemView.findViewById(R.id.cb_generic_element);
                title = itemView.findViewById(R.id.tv_generic_element);
                tvItemType = itemView.findViewById(R.id.tv_task_type);
                parentLayout = itemView.findViewById(R.id.rl_generic_layout);
                codImage = itemView.findViewById(R.id.iv_cod_imageView);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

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

    //Replace the list of items
    public void refreshAdapter(ArrayList<PickupConsignment> listItems) {
        try {
            // notifyDataSetChanged rebinds all rows from the new list and should run on the main
            // thread.
            this.listItems = listItems;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
