/*
 * Constraint block that only pins an element's top to the parent's top.
 */
package app.ui.rate

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopToParent : (ConstrainScope) -> Unit {
        override fun invoke(layout: ConstrainScope) {
            layout.top.linkTo(layout.parent.top)
        }
    }
