/*
 * A TextView styled in code as a badge: white 10sp centred text over a red GradientDrawable. Its
 * visibility follows the count set through setBadgeCount.
 */
package com.youth.cadrelearning.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 小圆点: a small red round badge that shows a count; it hides itself while the count is 0.
 */
public class BadgeView extends TextView {

    private int mBadgeCount;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        // 4dp of horizontal padding converted to pixels, e.g. 8 px at density 2.0. There is no
        // vertical padding.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // A radius much larger than half the view's height makes both ends fully round, so the
        // badge is a circle or a pill.
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackgroundDrawable(background);
        // The badge starts hidden, showing text 0, until a count is set.
        setBadgeCount(0);
    }

    public int getBadgeCount() {
        return mBadgeCount;
    }

    public void setBadgeCount(int count) {
        mBadgeCount = count;
        setText(String.valueOf(count));
        // Only a count of exactly 0 hides the badge; any other value, negative too, shows it.
        setVisibility(count == 0 ? GONE : VISIBLE);
    }
}
