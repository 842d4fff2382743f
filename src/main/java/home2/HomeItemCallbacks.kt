package home2

import app.ui.home.OnItemLongPress
import app.ui.home.OnMoreClick
import app.ui.home.OnMovieClick
import app.ui.home.OnSliderClick
import app.ui.home.OnSliderImpression
import com.pelnomex.app.ui_home.HomeScreenData.HomeContentType
import com.pelnomex.app.ui_home.HomeViewModel

/** A row's "all" click: reported with the row's position, then [onMore] opens the row's category. */
class HomeItemValueCallback(
    private val viewModel: HomeViewModel,
    private val row: MovieRowState,
    private val position: Int,
    private val onMore: (Any?) -> Any?,
) : (Any?) -> Unit {
    override fun invoke(clicked: Any?) {
        viewModel.handleAction(OnMoreClick(row, position))
        onMore(row)
    }
}

/** A row card's click (id, title, content type, position in the row, row): reported, then the title's page opens. */
class HomeItemCallback2(
    private val viewModel: HomeViewModel,
    private val onMovieClick: (Any?, Any?) -> Any?,
    private val onSeriesClick: (Any?, Any?) -> Any?,
) : (Any?, Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(id: Any?, title: Any?, type: Any?, position: Any?, row: Any?) {
        row as MovieRowState
        val contentType = type as HomeContentType
        viewModel.handleAction(
            OnMovieClick(id as String, title as String, row.link, row.title, position as Int, contentType, "")
        )
        // The row's title goes with the id: the page reports where it was opened from.
        if (contentType == HomeContentType.SERIES) onSeriesClick(id, row.title) else onMovieClick(id, row.title)
    }
}

/** [kind] 0: a card's long press (content type, id) asks for the quick-view sheet; 1: a slide shown (slide, position). */
class HomeItemContent(
    private val viewModel: HomeViewModel,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> viewModel.handleAction(OnItemLongPress(first as HomeContentType, second as String))
            else -> viewModel.handleAction(OnSliderImpression(first as HomeSlide, second as Int))
        }
    }
}

/** A slide's click (id, title, image, position, slide): reported, then the title's page opens. */
class HomeSliderClick(
    private val viewModel: HomeViewModel,
    private val onMovieClick: (Any?, Any?) -> Any?,
    private val onSeriesClick: (Any?, Any?) -> Any?,
) : (Any?, Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(id: Any?, title: Any?, image: Any?, position: Any?, slide: Any?) {
        slide as HomeSlide
        viewModel.handleAction(OnSliderClick(slide, position as Int))
        if (slide.contentType == HomeContentType.SERIES) onSeriesClick(id, "") else onMovieClick(id, "")
    }
}
