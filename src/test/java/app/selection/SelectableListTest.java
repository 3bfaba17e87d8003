/*
 * Checks how SelectableList handles list events and its containsAny lookup over the slot array it
 * inherits from ItemListBase.
 */
package app.selection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class SelectableListTest {

    @Test
    public void listEventMarksEveryItemInUseDirtySkippingNulls() {
        SelectableList list = new SelectableList();
        ListItem first = new ListItem();
        ListItem second = new ListItem();
        list.add(first);
        // A null slot inside the used range must be passed over without an exception.
        list.add(null);
        list.add(second);
        list.onListEvent(new ListEvent());
        assertTrue(first.isDirty());
        assertTrue(second.isDirty());
    }

    @Test
    public void slotsPastItemCountAreLeftAlone() {
        SelectableList list = new SelectableList();
        ListItem removed = new ListItem();
        list.add(removed);
        // Lowering itemCount leaves the item in slot 0, as a removal that does not clear the array
        // would.
        list.itemCount = 0;
        list.onListEvent(new ListEvent());
        assertFalse(removed.isDirty());
        assertFalse(list.containsAny(new HashSet<>(Set.of(removed))));
    }

    @Test
    public void containsAnyTellsWhetherOneOfTheSetIsListed() {
        SelectableList list = new SelectableList();
        ListItem listed = new ListItem();
        // Ten filler items plus one more overflow the initial eight slots, so add grows the array
        // to 16 and listed sits in slot 10.
        for (int i = 0; i < 10; i++) {
            list.add(new ListItem());
        }
        list.add(listed);
        // ListItem keeps Object's equals, so a fresh ListItem matches nothing and only the
        // identical listed object can hit.
        assertTrue(list.containsAny(new HashSet<>(Set.of(new ListItem(), listed))));
        assertFalse(list.containsAny(new HashSet<>(Set.of(new ListItem()))));
        assertFalse(list.containsAny(new HashSet<>()));
    }
}
