/*
 * Fills the category area with grey rounded placeholders shaped like real cards while the data
 * loads. Each cell is a 145 by 82 dp block over a 64 by 28 dp label block. Both blocks use the
 * same translucent grey and the same 16 dp corners, and the grid shows twelve such cells.
 */
package com.pelnomex.app.ui_category.category.composable.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme2.colorLightGrayTranslucent
import androidx.compose.ui.unit.dp

/** The category grid while it loads: two columns of 12 placeholder cards. */
@Composable
fun CategoryLoadingShimmerEffect(modifier: Modifier) {
    // The two columns are fixed whatever the screen width, so the 12 cells make six rows.
    LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = modifier) {
        // Each pass of repeat registers its own item in the grid's builder, which gives twelve
        // cells.
        repeat(12) {
            item {
                Column(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This block stands in for a card image.
                    Box(
                        modifier = Modifier
                            .width(145.dp)
                            .height(82.dp)
                            .background(colorLightGrayTranslucent, RoundedCornerShape(16.dp))
                    )
                    // The 4 dp top padding comes first in the chain, so it sits outside the 64 by
                    // 28 dp grey area and leaves a small gap under the image block.
                    Box(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .width(64.dp)
                            .height(28.dp)
                            .background(colorLightGrayTranslucent, RoundedCornerShape(16.dp))
                    )
                }
            }
        }
    }
}
