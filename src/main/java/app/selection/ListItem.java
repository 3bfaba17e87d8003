package app.selection;

/**
 * An item of an ItemListBase; dirty means its view must be refreshed.
 */
public class ListItem {
    /**
     * Starts false; only setDirty changes it.
     */
    private boolean dirty;

    public void setDirty(boolean dirty) { this.dirty = dirty; }

    public boolean isDirty() { return dirty; }
}
