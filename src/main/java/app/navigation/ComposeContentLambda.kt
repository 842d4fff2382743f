package app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppTheme
import com.pelnomex.app.tvlogin.screens.verify.CharView as OtpCharacterBox

/**
 * Slot content that shows [label]; [kind] picks the layout:
 * 0 = navigation title, 1 = button caption, anything else = verification code cells.
 */
class ComposeContentLambda(
    private val label: String,
    private val kind: Int,
) {

    @Composable
    fun Content() {
        // Any kind other than 0 or 1 falls through to the code-cell layout.
        when (kind) {
            0 -> {
                // The title spans the full width so that its text is centred.
                Text(
                    text = label,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colorAccent,
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center,
                )
            }
            1 -> {
                Text(
                    text = label,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTheme.fontFamily,
                )
            }
            else -> {
                // One cell per code digit, each followed by a gap
                Row(horizontalArrangement = Arrangement.Center) {
                    // Always five cells, whatever the label's length. Each cell gets the whole
                    // label plus its own index.
                    for (index in 0 until 5) {
                        OtpCharacterBox(label, index)
                        // The five spacers add 40dp to the row's width.
                        Spacer(Modifier.width(8.dp))
                    }
                }
            }
        }
    }
}
