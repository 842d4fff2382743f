/*
 * Provides the show-more button's content as a RowScope composable lambda, with the label placed
 * before the arrow icon in the row.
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
 * The text's 8 dp end padding separates it from the white arrow, and FontWeight(700) is the same
 * weight as FontWeight.Bold; the text has no explicit color, so it uses the surrounding content
 * color.
 */
object MovieBottomSheetLambda4 {
  // Content of the "show more" text button
  val content: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.showMore),
        modifier = Modifier.padding(end = 8.dp),
        fontSize = 14.sp,
        fontWeight = FontWeight(700),
        fontFamily = AppFonts.fontFamily
    )
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_left),
        contentDescription = "",
        tint = Color.White
    )
  }
}
