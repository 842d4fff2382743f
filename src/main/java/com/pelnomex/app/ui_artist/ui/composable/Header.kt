/*
 * Lays out the artist header in a ConstraintLayout. The artist image appears twice: once as a wide
 * 16:9 background, blurred where supported, with a gradient scrim drawn over it, and once as a
 * square shadowed poster. A back button sits at the top start below the status bar, and the name
 * and description stack below the poster. The poster's placement depends on orientation through
 * BottomAnchorConstraint, anchored to the back button.
 */
package com.pelnomex.app.ui_artist.ui.composable

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.header.BelowAnchorConstraint
import app.ui.header.BelowAnchorFillConstraint
import app.ui.header.BottomAnchorConstraint
import app.ui.header.FullWidthConstraint
import app.ui.header.GradientScrim
import app.ui.header.HeaderData
import app.ui.header.TopStartConstraint
import imageloader.load

@Composable
fun Header(
    data: HeaderData,
    isPortrait: Boolean,
    onBackClick: () -> Unit
) {
    ConstraintLayout {
        // Each child is placed through one of these refs. The poster anchors to the back button,
        // the title to the poster, and the description to the title.
        val (backRef, backgroundRef, posterRef, titleRef, descriptionRef) = createRefs()

        // Blur is only available from Android 12
        val blurModifier = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // On older versions the plain Modifier adds nothing, so the background image is drawn
            // unblurred.
            Modifier
        } else {
            Modifier.blur(4.dp)
        }

        // The fixed 16:9 ratio derives the background's height from the full width. For example,
        // 360dp wide gives about 202dp tall.
        Image(
            painter = data.image.load(),
            contentDescription = "Background_Image",
            modifier = Modifier
                .then(blurModifier)
                .fillMaxWidth()
                .constrainAs(backgroundRef) { FullWidthConstraint(this) }
                .aspectRatio(16f / 9f)
                .drawWithContent { GradientScrim(this) },
            contentScale = ContentScale.FillWidth
        )

        IconButton(
            onClick = { onBackClick() },
            modifier = Modifier
                .testTag("artist_back")
                .constrainAs(backRef) { TopStartConstraint(this) }
                .statusBarsPadding()
        ) {
            HeaderBackIcon()
        }

        // Padding comes before shadow and background, so the 8dp margin stays outside the white
        // square and its shadow. With aspectRatio 1 and Crop, the image fills that square.
        Image(
            painter = data.image.load(),
            contentDescription = "main_image",
            modifier = Modifier
                .constrainAs(posterRef) { BottomAnchorConstraint(isPortrait, backRef)(this) }
                .aspectRatio(1.0f)
                .padding(8.dp)
                .shadow(
                    8.dp,
                    RoundedCornerShape(8.dp),
                    ambientColor = Color.Black,
                    spotColor = Color.Black
                )
                .background(Color.White),
            contentScale = ContentScale.Crop
        )

        // The title's weight of 700 against the description's 400 sets the two texts apart. The
        // description uses the fill variant of the below-anchor constraint.
        Text(
            modifier = Modifier.constrainAs(titleRef) { BelowAnchorConstraint(posterRef)(this) },
            text = data.name,
            fontWeight = FontWeight(700)
        )

        Text(
            modifier = Modifier.constrainAs(descriptionRef) { BelowAnchorFillConstraint(titleRef)(this) },
            text = data.description,
            fontWeight = FontWeight(400)
        )
    }
}
