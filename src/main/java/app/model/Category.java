package app.model;

/**
 * A tile of the Status tab: picture resource, title and, for database rows, their stored id.
 */
public class Category {

    private int imageResource;
    private String title;
    private int id;

    public Category(int imageResource, String title) {
        this.imageResource = imageResource;
        this.title = title;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
