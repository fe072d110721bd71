/*
 * Click handler for the background color button: sets cardMode to true before opening the picker,
 * so picked colors go to the card.
 */
package com.ellara.statussms.TextToImage;

import android.view.View;

class BackgroundColorClickListener implements View.OnClickListener {

    final Text_To_Image_Activity activity;

    BackgroundColorClickListener(Text_To_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.cardMode = true;
        activity.showColorPicker();

    }
}
