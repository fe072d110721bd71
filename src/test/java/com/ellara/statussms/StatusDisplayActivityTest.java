/*
 * Checks StatusDisplayActivity across three status sources chosen by extras: a built-in text
 * asset, a built-in JSON asset and a database category. open launches the screen, keeps the
 * activity and list in fields for the button test, and returns the row texts sorted. Expected
 * lists are built from the same assets plus the FLOWERS suffix the screen adds to built-in
 * statuses. The h2000dp qualifier keeps every row laid out.
 */
package com.ellara.statussms;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.StatusDisplayActivity;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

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
    /**
     * This suffix, led by a line break, follows every built-in status. Database statuses appear
     * without it.
     */
    private static final String FLOWERS = "\n\uD83C\uDF38\uD83C\uDF3B\uD83C\uDF39\uD83C\uDFF5\uFE0F\uD83C\uDF37\uD83C\uDF31";
    private StatusDisplayActivity activity;
    private RecyclerView list;

    /** Opens the screen as the Status tab's CategoryClickListener does; returns its rows' texts, sorted. */
    private List<String> open(int id, boolean builtIn) {
        // In these tests, IS_NEW_CATEGORY true picks a built-in asset by CATEGORY_ID: 0 is the
        // text asset and 1 the JSON. False reads database category 2.
        Intent intent = new Intent().putExtra("CATEGORY_ID", id).putExtra("Main_Category", 2)
                .putExtra("title", "T").putExtra("IS_NEW_CATEGORY", builtIn);
        activity = Robolectric.buildActivity(StatusDisplayActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.my_recycler_view);
        Wait.until(() -> list.getChildCount() > 0);
        // Sorting both sides compares contents only, so the screen's order is not checked.
        return sorted(CategoryActivityTest.texts(list, R.id.messageTextview).stream());
    }

    private static List<String> sorted(Stream<String> texts) {
        return texts.sorted().collect(Collectors.toList());
    }

    private static String asset(String name) throws Exception {
        // The whole asset is read as UTF-8, so Hindi text compares exactly as the screen shows it.
        return new String(RuntimeEnvironment.getApplication().getAssets().open(name).readAllBytes(), UTF_8);
    }

    /** A built-in text, a built-in JSON and a database category each list all their statuses. */
    @Test
    public void listsStatusesOfEachSource() throws Exception {
        // The text asset separates statuses with ;;; and each piece gets the suffix.
        assertEquals(sorted(Stream.of(asset("newstatus.txt").split(";;;")).map(s -> s + FLOWERS)), open(0, true));
        JSONArray json = new JSONArray(asset("romantic.json"));
        assertEquals(sorted(IntStream.range(0, json.length())
                .mapToObj(i -> json.optJSONObject(i).optString("Uname") + FLOWERS)), open(1, true));
        // Database category 2 holds the same three statuses that DatabaseHelperTest reads.
        assertEquals(sorted(Stream.of("सच्चा दोस्त वही जो बिन कहे सब समझ जाए।",
                "दोस्ती में हिसाब नहीं, बस साथ होता है।", "यारों के साथ हर शाम त्योहार लगती है।")), open(2, false));
    }

    /** A row's buttons share through the chooser, send to WhatsApp, and copy its status. */
    @Test
    public void rowButtonsShareSendAndCopy() {
        // The JSON source is used here, and open's fields supply the activity and list.
        open(1, true);
        View row = list.getChildAt(0);
        String status = ((TextView) row.findViewById(R.id.messageTextview)).getText().toString();
        FullMessageActivityTest.assertActions(activity, status, row.findViewById(R.id.shareButton),
                row.findViewById(R.id.whatsAppButton), row.findViewById(R.id.copyButton));
    }
}
