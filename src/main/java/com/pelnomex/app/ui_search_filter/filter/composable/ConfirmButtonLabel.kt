/*
 * Draws the confirm label from string resources, bold at 20sp. As a RowScope extension it can only
 * be called inside a Row-like scope, such as a Material button's content.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelnomex.app.R
import app.ui.theme2.AppFonts

@Composable
fun RowScope.ConfirmButtonLabel() {

    Text(
        text = stringResource(R.string.confirmButton),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFonts.regular,
    )
}
