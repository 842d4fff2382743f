/*
 * Immutable search filter value holding country, category and genre pairs, an age list, an
 * optional year range, an IMDb range, optional dubbed and subtitle flags, query text, content type
 * and paging. Instances come from the constructors, from create, or from copy$default, which
 * merges an existing model with new values under a bitmask. equals and hashCode both cover all
 * fourteen fields, so two models built from equal values compare equal. writeToParcel flattens
 * every field into an Android Parcel in a fixed order, and CREATOR is the Parcelable hook used to
 * rebuild instances.
 */
package com.pelnomex.app.ui_search_filter;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.l_2;

import androidx.compose.foundation.lazy.grid.a_2;
import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class SearchFilterModel implements Parcelable {
    /**
     * Parcelable looks up a public static field with exactly this name when reading objects back,
     * so it must not be renamed.
     */
    public static final Parcelable.Creator<SearchFilterModel> CREATOR = new l_2(11);
    /**
     * Written with writeStringList, so its entries are expected to be strings.
     */
    public final List ages;
    /**
     * Countries, categories and genres are Pairs written with writeSerializable, so both halves of
     * each Pair must be serializable.
     */
    public final Pair categories;
    public final Pair countries;
    public final Pair genres;
    /**
     * The nullable Integers and Booleans treat null as an unset filter, and writeToParcel keeps
     * that distinction with a leading presence flag.
     */
    public final Boolean hasSubtitle;
    public final Integer fromYear;
    public final int fromImdb;
    public final Boolean isDubbed;
    public final String query;
    public final int page;
    public final int size;
    public final SearchFilterModel$Companion$Types type;
    public final Integer toYear;
    public final int toImdb;

    public SearchFilterModel() {
        // Defaults are empty pairs and age list, no years or flags, an IMDb range of 1 to 10, an
        // empty query, type ALL, page 0 and size 30.
        this(new Pair(EmptyList.INSTANCE, EmptyList.INSTANCE), new Pair(EmptyList.INSTANCE, EmptyList.INSTANCE), EmptyList.INSTANCE, new Pair(EmptyList.INSTANCE, EmptyList.INSTANCE), null, null, 1, 10, null, null , "",  SearchFilterModel$Companion$Types.ALL, 0, 30);
    }

    /**
     * Checks the same six non-null arguments as the constructor and throws on null; the years and
     * the two Boolean flags may be null.
     */
    public static SearchFilterModel create(Pair countries, Pair categories, List ages, Pair genres, Integer fromYear, Integer toYear, int fromImdb, int toImdb, Boolean isDubbed, Boolean hasSubtitle, String query, SearchFilterModel$Companion$Types type, int page, int size) {
        Intrinsics.checkNotNullParameter(countries, "countries");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(ages, "ages");
        Intrinsics.checkNotNullParameter(genres, "genres");
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(type, "type");
        return new SearchFilterModel(countries, categories, ages, genres, fromYear, toYear, fromImdb, toImdb, isDubbed, hasSubtitle, query, type, page, size);
    }

    // Each set bit in mask keeps the model's own value for that position.
    public static SearchFilterModel copy$default(SearchFilterModel searchFilterModel, Pair countries, Pair categories, Pair genres, int fromImdb, int toImdb, Boolean isDubbed, Boolean hasSubtitle, String query, SearchFilterModel$Companion$Types type, int page, int mask) {
        Pair newCountries;
        Pair newCategories;
        List newAges;
        Pair newGenres;
        Integer newFromYear;
        Integer newToYear;
        int newFromImdb;
        int newToImdb;
        Boolean newIsDubbed;
        Boolean newHasSubtitle;
        String newQuery;
        SearchFilterModel$Companion$Types newType;
        int newPage;
        int newSize;

        // Bit values follow field order: 1 countries, 2 categories, 4 ages, 8 genres, 16 and 32
        // the years, up to 8192 for size. For example, a mask of 15359 (every bit except 1024)
        // copies all fields and takes only query from the arguments.
        newCountries = (mask & 1) != 0 ? searchFilterModel.countries : countries;
        newCategories = (mask & 2) != 0 ? searchFilterModel.categories : categories;
        // Ages, fromYear and toYear take no argument, so a clear bit makes them null; for ages
        // that null is rejected by create, so bit 4 has to be set.
        newAges = (mask & 4) != 0 ? searchFilterModel.ages : null;
        newGenres = (mask & 8) != 0 ? searchFilterModel.genres : genres;
        newFromYear = (mask & 16) != 0 ? searchFilterModel.fromYear : null;
        newToYear = (mask & 32) != 0 ? searchFilterModel.toYear : null;
        newFromImdb = (mask & 64) != 0 ? searchFilterModel.fromImdb : fromImdb;
        newToImdb = (mask & 128) != 0 ? searchFilterModel.toImdb : toImdb;
        newIsDubbed = (mask & 256) != 0 ? searchFilterModel.isDubbed : isDubbed;
        newHasSubtitle = (mask & 512) != 0 ? searchFilterModel.hasSubtitle : hasSubtitle;
        newQuery = (mask & 1024) != 0 ? searchFilterModel.query : query;
        newType = (mask & 2048) != 0 ? searchFilterModel.type : type;
        newPage = (mask & 4096) != 0 ? searchFilterModel.page : page;
        // Size also takes no argument: a clear bit 8192 sets it to 0.
        newSize = (mask & 8192) != 0 ? searchFilterModel.size : 0;
        searchFilterModel.getClass();
        // Goes through create so the same not-null checks apply to the merged values.
        return create(newCountries, newCategories, newAges, newGenres, newFromYear, newToYear, newFromImdb, newToImdb, newIsDubbed, newHasSubtitle, newQuery, newType, newPage, newSize);
    }

    /**
     * True when both years are null, or when each year that is present is at most 1800. For
     * example, from 1390 with no upper year gives true, while from 1390 to 2020 gives false
     * because 2020 exceeds 1800.
     */
    public final boolean isPersianYearRange() {
        Integer toYear = this.toYear;
        Integer fromYear = this.fromYear;
        return (fromYear == null && toYear == null) || ((fromYear == null || fromYear.intValue() <= 1800) && (toYear == null || toYear.intValue() <= 1800));
    }

    @Override
    public final int hashCode() {
        // Folds each field in declaration order with multiplier 31, counting null years and flags
        // as 0; it covers the same fields that equals compares, which keeps equal models on equal
        // hashes.
        int result = this.countries.hashCode() * 31;
        result = (this.categories.hashCode() + result) * 31;
        result = a_2.e(this.ages, result, 31);
        result = (this.genres.hashCode() + result) * 31;
        result = (result + (this.fromYear == null ? 0 : this.fromYear.hashCode())) * 31;
        result = (((result + (this.toYear == null ? 0 : this.toYear.hashCode())) * 31 + this.fromImdb) * 31 + this.toImdb) * 31;
        result = (result + (this.isDubbed == null ? 0 : this.isDubbed.hashCode())) * 31;
        result = (result + (this.hasSubtitle != null ? this.hasSubtitle.hashCode() : 0)) * 31;
        result = a_2.d(this.query, result, 31);
        return ((this.type.hashCode() + result) * 31 + this.page) * 31 + this.size;
    }

    public SearchFilterModel(Pair countries, Pair categories, List ages, Pair genres, Integer fromYear, Integer toYear, int fromImdb, int toImdb, Boolean isDubbed, Boolean hasSubtitle, String query, SearchFilterModel$Companion$Types type, int page, int size) {
        Intrinsics.checkNotNullParameter(countries, "countries");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(ages, "ages");
        Intrinsics.checkNotNullParameter(genres, "genres");
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(type, "type");
        this.countries = countries;
        this.categories = categories;
        this.ages = ages;
        this.genres = genres;
        this.fromYear = fromYear;
        this.toYear = toYear;
        this.fromImdb = fromImdb;
        this.toImdb = toImdb;
        this.isDubbed = isDubbed;
        this.hasSubtitle = hasSubtitle;
        this.query = query;
        this.type = type;
        this.page = page;
        this.size = size;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Zero tells Parcelable that the object holds no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares fields in constructor order and returns false at the first difference; the enum
        // type is compared by identity.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchFilterModel)) {
            return false;
        }
        SearchFilterModel searchFilterModel = (SearchFilterModel) obj;
        if (!Intrinsics.areEqual(this.countries, searchFilterModel.countries)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categories, searchFilterModel.categories)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ages, searchFilterModel.ages)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.genres, searchFilterModel.genres)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fromYear, searchFilterModel.fromYear)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toYear, searchFilterModel.toYear)) {
            return false;
        }
        if (this.fromImdb != searchFilterModel.fromImdb) {
            return false;
        }
        if (this.toImdb != searchFilterModel.toImdb) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isDubbed, searchFilterModel.isDubbed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hasSubtitle, searchFilterModel.hasSubtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.query, searchFilterModel.query)) {
            return false;
        }
        if (this.type != searchFilterModel.type) {
            return false;
        }
        if (this.page != searchFilterModel.page) {
            return false;
        }
        return this.size == searchFilterModel.size;
    }

    @Override
    public final String toString() {
        // Lists all fourteen fields by name and value, in constructor order.
        return "SearchFilterModel(countries=" + this.countries + ", categories=" + this.categories + ", ages=" + this.ages + ", genres=" + this.genres + ", fromYear=" + this.fromYear + ", toYear=" + this.toYear + ", fromImdb=" + this.fromImdb + ", toImdb=" + this.toImdb + ", isDubbed=" + this.isDubbed + ", hasSubtitle=" + this.hasSubtitle + ", query=" + this.query + ", type=" + this.type + ", page=" + this.page + ", size=" + this.size + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order is the wire format, so whatever reads the Parcel back must consume
        // values in exactly this sequence.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeSerializable(this.countries);
        parcel.writeSerializable(this.categories);
        parcel.writeStringList(this.ages);
        parcel.writeSerializable(this.genres);
        // Each nullable value is written as a presence int: 0 for null, or 1 followed by the
        // value. So fromYear 1399 writes 1 then 1399, while null writes only 0.
        if (this.fromYear == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(this.fromYear.intValue());
        }
        if (this.toYear == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(this.toYear.intValue());
        }
        parcel.writeInt(this.fromImdb);
        parcel.writeInt(this.toImdb);
        if (this.isDubbed == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Booleans are written as ints after their presence flag of 1, with 1 for true and 0
            // for false.
            parcel.writeInt(this.isDubbed.booleanValue() ? 1 : 0);
        }
        if (this.hasSubtitle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(this.hasSubtitle.booleanValue() ? 1 : 0);
        }
        parcel.writeString(this.query);
        // The type is written by constant name, so renaming a SearchFilterModel$Companion$Types
        // constant changes what is written.
        parcel.writeString(this.type.name());
        parcel.writeInt(this.page);
        parcel.writeInt(this.size);
    }
}
