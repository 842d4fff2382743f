/*
 * Renders one of four pieces of content, picked by the integer type, through a single composable
 * function object that takes a scope value and a page value. Type 0 gates content on a permission
 * status, 1 hosts a reels page, 2 lays out a recommendation row, and any other value draws a home
 * banner slide. The constructor's tracker and callback, and the page argument, change meaning with
 * the type and are cast inside the matching branch. For types 1, 2 and banners the page argument
 * is an integer index.
 */
package app.camera.permission

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.movie.detail.LoadingPlaceholder
import app.movie.detail.MovieDetailItemData
import app.movie.detail.movieDetailItem
import app.reels.mvi.ReelsCallback
import app.reels.mvi.ReelsViewState
import app.support.NumberFormatter
import app.toolbar.SlideClickHandler
import app.ui.composables.ActionLambda
import app.ui.composables.LambdaDispatcher
import app.ui.composables.NetworkImage
import home2.SliderList
import app.ui.effects.RegistryFactory
import app.ui.slider.ImagePlaceholders
import app.ui.theme2.AppTheme
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.ui_reels.ReelsViewModel
import permission.state.PermissionDenied
import permission.state.PermissionStatus
import permission.state.PermissionGranted

// Content of the camera permission switch, a reels page, a recommendation row or a home slide, chosen by [type].
internal class ContentLambda(
    private val tracker: Any?,   // content lambda, ReelsViewModel, recommendation rows or SliderList
    private val callback: Any?,  // denied content, reels state, MovieDetailViewModel or slide click handler
    private val type: Int) : @Composable (Any?, Any?) -> Unit {

    @Composable
    override fun invoke(
        scope: Any?,
        page: Any?,
    ) {
        // Each branch casts its inputs unchecked, so a type paired with the wrong kind of
        // arguments fails at runtime with a ClassCastException instead of rendering.
        when (type) {
            0 -> {
                val wrapped = tracker as @Composable () -> Unit
                val handler = callback as @Composable (PermissionStatus) -> Unit
                val permissionStatus = page as PermissionStatus

                // A granted status shows the wrapped content; a denied status is handed to the
                // handler, which can read its details.
                when (permissionStatus) {
                    is PermissionGranted -> wrapped()
                    is PermissionDenied -> handler(permissionStatus)
                }
            }
            2 -> { // recommendation row
                val movie = tracker as ArrayList<List<MovieDetailItemData>>
                val intrinsicSize = callback as MovieDetailViewModel
                val extras = page as Int
                val value = movie
                // The page index picks one row of items from the outer list; an index past its end
                // throws IndexOutOfBoundsException.
                val factor = value[extras]
                val callback2 = factor

                val widthNodeWrapper = Modifier.fillMaxWidth()
                val width = widthNodeWrapper.padding(horizontal = 12.dp)

                val modifier = width
                val arrangement = Arrangement.spacedBy(12.dp)

                val alignment = Alignment.Top
                val vararg = alignment
                // The row spans the full width minus 12dp each side, puts 12dp between children
                // and aligns them to the top.
                Row(modifier, arrangement, vararg, {
                    for (i in callback2.indices) {
                        val binaryCompatibilityValidator = callback2[i]
                        val horizontalBiasImpl = Modifier.weight(1f)
                        // The tag carries the item id, so each recommendation can be found on its
                        // own in UI tests.
                        val paths = horizontalBiasImpl.testTag("detail_recommend_item_${binaryCompatibilityValidator.id}")
                        movieDetailItem(
                            paths,
                            binaryCompatibilityValidator,
                            {
                                // A click sends the tapped item to the view model as an
                                // OnRecommendedClick event.
                                intrinsicSize.dispatch(MovieDetailViewModel.Event.OnRecommendedClick(binaryCompatibilityValidator))
                            },
                            remember { ActionLambda(18) }
                        )
                    }
                    // Pad short rows so every item keeps a third of the width
                    if (callback2.size < 3) {
                        // With 2 items this adds one spacer, so three weight-1 children each take
                        // a third of the width; with 3 or more items no spacer is added and the
                        // items split the width evenly.
                        for (i in 0 until 3 - callback2.size) {
                            Spacer(Modifier.weight(1f))
                        }
                    }
                })
            }
            1 -> { // reels page
                val tracker = tracker as ReelsViewModel?
                val callback = callback as MutableState<ReelsViewState>
                val initialIndex: Int = page as Int

                val rememberBoxMeasurePolicy = Modifier.fillMaxSize()
                val background = rememberBoxMeasurePolicy.background(AppTheme.colorPrimary)

                val componentRegistry = background
                val alignment = Alignment.Center

                Box(componentRegistry, alignment, false, {
                    val state = callback.value

                    // Reading the state value here makes the box recompose when the current index
                    // changes. Only the page whose index equals currentIndex creates the native
                    // view; every other page shows a loading placeholder with no retry action.
                    if (initialIndex != state.currentIndex) {
                        LoadingPlaceholder(onRetry = null)
                    } else {
                        // Keyed on the view model, so the view factory is rebuilt only when a
                        // different view model instance arrives.
                        val factory = remember(tracker) { ReelsCallback(tracker, 3) }

                        val dispatchLambda = remember { LambdaDispatcher(16) }
                        // The release callback runs when the native view leaves composition, for
                        // example when this page stops being the current one.
                        AndroidView(
                            factory = factory,
                            modifier = Modifier
                                .fillMaxSize()
                                .testTag("reels_surface"),
                            onRelease = dispatchLambda)
                    }
                })
            }
            else -> { // home banner
                val data = tracker as SliderList
                val tracker = callback
                val index = page as Int

                // The page index selects the slide; an index outside the item list throws
                // IndexOutOfBoundsException.
                val backgroundElevation = data.items[index]

                Box(contentAlignment = Alignment.TopStart) {
                    val imageUrl = backgroundElevation.imageUrl

                    val modifier2: Modifier = Modifier.fillMaxWidth()
                    // A 2/3 ratio makes the image taller than wide, e.g. 360dp of width gives
                    // 540dp of height.
                    val aspectRatio = modifier2.aspectRatio(2f / 3f)
                    val loading = ImagePlaceholders.loading
                    val error = ImagePlaceholders.error
                    val contentScale = ContentScale.Crop
                    val drawElevation = aspectRatio.drawWithContent(remember { RegistryFactory(3) })
                    val clickableState = drawElevation.clickable(
                        onClick = remember(tracker, backgroundElevation, index) {
                            SlideClickHandler(tracker, backgroundElevation, index, 3)
                        }
                    )
                    val modifier3 = clickableState

                    NetworkImage(imageUrl, modifier3, loading, error, contentScale)

                    val applyTransform = Modifier.fillMaxWidth()
                    // The title is composed after the image, so the box draws it on top; 50dp
                    // vertical padding keeps it above the image's bottom edge once aligned to the
                    // bottom centre.
                    val padding = applyTransform.padding(start = 16.dp, top = 50.dp, end = 16.dp, bottom = 50.dp)

                    Text(
                        text = NumberFormatter.format(backgroundElevation.title),
                        modifier = padding.align(Alignment.BottomCenter),
                        color = Color.White,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
