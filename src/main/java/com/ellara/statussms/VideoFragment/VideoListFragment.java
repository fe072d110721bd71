/*
 * Shows the titles of videos fetched by one POST request and opens a tapped video's url with an
 * ACTION_VIEW Intent. onCreateView wires the RecyclerView to the adapter field and sends the
 * request only when the list is empty and the network is up. Otherwise it hides the progress
 * views, and if there is still nothing to show it raises a connection toast. VideoResponseListener
 * appends to videos and notifies the adapter, while VideoErrorListener only hides progress. Both
 * call back into this fragment, so hideProgress relies on onCreateView having assigned the views.
 */
package com.ellara.statussms.VideoFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.ApplicationLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "Videos" tab: titles of the server's videos; a tap opens the video's url in another app.
 */
public class VideoListFragment extends Fragment {

    /**
     * The {"id", "title", "url"} objects of the answer. They outlive the view, so a recreated view
     * shows them without a new request.
     */
    ArrayList<JSONObject> videos = new ArrayList<>();
    /**
     * Kept as a field so VideoResponseListener can call notifyDataSetChanged after appending; the
     * adapter reads videos directly, so there is no second copy to keep in sync.
     */
    RecyclerView.Adapter<VideoAdapter.VideoViewHolder> adapter = new VideoAdapter();
    private View progressBar, loadingText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment2, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.traindingRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        progressBar = rootView.findViewById(R.id.progressBar);
        loadingText = rootView.findViewById(R.id.loadingTextView);

        // A non-empty list skips the request because VideoResponseListener appends rather than
        // replaces, so a second load on a recreated view would duplicate every row.
        if (videos.size() == 0 && ApplicationLoader.isNetworkAvailable()) {
            loadVideos();
        } else {
            hideProgress();
            if (videos.size() == 0) {
                // The toast appears only when nothing can be shown; a recreated view with cached
                // videos stays silent even when offline.
                Toast.makeText(getActivity(), "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG).show();
            }
        }
        return rootView;
    }

    private void loadVideos() {
        try {
            // The body is the JSON object {"l":"hi"}, and the path is the getVideoList string
            // resource appended to the fixed host.
            JSONObject body = new JSONObject().put("l", "hi");
            String url = "https://api-one.example:8443/" + getString(R.string.getVideoList);
            // Each call builds its own RequestQueue, and both listeners hold this fragment so they
            // can update it when the answer arrives.
            Volley.newRequestQueue(getActivity()).add(new JsonObjectRequest(Request.Method.POST, url, body,
                    new VideoResponseListener(this), new VideoErrorListener(this)));
        } catch (JSONException e) {
            // Only put can throw here, and on that path no request is queued.
            e.printStackTrace();
        }
    }

    /**
     * Called from onCreateView and from both Volley listeners; GONE also frees the layout space
     * the progress views took.
     */
    void hideProgress() {
        progressBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
    }

    /**
     * One simple_list_item_1 row per video, showing its title.
     */
    private class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        /**
         * A row that opens its video's url when tapped.
         */
        class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            VideoViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                try {
                    // getAdapterPosition indexes the same videos list the row was bound from;
                    // optString returns an empty string when "url" is missing.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(videos.get(getAdapterPosition()).optString("url"))));
                } catch (Exception e) {
                    // No app on the device opens the url.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count is read live from videos, so it changes only after notifyDataSetChanged
            // tells the RecyclerView to re-read it.
            return videos.size();
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root of simple_list_item_1 is a TextView, which onBindViewHolder casts itemView
            // to.
            return new VideoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(videos.get(position).optString("title"));
        }
    }
}
