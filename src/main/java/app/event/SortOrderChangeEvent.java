/*
 * An immutable UI event recording whether the sort order is descending. It is compared, hashed and
 * printed by that one flag, so only two distinct values exist.
 */
package app.event;

public final class SortOrderChangeEvent extends UiEvent {
    public final boolean isDescending;

    public SortOrderChangeEvent(boolean z) {
        this.isDescending = z;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SortOrderChangeEvent) {
                if (this.isDescending != ((SortOrderChangeEvent) other).isDescending) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible events hash
        // apart.
        return Boolean.hashCode(this.isDescending);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("OnSortOrderChange(isDescending=");
        sb.append(this.isDescending);
        sb.append(")");

        return sb.toString();
    }
}
