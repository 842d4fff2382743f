/*
 * Click callback for one slider page that passes the entry at index to onItemClick.
 */
package com.pelnomex.app.ui_category_detail.detail.composable

import slider.SliderData
import slider.SliderEntry

internal class SliderPageClickAction(
    private val onItemClick: (SliderEntry) -> Unit,
    private val items: SliderData,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // The entry is looked up at click time, so index must lie within entries then.
        onItemClick(items.entries[index])
    }
}
