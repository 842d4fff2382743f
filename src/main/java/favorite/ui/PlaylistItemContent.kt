package favorite.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.pelnomex.app.ui_playlist.ui.composable.PlaylistItemConstraintLayout5
import com.pelnomex.app.ui_playlist.ui.composable.PlaylistItemShimmerConstraintLayout5

/** A playlist row's content: the poster, then the title and description beside it. */
@Composable
fun ConstraintLayoutScope.PlaylistItemContent(item: FavoriteScreenItem) {
    PlaylistItemConstraintLayout5(remember { mutableStateOf(Unit) }, this, {}, item)()
}

/** The loading placeholder of a playlist row, laid out as [PlaylistItemContent]. */
@Composable
fun ConstraintLayoutScope.PlaylistItemShimmerContent() {
    PlaylistItemShimmerConstraintLayout5(remember { mutableStateOf(Unit) }, this, {})()
}
