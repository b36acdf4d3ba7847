/*
 * Feeds a RecyclerView with completed pickup tasks, one card per PickupTask showing reference
 * number, customer name, address, tag or pickup type, completion time, consignment count with the
 * first consignment's reference number, and status. As in the consignment adapter, getItemViewType
 * returns EMPTY_VIEW for an empty list, onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder casts the holder back by view type. Clicking a card stores a BulkPickupArray
 * holding just that task in RiderApplication, then asks RiderActivity to add a
 * CompletedPickupTaskDetailsFragment, so the constructor's context has to be a RiderActivity.
 * Exceptions are printed and passed to FirebaseCrashlyticsManager.reportNonFatalExceptions instead
 * of propagating.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.CompletedPickupTaskDetailsFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CompletedPickupTaskListItemAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type for the placeholder row; any value other than the default type 0 keeps it apart from
     * task cards.
     */
    private static final int EMPTY_VIEW = 10;

    private Context context;
    /**
     * The caller's list, kept by reference; the item count and each bind read it directly.
     */
    private List<PickupTask> pickupTasks;

    public CompletedPickupTaskListItemAdapter(Context context, List<PickupTask> pickupTasks) {
        try {
            this.context = context;
            this.pickupTasks = pickupTasks;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        return pickupTasks.size();
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // While the list is empty any position gets the placeholder type; otherwise every task
            // card gets the default type from super.
            if (pickupTasks.size() == 0) {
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
            // EMPTY_VIEW returns early with the placeholder holder; every other type falls through
            // to the task card layout.
            if (viewType == EMPTY_VIEW) {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.empty_recycler_view, parent, false);
                return new EmptyViewHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.completed_task_list_item_index, parent, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return new CompletedTaskListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // The holder was built from the same view type in onCreateViewHolder, so the cast on
            // each branch matches the class created there.
            if (holder.getItemViewType() == EMPTY_VIEW) {
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.tvEmptyRecyclerViewTitle.setText(context.getString(R.string.no_data_available));
            } else {
                CompletedTaskListItemViewHolder completedTaskListItemViewHolder = (CompletedTaskListItemViewHolder) holder;
                // Position indexes pickupTasks directly and must be below its size; otherwise get
                // throws and the catch reports it.
                PickupTask pickupTask = pickupTasks.get(position);

                // A null or empty reference number hides both the text and its icon. Each branch
                // sets visibility both ways because holders are reused across tasks.
                if (pickupTask.getTask_reference_number() != null && !pickupTask.getTask_reference_number().equalsIgnoreCase("")) {
                    completedTaskListItemViewHolder.tvTaskReferenceNumber.setVisibility(View.VISIBLE);
                    completedTaskListItemViewHolder.ivTaskReferenceNumber.setVisibility(View.VISIBLE);
                    completedTaskListItemViewHolder.tvTaskReferenceNumber.setText(pickupTask.getTask_reference_number());
                } else {
                    completedTaskListItemViewHolder.tvTaskReferenceNumber.setVisibility(View.GONE);
                    completedTaskListItemViewHolder.ivTaskReferenceNumber.setVisibility(View.GONE);
                }

                String location_address_line_1 = (pickupTask.getLocation_address_line_1() != null && !pickupTask.getLocation_address_line_1().equalsIgnoreCase("")) ? pickupTask.getLocation_address_line_1() : "";
                String location_address_line_2 = (pickupTask.getLocation_address_line_2() != null && !pickupTask.getLocation_address_line_2().equalsIgnoreCase("")) ? pickupTask.getLocation_address_line_2() : "";
                String location_pincode = (pickupTask.getLocation_pincode() != null && !pickupTask.getLocation_pincode().equalsIgnoreCase("")) ? pickupTask.getLocation_pincode() : "";
                String taskAddress = (location_address_line_1 + " " + location_address_line_2 + " " + location_pincode).trim();
                // Only when all three parts are missing is the address hidden, and the other branch
                // restores visibility.
                if (!taskAddress.equalsIgnoreCase("")) {
                    completedTaskListItemViewHolder.tvTaskAddress.setVisibility(View.VISIBLE);
                    completedTaskListItemViewHolder.ivTaskAddress.setVisibility(View.VISIBLE);
                    completedTaskListItemViewHolder.tvTaskAddress.setText(taskAddress);
                } else {
                    completedTaskListItemViewHolder.tvTaskAddress.setVisibility(View.GONE);
                    completedTaskListItemViewHolder.ivTaskAddress.setVisibility(View.GONE);
                }

                // A non-empty tag takes precedence over the pickup type for the type label, and
                // the label is hidden only when both are missing. Example: tag "Express" with
                // pickup type "Regular" shows "Express".
                if(pickupTask.getTagToShow() != null && !pickupTask.getTagToShow().isEmpty()){
                    completedTaskListItemViewHolder.tvTaskType.setVisibility(View.VISIBLE);
                    completedTaskListItemViewHolder.tvTaskType.setText(pickupTask.getTagToShow());
                } else if (pickupTask.getPickup_type() != null && !pickupTask.getPickup_type().equalsIgnoreCase("")) {
                    completedTaskListItemViewHolder.tvTaskType.setVisibility(View.VISIBLE);
                    completedTaskListItemViewHolder.tvTaskType.setText(pickupTask.getPickup_type());
                }else{
                    completedTaskListItemViewHolder.tvTaskType.setVisibility(View.GONE);
                }


                // The customer name is hidden when null or empty and shown otherwise, again
                // setting visibility both ways for reused cards.
                if (pickupTask.getCustomer_name() != null && !pickupTask.getCustomer_name().equalsIgnoreCase(""))
                {
                    completedTaskListItemViewHolder.tvTaskClientName.setVisibility(View.VISIBLE);
                    completedTaskListItemViewHolder.tvTaskClientName.setText(pickupTask.getCustomer_name());
                } else {
                    completedTaskListItemViewHolder.tvTaskClientName.setVisibility(View.GONE);
                }

                // The completion time goes through new Date, so it is read as epoch milliseconds,
                // and is formatted in the device's default time zone as day/month/four-digit year,
                // then " | ", then a 12-hour time with an AM/PM marker.
                if (pickupTask.getCompletion_time() != null) {
                    completedTaskListItemViewHolder.tvTaskTimeSlot.setVisibility(View.VISIBLE);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy | hh:mm aa");
                    completedTaskListItemViewHolder.tvTaskTimeSlot.setText((dateFormat.format(new Date(pickupTask.getCompletion_time()))));
                } else {
                    completedTaskListItemViewHolder.taskTimeSlotparent.setVisibility(View.VISIBLE);
                }

                // The count text uses getConsignmentCount rather than the list size, plus the
                // suffix " Cgn."; a count of 3 reads "3 Cgn.".
                if (pickupTask.getConsignments() != null) {
                    completedTaskListItemViewHolder.tvTaskConsignmentCount.setVisibility(View.VISIBLE);
                    String consignmentCount = pickupTask.getConsignmentCount() + " " + "Cgn.";
                    completedTaskListItemViewHolder.tvTaskConsignmentCount.setText(consignmentCount);
                    // Shows the reference number of the first consignment
                    if (pickupTask.getConsignments().size() > 0) {
                        // Only the first consignment is read; later consignments never affect the
                        // reference row.
                        PickupConsignment pickupConsignment = pickupTask.getConsignments().get(0);
                        String ref_no = pickupConsignment.getReference_number();
                        if (ref_no != null && !ref_no.isEmpty()) {
                            completedTaskListItemViewHolder.llRefNo.setVisibility(View.VISIBLE);
                            completedTaskListItemViewHolder.tvRefNo.setText(ref_no);
                        } else {
                            // The reference row is hidden here and set visible again for rows
                            // that have a reference number.
                            completedTaskListItemViewHolder.llRefNo.setVisibility(View.GONE);
                        }
                    }else
                    {
                        // A task with an empty consignment list also hides the reference row, so a
                        // reused card does not keep the previous task's number.
                        completedTaskListItemViewHolder.llRefNo.setVisibility(View.GONE);
                    }

                } else {
                    completedTaskListItemViewHolder.taskConsignmentCountParent.setVisibility(View.VISIBLE);
                }

                // The status text is shown as received; only a case-insensitive "success" gets the
                // success icon, and any other non-null status gets the failed icon.
                if (pickupTask.getStatus() != null) {
                    completedTaskListItemViewHolder.tvSuccessFailed.setText(pickupTask.getStatus());
                    if (pickupTask.getStatus().equalsIgnoreCase("success")) {
                        completedTaskListItemViewHolder.ivSuccessFailed.setImageResource(R.drawable.success);
                    } else {
                        completedTaskListItemViewHolder.ivSuccessFailed.setImageResource(R.drawable.failed);
                    }
                }
                // mutate() gives this label its own drawable state, so the color set below does
                // not spread to other views sharing the same background. The cast requires a
                // GradientDrawable background; any other background throws ClassCastException,
                // which the catch reports, and the click listener below is then never attached.
                GradientDrawable gradientDrawable = (GradientDrawable) completedTaskListItemViewHolder.tvTaskType.getBackground().mutate();

                if (pickupTask.getBg_color() != null) {
                    // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; an unparsable
                    // value throws IllegalArgumentException, the catch reports it, and the click
                    // listener is not attached.
                    gradientDrawable.setColor(Color.parseColor(pickupTask.getBg_color()));
                } else {
                    // Without a task color the resource color is used; a result of 0 leaves the
                    // drawable's current color in place.
                    int colorCode = RiderUtils.getColor(context, R.color.service_type_background_color);
                    if (colorCode != 0) {
                        gradientDrawable.setColor(colorCode);
                    }
                }
                // The listener captures this bind's pickupTask and replaces any listener from an
                // earlier bind, so a reused card opens the task it currently shows.
                completedTaskListItemViewHolder.itemParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BulkPickupArray bulkPickupArray = new BulkPickupArray();
                        // The context is cast to RiderActivity only at click time, so a different
                        // context fails here and not when the adapter is built.
                        RiderActivity riderActivity = (RiderActivity) context;
                        ArrayList<PickupTask> pickupTaskArrayList = new ArrayList<>();
                        pickupTaskArrayList.add(pickupTask);
                        // Wraps only the clicked task in a one-element list; the wrapper is stored
                        // on RiderApplication on the next line, before the fragment is created.
                        bulkPickupArray.setPickupTaskList((ArrayList<PickupTask>) pickupTaskArrayList);
                        ((RiderApplication) ((RiderActivity) context).getApplication()).setBulkPickupArray(bulkPickupArray);
                        CompletedPickupTaskDetailsFragment taskListDetailFragment = CompletedPickupTaskDetailsFragment.newInstance();
                        Bundle args = new Bundle();
                        // The value stored under this key is getId(), not
                        // getTask_reference_number().
                        args.putString("pickup_task_reference_number", pickupTask.getId());
                        taskListDetailFragment.setArguments(args);
                        // Hands the fragment, its tag from string resources and the mode string
                        // "ADD" to RiderActivity.switchFragment along with the activity's support
                        // FragmentManager.
                        riderActivity.switchFragment(
                                riderActivity.getSupportFragmentManager(),
                                taskListDetailFragment,
                                context.getResources().getString(R.string.fragment_task_list_detail_tag),
                                "ADD"
                        );
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Card holder whose fifteen views are filled by ButterKnife.bind in the constructor;
     * onBindViewHolder sets their text, visibility, colors and click listener for each task.
     */
    class CompletedTaskListItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_client_name)
        TextView tvTaskClientName;
        @BindView(R.id.tv_pickup_id)
        TextView tvTaskReferenceNumber;
        @BindView(R.id.iv_pickup_id)
        ImageView ivTaskReferenceNumber;
        @BindView(R.id.tv_completed_pickup_task_type)
        TextView tvTaskType;
        @BindView(R.id.tv_time_slot)
        TextView tvTaskTimeSlot;
        @BindView(R.id.ll_time_slot)
        LinearLayout taskTimeSlotparent;
        @BindView(R.id.tv_conginment_count)
        TextView tvTaskConsignmentCount;

        @BindView(R.id.tv_ref_no)
        TextView tvRefNo;

        @BindView(R.id.ll_reference_number)
        LinearLayout llRefNo;

        @BindView(R.id.ll_consignent_count)
        LinearLayout taskConsignmentCountParent;
        @BindView(R.id.tv_pickup_address)
        TextView tvTaskAddress;
        @BindView(R.id.tv_success_failed)
        TextView tvSuccessFailed;
        @BindView(R.id.iv_pickup_address)
        ImageView ivTaskAddress;
        @BindView(R.id.iv_success_failed)
        ImageView ivSuccessFailed;
        @BindView(R.id.ll_item_parent)
        LinearLayout itemParent;

        CompletedTaskListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                // If binding fails the exception is reported and the fields stay null, so the
                // first field use in onBindViewHolder throws and is reported there too.
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Placeholder holder; only its title is set, from R.string.no_data_available.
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
