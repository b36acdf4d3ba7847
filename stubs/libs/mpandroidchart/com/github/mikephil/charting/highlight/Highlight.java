/*
 * Stand-in for com.github.mikephil.charting.highlight.Highlight of the MPAndroidChart library,
 * which the Maven registry does not serve: the index of a highlighted (raised) slice.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final int index;

    public Highlight(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
