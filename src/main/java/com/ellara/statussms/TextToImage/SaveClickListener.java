/*
 * Save button handler: passes 3 to shareCard, which falls to its final branch and saves the card
 * image.
 */
package com.ellara.statussms.TextToImage;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final Text_To_Image_Activity activity;

    SaveClickListener(Text_To_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareCard(3);
    }
}
