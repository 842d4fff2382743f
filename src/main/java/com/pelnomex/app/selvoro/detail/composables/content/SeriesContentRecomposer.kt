/*
 * Restart lambda that calls SeriesContent again with the modifier, state and callbacks it
 * captured. The changed argument it receives is ignored. Instead, the stored changedFlags get bit
 * 0 set before updateChangedFlags, so 6 becomes 7, and defaultFlags pass through unchanged. The
 * Suppress list lets the file reach runtime members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import model.SeriesContentState

internal class SeriesContentRecomposer(
    private val modifier: Modifier,
    private val state: SeriesContentState,
    private val onWishlistChanged: (Boolean) -> Unit,
    private val onLikeChanged: (Boolean) -> Unit,
    private val onDislikeChanged: (Boolean) -> Unit,
    private val onShare: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        SeriesContent(
            modifier,
            state,
            onWishlistChanged,
            onLikeChanged,
            onDislikeChanged,
            onShare,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
