// Stand-in for the MPAndroidChart chart library (not served here): keeps its data, draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> values;

    /**
     * The label is dropped here, while the library keeps it for getLabel.
     */
    public DataSet(List<T> values, String label) {
        this.values = values;
    }

    public List<T> getValues() {
        return values;
    }

    public void setDrawValues(boolean enabled) {
    }
}
