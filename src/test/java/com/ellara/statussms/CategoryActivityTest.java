package com.ellara.statussms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.CategoryActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CategoryActivityTest {

    /** The stub server's message texts (stubs/server/data.txt) for the given ids, in that order. */
    static List<String> messages(int... ids) throws Exception {
        Map<String, String> byId = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/data.txt"))) {
            String[] f = line.split("\t");
            if (f[0].equals("msg")) {
                byId.put(f[1], f[7].replace("\\n", "\n"));
            }
        }
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(byId.get("" + id));
        }
        return texts;
    }

    private static List<String> shown(int id, String name, boolean search) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("CategoryId", id).putExtra("name", name).putExtra("isSearch", search);
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        assertEquals(name, activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        Wait.until(() -> list.getChildCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.messageTextview)).getText().toString());
        }
        return texts;
    }

    /** A sub-category lists its texts, newest first. */
    @Test
    public void listsSubCategoryTexts() throws Exception {
        assertEquals(messages(30, 21, 17, 8, 4, 2), shown(16, "स्टेटस", false));
    }

    /** A search topic lists the texts found for its name. */
    @Test
    public void listsSearchTopicTexts() throws Exception {
        assertEquals(messages(28, 25, 22, 19, 16, 13, 11, 9, 5, 3), shown(0, "प्यार", true));
    }
}
