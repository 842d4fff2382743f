/*
 * Builds the season and episode panel under a playlist heading; the class only holds its inputs,
 * and calling it as a composable draws the panel. A full-width box holds a rounded card in the
 * theme's primary color, and the card holds a centered title row above a scrolling list capped at
 * 340 dp. The list's item builder comes from SeasonListContent, which receives all of these inputs
 * unchanged, including the ModalBottomSheetState, the coroutine scope and the enclosing
 * ColumnScope.
 */
package app.player.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppTheme
import com.pelnomex.app.player_v2.R
import java.util.SortedMap
import kotlinx.coroutines.CoroutineScope

/**
 * seasons is a SortedMap, so its entries are forwarded in ascending key order; expandedState is
 * passed by reference, so every holder of it sees the same value.
 */
class SeasonEpisodeSheet(
    val seasons: SortedMap<Int, List<Int>>,
    val episodeList: List<String>,
    val selectedSeason: Int,
    val onSeasonSelected: (Int) -> Unit,
    val coroutineScope: CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val expandedState: MutableState<Set<Int>>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The card sits at the bottom of this outer box, while the card aligns its own content to
        // its top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = false) { },
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Padding comes first, leaving a 16 dp margin outside the card; clip then rounds the
            // area that background fills, so the color stops at the rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppTheme.colorPrimary)
                    .clickable(enabled = false) { },
                contentAlignment = Alignment.TopCenter
            ) {
                // Alignment.End pushes children narrower than the full width to the end edge,
                // which is the right side in left-to-right layouts.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.End,
                    verticalArrangement = Arrangement.Top
                ) {

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val playlistTitle = stringResource(R.string.playlist)
                        Text(
                            text = playlistTitle,
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppTheme.appFontFamily,
                        )
                    }

                    // heightIn caps the list at 340 dp, so a long list scrolls inside the card
                    // while a short one shrinks to fit.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 340.dp),
                        horizontalAlignment = Alignment.End,
                        content = remember(
                            seasons,
                            episodeList,
                            selectedSeason,
                            onSeasonSelected,
                            coroutineScope,
                            sheetState
                        ) {
                            // remember rebuilds this builder only when one of the six keys above
                            // changes; expandedState is not a key, so a different MutableState
                            // instance has no effect until a key changes. this@Column hands the
                            // enclosing ColumnScope to the builder.
                            SeasonListContent(
                                seasons,
                                episodeList,
                                expandedState,
                                this@Column,
                                selectedSeason,
                                onSeasonSelected,
                                coroutineScope,
                                sheetState
                            )
                        }
                    )
                }
            }
        }
    }
}
