package com.pelnomex.app.ui_login.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The code field: a number field drawn as [otpCount] boxes ([CharView]); the caret stays at the
 * end, a longer text is refused, Go submits. The flag tells whether the code is complete.
 */
@Composable
internal fun VerificationCodeField(
    modifier: Modifier,
    onEnterPress: () -> Unit,
    text: String,
    onOtpTextChange: (String, Boolean) -> Unit,
    error: VerificationError?,
    otpCount: Int,
) {
    BasicTextField(
        value = TextFieldValue(text = text, selection = TextRange(text.length)),
        onValueChange = {
            if (it.text.length <= otpCount) onOtpTextChange(it.text, it.text.length == otpCount)
        },
        modifier = modifier,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Go),
        keyboardActions = KeyboardActions(onGo = { onEnterPress() }),
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                repeat(otpCount) { index -> CharView(index, text, error ?: VerificationError.None) }
            }
        }
    )
}

/** Rounds the corners of what follows in the chain. */
internal fun Modifier.cornerRadius(radius: Dp): Modifier = clip(RoundedCornerShape(radius))
