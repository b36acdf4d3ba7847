/*
 * Shows a list of summary entries as label/value pairs, one row per SummaryElement, in a
 * RecyclerView. The list passed to the constructor is kept by reference and read on every bind and
 * count.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.SummaryElement;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.ArrayList;

public class RiderSummaryAdapter extends RecyclerView.Adapter<RiderSummaryAdapter.RiderSummaryViewHolder> {

        private ArrayList<SummaryElement> listOfSummaryElements = null;

    public RiderSummaryAdapter(ArrayList<SummaryElement> listOfSummaryElements) {
            this.listOfSummaryElements = listOfSummaryElements;
        }

        /**
         * Inflates one summary_element row without attaching it, because RecyclerView attaches it.
         * If inflation throws, the failure is reported and the holder is built with a null view.
         */
        @Override
        public RiderSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            try {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.summary_element, parent, false);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return new RiderSummaryViewHolder(view);
        }

        /**
         * Fills the row's label and value from the element at the same adapter position.
         */
        @Override
        public void onBindViewHolder(RiderSummaryViewHolder holder, int position) {
            holder.summaryElementText.setText(listOfSummaryElements.get(position).getSummaryElementText());
            holder.summaryElementValue.setText(listOfSummaryElements.get(position).getSummaryElementValue());
        }

        /**
         * The row count is the current size of the shared list.
         */
        @Override
        public int getItemCount() {
            return listOfSummaryElements.size();
        }

        public class RiderSummaryViewHolder extends RecyclerView.ViewHolder {
            // init the item view's
            protected TextView summaryElementText, summaryElementValue;

            public RiderSummaryViewHolder(View itemView) {
                super(itemView);
                try {
                    summaryElementText = itemView.findViewById(R.id.tv_summary_element_text);
                    summaryElementValue = itemView.findViewById(R.id.tv_summary_element_value);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        }
    }
