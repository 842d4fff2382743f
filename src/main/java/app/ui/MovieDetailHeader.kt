/*
 * Draws the top of a movie detail screen: a backdrop image that fades into the theme's primary
 * color, with the title, a metadata line, a watch button, an optional download button and a top
 * bar of icon buttons laid over it. Whether download items exist sets both the header's aspect
 * ratio and the fade gradients. When isApi31OrAbove is true, one BlurLayers holder is remembered
 * and fed by the backdrop box, and that same holder is passed to the download button's
 * glassSurface and to each GlassIconButton; otherwise they get null. All state comes from the
 * caller, and clicks are only forwarded to its callbacks.
 */
package app.ui

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.runtime.currentComposer
import app.core.ImageResourceLoader.rememberImagePainter as rememberUrlPainter
import app.ui.theme2.AppTheme
import util.toLocalizedDigits as toDisplayText
import com.pelnomex.app.api_pelnomex.movie_detail.Genre
import com.pelnomex.app.selvoro.R
import com.pelnomex.app.selvoro.detail.composables.header.GlassIconButton
import com.pelnomex.app.selvoro.detail.composables.header.glassSurface
import com.pelnomex.app.selvoro.detail.composables.header.isApi31OrAbove
import com.pelnomex.app.selvoro.detail.composables.content.WatchButtonContent

/**
 * A dimmed bullet placed between items of the metadata line.
 */
@Composable
fun metadataSeparator() {
	Text(
		text = "\u2022",
		color = Color(0xFFB7B4C2).copy(alpha = 0.5f),
		fontSize = 12.sp
	)
}

/**
 * Shared style for metadata items, so the genre and the other fields match.
 */
@Composable
fun metadataText(text: String, modifier: Modifier = Modifier) {
	Text(
		text = text,
		modifier = modifier,
		color = Color(0xFFB7B4C2),
		fontSize = 12.sp,
		fontFamily = AppTheme.appFontFamily
	)
}

