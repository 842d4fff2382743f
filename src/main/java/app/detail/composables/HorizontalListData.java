/*
 * Immutable holder for one list whose equality, hash and text form all depend only on that list.
 */
package app.detail.composables;

import java.util.ArrayList;

import text.TextHelper;

public final class HorizontalListData {

    public final ArrayList items;

    public HorizontalListData(
            ArrayList items
    ) {
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once; otherwise only another HorizontalListData with an
        // equal list matches, and null or any other type gives false.
        if (this != obj) {
            if (obj instanceof HorizontalListData) {
                HorizontalListData other = (HorizontalListData) obj;
                if (items.equals(other.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode() + 1926204101;
    }

    @Override
    public final String toString() {
        return TextHelper.wrap("HorizontalListData(title=عوامل و بازیگران, items=", ")", this.items);
    }
}
