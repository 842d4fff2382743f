package imageloader

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter

/** A painter that loads the image at this URL. */
@Composable
fun String.load(): Painter = rememberAsyncImagePainter(this)
