package com.pelnomex.app.domains.category_detail

import app.model.Content
import app.support.ApiError
import result.BaseResult

/** One page of a category: its posters, and whether another page follows. */
data class CategoryDetailPage(val posterList: List<Content>, val hasNextPage: Boolean)

/** What [GetCategoryDetailUseCase.getCategoryDetail] emits: loading, then the page or its failure. */
sealed class CategoryDetailResult

class onSuccess(val success: BaseResult<CategoryDetailPage>) : CategoryDetailResult()

class onFailure(val failure: ApiError?) : CategoryDetailResult()

object onLoading : CategoryDetailResult()
