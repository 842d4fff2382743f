/*
 * Captures every RetryView argument in one composable function object, so the identical call can
 * be replayed.
 */
package com.pelnomex.app.core.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.RetryViewStyle

/** Calls [RetryView] again with the same arguments on recomposition. */
class RetryViewRestart(
    private val modifier: Modifier,
    private val text: String,
    private val subtitle: String,
    private val style: RetryViewStyle,
    private val onRetry: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments go positionally, so this order must match RetryView's parameter order.
        RetryView(
            modifier,
            text,
            subtitle,
            style,
            onRetry,
        )
    }
}
