/*
 * Feeds a Spinner from a list of GenericIdName, showing each item's name. getView builds the
 * closed spinner face in blue text with a dropdown icon, and getDropDownView builds each row of
 * the open list in the normal text colour. Both reuse the given convertView or inflate the
 * platform simple_list_item_1 layout, then style its text1 view in the same order.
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
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

public class TaskDeliveredToAdapter extends BaseAdapter implements SpinnerAdapter {
    /**
     * Held by reference from the caller; getCount and getItem run outside any try, so a null list
     * or bad position throws straight to the caller.
     */
    private ArrayList<GenericIdName> arrayListData;
    private Context mContext;

    public TaskDeliveredToAdapter(Context context, ArrayList<GenericIdName> objects) {
        try {
            arrayListData = objects;
            mContext = context;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getCount() {
        return arrayListData.size();
    }

    @Override
    public GenericIdName getItem(int position) {
        return arrayListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled view is assumed to come from simple_list_item_1, so android.R.id.text1 is
        // present.
        View v = convertView;
        try {
            if (v == null) {
                v = View.inflate(mContext, android.R.layout.simple_list_item_1, null);
            }

            TextView textview = v.findViewById(android.R.id.text1);
            // These are raw pixels rather than dp; the open-list rows use 20 left and 10 right,
            // unlike the closed view's even 16.
            textview.setPadding(20, 16, 10, 16);
            // The single-argument setTextSize is in sp, so the size follows the user's font scale.
            textview.setTextSize(16);
            textview.setGravity(Gravity.CENTER_VERTICAL);
            String spinnerText = arrayListData.get(position).getName();
            textview.setText(spinnerText);

            // The typeface is loaded from assets on every call; if the file is missing the
            // exception is caught, leaving the text set but the default font and colour.
            Typeface typeFaceMedium = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeue/HelveticaNeue-Medium.ttf");
            textview.setTypeface(typeFaceMedium, Typeface.NORMAL);

            int textColor = RiderUtils.getColor(mContext, R.color.text_color);
            textview.setTextColor(textColor);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return v;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        try {
            if (v == null) {
                v = View.inflate(mContext, android.R.layout.simple_list_item_1, null);
            }

            TextView textview = v.findViewById(android.R.id.text1);
            textview.setPadding(16, 16, 16, 16);
            textview.setTextSize(16);
            textview.setGravity(Gravity.CENTER_VERTICAL);
            textview.setText(arrayListData.get(position).getName());
            Typeface typeFaceMedium = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeue/HelveticaNeue-Medium.ttf");
            textview.setTypeface(typeFaceMedium, Typeface.NORMAL);
            // Only the closed spinner face gets the dropdown icon, placed in the end slot after
            // the text.
            textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_menu, 0);
            // The closed face uses the blue text colour, while open-list rows use the normal text
            // colour.
            int textColor = RiderUtils.getColor(mContext, R.color.text_color_blue);
            textview.setTextColor(textColor);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return v;
    }
}
