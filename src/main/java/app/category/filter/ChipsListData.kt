/*
 * Holds one filter chip's type, identifier and displayed title.
 */
package app.category.filter

import com.pelnomex.app.domains.search.FilterModelType

data class ChipsListData(
    val type: FilterModelType,
    val id: String,
    val title: String,
)
