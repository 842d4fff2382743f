package app.pelnomex.support;

import ages.AgeGroupSets;
import app.search.chips.ChipsListData;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import com.pelnomex.app.domains.search.FilterModelType;
import com.pelnomex.app.domains.search.SearchFilterModel;
import com.pelnomex.app.domains.search.SearchFilterModel$Companion$Types;
import com.pelnomex.app.ui_search_filter.filter.composable.AgeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

/**
 * Builds the chip list for the active filters of a SearchFilterModel.
 */
public abstract class FilterItemMapper {
    /**
     * pair.a and pair.b are parallel string lists. Element i of each becomes the second and third
     * argument of one chip, and every chip is tagged with filterModelType.
     */
    public static final ArrayList pairsToFilterItems(Pair pair, FilterModelType filterModelType) {
        ArrayList zipped = CollectionUtils.zip((Iterable) pair.a, (Iterable) pair.b);
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(zipped, 10));
        Iterator it = zipped.iterator();
        while (it.hasNext()) {
            Pair pair2 = (Pair) it.next();
            arrayList.add(new ChipsListData(filterModelType, (String) pair2.a, (String) pair2.b));
        }
        return arrayList;
    }

    /**
     * Chip order is fixed: type, genres, categories, countries, IMDb bounds, years, subtitle,
     * dubbed, then age groups.
     */
    public static final ArrayList buildFilterItems(SearchFilterModel searchFilterModel) {
        List list = searchFilterModel.ages;
        ArrayList arrayList = new ArrayList();
        SearchFilterModel$Companion$Types searchFilterModel$Companion$Types = searchFilterModel.type;
        // ALL adds no type chip.
        if (searchFilterModel$Companion$Types != SearchFilterModel$Companion$Types.ALL) {
            arrayList.add(new ChipsListData(FilterModelType.TYPE, searchFilterModel$Companion$Types.name(), searchFilterModel$Companion$Types.getValue()));
        }
        arrayList.addAll(pairsToFilterItems(searchFilterModel.genres, FilterModelType.GENRE));
        arrayList.addAll(pairsToFilterItems(searchFilterModel.categories, FilterModelType.CATEGORY));
        arrayList.addAll(pairsToFilterItems(searchFilterModel.countries, FilterModelType.COUNTRY));
        int fromImdb = searchFilterModel.fromImdb;
        // Only a lower bound above 1 or an upper bound below 10 adds a chip. fromImdb 1 and toImdb
        // 10 add nothing, while fromImdb 3 adds one.
        if (fromImdb > 1) {
            arrayList.add(new ChipsListData(FilterModelType.FROM_IMDB, "", "\u0627\u0645\u062a\u06cc\u0627\u0632 \u0627\u0632 ".concat(ConnectivityUtils.formatNumber(String.valueOf(fromImdb)))));
        }
        int toImdb = searchFilterModel.toImdb;
        if (toImdb < 10) {
            arrayList.add(new ChipsListData(FilterModelType.TO_IMDB, "", "\u062a\u0627 \u0627\u0645\u062a\u06cc\u0627\u0632  ".concat(ConnectivityUtils.formatNumber(String.valueOf(toImdb)))));
        }
        Number number = searchFilterModel.fromYear;
        // A null year adds no chip. Any non-null year, even 0, adds one.
        if (number != null) {
            int intValue = number.intValue();
            arrayList.add(new ChipsListData(FilterModelType.FROM_YEAR, "", "\u0627\u0632 \u0633\u0627\u0644 ".concat(ConnectivityUtils.formatNumber(String.valueOf(intValue)))));
        }
        Number number2 = searchFilterModel.toYear;
        if (number2 != null) {
            int intValue2 = number2.intValue();
            arrayList.add(new ChipsListData(FilterModelType.TO_YEAR, "", "\u062a\u0627 \u0633\u0627\u0644 ".concat(ConnectivityUtils.formatNumber(String.valueOf(intValue2)))));
        }
        Boolean bool = searchFilterModel.hasSubtitle;
        // Null and false both add no chip, here and for isDubbed.
        if (bool != null && bool.booleanValue()) {
            arrayList.add(new ChipsListData(FilterModelType.SUBTITLE, "", "\u0632\u06cc\u0631\u0646\u0648\u06cc\u0633"));
        }
        Boolean bool2 = searchFilterModel.isDubbed;
        if (bool2 != null && bool2.booleanValue()) {
            arrayList.add(new ChipsListData(FilterModelType.DUBBED, "", "\u062f\u0648\u0628\u0644\u0647 \u0634\u062f\u0647"));
        }
        // An age chip is added only when every age of that group is in the list. A partly covered
        // group adds nothing, and several groups can each add a chip.
        if (list.containsAll((Collection) AgeGroupSets.KID_AGES)) {
            arrayList.add(new ChipsListData(FilterModelType.AGE, "KID", AgeType.KID.getValue()));
        }
        if (list.containsAll((Collection) AgeGroupSets.TEEN_AGES)) {
            arrayList.add(new ChipsListData(FilterModelType.AGE, "TEEN", AgeType.TEEN.getValue()));
        }
        if (list.containsAll((Collection) AgeGroupSets.ADULT_AGES)) {
            arrayList.add(new ChipsListData(FilterModelType.AGE, "ADULT", AgeType.ADULT.getValue()));
        }
        return arrayList;
    }
}
