/*
 * Robolectric tests that start MainActivity and drive its ViewPager tabs: each test selects a tab
 * by index, waits on that tab's RecyclerView, and checks its rows and the Intents that taps start.
 * select sets the pager item and drains the main looper so the page's view exists. row scrolls to
 * a position and drains again so a view holder is bound there. click performs the click and takes
 * the activity's next started Intent, optionally checking its target class.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.model.Topic;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.CategoryActivity;
import com.ellara.statussms.Activities.CategoryImageList;
import com.ellara.statussms.Activities.MainActivity;
import com.ellara.statussms.Activities.StatusDisplayActivity;
import com.ellara.statussms.TopicCategory.CategoryMessageActivity;
import com.ellara.statussms.Wait;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void start() {
        // setup drives the activity through create, start and resume, so the pager and its adapter
        // exist before any test selects a tab.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = activity.findViewById(R.id.viewpager);
    }

    /** Photos: the first ten pictures load and show; scrolling to the last asks for the next ten. */
    @Test
    public void photosLoadAndPage() {
        RecyclerView grid = select(1).findViewById(R.id.traindingRecyclerView);
        // The count is awaited rather than asserted because the pictures come from a request whose
        // answer arrives after the tab is shown.
        Wait.until(() -> grid.getAdapter().getItemCount() == 10);
        Wait.until(() -> ((ImageView) row(grid, 0)).getDrawable() != null);
        // Position 9 is the last of the first ten rows; binding it is what asks for the next page,
        // so the count then grows to 20.
        grid.scrollToPosition(9);
        Wait.until(() -> grid.getAdapter().getItemCount() == 20);
    }

    /** DP: a text, a topic and a picture button each open their screen with its extras. */
    @Test
    public void dpButtonsOpenTheirScreens() {
        View tab = select(2);
        Intent i = click(tab.findViewById(R.id.shayari), CategoryActivity.class);
        // The -1 defaults make a missing extra fail instead of matching a real id of 0.
        assertEquals(3, i.getIntExtra("CategoryId", -1));
        assertEquals("Shayari", i.getStringExtra("name"));
        i = click(tab.findViewById(R.id.attitude), CategoryMessageActivity.class);
        assertEquals(HomeMenuFragment.ATTITUDE_CATEGORY_ID, i.getIntExtra("category", -1));
        i = click(tab.findViewById(R.id.dpLove), CategoryImageList.class);
        assertEquals(1, i.getIntExtra("CategoryId", -1));
        assertEquals("Love", i.getStringExtra("title"));
    }

    /** Videos: the titles load; a tap opens the video's url. */
    @Test
    public void videosLoadAndOpen() {
        RecyclerView list = select(3).findViewById(R.id.traindingRecyclerView);
        Wait.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("बारिश की शाम", ((TextView) row(list, 0)).getText().toString());
        // The target is null because the ACTION_VIEW Intent is implicit and has no component, so
        // only its action and data are checked.
        Intent i = click(row(list, 1), null);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://api-one.example:8443/video/2.mp4", i.getDataString());
    }

    /** Status: built-in categories then the database's; a tile opens its statuses by position or stored id. */
    @Test
    public void statusCategoriesOpen() {
        RecyclerView grid = select(4).findViewById(R.id.exploreList);
        String[] titles = {"New Status", "Romantic", "WhatsApp Status", "Royal Status", "प्यार", "दोस्ती", "ज़िंदगी"};
        // Seven tiles: the four built-in titles first, followed by the three categories from the
        // database.
        assertEquals(titles.length, grid.getAdapter().getItemCount());
        for (int p = 0; p < titles.length; p++) {
            assertEquals(titles[p], ((TextView) row(grid, p).findViewById(R.id.title)).getText().toString());
        }
        // Row 1 is a built-in tile, so IS_NEW_CATEGORY is true and CATEGORY_ID is its position 1;
        // row 5 is a database tile, so its id 2 is the stored id, not the position.
        Intent i = click(row(grid, 1), StatusDisplayActivity.class);
        assertTrue(i.getBooleanExtra("IS_NEW_CATEGORY", false));
        assertEquals(1, i.getIntExtra("CATEGORY_ID", -1));
        assertEquals("Romantic", i.getStringExtra("title"));
        i = click(row(grid, 5), StatusDisplayActivity.class);
        // The default true makes a missing extra fail, since the expected value is false.
        assertFalse(i.getBooleanExtra("IS_NEW_CATEGORY", true));
        assertEquals(2, i.getIntExtra("CATEGORY_ID", -1));
        assertEquals("दोस्ती", i.getStringExtra("title"));
    }

    /** #Tags: top and sub topics all load; a tap opens CategoryActivity searching a top topic or by sub id. */
    @Test
    public void tagsLoadAndOpen() {
        RecyclerView grid = select(8).findViewById(R.id.traindingRecyclerView);
        TrendingFragment tags = (TrendingFragment) fragment(8);
        // Waiting on the fragment's topics list rather than on the adapter lets the names be read
        // from it; containsAll ignores order, so the order in which the loads finish does not
        // matter.
        Wait.until(() -> tags.topics.size() == 14);
        assertEquals(14, grid.getAdapter().getItemCount());
        ArrayList<String> names = new ArrayList<>();
        for (Topic t : tags.topics) {
            names.add(t.getName());
        }
        assertTrue(names.containsAll(Arrays.asList("प्यार", "एटीट्यूड", "दोस्ती", "दर्द", "पिटारा", "टाइमपास",
                "सुबह", "रात", "जन्मदिन", "शायरी", "स्टेटस", "चुटकुले", "सुविचार", "बधाई")));
        for (String name : new String[]{"प्यार", "शायरी"}) {
            boolean top = name.equals("प्यार");
            // indexOf finds each topic's row by name, since the test does not fix the order in
            // which top and sub topics arrive.
            Intent i = click(row(grid, names.indexOf(name)).findViewById(R.id.mainBackView), CategoryActivity.class);
            assertEquals(name, i.getStringExtra("name"));
            // The default !top makes a missing extra fail in both cases: a top topic expects true,
            // a sub topic false.
            assertEquals(top, i.getBooleanExtra("isSearch", !top));
            // Top topics carry CategoryId 0 and are searched by name; the sub topic "शायरी"
            // carries its sub id 3.
            assertEquals(top ? 0 : 3, i.getIntExtra("CategoryId", -1));
        }
    }

    /** A batch longer than the 26 excluded words drops those names; a batch of 26 keeps them. */
    @Test
    public void excludedWordsLeaveOnlyLongBatches() {
        select(8);
        TrendingFragment tags = (TrendingFragment) fragment(8);
        int before = tags.topics.size();
        // 27 is more than 26, so the two excluded names are dropped: 27 - 2 = 25 topics are added.
        // The next batch of 26 keeps all of them, giving 25 + 26 = 51.
        tags.onCategoriesLoaded(batch(27, "इश्क", "बेवफा"));
        assertEquals(before + 25, tags.topics.size());
        assertFalse(tags.topics.stream().anyMatch(t -> t.getName().equals("इश्क")));
        tags.onCategoriesLoaded(batch(26, "इश्क", "बेवफा"));
        assertEquals(before + 51, tags.topics.size());
        assertTrue(tags.topics.stream().anyMatch(t -> t.getName().equals("इश्क")));
    }

    /**
     * The first names come from excluded and the rest are "topic" + n, so batch(27, a, b) gives a,
     * b, topic2 … topic26.
     */
    private static ArrayList<Topic> batch(int size, String... excluded) {
        ArrayList<Topic> topics = new ArrayList<>();
        for (int n = 0; n < size; n++) {
            Topic t = new Topic();
            t.setName(n < excluded.length ? excluded[n] : "topic" + n);
            topics.add(t);
        }
        return topics;
    }

    private View select(int tab) {
        pager.setCurrentItem(tab);
        // Draining the main looper runs the pending page change, so the fragment for that tab
        // exists and has inflated its view.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(tab).getView();
    }

    private androidx.fragment.app.Fragment fragment(int tab) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why the scroll and idle come first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent click(View view, Class<?> target) {
        // performClick returns true only when the view has a click listener, so an unwired button
        // fails here.
        assertTrue(view.performClick());
        // getNextStartedActivity removes the Intent it returns, so each click reads only the
        // Intent that it started.
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertNotNull(i);
        if (target != null) {
            assertEquals(target.getName(), i.getComponent().getClassName());
        }
        return i;
    }
}
