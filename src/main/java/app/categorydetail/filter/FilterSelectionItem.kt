package app.categorydetail.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.CountryFilterItem
import app.ui.theme2.AppTheme

/** One row of a filter list: the item's title and its selection; a tap passes [item] to [onClick]. A divider follows every row but the last of [items]. */
@Composable
internal fun FilterSelectionItem(
    item: Any?,
    items: List<Any?> = emptyList(),
    onClick: (Any?) -> Unit,
) {
    val title = (item as? CountryFilterItem)?.title ?: item.toString()
    val selected = (item as? CountryFilterItem)?.isSelected ?: false
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable { onClick(item) }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = selected, onCheckedChange = { onClick(item) })
        Spacer(Modifier.width(8.dp))
        Text(text = title, color = Color.White, fontSize = 14.sp, fontFamily = AppTheme.appFontFamily)
    }
    if (items.isNotEmpty() && item != items.last()) {
        Divider(color = Color(0xFF3D384B))
    }
}

/** The fixed first item of a horizontal filter list: a leading gap. */
@Composable
internal fun LeadingItem() {
    Spacer(Modifier.width(16.dp))
}
