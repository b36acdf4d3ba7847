/*
 * Shows a list of kilometre reading records, one row per record, each with a date, a start reading
 * and an end reading. Each bind first blanks the recycled row. It then fills the date from the
 * start reading's timestamp, or from the end reading's when there is no start reading. Each
 * reading is shown with all but its last three whole-number digits replaced by 'x', or as a
 * placeholder when it is missing or zero. refreshAdapter swaps in a new list and redraws every
 * row, and failures are printed and sent to the crash reporter instead of being thrown.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.annotation.SuppressLint;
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
import com.garlafen.dtdc.riderapp.models.KMReadingDataObject;
import com.garlafen.dtdc.riderapp.models.KMReadingObject;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class KilometersLandingListAdapter extends RecyclerView.Adapter<KilometersLandingListAdapter.KilometersLandingListViewHolder> {

    /**
     * The caller's list, kept by reference; getItemCount reads its size and refreshAdapter
     * replaces it.
     */
    private ArrayList<KMReadingDataObject> listItems;

    /**
     * Used in onBindViewHolder to read the placeholder string for missing readings.
     */
    private Context context;

    public KilometersLandingListAdapter(Context context, ArrayList<KMReadingDataObject> pItems) {

        try {
            this.listItems = pItems;
            this.context = context;
        }catch(Exception ex){
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    @NonNull
    @Override
    public KilometersLandingListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;

        try {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.kilometers_list_element_layout, parent, false);
        }catch(Exception ex){
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }

        // The holder binds its child views inside its own constructor.
        return new KilometersLandingListViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull KilometersLandingListViewHolder holder, int position) {

        try {

            // Blanking first keeps a reused row from showing an earlier record's values where this
            // record has none, such as an old date when both readings are missing.
            holder.clear();

            KMReadingDataObject item_data = null;
            item_data = listItems.get(position );

            // The pattern gives a two-digit day, a short month name and the year in the default
            // locale; Date reads the timestamp as milliseconds since the epoch.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            String str_start_date = null, str_end_date = null;
            if(item_data.getStart_reading() != null)
                str_start_date = sdf.format(new Date(item_data.getStart_reading().getTimestamp()));
            if(item_data.getEnd_reading() != null)
                str_end_date = sdf.format(new Date(item_data.getEnd_reading().getTimestamp()));

            // The start date wins; the end date is used only when the start reading is missing. If
            // both are missing, the date stays blank from clear().
            if(str_start_date != null && !str_start_date.equalsIgnoreCase(""))
                holder.tvKilometersListDateTime.setText(str_start_date  );
            else if(str_end_date != null && !str_end_date.equalsIgnoreCase(""))
                holder.tvKilometersListDateTime.setText(str_end_date  );


            KMReadingObject start_reading = item_data.getStart_reading();
            KMReadingObject end_reading = item_data.getEnd_reading();

            // A value of exactly 0 is treated like a missing reading and gets the placeholder.
            if( start_reading != null && start_reading.getValue() != 0 )
            {
                String reading = manipulateReading(start_reading.getValue());
                holder.tvKilometersListStartReading.setText(reading);
            }
            else
                holder.tvKilometersListStartReading.setText(context.getString(R.string.km_reading_default_value_placeholder) );

            if( end_reading != null && end_reading.getValue() != 0 )
            {
                String reading = manipulateReading(end_reading.getValue());
                holder.tvKilometersListEndReading.setText(reading);
            }
            else
                holder.tvKilometersListEndReading.setText(context.getString(R.string.km_reading_default_value_placeholder) );

        }catch (Exception ex){
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /**
     * Keeps the passed list itself and redraws every row, with no per-item change events.
     */
    public void refreshAdapter(ArrayList<KMReadingDataObject> listItems) {
        this.listItems = listItems;
        notifyDataSetChanged();
    }

    /**
     * Masks the whole-number part of the reading, keeping its last three digits and the text after
     * the point. Example: 12345.6 prints as "12345.6"; the part "12345" has 5 digits, so 2 become
     * 'x', giving "xx345.6". 987.0 has no more than three digits and comes back as "987.0".
     */
    public String manipulateReading(double  reading)
    {
        String complete_reading = String.valueOf(reading);

        String[] reading_array = complete_reading.split("\\.");

        char[] mask_reading = reading_array[0].toCharArray();

        // Count of leading digits to hide; it stays 0 for readings of three digits or fewer.
        int start_length = 0 ;

        if( mask_reading.length > 3 )
            start_length = mask_reading.length - 3 ;      // Last three digits of the KM value stay visible


        char[] mask_asterisk = new char[start_length];
        char[] show_value = new char[mask_reading.length - start_length];

        // m indexes show_value while i walks the visible tail of the digits.
        int m = 0;
        for( int i =0; i < start_length; i++ )
            mask_asterisk[i] = 'x';

        String str = String.valueOf(mask_asterisk);

        for( int i = start_length; i < mask_reading.length; i++ )
        {
            show_value[m] = mask_reading[i];
            m++;
        }

        str += String.valueOf(show_value) + "." + reading_array[1];

        return str;
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Row views for one record, filled in when the constructor calls ButterKnife.bind.
     */
    static class KilometersLandingListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_kilometers_list_date_time) TextView tvKilometersListDateTime;
        @BindView(R.id.tv_kilometers_list_start_reading) TextView tvKilometersListStartReading;
        @BindView(R.id.tv_kilometers_list_end_reading) TextView tvKilometersListEndReading;
        @BindView(R.id.v_kilometers_list_ongoing_notification) View vKilometersListOngoingNotification;

        public KilometersLandingListViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            }
        }

        /**
         * Empties the three texts and hides the ongoing marker so a reused row starts blank.
         */
        public void clear() {
            try{

                tvKilometersListDateTime.setText("");
                tvKilometersListStartReading.setText("");
                tvKilometersListEndReading.setText("");
                vKilometersListOngoingNotification.setVisibility(View.GONE);

            } catch(Exception ex){
                ex.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            }
        }


    }
}
