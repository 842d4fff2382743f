/*
 * Holds a modifier, a SliderEntry and a click callback, and on a composable invoke renders
 * SliderItem with those three values passed by name.
 */
package com.pelnomex.app.ui_category_detail.detail.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import slider.SliderEntry

private class SliderItemRecomposeAction(
    private val modifier: Modifier,
    private val item: SliderEntry,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        SliderItem(modifier = modifier, item = item, onClick = onClick)
    }
}
