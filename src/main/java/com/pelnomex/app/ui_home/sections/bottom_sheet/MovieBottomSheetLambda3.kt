/*
 * Provides the download button's content as a composable lambda with a RowScope receiver, so it
 * can only be invoked inside a Row, such as a button's content slot.
 */
package com.pelnomex.app.ui_home.sections.bottom_sheet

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

/**
 * The icon has 8 dp of padding on each side and keeps its default tint, while the label uses a
 * fixed purple color and bold 14 sp text in the app's font family.
 */
object MovieBottomSheetLambda3 {
  // Content of the download button
  val content: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_download_movie_bottom_sheet),
        contentDescription = "download",
        modifier = Modifier.padding(horizontal = 8.dp)
    )
    Text(
        text = stringResource(R.string.downlaod),
        color = Color(0xFF8236FD),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFonts.fontFamily
    )
  }
}
