/*
 * Displays the consignments of a direct delivery as a checklist. Tapping a row toggles its
 * checkbox and writes the new state back to that consignment's checked flag. The checkbox is set
 * from the consignment on every bind, so the consignment objects, not the views, hold the
 * selection. A caller that kept the list can read from it which consignments were chosen.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.garlafen.dtdc.riderapp.models.Consignment;

import java.util.List;

public class DirectDeliveryConsignmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Consignment> consignmentList;
    private Context context;

    /**
     * Looks up the row's views once. clear() then blanks the title and type and hides the type
     * label and the COD image; onBindViewHolder never makes those two visible, so they stay
     * hidden.
     */
    private static class DirectDeliveryConsignmentListViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemTitle = null;
        AppCompatCheckBox cbItemCheckBox = null;
        RelativeLayout parentLayout = null;
        TextView tvItemType = null;
        ImageView codImage = null;

        private DirectDeliveryConsignmentListViewHolder(View view) {
            super(view);
            // A failure while finding views is printed and swallowed, and the fields not yet
            // assigned stay null.
            try {
                this.tvItemTitle = view.findViewById(R.id.tv_generic_element);
                this.cbItemCheckBox = view.findViewById(R.id.cb_generic_element);
                this.parentLayout = view.findViewById(R.id.rl_generic_layout);
                this.tvItemType = view.findViewById(R.id.tv_task_type);
                this.codImage = view.findViewById(R.id.iv_cod_imageView);
                clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public void clear() {
            try {
                this.tvItemTitle.setText("");
                this.tvItemType.setText("");
                this.tvItemType.setVisibility(View.GONE);
                this.codImage.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public DirectDeliveryConsignmentListAdapter(Context context, List<Consignment> consignmentList) {
        this.context = context;
        this.consignmentList = consignmentList;
    }

    @Override
    public int getItemCount() {
        return consignmentList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        Consignment consignment = consignmentList.get(i);
        final DirectDeliveryConsignmentListViewHolder itemViewHolder = (DirectDeliveryConsignmentListViewHolder) viewHolder;
            itemViewHolder.tvItemTitle.setText(consignment.getReference_number());
            // Setting the checked state on every bind stops a recycled row from showing the
            // previous consignment's tick.
            itemViewHolder.cbItemCheckBox.setChecked(consignment.getTaskIsChecked());
            itemViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox is toggled first and its result read back, so the consignment
                    // gets exactly the state the user sees. The adapter position is used because i
                    // can be out of date once the list changes.
                    itemViewHolder.cbItemCheckBox.toggle();
                    consignmentList.get(viewHolder.getAdapterPosition()).setTaskIsChecked(itemViewHolder.cbItemCheckBox.isChecked());
                }
            });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.generic_list_element_mark_layout, viewGroup, false);
        return new DirectDeliveryConsignmentListViewHolder(v);
    }

}
