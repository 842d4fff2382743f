package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter

/** Loads a remote image (poster, episode still) into a painter, under the names its callers use. */
object ImageResourceLoader {
    @Composable
    fun rememberImagePainter(url: String?): Painter = rememberAsyncImagePainter(url)

    @Composable
    fun load(url: String?): Painter = rememberAsyncImagePainter(url)

    @Composable
    fun loadImage(url: String?): Painter = rememberAsyncImagePainter(url)

    @Composable
    fun loadPainter(url: String?): Painter = rememberAsyncImagePainter(url)
}
