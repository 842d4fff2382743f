/*
 * Holds every argument of one ProfileTextField call so the field can be passed where a composable
 * lambda is expected. Each invoke forwards the stored values unchanged, onValueChange included.
 * Input changes therefore reach the caller's callback directly, and the field only shows a new
 * value after a new instance with that value is built.
 */
package com.pelnomex.app.ui_profile.password

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

internal class ProfileTextFieldComposable(
        private val modifier: Modifier,
        private val label: String,
        private val value: String,
        private val weight: Float,
        private val isPassword: Boolean,
        private val keyboardType: KeyboardType,
        private val onValueChange: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProfileTextField(
                modifier = modifier,
                label = label,
                value = value,
                weight = weight,
                isPassword = isPassword,
                keyboardType = keyboardType,
                onValueChange = onValueChange
        )
    }
}
