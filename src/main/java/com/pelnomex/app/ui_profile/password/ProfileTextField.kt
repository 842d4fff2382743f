/*
 * Draws one outlined, single-line field whose masking state it keeps itself. The caller's value
 * and change callback stay the only source of the text.
 */
package com.pelnomex.app.ui_profile.password

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/** A labelled outlined field of the password form; a password field masks its text until the eye is clicked. */
@Composable
fun ProfileTextField(
    modifier: Modifier,
    label: String,
    value: String,
    weight: Float,
    isPassword: Boolean,
    keyboardType: KeyboardType,
    onValueChange: (String) -> Unit,
) {
    // Non-password fields start visible; later changes to isPassword don't reset this state.
    val visible = remember { mutableStateOf(!isPassword) }
    // Masking only changes how the text is drawn; the value given to onValueChange is the plain
    // text.
    OutlinedTextField(
        value = value,
        onValueChange = remember(onValueChange) { ProfileTextFieldOnValueChange(onValueChange) },
        modifier = modifier.fillMaxWidth(weight),
        label = remember(label) { ProfileTextFieldLabel(label) },
        trailingIcon = PasswordVisibilityIcon(keyboardType, visible, value),
        visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
    )
}
