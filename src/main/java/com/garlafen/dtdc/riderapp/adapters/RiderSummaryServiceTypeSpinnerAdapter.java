/*
 * Adapts a list of strings for a Spinner, drawing each entry with the platform's
 * simple_list_item_1 layout and a HelveticaNeue Medium font loaded from the app's assets. getView
 * styles the closed spinner, adding a dropdown icon on the right and a blue text colour.
 * getDropDownView styles the open list entries, with different padding and the plain text colour.
 * Both reuse convertView when one is supplied and inflate a new row only when it is null.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

public class RiderSummaryServiceTypeSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private ArrayList<String> arrayListData = null;
    private Context mContext = null;

    /**
     * Keeps the given list by reference, so getCount and getItem always reflect its current
     * contents.
     */
    public RiderSummaryServiceTypeSpinnerAdapter(Context context, ArrayList<String> dataList) {
        try {
            arrayListData = dataList;
            mContext = context;
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getCount() {
        return arrayListData.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayListData.get(i);
    }

    /**
     * The position doubles as the item id, so ids are not stable if the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Builds one row of the open dropdown. The view is inflated without a parent on first use and
     * then restyled on every call, so recycled views pick up the same padding, size, font and
     * text.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                convertView = View.inflate(mContext, android.R.layout.simple_list_item_1, null);
            }

            TextView textView = convertView.findViewById(android.R.id.text1);

            textView.setPadding(20, 16, 10, 16);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(arrayListData.get(position));
            textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
                    "fonts/HelveticaNeue/HelveticaNeue-Medium.ttf"), Typeface.NORMAL);
            // A colour of 0 from RiderUtils.getColor leaves the layout's default text colour in
            // place.
            int color = RiderUtils.getColor(mContext, R.color.text_color);
            if(color != 0){
                textView.setTextColor(color);
            }
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return convertView;
    }

    /**
     * Builds the collapsed spinner view. It differs from the dropdown rows in its wider right
     * padding, the dropdown icon drawn at the end of the text, and the blue text colour.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                convertView = View.inflate(mContext, android.R.layout.simple_list_item_1, null);
            }

            TextView textView = convertView.findViewById(android.R.id.text1);

            textView.setPadding(25, 16, 16, 16);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(arrayListData.get(position));
            textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
                    "fonts/HelveticaNeue/HelveticaNeue-Medium.ttf"), Typeface.NORMAL);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_menu, 0);

            // Again, a result of 0 keeps the default text colour instead of setting it to fully
            // transparent black.
            int color = RiderUtils.getColor(mContext, R.color.text_color_blue);
            if(color != 0){
                textView.setTextColor(color);
            }

        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return convertView;
    }
}
