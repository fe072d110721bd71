/*
 * Click handler that passes the bound FeedItem to MessageAdapter.sendToWhatsApp, which counts the
 * click toward the shared clickCounter.
 */
package app.ui.adapters;

import android.view.View;

import app.model.FeedItem;

class WhatsAppClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final FeedItem message;

    WhatsAppClickListener(MessageAdapter adapter, FeedItem message){
        this.adapter=adapter;
        this.message=message;
    }

    @Override public void onClick(View v) {
        adapter.sendToWhatsApp(message);
    }
}
