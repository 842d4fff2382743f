/*
 * Wraps the bottom sheet's close icon in a composable lambda stored in a singleton object, so
 * callers can pass the same instance to any slot that takes content.
 */
package com.pelnomex.app.ui_home.sections.bottom_sheet

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.pelnomex.app.R

/**
 * The icon is tinted plain white and passes an empty content description.
 */
object MovieBottomSheetLambda1 {
  // Close icon of the movie bottom sheet
  val content: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close_bottom_sheet),
        contentDescription = "",
        tint = Color.White
    )
  }
}