@Composable
fun movieDetailHeader(
	movieHeader: MovieHeaderData,
	isEnabled: Boolean,
	loading: Boolean,
	onWatchClick: () -> Unit,
	onDownloadClick: (MovieHeaderData) -> Unit,
	onBackClick: () -> Unit,
	onShareClick: () -> Unit,
	onBugReportClick: () -> Unit,
	onWishListClick: () -> Unit,
	onGenreClick: (Genre) -> Unit
) {
	val main = movieHeader.mainImage
	val downloadItems = movieHeader.downloadItems
	// Only a non-null list counts; an empty but non-null list still shows the download button and
	// uses the shorter ratio.
	val hasDownloads = downloadItems != null

	// Height changes based on visible buttons
	val headerAspectRatio =if (hasDownloads) {
		0.64285713f
	} else {
		0.6766917f
	}

	// The graphics layers are remembered only on this branch. The holder is keyed on both of them,
	// so the same instance is reused across recompositions for as long as the layers stay the
	// same.
	val blurSource = if (isApi31OrAbove) {
		val gfxTop = rememberGraphicsLayer()
		val gfxBottom = rememberGraphicsLayer()
		remember(gfxTop, gfxBottom) { BlurLayers(gfxTop, gfxBottom) }
	} else {
		null
	}

	Box(modifier = Modifier.fillMaxWidth().aspectRatio(headerAspectRatio)) {
		// Only the backdrop box feeds blurSource. The text column and the buttons are siblings
		// drawn after it, so they are not recorded into the layers the glass surfaces read from.
		Box(modifier = if (blurSource != null) {
			Modifier
				.matchParentSize()
				.graphicsLayer()
				.onGloballyPositioned(BlurLayerLambda(blurSource, 0))
				.drawWithContent(BlurLayerLambda(blurSource, 1))
		} else {
			Modifier.matchParentSize()
		}) {
			Image(
				painter = rememberUrlPainter(main),
				contentDescription = null,
				modifier = Modifier.fillMaxSize(),
				contentScale = ContentScale.Crop
			)

			// A blurred copy of the same image is drawn above the sharp one, enlarged 10% around
			// its center. Its own gradient ends fully opaque in the primary color.
			if (Build.VERSION.SDK_INT >= 31) {
				Image(
					painter = rememberUrlPainter(main),
					contentDescription = null,
					modifier = Modifier
						.fillMaxSize()
						.blur(28.dp)
						.graphicsLayer { scaleX = 1.1f; scaleY = 1.1f }
						.drawWithContent {
							drawContent()

							drawRect(
								Brush.verticalGradient(
									0f to Color.Transparent,
									0.35f to AppTheme.colorPrimary.copy(alpha = if (hasDownloads) 0.15f else 0.20f),
									0.60f to AppTheme.colorPrimary.copy(alpha = if (hasDownloads) 0.55f else 0.62f),
									0.80f to AppTheme.colorPrimary.copy(alpha = if (hasDownloads) 0.85f else 0.82f),
									1f to AppTheme.colorPrimary,
								)
							)
						},
					contentScale = ContentScale.Crop
				)
			}
			// Fade to the background
			Box(
				modifier = Modifier
					.fillMaxSize()
					.background(
						Brush.verticalGradient(
							*if (hasDownloads) {
								// With downloads the fade starts earlier, at 0.3 instead of 0.42.
								// At 560dp tall, the transparent part ends about 168dp down,
								// compared with about 223dp of a 532dp header without downloads.
								// This leaves room for the taller button stack.
								arrayOf(
									0f to Color.Transparent,
									0.3f to Color.Transparent,
									0.48f to AppTheme.colorPrimary.copy(alpha = 0.15f),
									0.62f to AppTheme.colorPrimary.copy(alpha = 0.55f),
									0.76f to AppTheme.colorPrimary.copy(alpha = 0.85f),
									0.87f to AppTheme.colorPrimary.copy(alpha = 0.96f),
									1f to AppTheme.colorPrimary,
								)
							} else {
								arrayOf(
									0f to Color.Transparent,
									0.42f to Color.Transparent,
									0.58f to AppTheme.colorPrimary.copy(alpha = 0.15f),
									0.72f to AppTheme.colorPrimary.copy(alpha = 0.55f),
									0.84f to AppTheme.colorPrimary.copy(alpha = 0.85f),
									0.93f to AppTheme.colorPrimary.copy(alpha = 0.96f),
									1f to AppTheme.colorPrimary,
								)
							}
						)
					)
			)
		}

		// Aligned to the bottom of the header box, so the text and buttons sit over the most
		// opaque part of the gradients.
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.align(Alignment.BottomCenter)
				.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			Text(
				text = movieHeader.title.toDisplayText(),
				modifier = Modifier.testTag("detail_title"),
				color = Color(0xFFEDECF1),
				fontSize = 24.sp,
				fontWeight = FontWeight.Bold,
				fontFamily = AppTheme.appFontFamily,
				textAlign = TextAlign.Center
			)

			// The English title line is left out entirely when it is null, with no empty space
			// kept for it.
			movieHeader.englishTitle?.let {
				Text(
					text = it,
					color = Color(0xFFB7B4C2),
					fontSize = 14.sp,
					fontWeight = FontWeight.Medium,
					fontFamily = AppTheme.appFontFamily,
					textAlign = TextAlign.Center
				)
			}

			Spacer(modifier = Modifier.height(12.dp))
			// listOfNotNull drops fields that are missing and filterNot drops blank ones, so
			// separators only appear between items that are shown. The year is always passed in.
			// The IMDb rating gets its prefix before conversion, so it is never blank when
			// present. For example, a null length and an empty country leave three items with two
			// bullets.
			val metadata = listOfNotNull(
				movieHeader.lengthTime?.toDisplayText(),
				movieHeader.age?.toDisplayText(),
				movieHeader.yearCreated.toDisplayText(),
				movieHeader.countyCreated,
				movieHeader.imdbRate?.let { ("IMDb " + it).toDisplayText() },
			).filterNot { it.isBlank() }

			Row(
				verticalAlignment = Alignment.CenterVertically,
				horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
				modifier = Modifier.fillMaxWidth()
			) {
				metadata.forEachIndexed { index, text ->
					if (index > 0) {
						metadataSeparator()
					}
					metadataText(text)
				}
				// Only the first genre is shown. It gets a leading bullet only when at least one
				// metadata item came before it.
				movieHeader.genres.firstOrNull()?.let { genre ->
					if (metadata.isNotEmpty()) {
						metadataSeparator()
					}
					metadataText(
						text = genre.name,
						modifier = Modifier.testTag("detail_genre_${genre.id}")
					)
				}
			}
			Spacer(modifier = Modifier.height(20.dp))
			// The button's content comes from WatchButtonContent for the current loading flag. It
			// is invoked in this button's row scope with the current composer.
			Button(
				modifier = Modifier.fillMaxWidth().testTag("detail_watch"),
				onClick = onWatchClick,
				shape = RoundedCornerShape(12.dp),
				colors = ButtonDefaults.buttonColors(
					backgroundColor = Color(0xFFEDECF1),
					contentColor = Color(0xFF1A1A1A)
				),
				content = { WatchButtonContent(loading)(this, currentComposer, 0) }
			)

			// The whole header data is passed to the download callback rather than only the list.
			downloadItems?.let {
				Spacer(modifier = Modifier.height(12.dp))
				// A transparent background lets the glassSurface drawing show through, shaped with
				// the same 12dp corners as the button.
				Button(
					modifier = Modifier
						.fillMaxWidth()
						.testTag("detail_download")
						.glassSurface(blurSource, RoundedCornerShape(12.dp)),
					onClick = { onDownloadClick(movieHeader) },
					shape = RoundedCornerShape(12.dp),
					colors = ButtonDefaults.buttonColors(
						backgroundColor = Color.Transparent,
						contentColor = Color(0xFFEDECF1)
					),
					content = { DownloadButtonContent() }
				)
			}
		}

		// statusBarsPadding keeps the icons below the system status bar, since the header image
		// extends behind it.
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.statusBarsPadding()
				.padding(horizontal = 16.dp, vertical = 12.dp),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
		) {
			// The back control is a plain clipped, clickable box rather than a glass button.
			Box(
				modifier = Modifier
					.size(42.dp)
					.clip(RoundedCornerShape(8.dp))
					.testTag("detail_back")
					.clickable { onBackClick() },
				contentAlignment = Alignment.Center
			) {
				Icon(
					painter = painterResource(R.drawable.ic_back),
					contentDescription = "Back",
					modifier = Modifier.size(24.dp),
					tint = Color(0xFFEDECF1)
				)
			}

			Row(
				horizontalArrangement = Arrangement.spacedBy(12.dp),
				verticalAlignment = Alignment.CenterVertically
			) {
				// The icon follows isWishList, and the selected semantics state is set to the same
				// value so tests and accessibility services can read the toggle.
				GlassIconButton(
					if (movieHeader.isWishList) {
						R.drawable.ic_wishlist
					} else {
						R.drawable.ic_not_wishlist
					},
					"Wishlist",
					blurSource,
					onWishListClick,
					Modifier.testTag("detail_wishlist").semantics { selected = movieHeader.isWishList }
				)
				GlassIconButton(
					R.drawable.ic_share,
					"Share",
					blurSource,
					onShareClick,
					Modifier.testTag("detail_share")
				)
				GlassIconButton(
					R.drawable.ic_report,
					"Bug Report",
					blurSource,
					onBugReportClick,
					Modifier.testTag("detail_bug_report")
				)
			}
		}
	}
}

/** The download button's content: the download icon and its label. */
@Composable
fun DownloadButtonContent() {
	// The horizontal padding separates the icon from the label text.
	Icon(
		painter = painterResource(R.drawable.ic_download_new),
		contentDescription = null,
		modifier = Modifier.padding(horizontal = 8.dp)
	)
	Text(text = androidx.compose.ui.res.stringResource(R.string.download), fontFamily = AppTheme.appFontFamily)
}
