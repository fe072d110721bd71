package com.ellara.statussms.Support;

import app.model.FeedItem;

import java.util.ArrayList;

/**
 * In-memory copy of the feed's statuses, shown when the app is offline.
 */
public class StatusStore {

    private static StatusStore instance;
    private final ArrayList<FeedItem> statuses = new ArrayList<>();

    public static StatusStore getInstance() {
        if (instance == null) {
            instance = new StatusStore();
        }
        return instance;
    }

    public void addStatus(FeedItem status) {
        statuses.add(status);
    }

    // A copy, so the caller's list and the store change apart
    public ArrayList<Object> getStatuses() {
        return new ArrayList<Object>(statuses);
    }

    // Keeps the first count statuses
    public void reset(int count) {
        if (count < statuses.size()) {
            statuses.subList(count, statuses.size()).clear();
        }
    }
}
