/*
 * Shows a list of consignments as selectable rows, each with its reference number, an optional COD
 * icon, an optional service type tag on a colored background, and a delivery slot switch.
 * onCreateViewHolder inflates a row and the holder looks up its views once. onBindViewHolder first
 * calls clear() on the holder and then fills it from the item at its position. Tapping a row flips
 * its checkbox and writes the new checked state and two timestamps back into the Consignment
 * objects, so the list itself holds the selection for whoever reads it. refreshAdapter swaps in a
 * new list and redraws every row.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.List;

public class GeneralConsignmentWithSlotSelectionAdapterTwo extends RecyclerView.Adapter<GeneralConsignmentWithSlotSelectionAdapterTwo.GeneralAdapterViewHolder> {

    /**
     * Fixed for the adapter's life; when false every bound row hides its checkbox, and clear()
     * never makes it visible again.
     */
    private boolean isMarkAllowed;
    private boolean areAllValuesMarked;

    private Context context;

    /**
     * The caller's list, not a copy, so row taps change checked state and times on these same
     * objects; refreshAdapter replaces the reference.
     */
    private List<Consignment> listItems;

    public GeneralConsignmentWithSlotSelectionAdapterTwo(Context context, List<Consignment> listItems, boolean isMarkAllowed, boolean areAllValuesMarked) {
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
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_list_element_with_slot, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new GeneralAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GeneralAdapterViewHolder holder, int position) {
        try {
            // Resets the title and hides the tag and COD icon, because the steps below only ever
            // make those visible; without it a recycled row could keep the previous item's tag or
            // icon.
            holder.clear();

            if (!isMarkAllowed) {
                holder.checkBox.setVisibility(View.GONE);
            }

            if (areAllValuesMarked) {
                holder.checkBox.setChecked(true);
            }

            holder.title.setText(listItems.get(holder.getAdapterPosition()).getReference_number());
            // The item's own flag sets the checkbox, so a recycled row shows that item's saved
            // selection rather than the previous row's state.
            holder.checkBox.setChecked(listItems.get(holder.getAdapterPosition()).getTaskIsChecked());

            if (listItems.get(position).getIs_cod()) {
                holder.codImage.setVisibility(View.VISIBLE);
                holder.codImage.setImageResource(R.drawable.ic_cod);
            }

            // The switch shows only for a non-null, non-empty slot: "slot1" in any case, such as
            // "SLOT1", leaves it off, any other value such as "slot2" turns it on, and null or
            // empty hides it.
            if (listItems.get(holder.getAdapterPosition()).getDelivery_time_slot() != null && !listItems.get(holder.getAdapterPosition()).getDelivery_time_slot().isEmpty()) {
                holder.switchTimeSlot.setVisibility(View.VISIBLE);
                if (listItems.get(holder.getAdapterPosition()).getDelivery_time_slot().equalsIgnoreCase("slot1"))
                    holder.switchTimeSlot.setChecked(false);
                else
                    holder.switchTimeSlot.setChecked(true);

            } else {
                holder.switchTimeSlot.setVisibility(View.GONE);
            }

            // The tag appears only when the service type id and name are both non-null and
            // non-empty; the name is the text shown.
            if (listItems.get(position).getService_type_id() != null && !listItems.get(position).getService_type_id().equalsIgnoreCase("") && listItems.get(position).getService_type_name() != null && !listItems.get(position).getService_type_name().equalsIgnoreCase("")) {
                holder.tvItemType.setVisibility(View.VISIBLE);
                holder.tvItemType.setText(listItems.get(position).getService_type_name());
            }

            // mutate() gives this row its own copy of the background, so the color set below
            // doesn't change other views sharing that drawable; the cast needs the background to
            // be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) holder.tvItemType.getBackground().mutate();

            // Color.parseColor accepts forms such as #RRGGBB; a string it can't parse throws, and
            // the catch reports it and ends this bind before the click listener is set.
            if (listItems.get(position).getBg_color() != null) {
                drawable.setColor(Color.parseColor(listItems.get(position).getBg_color()));
            } else {
                drawable.setColor(RiderUtils.getColor(context, R.color.service_type_background_color));
            }

            // The listener reads holder.getAdapterPosition() at tap time instead of capturing
            // position, so it acts on whichever item the holder shows when tapped.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder's item was removed or the data is being reset,
                    // so the tap is ignored.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    holder.checkBox.toggle();
                    listItems.get(holder.getAdapterPosition()).setTaskIsChecked(holder.checkBox.isChecked());
                    // Both timestamps are refreshed on every tap, whether it checks or unchecks
                    // the row.
                    listItems.get(holder.getAdapterPosition()).setScan_time(RiderUtils.getCurrentTimestamp());
                    listItems.get(holder.getAdapterPosition()).setSelection_time(RiderUtils.getCurrentTimestampLong());
                }
            });
        } catch (Exception e) {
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

        protected LinearLayout parentLayout;

        ImageView codImage;
        SwitchCompat switchTimeSlot;

        public GeneralAdapterViewHolder(View itemView) {
            super(itemView);
            try {
                checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_generic_element);
                title = (TextView) itemView.findViewById(R.id.tv_generic_element);
                tvItemType = itemView.findViewById(R.id.tv_task_type);
                parentLayout = itemView.findViewById(R.id.ll_generic_layout);
                codImage = itemView.findViewById(R.id.iv_cod_imageView);
                switchTimeSlot = itemView.findViewById(R.id.switch_time_slot);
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
    public void refreshAdapter(List<Consignment> listItems) {
        try {
            // notifyDataSetChanged rebinds every visible row from the new list; like other
            // RecyclerView updates it belongs on the main thread.
            this.listItems = listItems;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
