/*
 * An immutable UI event holding one selected season index. Equality, hash and text depend on that
 * index only.
 */
package app.event;

public final class SeasonChangeEvent extends UiEvent {
    public final int seasonIndex;

    public SeasonChangeEvent(int seasonSelectedIndex) {
        this.seasonIndex = seasonSelectedIndex;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SeasonChangeEvent) {
                if (this.seasonIndex != ((SeasonChangeEvent) other).seasonIndex) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(this.seasonIndex);
    }

    public final String toString() {
        // The printed label is seasonSelectedIndex rather than the field name seasonIndex, so logs
        // show the former.
        return "OnSeasonChange(seasonSelectedIndex=" + this.seasonIndex + ")";
    }
}
