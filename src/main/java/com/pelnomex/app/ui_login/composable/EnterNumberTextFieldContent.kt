/*
 * Draws a single-line outlined text field whose look and behaviour come from constructor
 * arguments, and is called like a composable function. Whether the text is visible is read from
 * and toggled through the shared passwordVisible state, so the caller owns that state and keeps it
 * across recompositions. The Next IME action forwards to onImeAction. Any error other than
 * EnterNumberError.None marks the field as errored.
 */
package com.pelnomex.app.ui_login.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelnomex.app.R
import app.ui.theme2.AppFonts

/**
 * Holds every input for one render. value and onValueChange follow Compose's hoisted-state
 * pattern, so typed text appears only after the caller passes the new value back in.
 */
internal class EnterNumberTextFieldContent(
    private val modifier: Modifier,
    private val horizontalPadding: Dp,
    private val keyboardType: KeyboardType,
    private val onImeAction: () -> Unit,
    private val passwordVisible: MutableState<Boolean>,
    private val error: EnterNumberError,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val enabled: Boolean,
    private val label: String
) {
    /**
     * This is read inside composition because outlinedTextFieldColors is itself composable. The
     * focused border is transparent, so only the filled background marks the field.
     */
    val textFieldColors: TextFieldColors
        @Composable get() =
            TextFieldDefaults.outlinedTextFieldColors(
                textColor = Color(0xFF3D3B3B),
                backgroundColor = Color(0xFFEADDFF),
                focusedBorderColor = Color.Transparent
            )

    @Composable
    operator fun invoke() {
        // Masking depends on passwordVisible alone: when it is false, the text goes through
        // PasswordVisualTransformation whatever the keyboard type. The icon that toggles it is
        // drawn only for KeyboardType.Password.
        OutlinedTextField(
            modifier = modifier.padding(
                horizontal = horizontalPadding
            ),
            value = value,

            onValueChange = { newValue -> onValueChange(newValue) },
            enabled = enabled,
            textStyle = TextStyle(
                color = Color(0xFF3D3B3B),
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily
            ),
            placeholder = {
                Text(
                    text = label,
                    color = Color(0xFF4E4E4E)
                )
            },
            trailingIcon = {
                if (keyboardType == KeyboardType.Password)
                    Icon(
                        painter = if (passwordVisible.value)
                            painterResource(id = R.drawable.ic_eye)
                        else
                            painterResource(R.drawable.ic_hide_password),
                        contentDescription = "",
                        modifier = Modifier
                            .clickable {
                                // Flipping the shared state recomposes this field, which swaps
                                // both the icon and the visual transformation. The icon tint is
                                // lighter while the field is empty.
                                passwordVisible.value = !passwordVisible.value
                            },
                        tint = if (value.isEmpty())
                            Color(0xFF4E4E4E)
                        else
                            Color(0xFF3D3B3B)
                    )
            },
            isError = error != EnterNumberError.None,
            visualTransformation = if (passwordVisible.value)
                VisualTransformation.None
            else
                PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { onImeAction() }),
            singleLine = true,
            shape = RoundedCornerShape(16.dp),
            colors = textFieldColors
        )
    }
}
