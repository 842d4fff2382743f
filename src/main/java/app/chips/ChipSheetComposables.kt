package app.chips

import callbacks.ValueCallback
import callbacks.ZeroArgFunction

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Chip-selection sheet: a header, a two-column chip grid and confirm + clear
 * action buttons after the chip list.
 */
object ChipSheetComposables {
    @Suppress("LongParameterList")
    @Composable
    fun ChipSelectionSheet(
        title: String,
        items: ArrayList<PelnomexChipItem>,
        confirmText: String,
        clearText: String,
        onBackClick: ZeroArgFunction,
        onItemClick: ValueCallback,
        onConfirmClick: ZeroArgFunction,
        onClearClick: ZeroArgFunction,
        modifier: Modifier = Modifier,
        onItemToggle: ValueCallback,
        testTag: String,
        clearTestTag: String = "",
    ) = surface(
        modifier = modifier,
        sheetContent =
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
            ),
    )
}
