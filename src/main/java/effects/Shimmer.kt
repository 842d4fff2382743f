/*
 * Gives a composable an animated gradient background that is sized from its own measured layout.
 */
package effects

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

/** A loading placeholder's sweep: a grey gradient band that crosses the element once a second. */
fun Modifier.shimmer(): Modifier = composed {
    val size = remember { mutableStateOf(IntSize.Zero) }
    // Before the first layout the size is zero, so both bounds are 0 and the band stands still;
    // once the size is stored, a 300px-wide element sweeps its start from -600 to 600.
    val startOffsetX = rememberInfiniteTransition("infiniteShimmerAnimation").animateFloat(
        initialValue = -2 * size.value.width.toFloat(),
        targetValue = 2 * size.value.width.toFloat(),
        animationSpec = infiniteRepeatable(animation = tween(1000)),
        label = "shimmerAnimationTransition"
    )
    // The end sits one width right of the start and at the bottom edge, so the band runs
    // diagonally.
    background(
        brush = Brush.linearGradient(
            colors = listOf(Color(0xFFB8B5B5), Color(0xFF8F8B8B), Color(0xFFB8B5B5)),
            start = Offset(startOffsetX.value, 0f),
            end = Offset(startOffsetX.value + size.value.width, size.value.height.toFloat())
        )
    ).onGloballyPositioned { size.value = it.size }
}
