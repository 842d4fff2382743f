/*
 * Item event that reports a click on the list entry at index. It is compared and hashed by that
 * index alone.
 */
package app.profile.event;

public final class OnItemClick extends ItemEvent {

    public final int index;
    public boolean equals(final Object other) {
        OnItemClick itemClick;
        if (this != other) {
            if (other instanceof OnItemClick) {
                itemClick = (OnItemClick) other;
                if (this.index == itemClick.index) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    public int hashCode() {
        // Integer.hashCode returns the index itself, so index 3 hashes to 3, which matches equals.
        return Integer.hashCode(this.index);
    }
    public String toString() {
        return "OnItemClick(index=" + this.index + ")";
    }

    public OnItemClick(final int index) {
        this.index = index;
    }

}
