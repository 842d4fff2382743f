/*
 * Shows one slice of a SortedEntryTable's shared entries array as a set. The slice limits come
 * from the table's bounds array at the index given to the constructor.
 */
package app.lifecycle.provider;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

public final class EntrySetView extends AbstractSet {
    public final SortedEntryTable table;
    public final int index;

    public EntrySetView(SortedEntryTable table, int index) {
        this.table = table;
        this.index = index;
    }

    /**
     * End of the slice, not included: the bound after index, so index -1 ends at bounds[0].
     */
    public final int end() {
        return this.table.bounds[this.index + 1];
    }

    // An index of -1 covers the table from its first slot.
    public final int start() {
        int i = this.index;
        if (i == -1) {
            return 0;
        }
        return this.table.bounds[i];
    }

    @Override
    public final boolean contains(Object obj) {
        SortedEntryTable table = this.table;
        // Binary search relies on the slice being sorted by the comparator chosen here: the entry
        // comparator for the whole-table view (-1), the value comparator for any other index.
        return Arrays.binarySearch(table.entries, start(), end(), obj, this.index == -1 ? SortedEntryTable.ENTRY_COMPARATOR : TagSet.VALUE_COMPARATOR) >= 0;
    }

    @Override
    public final Iterator iterator() {
        return new SetIterator(this, 1);
    }

    @Override
    public final int size() {
        // For example, bounds of 3 and 7 give a size of 4.
        return end() - start();
    }
}
