// Stand-in for MPAndroidChart's PieChart (stubs/): a chart renderer can't be had here; this plain view takes the calls and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;

/**
 * A plain View: setData, every setter and both animate calls are ignored, so nothing is ever
 * drawn, unlike MPAndroidChart, whose PieChart draws slices, labels, legend and animations.
 */
public class PieChart extends View {

    private final Legend mLegend = new Legend();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setDescription(String desc) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void highlightValues(Object[] highlights) {
    }
}
