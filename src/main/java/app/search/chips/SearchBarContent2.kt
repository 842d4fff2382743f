/*
 * Draws the decoration around a text field's editable area: a clickable search icon, then the
 * field with placeholder text while the query is empty, then a clear icon once text exists. An
 * instance is built with the current query and callbacks, then invoked inside a decoration lambda
 * that hands over innerTextField. The query given here alone decides whether the placeholder or
 * the clear icon shows. It must match the field's value for both to follow typing.
 */
package app.search.chips

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppTheme
import com.pelnomex.app.ui_search.R

class SearchBarContent2(
    private val query: String,
    private val onClear: (String) -> Unit,
    private val iconTint: Color,
    private val onClick: () -> Unit,
) {
    // Called from a decoration lambda: a class can't implement a composable function type.
    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.padding(horizontal = 12.dp)) {
                // Only this icon takes taps, not the whole row, and each tap runs onClick.
                Icon(
                    painter = painterResource(id = R.drawable.ic_search_normal),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onClick() },
                    tint = Color(0xFFAEAEAE),
                )
            }

            // weight(1f) gives the field all the width left after the leading icon box and the
            // trailing icon or spacer.
            Box(modifier = Modifier.weight(1f)) {
                // Placeholder shown while the query is empty
                if (query.isEmpty()) {
                    Text(
                        text = "جست و جو",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFFAEAEAE),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W300,
                        fontFamily = AppTheme.appFontFamily,
                        textAlign = androidx.compose.ui.text.style.TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // Drawn after the placeholder in the same Box, so the field's own layer sits above
                // the placeholder text.
                innerTextField()
            }

            if (query.isNotEmpty()) {
                // Clearing passes an empty string to onClear, which must feed it back as the new
                // query for the icon to disappear. The test tag lets UI tests find this icon.
                Icon(
                    painter = painterResource(id = R.drawable.ic_clear),
                    contentDescription = null,
                    modifier = Modifier
                        .testTag("search_query_clear")
                        .padding(horizontal = 12.dp)
                        .size(20.dp)
                        .clickable { onClear("") },
                    tint = iconTint,
                )
            } else {
                // Keeps the same 12.dp end inset that the clear icon's horizontal padding gives,
                // so the field's width shifts only by the icon itself.
                Spacer(modifier = Modifier.width(12.dp))
            }
        }
    }
}
