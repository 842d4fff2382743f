/*
 * Draws the rating summary: a bold title, then a full-width row whose two columns sit at opposite
 * ends. The left column holds the large score, and the right column holds five stars above the
 * count label. The single Float drives both the printed score and the star fill, while the Int
 * only feeds the count text. Every color is built by converting a ThemeColors value to ULong and
 * wrapping it in Color.
 */
package app.reviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnomex.app.selvoro.R

/**
 * Top header with rating summary:
 *  - Rating number, /5 label
 *  - Star row, review count
 */
@Composable
fun ReviewHeaderSection(
    spacing: Float,
    count: Int,
    modifier: Modifier = Modifier,
) {
    // Children stack from the top and align to the start edge. The title therefore lines up with
    // the left edge of the score row below it.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement   = Arrangement.Top,
        horizontalAlignment   = Alignment.Start,
    ) {

        // ── Title ──────────────────────────────────────────────────────────────
        Text(
            text       = "نظرات و امتیازها",
            color      = Color(ThemeColors.onSurface.toULong()),
            fontSize   = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier   = Modifier.padding(bottom = 16.dp),
        )

        // ── Score row
        Row(
            modifier          = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        )
        {
            // Large rating number + out of 5
            Column(
                verticalArrangement   = Arrangement.Top,
                horizontalAlignment   = Alignment.CenterHorizontally,
            )
            {
                // Float.toString prints the raw value, so 4.5f shows as "4.5" and a whole 4f shows
                // as "4.0".
                Text(
                    text       = spacing.toString(),
                    color      = Color(ThemeColors.onSurface.toULong()),
                    fontSize   = 32.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text     = "از ۵",
                    color    = Color(ThemeColors.onPrimary.toULong()),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            }

            // Star row + review count
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End) {
                // Stars are laid out in a plain row at a fixed 18dp, so the row's width does not
                // depend on the score.
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start)
                {
                    // The star row is 5 × 18dp plus 4 × 4dp of spacers, which is 106dp wide.
                    for (i in 1..5) {
                        // toInt truncates toward zero, so a 4.7 score fills four stars and leaves
                        // one empty, and 0.9 fills none. A score above 5 fills all five, and a
                        // negative score fills none.
                        val resId = if (i <= spacing.toInt()) R.drawable.ic_star_fill else   R.drawable.ic_star_not_fill
                        // The tint uses the same test as the drawable, so a filled icon always
                        // gets the surface color and an empty one the background color.
                        val tint  = if (i <= spacing.toInt()) Color(ThemeColors.surface.toULong()) else Color(ThemeColors.background.toULong())

                        // A null contentDescription makes accessibility services skip each
                        // individual star.
                        Icon(
                            painter            = painterResource(id = resId),
                            contentDescription = null,
                            modifier           = Modifier.size(18.dp),
                            tint               = tint,
                        )

                        // The spacer is added only after stars 1 to 4, so no gap trails the last
                        // star.
                        if (i < 5) Spacer(Modifier.width(4.dp))
                    }

                }
                // The count goes into the template unchanged, so zero or negative values print as
                // they are.
                Text(
                    text     = "$count نفر",
                    color    = Color(ThemeColors.onPrimary.toULong()),
                    fontSize = 16.sp,
                    modifier = Modifier.padding(top = 4.dp),
                )

            }
        }
    }

}
