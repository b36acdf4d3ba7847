/*
 * Stand-in for com.github.mikephil.charting.charts.PieChart of the MPAndroidChart library, which
 * the Maven registry does not serve. A View that draws what the app's summary screens set up: the
 * slices of its PieData (as percentages when asked), a hole with centre text, a custom legend
 * under the pie, and the no-data text while there is nothing to draw. Touch rotation and
 * animations of the library are not rebuilt; the settings for them are kept.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PieChart extends View {
    private PieData data;
    private final Legend legend = new Legend();
    private String description = "";
    private String noDataText = "No chart data available.";
    private boolean usePercentValues;
    /**
     * Stored but never read. This stub has no touch handling, so the pie cannot be turned by
     * dragging, unlike the library, where the user can rotate the chart by touch while this is
     * true.
     */
    private boolean rotationEnabled = true;
    private float rotationAngle = 270f;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private int holeColor = Color.WHITE;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float centerTextSizeDp = 12f;
    private int centerTextColor = Color.BLACK;
    private boolean drawSlicesUnderHole;
    private boolean drawEntryLabels = true;
    /**
     * Stored but never read. Tapping a slice does nothing in this stub, while the library
     * highlights the tapped slice when this is enabled; here highlightValues is the only way to
     * raise a slice.
     */
    private boolean highlightPerTapEnabled = true;
    private final Set<Integer> highlighted = new HashSet<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted.clear();
    }

    public PieData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextSize(float sizeDp) {
        this.centerTextSizeDp = sizeDp;
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    public void setDrawSlicesUnderHole(boolean enabled) {
        this.drawSlicesUnderHole = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    /** Raises the given slices; null clears every highlight. */
    public void highlightValues(Highlight[] highs) {
        highlighted.clear();
        if (highs != null) {
            for (Highlight h : highs) if (h != null) highlighted.add(h.getIndex());
        }
        invalidate();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        PieDataSet set = data == null ? null : data.getDataSet();
        float sum = set == null ? 0f : set.getYValueSum();
        if (set == null || set.getEntries().isEmpty() || sum <= 0f) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getPaddingLeft() + w / 2f,
                    getPaddingTop() + h / 2f, textPaint);
            return;
        }

        float legendHeight = drawLegend(canvas, w, h, true);
        float pieArea = Math.max(0f, h - legendHeight);
        float radius = Math.min(w, pieArea) / 2f - dp(8f);
        if (radius <= 0f) return;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + pieArea / 2f;
        float holeRadius = radius * holeRadiusPercent / 100f;

        // slices, clockwise from the rotation angle; a highlighted slice is drawn a little larger
        List<PieEntry> entries = set.getEntries();
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * Math.abs(entries.get(i).getValue()) / sum;
            float r = highlighted.contains(i) ? radius + dp(6f) : radius;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }

        // hole and the half-transparent ring around it
        if (holeRadiusPercent > 0f) {
            float ring = radius * transparentCircleRadiusPercent / 100f;
            if (ring > holeRadius) {
                paint.setColor(Color.argb(100, Color.red(holeColor), Color.green(holeColor), Color.blue(holeColor)));
                canvas.drawCircle(cx, cy, ring, paint);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeRadius, paint);
        }

        // values in the middle of each slice
        float valueRadius = (holeRadius + radius) / 2f;
        angle = rotationAngle;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(data.getValueTextSize()));
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = 360f * Math.abs(e.getValue()) / sum;
            if (sweep > 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = cx + (float) (valueRadius * Math.cos(mid));
                float y = cy + (float) (valueRadius * Math.sin(mid));
                float shown = usePercentValues ? Math.abs(e.getValue()) / sum * 100f : e.getValue();
                String text = data.getValueFormatter() != null
                        ? data.getValueFormatter().getFormattedValue(shown) : String.valueOf(shown);
                textPaint.setColor(data.getValueTextColor(i));
                canvas.drawText(text, x, y, textPaint);
                if (drawEntryLabels && e.getLabel() != null && !e.getLabel().isEmpty()) {
                    canvas.drawText(e.getLabel(), x, y + textPaint.getTextSize(), textPaint);
                }
            }
            angle += sweep;
        }

        // centre text, possibly several lines or spans
        if (drawCenterText && centerText.length() > 0 && holeRadius > 0f) {
            TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            tp.setColor(centerTextColor);
            tp.setTextSize(dp(centerTextSizeDp));
            int width = (int) (holeRadius * 1.6f);
            StaticLayout layout = new StaticLayout(centerText, tp, Math.max(1, width),
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }

        // description text in the bottom right corner, as the library places it
        if (!description.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(8f));
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(5f),
                    getHeight() - getPaddingBottom() - dp(5f), textPaint);
        }
        drawLegend(canvas, w, h, false);
    }

    /** Lays out (and, unless measureOnly, draws) the legend rows under the pie; returns their height. */
    private float drawLegend(Canvas canvas, int w, int h, boolean measureOnly) {
        if (!legend.isEnabled() || legend.getLabels().isEmpty()) return 0f;
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(legend.getFormSize());
        float gap = dp(legend.getFormToTextSpace());
        float space = dp(legend.getXEntrySpace());
        float lineHeight = Math.max(form, textPaint.getTextSize()) + dp(4f);
        List<String> labels = legend.getLabels();
        // split into rows that fit the width
        java.util.List<int[]> rows = new java.util.ArrayList<>();
        java.util.List<Float> rowWidths = new java.util.ArrayList<>();
        int start = 0;
        float rowWidth = 0f;
        for (int i = 0; i < labels.size(); i++) {
            float item = form + gap + textPaint.measureText(labels.get(i) == null ? "" : labels.get(i));
            float add = (i == start ? 0f : space) + item;
            if (i > start && rowWidth + add > w && legend.isWordWrapEnabled()) {
                rows.add(new int[]{start, i});
                rowWidths.add(rowWidth);
                start = i;
                rowWidth = item;
            } else {
                rowWidth += add;
            }
        }
        rows.add(new int[]{start, labels.size()});
        rowWidths.add(rowWidth);
        float total = rows.size() * lineHeight + dp(4f);
        if (measureOnly) return total;

        float y = getPaddingTop() + h - total + dp(2f);
        for (int r = 0; r < rows.size(); r++) {
            float x;
            if (legend.getPosition() == Legend.LegendPosition.BELOW_CHART_LEFT) x = getPaddingLeft();
            else if (legend.getPosition() == Legend.LegendPosition.BELOW_CHART_RIGHT) x = getPaddingLeft() + w - rowWidths.get(r);
            else x = getPaddingLeft() + (w - rowWidths.get(r)) / 2f;
            for (int i = rows.get(r)[0]; i < rows.get(r)[1]; i++) {
                int color = legend.getColors().isEmpty() ? Color.GRAY
                        : legend.getColors().get(i % legend.getColors().size());
                paint.setColor(color);
                float top = y + (lineHeight - form) / 2f;
                if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + form / 2f, top + form / 2f, form / 2f, paint);
                } else if (legend.getForm() == Legend.LegendForm.LINE) {
                    canvas.drawRect(x, top + form / 2f - dp(1f), x + form, top + form / 2f + dp(1f), paint);
                } else {
                    canvas.drawRect(x, top, x + form, top + form, paint);
                }
                x += form + gap;
                String label = labels.get(i) == null ? "" : labels.get(i);
                textPaint.setColor(Color.BLACK);
                canvas.drawText(label, x, y + lineHeight / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
                x += textPaint.measureText(label) + space;
            }
            y += lineHeight;
        }
        return total;
    }
}
