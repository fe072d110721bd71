/*
 * Checks FullMessageActivity and holds assertActions, the shared check other tests use for any
 * screen's share, WhatsApp and copy buttons. assertActions clicks the three views in that order
 * and reads each resulting intent from the given activity's shadow. For copy it reads the
 * clipboard instead. The activity passed must be the one whose startActivity the buttons call.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.FullMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullMessageActivityTest {

    /** Clicks share, WhatsApp and copy: the chooser, WhatsApp and the clipboard get text. */
    static void assertActions(Activity activity, String text, View share, View whatsApp, View copy) {
        share.performClick();
        // The chooser wraps the real send intent in EXTRA_INTENT, and the text is checked on that
        // inner intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, shared.getStringExtra(Intent.EXTRA_TEXT));

        whatsApp.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The WhatsApp button sends directly with its package set, not through a chooser.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));

        copy.performClick();
        // Copy starts no activity, so the clip is read back from the clipboard service.
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The message shows; share, WhatsApp and copy act on it. */
    @Test
    public void showsSharesSendsAndCopies() {
        String msg = "दिल की बात";
        Intent intent = new Intent().putExtra("msg", msg);
        FullMessageActivity activity = Robolectric.buildActivity(FullMessageActivity.class, intent).setup().get();
        assertEquals(msg, ((TextView) activity.findViewById(R.id.messageTextView)).getText().toString());
        assertActions(activity, msg, activity.findViewById(R.id.fullShareMsg),
                activity.findViewById(R.id.fullWhatsMsg), activity.findViewById(R.id.fullCopyMsg));
    }
}
