/*
 * Draws the back-arrow drawable as a white icon when invoked as a composable.
 */
package com.pelnomex.app.ui_profile.support

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.pelnomex.app.R

internal object SupportBackIcon {

    @Composable
    operator fun invoke() {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
            tint = Color.White,
        )
    }
}
