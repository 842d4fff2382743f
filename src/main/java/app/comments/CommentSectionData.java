/*
 * Pairs a list with a hasMore flag and compares instances by both values, so equals and hashCode
 * stay consistent.
 */
package app.comments;

import java.util.ArrayList;

public final class CommentSectionData {
    public final ArrayList list;
    public final boolean hasMore;

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CommentSectionData) && this.list.equals(((CommentSectionData) obj).list) && this.hasMore == ((CommentSectionData) obj).hasMore;
        }
        return true;
    }

    /**
     * The list hash is multiplied by 31 and the flag hash is added, so an empty list (hash 1) with
     * hasMore true gives 31 + 1231 = 1262.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.hasMore) + (this.list.hashCode() * 31);
    }

    public final String toString() {
        return "CommentSectionData(list=" + this.list + ", hasMore=" + this.hasMore + ")";
    }

    public CommentSectionData(ArrayList list, boolean hasMore) {
        this.list = list;
        this.hasMore = hasMore;
    }
}
