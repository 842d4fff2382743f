/*
 * Forwards a click to the watch callback; the layout remembers this object keyed on that callback.
 */
package com.pelnomex.app.selvoro.detail.composables.content

internal class WatchClickAction(private val onWatchClick: () -> Unit) : () -> Unit {
	override fun invoke() {
		onWatchClick.invoke()
	}
}
