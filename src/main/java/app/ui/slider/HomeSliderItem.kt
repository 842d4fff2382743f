/*
 * Draws one home slide as a box with the slide's image filling it and a bold white caption at the
 * bottom centre. The caption text is the slide's price passed through
 * ConnectivityUtils.formatPrice. ImageLoader.load takes its placeholder and error images from
 * ImagePlaceholders. The slide is fixed at construction, and Content must be called from a
 * composable context.
 */
package app.ui.slider

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pelnomex.support.ConnectivityUtils
import app.core.ImageLoader
import home2.HomeSlide

class HomeSliderItem(
    private val item: HomeSlide,
) {
    @Composable
    fun Content() {
        Box {
            // Drawn first so the later Text is layered above it; ContentScale.Fit keeps the whole
            // image visible and leaves empty bands when aspect ratios differ.
            ImageLoader.load(
                url = item.imageUrl,
                modifier = Modifier.fillMaxSize(),
                placeholder = ImagePlaceholders.placeholder,
                error = ImagePlaceholders.error,
                contentScale = ContentScale.Fit,
            )

            // A black shadow offset by one pixel each way, with a blur of 1, keeps the white text
            // readable over light parts of the image.
            Text(
                text = ConnectivityUtils.formatPrice(item.price),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .align(Alignment.BottomCenter),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.body1.copy(
                    shadow =
                        Shadow(
                            color = Color.Black,
                            offset = Offset(1f, 1f),
                            blurRadius = 1f,
                        ),
                ),
            )
        }
    }
}
