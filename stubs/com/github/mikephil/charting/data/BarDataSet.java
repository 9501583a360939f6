package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarDataSet: the bars of one set, the colours of their stack
 * parts and the legend's name for each part (the app's sets are named by their stack labels,
 * so the set's own label is not kept).
 */
public class BarDataSet {

    private final List<BarEntry> yVals;
    private int[] colors = new int[] { 0xFF000000 };
    private String[] stackLabels = new String[0];

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.yVals = yVals;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setStackLabels(String[] labels) {
        this.stackLabels = labels;
    }

    public List<BarEntry> getYVals() {
        return yVals;
    }

    public int[] getColors() {
        return colors;
    }

    public String[] getStackLabels() {
        return stackLabels;
    }
}
