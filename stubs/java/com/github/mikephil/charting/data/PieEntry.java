// Stand-in for MPAndroidChart's PieEntry (stubs/): one slice value (its label is not drawn).
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float mValue;

    public PieEntry(float value, String label) {
        this.mValue = value;
    }

    public float getValue() {
        return mValue;
    }
}
