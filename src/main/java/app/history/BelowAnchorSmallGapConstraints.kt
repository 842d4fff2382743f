/*
 * Constrains an item 2dp under the anchor and aligns it to the parent's start edge.
 */
package app.history

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class BelowAnchorSmallGapConstraints(
    private val anchorRef: androidx.constraintlayout.compose.ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchorRef.bottom, margin = 2.dp)
        // The end edge is left unlinked, so the item sits at the start rather than being centred.
        scope.start.linkTo(scope.parent.start)
    }
}
