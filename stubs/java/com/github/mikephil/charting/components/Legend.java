// Stand-in for MPAndroidChart's Legend (stubs/): takes the legend settings; the stand-in charts draw no legend.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition {
        BELOW_CHART_LEFT
    }

    public void setEnabled(boolean enabled) {
    }

    public void setStackSpace(float space) {
    }

    public void setPosition(LegendPosition position) {
    }

    public void setXEntrySpace(float space) {
    }

    public void setYEntrySpace(float space) {
    }

    public void setYOffset(float offset) {
    }
}
