package shimmer

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import effects.shimmer

/** A shimmering area shown while content loads. */
@Composable
fun ShimmerPlaceholder(modifier: Modifier) {
    Box(modifier.shimmer())
}
