/*
 * Lists items still waiting to sync in a sectioned RecyclerView: section 0 holds pending
 * Transaction rows and section 1 holds pending PODTransaction uploads. The base adapter asks for
 * the section count and per-section row counts, then creates holders by view type and binds
 * headers and rows by section and relative position. Both lists are kept by reference, so a caller
 * changes them and then calls refreshAdapter to redraw. Almost every method catches any exception,
 * prints it and reports it to Crashlytics as non-fatal, so a failing row is left partly filled
 * instead of crashing the list.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.AddKMParams;
import com.garlafen.dtdc.riderapp.models.PODTransaction;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SyncStatusRecyclerAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * The caller's own list object, not a copy; edits to it show only after refreshAdapter.
     */
    private ArrayList<Transaction> pendingTransactions;
    private ArrayList<PODTransaction> podTransactions;
    private Context context;

    public SyncStatusRecyclerAdapter(Context context, ArrayList<Transaction> pendingTransactions, ArrayList<PODTransaction> podTransactions) {
        try {
            this.pendingTransactions = pendingTransactions;
            this.podTransactions = podTransactions;
            this.context = context;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getSectionCount() {
        // Only sections 0 and 1 ever get rows from getItemCount, so any further section shows just
        // a header.
        return Const.SYNC_STATUS_SCREEN_RECYCLER_SECTIONS;
    }

    @Override
    public int getItemCount(int section) {
        try {
            // A null list throws NullPointerException here, which the catch turns into an empty
            // section.
            if (section == 0)
                return pendingTransactions.size();
            else if (section == 1)
                return podTransactions.size();
            else
                return 0;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return 0;
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        try {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            // Any section other than 0 or 1 keeps this empty string, giving a blank header.
            String headerText = "";
            switch (section) {
                case 0:
                    headerText = context.getString(R.string.sync_status_section_pending_transactions_label);
                    break;
                case 1:
                    headerText = context.getString(R.string.sync_status_section_pending_poc_label);
                    break;
            }

            sectionViewHolder.tvSectionTitle.setText(headerText);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Recycled holders keep the previous row's state, so the title is blanked and optional
        // views hidden before any new values are set.
        itemViewHolder.clear();
        try {
            String title = "";
            String type = "";
            switch (section) {
                case 0:
                    Transaction transaction = pendingTransactions.get(relativePosition);
                    type = transaction.getTransactionType();
                    // Only these five types set a title; any other type leaves it blank while the
                    // raw type still appears in the type label, and a null type throws into the
                    // outer catch.
                    switch (transaction.getTransactionType()) {
                        case "Delivered":
                        case "Undelivered":
                        case "Acceptance_Scan":
                        case "Acceptance_Task":
                            title = transaction.getReferenceNumber();
                            break;
                        case "km_reading":
                            try {
                                // The km metadata is parsed into AddKMParams; the reading becomes
                                // the title and its type is appended directly, so a type "X" makes
                                // the label "km_readingX".
                                AddKMParams addKMParams = RiderUtils.convertKmMetadataToKmObject(transaction.getMetaData());
                                title = addKMParams.getReading();
                                type += addKMParams.getType();
                            } catch (Exception e) {
                                // On a parse failure the row falls back to a fixed label and the
                                // plain type; this error is only printed, not reported to
                                // Crashlytics.
                                title = context.getString(R.string.sync_status_section_km_reading_label);
                                e.printStackTrace();
                            }
                            break;
                    }

                    if (transaction.getCreatedAt() != null) {
                        itemViewHolder.tvTaskDate.setVisibility(View.VISIBLE);
                        // Formats as day/month/year, two spaces, a bar, two spaces, then 12-hour
                        // time with an AM/PM marker, using the default locale and time zone.
                        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy  |  hh:mm aa");
                        // The value is turned into text and parsed back as a long, so it must be
                        // epoch milliseconds whose string form is a plain integer; otherwise
                        // NumberFormatException jumps to the catch and skips setting title and
                        // type.
                        String mDate = String.valueOf(transaction.getCreatedAt());
                        String dateStr = dateFormat1.format(new Date(Long.parseLong(mDate)));
                        itemViewHolder.tvTaskDate.setText(dateStr);
                    } else {
                        itemViewHolder.tvTaskDate.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    PODTransaction podTransaction = podTransactions.get(relativePosition);
                    type = podTransaction.getUploadType();
                    title = podTransaction.getPodReference();
                    // PODTransaction rows carry no date, so the date view stays hidden.
                    itemViewHolder.tvTaskDate.setVisibility(View.GONE);
                    break;
            }

            // The type label's background must be a GradientDrawable; any other background throws
            // ClassCastException into the catch, leaving the title blank and the type text unset.
            GradientDrawable shape = (GradientDrawable) itemViewHolder.tvTaskType.getBackground();
            int color = RiderUtils.getColor(context, R.color.service_type_background_color);
            // A zero result is treated as no colour, so the shape keeps whatever colour it had.
            if (color != 0)
                shape.setColor(color);

            // Text is set last, so a failure at any earlier step leaves the title blanked by
            // clear().
            itemViewHolder.tvTaskTitle.setText(title);
            itemViewHolder.tvTaskType.setText(type);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View v = null;
            // -2 is the section header view type
            int layout = viewType == -2 ? R.layout.unsynched_section_layout : R.layout.unsynched_task_list_item_index;
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so layout params are resolved.
            v = LayoutInflater.from(parent.getContext())
                    .inflate(layout, parent, false);

            // Every view type other than -2 gets an item holder.
            return viewType == -2 ? new SectionViewHolder(v) : new ItemViewHolder(v);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Reached only when inflation or holder creation threw; RecyclerView gets no holder in
        // that case.
        return null;
    }

    /**
     * Rebinds both sections in full after the caller has changed either list.
     */
    public void refreshAdapter() {
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;

        @BindView(R.id.tv_task_address)
        TextView tvTaskAddress;

        @BindView(R.id.tv_task_date)
        TextView tvTaskDate;

        @BindView(R.id.tv_task_type)
        TextView tvTaskType;

        @BindView(R.id.tv_task_time_slot)
        TextView tvTaskTimeSlot;

        @BindView(R.id.ll_pending_task_list_content)
        LinearLayout llPendingTaskListContent;

        @BindView(R.id.rl_task_list_parent)
        RelativeLayout rlTaskListParent;

        @BindView(R.id.tv_task_retained_tag)
        TextView tvTaskRetainedTag;

        @BindView(R.id.ll_no_of_attempts)
        LinearLayout llNoOfAttempts;

        @BindView(R.id.tv_no_of_attempts_count)
        TextView tvNoOfAttemptsCount;

        @BindView(R.id.iv_cod)
        ImageView codImage;

        @BindView(R.id.iv_task_list_more_option)
        ImageView taskMoreOption;

        public ItemViewHolder(View itemView) {
            super(itemView);
            try {
                // bind fills each annotated field by id; if it throws, the catch leaves the fields
                // null, and later calls on them fail inside their own try blocks.
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Does not reset tvTaskType, whose text and background colour are set again on every bind
         * anyway.
         */
        public void clear() {
            try {
                tvTaskTitle.setText("");
                tvTaskAddress.setVisibility(View.GONE);
                tvNoOfAttemptsCount.setVisibility(View.GONE);
                tvTaskDate.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);

                llNoOfAttempts.setVisibility(View.GONE);
                taskMoreOption.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    // Header View Holder
    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up with plain findViewById rather than ButterKnife, so a field simply stays null
         * if the header layout lacks its id; the adapter uses only tvSectionTitle.
         */
        TextView tvSectionTitle = null;
        LinearLayout llSelectAll = null;
        AppCompatCheckBox cbCheckBox = null;

        public SectionViewHolder(View header) {
            super(header);
            try {
                tvSectionTitle = header.findViewById(R.id.tv_section_title);
                llSelectAll = header.findViewById(R.id.ll_select_all_prepare_drs);
                cbCheckBox = header.findViewById(R.id.cb_select_all);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
