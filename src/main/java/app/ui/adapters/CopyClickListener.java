/*
 * Click handler that hands the FeedItem captured at bind time to MessageAdapter.copyMessage, which
 * does the copying and counts the click.
 */
package app.ui.adapters;

import android.view.View;

import app.model.FeedItem;

class CopyClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final FeedItem message;

    CopyClickListener(MessageAdapter adapter, FeedItem message){
        this.adapter=adapter;
        this.message=message;
    }

    @Override public void onClick(View v) {
        adapter.copyMessage(message);
    }
}
