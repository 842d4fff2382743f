/*
 * Fills the button's row with a box and centres one white label of regular weight and 16sp in the
 * app's font.
 */
package enternumber

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.ui.theme2.PelnomexTheme

/** The label of the TV number step's button: "log in", centred. */
@Composable
fun RowScope.EnterNumberButtonLabel() {
    // The box's TopStart alignment does not place the text, which sets Alignment.Center for
    // itself.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The label text is fixed here and not read from a string resource.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = "ورود",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = PelnomexTheme.appFontFamily
        )
    }
}
