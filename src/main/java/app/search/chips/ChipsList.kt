/*
 * Draws the active-filter chips under a search field. ChipsList builds one styled modifier that
 * every chip shares, then shows a bold heading and a horizontal lazy row, and it shows them only
 * when there is at least one chip. The row's items come from the imported ChipsLazyRowContent
 * builder, which gets the chips, the shared modifier and both clear callbacks. ChipItem draws one
 * chip's title, and when the chip is not selected it adds a clickable clear icon whose test tag is
 * built from the chip's type and id.
 */
package app.search.chips

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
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
import com.pelnomex.app.ui_search.search.composable.ChipsListContent as ChipsLazyRowContent
import app.ui.theme2.AppTheme
import com.pelnomex.app.ui_search.R

@Composable
fun ChipItem(
    modifier: Modifier,
    data: ChipsListData,
    selected: Boolean = false,
    onClearClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A selected chip gets padding on all sides. An unselected chip gets only start padding,
        // because the clear icon that follows adds the 8dp end padding.
        Text(
            modifier = Modifier.padding(
                start = 8.dp,
                top = if (selected) 2.dp else 0.dp,
                end = if (selected) 8.dp else 0.dp,
                bottom = if (selected) 2.dp else 0.dp,
            ),
            text = data.title,
            color = if (selected) Color(0xffFD4635) else Color(0xffAEAEAE),
            fontSize = 12.sp,
            fontWeight = FontWeight(500)
        )

        // Only unselected chips can be cleared from here. A selected chip shows its title in red
        // and has no icon.
        if (!selected) {
            // The test tag is the lowercased type name, plus the id only when the id is not empty.
            // For type NONE with id "7" the tag is "search_chip_clear_none_7", and with an empty
            // id it is "search_chip_clear_none". Clip comes before clickable so the ripple is
            // circular. Padding comes after clickable so the padded area still takes taps.
            Icon(
                modifier = Modifier
                    .testTag("search_chip_clear_${data.type.name.lowercase()}${
                        if (data.id.isEmpty()) "" else "_${data.id}"
                    }")
                    .clip(CircleShape)
                    .clickable {
                        onClearClick()
                    }
                    .padding(
                        end = 8.dp,
                    ),
                painter = painterResource(id = R.drawable.ic_clear),
                contentDescription = "icClose",
                tint = Color(0xffAEAEAE)
            )
        }
    }
}

@Composable
fun ChipsList(
    modifier: Modifier,
    data: List<ChipsListData>,
    onClearClick: (ChipsListData) -> Unit,
    onClearAllClick: () -> Unit,
) {
    // Chips Content
    val modifierItems = Modifier
        .padding(horizontal = 4.dp, vertical = 0.dp)
        .clip(RoundedCornerShape(8.dp))
        .background(
            color = AppTheme.colorPrimary
        )
        .border(
            width = 1.dp,
            shape = RoundedCornerShape(8.dp),
            color = Color(0xff4E4E4E)
        )

    // An empty list draws nothing at all, not even the heading.
    if (data.isNotEmpty()) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, end = 12.dp, start = 12.dp, bottom = 4.dp),
            text = "فیلتر های فعال",
            fontWeight = FontWeight(700),
            fontSize = 14.sp,
            color = Color.White,
            fontFamily = AppTheme.appFontFamily,
        )

        // The caller's modifier goes only on the row, not on the heading. The content is the
        // lambda returned by ChipsLazyRowContent, and onClearClick is passed on as its per-item
        // callback.
        LazyRow(
            modifier = modifier,
            contentPadding = PaddingValues(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = ChipsLazyRowContent(
                items = data,
                modifier = modifierItems,
                onClearAll = onClearAllClick,
                onItemClick = onClearClick
            )
        )
    }
}
