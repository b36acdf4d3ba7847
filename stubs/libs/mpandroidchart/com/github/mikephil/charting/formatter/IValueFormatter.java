/*
 * Stand-in for the value formatter interface of the MPAndroidChart library, which the Maven
 * registry does not serve: turns a slice value into the text drawn on the slice.
 */
package com.github.mikephil.charting.formatter;

public interface IValueFormatter {
    /**
     * Takes only the value, unlike MPAndroidChart's interface, which also receives the entry, data
     * set index and view port handler.
     */
    String getFormattedValue(float value);
}
