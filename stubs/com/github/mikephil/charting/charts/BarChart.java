package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting), which the app does not
 * ship: a View that draws the stacked bars of the BarData it is given over their x labels, with
 * the legend of stack labels above and the highest total at the right in the right axis' colour.
 * Only the members the app calls; no zooming or animation, so every bar is always in view.
 */
public class BarChart extends View {

    private BarData data;
    private String description = "";
    private int descriptionColor = Color.BLACK;
    private final YAxis axisRight = new YAxis();
    /**
     * The x axis is kept only for getXAxis; onDraw never reads it, so its position setting changes
     * nothing here, while MPAndroidChart lays out the x labels by it.
     */
    private final XAxis xAxis = new XAxis();
    /**
     * Of the legend's settings only word wrap is read when drawing; its position and direction are
     * ignored, unlike MPAndroidChart, which places the legend by them.
     */
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
    }

    /** Draws at once: the stand-in does not animate. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Every bar is in view here, so the given one already is. */
    public void centerViewTo(int xIndex, float yValue, YAxis.AxisDependency axis) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 12 * getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        if (data == null || data.getXVals().isEmpty()) {
            paint.setColor(Color.GRAY);
            canvas.drawText("No chart data available.", textSize, getHeight() / 2f, paint);
            return;
        }
        float top = drawLegend(canvas, textSize) + textSize / 2;
        float bottom = getHeight() - textSize * 2;
        float right = getWidth() - paint.measureText("000000");
        float max = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getYVals()) {
                float sum = 0;
                for (float v : entry.getVals()) {
                    sum += v;
                }
                max = Math.max(max, sum);
            }
        }
        float slot = right / data.getXVals().size();
        float scale = max > 0 ? (bottom - top) / max : 0;
        for (BarDataSet set : data.getDataSets()) {
            int[] colors = set.getColors();
            for (BarEntry entry : set.getYVals()) {
                float left = slot * entry.getXIndex() + slot * 0.2f;
                float y = bottom;
                float[] vals = entry.getVals();
                for (int i = 0; i < vals.length; i++) {
                    paint.setColor(colors[i % colors.length]);
                    canvas.drawRect(left, y - vals[i] * scale, left + slot * 0.6f, y, paint);
                    y -= vals[i] * scale;
                }
            }
        }
        paint.setColor(Color.BLACK);
        canvas.drawLine(0, bottom, right, bottom, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < data.getXVals().size(); i++) {
            canvas.drawText(data.getXVals().get(i), slot * i + slot / 2, bottom + textSize * 1.2f, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(axisRight.getTextColor());
        canvas.drawText(String.valueOf((long) max), right + textSize / 4, top + textSize, paint);
        paint.setColor(descriptionColor);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, getWidth(), getHeight() - textSize / 4, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /** Draws the stack labels left to right, ending at the right edge, and returns their bottom. */
    private float drawLegend(Canvas canvas, float textSize) {
        float box = textSize;
        float total = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (String label : set.getStackLabels()) {
                total += box * 2.5f + paint.measureText(label);
            }
        }
        if (total == 0) {
            return 0;
        }
        float x = Math.max(0, getWidth() - total);
        float y = 0;
        for (BarDataSet set : data.getDataSets()) {
            String[] labels = set.getStackLabels();
            int[] colors = set.getColors();
            for (int i = 0; i < labels.length; i++) {
                float w = box * 2.5f + paint.measureText(labels[i]);
                if (x > 0 && x + w > getWidth() && legend.isWordWrapEnabled()) {
                    x = 0;
                    y += box * 1.5f;
                }
                paint.setColor(colors[i % colors.length]);
                canvas.drawRect(x, y + box * 0.25f, x + box, y + box * 1.25f, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText(labels[i], x + box * 1.5f, y + box * 1.1f, paint);
                x += w;
            }
        }
        return y + box * 1.5f;
    }
}
