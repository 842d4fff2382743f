/*
 * Pins the back button to the parent's top-left corner, 8dp below the top edge and 10dp in from
 * the start edge.
 */
package com.pelnomex.app.selvoro.detail.composables.header

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object BackButtonConstraint : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(anchor = p1.parent.top, margin = 8.dp)
        p1.start.linkTo(anchor = p1.parent.start, margin = 10.dp)
    }
}
