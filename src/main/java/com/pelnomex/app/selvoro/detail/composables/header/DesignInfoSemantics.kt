/*
 * Stores the given Measurer as the node's designInfoProvider, exposing the constraint layout's
 * design information through the semantics tree. The file-level suppression is what permits the
 * Measurer and designInfoProvider references.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnomex.app.selvoro.detail.composables.header

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

internal class DesignInfoSemantics(private val measurer: Measurer) :
    Lambda<Unit>(
        1
    ), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.designInfoProvider = measurer
    }
}
