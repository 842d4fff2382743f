/*
 * Passes each invocation straight to onClick, adding no state or checks.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

internal class SubtitleOptionOnSwitchClick(private val onClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
