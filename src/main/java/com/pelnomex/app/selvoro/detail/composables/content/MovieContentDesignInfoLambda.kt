@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

// Semantics block that hands the layout's measurer to the tooling as design info provider.
class MovieContentDesignInfoLambda(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Exposes the measurer through semantics so layout tooling can read this layout's constraint
     * design info.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val measurer = measurer
        receiver.designInfoProvider = measurer
    }
}
