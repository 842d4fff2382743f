/*
 * Shows a fixed heading above the given text in a full-width column. The body is justified, and an
 * empty text renders nothing.
 */
package app.detail.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height

@Composable
fun AboutSynopsis(text: String, modifier: Modifier = Modifier) {
    // Only an exactly empty string is skipped, so a whitespace-only text still shows the heading.
    if (text.isEmpty()) return

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {


        // Section Title
        Text(
            text = "خلاصه داستان",
            style = titleStyle,
            modifier = Modifier.padding(
                top = 12.dp,
            )
        )

        Spacer(Modifier.height(8.dp))

        // Justify stretches each full line to both edges, while the last line keeps start
        // alignment.
        Text(
            text = text,
            style = bodyStyle,
            textAlign = TextAlign.Justify
        )
    }

}
