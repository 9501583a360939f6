package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis: the colour of the axis' value labels.
 */
public class YAxis {

    /**
     * Real enum also has RIGHT.
     */
    public enum AxisDependency { LEFT }

    private int textColor = 0xFF000000;

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
