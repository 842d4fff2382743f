/*
 * Home-screen row model that wraps the list of genres shown as one strip. Equality and hash code
 * rest only on that list, so two instances whose lists are equal compare equal, and a null list
 * makes both throw NullPointerException.
 */
package home2;

import java.util.ArrayList;

public final class GenresList extends GoogleServicesHolder {
    public final ArrayList<Genre2> items;

    public GenresList(ArrayList<Genre2> items) {
        this.items = items;
    }

    @Override  // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GenresList)) {
            return false;
        }
        GenresList genresList = (GenresList) other;
        return this.items.equals(genresList.items);
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override  // java.lang.Object
    public final String toString() {
        return app.format.TextWrap.wrap("Genres(items=", ")", this.items);
    }
}
