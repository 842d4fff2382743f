/*
 * Forwards a click to the share callback; the layout remembers this object keyed on that callback.
 */
package com.pelnomex.app.selvoro.detail.composables.content

internal class ShareClickAction(private val onShareClick: () -> Unit) : () -> Unit {
	override fun invoke() {
		onShareClick.invoke()
	}
}
