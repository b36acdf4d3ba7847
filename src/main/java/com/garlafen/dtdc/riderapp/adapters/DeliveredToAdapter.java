/*
 * Lists the names of GenericIdName items, one per row, each inflated from a grid cell layout. The
 * adapter keeps the caller's list by reference and reads it at bind time, so the list must be
 * filled before rows are bound. Each row's holder finds its views once and then shows the name at
 * its position on a single line. getItemAtPosition lets callers read back the item behind a tapped
 * row.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.List;

public class DeliveredToAdapter extends RecyclerView.Adapter<DeliveredToAdapter.ViewHolder> {
   private Context mContext;
private List<GenericIdName> arrayListData;
    public DeliveredToAdapter(Context mContext, List<GenericIdName> arrayListData) {
        try {
            this.mContext = mContext;
            this.arrayListData = arrayListData;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view, which defines the UI of the list item
        try{
            // With a null root the cell is inflated without parent layout parameters, and
            // RecyclerView applies its own when it adds the row.
            View view= View.inflate(mContext, R.layout.gridlayout,null);
            return new ViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Reached only when inflation throws inside the try block.
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try{
            holder.onBind(arrayListData,position);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }



    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return arrayListData.size();
    }
    public GenericIdName getItemAtPosition(int pos) {
        // Reads the caller's list directly; a position outside 0 to size minus 1 throws
        // IndexOutOfBoundsException.
        return arrayListData.get(pos);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        RelativeLayout relative;
        public ViewHolder(View view) {
            super(view);

            // The views are found once per holder and reused on every bind.
            text = (TextView) view.findViewById(R.id.ll_text);
            relative = (RelativeLayout) view.findViewById(R.id.rl__grid_relative);
        }

        void onBind(List<GenericIdName>list, int position){
            try{
                // Applied on every bind, so a long name stays on one line however the recycled
                // view was set before.
                text.setSingleLine();
                text.setText(list.get(position).getName());

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
