/*
 * Draws the privacy-and-policy acceptance line as small, faint white text in the app's main font,
 * for use inside a Row.
 */
package com.pelnomex.app.ui_login.enter_number

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelnomex.app.R
import app.ui.theme2.AppFonts

@Composable
internal fun RowScope.TermsText() {
    // Alpha 0x80 makes the white about half opaque; the 24sp line height spaces wrapped lines well
    // apart from the 10sp text.
    Text(
        text = stringResource(R.string.acceptPrivacyAndPolicy),
        color = Color(0x80FFFFFF),
        fontSize = 10.sp,
        fontWeight = FontWeight(400),
        fontFamily = AppFonts.main,
        lineHeight = 24.sp
    )
}
