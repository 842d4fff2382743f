/*
 * Reports the slider's page count as the current number of entries in items.
 */
package com.pelnomex.app.ui_category_detail.detail.composable

import slider.SliderData

private class SliderPageCountProvider(
    private val items: SliderData,
) : () -> Int {
    override fun invoke(): Int = items.entries.size
}
