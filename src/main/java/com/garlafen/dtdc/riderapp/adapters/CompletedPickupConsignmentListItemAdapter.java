/*
 * Feeds a RecyclerView with the consignments of a completed pickup, one row per PickupConsignment
 * showing its reference number and, when a service type id is set, its service type name. The
 * adapter keeps a reference to the caller's list rather than a copy, and reads it on every count
 * and bind. getItemViewType picks EMPTY_VIEW when the list is empty, onCreateViewHolder inflates
 * the layout for that type, and onBindViewHolder casts the holder back by its view type before
 * filling it. Exceptions in these steps are printed and passed to
 * FirebaseCrashlyticsManager.reportNonFatalExceptions instead of propagating.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.List;

public class CompletedPickupConsignmentListItemAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for the placeholder row; it only has to differ from the default type 0 that
     * super.getItemViewType returns for consignment rows.
     */
    private static final int EMPTY_VIEW = 10;

    private Context context;
    private List<PickupConsignment> pickupConsignmentList;

    public CompletedPickupConsignmentListItemAdapter(Context context, List<PickupConsignment> pickupConsignmentList) {
        try {
            this.context = context;
            this.pickupConsignmentList = pickupConsignmentList;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it matches the list that
        // onBindViewHolder indexes by position.
        return pickupConsignmentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // While the list is empty any position gets EMPTY_VIEW; otherwise every row falls
            // through to the default type.
            if (pickupConsignmentList.size() == 0) {
                return EMPTY_VIEW;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        try {
            // viewType is the value from getItemViewType, so EMPTY_VIEW gets the placeholder
            // layout and returns early, and every other type gets the consignment row layout.
            if (viewType == EMPTY_VIEW) {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.empty_recycler_view, parent, false);
                return new EmptyViewHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.completed_task_consignment_list_item_index, parent, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return new CompletedConsignmentListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            try {
                if (holder.getItemViewType() == EMPTY_VIEW) {
                    EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                    // The placeholder text is read through the stored context, so that context
                    // must be able to resolve R.string.no_data_available.
                    emptyViewHolder.tvEmptyRecyclerViewTitle.setText(context.getString(R.string.no_data_available));
                } else {
                    CompletedConsignmentListItemViewHolder completedConsignmentListItemViewHolder = (CompletedConsignmentListItemViewHolder) holder;
                    // Position indexes the list directly and must lie within 0 to size-1; an
                    // out-of-range position throws and is reported by the catch below.
                    PickupConsignment pickupConsignment = pickupConsignmentList.get(position);
                    completedConsignmentListItemViewHolder.tvConsignmentReferenceNumber.setText(pickupConsignment.getReference_number());
                    // Null and empty ids both hide the service type. The text shown is the service
                    // type name, not the id, so a row with an id but a null name shows an empty
                    // label.
                    if (pickupConsignment.getService_type_id() != null && !pickupConsignment.getService_type_id().equalsIgnoreCase("")) {
                        completedConsignmentListItemViewHolder.tvConsigmentServiceType.setText(pickupConsignment.getService_type_name());
                        completedConsignmentListItemViewHolder.tvConsigmentServiceType.setVisibility(View.VISIBLE);
                    } else {
                        // The view is hidden here and shown again above, so a recycled holder
                        // does not keep it hidden for later rows.
                        completedConsignmentListItemViewHolder.tvConsigmentServiceType.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Row holder for one consignment; ButterKnife.bind fills its two TextViews in the constructor
     * and onBindViewHolder only reads them.
     */
    class CompletedConsignmentListItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.garlafen.dtdc.riderapp.prod.R.id.tv_pickup_consignment_reference_number)
        TextView tvConsignmentReferenceNumber;
        @BindView(R.id.tv_pickup_consignment_service_type)
        TextView tvConsigmentServiceType;

        CompletedConsignmentListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                // If binding fails the exception is reported and the fields stay null, so the
                // first setText in onBindViewHolder throws and is reported there as well.
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Holder for the placeholder row; its title is set in onBindViewHolder from a string resource.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty_recycler_view_title)
        TextView tvEmptyRecyclerViewTitle;

        EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
