/*
 * Draws the shared subtitle option row from a modifier and SubtitleOptionData, wiring two separate
 * no-argument callbacks.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.SubtitleOption
import app.ui.compose.SubtitleOptionData as SubtitleItem

// Re-runs SubtitleOption with the same arguments when its scope recomposes.
internal class SubtitleOptionContent(
    private val modifier: Modifier,
    private val option: SubtitleItem,
    private val onClick: () -> Unit,
    private val onSwitchClick: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // onClick goes to onSubtitleChange and onSwitchClick to onIsDoubleChange; swapping them
        // swaps which action each event triggers.
        SubtitleOption(
            modifier = modifier,
            subtitleOption = option,
            onSubtitleChange = onClick,
            onIsDoubleChange = onSwitchClick
        )
    }
}
