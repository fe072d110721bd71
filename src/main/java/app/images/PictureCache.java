/*
 * An LruCache keyed by image url that plugs into Volley's ImageLoader through the ImageCache
 * interface.
 */
package app.images;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Keeps the last 20 pictures in memory for ImageListAdapter's ImageLoader.
 */
class PictureCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    PictureCache() {
        // sizeOf is not overridden, so LruCache counts entries and this limit is twenty bitmaps
        // whatever their byte size.
        super(20);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
