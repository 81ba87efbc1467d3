// Stand-in for MPAndroidChart's Easing (stubs/): names an animation curve; the stand-in charts do not animate.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
