/*
 * A content state that wraps a list of items. Equality, hash and text depend only on that list.
 */
package app.event;

import app.pelnomex.support.ContentState;

import java.util.List;

public final class ItemsResult extends ContentState {
    public final List items;

    public ItemsResult(List items) {
        this.items = items;
    }

    public final boolean equals(Object other) {
        // A null items list makes equals throw NullPointerException when other is a distinct
        // ItemsResult.
        if (this != other && (!(other instanceof ItemsResult) || !this.items.equals(((ItemsResult) other).items))) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is 31 times the list hash plus the hash of the constant false, the same flag
        // toString prints.
        return Boolean.hashCode(false) + (this.items.hashCode() * 31);
    }

    public final String toString() {
        return "Result(items=" + this.items + ", isWatchButtonProgressing=false)";
    }
}
