/*
 * Robolectric tests of the status feed on MainActivity's first screen. One test pages through
 * server answers with Load more and a swipe refresh; the other starts offline with one status
 * already in StatusStore. count treats a list that has no adapter yet as empty, so Wait.until can
 * poll before the fragment attaches one. assertRow scrolls, drains the main looper and compares
 * the poster and text views of the bound row.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.FeedItem;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.MainActivity;
import com.ellara.statussms.Support.StatusStore;
import com.ellara.statussms.Wait;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusFeedFragmentTest {
    /** Live SMS: first page with its posters, Load more appends the next page, a swipe refresh starts over. */
    @Test
    public void loadsPagesAndRefreshes() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.homeRyclerView);
        // The first page holds ten statuses; Load more grows the list to 20, and the refresh
        // brings it back to 10, which shows that a refresh replaces the list rather than appending
        // to it.
        Wait.until(() -> count(list) == 10);
        assertRow(list, 0, "सीमा", "अपनी शर्तों पर जीना सीखो");
        assertRow(list, 9, "राहुल", "हम वो हैं जो हार नहीं मानते");

        View loadMore = a.findViewById(R.id.loadMoreButton);
        assertEquals(View.VISIBLE, loadMore.getVisibility());
        loadMore.performClick();
        Wait.until(() -> count(list) == 20);
        assertRow(list, 10, "नेहा", "पत्नी: सुनो जी! पति: सुन ही तो रहा हूँ, बीस साल से");

        SwipeRefreshLayout swipe = a.findViewById(R.id.swiperefresh);
        swipe.setRefreshing(true);
        // setRefreshing(true) only changes the indicator and does not notify the listener, so the
        // private mListener is read by reflection and onRefresh is called as a user swipe would
        // call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Wait.until(() -> count(list) == 10);
        // The fragment must clear the refreshing flag itself once the new first page has arrived.
        assertFalse(swipe.isRefreshing());
        assertRow(list, 0, "सीमा", "अपनी शर्तों पर जीना सीखो");
    }

    /** Offline: the stored statuses show at once, with the connection toast. */
    @Test
    public void offlineShowsStoredStatuses() {
        // The store is reset before adding, so the single stored status is the one expected in row
        // 0.
        StatusStore.getInstance().reset(0);
        FeedItem stored = new FeedItem();
        stored.setText("पुराना स्टेटस");
        stored.setPostedBy("रवि");
        StatusStore.getInstance().addStatus(stored);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is set before the activity is built, so the first connectivity
        // check already finds no connection.
        shadowOf(cm).setActiveNetworkInfo(null);

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is the same text VideoListFragment shows when it has nothing to display offline.
        assertEquals("आपका इन्टरनेट कनेक्शन चेक कीजिये", ShadowToast.getTextOfLatestToast());
        assertRow(a.findViewById(R.id.homeRyclerView), 0, "रवि", "पुराना स्टेटस");
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void assertRow(RecyclerView list, int position, String name, String text) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, ((TextView) row.findViewById(R.id.userNameTextView)).getText().toString());
        assertEquals(text, ((TextView) row.findViewById(R.id.messageTextView)).getText().toString());
    }
}
