/*
 * Shows the consignments collected for a direct delivery as a removable list, where each row shows
 * a reference number and a delete icon. Deleting a row removes its consignment from the list
 * object passed to the constructor, so the caller's list shrinks as well. The list is then redrawn
 * and the owning fragment is asked to refresh its count text.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.fragments.DirectDeliveryAddConsignmentFragment;

import java.util.List;

public class DirectDeliveryAddConsignmentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Consignment> consignmentList;
    private Context context;
    private DirectDeliveryAddConsignmentFragment directDeliveryAddConsignmentFragment;

    /**
     * Holds a row's reference-number text and its option icon. The icon is switched to the delete
     * drawable once, when the row is created, instead of on each bind.
     */
    class DirectDeliveryAddConsignmentViewHolder extends RecyclerView.ViewHolder {
        TextView referenceNumber;
        ImageView taskMoreOption;

        DirectDeliveryAddConsignmentViewHolder(View itemView) {
            super(itemView);
            referenceNumber = itemView.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_pickup_consignment_reference_number);
            taskMoreOption = itemView.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_pickup_add_consignment_options);
            taskMoreOption.setImageResource(R.drawable.ic_new_delete);
        }
    }


    public DirectDeliveryAddConsignmentItemAdapter(Context context, DirectDeliveryAddConsignmentFragment directDeliveryAddConsignmentFragment, List<Consignment> consignmentList) {
        this.context = context;
        this.directDeliveryAddConsignmentFragment = directDeliveryAddConsignmentFragment;
        this.consignmentList = consignmentList;
    }

    @Override
    public int getItemCount() {
        return consignmentList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
        Consignment consignment = consignmentList.get(i);
        final DirectDeliveryAddConsignmentViewHolder holder = (DirectDeliveryAddConsignmentViewHolder) viewHolder;

        if (consignment.getReference_number() != null) {
            holder.referenceNumber.setText(consignment.getReference_number());
        }
        holder.taskMoreOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from i, because earlier
                // deletions shift the rows. NO_POSITION means the row is no longer bound to an
                // item, so the click is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The fragment is told to refresh its count only after the item is removed and the
                // list redrawn.
                consignmentList.remove(position);
                notifyDataSetChanged();
                directDeliveryAddConsignmentFragment.setConsignmentCountText();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows reuse the pickup scan layout, and the view holder's lookups expect both of its ids
        // to be in that layout.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.pickup_scan_consignment_index, viewGroup, false);
        return new DirectDeliveryAddConsignmentViewHolder(v);
    }

}
