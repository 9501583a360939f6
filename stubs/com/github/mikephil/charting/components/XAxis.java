package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis: where the x labels go; the stand-in chart draws them
 * below the bars.
 */
public class XAxis {

    /**
     * Real XAxis also has TOP.
     */
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
