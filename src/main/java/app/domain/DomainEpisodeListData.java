/*
 * Holds episodes grouped under a string key per season, with equality decided by the map's
 * contents.
 */
package app.domain;

import java.util.List;
import java.util.Map;

public final class DomainEpisodeListData {
    public final Map<String, List<DomainEpisodeItem>> seasons;

    public DomainEpisodeListData(Map<String, List<DomainEpisodeItem>> seasons) {
        // Keeps the caller's map reference, so later changes to the map are visible through this
        // object.
        this.seasons = seasons;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DomainEpisodeListData) {
                DomainEpisodeListData data = (DomainEpisodeListData) o;
                if (seasons.equals(data.seasons)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies the map hash by 31 and adds a fixed constant, so equal maps always produce
        // equal hashes.
        return seasons.hashCode() * 31 + 1527439233;
    }

    @Override
    public final String toString() {
        // The selectedSeason text is a fixed literal, not a field, so it prints the same whatever
        // the seasons hold.
        return "DomainEpisodeListData(seasons=" + seasons + ", selectedSeason=\u0641\u0635\u0644 \u06f1)";
    }
}
