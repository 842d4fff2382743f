package home2

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.detail.composables.SeasonItemData
import coil.compose.AsyncImage

/** A season row's picture: its first episode's image in a small rounded square (nothing for a season without episodes). */
@Composable
fun SeasonContent(season: SeasonItemData) {
    val image = season.episodes.firstOrNull()?.image ?: return
    AsyncImage(
        model = image,
        contentDescription = season.title,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(8.dp)),
    )
}
