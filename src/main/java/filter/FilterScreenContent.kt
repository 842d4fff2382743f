/*
 * Lays out the filter sheet body as a fixed sequence of sections, each fed from the loaded filter
 * UI state and wired back to the view model. Value pickers report through FilterCallback, whose
 * integer chooses which intent is built from the picked value. The genre, category and country
 * rows get FilterSheetOpener instances told apart by 0, 1 and 2, and the toggles and submit button
 * get FilterAction instances. Every callback is wrapped in remember, so the same instance reaches
 * its section across recompositions until the remember keys change.
 */
package filter

import support.ContentState
import support.filterSheetTestTag
import com.pelnomex.app.ui_search_filter.filter.FilterSheetOpener
import com.pelnomex.app.ui_search_filter.filter.SearchFilterViewModel
import com.pelnomex.app.ui_search_filter.filter.composable.FilterBottomSheetType
import components.FilterItem
import app.ui.compose.FilterItemData
import components.ImdbRate
import app.ui.compose.ImdbRateData
import app.ui.compose.RadioSelectionType
import app.ui.compose.RadioSelectionTypeData
import app.ui.compose.SubmitButton
import app.ui.compose.SubmitButtonData
import app.ui.compose.SubtitleOption
import app.ui.compose.SubtitleOptionData
import app.ui.compose.YearData
import components.YearRange
import filterstate.FilterLoaded
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * Full filter sheet body: every section is wired to the view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterScreenContent(
    state: ContentState,
    modifier: Modifier,
    viewModel: SearchFilterViewModel,
    scope: L9.w,
    sheetState: SheetState,
    showSheet: MutableState<Boolean>
) {
    // Casts without a check, so calling this with any state other than FilterLoaded throws
    // ClassCastException.
    val filterState = (state as FilterLoaded).uiState
    // Kind 0 makes FilterCallback cast the selected value to String and send QueryChanged.
    RadioSelectionType(
        modifier = modifier,
        modifier2 = Modifier.fillMaxWidth(),
        data = RadioSelectionTypeData(
            filterState.typeItems,
            filterState.typeTitle
        ),
        onItemSelected = remember(viewModel) { FilterCallback(viewModel, 0) }
    )
    // The test tag is derived from the bottom-sheet type, so each row carries its own tag.
    FilterItem(
        modifier = modifier,
        modifier2 = Modifier.fillMaxWidth().testTag(
            tag = filterSheetTestTag(FilterBottomSheetType.GENRE)
        ),
        data = FilterItemData(
            filterState.genreLabel,
            filterState.genreValue
        ),
        onClick = remember(viewModel, scope, sheetState) {
            // Rebuilt only when viewModel, scope or sheetState change; showSheet is not a key, so
            // the instance captured at creation stays in use.
            FilterSheetOpener(viewModel, scope, showSheet, sheetState, 0)
        }
    )
    FilterItem(
        modifier = modifier,
        modifier2 = Modifier.fillMaxWidth().testTag(
            tag = filterSheetTestTag(FilterBottomSheetType.CATEGORY)
        ),
        data = FilterItemData(
            filterState.categoryLabel,
            filterState.categoryValue
        ),
        onClick = remember(viewModel, scope, sheetState) {
            // Same opener as the genre row, told apart only by the index 1.
            FilterSheetOpener(viewModel, scope, showSheet, sheetState, 1)
        }
    )
    FilterItem(
        modifier = modifier,
        modifier2 = Modifier.fillMaxWidth().testTag(
            tag = filterSheetTestTag(FilterBottomSheetType.COUNTRY)
        ),
        data = FilterItemData(
            filterState.countryLabel,
            filterState.countryValue
        ),
        onClick = remember(viewModel, scope, sheetState) {
            // Index 2 for the country row.
            FilterSheetOpener(viewModel, scope, showSheet, sheetState, 2)
        }
    )
    // Kind 3 sends SortChanged with the selected value cast to String.
    RadioSelectionType(
        modifier = modifier,
        modifier2 = Modifier.fillMaxWidth(),
        data = RadioSelectionTypeData(
            filterState.sortItems,
            filterState.sortTitle
        ),
        onItemSelected = remember(viewModel) { FilterCallback(viewModel, 3) }
    )
    // Two FilterCallback kinds share this section: 4 casts to Int for TypeChanged, and 5 falls to
    // the else branch, sending SeasonChanged.
    YearRange(
        modifier = modifier.fillMaxWidth(),
        data = YearData(
            filterState.yearTitle,
            filterState.yearStart,
            filterState.yearEnd,
            filterState.yearMin,
            filterState.yearMax
        ),
        onEventViewed = remember(viewModel) { FilterAction(viewModel, 5) },
        onTypeSelected = remember(viewModel) { FilterCallback(viewModel, 4) },
        onSeasonSelected = remember(viewModel) { FilterCallback(viewModel, 5) }
    )
    // Kind 1 casts the chosen rating to FilterOption and sends ItemSelected.
    ImdbRate(
        modifier = modifier.fillMaxWidth(),
        data = ImdbRateData(
            filterState.ratingTitle,
            filterState.selectedRating
        ),
        onRateSelected = remember(viewModel) { FilterCallback(viewModel, 1) }
    )
    // Both toggles are FilterAction instances, told apart by 0 and 2.
    SubtitleOption(
        modifier = modifier.fillMaxWidth(),
        data = SubtitleOptionData(
            filterState.subtitleTitle,
            filterState.subtitleState,
            filterState.dubbedTitle,
            filterState.isDubbed
        ),
        onSubtitleChanged = remember(viewModel) { FilterAction(viewModel, 0) },
        onDoubleDubbedChanged = remember(viewModel) { FilterAction(viewModel, 2) }
    )
    // Only this section adds 24 dp of bottom padding, and its test tag is a fixed string rather
    // than one derived from a sheet type.
    SubmitButton(
        modifier = modifier.padding(
            bottom = 24.dp
        ).fillMaxWidth().testTag(
            tag = "search_filter_submit"
        ),
        data = SubmitButtonData(
            filterState.submitLabel
        ),
        onSubmit = remember(viewModel) { FilterAction(viewModel, 4) }
    )
}
