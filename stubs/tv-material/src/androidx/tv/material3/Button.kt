// Stand-in for androidx.tv:tv-material (no registry serves it): only what this app calls, on compose material3.
package androidx.tv.material3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The shape of a TV button. */
class ButtonShape(val shape: Shape)

/** The colours of a TV button, apart and with the focus. */
class ButtonColors(val containerColor: Color, val contentColor: Color, val focusedContainerColor: Color)

/** The borders of a TV button, apart and with the focus. */
class ButtonBorder(val border: Border?, val focusedBorder: Border?)

object ButtonDefaults {

    val ContentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp)

    fun shape(shape: Shape = RoundedCornerShape(50)): ButtonShape = ButtonShape(shape)

    fun colors(
        containerColor: Color = Color(0xFF3A3846),
        contentColor: Color = Color.White,
        focusedContainerColor: Color = containerColor,
    ): ButtonColors = ButtonColors(containerColor, contentColor, focusedContainerColor)

    fun border(border: Border? = null, focusedBorder: Border? = border): ButtonBorder = ButtonBorder(border, focusedBorder)
}

/** A TV button: clickable and focusable, it shows its focused colour and border while it has the focus. */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: ButtonShape = ButtonDefaults.shape(),
    colors: ButtonColors = ButtonDefaults.colors(),
    border: ButtonBorder = ButtonDefaults.border(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    var focused by remember { mutableStateOf(false) }
    // Only the border and container colour follow focus here; the content colour stays
    // colors.contentColor, whereas tv-material's ButtonColors also has a focused content colour.
    val stroke = if (focused) border.focusedBorder else border.border
    // A disabled button is drawn at half alpha, where tv-material's Button uses disabled colours
    // from ButtonColors instead.
    Row(
        modifier = modifier
            .onFocusChanged { focused = it.isFocused }
            .alpha(if (enabled) 1f else 0.5f)
            .clip(shape.shape)
            .background(if (focused) colors.focusedContainerColor else colors.containerColor, shape.shape)
            .then(if (stroke != null) Modifier.border(stroke.border, shape.shape) else Modifier)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CompositionLocalProvider(LocalContentColor provides colors.contentColor) { content() }
    }
}
