// Stand-in for the MPAndroidChart chart library (not served here): keeps its data, draws nothing.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /**
     * These five colors differ from the library's VORDIPLOM values.
     */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(180, 220, 160), Color.rgb(250, 230, 150), Color.rgb(250, 200, 150),
            Color.rgb(150, 200, 230), Color.rgb(240, 160, 170)
    };

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
