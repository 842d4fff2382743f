/*
 * Draws the inside of a download button: an icon with horizontal padding, then a bold label,
 * emitted in that order into the calling layout.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Content of the download button: icon followed by its label.
internal object MovieContentLambda1 {
    @Composable
    operator fun invoke(row: RowScope) {
        // The 8 dp padding is applied on both the left and right, which separates the icon from
        // the button edge and from the label.
        Icon(
            painter = painterResource(com.pelnomex.app.R.drawable.ic_download_movie),
            contentDescription = "download",
            modifier = Modifier.padding(horizontal = 8.dp)
        )
        // The label comes from string resources, so it follows the device locale, while its colour
        // is a fixed opaque ARGB value rather than a theme colour.
        Text(
            text = stringResource(com.pelnomex.app.R.string.download),
            color = Color(0xFF8236FD),
            fontWeight = FontWeight.Bold,
            fontFamily = app.ui.theme2.AppFonts.fontFamily
        )
    }
}
