/*
 * Shows consignments in a RecyclerView split into two headed sections: section 0 lists picked-up
 * consignments and section 1 pending ones, and each row shows a reference number. The overridden
 * SectionedRecyclerViewAdapter methods report the section and row counts, create a header or item
 * holder by view type, and fill it from the two lists held in fields; refreshAdapter swaps those
 * lists and redraws. Header titles depend on the scanned flag, and the copy-to-clipboard icon
 * depends on the hyperlocal flag. Most methods catch any exception, print it, report it to
 * Crashlytics as non-fatal, then fall back to 0, null or doing nothing.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.List;

public class PickupConsignmentListSectionedAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PickupConsignment> pickedUpConsignments;
    private List<PickupConsignment> pendingConsignments;
    /**
     * Picks the section 1 header title: pending consignments when true, consignments to pick up
     * when false.
     */
    private boolean isConsignmentScanned;
    /**
     * When true, each pending row shows a copy icon that puts its reference number on the
     * clipboard.
     */
    private boolean isHyperLocal;

    /**
     * Keeps the given lists themselves, so later changes to them show on the next redraw;
     * refreshAdapter swaps them for new lists.
     */
    public PickupConsignmentListSectionedAdapter(Context context, List<PickupConsignment> pickedUpConsignments, List<PickupConsignment> pendingConsignments, boolean isConsignmentScanned, boolean isHyperLocal) {
        try {
            this.context = context;
            this.pickedUpConsignments = pickedUpConsignments;
            this.pendingConsignments = pendingConsignments;
            this.isConsignmentScanned = isConsignmentScanned;
            this.isHyperLocal = isHyperLocal;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getSectionCount() {
        // Only sections 0 and 1 get rows and titles, so any further section from this constant
        // would have no rows and a blank header.
        return Const.PICKUP_CONSIGNMENT_SECTIONS;
    }

    @Override
    public int getItemCount(int section) {
        try {
            switch (section) {
                case 0:
                    // Section 0 has no null check: a null list throws here, and the exception is
                    // caught and reported, giving 0 rows.
                    return pickedUpConsignments.size();
                case 1:
                    return pendingConsignments != null ? pendingConsignments.size() : 0;
                default:
                    return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return 0;
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        try {
            int count = 0;
            String title = "";
            switch (section) {
                case 0:
                    title = context.getString(R.string.picked_up_consignments);
                    count = pickedUpConsignments.size();
                    break;
                case 1:
                    title = isConsignmentScanned ? context.getString(R.string.pending_consignments) : context.getString(R.string.consignments_to_pickup);
                    // A null pending list throws here, before either text is set, so the header
                    // keeps whatever text a recycled holder last showed.
                    count = pendingConsignments.size();
                    break;
            }
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            sectionViewHolder.tvSectionTitle.setText(title);
            // A zero count leaves the badge empty rather than showing 0; for example, 3 pending
            // rows show "3".
            if (count != 0) {
                sectionViewHolder.tvConsignmentCount.setText(String.valueOf(count));
            } else {
                sectionViewHolder.tvConsignmentCount.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, final int position, int absolutePosition) {
        try {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Holders are reused across rows and sections, so the icons and the copy listener are
            // reset first; otherwise a row that once showed a hyperlocal pending consignment would
            // keep its icon and action.
            itemViewHolder.ivEdit.setVisibility(View.GONE);
            itemViewHolder.ivCopy.setVisibility(View.GONE);
            itemViewHolder.ivCopy.setOnClickListener(null);
            switch (section) {
                case 0:
                    if (pickedUpConsignments != null && pickedUpConsignments.size() != 0) {
                        itemViewHolder.referenceNumber.setText(pickedUpConsignments.get(position).getReference_number());
                    }
                    break;
                case 1:
                    if (pendingConsignments != null && pendingConsignments.size() != 0) {
                        itemViewHolder.referenceNumber.setText(pendingConsignments.get(position).getReference_number());
                        // Only hyperlocal pending rows get the copy icon; it is hidden above for
                        // every other row.
                        if (isHyperLocal) {
                            itemViewHolder.ivCopy.setVisibility(View.VISIBLE);
                            // The listener captures position and reads the list at click time, so
                            // after refreshAdapter it copies whatever now sits at that index in
                            // the new pending list.
                            itemViewHolder.ivCopy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("Copied Reference Number", pendingConsignments.get(position).getReference_number());
                                    clipboard.setPrimaryClip(clip);
                                    ContextExtentionsKt.showToast(context, "Reference Number Copied");
                                }
                            });
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        int layout;
        // -2 is the section header view type
        switch (viewType) {
            case -2:
                layout = R.layout.pickup_consignment_section_layout;
                break;
            default:
                layout = R.layout.pickup_consignment_index;
                break;
        }
        // If inflation or holder creation throws, the error is reported and null is returned to
        // the caller.
        try {
            view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            switch (viewType) {
                case -2:
                    return new SectionViewHolder(view);
                default:
                    return new ItemViewHolder(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Replaces both lists and redraws everything, which also recomputes the header counts and the
     * copy icons.
     */
    public void refreshAdapter(List<PickupConsignment> pickedUpConsignments, List<PickupConsignment> pendingConsignments) {
        try {
            this.pickedUpConsignments = pickedUpConsignments;
            this.pendingConsignments = pendingConsignments;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Header row holder; finds its two text views directly with findViewById instead of through
     * ButterKnife.
     */
    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView tvSectionTitle = null;
        TextView tvConsignmentCount = null;

        private SectionViewHolder(View view) {
            super(view);
            try {
                tvSectionTitle = view.findViewById(R.id.tv_section_title);
                tvConsignmentCount = view.findViewById(R.id.tv_consignment_count);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pickup_consignment_ebooking_number)
        TextView eBookingNumber;
        @BindView(com.garlafen.dtdc.riderapp.prod.R.id.tv_pickup_consignment_reference_number)
        TextView referenceNumber;
        @BindView(R.id.iv_pickup_add_consignment_edit)
        ImageView ivEdit;
        @BindView(R.id.rv_pickup_consignment_item_parent_layout)
        LinearLayout parentLayout;
        @BindView(R.id.iv_pickup_add_consignment_copy)
        ImageView ivCopy;

        ItemViewHolder(View view) {
            super(view);
            // Throws if any of the five bound views is missing from the inflated layout or has
            // another type.
            ButterKnife.bind(this, view);
        }

        /**
         * Blanks both texts and hides the edit icon; the copy icon and its listener are left as
         * they are.
         */
        public void clear() {
            this.eBookingNumber.setText("");
            this.referenceNumber.setText("");
            this.ivEdit.setVisibility(View.GONE);
        }
    }
}
