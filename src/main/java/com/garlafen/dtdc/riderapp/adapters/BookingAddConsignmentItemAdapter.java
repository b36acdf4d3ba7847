/*
 * Shows booking consignments as rows with their reference numbers, and tints a row when its
 * consignment is also in the selected list. Both lists are held by reference from the caller, so
 * changes the caller makes appear on the next bind or notify. Tapping a row's edit icon opens the
 * consignment edit screen in the hosting activity, passing the row's adapter position as the only
 * argument. The context must be a MainLandingActivity, because the click handler casts it to one.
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
import com.garlafen.dtdc.riderapp.models.BookingConsignment;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.EditBookingConsignmentDetailsFragment;

import java.util.List;

public class BookingAddConsignmentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<BookingConsignment> pickupConsignmentList;
    /**
     * Consignments to highlight. Membership is tested with List.contains, so it relies on
     * BookingConsignment's equals, or on identity when equals is not overridden.
     */
    private List<BookingConsignment> selectedPickupConsignmentList;

    public BookingAddConsignmentItemAdapter(Context context, List<BookingConsignment> pickupConsignmentList, List<BookingConsignment> selectedPickupConsignmentList) {
        this.context = context;
        this.selectedPickupConsignmentList = selectedPickupConsignmentList;
        this.pickupConsignmentList = pickupConsignmentList;
    }

    @Override
    public int getItemCount() {
        // The row count comes only from pickupConsignmentList; the selected list never adds rows.
        return pickupConsignmentList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookingConsignment pickupConsignmentItem = pickupConsignmentList.get(position);
        PickUpAddConsignmentViewHolder pickUpAddConsignmentViewHolder = ((PickUpAddConsignmentViewHolder) holder);
        pickUpAddConsignmentViewHolder.bindView(pickupConsignmentItem.getReference_number());
        // Both branches set a colour, so a recycled row never keeps the previous item's highlight.
        if (selectedPickupConsignmentList.contains(pickupConsignmentList.get(position)))
            pickUpAddConsignmentViewHolder.parentLayout
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.pickup_consignment_list_item_selected_state));
        else
            pickUpAddConsignmentViewHolder.parentLayout
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.pickup_consignment_list_item_normal_state));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pickup_consignment_index, parent, false);
        // The adapter's context is passed rather than the parent's, because the click handler
        // later casts it to the activity.
        PickUpAddConsignmentViewHolder viewHolder = new PickUpAddConsignmentViewHolder(context, v);
        return viewHolder;
    }

    //View Holder class
    private class PickUpAddConsignmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context context;
        ImageView editButton;
        TextView eBookingNumber, referenceNumber;
        LinearLayout parentLayout;

        PickUpAddConsignmentViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            eBookingNumber = itemView.findViewById(R.id.tv_pickup_consignment_ebooking_number);
            referenceNumber = itemView.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_pickup_consignment_reference_number);
            editButton = itemView.findViewById(R.id.iv_pickup_add_consignment_edit);
            parentLayout = itemView.findViewById(R.id.rv_pickup_consignment_item_parent_layout);
            // The holder is its own click listener and dispatches on view id in onClick.
            editButton.setOnClickListener(this);
        }

        /**
         * A null reference number clears the text, so a recycled row never shows the previous
         * item's number.
         */
        void bindView(String referenceNumber) {
            if (referenceNumber != null)
                this.referenceNumber.setText(referenceNumber);
            else
                this.referenceNumber.setText("");
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_pickup_add_consignment_edit:
                    loadEditDetailScreen();
                    break;

                default: break;
            }
        }

        private void loadEditDetailScreen() {
            EditBookingConsignmentDetailsFragment addDetailsFragment = EditBookingConsignmentDetailsFragment.newInstance();
            Bundle bundle = new Bundle();
            // The position is read at click time rather than captured at bind, so it reflects rows
            // moved since binding. RecyclerView returns NO_POSITION (-1) here if the row is being
            // removed.
            bundle.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", getAdapterPosition());
            addDetailsFragment.setArguments(bundle);
            ((MainLandingActivity) context).switchFragment(((MainLandingActivity) context).getSupportFragmentManager(),
                    addDetailsFragment, context.getString(R.string.fragment_edit_booking_consignment_details_tag), "ADD");
        }
    }
}
