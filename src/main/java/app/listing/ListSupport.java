package app.listing;

/**
 * Types that list classes hold: a listener for item events and a pool of reusable item views.
 */
public class ListSupport {
    /**
     * Declares no methods, so any class can implement it without overrides.
     */
    public interface ItemListener {
    }

    public static class ViewPool {
    }
}
