/*
 * Shows consignments as a checkable list, without search. The adapter displays whatever list it
 * was last given, either in the constructor or through refreshAdapter. Each tap flips the model's
 * checked flag and stamps its scan and selection times, and no other object is told about the tap,
 * so callers read the selection back from the items themselves. Row views are reused, so every
 * bind rebuilds its row from the model.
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
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.List;

public class GeneralConsignmentAdapterTwo extends RecyclerView.Adapter<GeneralConsignmentAdapterTwo.GeneralAdapterViewHolder> {

    private List<Consignment> listItems;
    private boolean isMarkAllowed, areAllValuesMarked;
    private Context context;
    /**
     * Holds only the drawable from the most recent bind; each bind replaces it.
     */
    private GradientDrawable bgShape;

    /**
     * The context is kept for the default service-type color, which is used when an item has no
     * color of its own.
     */
    public GeneralConsignmentAdapterTwo(Context context, List<Consignment> listItems, boolean isMarkAllowed, boolean areAllValuesMarked) {
        this.listItems = listItems;
        this.isMarkAllowed = isMarkAllowed;
        this.areAllValuesMarked = areAllValuesMarked;
        this.context = context;
    }

    @Override
    public GeneralAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        try {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_layout, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new GeneralAdapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GeneralAdapterViewHolder holder, int position) {
        try {
            // Resets the text, the type label and the COD icon, because a recycled holder may
            // still show another row's values.
            holder.clear();
            if (!isMarkAllowed)
                holder.checkBox.setVisibility(View.GONE);

            if (areAllValuesMarked)
                holder.checkBox.setChecked(true);

            holder.title.setText(listItems.get(holder.getAdapterPosition()).getReference_number());
            // The checked state is taken from the model so that a reused row does not keep another
            // row's tick.
            holder.checkBox.setChecked(listItems.get(holder.getAdapterPosition()).getTaskIsChecked());

            if (listItems.get(position).getIs_cod()) {
                holder.codImage.setVisibility(View.VISIBLE);
                holder.codImage.setImageResource(R.drawable.cod);
            }

            // The label appears only when both the service type id and name are non-null and
            // non-empty; otherwise it stays hidden from clear().
            if (listItems.get(position).getService_type_id() != null && !listItems.get(position).getService_type_id().equalsIgnoreCase("") && listItems.get(position).getService_type_name() != null && !listItems.get(position).getService_type_name().equalsIgnoreCase("")) {
                holder.tvItemType.setVisibility(View.VISIBLE);
                holder.tvItemType.setText(listItems.get(position).getService_type_name());
            }

            // mutate() gives this row its own drawable state, so coloring it leaves other rows
            // unchanged. If the color string cannot be parsed, parseColor throws and the catch
            // skips the click listener for this row.
            bgShape = (GradientDrawable) holder.tvItemType.getBackground().mutate();
            if (listItems.get(position).getBg_color() != null)
                bgShape.setColor(Color.parseColor(listItems.get(position).getBg_color()));
            else
                bgShape.setColor(RiderUtils.getColor(context, R.color.service_type_background_color));

            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder no longer maps to a row, so there is nothing to
                    // update.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    holder.checkBox.toggle();
                    // The toggled checkbox is read back into the model, and both timestamps are
                    // refreshed on every tap, whether the row is being ticked or unticked.
                    listItems.get(holder.getAdapterPosition()).setTaskIsChecked(holder.checkBox.isChecked());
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

    /**
     * Swaps in the given list reference and redraws all rows; later edits to that list appear only
     * after another notify.
     */
    public void refreshAdapter(List<Consignment> listItems) {
        try {
            this.listItems = listItems;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public class GeneralAdapterViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected AppCompatCheckBox checkBox;
        protected RelativeLayout parentLayout;
        TextView tvItemType = null;
        ImageView codImage = null;

        /**
         * Looks up the row's views once for reuse across binds; an id missing from the layout
         * leaves its field null.
         */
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
