/*
 * Gathers the detail screen's callbacks, context, navigator, banner and dialog state so that a
 * single suspend call can collect the view model's viewState flow, with a
 * MovieDetailEffectCollector receiving each value the flow emits.
 */
package com.pelnomex.app.selvoro.detail

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.theme.MessageBannerState
import app.compose.lambdas2.MovieDetailEffectCollector

class MovieDetailScreenEffect(
    private val viewModel: MovieDetailVM,
    private val onRefresh: () -> Unit,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val movieId: String,
    private val onStatusChange: (Any?) -> Unit,
    private val navigator: X8.d,
    private val onError: (Any?) -> Unit,
    private val state: X8.i_2,
    private val onRetry: () -> Unit,
    private val onPlay: (Any?) -> Unit,
    private val movie: MessageBannerState,
    private val showDialog: MutableState<Boolean?>,
) {

    suspend fun collectEffects() {
        // Arguments are passed by position, and several share a type (three () -> Unit, three
        // (Any?) -> Unit), so reordering them still compiles.
        return viewModel.viewState.collect(
            MovieDetailEffectCollector(
                onRefresh,
                onDismiss,
                context,
                viewModel,
                movieId,
                onStatusChange,
                navigator,
                onError,
                state,
                onRetry,
                onPlay,
                movie,
                showDialog
            )
        )
    }
}
