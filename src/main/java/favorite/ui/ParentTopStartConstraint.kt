/*
 * Pins a ConstraintLayout child to its parent's top-start corner. It is a single shared object, so
 * every caller reuses the same rule.
 */
package favorite.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ParentTopStartConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.top.linkTo(constraintScope.parent.top)
        constraintScope.start.linkTo(constraintScope.parent.start)
        // Both sizes are fixed values, 200dp high by 100dp wide, whatever the child's content.
        constraintScope.height = Dimension.value(200.dp)
        constraintScope.width = Dimension.value(100.dp)

    }
}
