/*
 * Shows a modal yes/no dialog: a Card in cardColor holds a LogoutDialogLayout, which receives the
 * colors, the optional elevation and border, and both callbacks. The dialog keeps no visibility
 * state, so the caller closes it by no longer composing it, typically from inside the callbacks.
 */
package app.parental.ui

import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog

@Composable
fun LogoutDialog(
    message: String?,
    title: String,
    negativeButtonColor: Color = Color(0x80EADDFF),
    backgroundColor: Color = Color.White,
    cardColor: Color = Color(0xFF554A96),
    messageColor: Color = Color.White,
    titleColor: Color = Color(0xFF554A96),
    containerColor: Color = Color.White,
    elevation: Dp?,
    borderColor: Color?,
    buttonColor: Color = Color(0xFFEADDFF),
    dividerColor: Color = Color(0xFF554A96),
    onConfirmClick: () -> Unit,
    onNegativeClick: () -> Unit,
) {
    // A dismiss request, such as a back press or a tap outside, runs onNegativeClick, the same
    // action as the negative button.
    Dialog(onDismissRequest = { onNegativeClick() }) {
        // A new layout object is built and invoked directly inside the Card's content lambda, so
        // it reflects the current arguments on each recomposition.
        Card(
            backgroundColor = cardColor,
            content = { LogoutDialogLayout(
                message = message,
                title = title,
                messageColor = messageColor,
                titleColor = titleColor,
                elevation = elevation,
                borderColor = borderColor,
                onConfirmClick = onConfirmClick,
                confirmButtonColor = buttonColor,
                onNegativeClick = onNegativeClick,
                negativeButtonColor = negativeButtonColor,
                backgroundColor = backgroundColor,
                containerColor = containerColor,
                dividerColor = dividerColor
            )() }
        )
    }
}
