/*
 * Shows slider items in a horizontal pager 200dp tall, with 64dp side padding so neighbouring
 * pages show at the edges. Each page gets a FunctionAdapter graphics layer that fades it and
 * shrinks it vertically the farther it is from the current page. The pager's page count is read
 * from the items list.
 */
package app.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

@Composable
fun SliderContent(
    modifier: Modifier,
    data: SliderData,
    onItemClick: (DetailViewModel) -> Unit,
) {
    // Every entry of data.items must be a DetailViewModel; any other element throws
    // ClassCastException here.
    val items = data.items.map { it as DetailViewModel }

    val pagerState = rememberPagerState(
        pageCount = { items.size } // Sadece item sayısını belirtiyoruz
    )

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // FunctionAdapter compares the page index with currentPage, e.g. a page two away gets
        // alpha and scaleY of 1 - 2/5 = 0.6.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            contentPadding = PaddingValues(horizontal = 64.dp),
            pageSpacing = 16.dp
        ) { page ->
            SliderItem(
                modifier = Modifier
                    .graphicsLayer(
                        FunctionAdapter(pagerState,page)
                    ),
                data = items[page],
                onItemClick = { onItemClick(items[page]) }
            )
        }

        // Selected item
        val selectedItem = items.getOrNull(pagerState.currentPage)
    }
}

@Composable
fun SliderItem(
    modifier: Modifier,
    data: DetailViewModel,
    onItemClick: () -> Unit,
) {

}
