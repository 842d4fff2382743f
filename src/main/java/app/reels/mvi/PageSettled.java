/*
 * Reels intent that carries a page index and compares by that index.
 */
package app.reels.mvi;

public final class PageSettled extends ReelsIntent {
    public final int index;

    public PageSettled(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageSettled)) {
            return false;
        }
        PageSettled pageSettled = (PageSettled) obj;
        // Equal exactly when the indices match; hashCode uses only the index, so the two stay
        // consistent.
        return this.index == pageSettled.index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return "PageSettled(index=" + this.index + ")";
    }
}
