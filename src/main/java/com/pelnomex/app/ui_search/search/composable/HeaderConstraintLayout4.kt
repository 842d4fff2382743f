/*
 * Sets the measurer as the design-info provider inside a semantics block; the argument must be a
 * SemanticsPropertyReceiver, or the cast throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_search.search.composable

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class HeaderConstraintLayout4(private val measurer: Measurer2) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        (value as SemanticsPropertyReceiver).designInfoProvider = measurer
        return Unit
    }
}
