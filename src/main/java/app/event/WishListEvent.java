/*
 * An immutable UI event holding one wish-list flag. Equality, hash and toString all rest on that
 * flag, so only two distinct events exist.
 */
package app.event;

public final class WishListEvent extends UiEvent {
    public final boolean isWishList;

    public WishListEvent(boolean z) {
        this.isWishList = z;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof WishListEvent) {
                if (this.isWishList != ((WishListEvent) other).isWishList) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isWishList);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("OnWishList(isWishList=");
        sb.append(this.isWishList);
        sb.append(")");

        return sb.toString();
    }
}
