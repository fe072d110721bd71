/*
 * Click handler for the text size button: makes the hidden size slider visible so the user can
 * drag it.
 */
package com.ellara.statussms.TextToImage;

import android.view.View;

class TextSizeClickListener implements View.OnClickListener {

    final Text_To_Image_Activity activity;

    TextSizeClickListener(Text_To_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSeekBar();
    }
}
