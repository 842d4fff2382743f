package app.categorydetail.state

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.slider.MovieRowCard
import home.HomeProgram
import home2.MovieRowState

/** A home row's card as lazy item content: a tap gives (id, title, content type, position, row), a long press (content type, id). */
class RowItemContent(
    val items: List<*>,
    val onMovieClick: (Any?, Any?, Any?, Any?, Any?) -> Unit,
    val row: MovieRowState,
    val onLongClick: (Any?, Any?) -> Unit,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /** p1 is the item scope, p2 the position; p3 and p4 are the composer and its change flags. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
            MovieRowCard(items[index] as HomeProgram, index, row, onMovieClick, onLongClick)
        }
        (content as (Any?, Any?, Any?, Any?) -> Any?).invoke(p1, p2, p3, p4)
        return Unit
    }
}
