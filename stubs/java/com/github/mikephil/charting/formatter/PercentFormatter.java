// Stand-in for MPAndroidChart's PercentFormatter (stubs/): the pie chart stand-in writes no values.
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
