package com.pelnomex.app.ui_category.category.viewmodel

import com.pelnomex.app.ui_category.category.CategoryViewModel
import com.pelnomex.app.ui_category.category.composable.HeaderItem

/** Reports an opened category or genre through [reportEvent]. */
object CategoryEventReporter {
    fun reportCategoryEvent(viewModel: CategoryViewModel, title: String, selectedItem: HeaderItem.Item) =
        viewModel.reportEvent(title, selectedItem)
}
