/*
 * Checks MainActivity's chrome: the tab titles in order, the four options menu items and the Back
 * exit dialog. Menu clicks go through the activity shadow, and each click's intent is taken right
 * after it. back presses Back and returns the newest dialog after asserting it shows. assertView
 * checks a VIEW intent's url. The No path must run before Yes, since Yes finishes the activity.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.AboutUs;
import com.ellara.statussms.Activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Home: nine tabs in order; the menu's four items; Back asks, No stays, Yes leaves. */
    @Test
    public void tabsMenuAndBack() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder();
        // Each title is followed by a bar, so the expected string ends in one.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText()).append('|');
        }
        assertEquals("Live SMS|Photos|DP|Videos|Status|Live Feed|Trend SMS|Trends|#Tags|", titles.toString());

        ShadowActivity sa = shadowOf(a);
        sa.clickMenuItem(R.id.action_aboutus);
        assertEquals(AboutUs.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        sa.clickMenuItem(R.id.action_shareAppLink);
        Intent chooser = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the link is checked, so other words in the share text may change freely.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://goo.gl/example"));
        sa.clickMenuItem(R.id.action_rateus);
        // Rate us opens the same short link that the share text carries.
        assertView(sa.getNextStartedActivity(), "https://goo.gl/example");
        sa.clickMenuItem(R.id.action_otherapp);
        assertView(sa.getNextStartedActivity(), "https://play.google.com/store/search?q=sampledev&c=apps&hl=en");

        AlertDialog dialog = back(a);
        assertEquals("Exit Application?", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // No dismisses the dialog. idle runs the dismissal queued on the main looper before the
        // checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        // A fresh Back press shows a new dialog, and Yes finishes the activity.
        back(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    private static AlertDialog back(MainActivity a) {
        a.onBackPressed();
        // The cast fails if the latest dialog is not the appcompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void assertView(Intent intent, String url) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
