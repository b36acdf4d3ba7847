package com.garlafen.dtdc.riderapp.utils.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter that shows a hint (e.g. "Select service type") until the rider picks an item.
 * The hint is an extra row after the data, so spinner positions 0..n-1 are the caller's own list
 * positions: callers index their lists with the selected position and call setSelection with a
 * list index. The hint row is never offered in the drop-down.
 */
public class HintAdapter<T> extends ArrayAdapter<T> {

    private static final int DEFAULT_LAYOUT_RESOURCE = android.R.layout.simple_spinner_item;
    // Marks views drawn for the hint, so they are not recycled for an item
    private static final Object HINT_TAG = new Object();

    private final String hint;
    private final int layoutResource;
    private final int dataCount;

    public HintAdapter(Context context, String hint, List<T> data) {
        this(context, DEFAULT_LAYOUT_RESOURCE, hint, data);
    }

    public HintAdapter(Context context, int layoutResource, String hint, List<T> data) {
        // A copy, so the hint slot can be added without touching the caller's list
        super(context, layoutResource, withHintSlot(data, hint));
        this.hint = hint;
        this.layoutResource = layoutResource;
        // Fixed at construction, so the data must be complete when the adapter is built. Items
        // added later land after the hint row.
        this.dataCount = data == null ? 0 : data.size();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> withHintSlot(List<T> data, String hint) {
        List<T> items = new ArrayList<>();
        if (data != null) {
            items.addAll(data);
        }
        // The hint row's item is the hint text, so what reads the item (the selected item while
        // nothing is picked) shows the hint rather than "null"; the row is drawn from the hint
        items.add((T) hint);
        return items;
    }

    /**
     * The position the spinner shows while nothing is picked.
     */
    public int getHintPosition() {
        // Equals the data size: 3 items give 3.
        return dataCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == getHintPosition()) {
            return getHintView(parent);
        }
        // A recycled hint view must not be reused for an item
        return super.getView(position, convertView != null && convertView.getTag() == HINT_TAG ? null : convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == getHintPosition()) {
            // The hint cannot be picked, so its drop-down row takes no space
            View empty = new View(getContext());
            // A height of 0 together with GONE keeps the empty row from showing as a blank line.
            empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            empty.setVisibility(View.GONE);
            return empty;
        }
        // The empty hint row is a plain View, so it is never handed back for reuse as an item row.
        return super.getDropDownView(position, convertView instanceof TextView ? convertView : null, parent);
    }

    private View getHintView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
        view.setTag(HINT_TAG);
        // A layout whose root is not a TextView needs android.R.id.text1; otherwise the hint text
        // is not set.
        TextView textView = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(android.R.id.text1);
        if (textView != null) {
            // Shown as a hint, in the hint colour, so it does not read as a picked value
            textView.setText("");
            textView.setHint(hint);
        }
        return view;
    }
}
