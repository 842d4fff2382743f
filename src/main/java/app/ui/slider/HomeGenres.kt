/*
 * A composable entry point that lays genre chips out in a horizontal lazy row. It hands item
 * creation to GenreRowContent and adds 16 dp of horizontal content padding at both ends.
 */
package app.ui.slider

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import home2.Genre2 as Genre
import home2.GenresList

/**
 * Lazy row of genre chips
 */
@Composable
@JvmName("HomeGenres")
fun HomeGenres(
    modifier: Modifier = Modifier,
    textSize : TextUnit=14.sp,
    genres: GenresList,
    onGenreClick: (index: Int, genre: Genre) -> Unit
) {
    // A new content object is built on every recomposition from the current genres, callback and
    // text size.
    LazyRow(
        content = GenreRowContent(genres, onGenreClick, textSize),
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp)
    )
}
