package grid

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.event.OnRecommend
import app.movie.detail.MovieDetailItem
import app.movie.detail.MovieDetailItemData
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel

/** One row of the similar titles' grid: up to three title cards; a tap opens the title. */
@Composable
fun GridRowContent(row: List<MovieDetailItemData>, viewModel: MovieDetailViewModel) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        row.forEach { item ->
            MovieDetailItem(
                Modifier.weight(1f).testTag("detail_similar_${item.id}"),
                item,
                { viewModel.processIntent(OnRecommend(item.id, item.title)) },
                {}
            )
        }
        // A short last row keeps its cards as wide as a full row's.
        repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
    }
}
