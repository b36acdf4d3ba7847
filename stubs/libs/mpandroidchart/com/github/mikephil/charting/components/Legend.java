/*
 * Stand-in for com.github.mikephil.charting.components.Legend of the MPAndroidChart library, which
 * the Maven registry does not serve. A custom list of colour/label pairs drawn by PieChart under
 * the pie, with the settings the app's summary screens make.
 */
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class Legend {
    public enum LegendPosition { BELOW_CHART_CENTER, BELOW_CHART_LEFT, BELOW_CHART_RIGHT }

    public enum LegendForm { SQUARE, CIRCLE, LINE }

    private final List<Integer> colors = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    private boolean enabled = true;
    private LegendPosition position = LegendPosition.BELOW_CHART_CENTER;
    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float formToTextSpace = 5f;
    private float textSize = 10f;
    private float xEntrySpace = 6f;
    private boolean wordWrapEnabled;

    public void setCustom(List<Integer> colors, List<String> labels) {
        this.colors.clear();
        this.labels.clear();
        if (colors != null) this.colors.addAll(colors);
        if (labels != null) this.labels.addAll(labels);
    }

    public List<Integer> getColors() {
        return colors;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setFormSize(float size) {
        this.formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setFormToTextSpace(float space) {
        this.formToTextSpace = space;
    }

    public float getFormToTextSpace() {
        return formToTextSpace;
    }

    /**
     * In MPAndroidChart, setTextSize clamps the size to the range 6 to 24 and converts it from dp
     * to pixels. This stub stores the value exactly as given, with no clamping and no conversion.
     */
    public void setTextSize(float size) {
        this.textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setXEntrySpace(float space) {
        this.xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setWordWrapEnabled(boolean enabled) {
        this.wordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }
}
