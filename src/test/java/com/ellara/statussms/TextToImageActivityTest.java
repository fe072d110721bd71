/*
 * Checks the photo maker, Text_To_Image_Activity: text display, colour targets, the size bar, and
 * image share, WhatsApp and save. open is the shared launcher, also used by ColorPickerDialogTest.
 * Colour checks call onColorPicked directly after the button that decides whether the card or the
 * text gets the colour, so that button must be clicked first. The image test routes MediaStore
 * inserts into one byte stream so that saved bytes can be measured.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ellara.socialstatus.R;
import com.ellara.statussms.TextToImage.Text_To_Image_Activity;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextToImageActivityTest {
    private static final String MSG = "प्यार";

    /** Opens the photo maker as a row's edit button does (ShareTextHelper.shareText). */
    static Text_To_Image_Activity open() {
        Intent intent = new Intent().putExtra("msg", MSG);
        return Robolectric.buildActivity(Text_To_Image_Activity.class, intent).setup().get();
    }

    /** The text shows; a picked colour goes to the card (background button) or the text (text button). */
    @Test
    public void showsTextAndColoursCardOrText() {
        Text_To_Image_Activity activity = open();
        TextView text = activity.findViewById(R.id.msgTextView);
        CardView card = activity.findViewById(R.id.backRelView);
        assertEquals(MSG, text.getText().toString());

        // The background button sends the next picked colour to the card, and the text stays
        // white.
        activity.findViewById(R.id.colorPickerBackButton).performClick();
        activity.onColorPicked(Color.RED);
        assertEquals(Color.RED, card.getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        // Switching to the text button redirects only later picks, so the card keeps red.
        activity.findViewById(R.id.colorPickerTextButton).performClick();
        activity.onColorPicked(Color.BLUE);
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        assertEquals(Color.RED, card.getCardBackgroundColor().getDefaultColor());
    }

    /** The size button shows the bar; above 10 it sets the text size, 10 or below keeps it. */
    @Test
    public void sizeBarResizesTextAboveTen() {
        Text_To_Image_Activity activity = open();
        TextView text = activity.findViewById(R.id.msgTextView);
        SeekBar bar = activity.findViewById(R.id.seekBar);
        activity.findViewById(R.id.textSizeChangedButton).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // At the default density, progress maps straight to text size in pixels: 25 gives 25.
        bar.setProgress(25);
        assertEquals(25, text.getTextSize(), 0.01);
        // Progress 10 is ignored and the size stays 25. Progress 11 is the smallest value that
        // applies.
        bar.setProgress(10);
        assertEquals(25, text.getTextSize(), 0.01);
        bar.setProgress(11);
        assertEquals(11, text.getTextSize(), 0.01);
    }

    /** Share, WhatsApp and save act on a picture of the card kept in MediaStore. */
    @Test
    public void sharesSendsAndSavesCardImage() {
        Text_To_Image_Activity activity = open();
        ShadowContentResolver media = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream images = new ByteArrayOutputStream();
        // With counting started at 0, the image inserts get ids 1 to 3, and all three uris write
        // into the same stream.
        media.setNextDatabaseIdForInserts(0);
        for (int id = 1; id <= 3; id++) {
            media.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), images);
        }
        activity.findViewById(R.id.imageShareButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", shared.getType());
        // EXTRA_STREAM carries the picture's content uri.
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.imageWhatsAppButton).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // These are the bytes written so far by share and WhatsApp, and save must add more.
        int written = images.size();
        activity.findViewById(R.id.imageSaveButton).performClick();
        assertEquals("फोटो सेव हो गया", ShadowToast.getTextOfLatestToast());
        assertTrue(images.size() > written);
        // Save only stores the picture and shows a toast; it starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
