/*
 * Checks CategoryImageList's picture grid for one category: the first page of 10 loads, and a
 * second page arrives when the grid is scrolled. url scrolls to a position and runs pending
 * main-thread work so that holder gets bound. It then reads the NetworkImageView's private mUrl by
 * reflection. The test compares those urls against the image base and checks item counts before
 * and after paging.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.CategoryImageList;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryImageListTest {
    private static final String IMG = "https://api-one.example:8443/img/";

    /** The url the picture at position shows (NetworkImageView keeps it in mUrl). */
    private static Object url(RecyclerView grid, int position) throws Exception {
        // Holders are bound during layout, so idle must run after the scroll before the holder at
        // that position exists.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        Field url = NetworkImageView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        return url.get(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A category's 10 pictures load; the next 8 come once the grid is scrolled to the end. */
    @Test
    public void listsPicturesAndPagesOnScroll() throws Exception {
        Intent intent = new Intent().putExtra("CategoryId", 1).putExtra("title", "LOVE");
        CategoryImageList activity = Robolectric.buildActivity(CategoryImageList.class, intent).setup().get();
        assertEquals("LOVE", activity.getSupportActionBar().getTitle());
        RecyclerView grid = activity.findViewById(R.id.card_recycler_view);
        Wait.until(() -> grid.getChildCount() > 0);
        assertEquals(IMG + "18.png", url(grid, 0));
        // The pause and idle give any premature page load time to land. A count still at 10 then
        // shows that nothing was fetched before scrolling.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, grid.getAdapter().getItemCount());

        // Scrolling to position 9, the last item of the first page, brings the next page, and the
        // grid grows to 18. Urls count down with position: 0 shows 18.png, 9 shows 9.png and 17
        // shows 1.png.
        assertEquals(IMG + "9.png", url(grid, 9));
        Wait.until(() -> grid.getAdapter().getItemCount() == 18);
        assertEquals(IMG + "1.png", url(grid, 17));
    }
}
