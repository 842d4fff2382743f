/*
 * Wraps the bottom sheet's share icon in a composable lambda held by a singleton object, so
 * callers can pass it to any slot that takes content.
 */
package com.pelnomex.app.ui_home.sections.bottom_sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.pelnomex.app.R

/**
 * The tint is a fixed ARGB color and does not follow the theme.
 */
object MovieBottomSheetLambda2 {
  // Share icon of the movie bottom sheet
  val content: @Composable () -> Unit = {
    androidx.compose.material.Icon(
        painter = painterResource(id = R.drawable.ic_share),
        contentDescription = "icon_share",
        tint = Color(0xFFEFE9F5)
    )
  }
}
