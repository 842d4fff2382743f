/*
 * SearchFilterEffect that carries the SearchFilterModel being submitted as the filter.
 */
package app.search.state2

import com.pelnomex.app.domains.search.SearchFilterModel

internal data class SubmitFilter(
    val filter: SearchFilterModel
) : SearchFilterEffect()
