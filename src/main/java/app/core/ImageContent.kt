package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import coil.compose.AsyncImagePainter
import coil.compose.ContentPainterElement

/**
 * A composable that executes an image request asynchronously and renders the result.
 *
 * @param state Holds the model to load and the loader used to load it.
 * @param contentDescription Text used by accessibility services to describe what this image
 *  represents.
 * @param modifier Modifier used to adjust the layout algorithm or draw decoration content (ex. background).
 * @param transform A callback to transform a new [ImageState] before it's applied to the
 *  [AsyncImagePainter].
 * @param alignment Alignment parameter used to place the [AsyncImagePainter] in the given
 *  bounds defined by the width and height.
 * @param contentScale Scale parameter used to determine the aspect ratio scaling to be used
 *  if the bounds are a different size from the intrinsic size of the [AsyncImagePainter].
 * @param filterQuality Sampling quality used when the image is drawn scaled.
 */
@Composable
fun AsyncImage(
    state: AsyncImageState,
    contentDescription: String?,
    modifier: Modifier,
    transform: (ImageState) -> ImageState,
    alignment: Alignment,
    contentScale: ContentScale,
    filterQuality: FilterQuality,
) {
    val request = rememberImageRequest(state.model, contentScale)

    // With onState null, state changes are not reported outward. Only transform sees each new
    // ImageState.
    val painter = rememberAsyncImagePainter(
        request = request,
        imageLoader = state.imageLoader,
        transform = transform,
        onState = null,
        contentScale = contentScale,
        filterQuality = filterQuality
    )

    // A size resolver that is also a modifier has to be part of the layout to learn its size.
    val sizeResolver = request.sizeResolver
    ImageContent(
        modifier = if (sizeResolver is ModifierSizeResolver) {
            modifier.then(sizeResolver)
        } else modifier,
        painter = painter,
        contentDescription = contentDescription,
        alignment = alignment,
        contentScale = contentScale
    )
}

/**
 * Has no children of its own. All drawing comes from the painter element in the modifier chain.
 */
@Composable
internal fun ImageContent(
    modifier: Modifier,
    painter: AsyncImagePainter,
    contentDescription: String?,
    alignment: Alignment,
    contentScale: ContentScale
) {
    // clipToBounds comes before the painter element, so an image scaled past the bounds, e.g. by a
    // crop, is cut off at the edges. Alpha is fixed at full opacity.
    Layout(
        modifier = modifier
            .semantics {
                // A null description leaves the semantics property unset rather than setting an
                // empty one.
                if (contentDescription != null) {
                    this.contentDescription = contentDescription
                }
            }
            .clipToBounds()
            .then(
                ContentPainterElement(
                    painter = painter,
                    alignment = alignment,
                    contentScale = contentScale,
                    alpha = 1.0f
                )
            ),
        measurePolicy = EmptyMeasurePolicy
    )
}
