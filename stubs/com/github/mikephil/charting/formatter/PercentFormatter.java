// Stand-in for the MPAndroidChart chart library (not served here): keeps its data, draws nothing.
package com.github.mikephil.charting.formatter;

/**
 * This is empty, while the library's formats values as percentages.
 */
public class PercentFormatter {
}
