/*
 * Shows the genres of a HomeGenresState as a horizontally scrolling row of rounded, bold text
 * chips sized by the caller's fontSize. A tapped Genre is reported through onGenreClick. The
 * caller's modifier applies only to the row.
 */
package com.pelnomex.app.ui_home.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import model.Genre
import model.HomeGenresState

@Composable
fun HomeGenres(
    modifier: Modifier = Modifier,
    fontSize : TextUnit,
    state: HomeGenresState,
    onGenreClick : (g: Genre) -> Unit,
) {
    LazyRow(modifier = modifier) {
        // Items are indexed by position, and g is captured per item, so each chip's click reports
        // its own genre.
        items(state.genres.size){
            val g = state.genres[it]
            // Padding comes before clickable, so the 6dp and 4dp gaps around each chip do not
            // react to taps.
            Box(
                modifier = Modifier
                    .padding(vertical = 6.dp, horizontal = 4.dp)
                    .clickable {
                        onGenreClick(g)
                    }
            ){
                // Background comes before the inner padding, so the rounded fill also covers the
                // 4dp by 12dp space around the text.
                Text(
                    text = g.name,
                    modifier = Modifier
                        .background(
                            color = Color(0xFF3A365F),
                            shape = RoundedCornerShape(16.dp),
                        )
                        .padding(vertical = 4.dp, horizontal = 12.dp),
                    fontSize = fontSize,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
