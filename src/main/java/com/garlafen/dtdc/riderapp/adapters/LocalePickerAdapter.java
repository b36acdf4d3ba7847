/*
 * Lists locale names as text rows. Each bind blanks the recycled row and then sets the name at
 * that position, leaving the row blank for a null entry. refreshAdapter replaces the list and
 * redraws every row. Exceptions are printed and reported to the crash reporter instead of being
 * thrown.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.ArrayList;

public class LocalePickerAdapter extends RecyclerView.Adapter<LocalePickerAdapter.LocalePickerHolder> {

    /**
     * The caller's list, kept by reference; its size is the row count.
     */
    private ArrayList<String> listItems;
    private Context context;

    public LocalePickerAdapter(Context context, ArrayList<String> pItems) {

        try {
            this.listItems = pItems;
            this.context = context;
        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @NonNull
    @Override
    public LocalePickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;

        try {

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_locale, parent, false);

        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // The holder binds its name view inside its own constructor.
        return  new LocalePickerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocalePickerHolder holder, int position) {

        try {

            // Blanking first keeps a null entry from showing the previous name of the reused row.
            holder.clear();
            String item = listItems.get(position);

            if(item != null)
                holder.tvLocaleName.setText(item);

        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Swaps in the new list reference and rebinds every row, with no per-item change events.
     */
    public void refreshAdapter(ArrayList<String> pItems) {
        this.listItems = pItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Holds the name TextView, which ButterKnife.bind fills from the row layout.
     */
    static class LocalePickerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_row_locale_name)
        TextView tvLocaleName;

        public LocalePickerHolder(View itemView) {
            super(itemView);

            try {
                ButterKnife.bind(this, itemView);
            }catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Empties the name text before a rebind.
         */
        public void clear() {
            try {
                tvLocaleName.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
