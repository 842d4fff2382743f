/*
 * Sets the given Measurer2 as the semantics design info provider, so tooling that reads semantics
 * can reach the constraint layout's measured data. The suppressions let this code use constraint
 * layout members that are not normally visible outside that library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_profile.screens.scanner

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class ScannerConstraintDesignInfo(
    private val measurer: Measurer2,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(
        semantics: SemanticsPropertyReceiver,
    ) {
        semantics.designInfoProvider = measurer
    }
}
