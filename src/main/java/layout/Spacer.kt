/*
 * Wraps Compose's Spacer, adding a fixed height in dp to the caller's modifier.
 */
package layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A vertical gap of [height] dp. */
@Composable
fun spacer(height: Int, modifier: Modifier) {
    // The Int is converted through .dp, so 16 gives 16 dp.
    Spacer(modifier.height(height.dp))
}
