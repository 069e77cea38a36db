/*
 * Tests the stats tab's three period buttons against readings stored directly through
 * LocalDBManager with back-dated times. store subtracts whole days from now. assertPeriod clicks a
 * button, checks that only that button has the highlight color, then compares the three average
 * texts, the line chart's point count and each pie slice's percentage within 0.01. The charts are
 * the stub classes, which only keep whatever data is set on them.
 */
package com.lorsavo.bloodpressureapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.lorsavo.bloodpressureapp.R;
import com.lorsavo.bloodpressureapp.activity.MainActivity;
import com.lorsavo.bloodpressureapp.activity.MainActivityTest;
import com.lorsavo.bloodpressureapp.model.HistoryItem;
import com.lorsavo.bloodpressureapp.model.LocalDBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentStatsTest {

    private MainActivity activity;

    private void store(int systolic, int diastolic, int pulse, int daysAgo) {
        // The 24L keeps the product in long; 60 days is 5,184,000,000 ms, more than int's
        // 2,147,483,647.
        long time = Calendar.getInstance().getTimeInMillis() - daysAgo * 24L * 60 * 60 * 1000;
        LocalDBManager.addHistoryItem(activity, new HistoryItem(systolic, diastolic, pulse, time));
    }

    /** Taps a period button and checks the averages, the line chart size and the pie shares. */
    private void assertPeriod(int button, String averages, int points, float... shares) {
        activity.findViewById(button).performClick();
        for (int id : new int[]{R.id.button1, R.id.button2, R.id.button3}) {
            int color = ContextCompat.getColor(activity, id == button ? R.color.colorPrimaryLight : R.color.colorLightGrey3);
            assertEquals(color, ((Button) activity.findViewById(id)).getCurrentTextColor());
        }
        assertEquals(averages, text(R.id.tvValue1) + " " + text(R.id.tvValue2) + " " + text(R.id.tvValue3));
        LineChart line = activity.findViewById(R.id.chartLine);
        assertEquals(points, line.getData().getDataSets().get(0).getValues().size());
        List<PieEntry> pie = ((PieChart) activity.findViewById(R.id.chartPie)).getData().getDataSet().getValues();
        for (int i = 0; i < shares.length; i++) {
            // The slice label is the failure message, so a failing share names its category.
            assertEquals(pie.get(i).getLabel(), shares[i], pie.get(i).getY(), 0.01f);
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void periodsShowAveragesLineAndCategoryShares() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty and sixty days back, neither reading falls in the last week.
        store(142, 92, 80, 20);
        store(100, 70, 60, 60);
        MainActivityTest.selectTab(activity, R.id.navigation_stats);

        // No reading in the last week: charts cleared, averages keep their text.
        assertNull(((LineChart) activity.findViewById(R.id.chartLine)).getData());
        assertNull(((PieChart) activity.findViewById(R.id.chartPie)).getData());
        assertEquals("- - -", text(R.id.tvValue1) + " " + text(R.id.tvValue2) + " " + text(R.id.tvValue3));

        // Stored after the tab was built, so the clicks below only see this reading if each one
        // queries the database again.
        store(121, 79, 71, 1);
        // Only 121/79 falls in this period: systolic 120 to 129 with diastolic under 80 is
        // category 1, so Elevated gets 100%.
        assertPeriod(R.id.button1, "121 79 71", 1, 0, 100, 0, 0, 0);
        // 142/92 joins here and is category 3. The averages are truncated: (121+142)/2 = 131.5 is
        // shown as 131, (79+92)/2 = 85.5 as 85, and (71+80)/2 = 75.5 as 75.
        assertPeriod(R.id.button2, "131 85 75", 2, 0, 50, 0, 50, 0);
        // 100/70 joins as category 0. The sums 363, 241 and 211 over 3 give 121, 80 and 70, and
        // each of three categories holds one third.
        assertPeriod(R.id.button3, "121 80 70", 3, 100 / 3f, 100 / 3f, 0, 100 / 3f, 0);
        // The line runs from the oldest reading to the newest.
        LineChart line = activity.findViewById(R.id.chartLine);
        // A y of 100 can only come from the sixty-day-old reading's systolic, so the first point
        // is the oldest reading.
        assertEquals(100f, line.getData().getDataSets().get(0).getValues().get(0).getY(), 0f);
    }
}
