/*
 * Draws a full-width linear progress bar showing how much of an item was watched, placed inside a
 * caller's ConstraintLayout just under the title reference.
 */
package app.history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.theme2.AppTheme

@Composable
internal fun ProgressBarContent(
    item: HistoryItemData,
    scope: ConstraintLayoutScope,
    progressBarRef: ConstrainedLayoutReference,
    titleRef: ConstrainedLayoutReference,
) {
    // Progress is the watched length over the movie length, so 30 and 120 give 0.25; float
    // division does not throw, and a zero movieLength yields infinity or NaN.
    val progressFraction = item.watchedLength.toFloat() / item.movieLength.toFloat()
    val modifier = Modifier.fillMaxWidth()
    // Keyed on titleRef, so the constraint object is rebuilt only when the anchor reference
    // changes.
    val constraints = remember(titleRef) { BelowAnchorConstraints(titleRef) }
    LinearProgressIndicator(
        progress = progressFraction,
        modifier = with(scope) { modifier.constrainAs(progressBarRef, constraints) },
        color = AppTheme.colorAccent,
    )
}
