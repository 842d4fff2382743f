/*
 * Builds the list of video quality choices for an ExoPlayer and applies the one the user picks.
 * buildOptions and applySelection use the same test: a stream that is not HLS, or has no video
 * tracks yet, goes down the download-link path, which switches between progressive URLs. Every
 * other case goes down the track path, which maps the player's video track groups to options and
 * applies them as track selection overrides. Because both functions branch the same way, an option
 * built by one path is applied by the matching path.
 */
@file:JvmName("PlayerTracksKt")

package app.player.options

import android.content.Context
import android.net.Uri
import androidx.compose.ui.graphics.Color
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import app.network.constants.MediaSources.setProgressiveSource
import app.sorting.IndexedComparator
import app.player.options.Option as VideoOption
import com.pelnomex.app.api_pelnomex.entity.DownloadLinks
import com.pelnomex.app.player_v2.R

private val optionColor = Color(4293582335L)

/**
 * Options built here carry no track group. They are marked selected only when their URL equals the
 * URL currently playing.
 */
fun createOption(trackIndex: Int, height: Int, currentUrl: String, qualityLabel: String, url: String) = VideoOption(
    qualityLabel,
    currentUrl == url,
    trackIndex,
    null,
    height,
    url
)

/**
 * For non-HLS sources with download links, a choice swaps the media source; otherwise it becomes a
 * video track override. An HLS stream that has no video tracks of its own (one rendition, or not
 * prepared yet) offers the links as a progressive source does.
 */
fun applySelection(player: ExoPlayer, context: Context, selected: VideoOption?, videoUrl: String, links: List<DownloadLinks>?) {
    // If links are empty or nothing is selected, control falls through to the track-override code
    // below, even for non-HLS sources.
    if (Util.inferContentType(Uri.parse(videoUrl)) != C.CONTENT_TYPE_HLS || !player.currentTracks.containsType(C.TRACK_TYPE_VIDEO)) {
        if (!links.isNullOrEmpty() && selected != null) {
            // A selected option with an empty URL changes nothing but still returns, so the
            // override code is skipped.
            if (selected.url.isNotEmpty()) {
                // The position is read before the source change and restored after prepare, so
                // playback resumes at the same point; the subtitle file stays with the new source.
                val position = player.currentPosition
                val subtitle = player.currentMediaItem?.localConfiguration?.subtitleConfigurations?.firstOrNull()?.uri
                setProgressiveSource(player, context, selected.url, subtitle?.toString())
                player.prepare()
                player.seekTo(position)
                player.play()
            }
            return
        }
    }
    val typeIndex = C.TRACK_TYPE_VIDEO
    // Existing video overrides are always cleared first. A null selection, or the auto option
    // whose trackGroup is null, therefore leaves the player free to choose tracks adaptively.
    val builder = player.trackSelectionParameters.buildUpon()
        .clearOverridesOfType(typeIndex)
    if (selected != null && selected.trackGroup != null) {
        builder.addOverride(TrackSelectionOverride(selected.trackGroup, selected.trackIndex))
    }
    player.trackSelectionParameters = builder.build()
}

