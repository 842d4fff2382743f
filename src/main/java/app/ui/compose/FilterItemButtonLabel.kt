package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.appFontFamily

/** A filter row's button label: the chosen titles joined ("A - B"), or "all" when none, and a plus icon. */
@Composable
internal fun RowScope.FilterItemButtonLabel(item: FilterItemData) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Text(
            if (item.items.isNotEmpty()) item.items.joinToString(" - ") { it.title } else "\u0647\u0645\u0647",
            modifier = Modifier.align(Alignment.Center).padding(vertical = 4.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = appFontFamily,
        )
        Icon(
            painterResource(com.pelnomex.app.ui_search_filter.R.drawable.ic_plus),
            "addIcon",
            Modifier.align(Alignment.CenterEnd),
            tint = Color.White,
        )
    }
}
