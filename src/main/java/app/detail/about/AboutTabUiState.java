/*
 * Value object for the About tab: a synopsis text plus three lists holding info rows, cast and
 * crew. It provides content-based equality, hashing and a readable string form.
 */
package app.detail.about;

import java.util.ArrayList;
import java.util.Objects;

/** UI state model for the About tab. */
public final class AboutTabUiState {
    public final String synopsis;
    public final ArrayList<AboutInfoRowData> infoRows;
    public final ArrayList<AboutPersonData> castItems;
    public final ArrayList<AboutPersonData> crewItems;

    /**
     * The list references are stored directly, so later changes the caller makes to those lists
     * show through this state and change its hash.
     */
    public AboutTabUiState(String synopsis, ArrayList<AboutInfoRowData> infoRows, ArrayList<AboutPersonData> castItems, ArrayList<AboutPersonData> crewItems) {
        this.synopsis = synopsis;
        this.infoRows = infoRows;
        this.castItems = castItems;
        this.crewItems = crewItems;
    }

    /**
     * Compares all four fields by content. A null synopsis is compared null-safely; a null
     * list field in this instance throws NullPointerException instead of returning false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AboutTabUiState)) return false;
        AboutTabUiState that = (AboutTabUiState) other;
        return Objects.equals(synopsis, that.synopsis)
                && infoRows.equals(that.infoRows)
                && castItems.equals(that.castItems)
                && crewItems.equals(that.crewItems);
    }

    @Override
    public final int hashCode() {
        // Fields are combined in declaration order with the usual 31 multiplier. A null synopsis
        // hashes to 0, but a null list throws NullPointerException, matching equals.
        int result = Objects.hashCode(synopsis);
        result = 31 * result + infoRows.hashCode();
        result = 31 * result + castItems.hashCode();
        result = 31 * result + crewItems.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Prints each list through its own toString, for example infoRows=[...], in the same field
        // order as equals.
        return "AboutTabUiState(synopsis=" + synopsis + ", infoRows=" + infoRows + ", castItems=" + castItems + ", crewItems=" + crewItems + ")";
    }
}
