/*
 * Builds a chip selection sheet for one filter type: the type picks a localized title, each search
 * filter item becomes a chip with its id, title and selected flag, and the caller's callbacks pass
 * straight through to the shared sheet.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.callbacks.IndexedCallback
import app.chips.PelnomexChipItem as ChipItem
import app.chips.ChipSheetComposables.ChipSelectionSheet
import com.pelnomex.app.ui_search_filter.R
import com.pelnomex.app.ui_search_filter.filter.composable.FilterBottomSheetType

@Composable
fun FilterBottomSheet(
    data: List<SearchFilterItem>,
    type: FilterBottomSheetType,
    onItemClick: (Any?) -> Unit,
    onConfirmClick: () -> Unit,
    onClearClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // This when has no else branch, so it compiles only while these three cases cover every
    // FilterBottomSheetType; a new type needs a title here.
    val title = when (type) {
        FilterBottomSheetType.GENRE -> stringResource(R.string.genre)
        FilterBottomSheetType.CATEGORY -> stringResource(R.string.category)
        FilterBottomSheetType.COUNTRY -> stringResource(R.string.country)
    }

    // Chips are rebuilt from data on each recomposition, so the selection shown follows each
    // item's selected flag.
    val chips = data.map {
        ChipItem(
            id = it.id,
            title = it.title,
            selected = it.selected
        )
    }

    // Named and positional arguments are mixed, so the two nulls and the remembered callback bind
    // by position; reordering the sheet's parameters would change what they bind to.
    ChipSelectionSheet(
        title = title,
        items = chips,
        confirmText = stringResource(R.string.sheet_confirm),
        clearText = stringResource(R.string.clear_selections),
        onBackClick = onBackClick,
        onItemClick = onItemClick,
        onConfirmClick = onConfirmClick,
        onClearClick = onClearClick,
        null,
        remember { IndexedCallback(3) },
        testTag = "search_filter_sheet_confirm",
        null
    )
}
