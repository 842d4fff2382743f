/*
 * Describes one filter chip by its filter type, id and display title.
 */
package app.search.chips

import com.pelnomex.app.domains.search.FilterModelType

data class ChipsListData(
    val type: FilterModelType,
    val id: String,
    val title: String,
)
