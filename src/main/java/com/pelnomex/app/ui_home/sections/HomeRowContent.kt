/*
 * Supplies the cards of one home section to a lazy list. The object is itself a function of
 * LazyListScope, so a lazy row or column can hand it its scope and receive one fixed-width card
 * per section item. Each card shows the item's image above a one-line title.
 */
package com.pelnomex.app.ui_home.sections

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pelnomex.app.ui_home.HomeScreenData.HomeContentType
import image.ImageLoader
import model.HomeSection

internal class HomeRowContent(
    private val section: HomeSection,
    private val onContentClick: (HomeContentType, Any?) -> Unit,
    private val index: Int,
    private val onContentSelect: (HomeContentType, Any?) -> Unit
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        val sectionItems = section.items
        // Adds one lazily composed card per element of section.items, so an empty list adds no
        // entries.
        scope.items(sectionItems) { item ->
            Card(
                modifier = Modifier
                    .padding(4.dp)
                    .width(120.dp)
                    .combinedClickable(
                        onLongClick = { onContentClick(item.type, item.id) },
                        onClick = { onContentSelect(item.type, item.id) }
                    ),
                backgroundColor = Color(0xFF201A2E)
            ) {
                Column(verticalArrangement = Arrangement.Top) {
                    // The image fills the 120dp card width at a 0.75 width-to-height ratio, so it
                    // is 160dp tall. Crop fills that box and cuts off the overflow.
                    Image(
                        painter = ImageLoader.painter(item.image),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(0.75f)
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                    // One line with an ellipsis keeps long titles from growing the card.
                    Text(
                        text = item.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(4.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = Color.White
                    )
                }
            }
        }
    }
}
