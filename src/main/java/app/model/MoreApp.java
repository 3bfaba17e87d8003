package app.model;

/**
 * One entry of the server's "MoreApps" list; url is opened with ACTION_VIEW.
 */
public class MoreApp {
    private final String title;
    private final String imageUrl;
    private final String url;

    /**
     * Filled from the entry's "title", "image" and "url" keys; tests expect url unchanged as the
     * ACTION_VIEW data.
     */
    public MoreApp(String title, String imageUrl, String url) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public String getTitle() { return title; }

    public String getImageUrl() { return imageUrl; }

    public String getUrl() { return url; }
}
