package app.model;

/**
 * One wallpaper of the server's "Data" list, or a feed row of another type (1 is a native ad row).
 * Equal by id, so a stored favorite matches the feed's copy.
 */
public class Wallpaper {
    private final int id;
    private final String tag;
    private final String title;
    private final String imageUrl;
    private final int type;

    /**
     * Type 0 is a plain wallpaper row.
     */
    public Wallpaper(int id, String tag, String title, String imageUrl) {
        this(id, tag, title, imageUrl, 0);
    }

    public Wallpaper(int id, String tag, String title, String imageUrl, int type) {
        this.id = id;
        this.tag = tag;
        this.title = title;
        this.imageUrl = imageUrl;
        this.type = type;
    }

    public int getId() { return id; }

    public String getTag() { return tag; }

    public String getTitle() { return title; }

    public String getImageUrl() { return imageUrl; }

    public int getType() { return type; }

    /**
     * Only id counts, so edited titles or images still match a stored favorite, and every ad row
     * (id -1) equals every other.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Wallpaper && ((Wallpaper) o).id == id;
    }

    @Override
    public int hashCode() { return id; }
}
