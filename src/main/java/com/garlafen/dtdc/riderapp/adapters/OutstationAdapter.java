/*
 * Shows the consignments of an outstation delivery list as checkable rows. The rows are drawn from
 * a filtered list, and the check state is also written into the full list. Tapping a row toggles
 * its checkbox and stamps the scan time on the shown consignment. It does the same for every
 * full-list consignment with the same reference number, then moves the fragment's count up or down
 * by one and calls setCount. refreshAdapter swaps in a new filtered list, while the full list
 * stays the one given at construction.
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

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.OutstationDRSModel;
import com.garlafen.dtdc.riderapp.ui.fragments.OutstationDRSFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

public class OutstationAdapter extends RecyclerView.Adapter<OutstationAdapter.OutstationDRSViewHolder> {
    /**
     * outstationConsignments is the full list that clicks write check state into;
     * searchedOutstationConsignments is the list whose entries are drawn and counted as rows.
     */
    private OutstationDRSModel outstationConsignments,searchedOutstationConsignments;
    private OutstationDRSFragment outstationDRSFragment;
    private boolean isMarkAllowed;
    private boolean areAllValuesMarked;
    private Context context;

    public OutstationAdapter(OutstationDRSFragment fragment, OutstationDRSModel outstationDRSModel, boolean isMarkAllowed, boolean areAllValuesMarked)
    {
        try {
            this.outstationConsignments = outstationDRSModel;
            this.outstationDRSFragment = fragment;
            this.isMarkAllowed = isMarkAllowed;
            this.areAllValuesMarked = areAllValuesMarked;
            searchedOutstationConsignments = new OutstationDRSModel();
            // The clone copies only the list, so filtering the shown list does not change the full
            // one. If outstationDRSModel or its data is null, the exception is caught and the shown
            // list stays unset, so getItemCount would then throw.
            searchedOutstationConsignments.setData((ArrayList<Consignment>) outstationDRSModel.getData().clone());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    @Override
    public OutstationDRSViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // If inflation throws, the error is reported and a null view is passed on to the holder.
        View cardView = null;
        try {
            cardView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.generic_list_element_mark_layout, viewGroup, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new OutstationDRSViewHolder(cardView);
    }

    public class OutstationDRSViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected AppCompatCheckBox checkBox;
        protected RelativeLayout parentLayout;
        protected ImageView codImage;
        protected TextView taskType;

        public OutstationDRSViewHolder(View itemView) {
            super(itemView);
            try {
                checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_generic_element);
                title = (TextView) itemView.findViewById(R.id.tv_generic_element);
                parentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_generic_layout);
                codImage = (ImageView) itemView.findViewById(R.id.iv_cod_imageView);
                taskType = (TextView)itemView.findViewById(R.id.tv_task_type);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Empties both texts, disables the checkbox and hides the COD icon, leaving the row blank.
         */
        public void clear() {
            try {

                title.setText("");
                taskType.setText("");
                checkBox.setEnabled(false);
                codImage.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }


    @Override
    public void onBindViewHolder(OutstationDRSViewHolder holder, int i) {
        try {
            // Rows hide the checkbox when marking is not allowed, but a row can still be tapped.
            if(!isMarkAllowed){
                holder.checkBox.setVisibility(View.GONE);
            }

            if(areAllValuesMarked){
                holder.checkBox.setChecked(true);
            }
            // Rows are read by position from the shown list, not the full list, so positions
            // follow the current filter.
            final Consignment consignment = searchedOutstationConsignments.getData().get(i);
            holder.title.setText(consignment.getReference_number());
            // The checkbox shows the consignment's own stored flag.
            holder.checkBox.setChecked(consignment.getTaskIsChecked());

            // Both branches set visibility, so a recycled row never keeps the COD icon from a
            // previous consignment.
            if (consignment.getIs_cod()) {
                holder.codImage.setVisibility(View.VISIBLE);
                holder.codImage.setImageResource(R.drawable.cod);
            } else {
                holder.codImage.setVisibility(View.GONE);
            }
            // The task type label appears only when both the service type id and name are
            // non-null; otherwise it is hidden.
            if(consignment.getService_type_id()!=null && consignment.getService_type_name()!=null){
                holder.taskType.setVisibility(View.VISIBLE);
                holder.taskType.setText(consignment.getService_type_name());
            }else{
                holder.taskType.setVisibility(View.GONE);
            }

            // A new listener is set on each bind and replaces the old one, so it always acts on
            // the consignment bound last.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // clicked on whole layout
                    holder.checkBox.toggle();
                    consignment.setTaskIsChecked(holder.checkBox.isChecked());
                    consignment.setScan_time(RiderUtils.getCurrentTimestamp());
                    // Matching is by reference number, ignoring case, so every full-list entry
                    // with that number gets the same state and scan time, even when it is not the
                    // same object as the shown one.
                    for (int index = 0; index < outstationConsignments.getData().size(); index++) {
                        Consignment outstationConsignment = outstationConsignments.getData().get(index);
                        if (consignment.getReference_number().equalsIgnoreCase(outstationConsignment.getReference_number())) {
                            outstationConsignment.setTaskIsChecked(holder.checkBox.isChecked());
                            outstationConsignment.setScan_time(RiderUtils.getCurrentTimestamp());
                        }
                    }
                    // The count follows the new checkbox state: with a count of 3, checking an
                    // unchecked row makes it 4, and unchecking it again returns it to 3.
                    if (holder.checkBox.isChecked()) {
                        outstationDRSFragment.count++;
                    } else {
                        outstationDRSFragment.count--;
                    }
                    outstationDRSFragment.setCount();
                }
            });
        }


        catch(Exception ex)
        {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    @Override
    public int getItemCount() {
        return searchedOutstationConsignments.getData().size();
    }

    public void refreshAdapter(final OutstationDRSModel filteredList) {
       try{
           // The given model is kept by reference, not copied, and notifyDataSetChanged rebinds
           // all visible rows from it.
           searchedOutstationConsignments=filteredList;
           notifyDataSetChanged();
        }
        catch (Exception ex){
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }
}
