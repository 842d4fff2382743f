/*
 * Builds the playable options for this content, then hands selectQuality a converted copy of their
 * video qualities together with the saved title. Only the track index survives that call, and it
 * is used to find the original option again, because applySelection takes the option type from
 * buildOptions.
 */
package com.pelnomex.app.player_v2.exo

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import app.player.options.applySelection
import app.player.options.buildOptions
import com.pelnomex.app.api_pelnomex.entity.DownloadLinks
import quality.VideoQuality as QualityOption
import selection.selectQuality

/**
 * Picks a video quality from the saved preference and the player's current
 * tracks, applies it when one matches, and then sets [hasLeftPlayer].
 */
internal suspend fun applyDefaultTrackSelection(
    player: ExoPlayer,
    context: Context,
    contentId: String,
    existDownloadLinks: State<List<DownloadLinks>>,
    selectedQuality: MutableState<String?>,
    hasLeftPlayer: MutableState<Boolean>,
) {
    val options = buildOptions(player, context, contentId, existDownloadLinks.value)
    val saved = selectedQuality.value

    // selectQuality sees QualityOption copies, so only the trackIndex of its result is kept; a
    // null result leaves pickedTrackIndex null.
    val pickedTrackIndex =
        selectQuality(
                saved,
                options.videoQualities
                    .map { QualityOption(it.qualityHeight, it.trackIndex, it.title, it.url) },
            )?.trackIndex

    // If several options share the picked trackIndex, the first of them wins.
    val pick =
        pickedTrackIndex?.let { idx -> options.videoQualities.firstOrNull { it.trackIndex == idx } }

    if (pick != null) {
        applySelection(player, context, pick, contentId, existDownloadLinks.value)
    }

    // This is set whether or not a quality was applied.
    hasLeftPlayer.value = true
}
