/*
 * Lays out one title card inside a ConstraintLayout: a cropped poster fills the width, the badge
 * row and the optional IMDb score sit over its lower corners, and a one-line title sits below it.
 * Every other piece places itself against the poster's reference, so the poster must keep its
 * constraint for the rest to land where intended.
 */
package app.movie.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.pelnomex.app.core.R
import imageloader.load

/** A title card's poster with its dub/subtitle badges and IMDb score, and the title below it. */
@Composable
fun ConstraintLayoutScope.MovieDetailItemContent(data: MovieDetailItemData) {
    val (poster, title, badges, imdb) = createRefs()
    // A 6:8 ratio makes the poster a third taller than it is wide; for example, 120dp wide gives
    // 160dp high.
    Image(
        painter = data.image.load(),
        contentDescription = data.title,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(6f / 8f)
            .clip(RoundedCornerShape(8.dp))
            .constrainAs(poster) { TopStartEndToParentConstraint(this) }
    )
    Row(
        modifier = Modifier.constrainAs(badges) { BottomStartOffsetConstraint(poster)(this) },
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The dubbed badge comes before the subtitle badge; with neither flag set, the row is
        // empty.
        if (data.isDubbed) ItemBadge(R.drawable.ic_badge_dubbed)
        if (data.hasSubtitle) ItemBadge(R.drawable.ic_badge_subtitle)
    }
    // Without a score no text is drawn, and the imdb reference is left unconstrained.
    data.imdb?.let {
        Text(
            text = it,
            color = Color.White,
            fontSize = 10.sp,
            modifier = Modifier.constrainAs(imdb) { BottomEndOffsetConstraint(poster)(this) }.padding(end = 6.dp)
        )
    }
    // Long titles are cut to one line ending in an ellipsis.
    Text(
        text = data.title,
        color = Color.White,
        fontSize = 12.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier
            .padding(4.dp)
            .constrainAs(title) { BelowReferenceConstraint(poster)(this) }
    )
}
