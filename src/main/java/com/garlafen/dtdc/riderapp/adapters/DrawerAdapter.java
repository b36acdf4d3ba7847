/*
 * Backs the navigation drawer list, turning each drawer item into a row with an icon, a title, an
 * optional count badge and, for the language item, the current language. Rows are recycled through
 * a holder kept in the view's tag. Each getView call resets that holder with clear() and then
 * applies the item, so any styling that clear() leaves alone must be set in both branches or it
 * carries over from an earlier row. An error while building a row is printed, and the view is
 * returned as it stands.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.DrawerItem;
import com.garlafen.dtdc.riderapp.utils.Const;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<DrawerItem> navDrawerItems;
    /**
     * Label written into every row's language field; it is made visible only for the locale picker
     * item.
     */
    private String currentLanguage;

    public DrawerAdapter(Context context, ArrayList<DrawerItem> navDrawerItems, String currentLanguage) {
        try {
            this.context = context;
            this.navDrawerItems = navDrawerItems;
            this.currentLanguage = currentLanguage;
        } catch (Exception e) {

        }
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to the same item only while the item
        // list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerViewHolder holder;
        try {
            // A null convertView means there is nothing to recycle, so a row is inflated and its
            // holder stored in the tag. Otherwise the holder stored earlier is reused, which
            // avoids repeating the findViewById lookups.
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.drawer_list_item, parent, false);
                holder = new DrawerViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (DrawerViewHolder) convertView.getTag();
            }

            DrawerItem item = navDrawerItems.get(position);
            // clear() runs before binding so the text, count and icon start from a known state. An
            // item whose icon is 0 keeps the default add-consignments icon set there.
            holder.clear();

            if (item.getIcon() != 0) {
                holder.imgIcon.setImageResource(item.getIcon());
            }
            // The download item gets the primary-colour header style with multi-line, larger text; every
            // other item is reset to the normal style, so a recycled row never keeps it.
            if (Const.NAV_DOWNLOAD_LATEST_APP_ID == item.getId()) {
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                holder.txtTitle.setTextColor(context.getResources().getColor(R.color.white));
                holder.txtTitle.setTextSize(15);
                holder.txtTitle.setSingleLine(false);
            } else {
                holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.list_item_ripple));
                holder.txtTitle.setTextColor(context.getResources().getColor(R.color.TextPrimaryDark));
                holder.txtTitle.setTextSize(14);
                holder.txtTitle.setSingleLine(true);
            }

            // Only the locale picker item shows the language label; clear() does not hide it, so a
            // recycled row that once was that item keeps it visible.
            if (Const.NAV_LOCALE_PICKER_ID == item.getId()) {
                holder.selectedLanguage.setVisibility(View.VISIBLE);
            }

            if (item.getTitle() != null) {
                holder.txtTitle.setText(item.getTitle());
            }
            holder.selectedLanguage.setText(currentLanguage);
            holder.selectedLanguage.setTextColor(context.getResources().getColor(R.color.white));

            // A zero count leaves the badge invisible, as clear() set it. For example, a count of
            // 3 makes the holder and text visible, showing "3". INVISIBLE rather than GONE keeps
            // the badge's space in the row.
            if (item.getCount() != 0) {
                holder.countHolder.setVisibility(View.VISIBLE);
                holder.txtCount.setVisibility(View.VISIBLE);
                holder.txtCount.setText(String.valueOf(item.getCount()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private class DrawerViewHolder {
        ImageView imgIcon;
        TextView txtTitle;
        TextView selectedLanguage;
        TextView txtCount;
        LinearLayout parentLayout;
        LinearLayout countHolder;

        DrawerViewHolder(View view) {
            imgIcon = view.findViewById(R.id.iv_drawer_icon);
            txtTitle = view.findViewById(R.id.tv_drawer_title);
            selectedLanguage = view.findViewById(R.id.tv_drawer_language_title);
            txtCount = view.findViewById(R.id.tv_drawer_counts);
            parentLayout = view.findViewById(R.id.ll_nav_drawer_item_parent);
            countHolder = view.findViewById(R.id.ll_drawer_count_holder);
        }

        /**
         * Resets the title, language text, icon and count. It does not touch background, text
         * colour, text size or single-line mode, which is why getView sets those in both branches.
         */
        void clear() {
            try {
                imgIcon.setImageResource(R.drawable.ic_add_consignments);
                txtTitle.setText("");
                selectedLanguage.setText("");
                txtCount.setText("");
                txtCount.setVisibility(View.INVISIBLE);
                countHolder.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
