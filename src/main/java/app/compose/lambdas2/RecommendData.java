/*
 * Wraps a list whose equality and hash are delegated to the list, so two instances holding equal
 * lists are equal; a null list makes equals and hashCode throw. toString wraps the list in
 * TextHelper.wrap with a fixed prefix and suffix.
 */
package app.compose.lambdas2;

import java.util.ArrayList;

import text.TextHelper;

public final class RecommendData {
    public final ArrayList items;

    public RecommendData(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecommendData)) {
            return false;
        }
        return this.items.equals(((RecommendData) obj).items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return TextHelper.wrap("RecommendData(items=", ")", this.items);
    }
}
