/*
 * Serves as a DisposableEffect body that calls testWatchProgress on the view model each time the
 * effect starts.
 */
package com.pelnomex.app.selvoro.detail

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.compose.lambdas2.NoOpDisposable

class WatchProgressEffect(
    private val viewModel: MovieDetailVM
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        viewModel.testWatchProgress()
        // Compose calls this result's dispose when the effect leaves composition or restarts.
        return NoOpDisposable()
    }
}
