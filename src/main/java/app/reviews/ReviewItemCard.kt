/*
 * Renders one review as a flat rounded card, and supplies a text button that hands its click
 * straight to the caller. The card reads only the name, date and body of ReviewItemState and
 * stacks them in a padded column. Both composables take their colors from ThemeColors values
 * converted to ULong.
 */
package app.reviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// ─── Single Review Item ───────────────────────────────────────────────────────

@Composable
fun ReviewItemCard(
    state: ReviewItemState,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Zero elevation removes the card's shadow, so cards are separated only by the 8dp vertical
    // padding. Two adjacent cards therefore sit 16dp apart.
    Card(modifier= Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color(ThemeColors.primaryVariant.toULong()),
        elevation = 0.dp)
    {
        // spacedBy places 8dp only between the three texts, while the 8dp padding supplies the
        // space around them inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The name is bold at 14sp and the date is smaller at 12sp in a different color. This
            // gives the body text and the heading lines distinct weights.
            Text(state.name, color = Color(ThemeColors.onSurface.toULong()), fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Text(state.date, color = Color(ThemeColors.onPrimary.toULong()), fontSize = 12.sp)
            Text(state.body, color = Color(ThemeColors.onSurface.toULong()), fontSize = 14.sp)
        }

    }
}

/** Below the reviews: opens all of the title's comments on their own screen. */
@Composable
fun MoreCommentsButton(onClick: () -> Unit) {
    // The test tag lets UI tests find this button by the id "detail_more_comments".
    TextButton(onClick = onClick, modifier = Modifier.padding(horizontal = 16.dp).testTag("detail_more_comments")) {
        Text("\u0647\u0645\u0647 \u0646\u0638\u0631\u0627\u062a", color = Color(ThemeColors.surface.toULong()), fontSize = 14.sp)
    }
}
