/*
 * Handles a pull-to-refresh by refetching the feed from its first page and resetting the native ad
 * counters.
 */
package app.feed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    final StatusFeedFragment feed;
    FeedRefreshListener(StatusFeedFragment fragment) {
        feed = fragment;
    }

    @Override
    public void onRefresh() {
        // Makes the next onStatusesLoaded start a new list instead of appending.
        feed.refreshing=true;
        feed.fetchTopItems(0);
        feed.nativeAdIndex =1;
        feed.pendingAds =0;
        feed.itemCount=0;
    }

}
