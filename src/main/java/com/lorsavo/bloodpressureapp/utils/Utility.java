package com.lorsavo.bloodpressureapp.utils;

/**
 * Helpers shared by the screens.
 */
public class Utility {

    /**
     * Returns the blood pressure category of a reading: 0 Normal, 1 Elevated, 2 Hypertension
     * Stage 1, 3 Hypertension Stage 2, 4 Hypertensive Crisis. The highest category that either
     * value reaches wins.
     */
    public static int BPRangeMatch(int systolic, int diastolic) {
        // Checked from the highest category down. "Above" is strict: 180/120 falls to 3, while
        // 181/70 is 4.
        if (systolic > 180 || diastolic > 120) {
            return 4;
        }
        if (systolic >= 140 || diastolic >= 90) {
            return 3;
        }
        if (systolic >= 130 || diastolic >= 80) {
            return 2;
        }
        // Only systolic can give 1, so 110/79 is 0.
        if (systolic >= 120) {
            return 1;
        }
        return 0;
    }
}
