/*
 * Shows a bottom-sheet dialog listing the audio, video and subtitle tracks from a mapped track
 * info, and forwards the user's pick to a player host. Callers set trackInfo, playerHost and the
 * three index fields before the view is created, because onViewCreated reads them once to build
 * one row per track inside the container for that track type. Rows get a TrackClickListener built
 * with this fragment. trackClickListener turns renderer, group and track indexes into a selection
 * override, passes it to playerHost along with the current indexes, and dismisses the sheet.
 * Cancelling or dismissing asks the host to leave fullscreen if needed.
 */
package com.pelnomex.app.player.player.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.pelnomex.app.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import e1.TrackSelectionCommand
import g1.PlayerHost
import g1.TrackItem
import g1.TrackNameProvider
import v4.TrackInfoHolder

class VideoSettingsFragment : BottomSheetDialogFragment() {

    /**
     * Null leaves every container as inflated, and a click then submits nothing, though the sheet
     * still dismisses.
     */
    var trackInfo: TrackInfoHolder? = null
    lateinit var trackNameProvider: TrackNameProvider
    var playerHost: PlayerHost? = null

    /**
     * These are positions in each rendered list, not track indexes, and for video position 0 is
     * the Auto row. -1 means no choice, in which case the flag check in onViewCreated picks the
     * highlighted row. This class only reads them and forwards them on every click.
     */
    var subtitleIndex = -1
    var languageIndex = -1
    var qualityIndex = -1

    /**
     * dismiss runs even when trackInfo or its mapped info is null, and it in turn triggers
     * onDismiss below.
     */
    val trackClickListener = { rendererIndex: Int, trackGroupIndex: Int, trackIndex: Int ->
        trackInfo?.mappedTrackInfo?.let { mappedTrackInfo ->
            val rendererTrackGroup = mappedTrackInfo.getTrackGroups(rendererIndex)
            val selectionOverride = DefaultTrackSelector.SelectionOverride(trackGroupIndex, trackIndex)
            // A null playerHost drops the selection without any error.
            playerHost?.submitTrackSelection(
                subtitleIndex,
                languageIndex,
                qualityIndex,
                TrackSelectionCommand(
                    rendererIndex = rendererIndex,
                    rendererTrackGroup = rendererTrackGroup,
                    selectionOverride = selectionOverride
                )
            )
        }
        dismiss()
    }

