/*
 * Drives the home screen once and reports what it shows, without asserting anything. It builds
 * MainActivity through Robolectric's full lifecycle and prints each tab title. It then waits for
 * the home list to fill and prints each row's name and message. Finally it renders the whole
 * window into a PNG. Only a timeout in Wait.until or a failed file write makes it fail.
 */
package com.ellara.statussms;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start: opens the home screen against the stub server and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText());
        }
        RecyclerView list = activity.findViewById(R.id.homeRyclerView);
        // Rows arrive asynchronously, so the main looper is pumped until at least one row is laid
        // out. A feed that stays empty times out after 20 seconds.
        Wait.until(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.userNameTextView);
            TextView message = list.getChildAt(i).findViewById(R.id.messageTextView);
            // Rows whose layout lacks the message view are skipped rather than printed.
            if (message != null) {
                System.out.println("Row " + i + " (" + name.getText() + "): " + message.getText());
            }
        }
        View screen = activity.getWindow().getDecorView();
        // setup() has already measured the decor view, so its width and height size the bitmap.
        // NATIVE graphics mode makes draw paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/start.png");
    }
}
