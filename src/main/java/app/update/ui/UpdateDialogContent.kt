/*
 * Entry point for the update dialog: applies AppTheme and starts DialogContentLambda at index 0
 * with a fixed two-color gradient.
 */
package app.update.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme2.AppTheme

@Composable
fun UpdateDialogContent(
    message: String,
    dismissible: Boolean,
    onUpdateClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    val colors = listOf(Color(70, 33, 129), Color(26, 20, 38))
    AppTheme {
        DialogContentLambda(colors, message, onUpdateClick, dismissible, onCancelClick, 0).invoke()
    }
}
