package app.detail.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.reviews.ThemeColors
import com.pelnomex.app.selvoro.R

/**
 * Composable function to display star rating and allow users to select a rating.
 *
 * @param rating The current rating to display.
 * @param onRatingChanged Callback function to be triggered when the rating changes.
 */
@Composable
fun StarRatingBar(
    rating: Float,
    onRatingChanged: (Int) -> Unit
) {
    // Layout for displaying the star rating bar
    Row(
        modifier = Modifier
            .selectableGroup(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Loop through to create 5 stars
        for (i in 1..5) {
            // A star is filled, tinted and marked selected when its index is at most rating, so
            // 3.5 fills stars 1 to 3; clicks report the whole index 1 to 5.
            Icon(
                painter = painterResource(
                    if (i <= rating) R.drawable.ic_star_fill else R.drawable.ic_star_not_fill
                ),
                contentDescription = null,
                modifier = Modifier
                    .selectable(
                        selected = i <= rating,
                        onClick = {
                            onRatingChanged.invoke(i)
                        }
                    )
                    .size(32.dp),
                tint = Color((if (i <= rating) ThemeColors.surface else ThemeColors.background).toULong())
            )

            // Spacers go only between stars: four 8dp gaps, so the row is 5 × 32 + 4 × 8 = 192dp
            // wide.
            if (i < 5) {
                Spacer(modifier = Modifier.width(8.dp)) // Space between stars
            }
        }
    }
}
