/*
 * Fetches a page of category items and maps each program into a Content wrapping a ContentData.
 * The suspend invoke returns a BaseResult. getCategoryDetail wraps that call in a Flow that first
 * emits a loading value and then one success or failure value, adding a flag for whether another
 * page may follow.
 */
package com.pelnomex.app.domains.category_detail

import com.pelnomex.app.data.feature.categoryDetail.CategoryRepositoryImpl
import app.model.CategoryItemModel
import app.model.Content
import app.model.ContentData
import result.BaseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetCategoryDetailUseCase(
    private val repository: CategoryRepositoryImpl
) {
    suspend operator fun invoke(
        categoryId: String,
        orderBy: String,
        pageNum: Int = 1,
        pageSize: Int = 20,
        preview: Boolean? = null,
        isSeries: Boolean? = null
    ): BaseResult<ArrayList<Content>> {
        val call = repository.getCategoryItem(
            categoryId,
            orderBy,
            pageNum,
            pageSize,
            preview,
            isSeries
        )
        return when {
            call.isSuccessful -> {
                // A null payload gives null items, so a success can carry no data;
                // getCategoryDetail turns that into an empty page.
                val mainData = call.data as CategoryItemModel?
                val items = mainData?.let {
                    val _list = ArrayList<Content>()
                    mainData.programs.forEach { item ->
                                val id = item.id
                                val title = item.title
                                val image = item.image
                                val imdbRating = item.imdb.toString()
                                // Matches case-insensitively, so both "series" and "Series" mark
                                // the item as a series.
                                val isSeries = item.type.equals("SERIES", ignoreCase = true)


                                val categoryItem = ContentData(
                                    id = id,
                                    title = title,
                                    image = image,
                                    isSeries = isSeries,
                                    imdb = imdbRating
                                )

                                _list.add(
                                    Content(
                                        data = categoryItem
                                    )
                                )
                    }
                    _list
                }
                return BaseResult(
                    data = items
                )
            }
            else -> {
                BaseResult(
                    error = call.error
                )
            }
        }
    }

    /**
     * The page [page] of [categoryId] (with [tag] as the content type) for the category page: a full
     * page of [pageSize] posters means another page may follow.
     */
    fun getCategoryDetail(
        categoryId: String,
        tag: String,
        page: Long,
        isDubbed: Boolean,
        hasSubtitle: Boolean,
        pageSize: Int = 20
    ): Flow<CategoryDetailResult> = flow {
        emit(onLoading)
        // page is narrowed with toInt, which keeps only the low 32 bits of values beyond the Int
        // range.
        val result = invoke(categoryId, tag, page.toInt(), pageSize, isDubbed, hasSubtitle)
        val items = result.data
        if (result.isSuccessful) {
            val posters = items.orEmpty()
            // With pageSize 20, a page of 20 posters gives true and one of 13 gives false; a page
            // that exactly ends the list still gives true, so the next request may return empty.
            emit(onSuccess(BaseResult(data = CategoryDetailPage(posters, posters.size >= pageSize))))
        } else {
            emit(onFailure(result.error))
        }
    }
}
