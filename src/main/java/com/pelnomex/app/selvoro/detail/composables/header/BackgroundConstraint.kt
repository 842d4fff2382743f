/*
 * Anchors the background to the parent's top, start and end edges. With fillToConstraints, its
 * width spans exactly the parent's start-to-end distance.
 */
package com.pelnomex.app.selvoro.detail.composables.header

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal object BackgroundConstraint : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(anchor = p1.parent.top)
        p1.start.linkTo(anchor = p1.parent.start)
        p1.end.linkTo(anchor = p1.parent.end)
        p1.width = Dimension.fillToConstraints
    }
}
