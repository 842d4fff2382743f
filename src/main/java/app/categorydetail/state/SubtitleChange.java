/*
 * Event carrying whether the subtitle filter is on. Two events with the same flag are equal and
 * hash alike, so they compare by value, not identity.
 */
package app.categorydetail.state;

public final class SubtitleChange extends BaseEvent {
    public final boolean hasSubtitle;

    public SubtitleChange(boolean hasSubtitle) {
        this.hasSubtitle = hasSubtitle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubtitleChange)) {
            return false;
        }
        SubtitleChange subtitleChange = (SubtitleChange) other;
        return hasSubtitle == subtitleChange.hasSubtitle;
    }

    @Override
    public final int hashCode() {
        // Because the hash depends only on the flag, just two distinct hash values exist.
        return Boolean.hashCode(hasSubtitle);
    }

    @Override
    public final String toString() {
        return "OnSubtitleChange(hasSubtitle=" + hasSubtitle + ")";
    }
}
