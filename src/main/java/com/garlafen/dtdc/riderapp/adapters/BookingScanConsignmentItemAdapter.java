/*
 * Lists the consignments scanned into a booking, showing each reference number in an error colour
 * when the consignment is not serviceable. Each row's options icon opens a popup menu. Delete asks
 * for confirmation, then removes the consignment from the list and has the AddBookingConsignment
 * fragment refresh its count text. Edit opens the edit-details screen for that position. The list
 * is held by reference, so removals change the caller's list too, except after clear, which swaps
 * in a new list the caller does not share. The edit path needs the context to be a
 * MainLandingActivity.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.BookingConsignment;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.AddBookingConsignment;
import com.garlafen.dtdc.riderapp.ui.fragments.EditBookingConsignmentDetailsFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

public class BookingScanConsignmentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BookingConsignment> bookingConsignmentList;
    private Context context;
    private AddBookingConsignment addBookingConsignment;

    public BookingScanConsignmentItemAdapter(Context context, AddBookingConsignment addBookingConsignment, List<BookingConsignment> bookingConsignmentList) {
        this.context = context;
        this.addBookingConsignment = addBookingConsignment;
        this.bookingConsignmentList = bookingConsignmentList;
    }

    @Override
    public int getItemCount() {
        return bookingConsignmentList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookingConsignment pickupConsignmentItem = bookingConsignmentList.get(position);
        PickUpScanConsignmentViewHolder pickUpAddConsignmentViewHolder = ((PickUpScanConsignmentViewHolder) holder);
        if (pickupConsignmentItem.getReference_number() != null)
            pickUpAddConsignmentViewHolder.referenceNumber.setText(pickupConsignmentItem.getReference_number());
        // Both branches set the colour, so a recycled row does not carry over the error colour.
        if (!pickupConsignmentItem.isServiceable())
            pickUpAddConsignmentViewHolder.referenceNumber.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.ErrorDark, null));
        else
            pickUpAddConsignmentViewHolder.referenceNumber.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.TextPrimaryDark, null));
        // A new listener replaces the old one on every bind. It reads the holder's adapter
        // position when clicked rather than the bound position, so it stays correct after earlier
        // rows are removed.
        pickUpAddConsignmentViewHolder.taskMoreOption.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(context, v);
            popupMenu.getMenuInflater().inflate(R.menu.booking_scan_consignment_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    switch (item.getItemId()) {

                        case R.id.menu_delete:
                            try {
                                // Removal happens only in the positive-button callback, once the
                                // user confirms. The negative button just dismisses the dialog.
                                RiderUtils.showSimplePopup(context, context.getString(R.string.alert_popup_title),
                                        context.getString(R.string.consignment_delete_msg), context.getString(R.string.alert_button_pos),
                                        context.getString(R.string.alert_button_neg), true, (dialog, which) -> {
                                            dialog.dismiss();
                                            // Removes by the position current at confirm time.
                                            // notifyDataSetChanged then rebinds every row so
                                            // positions line up, and the fragment is asked to
                                            // refresh its count text.
                                            bookingConsignmentList.remove(pickUpAddConsignmentViewHolder.getAdapterPosition());
                                            notifyDataSetChanged();
                                            addBookingConsignment.setConsignmentCountText();
                                        }, (dialog, which) -> dialog.dismiss(), true);
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                            }
                            break;

                        case R.id.menu_edit:
                            loadEditDetailScreen(pickUpAddConsignmentViewHolder.getAdapterPosition());
                            break;

                        default:
                            break;

                    }
                    // Runs for every menu choice, immediately after the dialog is shown and before
                    // any confirmation. Returning true marks the click as handled.
                    notifyDataSetChanged();
                    return true;
                }


            });
            popupMenu.show();
        });
    }

    private void loadEditDetailScreen(int pos) {
        RiderUtils.getSharedPrefEditor(context).putBoolean("show_loader", false).apply();

        EditBookingConsignmentDetailsFragment addDetailsFragment = EditBookingConsignmentDetailsFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", pos);
        // Besides the position, this path sets FROM_EDIT_CN to true; the add adapter's edit path
        // sends only the position.
        bundle.putBoolean("FROM_EDIT_CN", true);
        addDetailsFragment.setArguments(bundle);
        ((MainLandingActivity) context).switchFragment(((MainLandingActivity) context).getSupportFragmentManager(),
                addDetailsFragment, context.getString(R.string.fragment_edit_booking_consignment_details_tag), "ADD");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_scan_consignment_index, parent, false);
        return new PickUpScanConsignmentViewHolder(v);
    }

    class PickUpScanConsignmentViewHolder extends RecyclerView.ViewHolder {
        TextView referenceNumber;
        ImageView taskMoreOption;

        PickUpScanConsignmentViewHolder(View itemView) {
            super(itemView);
            referenceNumber = itemView.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_pickup_consignment_reference_number);
            taskMoreOption = itemView.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_pickup_add_consignment_options);
        }
    }

    /**
     * Points the adapter at a new empty list instead of emptying the shared one. The caller's list
     * keeps its items while this adapter shows none, and later deletes no longer touch the
     * caller's list.
     */
    public void clear() {
        bookingConsignmentList = new ArrayList<>();
        notifyDataSetChanged();
    }
}
