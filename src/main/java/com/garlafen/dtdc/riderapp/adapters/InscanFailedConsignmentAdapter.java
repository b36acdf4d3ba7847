/*
 * Shows failed inscan consignments as rows of reference number and failure reason. Each row comes
 * from one layout, and its holder's fields are filled by ButterKnife.bind through the view binding
 * class for that holder. Binding reads the item at the given position straight from the list
 * passed to the constructor.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.InscanFailedConsignment;

import java.util.List;

public class InscanFailedConsignmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference; the count and binding read it directly, so changes the caller makes show
     * after a notify call.
     */
    private List<InscanFailedConsignment> inscanFailedConsignmentList;

    public InscanFailedConsignmentAdapter(Context context, List<InscanFailedConsignment> inscanFailedConsignmentList) {
        this.context = context;
        this.inscanFailedConsignmentList = inscanFailedConsignmentList;
    }

    @Override
    public int getItemCount() {
        return inscanFailedConsignmentList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InscanFailedConsignment inscanFailedConsignment = inscanFailedConsignmentList.get(position);
        // The cast holds because onCreateViewHolder builds only this holder type for every view
        // type.
        InscanFailedConsignmentViewHolder inscanFailedConsignmentViewHolder = (InscanFailedConsignmentViewHolder) holder;

        inscanFailedConsignmentViewHolder.tvRefNum.setText(inscanFailedConsignment.getReference_number());
        // A null reason clears the text, so a recycled row shows no other item's reason.
        if(inscanFailedConsignment.getReason() != null) {
            inscanFailedConsignmentViewHolder.tvFailureReason.setText(inscanFailedConsignment.getReason());
        } else {
            inscanFailedConsignmentViewHolder.tvFailureReason.setText("");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inscan_failed_consignment_item_layout, parent, false);
        return new InscanFailedConsignmentViewHolder(context, view);
    }

    public class InscanFailedConsignmentViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        @BindView(R.id.tv_refNum) TextView tvRefNum;
        @BindView(R.id.tv_failure_reason) TextView tvFailureReason;


        InscanFailedConsignmentViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            // Looks up tv_refNum and tv_failure_reason and assigns the annotated fields; they stay
            // null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
