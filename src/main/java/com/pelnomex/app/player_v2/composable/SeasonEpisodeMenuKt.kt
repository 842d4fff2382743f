/*
 * Shows a playlist menu for picking an episode, grouped by season. Episode positions are first
 * grouped by season index into a sorted map, and the set of open seasons is kept in remembered
 * state; both feed the season list in either layout. In landscape a fixed-size panel sits at the
 * right edge over a full-screen area that dismisses on tap, and its LazyColumn is filled through
 * seasonEpisodeItems. In portrait a modal bottom sheet is shown once and gets the same data
 * through SeasonEpisodeSheet, with MenuDismissContent as the content behind it.
 */
package com.pelnomex.app.player_v2.composable

import android.content.res.Configuration
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnomex.app.player_v2.R
import kotlinx.coroutines.launch
import app.player.compose.MenuDismissContent
import app.player.compose.SeasonEpisodeSheet
import app.player.compose.SeasonListContent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import java.util.SortedMap
import app.ui.theme2.AppTheme as PlayerStyle
import java.util.TreeMap

/**
 * Opaque ARGB colors: the leading 0xFF alpha byte makes each fully opaque.
 */
val ColorNearBlack = Color(0xFF111111)

val ColorBackgroundNavy = Color(0xFF1A1A2B)

val ColorPrimaryLight = Color(0xFFEADDFF)

val ColorSurfaceDark = Color(0xFF2F2F47)

/**
 * Alias of ColorPrimaryLight, so both always hold the same color.
 */
val ColorOnSurface = ColorPrimaryLight

/**
 * The season grouping is rebuilt only when allEpisodesIds changes by equality, so new season
 * indices passed with an equal id list keep the old map. The selected position and every position
 * handed to onEpisodeSelect index the flat episode lists.
 */
@Composable
fun SeasonEpisodeMenu(
    allEpisodesIds: List<*>,
    allEpisodesVideoUris: List<*>,
    allEpisodesSeasonTitles: List<String>,
    allEpisodesSeasonIndices: List<Int>,
    itemNamesMatc: List<*>?,
    initialEpisodeGlobalIndex: Int,
    onEpisodeSelect: (Int) -> Unit,
    onDismiss: () -> Unit
) {
    // Runs on every composition, so the full id list is logged at info level each time the menu
    // recomposes.
    Log.i(
        "SeasonEpisodeMenu",
        "allEpisodesIds: $allEpisodesIds"
    )
    val config = LocalConfiguration.current

    // LocalConfiguration is read during composition, so rotating the device recomposes this and
    // switches between the panel and the sheet.
    val isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Scope tied to this composition, used to show and hide the sheet outside the composable code.
    val coroutineScope = rememberCoroutineScope()

    // Episode positions grouped by season index, ordered by season
    val seasonToEpisodeIndices = remember(allEpisodesIds) {
        // Lists are collected in first-seen season order here and sorted by season number in the
        // TreeMap copy. Example: season indices [2, 1, 2] give {2=[0, 2], 1=[1]}, then {1=[1],
        // 2=[0, 2]}.
        val map = LinkedHashMap<Int, MutableList<Int>>()
        allEpisodesSeasonIndices.forEachIndexed { index, season ->
            if (!map.containsKey(season)) {
                map[season] = ArrayList()
            }
            // forEachIndexed visits positions in ascending order, so each season's list stays in
            // playlist order.
            map[season]?.add(index)
        }
        // An empty season-index list yields an empty map.
        TreeMap<Int, List<Int>>(map)
    }

    // Starts with no season open and survives recomposition; it is handed as a MutableState to the
    // list code in both layouts.
    val expandedSeasons = remember { mutableStateOf(setOf<Int>()) }

    if (isLandscape) {
        // Tapping anywhere outside the panel reaches this full-screen clickable and calls
        // onDismiss; CenterEnd places the panel on the right.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = { onDismiss() }),
            contentAlignment = Alignment.CenterEnd
        ) {
            Box(
                modifier = Modifier
                    .padding(end = 16.dp, bottom = 16.dp)
                    .width(280.dp)
                    .heightIn(max = 400.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(PlayerStyle.menuBackground)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    ),
                contentAlignment = Alignment.TopCenter
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.playlist),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = PlayerStyle.fontFamily
                        )
                    }

                    // Height cap of 340dp keeps the list inside the panel's 400dp cap together
                    // with the title row and padding.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 340.dp),
                        horizontalAlignment = Alignment.End,
                    ) {
                        // Inside LazyColumn the receiver is LazyListScope, so the enclosing
                        // Column's scope is passed explicitly.
                        seasonEpisodeItems(
                            seasonToEpisodeIndices, allEpisodesSeasonTitles, expandedSeasons,
                            this@Column, initialEpisodeGlobalIndex, onEpisodeSelect
                        )
                    }
                }
            }
        }
    } else {
        // Starts hidden and skips the half-expanded stop, so it moves straight between hidden and
        // fully expanded; confirmValueChange accepts every change, including a swipe down.
        val modalState =
            rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                confirmValueChange = { true },
                skipHalfExpanded = true
            )

        // Keyed on Unit, so the sheet is shown once when this branch enters composition, not on
        // each recomposition.
        LaunchedEffect(Unit) {
            coroutineScope.launch { modalState.show() }
        }

        // The transparent sheet background leaves all drawing to SeasonEpisodeSheet's content.
        ModalBottomSheetLayout(
            sheetContent = {
                SeasonEpisodeSheet(
                    seasonToEpisodeIndices, allEpisodesSeasonTitles,
                    initialEpisodeGlobalIndex, onEpisodeSelect, coroutineScope, modalState,
                    expandedSeasons
                ).invoke(this)
            },
            sheetState = modalState,
            sheetBackgroundColor = Color.Transparent
        ) {
            // The content behind the sheet gets the same scope, sheet state and onDismiss as the
            // sheet.
            MenuDismissContent(coroutineScope, modalState, onDismiss, 0).invoke()
        }
    }
}

/** The season and episode list of the side panel: [SeasonListContent] with no sheet to hide after a pick. */
fun LazyListScope.seasonEpisodeItems(
    seasonToEpisodeIndices: SortedMap<Int, List<Int>>,
    seasonTitles: List<String>,
    expandedSeasons: MutableState<Set<Int>>,
    columnScope: ColumnScope,
    selectedIndex: Int,
    onEpisodeSelect: (Int) -> Unit,
) = SeasonListContent(seasonToEpisodeIndices, seasonTitles, expandedSeasons, columnScope, selectedIndex, onEpisodeSelect, null, null)(this)
