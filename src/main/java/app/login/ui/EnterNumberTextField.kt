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
import app.parental.ui.ParentalControlLambda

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
    // Starts true unless the type is Password; remember keeps the value across recompositions, so
    // a later keyboardType change does not reset it.
    val passwordVisible = remember {
        mutableStateOf(
            keyboardType != KeyboardType.Password
        )
    }

    // Phone numbers are always laid out left-to-right
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // Every argument is passed through unchanged; this wrapper only fixes the layout
        // direction.
        ParentalControlLambda(
            modifier = modifier,
            keyboardType = keyboardType,
            passwordVisible = passwordVisible,
            text = text,
            width = width,
            error = error,
            onEnterPress = onEnterPress,
            onChangeValue = onChangeValue
        )
    }
}
