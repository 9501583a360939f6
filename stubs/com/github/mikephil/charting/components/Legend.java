package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend: the stand-in chart draws it above the bars at the right,
 * its entries left to right, wrapping when they do not fit.
 */
public class Legend {

    /**
     * Real Legend has many more positions.
     */
    public enum LegendPosition { ABOVE_CHART_RIGHT }

    public enum LegendDirection { LEFT_TO_RIGHT }

    private LegendPosition position = LegendPosition.ABOVE_CHART_RIGHT;
    private LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;
    private boolean wordWrapEnabled;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setDirection(LegendDirection direction) {
        this.direction = direction;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }
}
