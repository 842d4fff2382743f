package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter

/** Loads a remote image (a poster) into a painter. */
object ImageResourceLoader {
    @Composable
    fun rememberImagePainter(url: String?): Painter = rememberAsyncImagePainter(url)
}
