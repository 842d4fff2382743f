/*
 * Adds the filter form's rows to a lazy list, one item each, in a fixed order, from the loaded
 * SearchResult2's data. Every control reports back as a SearchFilterIntent to
 * viewModel.handleIntent. The three sheet rows instead get a FilterSheetOpener, which both sends
 * an intent and shows the bottom sheet through the given scope, sheet state and visibility flag.
 */
package com.pelnomex.app.ui_search_filter.filter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.search.state2.SearchResult2
import app.ui.compose.FilterItem
import app.ui.compose.FilterItemData
import app.ui.compose.ImdbRateData
import app.ui.compose.RadioSelectionType
import app.ui.compose.RadioSelectionTypeData
import app.ui.compose.SubmitButton
import app.ui.compose.SubmitButtonData
import app.ui.compose.SubtitleOption
import app.ui.compose.SubtitleOptionData
import app.ui.compose.Year
import app.ui.compose.YearData
import com.pelnomex.app.ui_search_filter.filter.SearchFilterIntent.AgeSelected
import com.pelnomex.app.ui_search_filter.filter.SearchFilterIntent.FromYearChanged
import com.pelnomex.app.ui_search_filter.filter.SearchFilterIntent.ImdbRangeChanged
import com.pelnomex.app.ui_search_filter.filter.SearchFilterIntent.Submit
import com.pelnomex.app.ui_search_filter.filter.SearchFilterIntent.ToYearChanged
import com.pelnomex.app.ui_search_filter.filter.SearchFilterIntent.ToggleDouble
import com.pelnomex.app.ui_search_filter.filter.SearchFilterIntent.ToggleJalali
import com.pelnomex.app.ui_search_filter.filter.SearchFilterIntent.ToggleSubtitle
import com.pelnomex.app.ui_search_filter.filter.SearchFilterIntent.TypeSelected
import com.pelnomex.app.ui_search_filter.filter.composable.ImdbRate
import kotlinx.coroutines.CoroutineScope

/**
 * The rows of the filter form for the loaded data: type, the genre, category and country sheets,
 * age groups, years, IMDb range, subtitle and dubbed, and the submit button.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun LazyListScope.filterForm(
    content: SearchResult2,
    modifier: Modifier,
    viewModel: SearchFilterViewModel,
    scope: CoroutineScope,
    sheetState: SheetState,
    openBottomSheet: MutableState<Boolean>,
) {
    val data = content.data
    item {
        // Picking a type sends the picked item's id.
        RadioSelectionType(modifier, Modifier.fillMaxWidth(), RadioSelectionTypeData(data.types, data.typeTitle)) {
            viewModel.handleIntent(TypeSelected(it.id))
        }
    }
    // The order of this list gives each row its kind, its index, which FilterSheetOpener turns
    // into a sheet: 0 genres, 1 categories, 2 countries. Reordering it makes a row open another
    // row's sheet.
    val sheets = listOf(
        data.genreTitle to data.selectedGenreTitle,
        data.categoryTitle to data.selectedCategoryTitle,
        data.countryTitle to data.selectedCountryTitle,
    )
    // Each row's test tag ends in its kind, from search_filter_sheet_0 to search_filter_sheet_2.
    // The opener is remembered per view model, scope and sheet state, so recomposition reuses it.
    sheets.forEachIndexed { kind, (title, selected) ->
        item {
            FilterItem(
                modifier,
                Modifier.fillMaxWidth().testTag("search_filter_sheet_$kind"),
                FilterItemData(title, selected),
                remember(viewModel, scope, sheetState) { FilterSheetOpener(viewModel, scope, openBottomSheet, sheetState, kind) },
            )
        }
    }
    item {
        // Age groups work like types: picking one sends its id.
        RadioSelectionType(modifier, Modifier.fillMaxWidth(), RadioSelectionTypeData(data.agesUi, data.ageRangeTitle)) {
            viewModel.handleIntent(AgeSelected(it.id))
        }
    }
    item {
        // The Jalali switch sends ToggleJalali with no value. Each year picker hands back the
        // chosen year, cast to Int for its intent.
        Year(
            modifier.fillMaxWidth(),
            YearData(data.yearTitle, data.isJalali, data.yearsList, data.fromYear, data.toYear),
            onCheckChange = { viewModel.handleIntent(ToggleJalali) },
            onToYearSelect = { viewModel.handleIntent(ToYearChanged(it as Int)) },
            onFromYearSelect = { viewModel.handleIntent(FromYearChanged(it as Int)) },
        )
    }
    item {
        // The IMDb slider sends its whole range, both bounds together.
        ImdbRate(ImdbRateData(data.imdbTitle, data.imdbRate)) { viewModel.handleIntent(ImdbRangeChanged(it)) }
    }
    item {
        // Both switches send toggles without a value, so the new flag depends on the view model's
        // current one.
        SubtitleOption(
            modifier.fillMaxWidth(),
            SubtitleOptionData(data.subtitleTitle, data.doubleTitle, data.hasSubtitle, data.isDouble),
            onSubtitleChange = { viewModel.handleIntent(ToggleSubtitle) },
            onIsDoubleChange = { viewModel.handleIntent(ToggleDouble) },
        )
    }
    item {
        // The 24dp bottom padding keeps the button off the end of the list; a tap sends Submit.
        SubmitButton(
            modifier.padding(bottom = 24.dp).fillMaxWidth().testTag("search_filter_submit"),
            SubmitButtonData(data.submitButtonTitle),
        ) { viewModel.handleIntent(Submit) }
    }
}
