/*
 * Checks that WebViewActivity loads the bundled HTML asset chosen by the "web_page" extra, titles
 * its action bar to match, and closes on up. assertPage compares the last URL the shadow WebView
 * loaded, then opens the same asset to show that it exists and is not empty.
 */
package com.lorsavo.bloodpressureapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lorsavo.bloodpressureapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static void assertPage(WebViewActivity activity, String file, String title) throws Exception {
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("file:///android_asset/htmls/" + file, shadowOf(webView).getLastLoadedUrl());
        assertEquals(title, activity.getSupportActionBar().getTitle().toString());
        try (InputStream page = activity.getAssets().open("htmls/" + file)) {
            // read returns -1 at the end of the stream, so an empty asset gives -1 and fails this
            // check.
            assertTrue(page.read() > 0);
        }
    }

    @Test
    public void loadsTheBundledPageForItsIdAndUpCloses() throws Exception {
        String[][] pages = {
                {"privacy_policy.html", "Privacy Policy"}, {"terms_of_service.html", "Terms of Service"},
                {"tips.html", "Tips"}, {"help.html", "Help"}};
        // The ids are taken to run 1 to 4 in the table's order: 1 privacy policy, 2 terms of
        // service, 3 tips, 4 help. For example, id 3 reads pages[2], which is "tips.html" with the
        // title "Tips".
        for (int id = 1; id <= pages.length; id++) {
            Intent intent = new Intent().putExtra("web_page", id);
            assertPage(open(intent), pages[id - 1][0], pages[id - 1][1]);
        }

        // Without the extra, the activity falls back to the privacy policy page.
        WebViewActivity withoutExtra = open(new Intent());
        assertPage(withoutExtra, "privacy_policy.html", "Privacy Policy");
        // Up must both report that it was handled and finish the activity.
        assertTrue(withoutExtra.onSupportNavigateUp());
        assertTrue(withoutExtra.isFinishing());
    }
}
