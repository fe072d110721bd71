package app.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.MainActivity;
import com.ellara.statussms.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusFeedFragmentTest {
    @Test
    public void explore() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.homeRyclerView);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
        System.out.println("count " + list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        for (int k = 0; k < 50; k++) { shadowOf(Looper.getMainLooper()).idle(); SystemClock.sleep(20); }
        System.out.println("count after scroll " + list.getAdapter().getItemCount() + " btn " + a.findViewById(R.id.loadMoreButton).getVisibility());
        a.findViewById(R.id.loadMoreButton).performClick();
        Wait.until(() -> list.getAdapter().getItemCount() >= 20);
        for (int k = 0; k < 50; k++) { shadowOf(Looper.getMainLooper()).idle(); SystemClock.sleep(20); }
        System.out.println("count after load more " + list.getAdapter().getItemCount());
        SwipeRefreshLayout s = a.findViewById(R.id.swiperefresh);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = s.getWidth() / 2f;
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 800; y += 40) {
            s.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 800, 0));
        System.out.println("refreshing " + s.isRefreshing());
        Wait.until(() -> list.getAdapter().getItemCount() == 10);
        System.out.println("count after refresh " + list.getAdapter().getItemCount());
    }
}
