/*
 * Wraps the retry button's label as an object of composable RowScope content type, so it can fill
 * a row content slot; invoking it draws the text with fixed styling.
 */
package com.pelnomex.app.core.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.appFontFamily as fontFamily

/** Label of the retry button: [text] in bold with padding around it. */
class RetryViewButtonLabel(
    private val text: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The scope argument is ignored; padding, color, size, weight and font are fixed, and only
        // the text varies.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 8.dp),
            color = Color(0xFF554A96),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
        )
    }
}
