/*
 * Draws a single submit button whose label comes from a string resource and whose click is
 * forwarded to onSubmitButtonClick. It tracks whether focus is on the button or inside it and,
 * while it is, strokes a red outline over the button's bounds.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource

@Composable
fun SubmitButton(
    modifier: Modifier,
    data: SubmitButtonData,
    onSubmitButtonClick: () -> Unit
) {
    // The flag is kept per SubmitButton call, so each button on screen has its own. The draw block
    // reads the flag, so each write from onFocusChanged makes the outline redraw.
    val isFocused = remember { mutableStateOf(false) }
    Button(
        modifier = modifier
            .onFocusChanged { isFocused.value = it.hasFocus }
            .drawWithContent {
                // The rect has no size and is stroked, so while focused it outlines the whole
                // button and leaves the label visible, though it is drawn after the content.
                if (isFocused.value) {
                    drawContent()
                    drawRect(color = Color.Red, style = Stroke())
                } else {
                    drawContent()
                }
            },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(0xFF8236FD),
            disabledBackgroundColor = Color(0xFF3A1D68)
        ),
        onClick = { onSubmitButtonClick() }) {
        Row(
            horizontalArrangement = Arrangement.Center,
        ) {
            // The label is centered both ways: the row centers it horizontally, and the align
            // modifier centers it vertically within the row.
            Text(
                text = stringResource(data.titleResId),
                Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}
