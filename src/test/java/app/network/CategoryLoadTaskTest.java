package app.network;

import static org.junit.Assert.*;

import app.model.Topic;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryLoadTaskTest {
    private final List<ArrayList<Topic>> got = new ArrayList<>();

    /** Top topics are names flagged for search; sub topics keep ids up to a broken entry; errors give an empty list, bad bodies nothing. */
    @Test
    public void parsesTopicsAndDeliversThem() {
        CategoryLoadTask task = task();
        task.parseTopCategories("{\"error\":0,\"data\":[\"प्यार\",\"दोस्ती\"]}\n");
        task.onPostExecute(null);
        task.parseSubCategories("{\"error\":0,\"data\":[{\"sub_id\":3,\"name\":\"शायरी\"},{\"name\":\"x\"},{\"sub_id\":1,\"name\":\"y\"}]}");
        task.onPostExecute(null);
        task.parseSubCategories("{\"error\":1,\"data\":[]}");
        task.onPostExecute(null);
        CategoryLoadTask broken = task();
        broken.parseTopCategories("<html>oops</html>");
        broken.onPostExecute(null);
        assertEquals(3, got.size());
        Topic top = got.get(0).get(1);
        assertEquals(2, got.get(0).size());
        assertEquals("दोस्ती", top.getName());
        assertTrue(top.isSearch());
        assertEquals(0, top.getCategoryId());
        Topic sub = got.get(1).get(0);
        assertEquals(1, got.get(1).size());
        assertEquals(3, sub.getCategoryId());
        assertEquals("शायरी", sub.getName());
        assertFalse(sub.isSearch());
        assertTrue(got.get(2).isEmpty());
    }

    private CategoryLoadTask task() {
        CategoryLoadTask task = new CategoryLoadTask(null, true);
        task.setListener(got::add);
        return task;
    }
}
