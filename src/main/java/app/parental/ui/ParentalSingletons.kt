/*
 * Holds the lambda that the parental-control list composes as its single item while the age
 * ratings load: a full-width box with vertical padding and a test tag, with a spinner centred
 * inside it.
 */
package app.parental.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/** The parental-control list's shared item contents. */
object ParentalSingletons {
    /** The list's only item while the age ratings load: a centred progress indicator. */
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp)
                .testTag("profile_parental_loading"),
            contentAlignment = Alignment.Center,
        ) {
            // A white, indeterminate spinner that keeps turning until the item leaves the list.
            CircularProgressIndicator(color = Color.White)
        }
    }
}
