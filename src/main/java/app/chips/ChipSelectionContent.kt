/*
 * Draws the body of a chip-selection sheet into a caller's column: a header with a back action, a
 * two-column chip grid of bounded height, then the confirm and clear action row. The class only
 * holds its inputs, and all drawing happens in invoke, which must run in a composable context. The
 * chip callbacks report the chip's position in items, not its id.
 */
package app.chips


import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Suppress("LongParameterList")
internal class ChipSelectionContent(
    private val title: String,
    private val onBackClick: () -> Unit,
    private val items: List<PelnomexChipItem>,
    private val onItemClick: (Any?) -> Unit,
    private val onItemToggle: (Any?) -> Unit,
    private val confirmText: String,
    private val onConfirmClick: () -> Unit,
    private val clearText: String,
    private val onClearClick: () -> Unit,
    private val testTag: String,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        header(title = title, onBackClick = onBackClick)
        // Capping the height at MAX_GRID_HEIGHT (440dp) makes a long chip list scroll inside the
        // grid rather than push the action row down.
        val listModifier =
            Modifier
                .fillMaxWidth()
                .heightIn(max = MAX_GRID_HEIGHT)
                .padding(horizontal = PelnomexSheetTokens.spacingLarge)

        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = listModifier,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Item ids act as lazy-grid keys, so they must be unique within items, since Compose
            // throws on a duplicate key. The callbacks pass the index instead, so the third chip
            // reports 2.
            itemsIndexed(items, key = { _, it -> it.id }) { index, item ->
                PelnomexChip(
                    title = item.title,
                    selected = item.selected,
                    onClick = { onItemClick(index) },
                    onToggle = { onItemToggle(index) },
                )
            }
        }

        sheetActions(
            confirmText = confirmText,
            onConfirmClick = onConfirmClick,
            clearText = clearText,
            onClearClick = onClearClick,
            null,
            false,
            Modifier.testTag(testTag),
            Modifier.testTag(""),
        )
    }

    private companion object {
        val MAX_GRID_HEIGHT = 440.dp
    }
}
