/*
 * Pins an item 4dp under the anchor and to the parent's start, leaving its end edge free so it
 * sits at the start.
 */
package app.history

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class BelowAnchorStartConstraints(
    private val anchorRef: androidx.constraintlayout.compose.ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchorRef.bottom, margin = 4.dp)
        scope.start.linkTo(scope.parent.start)
    }
}
