/*
 * Composes the history header inside a ConstraintLayout: a back icon, a title and a divider, each
 * tied to its own reference. invoke works the caller's composer directly. It can skip the whole
 * body, resets the scope's helpers, and creates the three refs. Its constraint lambdas are kept in
 * remembered slots, so they are reused across recompositions. Slots are matched by call order, so
 * the order of rememberedValue calls must not change between compositions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_history.screens.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.pelnomex.app.ui_history.R
import app.constraint.BelowReferenceConstraint
import app.constraint.HistoryHeaderData
import app.constraint.MatchReferenceConstraint
import app.constraint.ParentPaddingConstraint

class HistoryConstraintContent(private val state: MutableState<Unit>, private val scope: ConstraintLayoutScope, private val onSideEffect: () -> Unit, private val onBack: () -> Unit, headerData: HistoryHeaderData) {
    // Called with the caller's composer: a class can't implement a composable function type.
    @Composable
    operator fun invoke(p1: Composer?, p2: Int) {
        // The composer is required; a null one throws here.
        val composer = p1!!
        // Skips only when the low two bits of the flags equal 2 and the composer allows skipping.
        if ((p2 and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) traceEventStart(1200550679, p2, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)")
        state.value = Unit
        // Captured before reset so it can be compared with the hash after the refs and constraints
        // are rebuilt.
        val contentHashCode = scope.helpersHashCode
        scope.reset()
        // Must be paired with the endReplaceGroup below, or the composer's group structure breaks.
        composer.startReplaceGroup(-1331170287)
        val refs = scope.createRefs()
        val back = refs.component1()
        val title = refs.component2()
        val divider = refs.component3()
        val painter = painterResource(R.drawable.ic_back)
        val backModifier = Modifier.testTag("history_back").clip(CircleShape)
        // The padding constraint doesn't depend on anything, so it is stored on first composition
        // only.
        val backConstraint = composer.rememberedValue().let { if (it == Composer.Empty) ParentPaddingConstraint.also { constraint -> composer.updateRememberedValue(constraint) } else it } as ConstrainScope.() -> Unit
        val constrainedBack = with(scope) { backModifier.constrainAs(back, backConstraint) }
        val backChanged = composer.changedInstance(onBack)
        // Rebuilt only when the back callback changes.
        val onBackClick = composer.rememberedValue().let { if (backChanged || it == Composer.Empty) onBack.also { action -> composer.updateRememberedValue(action) } else it } as () -> Unit
        Icon(painter, "back", constrainedBack.clickable(onClick = onBackClick).padding(12.dp).size(24.dp), Color.White)
        // The title constraint is rebuilt whenever the back reference changes, because it is
        // positioned relative to that reference.
        val titleChanged = composer.changed(back)
        val titleConstraint = composer.rememberedValue().let { if (titleChanged || it == Composer.Empty) MatchReferenceConstraint(back).also { constraint -> composer.updateRememberedValue(constraint) } else it } as ConstrainScope.() -> Unit
        Text(fontWeight = FontWeight(500), modifier = with(scope) { Modifier.constrainAs(title, titleConstraint) }, text = "ادامه تماشا", fontSize = 16.sp)
        // The divider follows the same rule as the title and sits below the back reference.
        val dividerChanged = composer.changed(back)
        val dividerConstraint = composer.rememberedValue().let { if (dividerChanged || it == Composer.Empty) BelowReferenceConstraint(back).also { constraint -> composer.updateRememberedValue(constraint) } else it } as ConstrainScope.() -> Unit
        Divider( modifier = with(scope) { Modifier.constrainAs(divider, dividerConstraint) }, color = Color.Gray.copy(0.5f), thickness = 1.dp)
        composer.endReplaceGroup()
        // If building the content changed the helper hash, onSideEffect runs after this
        // composition is applied.
        if (scope.helpersHashCode != contentHashCode) SideEffect(onSideEffect)
        // Closes the trace section opened at the start of invoke.
        if (isTraceInProgress()) traceEventEnd()
    }
}
