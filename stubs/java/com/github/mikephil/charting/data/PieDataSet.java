// Stand-in for MPAndroidChart's PieDataSet (stubs/): the slices with their colours and spacing.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> mEntries;
    private List<Integer> mColors = new ArrayList<>();
    private float mSliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.mEntries = entries == null ? new ArrayList<PieEntry>() : entries;
    }

    public List<PieEntry> getEntries() {
        return mEntries;
    }

    public void setSliceSpace(float spaceDp) {
        this.mSliceSpace = spaceDp;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /** Selected slices are not drawn apart, so the shift is not used. */
    public void setSelectionShift(float shiftDp) {
    }

    /** Slices take these colours in turn, starting again when there are more slices. */
    public void setColors(List<Integer> colors) {
        this.mColors = colors == null ? new ArrayList<Integer>() : colors;
    }

    public List<Integer> getColors() {
        return mColors;
    }
}
