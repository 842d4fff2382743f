/*
 * Adapts a Boolean switch callback to onToggle; the Boolean itself is not passed on.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

internal class PelnomexSwitchOnCheckedChange(
    private val onToggle: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        onToggle()
    }
}
