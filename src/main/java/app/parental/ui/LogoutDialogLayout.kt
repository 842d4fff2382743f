/*
 * Builds the dialog body with ConstraintLayout. The title sits at the top, the message sits below
 * it, and the two buttons sit below the message. Constructor fields hold the caller's values.
 * invoke must run in composition, and it attaches one constraint-block object to each element. The
 * confirm button ends at the negative button's start, and the negative button starts at the
 * confirm button's end. This forms a horizontal chain, so each button's constraints depend on the
 * other's reference.
 */
package app.parental.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

class LogoutDialogLayout(
    private val message: String?,
    private val title: String,
    private val messageColor: Color,
    private val titleColor: Color,
    private val elevation: Dp?,
    private val borderColor: Color?,
    private val onConfirmClick: () -> Unit,
    private val confirmButtonColor: Color,
    private val onNegativeClick: () -> Unit,
    private val negativeButtonColor: Color,
    private val backgroundColor: Color,
    private val containerColor: Color,
    private val dividerColor: Color
) {
    @Composable
    operator fun invoke() {
        ConstraintLayout(Modifier.fillMaxWidth()) {

            // All four refs are created up front because the two buttons reference each other
            // before either is constrained.
            val (titleRef, messageRef, confirmButton, negativeButton) = createRefs()

            // Title and message on top, confirm and negative buttons side by side below them
            Text(
                title,
                modifier = Modifier.constrainAs(titleRef, ConstrainEndToParentEnd),
                color = titleColor
            )
            // A null message becomes empty text, so the message ref still exists for both buttons
            // to hang below.
            Text(
                message.orEmpty(),
                modifier = Modifier.constrainAs(messageRef, ConstrainTopToBottom(titleRef)),
                color = messageColor
            )
            Button(
                onClick = onConfirmClick,
                modifier = Modifier.constrainAs(confirmButton, ConstrainBetweenReferences(messageRef, negativeButton)),
                elevation = elevation?.let { ButtonDefaults.elevation(defaultElevation = it) },
                border = borderColor?.let { BorderStroke(1.dp, it) },
                colors = ButtonDefaults.buttonColors(backgroundColor = confirmButtonColor),
                content = { ConfirmButtonText(containerColor)(this) }
            )
            Button(
                onClick = onNegativeClick,
                modifier = Modifier.constrainAs(negativeButton, ConstrainNegativeButton(confirmButton, messageRef)),
                elevation = elevation?.let { ButtonDefaults.elevation(defaultElevation = it) },
                border = borderColor?.let { BorderStroke(1.dp, it) },
                colors = ButtonDefaults.buttonColors(backgroundColor = negativeButtonColor),
                content = { NegativeButtonText(dividerColor)(this) }
            )
        }
    }
}
