/*
 * Holds one reading's systolic, diastolic and pulse plus its time in epoch milliseconds, fixed at
 * construction; FragmentAddInfo builds it for saving and LocalDBManager builds it from each query
 * row.
 */
package com.lorsavo.bloodpressureapp.model;

/**
 * One blood pressure reading and the time it was taken, in milliseconds.
 */
public class HistoryItem {

    private final int systolic;
    private final int diastolic;
    private final int pulse;
    /**
     * Compared against fromTime in LocalDBManager's query and used there to order readings.
     */
    private final long time;

    public HistoryItem(int systolic, int diastolic, int pulse, long time) {
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
        this.time = time;
    }

    public int getSystolic() {
        return systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public int getPulse() {
        return pulse;
    }

    public long getTime() {
        return time;
    }
}
