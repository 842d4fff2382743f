/*
 * Immutable screen state for reels, covering items, playback, settings panel and track options.
 */
package app.reels.mvi

import app.errors.UiState
import app.tracks.MediaTracks
import app.tracks.VideoTrack
import com.pelnomex.app.ui_reels.ReelsSettingsSection

data class ReelsViewState(
    val items: List<ReelsItem>,
    val currentIndex: Int,
    val isBuffering: Boolean,
    val isSettingsVisible: Boolean,
    val settingsSection: ReelsSettingsSection,
    val videoTracks: List<VideoTrack>,
    val mediaTracks: MediaTracks
) : UiState
