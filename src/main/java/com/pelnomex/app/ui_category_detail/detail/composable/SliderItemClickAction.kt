/*
 * Wraps a no-argument click callback, and invoking it just calls onClick.
 */
package com.pelnomex.app.ui_category_detail.detail.composable

private class SliderItemClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
