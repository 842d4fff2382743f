/*
 * Holds a modifier, slider data and an entry click callback, and on a composable invoke renders
 * Slider with all three passed through by name.
 */
package com.pelnomex.app.ui_category_detail.detail.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import slider.SliderData
import slider.SliderEntry

private class SliderRecomposeAction(
    private val modifier: Modifier,
    private val items: SliderData,
    private val onItemClick: (SliderEntry) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Slider(modifier = modifier, items = items, onItemClick = onItemClick)
    }
}
