/*
 * Shows pickup tasks for PRS preparation as a two-section checklist: section 0 holds the
 * pre-assigned tasks and section 1 the open ones, each under a header row. Rows are bound from two
 * PickupTask lists that the adapter holds by reference. Tapping a row writes the checked flag and
 * two timestamps straight into the task objects those lists share with the fragment, then calls
 * the fragment's setCount. The section 0 header can show a select-all control whose new state goes
 * to the fragment's selectAllPreassigned. refreshAdapter swaps in new lists and rebinds every row,
 * and the two return methods hand back whichever lists are current.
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
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.ui.fragments.PreparePRSFragment;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

public class PreparePRSSectionedAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    private Context context = null;
    /**
     * Backs section 0. The list is stored by reference, not copied, so selection changes made here
     * land on the same task objects the caller holds.
     */
    private List<PickupTask> preAssignedConsignments = null;
    /**
     * Backs section 1 and is shared with the caller in the same way as the pre-assigned list.
     */
    private List<PickupTask> openConsignments = null;
    /**
     * Supplies the Context used for shared preferences and colours, and receives the select-all
     * and per-row selection callbacks.
     */
    private PreparePRSFragment preparePRSFragment = null;

    public PreparePRSSectionedAdapter(Context context, PreparePRSFragment preparePRSFragment, List<PickupTask> preAssignedConsignments, List<PickupTask> openConsignments) {
        super();
        try {
            this.context = context;
            this.preparePRSFragment = preparePRSFragment;
            this.preAssignedConsignments = preAssignedConsignments;
            this.openConsignments = openConsignments;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Header row views: the section title, and the select-all container with its checkbox, which
     * only section 0 uses.
     */
    private static class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView tvSectionTitle = null;
        LinearLayout llSelectAll = null;
        AppCompatCheckBox cbCheckBox = null;

        private SectionViewHolder(View itemView) {
            super(itemView);
            try {
                tvSectionTitle = itemView.findViewById(R.id.tv_section_title);
                llSelectAll = itemView.findViewById(R.id.ll_select_all_prepare_drs);
                cbCheckBox = itemView.findViewById(R.id.cb_select_all);
            } catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Task row views. Text, checkbox and tag visibility are reset by clear() and then set again on
     * every bind.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvItemTitle = null;
        TextView tvClientName = null;
        AppCompatCheckBox cbItemCheckBox = null;
        RelativeLayout parentLayout = null;
        TextView tvItemType = null;
        ImageView codImage = null;
        TextView tvReverse;
        TextView tvForward;
        private TextView tvAddress;
        private TextView tvPincode;
        TextView tagFuture;

        private ItemViewHolder(final View itemView) {
            super(itemView);
            try {
                tvItemTitle = itemView.findViewById(R.id.tv_generic_element);
                tvClientName = itemView.findViewById(R.id.tv_generic_element_text2);
                cbItemCheckBox = itemView.findViewById(R.id.cb_generic_element);
                parentLayout = itemView.findViewById(R.id.rl_generic_layout);
                tvItemType = itemView.findViewById(R.id.tv_task_type);
                codImage = itemView.findViewById(R.id.iv_cod_imageView);
                tvReverse =  itemView.findViewById(R.id.tv_reverse_type);
                tvForward =  itemView.findViewById(R.id.tv_forward_type);
                tvAddress =  itemView.findViewById(R.id.tv_address);
                tvPincode = itemView.findViewById(R.id.tv_pincode);
                tagFuture = itemView.findViewById(R.id.tagFuture);

                // This empty listener makes the row root clickable but does nothing. Selection is
                // wired on parentLayout in onBindViewHolder instead, so it can reach the bound
                // task.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Resets the views that a bind only ever switches to VISIBLE or fills conditionally, so a
         * recycled row does not show the previous task's type tag, direction label or text.
         * Address, pincode and the future tag are not reset here because every bind sets them
         * explicitly.
         */
        public void clear(){
            try {
                tvItemTitle.setText("");
                tvClientName.setText("");
                tvItemType.setText("");
                tvItemType.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
                tvReverse.setVisibility(View.GONE);
                tvForward.setVisibility(View.GONE);
            } catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Maps section 0 to the pre-assigned list and section 1 to the open list; any other section
     * index has no rows. If reading a list throws, for example because it is null, the failure is
     * reported and the section shows as empty.
     */
    @Override
    public int getItemCount(int section) {
        int countOfItems = 0;
        try {
            if (section == 0) {
                countOfItems = preAssignedConsignments.size();
            } else if (section == 1) {
                countOfItems = openConsignments.size();
            }
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            countOfItems = 0;
        }
        return countOfItems;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        try {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;

            // Developer Setting
            boolean isSelectAllVisible = RiderUtils.getSharedPrefs(preparePRSFragment.getContext())
                    .getBoolean("preassigned_select_all", false);
            // A developer setting row at index 17 overrides the stored preference when its status
            // is 1: a value of "1" in any case shows select-all, and any other value hides it.
            // With no setting rows at all, the preference value stands.
            ArrayList<DeveloperSettingsDB> developerSettings = RiderApplication.getDbHelper()
                    .getDeveloperSettings(null);
            if (developerSettings.size() > 0 &&
                    developerSettings.get(17).getStatus() == 1) {
                isSelectAllVisible = developerSettings.get(17).getValue().equalsIgnoreCase("1");
            }

            String title = "";
            if (section == 0) {
                // Section 0 only ever switches the select-all row to VISIBLE here; in every other
                // case it keeps the visibility it already had. Section 1 always hides it.
                if(isSelectAllVisible)
                    sectionViewHolder.llSelectAll.setVisibility(View.VISIBLE);
                title = context.getString(R.string.prepare_drs_section_preassigned_title);
                // Tapping anywhere on the select-all row toggles its checkbox first and then
                // passes the new checked state to the fragment. The fragment therefore receives
                // true on the first tap when the box starts unchecked.
                sectionViewHolder.llSelectAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sectionViewHolder.cbCheckBox.toggle();
                        preparePRSFragment.selectAllPreassigned(sectionViewHolder.cbCheckBox.isChecked());
                    }
                });
            } else if (section == 1) {
                sectionViewHolder.llSelectAll.setVisibility(View.GONE);
                title = context.getString(R.string.prepare_drs_section_unassigned_title);
            }
            // Any section other than 0 or 1 gets an empty title.
            sectionViewHolder.tvSectionTitle.setText(title);
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int section, final int relativePosition, int absolutePosition) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // mutate() gives each row its own copy of the background drawable, so the colours set
        // below change this row only and not every view that shares the same drawable resource.
        GradientDrawable shape =  (GradientDrawable)itemViewHolder.tvItemType.getBackground().mutate();
        GradientDrawable shape_reverse = (GradientDrawable)itemViewHolder.tvReverse.getBackground().mutate();
        GradientDrawable shape_forward = (GradientDrawable)itemViewHolder.tvForward.getBackground().mutate();
        // Runs before the section-specific binding, so every field that binding leaves untouched
        // starts out cleared and hidden.
        itemViewHolder.clear();
        try {
            if (section == 0) {
                // relativePosition is the index within this section's list, not the adapter
                // position, so it indexes preAssignedConsignments directly. A null customer name
                // is shown as an empty string.
                String parsedAddress = getAddress(preAssignedConsignments.get(relativePosition));
                String taskTitle = preAssignedConsignments.get(relativePosition).getTask_reference_number();
                String taskClient = preAssignedConsignments.get(relativePosition).getCustomer_name() == null ? ""
                        : preAssignedConsignments.get(relativePosition).getCustomer_name();
                itemViewHolder.tvItemTitle.setText(taskTitle);
                itemViewHolder.tvClientName.setText(taskClient);
                // The checkbox reflects the flag stored on the task, so the selection survives
                // scrolling and recycling even though the view is reused.
                boolean isChecked = preAssignedConsignments.get(relativePosition).getTaskIsChecked();
                itemViewHolder.cbItemCheckBox.setChecked(isChecked);
                // An empty address hides the view; a non-empty one shows it again, so a recycled
                // row does not stay hidden after binding a task that has an address.
                if(!parsedAddress.equals("")){
                    itemViewHolder.tvAddress.setText(parsedAddress);
                    itemViewHolder.tvAddress.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.tvAddress.setVisibility(View.GONE);
                }
                // A null pincode hides the view; an empty string still shows it, with no text.
                if(preAssignedConsignments.get(relativePosition).getLocation_pincode() != null){
                    itemViewHolder.tvPincode.setText(preAssignedConsignments.get(relativePosition).getLocation_pincode());
                    itemViewHolder.tvPincode.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.tvPincode.setVisibility(View.GONE);
                }
                // The type label appears only when the tag is non-empty. If the tag is "ecom" or
                // "b2c" in any case, the tag itself is shown with its original casing, so "ECOM"
                // is displayed as "ECOM". For any other tag, pickup_type is shown instead when it
                // is non-empty; otherwise the label stays hidden from clear().
                String tagToShow = preAssignedConsignments.get(relativePosition).getTagToShow();
                if (tagToShow != null && !tagToShow.isEmpty()){
                    switch (tagToShow.toLowerCase()) {
                        case "ecom":
                        case "b2c":
                            itemViewHolder.tvItemType.setVisibility(View.VISIBLE);
                            itemViewHolder.tvItemType.setText(tagToShow);
                            break;
                        default:
                            if(preAssignedConsignments.get(relativePosition).getPickup_type()!= null &&
                                    !preAssignedConsignments.get(relativePosition).getPickup_type().equalsIgnoreCase("")) {
                                itemViewHolder.tvItemType.setVisibility(View.VISIBLE);
                                itemViewHolder.tvItemType.setText(preAssignedConsignments.get(relativePosition).getPickup_type());
                            }
                            break;
                    }
                }
                // bg_color must be a colour string Color.parseColor accepts; if not, the default
                // background colour is used.
                if(preAssignedConsignments.get(relativePosition).getBg_color() != null) {
                    try {
                        shape.setColor(Color.parseColor(preAssignedConsignments.get(relativePosition).getBg_color()));
                    } catch (IllegalArgumentException e) {
                        shape.setColor (RiderUtils.getColor(preparePRSFragment.getContext(), R.color.service_type_background_color));
                    }
                } else {
                    shape.setColor (RiderUtils.getColor(preparePRSFragment.getContext(), R.color.service_type_background_color));
                }
                // Exactly one of the reverse and forward labels is shown for each task, both
                // having been hidden by clear(). Each label gets a fixed background colour.
                if(preAssignedConsignments.get(relativePosition).isIs_reverse()) {
                    itemViewHolder.tvReverse.setVisibility(View.VISIBLE);
                    shape_reverse.setColor(Color.parseColor("#D0021B"));
                } else {
                    itemViewHolder.tvForward.setVisibility(View.VISIBLE);
                    shape_forward.setColor(Color.parseColor("#065492"));
                }
                // tagFuture is not reset in clear(), so both branches set its visibility.
                if (preAssignedConsignments.get(relativePosition).isFuture()) {
                    itemViewHolder.tagFuture.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.tagFuture.setVisibility(View.GONE);
                }

                // The listener captures relativePosition at bind time. It toggles the checkbox,
                // copies the new state into the task, stamps acceptance_time and selection_time
                // with the current time, and then calls setCount on the fragment. A new listener
                // replaces the old one on each bind, so a recycled row always acts on the task it
                // currently shows.
                itemViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemViewHolder.cbItemCheckBox.toggle();
                        preAssignedConsignments.get(relativePosition).setTaskIsChecked(itemViewHolder.cbItemCheckBox.isChecked());
                        preAssignedConsignments.get(relativePosition).setAcceptance_time(RiderUtils.getCurrentTimestamp());
                        preAssignedConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());
                        preparePRSFragment.setCount();
                    }
                });
            } else if (section == 1) {
                // Section 1 binds in the same way as section 0, reading from openConsignments. The
                // one difference is the zero check on the default background colour below.
                String parsedAddress = getAddress(openConsignments.get(relativePosition));
                String taskTitle = openConsignments.get(relativePosition).getTask_reference_number();
                String taskClient = openConsignments.get(relativePosition).getCustomer_name() == null ? ""
                        : openConsignments.get(relativePosition).getCustomer_name();
                itemViewHolder.tvItemTitle.setText(taskTitle);
                itemViewHolder.tvClientName.setText(taskClient);
                boolean isChecked = openConsignments.get(relativePosition).getTaskIsChecked();
                itemViewHolder.cbItemCheckBox.setChecked(isChecked);
                if(!parsedAddress.equals("")){
                    itemViewHolder.tvAddress.setText(parsedAddress);
                    itemViewHolder.tvAddress.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.tvAddress.setVisibility(View.GONE);
                }
                if(openConsignments.get(relativePosition).getLocation_pincode() != null){
                    itemViewHolder.tvPincode.setText(openConsignments.get(relativePosition).getLocation_pincode());
                    itemViewHolder.tvPincode.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.tvPincode.setVisibility(View.GONE);
                }
                String tagToShow = openConsignments.get(relativePosition).getTagToShow();
                if (tagToShow != null && !tagToShow.isEmpty()){
                    switch (tagToShow.toLowerCase()) {
                        case "ecom":
                        case "b2c":
                            itemViewHolder.tvItemType.setVisibility(View.VISIBLE);
                            itemViewHolder.tvItemType.setText(tagToShow);
                            break;
                        default:
                            if(openConsignments.get(relativePosition).getPickup_type()!= null &&
                                    !openConsignments.get(relativePosition).getPickup_type().equalsIgnoreCase("")) {
                                itemViewHolder.tvItemType.setVisibility(View.VISIBLE);
                                itemViewHolder.tvItemType.setText(openConsignments.get(relativePosition).getPickup_type());
                            }
                            break;
                    }
                }
                if(openConsignments.get(relativePosition).getBg_color() != null) {
                    try {
                        shape.setColor(Color.parseColor(openConsignments.get(relativePosition).getBg_color()));
                    } catch (IllegalArgumentException e) {
                        shape.setColor (RiderUtils.getColor(preparePRSFragment.getContext(), R.color.service_type_background_color));
                    }
                } else {
                    // When RiderUtils.getColor returns 0, the shape keeps whatever colour it
                    // already had.
                    int color = RiderUtils.getColor(preparePRSFragment.getContext(), R.color.service_type_background_color);
                    if(color != 0){
                        shape.setColor(color);
                    }
                }
                if(openConsignments.get(relativePosition).isIs_reverse()) {
                    itemViewHolder.tvReverse.setVisibility(View.VISIBLE);
                    shape_reverse.setColor(Color.parseColor("#D0021B"));
                } else {
                    itemViewHolder.tvForward.setVisibility(View.VISIBLE);
                    shape_forward.setColor(Color.parseColor("#065492"));
                }
                if (openConsignments.get(relativePosition).isFuture()) {
                    itemViewHolder.tagFuture.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.tagFuture.setVisibility(View.GONE);
                }

                // Works like the section 0 listener, but updates the open task at the captured
                // index.
                itemViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemViewHolder.cbItemCheckBox.toggle();
                        openConsignments.get(relativePosition).setTaskIsChecked(itemViewHolder.cbItemCheckBox.isChecked());
                        openConsignments.get(relativePosition).setAcceptance_time(RiderUtils.getCurrentTimestamp());
                        openConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());
                        preparePRSFragment.setCount();
                    }
                });
            }
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * View type -2 inflates the header layout and wraps it in a SectionViewHolder; every other
     * type gets a task row with an ItemViewHolder. If inflation throws, the failure is reported
     * and null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view;
            int itemResourceId;
            // -2 is the header view type
            if (viewType == -2) {
                itemResourceId = R.layout.prepare_prs_section;
            } else {
                itemResourceId = R.layout.prs_list_element_mark_layout;
            }

            // attachToRoot is false because RecyclerView attaches the returned view itself; the
            // parent is still passed so the layout params from the XML are applied.
            view = LayoutInflater.from(parent.getContext()).inflate(itemResourceId, parent, false);

            if (viewType == -2)
                return new SectionViewHolder(view);
            else {
                return new ItemViewHolder(view);
            }
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    private String getAddress(PickupTask item) {
        StringBuilder address = new StringBuilder("");
        String line1 = "";
        if (item.getLocation_address_line_1() != null && !item.getLocation_address_line_1().equals("")) {
            line1 = item.getLocation_address_line_1();
        }
        String line2 = "";
        if (item.getLocation_address_line_2() != null && !item.getLocation_address_line_2().equals("")) {
            line2 = item.getLocation_address_line_2();
        }
        String city = "";
        if (item.getLocation_city() != null && !item.getLocation_city().equals("")) {
            city = item.getLocation_city();
        }
        if(!line1.equals(""))
            address.append(line1);
        if(!line2.equals("")) {
            if(!line1.equals(""))
                address.append(",");
            address.append(line2);
        }
        if(!city.equals("")){
            // A comma is added before the city when either address line was appended.
            if (!line1.equals("") || !line2.equals(""))
                address.append(",");
            address.append(city);
        }
        return address.toString();
    }

    /**
     * Adopts the new lists by reference and rebinds every header and row. From then on, selection
     * changes apply to the tasks in these lists, and the return methods hand them back.
     */
    public void refreshAdapter(ArrayList<PickupTask> preAssignedConsignments, ArrayList<PickupTask> openConsignments){
       try {
           this.preAssignedConsignments = preAssignedConsignments;
           this.openConsignments = openConsignments;
           notifyDataSetChanged();
       } catch (Exception e){
           e.printStackTrace();
           FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
       }
   }

    /**
     * Returns the live list the adapter binds from, including the checked flags and timestamps
     * written by row taps.
     */
    public List<PickupTask> returnPreAssignedList() {
        return preAssignedConsignments;
    }

    public List<PickupTask> returnOpenConsignmentList() {
        return openConsignments;
    }

    /**
     * The number of sections comes from Const; only indexes 0 and 1 have rows or titles in this
     * adapter.
     */
    @Override
    public int getSectionCount() {
        return Const.PREPARE_PRS_SECTIONS;
    }
}
