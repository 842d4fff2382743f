/*
 * Renders one debug panel grid cell as a full-width button whose label is picked by the item type.
 */
package app.debugpanel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyGridItemScope.DebugPanelItemContent(type: Int, onClick: () -> Unit) {

    // Type 0 labels the button Video Player; any other value, negatives included, falls back to
    // Test.
    val buttonContent: (@Composable RowScope.() -> Unit) = when (type) {
        0 -> { { Text(text = "Video Player") } }
        else -> { { Text(text = "Test") } }
    }

    // Horizontal padding of 16dp keeps the full-width button off the cell edges.
    val buttonModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
    Button(onClick = onClick, modifier = buttonModifier, content = buttonContent)
}
