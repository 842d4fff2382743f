/*
 * Holds a list of horizontal-list items, with equality and hashing driven by the list's contents.
 */
package app.domain;

import java.util.ArrayList;

import text.TextHelper;

public final class DomainHorizontalListData {
    public final ArrayList<DomainHorizontalListItem> items;

    public DomainHorizontalListData(ArrayList<DomainHorizontalListItem> items) {
        // Keeps the caller's list reference, so later changes to the list are visible through this
        // object.
        this.items = items;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DomainHorizontalListData) {
                DomainHorizontalListData data = (DomainHorizontalListData) o;
                if (items.equals(data.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Adds a fixed constant to the list hash, so equal lists still produce equal hashes.
        return items.hashCode() + 1926204101;
    }

    @Override
    public final String toString() {
        // The title shown is a fixed literal, since the class has no title field.
        return TextHelper.wrap("DomainHorizontalListData(title=\u0639\u0648\u0627\u0645\u0644 \u0648 \u0628\u0627\u0632\u06cc\u06af\u0631\u0627\u0646, items=",
                ")", items);
    }
}
