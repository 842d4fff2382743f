/*
 * Builds the update dialog by recursing on index, with each level creating a new instance that
 * differs only in index. Index 0 opens a Dialog, index 1 draws a padded rounded Card, and index 2
 * lays out the message and buttons over a horizontal gradient of colors. Any other index renders
 * nothing.
 */
package app.update.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout

class DialogContentLambda(
    private val colors: List<Color>,
    private val message: String,
    private val onUpdateClick: () -> Unit,
    private val dismissible: Boolean,
    private val onCancelClick: () -> Unit,
    private val index: Int
) {

    @Composable
    fun invoke() {
        when (index) {
            // The empty dismiss handler means back presses and outside taps trigger nothing, so
            // only the buttons' callbacks act.
            0 -> Dialog(
                onDismissRequest = {},
                content = { DialogContentLambda(colors, message, onUpdateClick, dismissible, onCancelClick, 1).invoke() }
            )

            1 -> Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                shape = RoundedCornerShape(16.dp),
                content = { DialogContentLambda(colors, message, onUpdateClick, dismissible, onCancelClick, 2).invoke() }
            )

            2 -> ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.horizontalGradient(colors))
            ) {
                // The message fills the top edge to edge, and the button row is constrained
                // beneath it and stretched to the bottom.
                val (messageRef, actionsRef) = createRefs()
                Text(
                    text = message,
                    modifier = Modifier.constrainAs(messageRef, FillParentConstraints)
                )
                Row(
                    modifier = Modifier.constrainAs(actionsRef, BelowAnchorConstraints(messageRef)),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Cancel appears only when dismissible; with Arrangement.End both buttons pack
                    // to the right, Cancel before Update.
                    if (dismissible) {
                        TextButton(onClick = onCancelClick) { Text("Cancel") }
                    }
                    TextButton(onClick = onUpdateClick) { Text("Update") }
                }
            }
        }
    }
}
