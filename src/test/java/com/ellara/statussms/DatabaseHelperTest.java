/*
 * Checks DatabaseHelper's copy of the bundled database. The file must be absent before the first
 * createDatabase and present after it. The copied tables are read through getCategories and
 * getStatuses. A second helper's createDatabase must not overwrite the file. The test marks the
 * copy by inserting a fourth category with a raw SQLiteDatabase, so seeing four categories
 * afterwards shows the copy was kept.
 */
package com.ellara.statussms;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.model.Category;

import com.ellara.statussms.Activities.DatabaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    /** The bundled database is copied on first use and read; a later createDatabase keeps the copy. */
    @Test
    public void copiesBundledDatabaseOnce() {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("BestHindiStatusEver.sqlite");
        // Robolectric gives each test a fresh app data directory, so the file starts missing.
        assertFalse(file.exists());
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.createDatabase();
        assertTrue(file.exists());
        helper.openDatabase();
        List<String> categories = new ArrayList<>();
        for (Category category : helper.getCategories("status_cat")) {
            categories.add(category.getId() + " " + category.getTitle());
        }
        assertEquals(List.of("1 प्यार", "2 दोस्ती", "3 ज़िंदगी"), categories);
        // Category 2 holds three statuses, and only the first is compared by text.
        ArrayList<Object> statuses = helper.getStatuses("status_detail", 2);
        assertEquals(3, statuses.size());
        assertEquals("सच्चा दोस्त वही जो बिन कहे सब समझ जाए।", statuses.get(0));
        // The helper is closed before a second, raw connection writes the marker row.
        helper.close();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO status_cat (id, name) VALUES (4, 'नया')");
        db.close();
        DatabaseHelper again = new DatabaseHelper(context);
        again.createDatabase();
        again.openDatabase();
        assertEquals(4, again.getCategories("status_cat").size());
        again.close();
    }
}
