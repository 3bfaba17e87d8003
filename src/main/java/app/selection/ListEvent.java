package app.selection;

/**
 * A change of the list, handed to ItemListBase.onListEvent.
 */
public class ListEvent {
}
