package app.feed;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener{
    final StatusFeedFragment feed;

    LoadMoreClickListener(StatusFeedFragment fragment) {
        feed = fragment;
    }

    @Override
    public void onClick(View v) {
        // Continues from topMaxId, set by onLastRowBound. onStatusesLoaded restores the label.
        feed.fetchTopItems(feed.topMaxId);
        feed.loadMoreButton.setText("लोड हो रहा है...");
    }

}
