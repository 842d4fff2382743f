/*
 * An immutable UI event holding one integer index. Equality, hash and text all use that index
 * only.
 */
package app.event;

public final class IssueClickEvent extends UiEvent {
    public final int index;

    public IssueClickEvent(int index) {
        this.index = index;
    }

    public final boolean equals(Object other) {
        // Equal only for the same object, or another IssueClickEvent with the same index. Null and
        // other types give false.
        if (this != other) {
            if (other instanceof IssueClickEvent) {
                if (this.index != ((IssueClickEvent) other).index) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    public final String toString() {
        return "OnIssueClick(index=" + this.index + ")";
    }
}
