/*
 * Renders one titled movie row: a header with the row's title at the start and an "All" link at
 * the end, followed by a horizontally scrolling list built by movieRowItems. Tapping the link
 * hands the whole row to onHorizontalListDeeplinkClick, while item clicks and long clicks go
 * straight through to movieRowItems.
 */
package app.ui.slider

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnomex.app.ui_home.R
import home2.MovieRowState

/**
 * onClick and onLongClick take untyped parameters, and this function never invokes them itself; it
 * only forwards them to movieRowItems.
 */
@Composable
fun HomeHorizontalList(
    row: MovieRowState,
    onHorizontalListDeeplinkClick: (MovieRowState) -> Unit,
    onClick: (Any?, Any?, Any?, Any?, Any?) -> Unit,
    onLongClick: (Any?, Any?) -> Unit
) {
    // The 24 dp top padding separates this row from whatever is stacked above it. The header and
    // the list both start at the column's leading edge.
    Column(
        modifier = Modifier.padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Row header
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Section title
            Text(
                text = row.title,
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopStart)
            )

            // "All" deep link
            Text(
                text = stringResource(R.string.home_all),
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                modifier = Modifier.padding(16.dp).clip(RoundedCornerShape(4)).align(Alignment.TopEnd).clickable { onHorizontalListDeeplinkClick(row) }
            )
        }

        // Movie list
        LazyRow(
            content = { movieRowItems(row, onClick, onLongClick) },
            contentPadding = PaddingValues(horizontal = 16.dp)
        )
    }
}
