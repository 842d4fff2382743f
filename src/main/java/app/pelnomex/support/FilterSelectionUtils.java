/*
 * Helpers that read the search filter state: they extract titles or ids from filter items,
 * normalize the year range, and pick the selected items of one filter list.
 */
package app.pelnomex.support;

import com.pelnomex.app.ui_search_filter.filter.composable.FilterBottomSheetType;
import collections.CollectionUtils2;
import app.ui.compose.SearchFilterItem;
import app.search.state2.SearchFilterData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public abstract class FilterSelectionUtils {
    /**
     * Maps each item to its title when useTitle is true, otherwise to its id, keeping order and
     * size.
     */
    public static final ArrayList pickNames(ArrayList arrayList, boolean useTitle) {
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            SearchFilterItem searchFilterItem = (SearchFilterItem) it.next();
            arrayList2.add(useTitle ? searchFilterItem.title : searchFilterItem.id);
        }
        return arrayList2;
    }

    /**
     * A year of 0 means unset and becomes null; both fields must be non-null, since intValue is
     * called on them.
     */
    public static final Pair getRangeBounds(SearchFilterData searchFilterData) {
        Integer num = searchFilterData.fromYear;
        if (num.intValue() == 0) {
            num = null;
        }
        Integer num2 = searchFilterData.toYear;
        if (num2.intValue() == 0) {
            num2 = null;
        }
        // Only when both years are set and reversed are they swapped: from 2020 and to 2010 give
        // (2010, 2020), while from 0 and to 2010 give (null, 2010).
        return (num == null || num2 == null) ? new Pair(num, num2) : num.intValue() > num2.intValue() ? new Pair(num2, num) : new Pair(num, num2);
    }

    /**
     * Returns, in their original order, the items of the chosen sheet's list whose selected flag
     * is set; an empty list yields an empty result.
     */
    public static final ArrayList selectedItemsOf(SearchFilterData searchFilterData, FilterBottomSheetType filterBottomSheetType) {
        switch (filterBottomSheetType) {
            case GENRE: {
                Iterable iterable = (Iterable) searchFilterData.genres;
                ArrayList arrayList = new ArrayList();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (((SearchFilterItem) next).selected) {
                        arrayList.add(next);
                    }
                }
                return arrayList;
            }
            case CATEGORY: {
                Iterable iterable2 = (Iterable) searchFilterData.categories;
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = iterable2.iterator();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    if (((SearchFilterItem) next2).selected) {
                        arrayList2.add(next2);
                    }
                }
                return arrayList2;
            }
            case COUNTRY: {
                Iterable iterable3 = (Iterable) searchFilterData.countries;
                ArrayList arrayList3 = new ArrayList();
                Iterator it3 = iterable3.iterator();
                while (it3.hasNext()) {
                    Object next3 = it3.next();
                    if (((SearchFilterItem) next3).selected) {
                        arrayList3.add(next3);
                    }
                }
                return arrayList3;
            }
            // Sheet types other than GENRE, CATEGORY and COUNTRY have no list here and throw
            // NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
