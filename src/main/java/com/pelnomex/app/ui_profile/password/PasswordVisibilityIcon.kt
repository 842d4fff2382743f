/*
 * Draws a clickable eye icon for a password field: the shared Boolean picks the drawable, and an
 * empty value picks the lighter grey tint. The click toggles that Boolean through a
 * PasswordVisibilityToggle kept by remember(state), so the same instance is reused across
 * recompositions until the state object changes.
 */
package com.pelnomex.app.ui_profile.password

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType

import com.pelnomex.app.R

internal class PasswordVisibilityIcon(
        private val keyboardType: KeyboardType,
        private val state: MutableState<Boolean>,
        private val value: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // For any other keyboard type nothing is drawn, so the icon only appears for password
        // input.
        if (keyboardType == KeyboardType.Password) {
            Icon(
                painter = painterResource(
                    id =
                        if (state.value) R.drawable.ic_eye
                        else R.drawable.ic_hide_password
                ),
                contentDescription = "",
                modifier = Modifier.clickable(onClick = remember(state) { PasswordVisibilityToggle(state) }),
                tint = Color(if (value.isEmpty()) 0xFF4E4E4E else 0xFF3D3B3B)
            )
        }
    }
}
