/*
 * A blank video URL, whether empty or whitespace, passes isLoading and false to setBooleanState
 * and marks the content unavailable; any other URL changes nothing.
 */
package com.pelnomex.app.player_v2.exo

import androidx.compose.runtime.MutableState
import com.pelnomex.app.player_core.exo.PlayerErrorKind

internal suspend fun showContentUnavailable(
    videoUrl: String,
    isLoading: MutableState<Boolean>,
    exoPlayerViewModel: MutableState<PlayerErrorKind?>,
) {
    if (videoUrl.isBlank()) {
        setBooleanState(isLoading, false)
        exoPlayerViewModel.value = PlayerErrorKind.CONTENT_UNAVAILABLE
    }
}
