/*
 * Share button handler: passes 2 to shareCard, which renders the card and hands it to the share
 * option.
 */
package com.ellara.statussms.TextToImage;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final Text_To_Image_Activity activity;

    ShareClickListener(Text_To_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareCard(2);
    }
}
