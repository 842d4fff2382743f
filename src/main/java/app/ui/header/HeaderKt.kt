/*
 * Lays out a header as a constraint layout by driving the Compose Composer directly. It works out
 * which of its four arguments changed and may skip its body. Otherwise it reuses or creates
 * remembered layout objects, a measure policy and a semantics block, and hands them with the
 * content lambda to MultiMeasureLayout. A restart lambda registered at the end lets the composer
 * run Header again.
 */
package app.ui.header

import D3.InlineConstraintMeasurePolicy
import I2.ComposeSlotLambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.pelnomex.app.ui_artist.ui.composable.`HeaderKt$Header$$inlined$ConstraintLayout$3`
import com.pelnomex.app.ui_artist.ui.composable.`HeaderKt$Header$$inlined$ConstraintLayout$4`
import com.pelnomex.app.ui_artist.ui.composable.`HeaderKt$Header$$inlined$ConstraintLayout$5`

@Suppress("UNCHECKED_CAST")
fun Header(modifier: Modifier, headerData: HeaderData, isLandscape: Boolean, onBackClick: () -> Unit, composer: Composer, flags: Int) {
    // Closed by endRestartGroup on both the run path and the skip path; leaving it open would
    // break the composer's group structure.
    val restartComposer: Composer = composer.startRestartGroup(646503403)
    // Collect which parameters changed since the last composition
    var dirty: Int
    // A zero bit field in flags means the caller gave no state for that argument, so the composer
    // is asked. Example: with flags = 0, a changed modifier gives dirty = 4 and an unchanged one
    // gives 2.
    if ((flags and 6) == 0) {
        dirty = (if (restartComposer.changed(modifier)) 4 else 2) or flags
    } else {
        dirty = flags
    }
    // The other arguments use the same scheme in higher bit fields; onBackClick uses
    // changedInstance, so a new lambda object counts as a change.
    if ((flags and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(headerData)) 32 else 16)
    }
    if ((flags and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changed(isLandscape)) 256 else 128)
    }
    if ((flags and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onBackClick)) 2048 else 1024)
    }
    // Worked case: with flags = 0 and nothing changed, dirty = 2 | 16 | 128 | 1024 = 1170, so the
    // masked value equals 1170 and the first argument is false; the second argument passes bit 0
    // of dirty.
    if (restartComposer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(646503403, dirty, -1, "com.pelnomex.app.ui_artist.ui.composable.Header (Header.kt:40)")
        }
        // Paired with the endReplaceGroup that follows MultiMeasureLayout.
        restartComposer.startReplaceGroup(-1003410150)
        restartComposer.startReplaceGroup(212064437)
        restartComposer.endReplaceGroup()
        val density = restartComposer.consume(LocalDensity)
        // Each rememberedValue call reads the next slot in order, so adding, removing or
        // reordering these reads changes which value each one receives.
        val rememberedMeasurer = restartComposer.rememberedValue()
        val measurer = (if (rememberedMeasurer === Composer.Empty)
            androidx.compose.material3.c.k(density, restartComposer) else rememberedMeasurer) as Measurer2
        val rememberedScope = restartComposer.rememberedValue()
        val layoutScope = (if (rememberedScope === Composer.Empty)
            androidx.compose.material3.c.i(restartComposer) else rememberedScope) as ConstraintLayoutScope
        // Starts false on first composition and keeps the same MutableState afterwards; the
        // measure policy and the helpers callback share it.
        var rememberedFlag = restartComposer.rememberedValue()
        if (rememberedFlag === Composer.Empty) {
            rememberedFlag = mutableStateOf(false)
            restartComposer.updateRememberedValue(rememberedFlag)
        }
        val helpersChanged = rememberedFlag as MutableState<Boolean>
        val rememberedConstraintSet = restartComposer.rememberedValue()
        val constraintSet = (if (rememberedConstraintSet === Composer.Empty)
            androidx.compose.material3.c.j(layoutScope, restartComposer) else rememberedConstraintSet) as ConstraintSetForInlineDsl
        val rememberedTracker = restartComposer.rememberedValue()
        val contentTracker = (if (rememberedTracker === Composer.Empty)
            androidx.compose.material3.c.g(Unit, restartComposer) else rememberedTracker) as MutableState<Unit>
        // Kotlin's or does not short-circuit, so both checks run every time and their slots stay
        // aligned. The policy is rebuilt when either check reports a change or no policy is stored
        // yet.
        val policyChanged = restartComposer.changedInstance(measurer) or restartComposer.changed(257)
        var rememberedPolicy = restartComposer.rememberedValue()
        if (policyChanged || rememberedPolicy === Composer.Empty) {
            rememberedPolicy = InlineConstraintMeasurePolicy(contentTracker, measurer, constraintSet, 15, helpersChanged)
            restartComposer.updateRememberedValue(rememberedPolicy)
        }
        val measurePolicy = rememberedPolicy as MeasurePolicy
        var rememberedHelpersCallback = restartComposer.rememberedValue()
        // Created once and never rebuilt; the helpersChanged and constraintSet it captures are
        // themselves kept across runs.
        if (rememberedHelpersCallback === Composer.Empty) {
            rememberedHelpersCallback = `HeaderKt$Header$$inlined$ConstraintLayout$3`(helpersChanged, constraintSet)
            restartComposer.updateRememberedValue(rememberedHelpersCallback)
        }
        val onHelpersChanged = rememberedHelpersCallback as () -> Unit
        val measurerChanged = restartComposer.changedInstance(measurer)
        var rememberedSemantics = restartComposer.rememberedValue()
        if (measurerChanged || rememberedSemantics === Composer.Empty) {
            rememberedSemantics = `HeaderKt$Header$$inlined$ConstraintLayout$4`(measurer)
            restartComposer.updateRememberedValue(rememberedSemantics)
        }
        // The content lambda receives the header arguments, the shared contentTracker and
        // layoutScope, and the helpers callback; the measure policy holds the same contentTracker.
        LayoutKt.MultiMeasureLayout(
            modifier.semantics(properties = rememberedSemantics as SemanticsPropertyReceiver.() -> Unit),
            ComposableLambdaKt.rememberComposableLambda(
                1200550679, true,
                `HeaderKt$Header$$inlined$ConstraintLayout$5`(contentTracker, layoutScope, onHelpersChanged, headerData, onBackClick, isLandscape),
                restartComposer, 54
            ),
            measurePolicy, restartComposer, 48, 0
        )
        restartComposer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        restartComposer.skipToGroupEnd()
    }
    val updateScope = restartComposer.endRestartGroup()
    // A non-null scope means the composer may run Header again; the lambda is built from the same
    // four arguments and the original flags.
    if (updateScope != null) {
        updateScope.updateScope(ComposeSlotLambda(modifier, headerData, isLandscape, onBackClick, flags))
    }
}
