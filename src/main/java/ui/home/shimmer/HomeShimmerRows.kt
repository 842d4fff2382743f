package ui.home.shimmer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.movie.detail.MovieDetailItemShimmer
import effects.shimmer

/** Landscape loading rows: ten slide placeholders. */
internal fun landscapeTopRowContent(): LazyListScope.() -> Unit = {
    item {
        repeat(10) {
            Box(Modifier.padding(horizontal = 8.dp).width(200.dp).aspectRatio(0.875f).clip(RoundedCornerShape(16.dp)).shimmer())
        }
    }
}

/** Landscape loading rows: twenty genre chips of varied widths. */
internal fun landscapeSecondRowContent(): LazyListScope.() -> Unit = { chipPlaceholders(20) }

/** Landscape loading rows: ten title cards. */
internal fun landscapeSectionRowContent(): LazyListScope.() -> Unit = { item { repeat(10) { MovieDetailItemShimmer() } } }

/** Portrait loading rows: ten genre chips of varied widths. */
internal fun portraitTopRowContent(): LazyListScope.() -> Unit = { chipPlaceholders(10) }

/** Portrait loading rows: five title cards. */
internal fun portraitSectionRowContent(): LazyListScope.() -> Unit = { item { repeat(5) { MovieDetailItemShimmer() } } }

private fun LazyListScope.chipPlaceholders(count: Int) {
    item {
        repeat(count) {
            Box(
                Modifier.height(32.dp).width((60..120).random().dp).padding(horizontal = 4.dp)
                    .clip(RoundedCornerShape(16.dp)).shimmer()
            )
        }
    }
}
