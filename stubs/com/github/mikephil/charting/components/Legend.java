// Stand-in for the MPAndroidChart chart library (not served here): keeps its data, draws nothing.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/**
 * Setters here ignore their arguments, unlike MPAndroidChart, where Legend stores each setting for
 * drawing.
 */
public class Legend {

    public enum LegendForm { CIRCLE }

    public enum LegendVerticalAlignment { CENTER }

    public enum LegendHorizontalAlignment { LEFT }

    public enum LegendOrientation { VERTICAL }

    public void setForm(LegendForm form) {
    }

    public void setTextSize(float size) {
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean enabled) {
    }

    public void setYEntrySpace(float space) {
    }

    public void setYOffset(float offset) {
    }
}
