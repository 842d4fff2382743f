/*
 * Label slot for a field that shows the given text in a fixed grey, usable where a composable
 * lambda is expected.
 */
package com.pelnomex.app.ui_profile.password

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class ProfileTextFieldLabel(
        private val text: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = text, color = Color(0xFF4E4E4E))
    }
}
