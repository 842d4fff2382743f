/*
 * Builds an inline ConstraintLayout by hand. It remembers a Measurer2, a ConstraintLayoutScope and
 * a ConstraintSetForInlineDsl. These are passed to a MultiMeasureLayout whose measure policy is
 * InlineConstraintMeasurePolicy, and ImdbRateContent emits the children. The needsUpdate flag and
 * the constraint set are shared by the policy and ImdbRateSideEffect. The suppressions let the
 * file use declarations that Kotlin visibility rules would otherwise reject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import ranges.ValueRange
import app.parental.ui.InlineConstraintMeasurePolicy

@Composable
fun ImdbRate(modifier: Modifier, rateData: ImdbRateData, onRangeChange: (ValueRange) -> Unit) {
    val density = LocalDensity.current

    // This is created once with the first density. The policy and semantics are rebuilt only when
    // this instance changes.
    val measurer = remember { Measurer2(density) }

    val scope = remember { ConstraintLayoutScope() }

    val needsUpdate = remember { mutableStateOf(false) }

    val constraintSet = remember { ConstraintSetForInlineDsl(scope) }

    // The same holder goes to the measure policy and to the content, so the two share one state
    // object.
    val trackState = remember { mutableStateOf(Unit) }

    val policy = remember(measurer) {
        InlineConstraintMeasurePolicy<Unit>(trackState, measurer, constraintSet, 6, needsUpdate)
    }

    // This is remembered without keys, so it keeps the first needsUpdate and constraintSet for the
    // composable's lifetime.
    val sideEffect = remember {
        ImdbRateSideEffect(needsUpdate, constraintSet)
    }

    val itemsProvider = remember(measurer) {
        MeasurerSemantics(measurer)
    }

    // Descendants are not merged. MeasurerSemantics supplies the semantics properties from the
    // measurer.
    MultiMeasureLayout(
        modifier = modifier.semantics(false, itemsProvider),
        content = ImdbRateContent(trackState, scope, sideEffect, rateData, onRangeChange),
        measurePolicy = policy
    )
}
