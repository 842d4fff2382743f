/*
 * Loads the poster from posterPath asynchronously with Coil and draws it at full width and a fixed
 * 220 dp height, cropping whatever does not fit.
 */
package com.pelnomex.app.ui_home.sections.bottom_sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

/** The title's poster across the top of the quick-view sheet. */
@Composable
fun EntityLargeBackground(posterPath: String) {
    // Crop keeps the poster's aspect ratio and fills the whole box, so an image of a different
    // shape loses its edges rather than leaving bars.
    Image(
        painter = rememberAsyncImagePainter(posterPath),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxWidth().height(220.dp)
    )
}
