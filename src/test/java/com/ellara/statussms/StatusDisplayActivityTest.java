package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.StatusDisplayActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StatusDisplayActivityTest {
    private static final String FLOWERS = "\n\uD83C\uDF38\uD83C\uDF3B\uD83C\uDF39\uD83C\uDFF5\uFE0F\uD83C\uDF37\uD83C\uDF31";
    private StatusDisplayActivity activity;

    /** Opens the screen as the Status tab's CategoryClickListener does; returns its rows. */
    private List<View> open(int id, boolean builtIn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusDisplayActivity.class)
                .putExtra("CATEGORY_ID", id).putExtra("Main_Category", 2)
                .putExtra("title", "T" + id).putExtra("IS_NEW_CATEGORY", builtIn);
        activity = Robolectric.buildActivity(StatusDisplayActivity.class, intent).setup().get();
        assertEquals("T" + id, activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        Wait.until(() -> list.getChildCount() > 0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.messageTextview)).getText().toString();
    }

    private List<String> sortedTexts(int id, boolean builtIn) {
        List<String> texts = new ArrayList<>();
        for (View row : open(id, builtIn)) {
            texts.add(text(row));
        }
        Collections.sort(texts);
        return texts;
    }

    private static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A built-in text category, a built-in JSON category and a database category list all their statuses. */
    @Test
    public void listsStatusesOfEachSource() throws Exception {
        List<String> expected = new ArrayList<>();
        for (String status : asset("newstatus.txt").split(";;;")) {
            expected.add(status + FLOWERS);
        }
        Collections.sort(expected);
        assertEquals(expected, sortedTexts(0, true));

        expected.clear();
        JSONArray json = new JSONArray(asset("romantic.json"));
        for (int i = 0; i < json.length(); i++) {
            expected.add(json.getJSONObject(i).getString("Uname") + FLOWERS);
        }
        Collections.sort(expected);
        assertEquals(expected, sortedTexts(1, true));

        expected = Arrays.asList("सच्चा दोस्त वही जो बिन कहे सब समझ जाए।",
                "दोस्ती में हिसाब नहीं, बस साथ होता है।", "यारों के साथ हर शाम त्योहार लगती है।");
        Collections.sort(expected);
        assertEquals(expected, sortedTexts(2, false));
    }

    /** A row's buttons share through the chooser, send to WhatsApp, and copy its status. */
    @Test
    public void rowButtonsShareSendAndCopy() {
        View row = open(1, true).get(0);
        String status = text(row);
        row.findViewById(R.id.copyButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(status, shared.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.shareButton).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(status, send.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.whatsAppButton).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(status, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
