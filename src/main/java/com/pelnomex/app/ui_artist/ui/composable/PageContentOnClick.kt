/*
 * Wraps a callback in a function object; invoking it just calls that callback.
 */
package com.pelnomex.app.ui_artist.ui.composable

class PageContentOnClick(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
