package app.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme2.AppFonts
import com.pelnomex.app.R

/** Fixed contents of the scanner's code entry. */
object ProfileState2 {

    /** The label of the button that sends the typed code. */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.confirm), fontFamily = AppFonts.main)
    }
}
