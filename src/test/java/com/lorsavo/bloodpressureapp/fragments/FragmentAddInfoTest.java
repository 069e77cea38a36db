/*
 * Tests saving from the add tab and listing on the history tab, through a real MainActivity that
 * starts on the add tab. add types into the form and taps the toolbar's Add button, which reaches
 * FragmentAddInfo's onClick through MainActivity. Results are read straight back from
 * LocalDBManager, and each test expects the database to start empty, as its counts of 1, 0 and 2
 * show.
 */
package com.lorsavo.bloodpressureapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavo.bloodpressureapp.R;
import com.lorsavo.bloodpressureapp.activity.MainActivity;
import com.lorsavo.bloodpressureapp.activity.MainActivityTest;
import com.lorsavo.bloodpressureapp.model.HistoryItem;
import com.lorsavo.bloodpressureapp.model.LocalDBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentAddInfoTest {

    private MainActivity activity;

    @Before
    public void startOnTheAddTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Types a reading into the add form and taps the toolbar's Add button. */
    private void add(String systolic, String diastolic, String pulse) {
        ((EditText) activity.findViewById(R.id.etSystolic)).setText(systolic);
        ((EditText) activity.findViewById(R.id.etDiastolic)).setText(diastolic);
        ((EditText) activity.findViewById(R.id.etPulse)).setText(pulse);
        activity.findViewById(R.id.menuAddInfo).performClick();
    }

    @Test
    public void toolbarAddStoresTheReadingWithTheTimeOfSaving() {
        // Taken before the save, so the stored time must fall between this value and a second
        // reading of the clock taken after it.
        long before = Calendar.getInstance().getTimeInMillis();
        add("128", "84", "70");

        List<HistoryItem> items = LocalDBManager.getHistoryItems(activity, 0, false);
        assertEquals(1, items.size());
        HistoryItem item = items.get(0);
        assertEquals(128, item.getSystolic());
        assertEquals(84, item.getDiastolic());
        assertEquals(70, item.getPulse());
        assertTrue(item.getTime() >= before && item.getTime() <= Calendar.getInstance().getTimeInMillis());
        assertEquals(activity.getString(R.string.reading_saved), ShadowToast.getTextOfLatestToast());
        // Only the systolic field is checked here, although saveReading clears all three.
        assertEquals("", ((EditText) activity.findViewById(R.id.etSystolic)).getText().toString());
    }

    @Test
    public void anEmptyFieldIsRefusedAndNothingStored() {
        // The empty pulse is enough to refuse the reading: a fill_all_fields toast and no insert.
        add("128", "84", "");

        assertEquals(activity.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        assertTrue(LocalDBManager.getHistoryItems(activity, 0, false).isEmpty());
    }

    @Test
    public void historyListsTheReadingsNewestFirst() {
        add("128", "84", "70");
        // This reading is saved later, so its time is equal or greater; if both land in the same
        // millisecond, the descending _id still puts it first.
        add("115", "75", "64");
        MainActivityTest.selectTab(activity, R.id.navigation_history);

        ListView list = activity.findViewById(R.id.lvHistory);
        assertEquals(2, list.getAdapter().getCount());
        String[] expected = {"115/75 mmHg, pulse 64", "128/84 mmHg, pulse 70"};
        for (int i = 0; i < expected.length; i++) {
            // getView with a null convertView inflates a new row, so the text can be read without
            // laying out the ListView.
            TextView row = list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1);
            assertEquals(expected[i], row.getText().toString());
        }
    }
}
