/*
 * Renders a category entry as a MovieDetailItem 120dp wide, tagged by item id for tests; a click
 * passes the item back to the caller and long clicks do nothing.
 */
package app.toolbar

import app.movie.detail.MovieDetailItemData
import app.movie.detail.MovieDetailItem as movieDetailItem
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
fun CategoryItem(item: MovieDetailItemData, onItemClick: (MovieDetailItemData) -> Unit) {
    movieDetailItem(
        modifier = Modifier
            .width(120.dp)
            .testTag("category_detail_item_${item.id}"),
        item = item,
        onItemClick = { onItemClick(item) },
        onItemLongClick = { }
    )
}
