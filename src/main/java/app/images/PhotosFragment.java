package app.images;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.network.StatusRequest;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.ApplicationLoader;

import java.util.ArrayList;

/**
 * The "Photos" tab: the server's pictures in a two-column grid, a page at a time as in
 * CategoryImageList.
 */
public class PhotosFragment extends Fragment
        implements StatusRequest.StatusListener, ImageListAdapter.LoadMoreListener {

    /**
     * items lives longer than the view. A recreated view shows it again without a new request.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private ImageListAdapter adapter;
    private View progressBar, loadingText;
    // Set when a follow-up page comes back empty; onLoadMore sends nothing after that.
    private boolean noMoreItems = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment2, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.traindingRecyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        progressBar = rootView.findViewById(R.id.progressBar);
        loadingText = rootView.findViewById(R.id.loadingTextView);
        adapter = new ImageListAdapter(getActivity(), items);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        if (items.size() == 0 && ApplicationLoader.isNetworkAvailable()) {
            // The first page passes 0 where onLoadMore later passes the item count.
            onLoadMore(0);
        } else {
            // Pictures already loaded are shown again; offline with none, the toast says why.
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            if (items.size() == 0) {
                Toast.makeText(getActivity(), "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG).show();
            }
        }
        return rootView;
    }

    @Override
    public void onLoadMore(long itemCount) {
        if (!noMoreItems) {
            StatusRequest request = new StatusRequest(getActivity(), itemCount, 0, 2, null);
            request.setListener(this);
            request.sendRequest();
        }
    }

    /**
     * Required by the adapter's listener interface; nothing changes state here.
     */
    @Override
    public void onItemStateChanged(long sat_order, boolean status) {
    }

    @Override
    public void onStatusesLoaded(ArrayList<Object> statuses) {
        // Only an empty follow-up page ends paging.
        if (statuses.size() == 0 && items.size() > 0) {
            noMoreItems = true;
        }
        progressBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        for (Object status : statuses) {
            adapter.addItem(1, status);
        }
        adapter.notifyDataSetChanged();
    }
}
