/*
 * Stand-in for com.github.mikephil.charting.data.PieData of the MPAndroidChart library, which the
 * Maven registry does not serve. The one data set of a pie plus how its values are written on the
 * slices (formatter, text size, text colours).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class PieData {
    private final PieDataSet dataSet;
    private IValueFormatter valueFormatter;
    private float valueTextSize = 13f;
    private final List<Integer> valueTextColors = new ArrayList<>();

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColors(List<Integer> colors) {
        valueTextColors.clear();
        if (colors != null) valueTextColors.addAll(colors);
    }

    public int getValueTextColor(int index) {
        // With no colours set this gives white; the library's default value colour is black.
        return valueTextColors.isEmpty() ? Color.WHITE : valueTextColors.get(index % valueTextColors.size());
    }
}