fun buildOptions(player: ExoPlayer, context: Context, videoUrl: String, links: List<DownloadLinks>?): TrackOption {
    if (Util.inferContentType(Uri.parse(videoUrl)) != C.CONTENT_TYPE_HLS || !player.currentTracks.containsType(C.TRACK_TYPE_VIDEO)) {
        if (!links.isNullOrEmpty()) {
            val options = mutableListOf<VideoOption>()
            // When no media item is loaded, the URL passed in stands in for the current one when
            // marking which option is selected.
            val currentUrl = player.currentMediaItem?.localConfiguration?.uri?.toString() ?: videoUrl
            // Each link entry adds up to six options; their trackIndex values 0 to 5 follow the
            // same order as the quality ranking.
            for (entry in links) {
                val fields = entry.fields
                if (fields.r360.isNotEmpty()) {
                    options.add(createOption(0, 360, currentUrl, "360p", fields.r360))
                }
                if (fields.r480.isNotEmpty()) {
                    options.add(createOption(1, 480, currentUrl, "480p", fields.r480))
                }
                if (fields.r720.isNotEmpty()) {
                    options.add(createOption(2, 720, currentUrl, "720p", fields.r720))
                }
                if (fields.r1080p.isNotEmpty()) {
                    options.add(createOption(3, 1080, currentUrl, "1080p", fields.r1080p))
                }
                if (fields.r1080hq.isNotEmpty()) {
                    options.add(createOption(4, 1080, currentUrl, "1080HQ", fields.r1080hq))
                }
                if (fields.bluray.isNotEmpty()) {
                    options.add(createOption(5, 1080, currentUrl, "Bluray", fields.bluray))
                }
            }
            // Duplicates are dropped after sorting, and the first option with each title is kept.
            // For example, two entries that both have a 720 link yield two "720p" options, and
            // only the earlier one in sorted order survives.
            val finalOptions = options.sortedWith(IndexedComparator(7))
            val seenTitles = HashSet<String>()
            val unique = mutableListOf<VideoOption>()
            for (option in finalOptions) {
                if (seenTitles.add(option.title)) {
                    unique.add(option)
                }
            }
            return TrackOption(unique)
        }
    }
    // The track path needs mapped track info, which is absent before the player has prepared, so
    // EMPTY is returned then.
    val trackSelector = player.trackSelector as? MappingTrackSelector
        ?: return TrackOption.EMPTY
    val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return TrackOption.EMPTY
    var explicitAutoActive = false
    val overrideMask = mutableListOf<Boolean>()
    // overrideMask gets one flag per video track across all groups. Only its size is read later,
    // so it decides whether an auto option appears.
    for (group in player.currentTracks.groups) {
        if (group.mediaTrackGroup.type == C.TRACK_TYPE_VIDEO) {
            val trackGroup = group.mediaTrackGroup
            var selectedCount = 0
            for (i in 0 until trackGroup.length) {
                val selected = group.isTrackSelected(i)
                if (selected) selectedCount++
                overrideMask.add(selected)
            }
            // More than one selected track in a group means adaptive selection is running, so auto
            // is marked active. The flag reflects only the last video group seen.
            if (selectedCount > 1) {
                overrideMask.forEachIndexed { index, _ ->
                    overrideMask[index] = false
                }
                explicitAutoActive = true
            } else {
                explicitAutoActive = false
            }
        }
    }
    val optionsList = mutableListOf<VideoOption>()
    for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
        if (mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO) {
            val groups = mappedTrackInfo.getTrackGroups(rendererIndex)
            for (groupIndex in 0 until groups.length) {
                val grp = groups.get(groupIndex)
                val tracksGroup = player.currentTracks.groups.firstOrNull { it.mediaTrackGroup == grp }
                // The auto option is added when more than one video track exists in total. For
                // example, with 480, 720 and 1080 tracks the mask has size 3, so one "auto" entry
                // with trackIndex -1 and a null group is added for that group.
                if (overrideMask.size > 1) {
                    optionsList.add(
                        VideoOption(
                            title = context.getString(R.string.auto),
                            selected = explicitAutoActive,
                            trackIndex = -1,
                            trackGroup = null
                        )
                    )
                }
                // Each track is labelled by its height, so a 720-high format becomes "720p". It is
                // marked selected only when it is the single selected track in its group, which
                // leaves every track unmarked during adaptive selection.
                for (trackId in 0 until grp.length) {
                    val format = grp.getFormat(trackId)
                    val labelText = "${format.height}p"
                    optionsList.add(
                        VideoOption(
                            labelText,
                            tracksGroup != null && tracksGroup.isTrackSelected(trackId) &&
                                (0 until tracksGroup.length).count { tracksGroup.isTrackSelected(it) } == 1,
                            trackId,
                            groups.get(groupIndex),
                            format.height
                        )
                    )
                }
            }
        }
    }
    // The mode 1 comparator wraps the mode 0 comparator, so auto comes first and the rest are
    // ordered by label. For example, "1080p", "auto" and "480p" sort to auto, 480p, 1080p.
    val baseComparator = OptionComparator(context, 0)
    val finalComparator = OptionComparator(baseComparator, 1)
    return TrackOption(optionsList.sortedWith(finalComparator))
}
