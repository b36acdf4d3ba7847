/*
 * Shows each pickup consignment's reference number in a RecyclerView row whose options icon opens
 * a popup menu for copying, editing or deleting that consignment. The adapter keeps the very list
 * objects passed to its constructor, so a delete here changes the consignment list, the scanned
 * reference-number list and, when isCnRestricted is set, the pending list, all of which the caller
 * also holds. After a delete it posts two EventBus events and asks the owning fragment to update
 * its count text, so other listeners can react to the change.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.events.AddPickupConsginmentEvent;
import com.garlafen.dtdc.riderapp.events.PickupConsginmentEvent;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.EditPickupConsignmentDetailsFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupScanConsignmentFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PickupScanConsignmentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private PickupScanConsignmentFragment pickupScanConsignmentFragment;
    boolean isReverse;
    private boolean isHyperlocal;
    /**
     * Reference numbers of scanned consignments; a delete removes the row's reference number from
     * it by value, so entries must be the same strings the consignments carry.
     */
    private List<String> listOfScannedCns;

    private List<PickupConsignment> pickupConsignmentList;
    /**
     * Only changed by this adapter when isCnRestricted is true, in which case each deleted
     * consignment is appended here.
     */
    private List<PickupConsignment> pendingConsignments;
    private boolean isCnRestricted;
    private boolean isHubCustomer;

    /**
     * Every list is stored by reference with no copy, so the caller and this adapter see each
     * other's additions and removals.
     */
    public PickupScanConsignmentItemAdapter(Context context, PickupScanConsignmentFragment pickupScanConsignmentFragment, List<PickupConsignment> pickupConsignmentList, boolean isReverse, boolean isHyperlocal, List<String> listOfScannedCns, boolean isCnRestricted, List<PickupConsignment> pendingConsignments, boolean isHubCustomer) {
        this.context = context;
        this.pickupScanConsignmentFragment = pickupScanConsignmentFragment;
        this.pickupConsignmentList = pickupConsignmentList;
        this.isReverse = isReverse;
        this.isHyperlocal = isHyperlocal;
        this.listOfScannedCns = listOfScannedCns;
        this.pendingConsignments = pendingConsignments;
        this.isCnRestricted = isCnRestricted;
        this.isHubCustomer = isHubCustomer;
    }

    @Override
    public int getItemCount() {
        return pickupConsignmentList.size();
    }

    public List<PickupConsignment> getPickupConsignmentList() {
        return pickupConsignmentList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pickup_scan_consignment_index, parent, false);
        return new PickUpScanConsignmentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row's consignment is captured at bind time and used by the menu handlers below,
        // while delete removes by the holder's current adapter position.
        PickupConsignment pickupConsignmentPosition = pickupConsignmentList.get(position);
        PickUpScanConsignmentViewHolder pickUpScanConsignmentViewHolder = (PickUpScanConsignmentViewHolder) holder;


        // A null reference number leaves the text view unchanged.
        if (pickupConsignmentPosition.getReference_number() != null)
            pickUpScanConsignmentViewHolder.referenceNumber.setText(pickupConsignmentPosition.getReference_number());

        pickUpScanConsignmentViewHolder.taskMoreOption.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(context, v);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.pickup_scan_consignment_menu, popup.getMenu());

            // Menu items are toggled by their index in the inflated menu resource, so reordering
            // that resource changes which item these lines affect. Index 2 is shown for hyperlocal
            // pickups, but the hub-customer check runs after and hides it again, so a hub customer
            // never sees it; index 0 is hidden for reverse pickups.
            if (isHyperlocal) {
                popup.getMenu().getItem(2).setVisible(true);
            }

            if (isReverse) {
                popup.getMenu().getItem(0).setVisible(false);
            }

            if (isHubCustomer) {
                popup.getMenu().getItem(2).setVisible(false);
            }


            popup.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.menu_copy:
                        // The copy action hands the fragment the row's current adapter position as
                        // a string, not the consignment itself.
                        pickupScanConsignmentFragment.showConsignmentGeneratorPopup(String.valueOf(pickUpScanConsignmentViewHolder.getAdapterPosition()));
                        break;

                    case R.id.menu_edit:
                        // Hyperlocal consignments are edited in a fragment dialog keyed by
                        // reference number; all others open the full edit screen by list position.
                        if (isHyperlocal) {
                            pickupScanConsignmentFragment.showDialog(pickupConsignmentPosition.getReference_number());
                        } else
                            loadEditDetailScreen(pickUpScanConsignmentViewHolder.getAdapterPosition());
                        break;

                    case R.id.menu_delete:
                        // Removes the row by position, then moves the captured consignment to the
                        // pending list in restricted mode and drops its reference number from the
                        // scanned list, keeping all three lists in step with what the rows show.
                        pickupConsignmentList.remove(pickUpScanConsignmentViewHolder.getAdapterPosition());
                        if(isCnRestricted)
                            pendingConsignments.add(pickupConsignmentPosition);
                        listOfScannedCns.remove(pickupConsignmentPosition.getReference_number());
                        // Two events announce the changed consignment set before the adapter
                        // redraws and the fragment recomputes its count text.
                        EventBus.getDefault().post(new AddPickupConsginmentEvent());
                        EventBus.getDefault().post(new PickupConsginmentEvent());
                        notifyDataSetChanged();
                        pickupScanConsignmentFragment.setConsignmentCountText();
                        break;
                    default:
                        break;
                }
                // Runs after every menu choice, so a delete refreshes twice; returning true marks
                // the click as handled.
                notifyDataSetChanged();
                return true;
            });
            popup.show();
        });

    }

    /**
     * Opens the edit screen for the row at position, passing that index in the new fragment's
     * arguments; context must be a MainLandingActivity, otherwise the casts below throw
     * ClassCastException.
     */
    private void loadEditDetailScreen(int position) {
        EditPickupConsignmentDetailsFragment fragment = EditPickupConsignmentDetailsFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", position);
        fragment.setArguments(bundle);
        ((MainLandingActivity) context).switchFragment(((MainLandingActivity) context).getSupportFragmentManager(), fragment, ((MainLandingActivity) context).getString(R.string.fragment_edit_details_pickup_tag), "ADD");
    }

    class PickUpScanConsignmentViewHolder extends RecyclerView.ViewHolder {
        ImageView taskMoreOption;
        TextView referenceNumber;

        PickUpScanConsignmentViewHolder(View itemView) {
            super(itemView);
            referenceNumber = itemView.findViewById(R.id.tv_pickup_consignment_reference_number);
            taskMoreOption = itemView.findViewById(R.id.iv_pickup_add_consignment_options);
        }
    }
}
