/*
 * Draws the register button's bold label from a string resource in the app's main font.
 */
package com.pelnomex.app.ui_login.enter_number

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.pelnomex.app.R
import app.ui.theme2.AppFonts

/**
 * As a RowScope extension, it can only be called inside a Row's content.
 */
@Composable
internal fun RowScope.RegisterButtonLabel() {
    Text(
        text = stringResource(R.string.loginRegister),
        fontWeight = FontWeight(700), fontFamily = AppFonts.main
    )
}
