/*
 * Exercises CategoryMessageActivity for topic 3. It waits for two pages of rows and compares their
 * texts with the stub data. It then uses the first row to check the tap, edit, share, WhatsApp and
 * copy actions. Texts come from CategoryActivityTest's helpers, and the last three actions are
 * checked by FullMessageActivityTest.assertActions. The h3000dp screen keeps all 12 rows laid out
 * together.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.FullMessageActivity;
import com.ellara.statussms.TextToImage.Text_To_Image_Activity;
import com.ellara.statussms.TopicCategory.CategoryMessageActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CategoryMessageActivityTest {

    /** A topic's messages load with their next page; a tap opens the message, edit the photo maker; share, WhatsApp, copy act. */
    @Test
    public void listsTopicAndOpensMessageAndPhotoMaker() throws Exception {
        Intent intent = new Intent().putExtra("category", 3);
        CategoryMessageActivity activity = Robolectric.buildActivity(CategoryMessageActivity.class, intent)
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.card_recycler_view);
        // The 12 rows are 11 texts plus one picture post, and waiting for exactly 12 ensures both
        // pages are in.
        Wait.until(() -> list.getChildCount() == 12);
        List<String> texts = CategoryActivityTest.texts(list, R.id.messageTextView);
        // remove(Object) drops only the first empty string, so a second text-less row would make
        // the comparison fail.
        texts.remove(""); // picture post 7 has no text
        assertEquals(CategoryActivityTest.messages(28, 25, 22, 19, 16, 13, 11, 9, 5, 3, 1), texts);

        View row = list.getChildAt(0);
        assertEquals("नेहा", ((TextView) row.findViewById(R.id.userNameTextView)).getText().toString());
        // Each getNextStartedActivity call consumes one started intent, so clicks and reads must
        // alternate in this order.
        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullMessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(texts.get(0), open.getStringExtra("msg"));

        row.findViewById(R.id.msgEditButton).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(Text_To_Image_Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals(texts.get(0), edit.getStringExtra("msg"));
        // Share, WhatsApp and copy must each carry the first row's text, the same text the tap and
        // edit intents passed as msg.
        FullMessageActivityTest.assertActions(activity, texts.get(0), row.findViewById(R.id.msgShareButton),
                row.findViewById(R.id.msgWhatsButton), row.findViewById(R.id.msgCopyButton));
    }
}
