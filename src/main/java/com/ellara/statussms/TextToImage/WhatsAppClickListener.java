package com.ellara.statussms.TextToImage;

import android.view.View;

class WhatsAppClickListener implements View.OnClickListener{

    final Text_To_Image_Activity activity;

    WhatsAppClickListener(Text_To_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 1 selects the WhatsApp target in shareCard.
        activity.shareCard(1);
    }
}
