/*
 * Draws a loading skeleton for the home screen and picks one of two layouts from the current
 * screen orientation. Every placeholder shape is clipped and then given the imported shimmer
 * modifier, so the animated highlight stays inside rounded corners. Card rows are LazyRow
 * instances whose item content comes from separate orientation-specific helper functions. Headers
 * and card rows repeat twice in landscape and appear once in portrait.
 */
package ui.home.shimmer

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import effects.shimmer as shimmerEffect

/**
 * Reading LocalConfiguration.current makes this recompose when the configuration changes, so
 * rotating the device swaps branches. The caller's modifier only reaches the outer Column.
 */
@Composable
public fun HomeShimmerLoadingEffect(modifier: Modifier) {
    // Anything but portrait uses the row-based layout without the large banner placeholder
    if (LocalConfiguration.current.orientation != Configuration.ORIENTATION_PORTRAIT) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This top row spans the full width with no horizontal padding, unlike the portrait
            // top row.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                content = landscapeTopRowContent()
            )
            // The first padding sits outside fillMaxWidth and adds a 16dp gap above. The second
            // padding applies inside the full width and insets the items by 4dp on each side.
            LazyRow(
                modifier = Modifier
                    .padding(
                        top = 16.dp
                    )
                    .fillMaxWidth()
                    .padding(
                        horizontal = 4.dp
                    ),
                content = landscapeSecondRowContent()
            )
            // Each pass adds a header placeholder and a card row, so landscape stacks two section
            // skeletons.
            repeat(2) {
                // SpaceBetween pushes the wide title bar to the start and the short bar to the end
                // of the row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 8.dp, top = 32.dp, end = 8.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The clip comes before shimmerEffect so the shimmer is drawn within the 16dp
                    // rounded shape. With the order swapped, the shimmer would paint square
                    // corners.
                    Box(
                        modifier = Modifier
                            .height(32.dp)
                            .width(180.dp)
                            .clip(shape = RoundedCornerShape(16.dp))
                            .shimmerEffect()
                    )
                    // This is a shorter 64dp bar at the end of the header.
                    Box(
                        modifier = Modifier
                            .height(32.dp)
                            .width(64.dp)
                            .clip(shape = RoundedCornerShape(16.dp))
                            .shimmerEffect()
                    )
                }
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 12.dp, top = 32.dp, end = 12.dp
                        ),
                    content = landscapeSectionRowContent()
                )
            }
        }
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The banner has no width modifier, so aspectRatio takes its height from the available
            // width. For example, a 400dp width gives about 457dp of height, since 400 / 0.875 ≈
            // 457. The 16dp vertical padding sits outside that box, and the banner is not clipped.
            Box(
                modifier = Modifier
                    .padding(
                        vertical = 16.dp
                    )
                    .aspectRatio(0.875f)
                    .shimmerEffect()
            )
            // This top row is inset by 4dp horizontally and has no top gap, because the banner's
            // bottom padding already separates it.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 4.dp
                    ),
                content = portraitTopRowContent()
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 8.dp, top = 32.dp, end = 8.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .height(32.dp)
                        .width(180.dp)
                        .clip(shape = RoundedCornerShape(16.dp))
                        .shimmerEffect()
                )
                Box(
                    modifier = Modifier
                        .height(32.dp)
                        .width(64.dp)
                        .clip(shape = RoundedCornerShape(16.dp))
                        .shimmerEffect()
                )
            }
            // Portrait shows a single section card row under the header, with 12dp side insets.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.dp, top = 32.dp, end = 12.dp
                    ),
                content = portraitSectionRowContent()
            )
        }
    }
}
