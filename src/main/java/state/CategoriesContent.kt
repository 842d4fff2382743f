package state

import app.pelnomex.support.ContentState

/** The TV category page's loaded [items]. */
data class CategoriesContent(val items: List<CategoryUi>) : ContentState()
