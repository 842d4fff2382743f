/*
 * Holds the reels playback state and drives the player and preload manager owned by a
 * PreloadController. At construction it loads every sample item into the preload manager in list
 * order, attaches a player listener and selects page 0. dispatch is the single entry point: it
 * either copies ReelsViewState or issues player commands. Track-selection intents change the
 * player's trackSelectionParameters and then rebuild the option lists through
 * updateQualityOptions. onCleared detaches the listener and releases both the player and the
 * preload manager.
 */
package com.pelnomex.app.ui_reels

import android.app.Application
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackSelectionOverride
import com.pelnomex.app.core.mvi.MviViewModel
import app.errors.ActionIntent
import app.errors.UiIntent
import app.network.constants.PreloadController
import reels.CloseSettings
import reels.OpenSettings
import app.reels.mvi.PageSettled as PageSelected
import reels.Pause
import reels.Play
import app.reels.mvi.ReelsIntent
import app.reels.mvi.SampleReels as ReelsItems
import app.reels.mvi.ReelsPlayerListener
import app.reels.mvi.ReelsViewState
import app.reels.mvi.SelectAudio
import app.reels.mvi.SelectQuality
import app.reels.mvi.ShowSettingsSection as SelectSection
import app.reels.mvi.SelectSubtitle
import app.reels.mvi.Share as ShareAction
import reels.ShareClicked
import app.tracks.Entry as HeightEntry
import app.tracks.MediaTracks
import app.tracks.VideoTrack
import app.tracks.applySubtitleOverride
import app.tracks.applyTrackOverride
import app.tracks.collectTracks

