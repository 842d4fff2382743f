/*
 * Renders a filter option's title as a row label in the given color at 14 sp, weight 500 and the
 * app font family.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppFonts
import app.ui.compose.SearchFilterItem as FilterItem

internal class RadioSelectionItemLabel(
    private val option: FilterItem,
    private val color: Color
) {

    /**
     * Declared as a RowScope extension, so it can only be invoked from within a Row's content
     * lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = option.title,
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = AppFonts.fontFamily
        )
    }
}
