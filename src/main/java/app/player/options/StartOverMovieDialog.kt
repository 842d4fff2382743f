/*
 * Draws a horizontal panel with two controls: an icon button that calls onDismiss and an
 * accent-colored, rounded button that calls onStartOver. The caller's modifier comes first, so
 * outside placement and sizing combine with the panel's own padding and backdrop. Each control
 * carries a test tag so UI tests can find and click it.
 */
package app.player.options

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.theme2.AppTheme

@Composable
fun StartOverMovieDialog(
    modifier: Modifier, onDismiss: () -> Unit, onStartOver: () -> Unit
) {
    // remember keeps one requester across recompositions; it is bound to the dismiss button below.
    val focusRequester = remember { FocusRequester() }
    // Padding wraps the background on both sides, so the outer 16dp stays transparent while the
    // inner 18dp is filled with 70% black.
    Row(
        modifier = modifier.padding(16.dp).background(androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.7F)).padding(18.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        IconButton(
            onClick = onDismiss,
            modifier = Modifier.focusRequester(focusRequester).testTag("player_continue"),
        ) {
        }
        Button(
            onClick = onStartOver, shape = RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(
                backgroundColor = AppTheme.colorAccent
            ),

            modifier = Modifier.testTag("player_start_over")
        ) {
        }
    }
}
