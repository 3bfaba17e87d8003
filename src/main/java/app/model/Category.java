package app.model;

/**
 * One entry of the server's "Category" list.
 */
public class Category {
    private final String name;
    private final String imageUrl;

    /**
     * Filled from the entry's "name" and "image" keys, in that order.
     */
    public Category(String name, String imageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public String getName() { return name; }

    public String getImageUrl() { return imageUrl; }
}
