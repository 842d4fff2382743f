/*
 * Shows a filter row's current selection as centred white text, with a plus icon pinned to the end
 * edge. Both are stacked inside one full-width Box. The text joins the selected item titles, or
 * falls back to a fixed label when nothing is selected.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnomex.app.R
import app.ui.theme2.AppFonts
import app.ui.compose.FilterItemData

@Composable
fun RowScope.FilterItemContent(
    selection: FilterItemData,
) {

    // The full-width Box lets the text centre across the whole row while the icon aligns to the
    // end. Box children overlap, so a long joined title can run under the icon.
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {

        Text(
            text =
                if (selection.items.isNotEmpty()) {

                    // For example, items titled "a" and "b" render as "a - b".
                    selection.items.joinToString(" - ") { it.title }

                } else {

                    "همه"
                },

            modifier = Modifier
                .align(Alignment.Center)
                .padding(vertical = 4.dp),

            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.regular
        )

        // contentDescription is a fixed literal rather than a string resource, so accessibility
        // services read this same text in every locale.
        Icon(
            painter = painterResource(
                id = R.drawable.ic_plus
            ),

            contentDescription = "addIcon",

            modifier = Modifier.align(
                Alignment.CenterEnd
            ),

            tint = Color.White
        )
    }
}