    /**
     * A cancel is normally followed by a dismiss, so exitFullscreenIfNeeded may run twice for one
     * close.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        playerHost?.exitFullscreenIfNeeded()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        playerHost?.exitFullscreenIfNeeded()
    }

    /**
     * Each renderer is routed to a container by its type, and renderers of any other type are
     * skipped. A second renderer of the same type appends its rows to the same container.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.trackNameProvider = TrackNameProvider(resources)
        this.trackInfo?.mappedTrackInfo?.let { mappedTrackInfo ->
            (0 until mappedTrackInfo.rendererCount).forEach { rendererIndex ->
                val rendererType = mappedTrackInfo.getRendererType(rendererIndex)
                val focusedContainer = when (rendererType) {
                    C.TRACK_TYPE_AUDIO -> requireView().findViewById<ViewGroup>(R.id.languagesContainer)
                    C.TRACK_TYPE_VIDEO -> requireView().findViewById<ViewGroup>(R.id.qualitiesContainer)
                    C.TRACK_TYPE_TEXT -> requireView().findViewById<ViewGroup>(R.id.subtitlesContainer)
                    else -> null
                }
                focusedContainer?.let { container ->
                    val rendererTrackGroup = mappedTrackInfo.getTrackGroups(rendererIndex)
                    // Zero groups give an empty list and a hidden container. Groups that hold no
                    // tracks also give an empty list, except for video, which still holds the Auto
                    // row.
                    val trackItems: List<TrackItem> = if (rendererTrackGroup.length == 0) {
                        emptyList()
                    } else {
                        mutableListOf<TrackItem>().apply {
                            // The Auto row uses -1 for group and track, so it names no real track,
                            // and it pushes every video track one position down: one group of 3
                            // formats gives rows 0 (Auto), 1, 2 and 3.
                            if (rendererType == C.TRACK_TYPE_VIDEO) {
                                add(
                                    TrackItem(
                                        label = getString(R.string.auto),
                                        rendererIndex = rendererIndex,
                                        trackGroupIndex = -1,
                                        trackIndex = -1,
                                        supportLevel = -1
                                    )
                                )
                            }
                            (0 until rendererTrackGroup.length).forEach { trackGroupIndex ->
                                val trackGroup = rendererTrackGroup[trackGroupIndex]
                                (0 until trackGroup.length).forEach { trackIndex ->
                                    val label: String = trackNameProvider.getTrackName(
                                        trackGroup.getFormat(trackIndex)
                                    )

                                    val item = TrackItem(
                                        label = label,
                                        rendererIndex = rendererIndex,
                                        trackGroupIndex = trackGroupIndex,
                                        trackIndex = trackIndex,
                                        supportLevel = trackGroup.getFormat(trackIndex).selectionFlags
                                    )
                                    // An item that contains already finds is skipped, and this
                                    // also shifts the positions that later rows get.
                                    if (!contains(item)) {
                                        add(item)
                                    }
                                }
                            }
                        }
                    }
                    if (trackItems.isEmpty()) {
                        container.isVisible = false
                    } else {
                        trackItems.forEachIndexed { index, trackItem ->
                            val newTrackView =
                                layoutInflater.inflate(R.layout.item_track, container, false)
                            // The last argument differs by type, and video position 0, the Auto
                            // row, gets its own value. Renderers of any other type get no
                            // listener.
                            newTrackView.setOnClickListener(
                                when (rendererType) {
                                    C.TRACK_TYPE_AUDIO -> TrackClickListener(this, index, trackItem, 1)
                                    C.TRACK_TYPE_VIDEO -> when (index) {
                                        0 -> TrackClickListener(this, index, trackItem, 2)
                                        else -> TrackClickListener(this, index, trackItem, 3)
                                    }
                                    C.TRACK_TYPE_TEXT -> TrackClickListener(this, index, trackItem, 0)
                                    else -> null
                                }
                            )
                            val listItemTextView =
                                newTrackView.findViewById<TextView>(R.id.setting_text_view)
                            listItemTextView.text = trackItem.label
                            // The stored value is compared with the row's position in trackItems,
                            // so it has to be counted the same way, with the Auto row and skipped
                            // duplicates included.
                            val selectedIndex = when (rendererType) {
                                C.TRACK_TYPE_AUDIO -> languageIndex
                                C.TRACK_TYPE_VIDEO -> qualityIndex
                                C.TRACK_TYPE_TEXT -> subtitleIndex
                                else -> -1
                            }
                            // With no index chosen yet, the item whose flags equal 5 is shown as selected
                            if (if (selectedIndex == -1) trackItem.supportLevel == 5 else selectedIndex == index) {
                                listItemTextView.isSelected = true
                            }
                            container.addView(newTrackView)
                            // Dividers go only between rows: 4 rows get 3 dividers and none
                            // follows the last.
                            if (index != trackItems.lastIndex) {
                                container.addView(
                                    layoutInflater.inflate(
                                        R.layout.divider,
                                        requireView().findViewById<ViewGroup>(R.id.subtitlesContainer),
                                        false
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here because the dialog is created after onCreate.
        setStyle(
            STYLE_NORMAL,
            R.style.Theme_BottomSheetDialog_Dark
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater.inflate(
            R.layout.fragment_change_video_settings,
            container,
            false
        )
    }

    companion object {
        const val DEFAULT_STYLE = STYLE_NORMAL
    }
}
