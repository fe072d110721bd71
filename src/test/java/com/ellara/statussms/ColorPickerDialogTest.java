/*
 * Checks the colour-wheel dialog that the photo maker's text colour button opens. Touches on the
 * ring recolour the text live. A release confirms and closes the dialog only when both the press
 * and the release are in the centre. touch dispatches synthetic events straight to the wheel, the
 * first child of the dialog's content view.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellara.socialstatus.R;
import com.ellara.statussms.TextToImage.Text_To_Image_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {

    private static void touch(View wheel, int action, float x, float y) {
        // Down time, event time and meta state are all 0, and the event goes to the wheel view
        // directly rather than through the dialog window.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A drag on the ring colours the text and keeps the picker open; a release in the centre closes it. */
    @Test
    public void ringPicksColourAndCentreConfirms() {
        Text_To_Image_Activity activity = TextToImageActivityTest.open();
        TextView text = activity.findViewById(R.id.msgTextView);
        activity.findViewById(R.id.colorPickerTextButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wheel = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);

        // The coordinates treat (200,200) as the wheel centre and 184 as the ring radius. The
        // gesture presses at the top of the ring and moves to its right edge, which yields red.
        touch(wheel, MotionEvent.ACTION_DOWN, 200, 200 - 184);
        touch(wheel, MotionEvent.ACTION_MOVE, 200 + 184, 200);
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertTrue(dialog.isShowing());

        // Pressing in the centre but releasing on the ring leaves the dialog open.
        touch(wheel, MotionEvent.ACTION_DOWN, 200, 200);
        touch(wheel, MotionEvent.ACTION_UP, 200 + 184, 200);
        assertTrue(dialog.isShowing());
        touch(wheel, MotionEvent.ACTION_DOWN, 200, 200);
        touch(wheel, MotionEvent.ACTION_UP, 200, 200);
        assertFalse(dialog.isShowing());
        // Confirming keeps the colour picked during the earlier drag.
        assertEquals(Color.RED, text.getCurrentTextColor());
    }
}
