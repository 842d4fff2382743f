/*
 * Composes the movie detail header inside a ConstraintLayoutScope: a blurred, gradient-faded
 * backdrop across the top, a circular back button, a poster image, and a genre/info block.
 * Orientation is read from the current configuration and decides the layout through the poster and
 * info constraint objects, which are remembered per orientation and reference. The scope's helpers
 * hash is captured before reset() and compared after all children are composed. If helpers changed
 * during this pass, onHelpersChanged is called.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnomex.app.selvoro.detail.composables.header

import android.content.res.Configuration
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import imageloading.rememberPainter
import model.MovieDetail
import com.pelnomex.app.R
import com.pelnomex.app.data.entity.Genre
import kotlin.jvm.internal.Lambda

/**
 * Every value is captured in an immutable private field, so a different movie, favorite flag or
 * callback needs a new instance.
 */
class HeaderConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val backdrop: MovieDetail,
    private val onBackClick: () -> Unit,
    private val favorite: Boolean,
    private val onGenreClick: (Genre) -> Unit
) : Lambda<Unit>(2), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        with(scope) {
            // Read before reset() so it reflects the previous pass; the comparison at the end
            // depends on this order.
            val helpersHashCode = helpersHashCode
            // Starts the scope afresh so the createRefs and constrainAs calls below record only
            // this composition's constraints.
            reset()
            // Any orientation other than ORIENTATION_PORTRAIT, including undefined, takes the
            // landscape branch of every constraint.
            val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
            val (backButton, background, mainImage, info) = createRefs()

            // Determine blur modifier based on Android version
            val blurModifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The 4dp blur is used only from API 31 on; lower levels fall back to the bare
                // Modifier and keep the backdrop sharp.
                Modifier.blur(radius = 4.dp)
            } else {
                Modifier
            }
            val backgroundImagePainter = rememberPainter(backdrop.backdropUrl)

            // Aspect ratio is width over height. On a 360dp-wide portrait screen, 0.75f gives a
            // 480dp-tall backdrop; in landscape, 5.3333335f on 800dp gives 150dp.
            Image(
                painter = backgroundImagePainter,
                contentDescription = "Background_Image",
                modifier = blurModifier.fillMaxWidth().constrainAs(background, BackgroundConstraint)
                    .aspectRatio(ratio = if (isPortrait) 0.75f else 5.3333335f).drawWithContent(onDraw = BackgroundGradient),
                contentScale = ContentScale.FillWidth
            )

            // Back button
            val backPainter = painterResource(R.drawable.ic_back)
            // Clip comes before clickable so the touch ripple stays circular. The 12dp padding
            // around the 24dp icon makes a 48dp tap area.
            Icon(
                painter = backPainter, contentDescription = "ic_back", modifier = Modifier.clip(CircleShape).constrainAs(backButton, BackButtonConstraint).clickable(onClick = {
                    onBackClick()
                }).padding(all = 12.dp).size(size = 24.dp), tint = Color.White
            )

            // Main image
            val mainImagePainter = rememberPainter(backdrop.posterImageUrl)
            // Keyed on orientation and the back-button reference, so the same constraint object is
            // reused across recompositions until either changes.
            val mainImageConstraint = remember(isPortrait, backButton) { MainImageConstraint(isPortrait, backButton) }
            // With a 0.75 ratio, a portrait poster at half of a 360dp parent is 180dp wide and
            // 240dp tall. Clip and shadow share the same 8dp rounded shape.
            Image(
                painter = mainImagePainter,
                contentDescription = "main_image",
                modifier = Modifier.constrainAs(mainImage, mainImageConstraint).aspectRatio(ratio = 0.75f).clip(RoundedCornerShape(size = 8.dp))
                    .shadow(elevation = 8.dp, shape = RoundedCornerShape(size = 8.dp), ambientColor = Color.Black, spotColor = Color.Black).background(Color.White),
                contentScale = ContentScale.Crop
            )
            // Same keying rule as the poster constraint, using the poster reference the info block
            // anchors to.
            val infoConstraint = remember(isPortrait, mainImage) { InfoConstraint(isPortrait, mainImage) }
            val infoModifier = Modifier.constrainAs(info, infoConstraint)
            GenreRow(
                modifier = infoModifier,
                movie = backdrop,
                isLandscape = favorite,
                onGenreClick = { onGenreClick(it) }
            )
            // Helpers changed while composing: let the layout re-measure
            if(scope.helpersHashCode != helpersHashCode)   onHelpersChanged()
        }
    }
}
