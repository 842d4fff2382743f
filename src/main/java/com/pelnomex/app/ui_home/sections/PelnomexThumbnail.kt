package com.pelnomex.app.ui_home.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter

/** Width over height of a home slide (a 360dp wide slide is 540dp tall). */
internal const val PelnomexDefaultRatio = 2f / 3f

/** A slide's image ([model]: its URL or a drawable id), full width and cropped to [ratio]; the slider shows one ([single]) a page. */
@Composable
internal fun PelnomexThumbnail(model: Any, ratio: Float, single: Boolean) {
    Image(
        painter = rememberAsyncImagePainter(model),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxWidth().aspectRatio(ratio)
    )
}
