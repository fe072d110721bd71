/*
 * Volley success callback for the video list: it hides the progress views and appends each object
 * of the answer's data array to the fragment's videos. It does that only when the error field is
 * 0, and a missing error field counts as 1. It then refreshes the adapter.
 */
package com.ellara.statussms.VideoFragment;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class VideoResponseListener implements Response.Listener<JSONObject> {
    final VideoListFragment fragment;

    VideoResponseListener(VideoListFragment videoListFragment) {
        fragment = videoListFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        fragment.hideProgress();
        // A non-zero error leaves the list empty.
        JSONArray data = response.optInt("error", 1) == 0 ? response.optJSONArray("data") : null;
        for (int i = 0; data != null && i < data.length(); i++) {
            fragment.videos.add(data.optJSONObject(i));
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
