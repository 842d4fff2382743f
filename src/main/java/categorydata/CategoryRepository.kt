package categorydata

import app.category.CategoryResult
import app.category.Error
import app.encoding2.PageState
import category.CategoryData
import com.pelnomex.app.ui_category.category.composable.HeaderItem
import errors.toPageError
import result.BaseResult

/** The category page's data: the category and genre lists. */
interface CategoryRepository {
    suspend fun getCategories(): BaseResult<List<CategoryData>>

    suspend fun getGenres(): BaseResult<List<CategoryData>>

    /** The list of the [item] tab as the page shows it: its items, or the page error. */
    suspend fun load(item: HeaderItem.Item): PageState {
        val result = when (item) {
            HeaderItem.Item.CATEGORY -> getCategories()
            HeaderItem.Item.GENRE -> getGenres()
        }
        val data = result.data
        return if (result.isSuccessful && data != null) {
            CategoryResult(ArrayList(data))
        } else {
            Error(toPageError(result.error))
        }
    }
}
