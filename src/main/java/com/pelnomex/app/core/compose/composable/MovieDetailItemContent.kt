/*
 * Lays out one movie item inside a ConstraintLayout scope. The poster fills the width, the title
 * goes below it, and an optional rating tag and a dubbed/subtitle badge row are pinned to the
 * poster. Each call writes the tracker, resets the scope and makes fresh refs, then emits the
 * children. At the end it compares the scope's helper hash with the value saved before the reset,
 * and schedules resetModifiers only when that hash changed.
 */
package com.pelnomex.app.core.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.c
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.pelnomex.app.core.R
import imaging.NetworkImage
import app.movie.detail.BelowReferenceConstraint
import app.movie.detail.BottomEndOffsetConstraint
import app.movie.detail.BottomStartOffsetConstraint
import app.movie.detail.MovieDetailItemData
import moviedetail.MovieDetailItemImageSlots
import app.movie.detail.TopStartEndToParentConstraint
import moviedetail.itemBadge
import numbers.DoubleParser
import strings.TextNormalizer

// Constraint layout body of a movie item: poster, title, rating badge and the dubbed/subtitle badges.
class movieDetailItemContent(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val resetModifiers: () -> Unit,
    val movie: MovieDetailItemData) {

    @Composable
    operator fun invoke() {
        // The tracker is written on every composition, before the scope is reset, so the state
        // shared with the caller sees each rebuild of this content.
        contentTracker.value = Unit

        // The hash is captured before reset so the end of this method can tell whether building
        // the constraints changed the helpers.
        val prevHelperHashCode = scope.helpersHashCode
        scope.reset()
        // The destructuring order fixes which ref is the image, the rating tag, the title and the
        // badge row.
        val refs = scope.createRefs()
        val mainImageId = refs.component1()
        val badgeRateId = refs.component2()
        val titleId = refs.component3()
        val badgeContainerId = refs.component4()

        val image = movie.image
        val hasSubtitle = movie.hasSubtitle
        val isDubbed = movie.isDubbed

        with(scope) {
            // The poster is the anchor that every other child is constrained against. With
            // aspectRatio 0.75 the height is width / 0.75, so a 120 dp wide item gets a 160 dp
            // tall poster.
            NetworkImage(
                image,
                c.h(Modifier.fillMaxWidth().aspectRatio(0.75f), 8f)
                    .constrainAs(mainImageId, remember { TopStartEndToParentConstraint }),
                MovieDetailItemImageSlots.placeholder,
                MovieDetailItemImageSlots.failure,
                ContentScale.Crop
            )

            // With softWrap off and maxLines 1, the title stays on one line and ends in an
            // ellipsis when it is wider than the poster.
            Text(
                text = movie.title,
                modifier = Modifier.fillMaxWidth().padding(4.dp)
                    .constrainAs(titleId, remember(mainImageId) { BelowReferenceConstraint(mainImageId) }),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )

            val imdb = movie.imdb
            if (imdb != null) {
                // The text is normalized before parsing, and anything unparsable becomes 0.0,
                // which the check below treats the same as a zero rating.
                val imdbVal = DoubleParser.parseDoubleOrNull(TextNormalizer.normalize(imdb)) ?: 0.0
                // A missing or zero rating shows no badge.
                if (imdbVal != 0.0) {
                    // The tag shows the original imdb string, not the parsed number. Only its
                    // start corners are rounded.
                    Text(
                        text = imdb,
                        modifier = Modifier
                            .constrainAs(badgeRateId, remember(mainImageId) { BottomEndOffsetConstraint(mainImageId) })
                            .clip(RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
                            .background(colorResource(id = R.color.rateColor))
                            .padding(horizontal = 6.dp),
                        color = Color.Black,
                        fontSize = 10.sp,
                        fontWeight = FontWeight(500)
                    )
                }
            }

            // The row is emitted only when at least one badge applies, so an item with neither
            // flag adds no empty container.
            if (isDubbed || hasSubtitle) {
                Row(
                    modifier = Modifier
                        .constrainAs(badgeContainerId, remember(mainImageId) { BottomStartOffsetConstraint(mainImageId) }),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The dubbed badge is emitted first, so with both flags the subtitle badge
                    // follows it, 4 dp apart.
                    if (isDubbed) {
                        itemBadge(R.drawable.ic_badge_dubbed)
                    }
                    if (hasSubtitle) {
                        itemBadge(R.drawable.ic_badge_subtitle)
                    }
                }
            }
        }

        // Passing resetModifiers to SideEffect runs it after this composition is applied, not
        // while composing.
        if (scope.helpersHashCode != prevHelperHashCode) {
            SideEffect(resetModifiers)
        }
    }
}
