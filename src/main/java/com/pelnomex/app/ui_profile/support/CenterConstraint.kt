/*
 * Constraint block that centres an element both vertically and horizontally within its parent, for
 * use with constrainAs.
 */
package com.pelnomex.app.ui_profile.support

import androidx.constraintlayout.compose.ConstrainScope

object CenterConstraint : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerVerticallyTo(parent)
            centerHorizontallyTo(parent)
        }
    }
}
