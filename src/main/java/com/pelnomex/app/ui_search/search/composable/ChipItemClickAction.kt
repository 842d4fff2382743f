/*
 * Wraps a no-argument lambda as a function object that runs it when invoked.
 */
package com.pelnomex.app.ui_search.search.composable

class ChipItemClickAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
