package app.parental.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.chips.divider
import app.chips.radioRow
import app.pelnomex.support.lastItemIndex

/** One age-rating option (LazyItemContent kind 1). */
@Composable
fun ParentalOptionRow(
    item: ParentalControlItemData,
    state: ParentalControlData,
    onSelect: (Int) -> Unit,
) {
    val index = state.items.indexOf(item)
    // A row is selected when its position equals state.selectedIndex. The IntCallback passes that
    // position to onSelect.
    radioRow(
        title = item.title,
        selected = state.selectedIndex == index,
        onSelect = IntCallback(
            index,
            0,
            onSelect,
        ),
        modifier = Modifier.testTag("profile_parental_option_${index}"),
    )
    // Divider between rows, not after the last one
    if (index < lastItemIndex(state.items)) {
        divider(null)
    }
}
