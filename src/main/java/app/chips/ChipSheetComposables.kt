/*
 * Public entry point for the chip sheet: it takes plain values and callbacks and hands surface a
 * content lambda that builds a ChipSelectionContent and renders it at once.
 */
package app.chips


import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Chip-selection sheet: a header, a two-column chip grid and confirm + clear
 * action buttons after the chip list.
 */
object ChipSheetComposables {
    /**
     * A null modifier falls back to a plain Modifier. The content object is rebuilt on each
     * composition and invoked with the lambda's receiver as its ColumnScope.
     */
    @Suppress("LongParameterList")
    @Composable
    fun ChipSelectionSheet(
        title: String,
        items: List<PelnomexChipItem>,
        confirmText: String,
        clearText: String,
        onBackClick: () -> Unit,
        onItemClick: (Any?) -> Unit,
        onConfirmClick: () -> Unit,
        onClearClick: () -> Unit,
        modifier: Modifier? = Modifier,
        onItemToggle: (Any?) -> Unit,
        testTag: String,
        clearTestTag: String? = "",
    ) = surface(
        modifier = modifier ?: Modifier,
        sheetContent = {
            ChipSelectionContent(
                title = title,
                items = items,
                confirmText = confirmText,
                clearText = clearText,
                onBackClick = onBackClick,
                onItemClick = onItemClick,
                onItemToggle = onItemToggle,
                onConfirmClick = onConfirmClick,
                onClearClick = onClearClick,
                testTag = testTag,
            )(this) },
    )
}
