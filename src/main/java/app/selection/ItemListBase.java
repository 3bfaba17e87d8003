package app.selection;

import java.util.Arrays;

/**
 * A growable array of list items; only the first itemCount slots are in use.
 */
public class ItemListBase {
    protected ListItem[] items = new ListItem[8];
    protected int itemCount = 0;

    public void add(ListItem item) {
        // Full: double the capacity, e.g. 8 slots become 16, then 32.
        if (itemCount == items.length) {
            items = Arrays.copyOf(items, itemCount * 2);
        }
        // Null items are accepted and count toward itemCount.
        items[itemCount++] = item;
    }

    /**
     * Called when the list changes; subclasses decide which items it touches.
     */
    public void onListEvent(ListEvent e) {
    }
}
