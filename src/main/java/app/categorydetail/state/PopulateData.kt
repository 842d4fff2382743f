package app.categorydetail.state

import com.pelnomex.app.domains.category_detail.CategoryDetailPage
import result.BaseResult
import support.LoadState

/** The loaded page [page] of the category; [hasMorePages] lets the grid ask for the next one. */
data class PopulateData(
    val data: BaseResult<CategoryDetailPage>,
    val page: Int,
    val hasMorePages: Boolean,
) : LoadState()
