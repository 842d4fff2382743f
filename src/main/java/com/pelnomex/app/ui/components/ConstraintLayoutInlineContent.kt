/*
 * Composes a centered message with a row of action buttons beneath it, as the content of a
 * ConstraintLayout, using a scope and state passed in by the caller. Each call resets the scope
 * and creates two references. The text gets fill-parent constraints, and the row is placed below
 * the text. A second, outlined button appears only when primaryOnly is false. The scope's helper
 * hash is read before the reset, and if it differs once the content is built, the supplied side
 * effect is scheduled to run after composition.
 */
package com.pelnomex.app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.theme2.AppFonts
import app.update.ui.BelowAnchorConstraints
import app.update.ui.FillParentConstraints
import updateui.UpdateDialogButtonContents

class ConstraintLayoutInlineContent(
    private val recomposeState: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val sideEffect: () -> Unit,
    private val text: String,
    private val onClick: () -> Unit,
    private val primaryOnly: Boolean,
    private val onSecondaryClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Writing the shared state at the start of every composition lets code that observes it
        // see that the content ran again.
        recomposeState.value = Unit
        // Read before reset so that the check at the end compares against the previous pass.
        val helpersHashCode = layoutScope.helpersHashCode
        layoutScope.reset()
        val createRefs = layoutScope.createRefs()
        val component1 = createRefs.component1()
        val component2 = createRefs.component2()
        // Unkeyed remember keeps one constraints object for as long as this call stays in the
        // composition.
        val textConstraints = remember { FillParentConstraints }
        val modifierConstrainAs = with(layoutScope) {
            Modifier.fillMaxWidth().padding(16.dp).constrainAs(component1, textConstraints)
        }
        Text(
            text = text,
            modifier = modifierConstrainAs,
            fontSize = 16.sp,
            fontFamily = AppFonts.fontFamily,
            textAlign = TextAlign.Center
        )
        // Keyed on the text reference, so a new reference rebuilds the constraints that anchor the
        // row below it.
        val rowConstraints = remember(component1) { BelowAnchorConstraints(component1) }
        Row(
            modifier = with(layoutScope) { Modifier.constrainAs(component2, rowConstraints) }
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons carry weight 1f. Alone, the primary spans the row; together, the two
            // split it evenly, each no narrower than 90dp.
            Button(
                onClick = onClick,
                modifier = Modifier.weight(1f).defaultMinSize(minWidth = 90.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(130, 54, 253)),
                content = UpdateDialogButtonContents.primaryButtonContent
            )
            if (!primaryOnly) {
                TextButton(
                    onClick = onSecondaryClick,
                    modifier = Modifier.weight(1f).defaultMinSize(minWidth = 90.dp),
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(1.dp, Color.White),
                    content = UpdateDialogButtonContents.secondaryButtonContent
                )
            }
        }
        // Helpers changed during this pass: run the layout's side effect
        if (layoutScope.helpersHashCode != helpersHashCode) {
            SideEffect(sideEffect)
        }
    }
}
