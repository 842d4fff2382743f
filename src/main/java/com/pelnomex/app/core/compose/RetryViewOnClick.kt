package com.pelnomex.app.core.compose

/** Click handler of the retry button; runs [onClick]. */
class RetryViewOnClick(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Every click is forwarded as is, and each call runs onClick once.
        onClick()
    }
}
