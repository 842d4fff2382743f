package com.pelnomex.app.ui_login.verification_code

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.pelnomex.app.R
import app.ui.theme2.AppFonts

// Label of the login/register button.
internal val VerificationScreenLambda2: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.loginRegister),
        fontWeight = FontWeight(700),
        fontFamily = AppFonts.fontFamily
    )
}
