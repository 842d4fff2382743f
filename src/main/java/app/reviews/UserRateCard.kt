/*
 * Draws a card with a row of five star icons and a comment field with a send button, and all of
 * their state belongs to the caller. rating decides which stars are filled and label is the
 * field's text. Every edit and tap goes out through a callback, so nothing changes on screen until
 * the caller recomposes the card with new values. A BringIntoViewRequester and a coroutine scope
 * are remembered across recompositions so that the field can scroll itself into view when it gains
 * focus. Colors are built from ThemeColors values through toULong.
 */
package app.reviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.lambdas2.DetailActionLambda
import app.compose.lambdas2.DetailEventCallback
import com.pelnomex.app.selvoro.R
import com.pelnomex.app.selvoro.detail.composables.reviews.BringIntoViewOnFocusCallback

@Composable
fun UserRateCard(
    label: String,
    rating: Int,
    onRatingChange: DetailEventCallback,
    onSubmit: DetailActionLambda,
    enabled: Boolean,
    state: () -> Unit,
    onDismiss: DetailEventCallback,
    modifier: Modifier = Modifier
) {
    // The same requester instance must be attached to the field and handed to the focus callback,
    // so remember keeps it stable across recompositions.
    val bringRequester = remember { BringIntoViewRequester() }
    // This scope is passed to BringIntoViewOnFocusCallback and lives as long as this composable
    // stays in the composition.
    val scope = rememberCoroutineScope()
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(ThemeColors.cornerRadius.dp),
        backgroundColor = Color(ThemeColors.primaryVariant.toULong()),
        elevation = 0.dp
    ) {
        // Stars and the comment: a guest's tap on a star or on send opens the login ([state]);
        // a signed-in user's star is sent through onDismiss and the comment through onSubmit.
        Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("\u062b\u0628\u062a \u0627\u0645\u062a\u06cc\u0627\u0632", color = Color(ThemeColors.onSurface.toULong()), fontSize = 14.sp, fontWeight = FontWeight.Medium)
            Row(Modifier.testTag("detail_rate_stars"), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // Stars are emitted from 5 down to 1, so the Row's first child is the five-star
                // icon.
                for (star in 5 downTo 1) {
                    // With rating 3, stars 3, 2 and 1 are filled and 5 and 4 are not. A rating of
                    // 0 fills none, and any rating above 5 fills all five.
                    val filled = star <= rating
                    // Each star gets its own test tag and content description carrying its number,
                    // and a tap reports that number rather than its position in the row.
                    Icon(
                        painter = painterResource(if (filled) R.drawable.ic_star_fill else R.drawable.ic_star_not_fill),
                        contentDescription = "Rate $star stars",
                        modifier = Modifier.size(32.dp).testTag("detail_rate_star_$star")
                            .clickable { if (enabled) onDismiss(star) else state() },
                        tint = Color((if (filled) ThemeColors.surface else ThemeColors.background).toULong())
                    )
                    // The gap is skipped after star 1, so five stars have four 8dp gaps between
                    // them.
                    if (star > 1) Spacer(Modifier.width(8.dp))
                }
            }
            Spacer(Modifier.height(24.dp))
            // The field is controlled: each edit goes to onRatingChange, and the text only changes
            // once the caller passes it back as label.
            OutlinedTextField(
                value = label,
                onValueChange = { onRatingChange(it) },
                modifier = Modifier.fillMaxWidth().testTag("detail_review_comment_field")
                    .bringIntoViewRequester(bringRequester)
                    .onFocusEvent(BringIntoViewOnFocusCallback(scope, bringRequester)),
                placeholder = { Text(androidx.compose.ui.res.stringResource(R.string.writeCommentPlaceHolder)) },
                trailingIcon = {
                    // Sending needs text, unless the tap is a guest's, which opens the login.
                    IconButton(
                        onClick = { if (enabled) onSubmit() else state() },
                        modifier = Modifier.testTag("detail_review_comment_send"),
                        enabled = label.isNotEmpty() || !enabled
                    ) { Icon(painterResource(R.drawable.ic_send_comment), contentDescription = null, tint = Color(ThemeColors.surface.toULong())) }
                },
                shape = RoundedCornerShape(12.dp),
                colors = TextFieldDefaults.outlinedTextFieldColors(textColor = Color(ThemeColors.onSurface.toULong()))
            )
        }
    }
}
