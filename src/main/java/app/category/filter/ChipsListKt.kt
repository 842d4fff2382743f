/*
 * Shows a heading and a horizontal row of filter chips, one per ChipsListData, followed by one
 * extra chip with a fixed title. chipsList wraps every chip in the same rounded, bordered box and
 * draws the chip itself through chipItem. For each data chip it passes a lambda that reports which
 * entry was cleared. An empty list draws nothing at all, not even the heading.
 */
package app.category.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.PelnomexTheme
import com.pelnomex.app.domains.search.FilterModelType
import com.pelnomex.app.ui_category_detail.R
import java.util.Locale

@Composable
fun chipItem(modifier: Modifier, item: ChipsListData, selected: Boolean = false, onClearClick: () -> Unit) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Text(
            item.title,
            modifier = Modifier.padding(
                start = 8.dp,
                top = if (selected) 2.dp else 0.dp, end = if (selected) 8.dp else 0.dp, bottom = if (selected) 2.dp else 0.dp
            ),
            color = if (selected) Color(color = 4294788661L) else Color(color = 4289638062L),
            fontSize = 12.sp,
            fontWeight = FontWeight(weight = 500),
        )
        if (!selected) {
            // Builds the test-tag suffix from the lowercased type name, adding the id only when it
            // is not empty. For example, type NONE with id "5" gives "none_5", and with an empty
            // id it gives just "none".
            val rawDetailChipTag = item.type.name.lowercase(Locale.ROOT)
                .let { typeName -> if (item.id.isEmpty()) typeName else "${typeName}_${item.id}" }

            // Because padding comes before size in the modifier chain, the 12dp size and the click
            // handler apply inside the 8dp horizontal padding. The click area is therefore just
            // the icon itself.
            Icon(
                painterResource(R.drawable.ic_close),
                contentDescription = "icClose",
                Modifier.padding(horizontal = 8.dp, vertical = 0.dp)
                    .size(12.dp)
                    .clip(CircleShape)
                    .testTag("category_detail_chip_clear_${rawDetailChipTag}")
                    .clickable(onClick = onClearClick),
                tint = Color(color = 4289638062L),
            )
        }
    }
}

@Composable
fun chipsList(modifier: Modifier, data: List<ChipsListData>, onClearClick: (ChipsListData) -> Unit, onClearAllClick: () -> Unit) {
    val filterCardMatchParentModifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp)
    // Every chip box, including the trailing one, uses this single frame: 4dp side padding, 8dp
    // rounded clip, primary-color fill and a 1dp border.
    val lazyRowContainerModifier = filterCardMatchParentModifier
        .clip(RoundedCornerShape(8.dp)).background(PelnomexTheme.colorPrimary).border(1.dp, Color(color = 4283321934L), RoundedCornerShape(8.dp))

    if (data.isNotEmpty()){
        Text(
            text = "فیلتر های فعال",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 4.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight(700),
            fontFamily = PelnomexTheme.appFontFamily
        )

        LazyRow(modifier, contentPadding = PaddingValues(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            fun LazyListScope.LazyRowContent(list: List<ChipsListData>) {
                // Item keys join title and id, so each entry needs a distinct pair of these values
                // to keep a stable, unique key.
                items(items = list, key = { item: ChipsListData -> item.title + item.id }) { item: ChipsListData ->
                    Box(lazyRowContainerModifier) {
                        // The lambda captures this item, so the outer callback receives the exact
                        // entry whose icon was tapped.
                        chipItem(Modifier.align(Alignment.CenterStart), item, onClearClick = { onClearClick.invoke(item) })
                    }
                }
                // The trailing chip has its own fixed key and a NONE-type, empty-id entry. It is
                // drawn as selected, so it shows no close icon.
                item("clearBtn") { Box(lazyRowContainerModifier) { chipItem(Modifier.align(Alignment.CenterStart), item = ChipsListData(type = FilterModelType.NONE, id = "", title = "پاک کردن همه"), selected = true, onClearClick = onClearAllClick) } }
            }
            // The local extension is declared and then called right away with the full data list.
            LazyRowContent(data)
        }
    }
}
