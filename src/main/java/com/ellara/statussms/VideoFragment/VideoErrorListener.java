/*
 * Volley error callback for the video list request: on any failure it only hides the fragment's
 * progress views and leaves the list as it is.
 */
package com.ellara.statussms.VideoFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoErrorListener implements Response.ErrorListener {
    final VideoListFragment fragment;

    VideoErrorListener(VideoListFragment videoListFragment) {
        fragment = videoListFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.hideProgress();
    }
}
