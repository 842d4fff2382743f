/*
 * Renders the bold "update" string resource in the app font, padded 16 dp horizontally and 4 dp
 * vertically. The RowScope receiver means it can only be called inside a Row-like scope, such as
 * button content.
 */
package com.pelnomex.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelnomex.app.R
import app.ui.theme2.AppFonts

@Composable
fun RowScope.UpdateButtonText() {
    // No color is given, so the text takes the surrounding content color.
    Text(
        text = stringResource(R.string.update),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        fontWeight = FontWeight.Bold,
        fontFamily = AppFonts.fontFamily
    )
}
