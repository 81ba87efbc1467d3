// Stand-in for MPAndroidChart's PieEntry (stubs/): one slice value.
package com.github.mikephil.charting.data;

public class PieEntry {

    public PieEntry(float value, String label) {
    }
}
