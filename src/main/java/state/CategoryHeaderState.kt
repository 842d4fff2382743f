package state

import com.pelnomex.app_tv.tv_category.ui.composable.TvHeaderType

/** The TV category page's header: which list, categories or genres, is [selected]. */
data class CategoryHeaderState(val selected: TvHeaderType = TvHeaderType.CATEGORY)
