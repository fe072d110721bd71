/*
 * Click handler that takes the bound FeedItem's message text and passes only that string to
 * MessageAdapter.shareText.
 */
package app.ui.adapters;

import android.view.View;

import app.model.FeedItem;

class ShareTextClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final FeedItem message;

    ShareTextClickListener(MessageAdapter adapter, FeedItem message){
        this.adapter=adapter;
        this.message=message;
    }

    @Override public void onClick(View v) {
        adapter.shareText(message.getMessage());
    }
}
