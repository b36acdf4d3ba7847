/*
 * Stand-in for com.github.mikephil.charting.formatter.PercentFormatter of the MPAndroidChart
 * library, which the Maven registry does not serve. Writes a value (already a percentage when the
 * chart uses percent values) with one decimal and a percent sign, e.g. "42.5 %".
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter implements IValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
