/*
 * Pairs an untyped list of header items with a selected TvHeaderType.
 */
package app.tv.category

import com.pelnomex.app_tv.tv_category.ui.composable.TvHeaderType

data class TvHeaderData(
    val items: List<Any>,
    val selectedItem: TvHeaderType,
)
