// Stand-in for MPAndroidChart's ColorTemplate (stubs/): a few colour sets for chart slices.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {0xFF81C784, 0xFFFFF176, 0xFFFFB74D, 0xFF90CAF9, 0xFFF06292};
    public static final int[] JOYFUL_COLORS = {0xFFE53935, 0xFFFFB300, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA};
    public static final int[] COLORFUL_COLORS = {0xFF0097A7, 0xFFFB8C00, 0xFF7CB342, 0xFFD81B60, 0xFF5E35B1};
    public static final int[] LIBERTY_COLORS = {0xFFB0BEC5, 0xFF78909C, 0xFF546E7A, 0xFFA1887F, 0xFF795548};
    public static final int[] PASTEL_COLORS = {0xFFB39DDB, 0xFF9FA8DA, 0xFF80CBC4, 0xFFC5E1A5, 0xFFFFCC80};

    /** Android's holo blue. */
    public static int getHoloBlue() {
        return 0xFF33B5E5;
    }
}
