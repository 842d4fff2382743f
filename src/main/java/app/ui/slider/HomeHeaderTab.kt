/*
 * Draws a full-width black header strip of tabs whose items FilterListContent builds from the
 * given labels. The strip is pushed down by the top system-bar inset so the tabs sit below the
 * bars.
 */
package app.ui.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.categorydetail.filter.FilterListContent

@Composable
internal fun HomeHeaderTab(
    tabs: List<String>,
    onTabClick: (String) -> Unit
) {
    // The String callback is cast to the (Any?) -> Unit shape that FilterListContent accepts, and
    // the 4 is passed through as given.
    val lazyListScope = FilterListContent(tabs, onTabClick as (Any?) -> Unit, 4)
    // The 16 dp horizontal padding is applied first and the top inset padding second. Both sit
    // inside the black background, so the black fills the area under the system bars.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black)
            .padding(horizontal = 16.dp)
            .padding(
                top = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
            ),
        verticalAlignment = Alignment.CenterVertically,
        content = lazyListScope
    )
}
