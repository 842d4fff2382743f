package app.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppTheme
import app.compose.lambdas2.DetailStateCallback
import com.pelnomex.app.ui_search_filter.filter.composable.FilterItemContent

/**
 * Draws one search-filter entry as two siblings: a bold 14sp title from the string resource
 * item.title, then a rounded grey button whose content is FilterItemContent(item). Where each one
 * sits comes only from the container and buttonModifier values the caller passes in. Focus is held
 * in one remembered state holder. Two DetailStateCallback instances both receive it: one is the
 * focus-change listener and one is the draw-with-content hook.
 */
@Composable
fun FilterItem(
    container: Modifier,
    buttonModifier: Modifier,
    item: FilterItemData,
    onItemClick: () -> Unit,
) {
    // Typed as Any and starting as false. Both callbacks below are given this same holder.
    val isFocused = remember { mutableStateOf<Any>(false) }

    val title = stringResource(item.title)

    // The callback is remembered without keys, so it keeps the first isFocused holder for the life
    // of this composable.
    val focusModifier = buttonModifier
        .onFocusChanged(remember { DetailStateCallback(isFocused, 2) })

    // This modifier is chained after the focus modifier, so it carries the focus listener as well
    // as the draw hook.
    val drawModifier = focusModifier
        .drawWithContent(remember { DetailStateCallback(isFocused, 3) })

    // Only the background colour is passed. The other button colours keep the Material defaults.
    val async = ButtonDefaults.buttonColors(Color(0xFF4E4E4E))

    val rounded = RoundedCornerShape(12.dp)

    // Keyed on onItemClick, so a new lambda from the caller replaces the remembered one when this
    // recomposes.
    val performClick = remember(onItemClick) { onItemClick }

    Text(
        text = title,
        modifier = container,
        fontSize = 14.sp,
        fontWeight = FontWeight.Companion.Bold,
        fontFamily = AppTheme.appFontFamily
    )

    Button(
        onClick = { performClick.invoke() },
        modifier = drawModifier,
        shape = rounded,
        colors = async,
        content = { FilterItemContent(item) }
    )
}
