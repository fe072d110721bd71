/*
 * Checks that CategoryActivity lists the stub server's message texts in the expected order,
 * whether opened by a category id or by a search name. messages turns ids into texts by reading
 * the server's data file. shown launches the activity by intent and waits for rows, and texts
 * reads the rows that are laid out. The h2000dp screen qualifier makes every row lay out at once,
 * so no scrolling is needed.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.CategoryActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CategoryActivityTest {

    /** The stub server's message texts (stubs/server/data.txt) for the given ids, in that order. */
    static List<String> messages(Integer... ids) throws Exception {
        // The array is indexed by message id, so ids must lie in 0..30, and an id with no msg line
        // maps to null.
        String[] text = new String[31];
        for (String line : Files.readAllLines(Paths.get("stubs/server/data.txt"))) {
            // Lines are tab-separated: field 0 is the record kind, 1 the id and 7 the text.
            // Escaped \n sequences in the text become real line breaks before comparison with the
            // screen.
            String[] f = line.split("\t");
            if (f[0].equals("msg")) {
                text[Integer.parseInt(f[1])] = f[7].replace("\\n", "\n");
            }
        }
        return Stream.of(ids).map(id -> text[id]).collect(Collectors.toList());
    }

    private static List<String> shown(int id, String name, boolean search) {
        // The extras carry an id, a name and a search flag. The second test passes id 0 with the
        // flag set, so that listing goes by the name.
        Intent intent = new Intent().putExtra("CategoryId", id).putExtra("name", name).putExtra("isSearch", search);
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        Wait.until(() -> list.getChildCount() > 0);
        return texts(list, R.id.messageTextview);
    }

    /** The texts of a list's rows (text view textId of each laid-out row), top to bottom. */
    static List<String> texts(RecyclerView list, int textId) {
        // Only laid-out children are read, so rows off screen would be missed. The cast fails if
        // textId is not a TextView in every row.
        return IntStream.range(0, list.getChildCount()).mapToObj(i -> ((TextView) list.getChildAt(i)
                .findViewById(textId)).getText().toString()).collect(Collectors.toList());
    }

    /** A sub-category and a search topic each list their texts, newest first. */
    @Test
    public void listsSubCategoryAndSearchTexts() throws Exception {
        // Expected ids run from high to low, i.e. newest first. For example, sub-category 16
        // yields messages 30, 21, 17, 8, 4 and 2.
        assertEquals(messages(30, 21, 17, 8, 4, 2), shown(16, "स्टेटस", false));
        assertEquals(messages(28, 25, 22, 19, 16, 13, 11, 9, 5, 3), shown(0, "प्यार", true));
    }
}
