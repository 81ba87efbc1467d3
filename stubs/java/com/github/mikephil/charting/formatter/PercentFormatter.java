// Stand-in for MPAndroidChart's PercentFormatter (stubs/): writes a value as a percentage with one decimal.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("0.0");

    /** For example 12.345 gives "12.3 %". */
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }
}
