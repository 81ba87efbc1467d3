// Stand-in for MPAndroidChart's PieData (stubs/): takes the calls of the learning data screen.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData {

    public PieData(PieDataSet dataSet) {
    }

    public void setValueFormatter(PercentFormatter formatter) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }
}
