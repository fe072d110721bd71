/*
 * Keeps the text-size slider's thumb showing the current value and applies that value to the
 * message text size; the slider hides itself when a drag ends.
 */
package com.ellara.statussms.TextToImage;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final Text_To_Image_Activity activity;

    SizeSeekBarListener(Text_To_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        Drawable thumb = activity.createThumbDrawable(progress);

        if (thumb != null) {
            seekBar.setThumb(thumb);
            // Only values above minTextSize (10) resize the text, so in the 0–30 range, 0 to 10
            // keep the last size; nothing changes if the thumb could not be rendered.
            if (progress > activity.minTextSize) {
                activity.messageView.setTextSize(progress);
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {


    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.setVisibility(View.GONE);
    }
}
