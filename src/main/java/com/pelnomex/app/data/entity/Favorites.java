/*
 * Holds favorite movies and series as two lists of CarouselEntry read from JSON, compared and
 * hashed by list content.
 */
package com.pelnomex.app.data.entity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Favorites {
    @SerializedName("movies")
    private List<CarouselEntry> movies;

    @SerializedName("series")
    private List<CarouselEntry> series;

    public final List<CarouselEntry> getMovies() {
        return this.movies;
    }

    public final List<CarouselEntry> getSeries() {
        return this.series;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Favorites)) {
            return false;
        }
        Favorites favorites = (Favorites) obj;
        // List equality goes element by element and order matters, so the same entries in a
        // different order make two Favorites unequal.
        if (!Intrinsics.areEqual(this.movies, favorites.movies) || !Intrinsics.areEqual(this.series, favorites.series)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Both lists must be non-null here. series is added last, without the 31 multiplier.
        return this.series.hashCode() + (this.movies.hashCode() * 31);
    }

    public final String toString() {
        List<CarouselEntry> movies = this.movies;
        List<CarouselEntry> series = this.series;
        return "Favorites(movies=" + movies + ", series=" + series + ")";
    }
}
