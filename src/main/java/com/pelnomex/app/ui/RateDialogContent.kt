/*
 * Builds the body of a rate dialog inside a ConstraintLayout: a title read from a string resource
 * state, with two buttons side by side beneath it. Each composition resets the layout scope and
 * recreates its three references, then gives each button a remembered click handler and a label
 * driven by shared boolean state. If the scope's helper hash changes during the pass, the supplied
 * callback is scheduled as a side effect.
 */
package com.pelnomex.app.ui

import app.ui.composables.DeferredAction
import app.ui.rate.ColoredButtonLabel
import app.ui.rate.ConstrainTopToParent
import app.ui.rate.PrimaryButtonLabel
import app.ui.support.SupportActionHandler
import app.ui.theme2.AppTheme
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class RateDialogContent(
    private val visibleState: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val sideEffect: () -> Unit,
    private val titleResId: MutableState<Int>,
    private val expandedState: MutableState<Boolean>,
    private val onAction: (Any?) -> Unit,
    private val dismissedState: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        // Assigned at the start of every composition, before any layout work, so readers of this
        // state see a write on each pass.
        visibleState.value = Unit
        val scope = this.scope
        // Captured before the reset so the hash at the end of this pass can be compared with the
        // one from before it.
        val previousHelpers = scope.helpersHashCode
        // Reset comes before createRefs, so this pass's references are created only after the
        // scope is cleared.
        scope.reset()
        val (refs, refs1, refs2) = scope.createRefs()
        val resolvedTitle = stringResource(titleResId.value)
        val title = resolvedTitle
        val titleModifier = Modifier.fillMaxWidth().padding(16.dp)
        Text(
            text = title,
            modifier = with(scope) { titleModifier.constrainAs(refs, ConstrainTopToParent) },
            fontSize = 14.sp,
            fontFamily = AppTheme.appFontFamily
        )
        // Remembered against its three inputs, so the handler is rebuilt only when one of those
        // objects changes.
        val closeButtonClick = remember(titleResId, expandedState, onAction) {
            SupportActionHandler(titleResId, 2, expandedState, onAction)
        }
        // Linked to the title's bottom and to the other button's start; together with the reverse
        // link on the second button, this keeps the pair side by side below the title.
        val periodButtonModifier = with(scope) { Modifier.constrainAs(refs1) { top.linkTo(refs.bottom); end.linkTo(refs2.start) } }.padding(vertical = 16.dp).defaultMinSize(minWidth = 90.dp)
        Button(
            onClick = closeButtonClick,
            modifier = periodButtonModifier,
            shape = RoundedCornerShape(8.dp),
            content = { PrimaryButtonLabel(dismissedState) }
        )
        val saveButtonClick = remember(onAction) { DeferredAction(onAction, 8) }
        val saveButtonModifier = with(scope) { Modifier.constrainAs(refs2) { top.linkTo(refs.bottom); start.linkTo(refs1.end) } }.padding(vertical = 16.dp).defaultMinSize(minWidth = 90.dp)
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = Color(4293582335),
        )
        val buttonShape = RoundedCornerShape(8.dp)
        Button(
            onClick = saveButtonClick,
            modifier = saveButtonModifier,
            colors = buttonColors,
            shape = buttonShape,
            content = { ColoredButtonLabel(expandedState) }
        )
        // Helper references changed during this pass, so the layout has to be refreshed
        if (scope.helpersHashCode != previousHelpers) {
            // The callback runs after this composition has been applied, not during it.
            SideEffect(sideEffect)
        }
    }
}
