/*
 * Draws one message banner as a rounded, coloured row, with the message filling the free width and
 * an optional action on the right. The banner type chooses the background, and the action appears
 * only when it has both a label and a callback.
 */
package app.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppFonts
import com.pelnomex.app.core.compose.feedback.MessageBannerType

/** The banner card: the message on a colour of its type, with the action as a text button. */
@Composable
internal fun MessageBannerComposable(
    modifier: Modifier,
    type: MessageBannerType,
    message: String,
    actionLabel: String?,
    onAction: (() -> Unit)?,
) {
    // Used as an expression, the when must cover every MessageBannerType, so adding a type means
    // adding its colour here.
    val background = when (type) {
        MessageBannerType.Error -> Color(0xFFDC362E)
        MessageBannerType.Success -> Color(0xFF2E7D32)
        MessageBannerType.Plain -> Color(0xFF3A3846)
    }
    // The background is drawn before the padding is applied, so the colour and the rounded corners
    // cover the padded area as well as the text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(background, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag("message_banner"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = message,
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = AppFonts.main,
        )
        // A label without a callback, or a callback without a label, shows no button at all; the
        // message then takes the whole row.
        if (actionLabel != null && onAction != null) {
            TextButton(onClick = onAction) {
                Text(actionLabel, color = Color.White, fontWeight = FontWeight.Bold, fontFamily = AppFonts.main)
            }
        }
    }
}
