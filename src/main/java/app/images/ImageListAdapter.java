package app.images;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import app.media.ImageItem;

import java.util.ArrayList;

/**
 * Grid of ImageItem pictures, each loaded from its url by one ImageLoader shared by all rows. The
 * listener is asked for more when the last row binds.
 */
public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Object> items;
    private ImageLoader imageLoader;
    private LoadMoreListener listener;
    /**
     * Item count of the last onLoadMore call, so a last row bound again does not ask for the same
     * page twice.
     */
    private int requestedCount = -1;

    public ImageListAdapter(Context context, ArrayList<Object> items) {
        this.items = items;
        imageLoader = new ImageLoader(Volley.newRequestQueue(context), new PictureCache());
    }

    public void setListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Index 1 appends, as StatusAdapter.addItem does; both callers pass 1.
     */
    public void addItem(int index, Object item) {
        if (index == 1) {
            items.add(item);
        }
    }

    /**
     * One picture cell.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageViewHolder(NetworkImageView itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A full-width cell 200dp high.
        NetworkImageView view = new NetworkImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (200 * parent.getResources().getDisplayMetrics().density)));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NetworkImageView) holder.itemView).setImageUrl(((ImageItem) items.get(position)).getUrl(), imageLoader);
        if (position == items.size() - 1 && listener != null && requestedCount != items.size()) {
            requestedCount = items.size();
            listener.onLoadMore(getItemCount());
        }
    }

    public interface LoadMoreListener {
        void onLoadMore(long itemCount);

        void onItemStateChanged(long sat_order, boolean status);
    }
}
