/*
 * Immutable pairing of an object with an int index.
 */
package indexed;

public final class IndexedItem {
    public final int index;
    public final Object item;

    public IndexedItem(Object item, int index) {
        this.index = index;
        this.item = item;
    }
}
