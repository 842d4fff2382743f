/*
 * Gives the About tab's info card its frame: a full-width column clipped to 12 dp rounded corners
 * on a dark fill. It also provides the divider drawn between the card's rows.
 */
package app.detail.about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The rounded card that holds the About tab's info rows. */
@Composable
fun AboutInfoCard(content: @Composable ColumnScope.() -> Unit) {
    // Clip comes before background so that the fill follows the rounded corners. The 16 dp padding
    // is horizontal only, which leaves vertical spacing to the rows themselves.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFF201A2E))
            .padding(horizontal = 16.dp),
        content = content
    )
}

/** The line between two info rows. */
@Composable
fun AboutInfoDivider() {
    Divider(color = Color(0xFF3D384B))
}
