package app.media;

/**
 * A picture from the server: its url and id.
 */
public class ImageItem {

    private String url;
    private long id;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(long id) {
        this.id = id;
    }
}