class ReelsViewModel(
    private val application: Application,
    val playerHolder: PreloadController,
) : MviViewModel<UiIntent, ReelsViewState, ActionIntent>() {

    /**
     * A single listener instance is kept so that onCleared can remove exactly the object that was
     * added.
     */
    private val playerListener = ReelsPlayerListener(this)

    init {
        // The URIs come from the same list as state.items, so preload index i matches pager page
        // i.
        val items = ReelsItems.items.map {
            MediaItem.fromUri(it.url)
        }
        playerHolder
            .run {
                preloadManager.run {
                    // reset clears any earlier entries before the add loop, which keeps that index
                    // mapping intact.
                    reset()
                    items.forEachIndexed { index, item ->
                        add(item, index)
                    }
                }
                player
                    .run {
                        addListener(playerListener)
                    }

            }
        // The initial currentIndex is already 0, so this loads media only if the player has no
        // current media item at this point.
        dispatch(PageSelected(0))
    }

    /**
     * The section starts at MAIN and the track lists start empty; they are filled once
     * updateQualityOptions runs.
     */
    override fun createReducer() = ReelsViewState(
        items = ReelsItems.items,
        currentIndex = 0,
        isBuffering = true,
        isSettingsVisible = false,
        settingsSection = ReelsSettingsSection.MAIN,
        videoTracks = listOf(),
        mediaTracks = MediaTracks.EMPTY,
    )

    /**
     * The cast throws ClassCastException for a UiIntent that is not a ReelsIntent. Every branch
     * yields Unit.
     */
    fun dispatch(intent: UiIntent) = when (val intent = intent as ReelsIntent) {
        is PageSelected -> {
            val targetIndex = intent.index
            val current = state.value
            // A load happens when the page changes or nothing is loaded yet. For example, settling
            // again on page 2 while page 2 plays does nothing, but index 0 with no media item
            // loads page 0.
            if (targetIndex != current.currentIndex || playerHolder.player.currentMediaItem == null) {
                // An out-of-range index is ignored entirely and the state does not change.
                current
                    .items
                    .getOrNull(targetIndex)
                    ?.let { item ->
                        state.value = current.copy(
                            currentIndex = targetIndex,
                            settingsSection = ReelsSettingsSection.MAIN,
                            videoTracks = listOf(),
                            mediaTracks = MediaTracks.EMPTY,
                        )
                        val targetMediaItem = MediaItem.fromUri(item.url)
                        val player = playerHolder.player
                        // The playing index is set before invalidate, so the preload manager
                        // recomputes its preloading around the new position.
                        playerHolder.currentIndex = targetIndex
                        playerHolder
                            .preloadManager
                            .run {
                                setCurrentPlayingIndex(targetIndex)
                                invalidate()
                                // If no media source is returned, the state has already moved to
                                // the new index but the player keeps its old source.
                                getMediaSource(targetMediaItem)
                                    ?.let { mediaSource ->
                                        player.setMediaSource(mediaSource)
                                        // prepare followed by playWhenReady set to true starts
                                        // playback as soon as enough is buffered.
                                        player.prepare()
                                        player.playWhenReady = true
                                    }

                            }
                    }
            }
            Unit
        }

        // The sheet always opens on the MAIN section.
        OpenSettings -> {
            state.value = state.value.copy(
                isSettingsVisible = true,
                settingsSection = ReelsSettingsSection.MAIN,
            )
        }

        // The section is reset on close as well, so a later open also starts at MAIN.
        CloseSettings -> {
            state.value = state.value.copy(
                isSettingsVisible = false,
                settingsSection = ReelsSettingsSection.MAIN,
            )
        }

        is SelectSection -> {
            state.value = state.value.copy(
                settingsSection = intent.section,
            )
        }

        is SelectQuality -> {
            playerHolder
                .player
                .run {
                    // Only the Auto entry built in updateQualityOptions has a null group; choosing
                    // it clears all video overrides so the player selects video adaptively. Any
                    // other entry pins one track of its group.
                    val group = intent.track.trackGroup
                    trackSelectionParameters = (
                            if (group == null) {
                                trackSelectionParameters
                                    .buildUpon()
                                    .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                            } else {
                                trackSelectionParameters
                                    .buildUpon()
                                    .setOverrideForType(
                                        TrackSelectionOverride(
                                            group,
                                            intent.track.trackIndex,
                                        ),
                                    )
                            }
                            ).build()
                }
            // The options are rebuilt so that the Auto flag and each track's selected flag reflect
            // the new parameters.
            updateQualityOptions()
        }

        is SelectAudio -> {
            playerHolder.player.applyTrackOverride(intent.track)
            updateQualityOptions()
        }

        is SelectSubtitle -> {
            // A track with no group is passed as null to applySubtitleOverride.
            playerHolder.player.applySubtitleOverride(
                if (intent.track.trackGroup == null) null else intent.track,
            )
            updateQualityOptions()
        }

        // Nothing is sent when currentIndex has no item.
        ShareClicked -> {
            state.value.run {
                items
                    .getOrNull(currentIndex)
                    ?.let {
                        sendAction(ShareAction(it.url))
                    }
            }
        }

        // Sent by the screen on ON_PAUSE; Play is sent on ON_RESUME.
        Pause -> {
            playerHolder
                .player
                .pause()
        }

        Play -> {
            playerHolder
                .player
                .play()
        }

        // ReelsIntent is not sealed; any other reels intent changes nothing.
        else -> Unit
    }

    /**
     * Collects every video track whose height is known, sorts the tracks by height and prepends an
     * Auto entry. For example, video heights 720, 360 and 1080 become [Auto, 360p, 720p, 1080p].
     * Auto carries track index -1 and a null group, and it counts as selected only when no video
     * override is set.
     */
    fun updateQualityOptions() {
        state.value.run {
            val player = playerHolder.player
            val autoLabel = application.getString(R.string.reels_quality_auto)
            var videoTracks = mutableListOf<HeightEntry>()
            player
                .currentTracks
                .groups
                .forEach { group ->
                    val mediaTrackGroup = group.mediaTrackGroup
                    if (mediaTrackGroup.type == C.TRACK_TYPE_VIDEO) {
                        for (trackIndex in 0 until mediaTrackGroup.length) {
                            // Formats without a height report Format.NO_VALUE and are left out of
                            // the list.
                            val height = mediaTrackGroup.getFormat(trackIndex).height
                            if (height != Format.NO_VALUE) {
                                val track = VideoTrack(
                                    "${height}p",
                                    group.isTrackSelected(trackIndex),
                                    trackIndex,
                                    mediaTrackGroup,
                                )
                                videoTracks.add(HeightEntry(height, track))
                            }
                        }
                    }
                }
            // sortedBy is stable, so tracks of equal height keep their group order, and duplicates
            // are not merged.
            videoTracks = videoTracks.sortedBy { it.height }.toMutableList()
            // Any override keyed on a video track group means the user has pinned a quality, so
            // Auto is shown as not selected.
            val hasVideoOverride = player
                .trackSelectionParameters
                .overrides
                .keys
                .any { group -> group.type == C.TRACK_TYPE_VIDEO }
            val qualityOptions =
                listOf(VideoTrack(autoLabel, !hasVideoOverride, -1, null)) + videoTracks.map { it.track }
            // The two strings are the labels for tracks with an unknown name and for the
            // subtitles-off choice.
            val mediaTracks = player.collectTracks(
                application.getString(R.string.reels_track_unknown),
                application.getString(R.string.reels_subtitle_off),
            )
            // copy is taken from the state read when run began, and no other write happens in
            // between.
            state.value = copy(
                videoTracks = qualityOptions,
                mediaTracks = mediaTracks,
            )
        }
    }

    /**
     * The listener is removed before release. After release, this PreloadController's player and
     * preload manager must not be used again.
     */
    override fun onCleared() {
        playerHolder
            .player
            .run {
                removeListener(playerListener)
                release()
            }
        playerHolder
            .preloadManager
            .run {
                release()
            }
        super.onCleared()
    }
}
