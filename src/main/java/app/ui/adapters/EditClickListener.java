/*
 * Edit-button handler: sends the bound FeedItem's text and the adapter's context to
 * ShareTextHelper.shareText, without going through MessageAdapter's click counter.
 */
package app.ui.adapters;

import android.view.View;

import app.model.FeedItem;

import com.ellara.statussms.Support.ShareTextHelper;

class EditClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final FeedItem message;

    EditClickListener(MessageAdapter adapter, FeedItem message){
        this.adapter=adapter;
        this.message=message;
    }

    @Override public void onClick(View v) {
        ShareTextHelper.shareText(message.getMessage(),adapter.context);
    }
}
