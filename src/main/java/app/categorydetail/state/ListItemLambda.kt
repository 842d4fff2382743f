package app.categorydetail.state

import app.ui.home.OnGenreClick
import com.pelnomex.app.ui_home.HomeViewModel
import home2.Genre2

/** A home genre chip's click (position, genre): reported, then [onGenreClick] opens the genre's category. */
class ListItemLambda(
    private val viewModel: HomeViewModel,
    private val onGenreClick: (Any?) -> Any?,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(position: Any?, genre: Any?) {
        viewModel.handleAction(OnGenreClick(genre as Genre2, position as Int))
        onGenreClick(genre)
    }
}
