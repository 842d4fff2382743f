/*
 * Renders a titled section: a heading above a horizontally scrolling row with one AboutPersonCard
 * per entry, and nothing at all when the list is empty. Each card's click passes that entry's id
 * to onClick, which may be null, so a click then does nothing. showDivider and expanded only
 * change what each card shows and how it is tagged.
 */
package app.detail.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
fun AboutPersonSection(
    title: String,
    items: ArrayList<AboutPersonData>,
    onClick: ((String) -> Unit)?,
    showDivider: Boolean = true,
    modifier: Modifier = Modifier,
    expanded: String?,
) {
    // Returning before the Column means an empty list emits no title, spacer or row, so the
    // section takes no space.
    if (items.isEmpty()) return

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Section Title
        Text(
            text = title,
            style = titleStyle,
            modifier = Modifier.padding(horizontal = 16.dp),
        )

        Spacer(Modifier.height(12.dp))

        // Horizontal List
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Cards are composed lazily as they scroll into view. The row's 16dp edge padding
            // matches the title's 16dp inset, so the first card lines up with the heading. When
            // showDivider is false, the role is replaced by an empty string.
            items(items) { item ->
                AboutPersonCard(
                    name = item.name,
                    roleOrTitle = if (showDivider) item.role else "",
                    imageUrl = item.imageUrl,
                    // Items are only tagged when a tag prefix is given
                    modifier = if (expanded != null) {
                        // For example, with expanded = "cast" and an item id of "7", the tag is
                        // detail_cast_item_7.
                        Modifier.testTag("detail_${expanded}_item_${item.id}")
                    } else {
                        Modifier
                    },
                    onClick = {
                        onClick?.invoke(item.id)
                    },
                )
            }
        }
    }
}
