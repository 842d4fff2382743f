package app.ui.slider

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.movie.detail.MovieDetailItem
import app.movie.detail.MovieDetailItemData
import com.pelnomex.app.domains.home.model.HomeProgramType
import com.pelnomex.app.ui_home.HomeScreenData.HomeContentType
import home.HomeProgram
import home2.MovieRowState

/** A home row's cards: a tap gives (id, title, content type, position, row), a long press (content type, id). */
internal fun LazyListScope.movieRowItems(
    row: MovieRowState,
    onClick: (Any?, Any?, Any?, Any?, Any?) -> Unit,
    onLongClick: (Any?, Any?) -> Unit,
) {
    val rowItems = row.items
    items(rowItems.size) { index -> MovieRowCard(rowItems[index], index, row, onClick, onLongClick) }
}

/** One card of a home row: a tap gives (id, title, content type, position, row), a long press (content type, id). */
@Composable
internal fun MovieRowCard(
    item: HomeProgram,
    index: Int,
    row: MovieRowState,
    onClick: (Any?, Any?, Any?, Any?, Any?) -> Unit,
    onLongClick: (Any?, Any?) -> Unit,
) {
    val isSeries = item.type == HomeProgramType.SERIES
    val type = if (isSeries) HomeContentType.SERIES else HomeContentType.MOVIE
    MovieDetailItem(
        modifier = Modifier
            .width(120.dp)
            .testTag("home_movie_item_${item.id}"),
        item = MovieDetailItemData(item.id, item.title, item.image, item.imdbScore, isSeries, item.isDubbed, item.hasSubtitle),
        onItemClick = { onClick(item.id, item.title, type, index, row) },
        onItemLongClick = { onLongClick(type, item.id) },
    )
}
