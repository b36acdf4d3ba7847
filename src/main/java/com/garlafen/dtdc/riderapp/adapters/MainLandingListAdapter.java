/*
 * Builds the main landing list as titled sections, in this order: deliveries, pickups, returns and
 * direct deliveries. The sectioned base class asks for the section count, each section's item
 * count and new holders. It then calls onBindHeaderViewHolder with a section index for the title,
 * and onBindViewHolder with the section and the row's position inside it. Each item row shows an
 * optional icon, a title and an optional count. refreshAdapter replaces only the delivery and
 * pickup lists. Errors are printed and reported to the crash reporter instead of being thrown.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.GenericListItem;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.List;

public class MainLandingListAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Used to read the section title strings.
     */
    private Context context;

    /**
     * The section lists, kept by reference; a null list counts as zero items in getItemCount.
     */
    private List<GenericListItem> deliveryListItems, pickupListItems, directDeliveryListItems, returnsLandingItems;

    public MainLandingListAdapter(Context context, List<GenericListItem> deliveryListItems, List<GenericListItem> pickupListItems,
                                  List<GenericListItem> directDeliveryListItems, List<GenericListItem> returnsLandingItems) {
        try{

            this.context = context;
            this.deliveryListItems = deliveryListItems;
            this.pickupListItems = pickupListItems;
            this.directDeliveryListItems = directDeliveryListItems;
            this.returnsLandingItems = returnsLandingItems;

        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getSectionCount() {
        // Any section index above 3 gets zero items and an empty title.
        return Const.LANDING_ITEM_SECTIONS;
    }

    @Override
    public int getItemCount(int section) {
        // The section order is delivery, pickup, returns, direct delivery, which differs from the
        // constructor's argument order. The header and bind switches use the same mapping.
        switch (section) {
            case 0:

                // A null list makes size() throw; the catch reports it and the section shows no
                // items.
                try {
                    return deliveryListItems.size();
                }catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    return 0;
                }

            case 1:

                try {
                    return pickupListItems.size();
                }catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    return 0;
                }

            case 2:

                try {
                    return returnsLandingItems.size();
                }catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    return 0;
                }

            case 3:

                try {
                    return directDeliveryListItems.size();
                }catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    return 0;
                }

            default:
                return 0;
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        try {
            // Stays empty for a section index that matches no case below.
            String list_section_title = "";
            // The base class must pass a header holder here; a wrong type throws on this cast, and
            // the catch below reports it.
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;

            switch (section) {
                case 0:
                    list_section_title = context.getString(R.string.mainlanding_section_deliveries_title);
                    break;

                case 1:
                    list_section_title = context.getString(R.string.mainlanding_section_pickup_title);
                    break;

                case 2:
                    list_section_title = context.getString(R.string.landing_section_returns);
                    break;

                case 3:
                    list_section_title = context.getString(R.string.mainlanding_section_direct_delivery_title);
                    break;
            }

            // tvSectionTitle is null if the header layout lacks that id; the exception that
            // follows is caught below.
            sectionViewHolder.tvSectionTitle.setText(list_section_title);
        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {

        // The cast is outside the try, so this relies on only item holders reaching this method.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        try {
            GenericListItem item_data = null;
            // relativePosition indexes the chosen section's own list, not the whole adapter.
            switch (section) {
                case 0:
                    try {
                        item_data = deliveryListItems.get(relativePosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;

                case 1:
                    try {
                        item_data = pickupListItems.get(relativePosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;

                case 2:
                    try {
                        item_data = returnsLandingItems.get(relativePosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;

                case 3:
                    try {
                        item_data = directDeliveryListItems.get(relativePosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;

            }

            // An icon id of 0 means no icon. If no case matched or the lookup failed, item_data is
            // still null here, so this call throws into the outer catch and the row's views are
            // left unchanged.
            if(item_data.getmIcon() != 0) {
                itemViewHolder.imgGenericElement.setVisibility(View.VISIBLE);
                itemViewHolder.imgGenericElement.setImageResource(item_data.getmIcon());
            } else {
                // The icon is shown again above when a recycled row gets an item with an icon.
                itemViewHolder.imgGenericElement.setVisibility(View.GONE);
            }

            // A zero count hides the counter, whatever the recycled row showed before.
            if(item_data.getCount() != 0) {
                itemViewHolder.tvGenericCounts.setVisibility(View.VISIBLE);
                itemViewHolder.tvGenericCounts.setText(String.valueOf(item_data.getCount()));
            } else {
                itemViewHolder.tvGenericCounts.setVisibility(View.GONE);
            }

            // A null title writes empty text so the recycled row drops its old title.
            if(item_data.getmTitle() != null)
                itemViewHolder.tvGenericElement.setText(item_data.getmTitle());
            else
                itemViewHolder.tvGenericElement.setText(new String());

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null when inflation or holder setup throws; the failure is reported.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        int resId = 0;

        // -2 is the section header view type
        if(viewType == -2){
            resId = R.layout.mainlanding_section_layout;
        }
        else
            resId = R.layout.generic_list_element_layout;

        try {

            view = LayoutInflater.from(parent.getContext())
                    .inflate(resId, parent, false);

            if(viewType == -2)
                holder = new SectionViewHolder(view);
            else
                holder = new ItemViewHolder(view);

        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return holder;
    }

    /**
     * Only these two lists are replaced before the full redraw; the returns and direct-delivery
     * lists keep their earlier references.
     */
    public void refreshAdapter(List<GenericListItem> deliveryListItems,
                               List<GenericListItem> pickupListItems) {
        try {
            this.deliveryListItems = deliveryListItems;
            this.pickupListItems = pickupListItems;
            notifyDataSetChanged();
        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Views of one item row, filled in by ButterKnife.bind from the item layout.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_generic_element) ImageView imgGenericElement;
        @BindView(R.id.cb_generic_element) AppCompatCheckBox cbGenericElement;
        @BindView(R.id.rl_generic) RelativeLayout rlGeneric;
        @BindView(R.id.tv_generic_element) TextView tvGenericElement;
        @BindView(R.id.tv_generic_counts) TextView tvGenericCounts;

        ItemViewHolder(View v) {
            super(v);

            try {
                ButterKnife.bind(this, v);
            }catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Shows the icon view with no image and hides the checkbox and the count.
         */
        public void clear() {

            try {
                imgGenericElement.setVisibility(View.VISIBLE);
                cbGenericElement.setVisibility(View.GONE);

                imgGenericElement.setImageDrawable(null);
                tvGenericCounts.setVisibility(View.GONE);
            }catch(Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            }
        }

    }

    /**
     * Header row holder; it finds its title view directly with findViewById, with no binding
     * class.
     */
    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView tvSectionTitle = null;
        private SectionViewHolder(View itemView) {
            super(itemView);
            try {
                tvSectionTitle = itemView.findViewById(R.id.tv_section_title);
            }catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
