/*
 * Implements the ConstrainScope function type so it can be given to constrainAs, placing an item
 * 4dp under the anchor.
 */
package app.history

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class BelowAnchorConstraints(
    internal val anchorRef: androidx.constraintlayout.compose.ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchorRef.bottom, margin = 4.dp)
        // Linking both horizontal edges to the parent centres the item between them.
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
