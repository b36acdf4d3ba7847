/*
 * Lists consignments for preparing a DRS in two sections of a sectioned RecyclerView, section 0
 * for pre-assigned consignments and section 1 for open ones, each under a header row. Each row is
 * a tick box whose state is written straight into its Consignment along with scan and selection
 * timestamps, after which the fragment's setCount is called. The header of section 0 can offer a
 * select-all row, enabled by a shared preference that a developer setting may override. The
 * fragment swaps data in through refreshAdapter and reads the same live lists back through the two
 * return methods, so flags set here are what it sees. Most steps are wrapped so an exception is
 * printed and reported to Crashlytics as non-fatal instead of crashing the list.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.graphics.Color;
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

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.ui.fragments.PrepareDRSFragment;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

public class PrepareDRSSectionedAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {
    private Context context = null;
    private PrepareDRSFragment prepareDRSFragment = null;
    /**
     * Backs section 0; returnPreAssignedList hands back this same object, so tick changes made by
     * rows are visible to the fragment.
     */
    private List<Consignment> preAssignedConsignments = null;
    /**
     * Backs section 1 and is shared with the fragment in the same way through
     * returnOpenConsignmentList.
     */
    private List<Consignment> openConsignments = null;

    public PrepareDRSSectionedAdapter(Context context, PrepareDRSFragment prepareDRSFragment, List<Consignment> preAssignedConsignments, List<Consignment> openConsignments) {
        try {
            this.context = context;
            this.prepareDRSFragment = prepareDRSFragment;
            this.preAssignedConsignments = preAssignedConsignments;
            this.openConsignments = openConsignments;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    @Override
    public int getSectionCount() {
        // The section count comes from a constant, while the item count and both bind methods only
        // handle sections 0 and 1; any other section gets no rows and a header with an empty
        // title.
        return Const.PREPARE_DRS_SECTIONS;
    }

    @Override
    public int getItemCount(int section) {
        // Sections other than 0 and 1 keep a count of zero; a null list throws inside the try,
        // which is reported and also yields zero.
        int itemCount = 0;
        try {
            switch (section) {
                case 0:
                    itemCount = preAssignedConsignments.size();
                    break;
                case 1:
                    itemCount = openConsignments.size();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return itemCount;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        try {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            String sectionTitle = "";

            // Select-all starts from the stored preference, false when it has never been set.
            boolean isPreassignedSelectAll = RiderUtils.getSharedPrefs(prepareDRSFragment.getContext()).getBoolean("preassigned_select_all", false);
            // When the developer setting at index 17 has status 1 it overrides the preference: a
            // value of "1", ignoring case, turns select-all on and anything else turns it off.
            ArrayList<DeveloperSettingsDB> developerSettings = RiderApplication.getDbHelper().getDeveloperSettings(null);
            if (developerSettings.size() > 0 && developerSettings.get(17).getStatus() == 1) {
                isPreassignedSelectAll = developerSettings.get(17).getValue().equalsIgnoreCase("1");
            }

            switch (section) {
                case 0:
                    //Preassigned + Normal
                    if (isPreassignedSelectAll)
                        sectionViewHolder.llSelectAll.setVisibility(View.VISIBLE);
                    sectionTitle = context.getString(R.string.prepare_drs_section_preassigned_title);
                    // Tapping the select-all row flips its checkbox and passes the new checked
                    // state to selectAllPreassigned on the fragment; the state itself lives only
                    // in the checkbox view.
                    sectionViewHolder.llSelectAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sectionViewHolder.cbCheckBox.toggle();
                            prepareDRSFragment.selectAllPreassigned(sectionViewHolder.cbCheckBox.isChecked());
                        }
                    });
                    break;
                case 1:
                    //Open Consignments
                    sectionViewHolder.llSelectAll.setVisibility(View.GONE);
                    sectionTitle = context.getString(R.string.prepare_drs_section_unassigned_title);
                    break;
            }
            sectionViewHolder.tvSectionTitle.setText(sectionTitle);


        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View v;
            // A viewType of -2 is treated as a section header and gets the header layout and a
            // SectionViewHolder; every other type becomes an item row. If inflation throws, null
            // is returned after the error is reported.
            int sectionLayoutResourceId = viewType == -2 ? R.layout.prepare_drs_section_layout : R.layout.generic_list_element_mark_layout;
            v = LayoutInflater.from(parent.getContext()).inflate(sectionLayoutResourceId, parent, false);
            if (viewType == -2) {
                return new SectionViewHolder(v);
            } else {
                return new ItemViewHolder(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, final int relativePosition, int absolutePosition) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        String itemTitle = "";
        // The tv_task_type background must be a GradientDrawable, and this cast sits outside any
        // try. mutate() gives this row its own drawable state, so setting the colour below does
        // not recolour other views sharing the same drawable.
        GradientDrawable bgShape = (GradientDrawable) itemViewHolder.tvItemType.getBackground().mutate();
        // A recycled holder still carries the previous row's title, labels and COD icon; clear()
        // blanks and hides them so each branch below only has to turn on what applies.
        itemViewHolder.clear();
        switch (section) {
            case 0:
                //Preassigned + Normal
                try {
                    itemTitle = preAssignedConsignments.get(relativePosition).getReference_number();
                    itemViewHolder.tvItemTitle.setText(itemTitle);
                    // The checkbox is set from the stored flag on every bind, so a recycled row
                    // shows the right state after scrolling.
                    itemViewHolder.cbItemCheckBox.setChecked(preAssignedConsignments.get(relativePosition).getTaskIsChecked());

                    if (preAssignedConsignments.get(relativePosition).getIs_cod()) {
                        itemViewHolder.codImage.setVisibility(View.VISIBLE);
                        itemViewHolder.codImage.setImageResource(R.drawable.cod);
                    }

                    // The service-type label appears only when both the type id and the type name
                    // are non-null and non-empty; otherwise it stays hidden from clear().
                    if (preAssignedConsignments.get(relativePosition).getService_type_id() != null && !preAssignedConsignments.get(relativePosition).getService_type_id().equalsIgnoreCase("")) {
                        if (preAssignedConsignments.get(relativePosition).getService_type_name() != null && !preAssignedConsignments.get(relativePosition).getService_type_name().equalsIgnoreCase("")) {
                            itemViewHolder.tvItemType.setVisibility(View.VISIBLE);
                            itemViewHolder.tvItemType.setText(preAssignedConsignments.get(relativePosition).getService_type_name());
                        }
                    }

                    // The RTO label is visible only when movementType equals "rto" ignoring case
                    // and then reads "RTO"; a null movementType leaves it hidden from clear().
                    if(preAssignedConsignments.get(relativePosition).getMovementType() != null){
                        itemViewHolder.tvRtoType.setVisibility(preAssignedConsignments.get(relativePosition).getMovementType().equalsIgnoreCase("rto")?View.VISIBLE:View.GONE);
                        itemViewHolder.tvRtoType.setText(preAssignedConsignments.get(relativePosition).getMovementType().equalsIgnoreCase("rto")? "rto".toUpperCase():"");
                    }


                    // bg_color goes through Color.parseColor, so it must be a form that method
                    // accepts, such as "#RRGGBB"; a value it cannot read throws, and the catch
                    // then skips the remaining steps of this bind, including the click listener.
                    if (preAssignedConsignments.get(relativePosition).getBg_color() != null) {
                        bgShape.setColor(Color.parseColor(preAssignedConsignments.get(relativePosition).getBg_color()));
                    } else {
                        // Without bg_color the shape uses the app's service-type background colour
                        // resource.
                        bgShape.setColor(RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color));
                    }

                    // A tap anywhere on the row toggles the box and writes the result into the
                    // consignment, stamps scan_time and selection_time with the current time in
                    // the two forms RiderUtils supplies, then calls setCount on the fragment.
                    // relativePosition is fixed when the row is bound; a later bind replaces this
                    // listener.
                    itemViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemViewHolder.cbItemCheckBox.toggle();
                            preAssignedConsignments.get(relativePosition).setTaskIsChecked(itemViewHolder.cbItemCheckBox.isChecked());
                            preAssignedConsignments.get(relativePosition).setScan_time(RiderUtils.getCurrentTimestamp());
                            preAssignedConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());
                            prepareDRSFragment.setCount();
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

                }
                break;
            case 1:
                //Open Consignments
                try {
                    // Open consignments go through the same steps as section 0; the RTO and
                    // service-type checks run in a different order but neither depends on the
                    // other.
                    itemTitle = openConsignments.get(relativePosition).getReference_number();
                    itemViewHolder.tvItemTitle.setText(itemTitle);
                    itemViewHolder.cbItemCheckBox.setChecked(openConsignments.get(relativePosition).getTaskIsChecked());
                    if (openConsignments.get(relativePosition).getIs_cod()) {
                        itemViewHolder.codImage.setVisibility(View.VISIBLE);
                        itemViewHolder.codImage.setImageResource(R.drawable.cod);
                    }

                    if(openConsignments.get(relativePosition).getMovementType() != null){
                        itemViewHolder.tvRtoType.setVisibility(openConsignments.get(relativePosition).getMovementType().equalsIgnoreCase("rto")?View.VISIBLE:View.GONE);
                        itemViewHolder.tvRtoType.setText(openConsignments.get(relativePosition).getMovementType().equalsIgnoreCase("rto")? "rto".toUpperCase():"");
                    }

                    if (openConsignments.get(relativePosition).getService_type_id() != null && !openConsignments.get(relativePosition).getService_type_id().equalsIgnoreCase(""))
                        if (openConsignments.get(relativePosition).getService_type_name() != null && !openConsignments.get(relativePosition).getService_type_name().equalsIgnoreCase("")) {
                            itemViewHolder.tvItemType.setVisibility(View.VISIBLE);
                            itemViewHolder.tvItemType.setText(openConsignments.get(relativePosition).getService_type_name());
                        }
                    if (openConsignments.get(relativePosition).getBg_color() != null) {
                        bgShape.setColor(Color.parseColor(openConsignments.get(relativePosition).getBg_color()));
                    } else {
                        // Unlike section 0, the fallback colour is applied only when the resource
                        // lookup returns non-zero; a zero keeps the shape's existing colour.
                        int color = RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color);
                        if (color != 0) {
                            bgShape.setColor(color);
                        }
                    }
                    // Same toggle, timestamp and recount sequence as the pre-assigned rows, but
                    // writing into the open list.
                    itemViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemViewHolder.cbItemCheckBox.toggle();
                            openConsignments.get(relativePosition).setTaskIsChecked(itemViewHolder.cbItemCheckBox.isChecked());
                            openConsignments.get(relativePosition).setScan_time(RiderUtils.getCurrentTimestamp());
                            openConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());
                            prepareDRSFragment.setCount();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

                }
                break;
        }
    }

    /**
     * Function to refresh adapter.
     *
     * @param preAssignedConsignments List of preAssignedConsignments.
     * @param openConsignments        List of open Consignments.
     */
    public void refreshAdapter(List<Consignment> preAssignedConsignments, List<Consignment> openConsignments) {
        try {
            // The lists are taken by reference, not copied, and every visible header and row is
            // rebound, which replaces click listeners that pointed at positions in the old lists.
            this.preAssignedConsignments = preAssignedConsignments;
            this.openConsignments = openConsignments;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    /**
     * Function to return preassgined consignments
     *
     * @return list of Preassigned consignment
     */
    public List<Consignment> returnPreAssignedList() {
        // This is the same object the adapter binds from, so its entries carry the checked flags
        // and timestamps set by row taps.
        return preAssignedConsignments;
    }

    /**
     * Function to return open consignments
     *
     * @return list of open consignment
     */
    public List<Consignment> returnOpenConsignmentList() {
        // Like the pre-assigned list, this is the live object whose entries row taps update.
        return openConsignments;
    }

    /**
     * Holds one consignment row's views, looked up by id from the generic list element layout.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemTitle = null;
        TextView tvItemType = null;
        TextView tvRtoType = null;
        AppCompatCheckBox cbItemCheckBox = null;
        ImageView codImage = null;
        RelativeLayout parentLayout = null;

        private ItemViewHolder(View itemView) {
            super(itemView);
            try {
                tvItemTitle = itemView.findViewById(R.id.tv_generic_element);
                cbItemCheckBox = itemView.findViewById(R.id.cb_generic_element);
                parentLayout = itemView.findViewById(R.id.rl_generic_layout);
                tvItemType = itemView.findViewById(R.id.tv_task_type);
                tvRtoType =itemView.findViewById(R.id.tv_rto_type);
                codImage = itemView.findViewById(R.id.iv_cod_imageView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }
        }

        /**
         * Resets every indicator that onBindViewHolder turns on only in some cases; the checkbox
         * is not reset here because each bind sets it from the consignment.
         */
        public void clear() {
            try {
                tvItemTitle.setText("");
                tvItemType.setText("");
                tvRtoType.setText("");
                tvRtoType.setVisibility(View.GONE);
                tvItemType.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Holds a header's title, the select-all row and its checkbox; the select-all row is shown
     * only for section 0.
     */
    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSectionTitle = null;
        private LinearLayout llSelectAll = null;
        AppCompatCheckBox cbCheckBox = null;

        private SectionViewHolder(View itemView) {
            super(itemView);
            try {
                tvSectionTitle = itemView.findViewById(R.id.tv_section_title);
                llSelectAll = itemView.findViewById(R.id.ll_select_all_prepare_drs);
                cbCheckBox = itemView.findViewById(R.id.cb_select_all);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

}
