package com.pelnomex.app.selvoro.detail.composables.content

/**
 * Adapts onShare to a click handler with no arguments and forwards each click unchanged.
 */
internal class ShareClick(private val onShare: () -> Unit) : () -> Unit {
    override fun invoke() {
        onShare.invoke()
    }
}
