/*
 * Supplies the item content of a lazy row, with one clickable, rounded chip per genre showing the
 * genre's name in bold at the given text size. A click reports both the item's position and the
 * genre itself back to the caller.
 */
package app.ui.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import home2.Genre2 as Genre
import home2.GenresList

/**
 * Passed as the content lambda of a LazyRow. It captures the genres, the click callback and the
 * font size when it is constructed and uses them each time the row asks for its items.
 */
internal class GenreRowContent(
    private val genreList: GenresList,
    private val onGenreClick: (Int, Genre) -> Unit,
    private val textSize: TextUnit
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        val lazyListScope: LazyListScope = p1
        // The items are read once per invocation, and that same list is used for the item count
        // and for every index lookup below.
        val genreListList = genreList.items
        // With a null key, items are keyed by position, so a genre that moves within the list is
        // treated as a different item. An empty list produces no chips.
        lazyListScope.items(
            count = genreListList.size,
            key = null,
            itemContent = { index ->
                val genre = genreListList[index]
                val genreNameEn = genre.name

                Box(
                    modifier = Modifier
                        .padding(horizontal = 4.dp, vertical = 6.dp)
                        .clickable { onGenreClick(index, genre) },
                    contentAlignment = Alignment.TopStart,
                    content = {
                        // Genre chip
                        Text(
                            text = genreNameEn,
                            fontSize = textSize,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier
                                .background(
                                    color = Color(0xFF3A365F),
                                    shape = RoundedCornerShape(16.dp)
                                )
                                .padding(horizontal = 12.dp, vertical = 4.dp)
                        )
                    }
                )
            }
        )
        return Unit
    }
}
