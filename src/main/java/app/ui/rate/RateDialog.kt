/*
 * Shows a modal card asking the user to rate the app and reports the choice through one callback:
 * true for the rate button, false for the later button and for any dismissal. Inside a
 * ConstraintLayout the message sits at the top, the later button goes below it on the left and the
 * rate button on the right.
 */
package app.ui.rate

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.theme2.AppTheme
import com.pelnomex.app.R

@Composable
fun RateDialog(onButtonClick: (Boolean) -> Unit) {
    // Resource ids are held as state so the label composables read them through MutableState.
    val messageText = mutableStateOf(R.string.rate_dialog_message)
    val laterButtonText = mutableStateOf(R.string.later)
    val rateButtonText = mutableStateOf(R.string.rate)
    AppTheme {
        // A back press or a touch outside the card counts as declining, just like the later
        // button.
        Dialog(
            onDismissRequest = {
                onButtonClick(false)
            }) {
            Card(
                modifier = Modifier
                    .width(300.dp)
                    .padding(8.dp),
                shape = RoundedCornerShape(16.dp),
                backgroundColor = Color(0xFF2E2943)
            ) {
                ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                    // All three refs exist before any constraint runs, because the two button
                    // blocks name each other: secondBtn starts at firstBtn's end while firstBtn
                    // ends at secondBtn's start.
                    val (text, firstBtn, secondBtn) = createRefs()
                    Text(
                        stringResource(messageText.value),
                        modifier = Modifier.constrainAs(text, ConstrainTopToParent),
                    )
                    // The rate button is declared first, but its place comes only from
                    // ButtonEndConstraints, not from declaration order.
                    Button(
                        onClick = {
                            onButtonClick(true)
                        },
                        modifier = Modifier.constrainAs(secondBtn, ButtonEndConstraints(firstBtn, text))
                    ) {
                        PrimaryButtonLabel(labelResId = rateButtonText)
                    }
                    Button(
                        onClick = {
                            onButtonClick(false)
                        },
                        modifier = Modifier.constrainAs(firstBtn, TitleConstraints(text, secondBtn))
                    ) {
                        ColoredButtonLabel(labelResId = laterButtonText)
                    }
                }
            }
        }
    }
}
