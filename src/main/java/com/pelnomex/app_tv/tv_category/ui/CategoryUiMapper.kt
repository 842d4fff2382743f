package com.pelnomex.app_tv.tv_category.ui

import category.CategoryData
import state.CategoryUi

/** The category or genre as the TV category page shows it. */
fun CategoryData.toUi(): CategoryUi = CategoryUi(id = id, title = title, image = image)
