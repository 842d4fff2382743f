package app.detail.about

import about.nameTextStyle
import about.roleTextStyle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One row of the info card: [title] at the start, [content] at the end. */
@Composable
fun AboutInfoRow(title: String, modifier: Modifier, content: @Composable () -> Unit) {
    Row(modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(title, style = roleTextStyle)
        content()
    }
}

/** An info row showing [value] under [label]'s row; a divider follows all but the last row. */
@Composable
fun InfoRow(label: String, value: String, isLast: Boolean) {
    AboutInfoRow(label, Modifier) { Text(value, style = nameTextStyle) }
    if (!isLast) AboutInfoDivider()
}
