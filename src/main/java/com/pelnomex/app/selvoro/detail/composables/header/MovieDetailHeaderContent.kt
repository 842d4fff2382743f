/*
 * Calls MovieDetailHeader with the captured movie, landscape flag and both callbacks, so the
 * header can be passed around as a zero-argument composable lambda.
 */
package com.pelnomex.app.selvoro.detail.composables.header

import androidx.compose.runtime.Composable
import model.MovieDetail
import com.pelnomex.app.data.entity.Genre
import kotlin.jvm.internal.Lambda

internal class MovieDetailHeaderContent(
    private val movie: MovieDetail,
    private val isLandscape: Boolean,
    private val onBackClick: () -> Unit,
    private val onGenreClick: (Genre) -> Unit
) : Lambda<Unit>(2), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MovieDetailHeader(movie = movie, isLandscape = isLandscape, onBackClick = onBackClick, onGenreClick = onGenreClick)
    }
}
