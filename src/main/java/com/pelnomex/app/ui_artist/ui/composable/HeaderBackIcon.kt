/*
 * Renders the ic_back drawable as a white-tinted Material icon, with no parameters or click
 * handling.
 */
package com.pelnomex.app.ui_artist.ui.composable

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.pelnomex.app.R

@Composable
fun HeaderBackIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = "ic_back",
        tint = Color.White
    )
}
