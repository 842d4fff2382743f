/*
 * Renders the phone-number entry field by handing its parameters to EnterNumberTextFieldContent
 * and invoking the composable that call returns, within a forced left-to-right layout.
 */
package app.login.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.LayoutDirection
import com.pelnomex.app.ui_login.composable.EnterNumberError
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelnomex.app.R
import com.pelnomex.app.ui_login.composable.EnterNumberTextFieldContent

/**
 * width is read as a dp value and sent as horizontalPadding; the trailing () calls what
 * EnterNumberTextFieldContent returns.
 */
@Composable
fun EnterNumberTextField(
    modifier: Modifier,
    text: String,
    width: Float,
    error: EnterNumberError?,
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Number,
    onChangeValue: (String) -> Unit,
    onEnterPress: () -> Unit
) {
    // This is remembered without keys, so it keeps its value across recompositions even if
    // keyboardType later changes. It starts true for every keyboard type except Password.
    val passwordVisible = remember {
        mutableStateOf(
            keyboardType != KeyboardType.Password
        )
    }

    // Phone numbers are always laid out left-to-right
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // Every argument is passed through unchanged (no error is EnterNumberError.None); this
        // wrapper only fixes the layout direction.
        EnterNumberTextFieldContent(
            modifier = modifier,
            horizontalPadding = width.dp,
            keyboardType = keyboardType,
            onImeAction = onEnterPress,
            passwordVisible = passwordVisible,
            error = error ?: EnterNumberError.None,
            value = text,
            onValueChange = onChangeValue,
            enabled = enabled,
            label = stringResource(R.string.label_enter_number),
        )()
    }
}
