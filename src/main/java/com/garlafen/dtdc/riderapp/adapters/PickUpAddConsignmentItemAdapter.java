/*
 * Shows pickup consignments as rows with the reference and e-booking numbers. A row's background
 * marks whether it is in the selected list, checked with contains and so with equals. The edit
 * icon opens the edit-details fragment through MainLandingActivity and passes the row's adapter
 * position in a bundle. In reverse mode the edit icon is hidden. The context is cast to
 * MainLandingActivity, so it must be one.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.EditPickupConsignmentDetailsFragment;

import java.util.List;

public class PickUpAddConsignmentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * pickupConsignmentList gives the rows, and selectedPickupConsignmentList is only read to pick
     * each row's background colour.
     */
    private List<PickupConsignment> pickupConsignmentList;
    private List<PickupConsignment> selectedPickupConsignmentList;
    private Context context;
    private boolean isReverse;

    public PickUpAddConsignmentItemAdapter(Context context, List<PickupConsignment> list, List<PickupConsignment> selectedPickupConsignmentList, boolean isReverse) {
        this.context = context;
        this.selectedPickupConsignmentList = selectedPickupConsignmentList;
        this.pickupConsignmentList = list;
        this.isReverse = isReverse;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View cardView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.pickup_consignment_index, viewGroup, false);
        return new PickUpAddConsignmentViewHolder(context,cardView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PickupConsignment consignment = pickupConsignmentList.get(i);
        PickUpAddConsignmentViewHolder holder = (PickUpAddConsignmentViewHolder) viewHolder;
        holder.bindView(consignment.getReference_number(),consignment.getEbooking_number());
        // Both branches set a colour, so a recycled row never keeps the selected background of a
        // previous item.
        if(selectedPickupConsignmentList.contains(pickupConsignmentList.get(i))) {
            holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.pickup_consignment_list_item_selected_state));
        } else {
            holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.pickup_consignment_list_item_normal_state));
        }

    }


    @Override
    public int getItemCount() {
        return pickupConsignmentList.size();
    }

    /**
     * The holder is its own click listener, so the edit icon's listener is set once when the
     * holder is created, not on each bind.
     */
    private class PickUpAddConsignmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView referenceNumber;
        TextView eBookingNumber;
        ImageView editButton;
        LinearLayout parentLayout;
        private Context context;
        PickUpAddConsignmentViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            eBookingNumber = (TextView) itemView.findViewById(R.id.tv_pickup_consignment_ebooking_number);
            referenceNumber = (TextView) itemView.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_pickup_consignment_reference_number);
            editButton = (ImageView)itemView.findViewById(R.id.iv_pickup_add_consignment_edit);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.rv_pickup_consignment_item_parent_layout);
            // Only the edit icon gets this listener; taps on the rest of the row do nothing here.
            editButton.setOnClickListener(this);
        }

        void bindView(String reference_number, String ebookingNumber) {
            // A null value clears the field, so a recycled view does not keep the previous row's
            // text.
            if (ebookingNumber != null) {
                eBookingNumber.setText(ebookingNumber);
            } else {
                eBookingNumber.setText("");
            }
            if (reference_number != null) {
                referenceNumber.setText(reference_number);
            } else {
                referenceNumber.setText("");
            }
            // In reverse mode the edit icon is hidden, so it cannot start the edit screen.
            if(isReverse){
                editButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // The id check keeps other views from opening the edit screen if they are ever given
            // this listener.
            if (view.getId() == R.id.iv_pickup_add_consignment_edit) {
                loadEditDetailScreen();
            }
        }

        /**
         * Builds the edit fragment with the tapped position in its arguments and hands it to the
         * activity's switchFragment with the edit-details tag and "ADD".
         */
        private void loadEditDetailScreen() {
            EditPickupConsignmentDetailsFragment editPickupConsignmentDetailsFragment = EditPickupConsignmentDetailsFragment.newInstance();
            Bundle bundle = new Bundle();
            // getAdapterPosition can be -1 (NO_POSITION) when the holder has no current position,
            // and that value would be passed on unchanged.
            bundle.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", getAdapterPosition());
            editPickupConsignmentDetailsFragment.setArguments(bundle);
            ((MainLandingActivity)context).switchFragment(((MainLandingActivity)context)
                            .getSupportFragmentManager(),
                    editPickupConsignmentDetailsFragment,
                    this.context.getString(R.string.fragment_edit_details_pickup_tag),"ADD");


        }
    }
}
