/*
 * Exposes the measurer to semantics as the design info provider.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class RateDialogSemanticsLambda(private val measurer: Measurer2) : (Any?) -> Unit {
    /**
     * Any receiver that isn't a semantics property receiver makes the cast throw.
     */
    override fun invoke(receiver: Any?) {
        (receiver as SemanticsPropertyReceiver).designInfoProvider = measurer
    }
}
