/*
 * Draws a titled, horizontally scrolling row of cast entries, each a circular image with a name
 * and an optional role line. HorizontalList emits the title and a LazyRow whose items are produced
 * by HorizontalListRowContent from the mediator. It gives that builder a callback that turns a
 * clicked id back into the full entry before calling onCastClick. HorizontalItem renders one entry
 * and reports clicks by id only.
 */
package app.detail.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.ImageResourceLoader
import app.ui.theme2.AppTheme
import com.pelnomex.app.selvoro.detail.composables.HorizontalListRowContent

@Composable
fun HorizontalItem(
    item: HorizontalListItemData,
    onItemClick: (id: String) -> Unit,
    modifier: Modifier
) {
    // Padding order matters: the outer 12dp lies outside the clickable area, while the inner 8dp
    // lies inside it, so the touch target extends 8dp around the image and text.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .padding(horizontal = 12.dp)
            .clickable {
                onItemClick(item.id)
            }
            .padding(8.dp)
    ) {

        // FillBounds stretches the picture to the 64dp square without keeping its aspect ratio,
        // and the circle clip then cuts off the corners.
        Image(
            painter = ImageResourceLoader.rememberImagePainter(item.image),
            contentDescription = "horizontal_item_image",
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape),
            contentScale = ContentScale.FillBounds
        )

        Text(
            text = item.title,
            color = Color(0xFFEDECF1),
            fontSize = 12.sp,
            fontFamily = AppTheme.appFontFamily,
            modifier = Modifier
                .padding(top = 4.dp)
        )

        // The role line is only shown when a role is present
        item.role?.let { role ->
            Text(
                text = role,
                color = Color(0xFFB7B4C2),
                fontSize = 10.sp,
                modifier = Modifier
                    .padding(top = 4.dp)
            )
        }
    }
}

@Composable
fun HorizontalList(mediator: HorizontalListData,onCastClick: (id: String, title: String, image: String) -> Unit) {
    Text(
        modifier = Modifier.padding(horizontal = 24.dp),
        text = "عوامل و بازیگران",
        color = Color(0xFFEDECF1),
        fontSize = 14.sp,
        fontFamily = AppTheme.appFontFamily,
        fontWeight = FontWeight.Bold,
    )

    // Only HorizontalListItemData entries in mediator.items are searched. With duplicate ids the
    // first match wins, and an id with no match makes first throw NoSuchElementException.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(16.dp),
        content = HorizontalListRowContent(mediator, { id ->
            mediator.items.filterIsInstance<HorizontalListItemData>().first { it.id == id }.let { onCastClick(it.id, it.title, it.image) }
        }, 0)
    )
}
