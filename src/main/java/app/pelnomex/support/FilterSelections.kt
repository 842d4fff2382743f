package app.pelnomex.support

import app.search.state2.SearchFilterData
import app.ui.compose.SearchFilterItem
import com.pelnomex.app.ui_search_filter.filter.composable.FilterBottomSheetType

/** The chosen items of the sheet [type]. */
fun SearchFilterData.selectedItemsOf(type: FilterBottomSheetType): List<SearchFilterItem> = when (type) {
    FilterBottomSheetType.GENRE -> selectedGenreTitle
    FilterBottomSheetType.CATEGORY -> selectedCategoryTitle
    FilterBottomSheetType.COUNTRY -> selectedCountryTitle
}

/** The items' titles when [names] is set, else their ids. */
fun List<SearchFilterItem>.pickNames(names: Boolean): List<String> = map { if (names) it.title else it.id }

/** The chosen year range; a year of 0 means none was chosen. */
fun SearchFilterData.getRangeBounds(): Pair<Int?, Int?> =
    fromYear.takeIf { it > 0 } to toYear.takeIf { it > 0 }
