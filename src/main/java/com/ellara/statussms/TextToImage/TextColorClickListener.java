/*
 * Click handler for the text color button: clears cardMode before opening the picker, so picked
 * colors recolor the message text.
 */
package com.ellara.statussms.TextToImage;

import android.view.View;

class TextColorClickListener implements View.OnClickListener{

    final Text_To_Image_Activity activity;

    TextColorClickListener(Text_To_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.cardMode = false;
        activity.showColorPicker();
    }
}
