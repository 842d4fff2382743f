/*
 * Renders a single-line, rounded, outlined number-entry field whose text is owned by the caller:
 * it shows the given text and reports each edit through onTextChange. The text is masked with
 * password dots unless pass.value is true. The same pass state, keyboard type and text are handed
 * to the trailing icon. The field shows its error styling whenever enterNumberError is anything
 * other than EnterNumberError.None. Pressing the keyboard's Next action calls onNext.
 */
package app.parental.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme2.appFontFamily
import com.pelnomex.app.ui_login.composable.EnterNumberError

/**
 * Outlined input of the number entry field; the text is masked unless [pass] is set.
 */
@Composable
internal fun ParentalControlLambda(
    modifier: Modifier,
    padding: Dp,
    keyboardType: KeyboardType,
    onNext: () -> Unit,
    pass: MutableState<Boolean>,
    enterNumberError: EnterNumberError,
    text: String,
    onTextChange: (String) -> Unit,
) {
    // Masking is read from pass.value on every recomposition, so any change to that shared
    // MutableState, including one made by the trailing icon that receives it, switches between
    // plain and masked text. The caller must feed each edit back as text, or typing has no visible
    // effect.
    OutlinedTextField(
        value = text,
        onValueChange = { onTextChange(it) },
        modifier = modifier.padding(horizontal = padding),
        enabled = true,
        textStyle = TextStyle(
            color = Color(0xFF3D3B3B),
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
        ),
        placeholder = { EnterNumberPlaceholder() },
        trailingIcon = { EnterNumberTrailingIcon(keyboardType, pass, text) },
        isError = enterNumberError != EnterNumberError.None,
        visualTransformation = if (pass.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(onNext = { onNext() }),
        singleLine = true,
        shape = RoundedCornerShape(16.dp),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = Color(0xFF3D3B3B),
            backgroundColor = Color(0xFFEADDFF),
            focusedBorderColor = Color.Transparent,
        ),
    )
}
