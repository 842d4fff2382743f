/*
 * Holds every argument of one MovieContent call so that call can be repeated when its recompose
 * scope restarts. invoke copies each field into a local and calls MovieContent with the composer
 * it receives. It passes the stored changed flags adjusted by updateChangedFlags and the default
 * flags unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import model.Movie
import model.Trailer

// Calls MovieContent again with the same arguments when its recompose scope restarts.
internal class MovieContentRestartLambda(
	private val modifier: Modifier,
	private val movie: Movie,
	private val loading: Boolean,
	private val onWatchClick: () -> Unit,
	private val onTrailerSelected: (Trailer) -> Unit,
	private val onWishlistChange: (Boolean) -> Unit,
	private val onLikeChange: (Boolean) -> Unit,
	private val onDislikeChange: (Boolean) -> Unit,
	private val onShareClick: () -> Unit,
	private val changedFlags: Int,
	private val defaultFlags: Int
) : (Composer, Int) -> Unit {
	/**
	 * The restartChanged argument is not read; the flags come only from the values captured at
	 * construction.
	 */
	override fun invoke(restartComposer: Composer, restartChanged: Int) {
		val localModifier = modifier
		val localMovie = movie
		val localLoading = loading
		val localWatchClick = onWatchClick
		val localTrailerClick = onTrailerSelected
		val localWishlistClick = onWishlistChange
		val localLikeClick = onLikeChange
		val localDislikeClick = onDislikeChange
		val localShareClick = onShareClick
		// The lowest bit is set before calling updateChangedFlags, so stored flags 0b100 become
		// 0b101 before the update.
		val restartFlags = updateChangedFlags(changedFlags or 0b1)
		val localDefaultFlags = defaultFlags
		MovieContent(
			localModifier,
			localMovie,
			localLoading,
			localWatchClick,
			localTrailerClick,
			localWishlistClick,
			localLikeClick,
			localDislikeClick,
			localShareClick,
			restartComposer,
			restartFlags,
			localDefaultFlags
		)
	}
}
