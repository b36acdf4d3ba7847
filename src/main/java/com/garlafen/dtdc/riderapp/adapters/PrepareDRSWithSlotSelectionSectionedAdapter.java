/*
 * Shows pre-assigned and open consignments as two sections of a RecyclerView and lets the rider
 * pick a delivery time slot for each consignment. Binding reads each Consignment and sets up its
 * row. The row's listeners then write the chosen slot, a checked flag and timestamps straight back
 * into the same Consignment objects, and ask the hosting PrepareDRSFragmentWithSlotSelection to
 * recount. The adapter keeps the list references it is given, so the fragment reads the selections
 * back through the two getter methods. The first section's header also has a select-all control
 * that passes the choice to the fragment.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.fragments.PrepareDRSFragmentWithSlotSelection;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.List;

/**
 * Section 0 maps to preAssignedConsignments and section 1 to openConsignments in every method
 * here, and a view type of -2 marks a header row.
 */
public class PrepareDRSWithSlotSelectionSectionedAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Both lists are shared with the caller. Rows change their elements in place, and
     * refreshAdapter swaps the references without copying them.
     */
    private List<Consignment> preAssignedConsignments;
    private List<Consignment> openConsignments;
    private Context context;

    /**
     * Receives the select-all and recount calls from headers and rows, and supplies the context
     * used for the default service type color.
     */
    private PrepareDRSFragmentWithSlotSelection prepareDRSFragment;

    /**
     * Only stores its arguments and neither copies nor checks the lists. A null list therefore
     * shows up later, in getItemCount or in binding, where the catch blocks report it.
     */
    public PrepareDRSWithSlotSelectionSectionedAdapter(Context context, PrepareDRSFragmentWithSlotSelection prepareDRSFragment,
                                                       List<Consignment> preAssignedConsignments, List<Consignment> openConsignments) {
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
        // The section count comes from a constant, while getItemCount and both bind methods handle
        // only sections 0 and 1.
        return Const.PREPARE_DRS_SECTIONS;
    }

    @Override
    public int getItemCount(int section) {
        try {

            switch (section) {
                case 0:
                    return preAssignedConsignments.size();
                case 1:
                    return openConsignments.size();
                default:
                    return 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, final int section) {


        try {

            // Stays empty for any section other than 0 or 1, which leaves a blank title.
            String title = "";
            final SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;

            switch (section) {
                case 0:
                    title = context.getString(R.string.prepare_drs_section_preassigned_title);
                    sectionViewHolder.llSelectAll.setVisibility(View.VISIBLE);
                    // The listener is replaced on each bind, so a recycled holder never keeps the
                    // one from an earlier header.
                    sectionViewHolder.llSelectAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The checkbox is flipped first and its new state is then sent. For
                            // example, an unchecked box becomes checked on a tap and
                            // selectAllPreassigned(true) is called; a second tap sends false.
                            sectionViewHolder.cbCheckBox.toggle();
                            prepareDRSFragment.selectAllPreassigned(sectionViewHolder.cbCheckBox.isChecked());
                        }
                    });
                    break;
                case 1:
                    // Section 1 hides the select-all row, which a recycled header holder may still
                    // show from section 0.
                    sectionViewHolder.llSelectAll.setVisibility(View.GONE);
                    title = context.getString(R.string.prepare_drs_section_unassigned_title);
                    break;

            }

            sectionViewHolder.tvSectionTitle.setText(title);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Switches a row between two looks based on the slot string alone. With no slot, the checkbox
     * and switch are hidden and selectTimeSlotparentLayout is shown so a slot can be picked. With
     * a slot, that layout is hidden and the checkbox and switch are shown, and the checkbox is
     * always checked, so any consignment holding a slot appears selected.
     */
    private void setItemViewForTimeSlot(ItemViewHolder itemViewHolder, String time_slot) {
        if(time_slot == null || time_slot.isEmpty()) {
            itemViewHolder.cbItemCheckBox.setVisibility(View.GONE);
            itemViewHolder.switchTimeSlot.setVisibility(View.GONE);
            itemViewHolder.selectTimeSlotparentLayout.setVisibility(View.VISIBLE);
        }
        else {
            itemViewHolder.cbItemCheckBox.setVisibility(View.VISIBLE);
            itemViewHolder.switchTimeSlot.setVisibility(View.VISIBLE);
            itemViewHolder.selectTimeSlotparentLayout.setVisibility(View.GONE);

            // The match ignores case: "slot1" or "SLOT1" turns the switch off. Every other
            // non-empty value, such as "slot2", turns it on.
            if(time_slot.equalsIgnoreCase("slot1")) {
                itemViewHolder.switchTimeSlot.setChecked(false);
            }
            else {
                itemViewHolder.switchTimeSlot.setChecked(true);
            }
            itemViewHolder.cbItemCheckBox.setChecked(true);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int section, final int relativePosition, final int absolutePosition) {

        // clear() runs before any state is set, so the setChecked calls in setItemViewForTimeSlot
        // cannot reach listeners left from the row this holder showed before. The new listeners
        // are attached only after the initial state is applied, so binding itself never writes to
        // a Consignment. Both sections run the same steps against their own list.
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.clear();

        try {

            switch (section) {
                case 0:

                    // A null entry leaves the row as clear() left it, with no listeners attached.
                    if (preAssignedConsignments.get(relativePosition) != null) {

                        final String clientReference = preAssignedConsignments.get(relativePosition).getReference_number();
                        itemViewHolder.tvItemTitle.setText(clientReference);

                        // The row's selected look is taken from the stored slot, so a consignment
                        // already holding a slot comes back checked after scrolling or a refresh.
                        setItemViewForTimeSlot(itemViewHolder,preAssignedConsignments.get(relativePosition).getDelivery_time_slot());

                        if (preAssignedConsignments.get(relativePosition).getIs_cod()) {
                            itemViewHolder.codImage.setVisibility(View.VISIBLE);
                            itemViewHolder.codImage.setImageResource(R.drawable.ic_cod);
                        } else {
                            itemViewHolder.codImage.setVisibility(View.GONE);
                        }

                        // The service type label is shown only when both the id and the name are
                        // non-empty; otherwise it stays hidden from clear(). The background color
                        // below is applied either way.
                        if (preAssignedConsignments.get(relativePosition).getService_type_id() != null &&
                                !preAssignedConsignments.get(relativePosition).getService_type_id().equalsIgnoreCase("") &&
                                preAssignedConsignments.get(relativePosition).getService_type_name() != null &&
                                !preAssignedConsignments.get(relativePosition).getService_type_name().equalsIgnoreCase("")) {
                            itemViewHolder.tvItemType.setVisibility(View.VISIBLE);
                            itemViewHolder.tvItemType.setText(preAssignedConsignments.get(relativePosition).getService_type_name());
                        }

                        // A color given by the consignment is parsed with Color.parseColor, for
                        // example "#RRGGBB". Without one, the app's service type background color
                        // is used.
                        if (preAssignedConsignments.get(relativePosition).getBg_color() != null) {
                            itemViewHolder.tvItemType.setBackgroundColor(Color.parseColor(preAssignedConsignments.get(relativePosition).getBg_color()));
                        } else {
                            itemViewHolder.tvItemType.setBackgroundColor((RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color)));
                        }

                        // Picking a slot marks the consignment as selected and stamps scan_time
                        // and selection_time with the current time. It then redraws the row into
                        // its selected look and asks the fragment to recount. The listener reads
                        // the list field when tapped, so it acts on whichever list the adapter
                        // holds at that moment, at this position.
                        itemViewHolder.tvBefore2PM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                preAssignedConsignments.get(relativePosition).setDelivery_time_slot("slot1");
                                preAssignedConsignments.get(relativePosition).setTaskIsChecked(true);
                                preAssignedConsignments.get(relativePosition).setScan_time(RiderUtils.getCurrentTimestamp());
                                preAssignedConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());
                                // The redraw calls setChecked(false) on the switch. If the switch
                                // state changes, this fires the switch listener below, which
                                // writes "slot1" again, so the stored slot is unchanged.
                                setItemViewForTimeSlot(itemViewHolder,"slot1");
                                prepareDRSFragment.setCount();
                            }
                        });

                        itemViewHolder.tvAfter2PM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                preAssignedConsignments.get(relativePosition).setDelivery_time_slot("slot2");
                                preAssignedConsignments.get(relativePosition).setTaskIsChecked(true);
                                preAssignedConsignments.get(relativePosition).setScan_time(RiderUtils.getCurrentTimestamp());
                                preAssignedConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());
                                // Here setChecked(true) may likewise fire the switch listener,
                                // which stores "slot2", matching what was just set.
                                setItemViewForTimeSlot(itemViewHolder,"slot2");
                                prepareDRSFragment.setCount();
                            }
                        });

                        // Only unchecking acts. The consignment loses its selection and its slot,
                        // and the row falls back to the slot picker before the fragment recounts.
                        // Checks made by setItemViewForTimeSlot pass through without effect.
                        itemViewHolder.cbItemCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (!isChecked) {
                                    preAssignedConsignments.get(relativePosition).setTaskIsChecked(false);
                                    preAssignedConsignments.get(relativePosition).setDelivery_time_slot(null);
                                    setItemViewForTimeSlot(itemViewHolder,preAssignedConsignments.get(relativePosition).getDelivery_time_slot());
                                    prepareDRSFragment.setCount();
                                }
                            }
                        });

                        // Flipping the switch moves a selected consignment between "slot2" (on)
                        // and "slot1" (off). It leaves the checked flag and timestamps alone and
                        // does not call setCount, so the count is not refreshed by a switch
                        // change.
                        itemViewHolder.switchTimeSlot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if(isChecked) {
                                    preAssignedConsignments.get(relativePosition).setDelivery_time_slot("slot2");
                                }
                                else {
                                    preAssignedConsignments.get(relativePosition).setDelivery_time_slot("slot1");
                                }
                            }
                        });

                    }
                    break;
                // Same bindings as section 0, applied to openConsignments at the same relative
                // position.
                case 1:

                    if (openConsignments.get(relativePosition) != null) {

                        final String clientReference = openConsignments.get(relativePosition).getReference_number();
                        itemViewHolder.tvItemTitle.setText(clientReference);

                        setItemViewForTimeSlot(itemViewHolder,openConsignments.get(relativePosition).getDelivery_time_slot());

                        if (openConsignments.get(relativePosition).getIs_cod()) {
                            itemViewHolder.codImage.setVisibility(View.VISIBLE);
                            itemViewHolder.codImage.setImageResource(R.drawable.ic_cod);
                        } else {
                            itemViewHolder.codImage.setVisibility(View.GONE);
                        }

                        if (openConsignments.get(relativePosition).getService_type_id() != null &&
                                !openConsignments.get(relativePosition).getService_type_id().equalsIgnoreCase("") &&
                                openConsignments.get(relativePosition).getService_type_name() != null &&
                                !openConsignments.get(relativePosition).getService_type_name().equalsIgnoreCase("")) {
                            itemViewHolder.tvItemType.setVisibility(View.VISIBLE);
                            itemViewHolder.tvItemType.setText(openConsignments.get(relativePosition).getService_type_name());
                        }

                        if (openConsignments.get(relativePosition).getBg_color() != null) {
                            itemViewHolder.tvItemType.setBackgroundColor(Color.parseColor(openConsignments.get(relativePosition).getBg_color()));
                        } else {
                            itemViewHolder.tvItemType.setBackgroundColor((RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color)));
                        }

                        itemViewHolder.tvBefore2PM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openConsignments.get(relativePosition).setDelivery_time_slot("slot1");
                                openConsignments.get(relativePosition).setTaskIsChecked(true);
                                openConsignments.get(relativePosition).setScan_time(RiderUtils.getCurrentTimestamp());
                                openConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());
                                setItemViewForTimeSlot(itemViewHolder,"slot1");
                                prepareDRSFragment.setCount();
                            }
                        });

                        itemViewHolder.tvAfter2PM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openConsignments.get(relativePosition).setDelivery_time_slot("slot2");
                                openConsignments.get(relativePosition).setTaskIsChecked(true);
                                openConsignments.get(relativePosition).setScan_time(RiderUtils.getCurrentTimestamp());
                                openConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());
                                setItemViewForTimeSlot(itemViewHolder,"slot2");
                                prepareDRSFragment.setCount();
                            }
                        });

                        itemViewHolder.cbItemCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (!isChecked) {
                                    openConsignments.get(relativePosition).setTaskIsChecked(false);
                                    openConsignments.get(relativePosition).setDelivery_time_slot(null);
                                    setItemViewForTimeSlot(itemViewHolder,openConsignments.get(relativePosition).getDelivery_time_slot());
                                    prepareDRSFragment.setCount();
                                }
                            }
                        });

                        itemViewHolder.switchTimeSlot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if(isChecked) {
                                    openConsignments.get(relativePosition).setDelivery_time_slot("slot2");
                                }
                                else {
                                    openConsignments.get(relativePosition).setDelivery_time_slot("slot1");
                                }
                            }
                        });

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
        RecyclerView.ViewHolder viewHolder = null;

        try {

            // -2 is the section header view type
            if (viewType == -2) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepare_drs_section_layout, parent, false);
                viewHolder = new SectionViewHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.material_generic_list_item, parent, false);
                viewHolder = new ItemViewHolder(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return viewHolder;
    }

    /**
     * Stores the new lists by reference and redraws every header and row, which then read their
     * state from the new Consignment objects.
     */
    public void refreshAdapter(List<Consignment> preAssignedConsignments, List<Consignment> openConsignments) {

        try {
            this.preAssignedConsignments = preAssignedConsignments;
            this.openConsignments = openConsignments;
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns the live list, so it reflects every slot choice and uncheck made through the rows.
     */
    public List<Consignment> returnPreAssignedList() {
        return preAssignedConsignments;
    }

    /**
     * Returns the live open list, with the same in-place changes as the pre-assigned list.
     */
    public List<Consignment> returnOpenConsignmentList() {
        return openConsignments;
    }

    /**
     * Views of a header row, looked up once when the holder is created and reused across binds.
     */
    private static class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView tvSectionTitle = null;
        LinearLayout llSelectAll = null;
        AppCompatCheckBox cbCheckBox = null;

        private SectionViewHolder(View view) {

            super(view);

            try {
                tvSectionTitle = (TextView) view.findViewById(R.id.tv_section_title);
                llSelectAll = (LinearLayout) view.findViewById(R.id.ll_select_all_prepare_drs);
                cbCheckBox = (AppCompatCheckBox) view.findViewById(R.id.cb_select_all);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Views of a consignment row, looked up once. clear() resets them before each bind.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvItemTitle = null;
        AppCompatCheckBox cbItemCheckBox = null;
        LinearLayout infoParentLayout = null;
        LinearLayout selectTimeSlotparentLayout = null;
        TextView tvItemType = null;
        ImageView codImage = null;
        SwitchCompat switchTimeSlot = null;
        TextView tvBefore2PM = null;
        TextView tvAfter2PM = null;

        private ItemViewHolder(View view) {

            super(view);
            try {
                tvItemTitle = (TextView) view.findViewById(R.id.tv_generic_element);
                cbItemCheckBox = (AppCompatCheckBox) view.findViewById(R.id.cb_generic_element);
                infoParentLayout = (LinearLayout) view.findViewById(R.id.ll_generic_layout);
                selectTimeSlotparentLayout = (LinearLayout) view.findViewById(R.id.ll_select_time_slot_parent);
                tvItemType = (TextView) view.findViewById(R.id.tv_task_type);
                codImage = (ImageView) view.findViewById(R.id.iv_cod_imageView);
                switchTimeSlot = (SwitchCompat) view.findViewById(R.id.switch_time_slot);
                tvBefore2PM = (TextView) view.findViewById(R.id.tv_slot_before_2pm);
                tvAfter2PM = (TextView) view.findViewById(R.id.tv_slot_after_2pm);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Besides detaching listeners, clears both texts and hides the service type label and COD
         * icon. Each bind therefore only has to show them when the consignment calls for it.
         */
        public void clear() {
            try {
                // detach listeners of a previously bound item so rebinding does not change its consignment
                cbItemCheckBox.setOnCheckedChangeListener(null);
                switchTimeSlot.setOnCheckedChangeListener(null);
                tvBefore2PM.setOnClickListener(null);
                tvAfter2PM.setOnClickListener(null);
                tvItemTitle.setText("");
                tvItemType.setText("");
                tvItemType.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
