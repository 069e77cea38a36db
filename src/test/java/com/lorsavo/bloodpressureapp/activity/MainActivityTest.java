/*
 * Robolectric tests of MainActivity's bottom navigation, toolbar buttons and back-to-exit, all
 * driven through the real activity's views. selectTab is public and shared with the fragment
 * tests, which switch tabs the same way. assertTab checks the fragment in content_view, the title
 * text and the visibility of the two toolbar buttons. assertOpensPage clicks a view and checks the
 * intent the click started.
 */
package com.lorsavo.bloodpressureapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.TextView;

import com.lorsavo.bloodpressureapp.R;
import com.lorsavo.bloodpressureapp.fragments.FragmentAddInfo;
import com.lorsavo.bloodpressureapp.fragments.FragmentHistory;
import com.lorsavo.bloodpressureapp.fragments.FragmentMore;
import com.lorsavo.bloodpressureapp.fragments.FragmentStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Taps a bottom navigation tab and lets the fragment transaction run. */
    public static void selectTab(MainActivity activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(itemId);
        // Without idling, the transaction stays queued and findFragmentById would still return the
        // previous tab's fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertTab(MainActivity activity, Class<?> fragment, int title, int addVisibility, int tipsVisibility) {
        assertEquals(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.content_view).getClass());
        assertEquals(activity.getString(title), ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // The visibilities are View constants such as VISIBLE and GONE, compared as plain ints.
        assertEquals(addVisibility, activity.findViewById(R.id.menuAddInfo).getVisibility());
        assertEquals(tipsVisibility, activity.findViewById(R.id.menuTips).getVisibility());
    }

    private static void assertOpensPage(MainActivity activity, int viewId, int webPage) {
        activity.findViewById(viewId).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each call in
        // moreTabEntriesOpenTheirPages sees the intent from its own click. With no intent it
        // returns null, and the next line then fails with an exception.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing extra show up as -1 instead of matching a page constant.
        assertEquals(webPage, intent.getIntExtra("web_page", -1));
    }

    @Test
    public void eachTabShowsItsFragmentTitleAndToolbarButton() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The activity starts on the add tab, with the app name as title, the Add button shown and
        // the tips button gone.
        assertTab(activity, FragmentAddInfo.class, R.string.app_name, View.VISIBLE, View.GONE);

        selectTab(activity, R.id.navigation_history);
        // Only the history tab shows the tips button, and only the add tab shows the Add button.
        assertTab(activity, FragmentHistory.class, R.string.title_tab_history, View.GONE, View.VISIBLE);
        selectTab(activity, R.id.navigation_stats);
        assertTab(activity, FragmentStats.class, R.string.title_tab_stats, View.GONE, View.GONE);
        selectTab(activity, R.id.navigation_more);
        assertTab(activity, FragmentMore.class, R.string.title_tab_more, View.GONE, View.GONE);

        // Selecting the tab that is already shown must leave the back stack entry count unchanged.
        int entries = activity.getSupportFragmentManager().getBackStackEntryCount();
        selectTab(activity, R.id.navigation_more);
        assertEquals(entries, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Coming back to the add tab shows a FragmentAddInfo again, with the add-tab toolbar
        // restored.
        selectTab(activity, R.id.navigation_add);
        assertTab(activity, FragmentAddInfo.class, R.string.app_name, View.VISIBLE, View.GONE);
    }

    @Test
    public void tipsButtonOnTheHistoryTabOpensTheTipsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(activity, R.id.navigation_history);
        assertOpensPage(activity, R.id.menuTips, WebViewActivity.WEB_TIPS);
    }

    @Test
    public void moreTabEntriesOpenTheirPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(activity, R.id.navigation_more);
        assertOpensPage(activity, R.id.btnPrivacyPolicy, WebViewActivity.WEB_PRIVACY_POLICY);
        assertOpensPage(activity, R.id.btnTermsOfService, WebViewActivity.WEB_TERMS_OF_SERVICE);
        assertOpensPage(activity, R.id.btnHelp, WebViewActivity.WEB_HELP);
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows finish_message and keeps the activity open.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.finish_message), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // After the window closes, a press asks again instead of finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Without the reset, getTextOfLatestToast would still return the first toast, so the next
        // check would pass even if the press showed nothing.
        ShadowToast.reset();
        // 2100 ms is past the two-second window, so this press counts as a first press again.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.finish_message), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The clock has not moved since the previous press, so this one falls inside the window
        // and finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
