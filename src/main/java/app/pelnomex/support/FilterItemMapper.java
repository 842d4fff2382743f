/*
 * Turns a search filter model into the ordered list of chips shown for active filters.
 * buildFilterItems checks each filter in a fixed order and adds a chip only when the filter
 * differs from its neutral value. It uses pairsToFilterItems for the genre, category and country
 * lists, which arrive as a pair of parallel lists.
 */
package app.pelnomex.support;

import ages.AgeGroupSets;
import app.search.chips.ChipsListData;
import com.pelnomex.app.domains.search.FilterModelType;
import com.pelnomex.app.domains.search.SearchFilterModel;
import com.pelnomex.app.domains.search.SearchFilterModel.Companion.Types;
import com.pelnomex.app.ui_search_filter.filter.composable.AgeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class FilterItemMapper {
    /**
     * Zips the first list with the second by position, and the result stops at the shorter list:
     * [a, b, c] with [x, y] gives two chips, each holding the filter type, then the first-list
     * value, then the second-list value.
     */
    public static final ArrayList pairsToFilterItems(Pair pair, FilterModelType filterModelType) {
        List zipped = CollectionsKt.zip((Iterable) pair.getFirst(), (Iterable) pair.getSecond());
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(zipped, 10));
        Iterator it = zipped.iterator();
        while (it.hasNext()) {
            Pair pair2 = (Pair) it.next();
            arrayList.add(new ChipsListData(filterModelType, (String) pair2.getFirst(), (String) pair2.getSecond()));
        }
        return arrayList;
    }

    public static final ArrayList buildFilterItems(SearchFilterModel searchFilterModel) {
        List list = searchFilterModel.getAges();
        ArrayList arrayList = new ArrayList();
        Types searchFilterModel$Companion$Types = searchFilterModel.getType();
        // ALL is the neutral type and makes no chip.
        if (searchFilterModel$Companion$Types != Types.ALL) {
            arrayList.add(new ChipsListData(FilterModelType.TYPE, searchFilterModel$Companion$Types.name(), searchFilterModel$Companion$Types.getValue()));
        }
        arrayList.addAll(pairsToFilterItems(searchFilterModel.getGenres(), FilterModelType.GENRE));
        arrayList.addAll(pairsToFilterItems(searchFilterModel.getCategories(), FilterModelType.CATEGORY));
        arrayList.addAll(pairsToFilterItems(searchFilterModel.getCountries(), FilterModelType.COUNTRY));
        int fromImdb = searchFilterModel.getFromImdb();
        // A lower bound shows only above 1, so 1 counts as no limit; a value of 6 gives a chip
        // whose text is a fixed prefix followed by 6 as formatted by
        // ConnectivityUtils.formatNumber.
        if (fromImdb > 1) {
            arrayList.add(new ChipsListData(FilterModelType.FROM_IMDB, "", "\u0627\u0645\u062a\u06cc\u0627\u0632 \u0627\u0632 ".concat(ConnectivityUtils.formatNumber(String.valueOf(fromImdb)))));
        }
        int toImdb = searchFilterModel.getToImdb();
        // Likewise, the upper bound shows only below 10.
        if (toImdb < 10) {
            arrayList.add(new ChipsListData(FilterModelType.TO_IMDB, "", "\u062a\u0627 \u0627\u0645\u062a\u06cc\u0627\u0632  ".concat(ConnectivityUtils.formatNumber(String.valueOf(toImdb)))));
        }
        Number number = searchFilterModel.getFromYear();
        // Years show whenever they are set, with no range check.
        if (number != null) {
            int intValue = number.intValue();
            arrayList.add(new ChipsListData(FilterModelType.FROM_YEAR, "", "\u0627\u0632 \u0633\u0627\u0644 ".concat(ConnectivityUtils.formatNumber(String.valueOf(intValue)))));
        }
        Number number2 = searchFilterModel.getToYear();
        if (number2 != null) {
            int intValue2 = number2.intValue();
            arrayList.add(new ChipsListData(FilterModelType.TO_YEAR, "", "\u062a\u0627 \u0633\u0627\u0644 ".concat(ConnectivityUtils.formatNumber(String.valueOf(intValue2)))));
        }
        Boolean bool = searchFilterModel.getHasSubtitle();
        // A null flag counts as off.
        if (bool != null && bool.booleanValue()) {
            arrayList.add(new ChipsListData(FilterModelType.SUBTITLE, "", "\u0632\u06cc\u0631\u0646\u0648\u06cc\u0633"));
        }
        Boolean bool2 = searchFilterModel.isDubbed();
        if (bool2 != null && bool2.booleanValue()) {
            arrayList.add(new ChipsListData(FilterModelType.DUBBED, "", "\u062f\u0648\u0628\u0644\u0647 \u0634\u062f\u0647"));
        }
        // A group's chip appears when the ages list holds every age in that group, so one list can
        // produce several age chips; if a group set were empty, containsAll would return true and
        // its chip would always show.
        if (list.containsAll((Collection) AgeGroupSets.INSTANCE.getKid())) {
            arrayList.add(new ChipsListData(FilterModelType.AGE, "KID", AgeType.KID.getValue()));
        }
        if (list.containsAll((Collection) AgeGroupSets.INSTANCE.getTeen())) {
            arrayList.add(new ChipsListData(FilterModelType.AGE, "TEEN", AgeType.TEEN.getValue()));
        }
        if (list.containsAll((Collection) AgeGroupSets.INSTANCE.getAdult())) {
            arrayList.add(new ChipsListData(FilterModelType.AGE, "ADULT", AgeType.ADULT.getValue()));
        }
        return arrayList;
    }
}
