/*
 * Constraint block that pins an element's start edge to its parent's start and centres it
 * vertically in the parent.
 */
package com.pelnomex.app.ui_profile.support

import androidx.constraintlayout.compose.ConstrainScope

object StartCenterConstraint : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
    }
}
