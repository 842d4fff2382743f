/*
 * Wraps a playlist item's content, or its shimmer loading version, in a ConstraintLayout that
 * takes the caller's modifier, so both get the same outer layout.
 */
package favorite.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
fun PlaylistItem(
    modifier: Modifier,
    item: FavoriteScreenItem
) {
    ConstraintLayout(modifier = modifier) {
        PlaylistItemContent(item)
    }
}

@Composable
fun PlaylistItemShimmer(
    modifier: Modifier
) {
    ConstraintLayout(modifier = modifier) {
        PlaylistItemShimmerContent()
    }
}
