/*
 * Lays out an error state as a centred column: a fixed-size icon, a bold white title, a message in
 * the surface colour, and one button that calls onAction. The caller supplies all the text and the
 * icon, so the same layout serves any error. Only the column takes the caller's modifier; the
 * sizes and colours of the children are fixed here.
 */
package app.ui.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppFonts
import app.ui.theme2.AppTheme
import com.pelnomex.app.core.compose.feedback.ErrorStateIcon

/** The error state's column: the icon, the title, the message and the action button under them. */
@Composable
internal fun dataScope(
    modifier: Modifier,
    icon: ErrorStateIcon,
    title: String,
    message: String,
    actionLabel: String,
    onAction: () -> Unit,
) {
    // The 12 dp spacing is placed between the children only, and the horizontal alignment centres
    // each of them in the column's width.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The null content description makes accessibility services skip the icon; the title and
        // message carry the meaning.
        Image(
            painter = painterResource(icon.drawableRes),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
        )
        Text(
            text = title,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.fontFamily,
            textAlign = TextAlign.Center,
        )
        Text(
            text = message,
            color = AppTheme.colorSurface,
            fontSize = 14.sp,
            fontFamily = AppFonts.fontFamily,
            textAlign = TextAlign.Center,
        )
        // The test tag lets UI tests find the button whatever its label says, and the button keeps
        // the theme's accent colour.
        Button(
            onClick = onAction,
            modifier = Modifier.testTag("error_state_action"),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colorAccent),
        ) {
            Text(text = actionLabel, color = Color.White, fontFamily = AppFonts.fontFamily)
        }
    }
}
