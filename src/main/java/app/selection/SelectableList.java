/*
 * Keeps selection and touch state for a list built on ItemListBase, whose items array and
 * itemCount it reads. Any list event marks every present item dirty, so that item is flagged for
 * refresh.
 */
package app.selection;

import app.listing.ListSupport.ItemListener;
import app.listing.ListSupport.ViewPool;

import java.util.HashSet;

public class SelectableList extends ItemListBase {

    private int rowCount = 0;
    private int columnCount = 0;
    private int scrollOffset = 0;
    private int touchSlop = 0;
    private int maxFlingVelocity = 0;
    private int minFlingVelocity = 0;
    private int lastTouchX = 0;
    private int lastTouchY = 0;
    private boolean selected = false;
    private int pressCount = 0;
    private int dragCount = 0;
    protected ViewPool viewPool = new ViewPool();
    ItemListener itemListener = null;

    @Override
    public void onListEvent(ListEvent e)
    {
        // The event itself is not inspected, so every kind of event leads to a full mark.
        markAllDirty();
    }

    public void markAllDirty()
    {
        // Scans only the first itemCount slots and skips any null ones.
        for (int i = 0; i < itemCount; i++) {
            ListItem item = items[i];
            if (item != null) {
                item.setDirty(true);
            }
        }
    }

    public boolean containsAny(HashSet<ListItem> items) {
        for (int i = 0; i < itemCount; i++) {
            // The parameter shadows the field, so this.items names the list's own array; the loop
            // returns on the first match, and an empty set gives false.
            if (items.contains(this.items[i])) {
                return true;
            }
        }
        return false;
    }

    public boolean isSelected() {
        return selected;
    }
}
