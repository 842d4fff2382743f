/*
 * Event carrying whether the dubbed filter is on. Two events with the same flag are equal and hash
 * alike, so they compare by value, not identity.
 */
package app.categorydetail.state;

public final class DubbedChange extends BaseEvent {
    public final boolean isDubbed;

    public DubbedChange(boolean isDubbed) {
        this.isDubbed = isDubbed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DubbedChange)) {
            return false;
        }
        DubbedChange dubbedChange = (DubbedChange) other;
        return isDubbed == dubbedChange.isDubbed;
    }

    @Override
    public final int hashCode() {
        // Because the hash depends only on the flag, just two distinct hash values exist.
        return Boolean.hashCode(isDubbed);
    }

    @Override
    public final String toString() {
        return "OnDubbedChange(isDubbed=" + isDubbed + ")";
    }
}
