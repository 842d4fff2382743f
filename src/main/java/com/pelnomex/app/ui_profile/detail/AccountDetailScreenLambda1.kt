/*
 * Holds a shared composable that draws the back icon, tinted white and labelled "back" for
 * accessibility.
 */
package com.pelnomex.app.ui_profile.detail

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.pelnomex.app.R

@Suppress("detekt.MagicNumber")
internal object AccountDetailScreenLambda1 {
    /**
     * Kept as one val, so every use shares the same lambda.
     */
    val INSTANCE: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "back",
            tint = Color.White
        )
    }
}
