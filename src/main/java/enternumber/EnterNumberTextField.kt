/*
 * Renders a single-line outlined field for typing a number. The caller fully controls it: the
 * shown text comes from number, and every edit goes to onChangeValue with no local state. Colors,
 * shape, padding and text style are built on each composition and passed to OutlinedTextField. The
 * keyboard's Next action calls onEnterPress.
 */
package enternumber

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppTheme
import com.pelnomex.app.R

/**
 * The caller must feed the text from onChangeValue back into number, or each typed character is
 * dropped on the next recomposition. horizontalPadding is read as dp, so 24f gives 24.dp on each
 * side.
 */
@Composable
fun EnterNumberTextField(
    modifier: Modifier,
    number: String,
    horizontalPadding: Float,
    keyboardType: KeyboardType = KeyboardType.Number,
    onChangeValue: (String) -> Unit,
    onEnterPress: () -> Unit
) {
    // Forces left-to-right layout so the digits and placeholder keep their order even under a
    // right-to-left locale.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = Color(0xFF3D3B3B),
            backgroundColor = Color(0xFFEADDFF),
            focusedBorderColor = Color.Transparent
        )
        // Padding is added after the caller's modifier, so it sits inside any size or background
        // the caller set.
        val textFieldModifier: Modifier = modifier
            .padding(horizontal = horizontalPadding.dp)
        val textFieldShape: Shape = RoundedCornerShape(16.dp)
        // ImeAction.Next pairs with onNext below; any other IME action would not reach
        // onEnterPress.
        val keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = ImeAction.Next
        )
        val keyboardActions = KeyboardActions(
            onNext = {
                onEnterPress()
            }
        )

        val textStyle = TextStyle(
            color = Color(0xFF3D3B3B),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.appFontFamily
        )

        OutlinedTextField(
            value = number,
            onValueChange = onChangeValue,
            textStyle = textStyle,
            colors = textFieldColors,
            modifier = textFieldModifier,
            shape = textFieldShape,
            placeholder = { Text(text = stringResource(id = R.string.label_enter_number)) },
            singleLine = true,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
    }
}
