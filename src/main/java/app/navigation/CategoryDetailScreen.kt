/*
 * Serializable navigation route to a category detail page, given by id, title and content type,
 * with an optional origin that defaults to null.
 */
package app.navigation

import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.domains.category_detail.model.CategoryDetailContentType
import kotlinx.serialization.Serializable

@Serializable
data class CategoryDetailScreen(
    val id: String,
    val title: String,
    val type: CategoryDetailContentType,
    val openFrom: ReportOpenFrom? = null,
) : NavDestination2()
