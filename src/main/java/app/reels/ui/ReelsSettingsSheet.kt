/*
 * Renders the reels settings sheet body as an object of composable ColumnScope extension type, so
 * an instance can be passed wherever such a content lambda is expected. The section fixed at
 * construction picks one of four pages. MAIN hands the quality options, tracks and onItemClick to
 * reelsMainSection. QUALITY, AUDIO and SUBTITLE each build a trackList from a localized title,
 * label pairs, a row callback bound to onItemClick and a remembered selection object bound to that
 * page's callback.
 */
package app.reels.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.categorydetail.filter.FilterListContent
import app.tracks.MediaTracks
import com.pelnomex.app.ui_reels.R
import com.pelnomex.app.ui_reels.ReelsSettingsSection

// Bottom sheet content: shows the page that belongs to the current settings section.
class ReelsSettingsSheet(
    private val section: ReelsSettingsSection,
    private val qualityOptions: List<CategoryFilterOption>,
    private val tracks: MediaTracks,
    private val onItemClick: (String) -> Unit,
    private val onQualitySelected: (CategoryFilterOption) -> Unit,
    private val onAudioSelected: (TrackOption) -> Unit,
    private val onSubtitleSelected: (TrackOption) -> Unit,
) : @Composable ColumnScope.() -> Unit {
    /**
     * Everything shown depends only on the constructor values, so showing another section means
     * supplying a new sheet instance.
     */
    @Composable
    override fun invoke(sheetState: ColumnScope) {
        // Order matters here: clip before background rounds only the top corners of the gradient,
        // and padding after background keeps the gradient under the 24dp top and 48dp bottom
        // space.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTag("reels_settings_sheet")
                    .clip(
                        RoundedCornerShape(
                            topStart = 32.dp,
                            topEnd = 32.dp,
                        ),
                    ).background(
                        Brush.verticalGradient(
                            colors =
                                listOf(
                                    Color(0xFF2E2943),
                                    Color(0xFF272628),
                                ),
                        ),
                    ).padding(bottom = 48.dp, top = 24.dp),
        ) {
            when (section) {
                // MAIN receives onItemClick directly, without the remember wrapping that the other
                // pages use.
                ReelsSettingsSection.MAIN ->
                    reelsMainSection(
                        qualityOptions = qualityOptions,
                        tracks = tracks,
                        onItemClick = onItemClick,
                    )

                // Quality rows are labelled by option name, while audio and subtitle rows use the
                // track title and its selected flag.
                ReelsSettingsSection.QUALITY ->
                    trackList(
                        title = stringResource(R.string.reels_quality),
                        options = toSelectionPairs({ it.name }, qualityOptions),
                        rowContent = remember(onItemClick) { SelectionCallback(onItemClick, 2) },
                        onItemSelected =
                            remember(qualityOptions, onQualitySelected) {
                                // remember rebuilds this object only when the option list or the
                                // callback changes, so recompositions with the same inputs reuse
                                // one instance, while the row callback is keyed on onItemClick
                                // alone.
                                FilterListContent(qualityOptions, onQualitySelected, 1)
                            },
                    )

                // Rows come from tracks.audio, and the selection object is keyed on the whole
                // tracks value, so any new tracks instance replaces it.
                ReelsSettingsSection.AUDIO ->
                    trackList(
                        title = stringResource(R.string.reels_audio),
                        options = toSelectionPairs({ it.title to it.selected }, tracks.audio),
                        rowContent = remember(onItemClick) { SelectionCallback(onItemClick, 3) },
                        onItemSelected =
                            remember(tracks, onAudioSelected) {
                                // The audio and subtitle binders differ only in their callback and
                                // their trailing integer argument.
                                AudioSubtitleBinder(tracks, onAudioSelected, 0)
                            },
                    )

                // Rows come from tracks.text, and the row callback's integer argument is the only
                // difference from the audio page's row callback.
                ReelsSettingsSection.SUBTITLE ->
                    trackList(
                        title = stringResource(R.string.reels_subtitle),
                        options = toSelectionPairs({ it.title to it.selected }, tracks.text),
                        rowContent = remember(onItemClick) { SelectionCallback(onItemClick, 4) },
                        onItemSelected =
                            remember(tracks, onSubtitleSelected) {
                                AudioSubtitleBinder(tracks, onSubtitleSelected, 1)
                            },
                    )
            }
        }
    }
}
