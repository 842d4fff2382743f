/*
 * An immutable UI event holding one float rating. Equality, hash and text use only that rating.
 */
package app.event;

public final class ReviewStarSelectedEvent extends UiEvent {
    public final float rating;

    public ReviewStarSelectedEvent(float f) {
        this.rating = f;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ReviewStarSelectedEvent) {
                // Float.compare makes NaN equal to NaN and tells 0.0f from -0.0f, so equals agrees
                // with Float.hashCode.
                if (Float.compare(this.rating, ((ReviewStarSelectedEvent) other).rating) != 0) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return Float.hashCode(this.rating);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("OnReviewStarSelected(rating=");
        sb.append(this.rating);
        sb.append(")");

        return sb.toString();
    }
}
