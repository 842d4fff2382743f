package app.categorydetail.state

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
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

/** A home row's card as lazy item content: a tap gives (id, title, content type, position, row), a long press (content type, id). */
class RowItemContent(
    val items: List<*>,
    val onMovieClick: (Any?, Any?, Any?, Any?, Any?) -> Unit,
    val row: MovieRowState,
    val onLongClick: (Any?, Any?) -> Unit,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /** p1 is the item scope, p2 the position; p3 and p4 are the composer and its change flags. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
            val item = items[index] as HomeProgram
            val isSeries = item.type == HomeProgramType.SERIES
            val type = if (isSeries) HomeContentType.SERIES else HomeContentType.MOVIE
            MovieDetailItem(
                modifier = Modifier
                    .width(120.dp)
                    .testTag("home_movie_item_${item.id}"),
                item = MovieDetailItemData(item.id, item.title, item.image, item.imdbScore, isSeries, item.isDubbed, item.hasSubtitle),
                onItemClick = { onMovieClick(item.id, item.title, type, index, row) },
                onItemLongClick = { onLongClick(type, item.id) },
            )
        }
        (content as (Any?, Any?, Any?, Any?) -> Any?).invoke(p1, p2, p3, p4)
        return Unit
    }
}
