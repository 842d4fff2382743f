/*
 * Composables for movie cards and what they show. A clickable dark card hands its ConstraintLayout
 * content to MovieDetailItemContent, and a shimmering placeholder with the card's proportions
 * stands in while loading. There is also a small circular icon badge and the app logo with an
 * optional pulsing halo. Only the halo holds state, an infinite transition; taps and long presses
 * go straight to the caller's callbacks.
 */
package app.movie.detail

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.pelnomex.app.core.R
import effects.shimmer

@Composable
fun CenteredAppIcon(
    showHalo: Boolean = false,
    modifier: Modifier = Modifier
) {
    val infiniteTransition = rememberInfiniteTransition(label = "halo")

    // The value moves linearly from 40 to 80 over 1000 ms and then back in reverse, so one
    // grow-and-shrink cycle of the halo takes 2 seconds.
    val haloSize by infiniteTransition.animateFloat(
        initialValue = 40f,
        targetValue = 80f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "halo_size"
    )

    // When showHalo is false the size is forced to 0, which the check below treats as no halo,
    // although the transition keeps animating.
    val haloSizeFinal = if (showHalo) haloSize else 0f

    // Both children are centred; the halo is drawn first, so at 40–80dp it shows as a translucent
    // ring around the 36dp logo.
    Box(
        modifier = modifier,

        contentAlignment = Alignment.Center
    ) {
        // Optional halo
        if (haloSizeFinal > 0f) {
            Box(
                modifier = Modifier
                    .size(haloSizeFinal.dp)
                    .background(
                        color = Color(0xFFBDBDBD).copy(alpha = 0.3f),
                        shape = CircleShape
                    )
            )
        }

        // Icon
        androidx.compose.foundation.Image(
            painter = painterResource(R.drawable.logo_pelnomex_2),
            contentDescription = null,
            modifier = Modifier.size(36.dp)
        )
    }
}
/**
 * An 18dp circle around a 10dp icon; the Color.Unspecified tint keeps the drawable's own colours.
 */
@Composable
fun ItemBadge(iconRes: Int) {
    Box(
        modifier = Modifier
            .size(18.dp)
            .background(
                color = colorResource(R.color.itemBadgeBackground),
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(10.dp),
            tint = Color.Unspecified
        )
    }
}

@Composable
fun MovieDetailItem(
    modifier: Modifier,
    item: MovieDetailItemData,
    onItemClick: () -> Unit,
    onItemLongClick: () -> Unit
) {
    // Modifier order matters: the outer 4dp padding lies outside the click area, while the 2dp
    // horizontal padding after combinedClickable is still inside it.
    androidx.compose.material.Card(
        modifier = modifier
            .padding(4.dp)
            .combinedClickable(
                onClick = {onItemClick.invoke()},
                onLongClick = {onItemLongClick.invoke()}
            )
            .padding(horizontal = 2.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color(0xFF201A2E)
    ){
        ConstraintLayout { MovieDetailItemContent(item) }
    }
}
/**
 * Width 120dp at a 6:8 aspect ratio gives 120×160dp, and the padding then shrinks the clipped
 * shimmer area to 108×144dp, keeping the same ratio.
 */
@Composable
fun MovieDetailItemShimmer(modifier: Modifier = Modifier) {
    Box(
        modifier
            .width(120.dp)
            .aspectRatio(6f / 8f)
            .padding(horizontal = 6.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(8.dp))
            .shimmer()
    )
}
