// Stand-in for MPAndroidChart's PieDataSet (stubs/): takes the calls of the learning data screen.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {

    public PieDataSet(List<PieEntry> entries, String label) {
    }

    public void setSliceSpace(float spaceDp) {
    }

    public void setSelectionShift(float shiftDp) {
    }

    public void setColors(List<Integer> colors) {
    }
}
