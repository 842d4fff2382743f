/*
 * The filter callback's case 0 sends this with the chosen FilterType.
 */
package app.categorydetail.state

import com.pelnomex.app.domains.category_detail.model.FilterType

data class OnTypeSelected(val type: FilterType) : BaseEvent()
