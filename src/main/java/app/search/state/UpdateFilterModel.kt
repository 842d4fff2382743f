/*
 * Search event carrying a filter model, which SearchEventCollector hands to onFilterEdit.
 */
package app.search.state

import com.pelnomex.app.domains.search.SearchFilterModel

data class UpdateFilterModel(
    val filterModel: SearchFilterModel
) : SearchEvent()
