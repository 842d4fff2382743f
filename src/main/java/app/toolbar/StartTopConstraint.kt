/*
 * Constrain-block function that pins a composable's start and top edges to its parent's, each with
 * a 16dp margin.
 */
package app.toolbar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object StartTopConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScopeC: ConstrainScope) {
        constrainScopeC.start.linkTo(constrainScopeC.parent.start, margin = 16.dp)
        constrainScopeC.top.linkTo(constrainScopeC.parent.top, margin = 16.dp)
    }
}
