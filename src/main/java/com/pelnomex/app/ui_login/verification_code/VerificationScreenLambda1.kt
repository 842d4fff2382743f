package com.pelnomex.app.ui_login.verification_code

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
import androidx.compose.ui.unit.sp
import com.pelnomex.app.R
import app.ui.theme2.AppFonts

// Content of the edit-number text button: an edit icon followed by its label.
internal val VerificationScreenLambda1: @Composable RowScope.() -> Unit = {
    Icon(
        painterResource(R.drawable.ic_edit),
        "",
        Modifier.padding(end = 4.dp),
        Color(0x80FFFFFF)
    )
    Text(
        text = stringResource(R.string.editNumber),
        color = Color(0x80FFFFFF),
        fontSize = 12.sp,
        fontWeight = FontWeight(400),
        fontFamily = AppFonts.fontFamily,
        lineHeight = 24.sp
    )
}
