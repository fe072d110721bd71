package app.model;

/**
 * A topic of the #Tags tab: a top category (searched by name) or a sub-category (by id).
 */
public class Topic {

    private int categoryId;
    private String name;
    private boolean search;

    public int getCategoryId() {
        return categoryId;
    }

    public void setId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSearch() {
        return search;
    }

    public void setTopCategory(boolean search) {
        this.search = search;
    }
}
