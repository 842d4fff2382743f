/*
 * Value holder for a list of countries; equality, hash code and text form all come from that list
 * alone.
 */
package app.model;

import java.util.ArrayList;

import text.TextHelper;

public final class CategoryFilterData {
    public final ArrayList countries;

    public CategoryFilterData(ArrayList countries) {
        this.countries = countries;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another CategoryFilterData can be equal; two holders whose lists are equal compare
        // equal even when the lists are different objects.
        if (!(obj instanceof CategoryFilterData)) {
            return false;
        }
        CategoryFilterData categoryFilterData = (CategoryFilterData) obj;
        return this.countries.equals(categoryFilterData.countries);
    }

    @Override
    public final int hashCode() {
        return this.countries.hashCode();
    }

    @Override
    public final String toString() {
        return TextHelper.wrap("CategoryFilterData(countries=", ")", this.countries);
    }
}
