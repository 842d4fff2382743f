/*
 * Composes a two-button confirmation dialog (optional title, message, confirm, cancel) into a
 * ConstraintLayout scope that the caller owns and shares with its layout. Each call of invoke
 * writes visibleState, records the scope's helpersHashCode, resets the scope and creates four
 * fresh references. It then constrains every element to those references. If building the
 * constraints changed the helpers hash, sideEffect is scheduled to run after composition.
 */
package com.pelnomex.app.ui_profile.screens.profile.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import lambdas.CancelButtonConstraints
import lambdas.ConfirmButtonConstraints
import app.parental.ui.ConfirmButtonText
import app.parental.ui.InvokeWrapper
import lambdas.MessageConstraints
import app.parental.ui.NegativeButtonText
import lambdas.TitleConstraints

class LogoutDialogContent(
    private val visibleState: MutableState<Unit>,
    private val constraintScope: ConstraintLayoutScope,
    private val sideEffect: () -> Unit,
    private val title: String?,
    private val message: String,
    private val messageColor: Color,
    private val confirmBackground: Color,
    private val borderWidth: Dp?,
    private val borderColor: Color?,
    private val onConfirm: () -> Unit,
    private val cancelBackground: Color,
    private val onCancel: () -> Unit,
    private val backgroundColor: Color,
    private val titleColor: Color,
    private val confirmContent: Color,
    private val cancelContent: Color
) {
    /**
     * Must be called from composition. The outcome depends on constraintScope's state, so this
     * method is the only one that resets and fills it for each composition.
     */
    @Composable
    operator fun invoke() {
        // Signals that the content has been recomposed
        visibleState.value = Unit
        // This is captured before reset so that the check at the end only reports changes made by
        // this composition.
        val helpersHashCode = constraintScope.helpersHashCode
        // Clears the references and constraints from the previous composition, so createRefs below
        // starts over each time.
        constraintScope.reset()
        with(constraintScope) {
            // titleRef is created even when no title is shown, so MessageConstraints always
            // receives a reference.
            val (titleRef, messageRef, confirmRef, cancelRef) = createRefs()
            if (title != null) {
                // background comes before padding, so the colour also fills the 16dp by 8dp padded
                // area.
                Text(
                    title,
                    Modifier.fillMaxWidth()
                        .constrainAs(titleRef, remember { TitleConstraints })
                        .background(backgroundColor)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    titleColor
                )
            }
            // remember keyed on titleRef rebuilds the message constraints only when that reference
            // changes.
            Text(
                message,
                Modifier.fillMaxWidth()
                    .padding(16.dp)
                    .constrainAs(messageRef, remember(titleRef) { MessageConstraints(titleRef) }),
                messageColor,
                fontSize = 14.sp
            )
            // The confirm constraints take cancelRef and the cancel constraints take confirmRef,
            // so the two buttons are positioned relative to each other. The border applies only
            // when both borderWidth and borderColor are non-null.
            Button(
                onClick = remember(onConfirm) { InvokeWrapper(0, onConfirm) },
                modifier = Modifier
                    .constrainAs(confirmRef, remember(messageRef, cancelRef) { ConfirmButtonConstraints(messageRef, cancelRef) })
                    .padding(vertical = 16.dp)
                    .defaultMinSize(minWidth = 90.dp)
                    .testTag("profile_logout_confirm"),
                shape = RoundedCornerShape(8.dp),
                border = if (borderWidth != null && borderColor != null) BorderStroke(borderWidth, borderColor) else null,
                colors = ButtonDefaults.buttonColors(backgroundColor = confirmBackground)
            ) {
                // ConfirmButtonText is built with confirmContent and invoked directly with the
                // button's content scope and the current composer.
                ConfirmButtonText(confirmContent).invoke(this, currentComposer, 0)
            }
            // Unlike confirm, cancel never draws a border.
            Button(
                onClick = remember(onCancel) { InvokeWrapper(1, onCancel) },
                modifier = Modifier
                    .constrainAs(cancelRef, remember(confirmRef, messageRef) { CancelButtonConstraints(confirmRef, messageRef) })
                    .padding(vertical = 16.dp)
                    .defaultMinSize(minWidth = 90.dp)
                    .testTag("profile_logout_cancel"),
                shape = RoundedCornerShape(8.dp),
                border = null,
                colors = ButtonDefaults.buttonColors(backgroundColor = cancelBackground)
            ) {
                NegativeButtonText(cancelContent).invoke(this, currentComposer, 0)
            }
        }
        // Helpers changed while composing: notify the layout after composition
        if (constraintScope.helpersHashCode != helpersHashCode) {
            // For example, a hash of 5 before and 7 after schedules sideEffect; equal values skip
            // it.
            SideEffect(sideEffect)
        }
    }
}
