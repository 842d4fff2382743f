package app.detail.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.pelnomex.app.R

/** The close (X) icon of the title page's bottom sheets. */
@Composable
fun XIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_close_bottom_sheet),
        contentDescription = "close",
        tint = Color.White,
    )
}
