/*
 * Checks Utility.BPRangeMatch at each category boundary from a table, with the reading as the
 * failure message.
 */
package com.lorsavo.bloodpressureapp.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilityTest {

    @Test
    public void bpRangeMatchTakesTheHighestCategoryThatEitherValueReaches() {
        // {129, 80, 2} shows that diastolic 80 alone lifts an Elevated systolic to Stage 1; {180,
        // 120, 3} shows that Crisis needs values strictly above 180 or 120.
        int[][] cases = {
                // systolic, diastolic, category
                {119, 79, 0}, {120, 79, 1}, {129, 79, 1}, {129, 80, 2}, {130, 79, 2}, {139, 89, 2},
                {110, 85, 2}, {140, 70, 3}, {120, 90, 3}, {180, 120, 3}, {181, 70, 4}, {150, 121, 4},
                {100, 130, 4}};
        for (int[] c : cases) {
            assertEquals(c[0] + "/" + c[1], c[2], Utility.BPRangeMatch(c[0], c[1]));
        }
    }
}
