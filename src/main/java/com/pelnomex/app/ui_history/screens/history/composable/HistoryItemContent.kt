/*
 * Draws one watch-history entry inside a shared ConstraintLayout scope. The entry has a poster box
 * with a cropped image and a bottom row showing watched and total minutes next to a play icon,
 * then a progress bar, a one-line title and an episode line. Each call writes the recompose state,
 * saves the scope's helpersHashCode, resets the scope and creates four fresh references before the
 * children are declared. The references form a chain: poster, then mainContainer (given to
 * ProgressBarContent together with poster), then title, then desc. If the helpers hash changed
 * during the call, the supplied side effect is scheduled.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnomex.app.ui_history.screens.history.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.core.ImageResourceLoader
import app.pelnomex.support.ConnectivityUtils as NumberFormatter
import app.history.HistoryItemData
import app.history.FillParentConstraints
import app.history.ProgressBarContent
import app.history.BelowAnchorStartConstraints
import app.history.BelowAnchorSmallGapConstraints
import com.pelnomex.app.ui_history.R

/**
 * The four constructor values are only read, never replaced, and invoke must run inside
 * composition because it calls composables and remember.
 */
class HistoryItemContent(
    private val recomposeStateState: MutableState<Unit>,
    private val scopeState: ConstraintLayoutScope,
    private val sideEffectFunction: () -> Unit,
    private val historyItem: HistoryItemData
) {

    @Composable
    operator fun invoke() {
        // Recomposition tracking
        recomposeStateState.value = Unit
        // The hash is taken before reset and before any child is declared, so the check at the end
        // can tell whether this pass changed the helper definitions.
        val helpersHashCode: Int = scopeState.helpersHashCode
        // Reset must come before createRefs so references and helpers are rebuilt from a clean
        // scope on every composition.
        scopeState.reset()

        // Generate references
        val (poster, title, mainContainer, desc) = scopeState.createRefs()

        // Main container (Poster)
        Box(
            modifier = with(scopeState) {
                // With aspectRatio 0.75 the height is width divided by 0.75, so a 300 dp wide
                // poster is 400 dp tall.
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.75f)
                    .constrainAs(poster, FillParentConstraints)
            },
            contentAlignment = Alignment.TopStart
        ) {
            // Background Image
            Image(
                painter = ImageResourceLoader.rememberImagePainter(historyItem.image),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )

            // Time Tag / Play Button Row
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Integer division by 60000 turns milliseconds into whole minutes and drops the
                // remainder, so 5,399,999 becomes 89.
                val currentMinutes = historyItem.watchedLength / 60000
                val totalMinutes = historyItem.movieLength / 60000

                // The minute counts are passed to formatNumber as strings, and its results are
                // placed into the label unchanged.
                val currentStr = NumberFormatter.formatNumber(currentMinutes.toString())
                val totalStr = NumberFormatter.formatNumber(totalMinutes.toString())
                val watchedTimeText = "$currentStr از $totalStr دقیقه"

                // The background colour has alpha 0x80, about half opacity, so the poster shows
                // through behind the label.
                Text(
                    text = watchedTimeText,
                    modifier = Modifier
                        .background(
                            color = Color(0x804E4E4E),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    fontSize = 10.sp,
                    color = Color.White
                )

                // The weighted spacer takes all leftover width, which pushes the play icon to the
                // far end of the row.
                Spacer(modifier = Modifier.weight(1f))

                Icon(
                    painter = painterResource(id = R.drawable.ic_play),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = Color(0xFFEADDFF)
                )
            }
        }

        // Progress Bar (Forced LTR)
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // The LTR override applies only to this block, so the bar is not mirrored when the
            // surrounding layout is right-to-left.
            ProgressBarContent(historyItem, scopeState, mainContainer, poster)
        }

        // Title Text
        Text(
            text = historyItem.title,
            modifier = with(scopeState) {
                // The constraint object is remembered per mainContainer, so a new one is built
                // only when that reference changes, and the title is clipped to one ellipsized
                // line.
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .constrainAs(
                        title,
                        remember(mainContainer) {
                            BelowAnchorStartConstraints(mainContainer)
                        }
                    )
            },
            fontSize = 14.sp,
            color = Color.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Series Info Text
        val episodeInfo = if (historyItem.isSeries) {
            "فصل ${historyItem.season} قسمت ${historyItem.episode}"
        } else ""

        // This Text is emitted even when the string is empty for non-series items, so desc always
        // receives its constraint below title.
        Text(
            text = episodeInfo,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .let { base ->
                    with(scopeState) {
                        base.constrainAs(
                            desc,
                            remember(title) {
                                // As with the title, the constraints are rebuilt only when the
                                // title reference changes.
                                BelowAnchorSmallGapConstraints(title)
                            }
                        )
                    }
                },
            color = Color.White,
            fontSize = 10.sp
        )

        // Runs the side effect when the helpers changed
        if (scopeState.helpersHashCode != helpersHashCode) {
            // SideEffect runs after the composition is applied, and it is registered only on
            // passes where the helpers hash differs from the value saved at the start.
            SideEffect(sideEffectFunction)
        }
    }
}
