package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's BarEntry: one stacked bar, its values from the bottom up, at an
 * x index of the chart's labels.
 */
public class BarEntry {

    private final float[] vals;
    private final int xIndex;

    public BarEntry(float[] vals, int xIndex) {
        this.vals = vals;
        this.xIndex = xIndex;
    }

    public float[] getVals() {
        return vals;
    }

    public int getXIndex() {
        return xIndex;
    }
}
