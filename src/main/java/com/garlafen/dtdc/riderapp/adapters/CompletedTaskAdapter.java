/*
 * Shows completed consignments in a RecyclerView, with a single placeholder row when the list is
 * empty, and opens a detail fragment when a row is tapped. taskListData is the displayed list and
 * is the caller's own list object, which filter() clears and refills in place. searchTaskListData
 * is a separate snapshot that filter() searches. Each bind first resets the recycled holder
 * through clear() and then shows only the parts that apply to its consignment. The shared
 * preference "show_retail_options" switches rows between a retail layout and a service-type
 * layout, and in retail mode it also turns row taps off.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.PendingTaskDetailFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Locale;

public class CompletedTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for the placeholder row; it differs from the 0 that super.getItemViewType returns
     * for ordinary rows.
     */
    private static final int EMPTY_VIEW = 10;
    /**
     * Passed to the detail fragment under the "task_list_item_title" key.
     */
    private String tag;
    private ArrayList<Consignment> taskListData;
    /**
     * Unfiltered copy that filter() searches. Because it is a copy, clearing taskListData does not
     * lose items.
     */
    private ArrayList<Consignment> searchTaskListData;

    private Activity context;

    public CompletedTaskAdapter(Activity context, ArrayList<Consignment> taskListData, String tag) {
        try {
            this.context = context;
            this.taskListData = taskListData;
            searchTaskListData = new ArrayList<>();
            // The snapshot is taken only here and in refreshWithData, so items added to the
            // caller's list afterwards are not found by filter().
            searchTaskListData.addAll(this.taskListData);
            this.tag = tag;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        try {
            // The placeholder type gets the empty-list layout; every other type gets the task row
            // layout.
            if (viewType == EMPTY_VIEW) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty_recycler_view, parent, false);

                return new EmptyViewHolder(view);
            }

            // attachToRoot is false because the RecyclerView attaches the row itself; passing
            // parent still applies its layout parameters.
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.task_list_item_index, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new CompletedTaskListViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        try {

            if (holder != null) {

                // The placeholder type is used only when taskListData is empty, so the cast below
                // matches the holder created for that type.
                if (holder.getItemViewType() == EMPTY_VIEW) {
                    final EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                    emptyViewHolder.tvEmptyRecyclerViewTitle.setText(context.getString(R.string.completed_task_adapter_no_data_text));
                } else {
                    final CompletedTaskListViewHolder completedTaskListViewHolder = (CompletedTaskListViewHolder) holder;
                    // Holders are recycled, so the reset must come first. Without it, a row would
                    // keep the texts and visibility left by the consignment it showed before.
                    completedTaskListViewHolder.clear();
                    // The list is non-empty on this branch, so the adapter position is a direct
                    // index into taskListData.
                    final Consignment consignment = taskListData.get(position);

                    // The title stays hidden by clear() unless the reference number is non-empty.
                    if (consignment.getReference_number() != null && !consignment.getReference_number().equalsIgnoreCase("")) {
                        completedTaskListViewHolder.tvTaskTitle.setVisibility(View.VISIBLE);
                        completedTaskListViewHolder.tvTaskTitle.setText(consignment.getReference_number());
                        completedTaskListViewHolder.tvTaskTitle.setTypeface(null, Typeface.BOLD);
                    }

                    if (consignment.getIs_cod()) {
                        completedTaskListViewHolder.tvCodAmount.setVisibility(View.VISIBLE);
                        completedTaskListViewHolder.tvCodAmount.setText(String.valueOf(consignment.getCod_amount()));
                    }

                    if (consignment.getLocation() != null) {

                        String consignmentAddress = "";

                        if (consignment.getLocation().getAddress_line_1() != null && (!consignment.getLocation().getAddress_line_1().equalsIgnoreCase(""))) {
                            consignmentAddress = consignment.getLocation().getAddress_line_1();
                        }

                        consignmentAddress += " ";

                        if (consignment.getLocation().getAddress_line_2() != null && (!consignment.getLocation().getAddress_line_2().equalsIgnoreCase(""))) {
                            consignmentAddress += consignment.getLocation().getAddress_line_2();
                        }

                        consignmentAddress += " ";

                        if (consignment.getLocation().getPincode() != null && (!consignment.getLocation().getPincode().equalsIgnoreCase(""))) {
                            consignmentAddress += consignment.getLocation().getPincode();
                        }

                        consignmentAddress = consignmentAddress.trim();

                        if (!consignmentAddress.equalsIgnoreCase("")) {
                            completedTaskListViewHolder.tvTaskAddress.setText(consignmentAddress);
                        } else {
                            completedTaskListViewHolder.llAddress.setVisibility(View.GONE);
                        }

                    } else {
                        // clear() makes llAddress visible again, so hiding it here affects only
                        // this row.
                        completedTaskListViewHolder.llAddress.setVisibility(View.GONE);
                    }

                    // A result of 0 is skipped, so the title keeps the colour it already has.
                    int taskTypeTextColor = RiderUtils.getColor(context, R.color.text_color);

                    if (taskTypeTextColor != 0) {
                        completedTaskListViewHolder.tvTaskTitle.setTextColor(taskTypeTextColor);
                    }

                    if (consignment.getAttempt_count() != null) {

                        // A non-numeric count throws NumberFormatException, which jumps to the
                        // outer catch. The rest of this bind, including the click listener, is
                        // then skipped.
                        int attemptCount = Integer.parseInt(consignment.getAttempt_count());

                        // A count of 0 or less leaves the attempts row hidden by clear().
                        if (attemptCount >= 1) {
                            completedTaskListViewHolder.llNoOfAttempts.setVisibility(View.VISIBLE);
                            completedTaskListViewHolder.tvNoOfAttemptsCount.setText("" + attemptCount);
                        }
                    }

                    if (RiderUtils.getSharedPrefs(context).getBoolean("show_retail_options", false)) {
                        // In retail mode the task type is always shown. It keeps the layout's
                        // default text, which clear() restores, unless the consignment is of the
                        // reverse type.
                        completedTaskListViewHolder.tvTaskType.setVisibility(View.VISIBLE);
                        if (consignment.getDelivery_failure_reason() != null && !consignment.getDelivery_failure_reason().equals("")) {
                            completedTaskListViewHolder.tvFailureReason.setText(consignment.getDelivery_failure_reason());
                            completedTaskListViewHolder.llFailureReason.setVisibility(View.VISIBLE);
                        }

                        // A partially delivered row shows the delivered-type label. Its default
                        // text is replaced by the partial picked-up text only for the reverse
                        // type.
                        if (consignment.isIs_partial_delivery()) {
                            completedTaskListViewHolder.tvDeliveredType.setVisibility(View.VISIBLE);
                            if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase(context.getResources().getString(R.string.reverse_type))) {
                                completedTaskListViewHolder.tvDeliveredType.setText(context.getResources().getString(R.string.partial_pickedup));
                            }
                        }
                        if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase(context.getResources().getString(R.string.reverse_type))) {
                            completedTaskListViewHolder.tvTaskType.setText(context.getResources().getString(R.string.fragment_add_pickup_consignment_title));
                        }
                    } else if (consignment.getService_type_id() != null && !consignment.getService_type_id().equalsIgnoreCase("") &&
                            consignment.getService_type_name() != null && !consignment.getService_type_name().equals("")) {

                        // Outside retail mode the service type is shown only when both its id and
                        // its name are non-empty.
                        completedTaskListViewHolder.tvTaskType.setVisibility(View.VISIBLE);
                        completedTaskListViewHolder.tvTaskType.setText(consignment.getService_type_name());
                        // mutate() gives this view its own drawable state, so the colour set here
                        // does not spread to other views sharing the same background. The cast
                        // expects the background to be a GradientDrawable.
                        GradientDrawable drawable = (GradientDrawable) completedTaskListViewHolder.tvTaskType.getBackground().mutate();
                        if (consignment.getBg_color() != null) {
                            // Color.parseColor throws IllegalArgumentException for an unrecognised
                            // colour string, which ends the bind at the outer catch.
                            drawable.setColor(Color.parseColor(consignment.getBg_color()));
                        } else {
                            int bgColor = RiderUtils.getColor(context, R.color.service_type_background_color);
                            if (bgColor != 0) {
                                drawable.setColor(bgColor);
                            }
                        }

                    }

                    // Runs in both modes and overrides any task type text set above.
                    if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase("HYPERLOCAL")) {
                        completedTaskListViewHolder.tvTaskType.setVisibility(View.VISIBLE);
                        completedTaskListViewHolder.tvTaskType.setText("HYPERLOCAL");
                    }


                    //hiding the checkbox
                    completedTaskListViewHolder.cbTaskList.setVisibility(View.GONE);
                    // The checkbox is always hidden and unchecked in this list, so no selection
                    // state carries over between rows.
                    completedTaskListViewHolder.cbTaskList.setChecked(false);

                    // A new listener is set on every bind and replaces the one left by the
                    // holder's previous row.
                    completedTaskListViewHolder.rlTaskListParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The preference is read at tap time, so switching retail mode on
                            // disables taps even on rows bound before the change.
                            if (!(RiderUtils.getSharedPrefs(context).getBoolean("show_retail_options", false))) {

                                //passing only this position's consignment to the detail fragment through the application's bulk array.

                                BulkArray bulkArray = new BulkArray();
                                // The hosting Activity must be a RiderActivity; this cast runs
                                // inside the click callback, outside the bind's try block.
                                RiderActivity mActivity = (RiderActivity) context;

                                ArrayList<Consignment> consignments = new ArrayList<>();
                                // getAdapterPosition() is read at tap time rather than using the
                                // captured position, so the item stays correct after filtering or
                                // reordering. It returns NO_POSITION (-1) while the holder is
                                // being removed, and such a tap is ignored.
                                int adapterPosition = holder.getAdapterPosition();
                                if (adapterPosition == RecyclerView.NO_POSITION) {
                                    return;
                                }
                                consignments.add(taskListData.get(adapterPosition));
                                // The application's bulk array is replaced with one that holds
                                // only the tapped consignment.
                                bulkArray.setConsignments(consignments);
                                ((RiderApplication) (mActivity.getApplication())).setBulkArray(bulkArray);


                                PendingTaskDetailFragment fragmentTools = PendingTaskDetailFragment.newInstance();

                                Bundle bundle = new Bundle();
                                // The bundle carries the adapter's tag and marks that the detail
                                // screen was opened from the completed list.
                                bundle.putString("task_list_item_title", tag);
                                bundle.putBoolean("from_completed_task", true);
                                fragmentTools.setArguments(bundle);

                                // The fragment is switched in under the task list detail tag read
                                // from resources.
                                mActivity.switchFragment(mActivity.getSupportFragmentManager(), fragmentTools, context.getResources().getString(R.string.fragment_task_list_detail_tag), "ADD");
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, so the placeholder row sits at position 0.
        return taskListData.size() > 0 ? taskListData.size() : 1;
    }

    //defining this empty item view type for highlighting that the list is empty.
    @Override
    public int getItemViewType(int position) {
        try {
            // Ordinary rows fall through to the default type 0.
            if (taskListData.size() == 0) {
                return EMPTY_VIEW;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return super.getItemViewType(position);
    }

    //filters the list by reference number
    public void filter(String text) {
        try {
            Locale locale = Locale.getDefault();

            // Lower-casing both the query and each reference number makes the match
            // case-insensitive under the default locale.
            text = text.toLowerCase(locale);

            // Clearing and refilling in place also changes the list the caller passed in, since
            // taskListData is that same object.
            taskListData.clear();

            // An empty query restores every item from the snapshot.
            if (text.length() == 0) {
                taskListData.addAll(searchTaskListData);
            } else {
                for (Consignment obj : searchTaskListData) {
                    if (obj.getReference_number() == null) {
                        continue;
                    }
                    // The match is a substring test. For example, the query "ab12" keeps the
                    // reference "XAB123". Items with a null reference number are never kept by a
                    // non-empty query.
                    String tempRefNosLowerCase = obj.getReference_number().toLowerCase().toLowerCase(locale);
                    if (tempRefNosLowerCase.contains(text)) {
                        taskListData.add(obj);
                    }
                }
            }

            // The redraw is requested at once, so filter() must be called on the main thread.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Returns the live displayed list, not a copy, so changes made by the caller show up in the
     * adapter.
     */
    public ArrayList<Consignment> returnSearchedList() {
        return taskListData;
    }

    /**
     * The tag parameter is not used. searchTaskListData is replaced with a copy of the new data,
     * so a later filter() searches it.
     */
    public void refreshWithData(ArrayList<Consignment> taskListDataNew, String tag) {
        try {
            // Any earlier filter is dropped: the whole new list is displayed, and that list object
            // is the one later filter() calls will mutate.
            this.taskListData = taskListDataNew;
            this.searchTaskListData = new ArrayList<>(taskListDataNew);
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Rebinding every row makes each one read the "show_retail_options" preference again.
     */
    public void updateScreenMode() {
        try {
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    //The class defining the various items of the task item list.
    static class CompletedTaskListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_navigate)
        LinearLayout llNavigate;
        @BindView(R.id.ll_call)
        LinearLayout llCall;
        @BindView(R.id.cb_task_list)
        AppCompatCheckBox cbTaskList;
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.ll_no_of_attempts)
        LinearLayout llNoOfAttempts;
        @BindView(R.id.tv_no_of_attempts_count)
        TextView tvNoOfAttemptsCount;
        @BindView(R.id.tv_task_address)
        TextView tvTaskAddress;
        @BindView(R.id.ll_address)
        LinearLayout llAddress;
        @BindView(R.id.ll_parent_time_slot)
        LinearLayout llParentTimeSlot;
        @BindView(R.id.ll_time_slot)
        LinearLayout llTimeSlot;
        @BindView(R.id.tv_failure_reason)
        TextView tvFailureReason;
        @BindView(R.id.ll_failure_reason)
        LinearLayout llFailureReason;
        @BindView(R.id.ll_geocoded_address)
        LinearLayout llGeocodedAddress;
        @BindView(R.id.ll_modify_location)
        LinearLayout llModifyLocation;
        @BindView(R.id.tv_task_type)
        TextView tvTaskType;
        @BindView(R.id.ll_pending_task_list_content)
        LinearLayout llPendingTaskListContent;
        @BindView(R.id.rl_task_list_parent)
        RelativeLayout rlTaskListParent;
        @BindView(R.id.tv_cod_amount)
        TextView tvCodAmount;
        @BindView(R.id.tv_delivered_type)
        TextView tvDeliveredType;

        /**
         * Captured from the layout at construction so that clear() can restore the default labels
         * after a bind has replaced them.
         */
        private CharSequence defaultTaskTypeText;
        private CharSequence defaultDeliveredTypeText;

        CompletedTaskListViewHolder(Context context, View view) {
            super(view);
            try {
                // Fills the annotated fields; the two defaults below read those fields, so they
                // must come after this call.
                ButterKnife.bind(this, view);
                defaultTaskTypeText = tvTaskType.getText();
                defaultDeliveredTypeText = tvDeliveredType.getText();
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

        }

        /**
         * Returns the row to the baseline that onBindViewHolder builds on. Optional parts are
         * hidden, the texts are emptied, the address row is shown and the default labels are
         * restored. The navigate, call, geocoded-address and modify-location rows are hidden here,
         * and nothing in onBindViewHolder shows them again.
         */
        public void clear() {
            try {
                llNavigate.setVisibility(View.GONE);
                llCall.setVisibility(View.GONE);
                llGeocodedAddress.setVisibility(View.GONE);
                llModifyLocation.setVisibility(View.GONE);
                this.cbTaskList.setChecked(false);
                this.tvTaskTitle.setText("");
                this.llNoOfAttempts.setVisibility(View.GONE);
                this.tvTaskAddress.setText("");
                this.tvFailureReason.setText("");
                this.tvTaskType.setVisibility(View.GONE);
                this.tvTaskTitle.setVisibility(View.GONE);
                this.tvCodAmount.setVisibility(View.GONE);
                this.llTimeSlot.setVisibility(View.GONE);
                this.llParentTimeSlot.setVisibility(View.GONE);
                this.llFailureReason.setVisibility(View.GONE);
                this.llAddress.setVisibility(View.VISIBLE);
                this.tvTaskType.setText(defaultTaskTypeText);
                this.tvDeliveredType.setVisibility(View.GONE);
                this.tvDeliveredType.setText(defaultDeliveredTypeText);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

    }

    /**
     * Non-static inner class bound to the single title view of the empty-list layout; its text is
     * set in onBindViewHolder.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty_recycler_view_title)
        TextView tvEmptyRecyclerViewTitle;

        public EmptyViewHolder(View itemView) {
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
