/*
 * Robolectric tests of MessageAdapter and StatusAdapter that call onCreateViewHolder and
 * onBindViewHolder directly on a bare RecyclerView instead of going through layout. Before each
 * test ApplicationLoader.instance is replaced by a subclass whose showInterstitial records in
 * shown whether an activity had already been started at that moment. tearDown restores the saved
 * instance. click presses buttons one by one, checks the running interstitial count after each
 * press, and clears started activities so each entry reflects only the current press.
 */
package com.ellara.statussms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.FeedItem;
import app.ui.adapters.MessageAdapter;
import app.ui.adapters.StatusAdapter;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.ApplicationLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {
    private Activity activity;
    private RecyclerView parent;
    private ApplicationLoader saved;
    private final List<Boolean> shown = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        saved = ApplicationLoader.instance;
        ApplicationLoader.instance = new ApplicationLoader() {
            @Override
            public void showInterstitial() {
                // True means the action's Intent was started before the interstitial was
                // requested.
                shown.add(shadowOf(activity).peekNextStartedActivity() != null); // shared before?
            }
        };
    }

    @After
    public void tearDown() {
        ApplicationLoader.instance = saved;
    }

    /** addMessage/addItem of both text adapters: 1 appends, others insert below the size, else dropped. */
    @Test
    public void addIndexRule() {
        for (int kind = 0; kind < 2; kind++) {
            ArrayList<Object> list = new ArrayList<>(Arrays.asList("a", "b", "c"));
            BiConsumer<Integer, Object> add = kind == 0 ? new MessageAdapter(list, activity, 0, parent)::addMessage
                    : new StatusAdapter(list, activity)::addItem;
            // Trace from a, b, c: index 1 equals size 3 minus 2 but is the special append case,
            // giving a, b, c, x; 0 < 4 inserts y first; 4 < 5 puts z before x; 6 is not below size
            // 6 and 9 is not below 6, so w and v are dropped.
            add.accept(1, "x");
            add.accept(0, "y");
            add.accept(4, "z");
            add.accept(6, "w");
            add.accept(9, "v");
            assertEquals(Arrays.asList("y", "a", "b", "c", "z", "x"), list);
        }
    }

    /** A message row shows poster and text; its actions show an interstitial on the 3rd, 6th (share: after sharing). */
    @Test
    public void messageRowAndInterstitialCounter() {
        View row = bind(new MessageAdapter(messages(1), activity, 0, parent), 0);
        assertEquals("p1", text(row, R.id.userNameTextView));
        assertEquals("m1", text(row, R.id.messageTextView));
        int share = R.id.msgShareButton, copy = R.id.msgCopyButton;
        // The count stays 0 until the third action (a share) and reaches 2 on the sixth
        // (WhatsApp); shown is [true, false] because the share started its Intent first and the
        // WhatsApp action did not.
        click(row, new int[] {share, share, share, copy, copy, R.id.msgWhatsButton}, 0, 0, 1, 1, 1, 2);
        assertEquals(Arrays.asList(true, false), shown);
    }

    /** A picture post bound into a row that showed a text shows its own poster and no text. */
    @Test
    public void picturePostEmptiesRecycledRow() {
        ArrayList<Object> items = messages(2);
        ((FeedItem) items.get(1)).setText(null);
        MessageAdapter adapter = new MessageAdapter(items, activity, 0, parent);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // Binding positions 0 then 1 into the same holder acts like recycling; the message view
        // must be emptied to "" rather than keep "m1".
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("p2", text(holder.itemView, R.id.userNameTextView));
        assertEquals("", text(holder.itemView, R.id.messageTextView));
    }

    /** StatusAdapter's three row actions share one counter: an interstitial every 2nd action. */
    @Test
    public void statusInterstitialCounter() {
        View row = bind(new StatusAdapter(new ArrayList<>(Arrays.asList("s")), activity), 0);
        // The count rises on every second action, 0, 1, 1, 2, whichever of the three buttons is
        // pressed.
        click(row, new int[] {R.id.copyButton, R.id.shareButton, R.id.whatsAppButton, R.id.copyButton},
                0, 1, 1, 2);
    }

    /** Row 7 from the end asks a refresh with the last id (or the one before if the last index % 6 == 0); the last row asks more. */
    @Test
    public void pagingTriggers() {
        List<String> calls = new ArrayList<>();
        MessageAdapter.RequestListener listener = new MessageAdapter.RequestListener() {
            public void onLastRowBound(long id, boolean refresh) {
                calls.add("more " + id);
            }

            public void onNextPageRequested(long id, boolean refresh) {
                calls.add("refresh " + id);
            }
        };
        // With 20 items, position 13 is 7 from the end and asks for a refresh with last id 20, 12
        // triggers nothing, and 19 is the last row (more 20). With 19 items the last index is 18
        // and 18 % 6 == 0, so position 12 reports the previous id, 18. With the ad last, position
        // 19 reports 19, the last message's id.
        bind(messages(20), listener, 12, 13, 19);
        bind(messages(19), listener, 12);
        ArrayList<Object> withAd = messages(19);
        withAd.add(new Ad());
        bind(withAd, listener, 19);
        assertEquals(Arrays.asList("refresh 20", "more 20", "refresh 18", "more 19"), calls);
    }

    private void click(View row, int[] buttons, int... shownAfter) {
        for (int i = 0; i < buttons.length; i++) {
            row.findViewById(buttons[i]).performClick();
            // shownAfter holds running totals, so each value is the number of interstitials after
            // that many presses.
            assertEquals("after action " + (i + 1), shownAfter[i], shown.size());
            shadowOf(activity).clearNextStartedActivities();
        }
    }

    private View bind(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position) {
        // getItemViewType is passed so an ad position gets the holder type the adapter uses for
        // ads.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private void bind(ArrayList<Object> items, MessageAdapter.RequestListener listener, int... positions) {
        MessageAdapter adapter = new MessageAdapter(items, activity, 0, parent);
        adapter.setRequestListener(listener);
        for (int position : positions) {
            bind(adapter, position);
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ArrayList<Object> messages(int count) {
        ArrayList<Object> list = new ArrayList<>();
        // Ids start at 1, so the item at index i has id i + 1, which the paging trace relies on.
        for (int id = 1; id <= count; id++) {
            FeedItem item = new FeedItem();
            item.setId(id);
            item.setText("m" + id);
            item.setPostedBy("p" + id);
            list.add(item);
        }
        return list;
    }

    /**
     * A UnifiedNativeAd subclass with the headline "ad" and null for every other field, used only
     * to put an ad-type item at the end of a list.
     */
    private static class Ad extends UnifiedNativeAd {
        public String getHeadline() { return "ad"; }
        public String getBody() { return null; }
        public String getCallToAction() { return null; }
        public NativeAd.Image getIcon() { return null; }
        public String getPrice() { return null; }
        public String getStore() { return null; }
        public Double getStarRating() { return null; }
        public String getAdvertiser() { return null; }
    }
}
