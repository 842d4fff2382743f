/*
 * Sends the "category" event when a header tab is clicked. The clicked HeaderItem.Item is
 * translated to a CategoryType, and that type's value goes into the event's parameters.
 */
package tracking

import android.content.Context
import com.pelnomex.app.analytics.metrica.BaseReporterRepository
import com.pelnomex.app.analytics.newMetrica.categoryGenreMenu.CategoryType
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.ui_category.category.composable.HeaderItem

/** Reports the tab picked on the category page ("category" event, click_header). */
class Tracker(
    private val utils: PelnomexPreferencesImpl,
    context: Context,
) : BaseReporterRepository(context) {

    suspend fun trackHeaderClick(item: HeaderItem.Item) {
        // This when is an expression, so adding a HeaderItem.Item constant stops compilation here
        // until it is mapped.
        val tab = when (item) {
            HeaderItem.Item.CATEGORY -> CategoryType.CATEGORY
            HeaderItem.Item.GENRE -> CategoryType.GENRE
        }
        reportEvent(
            eventName = "category",
            params = createParamsWithCommonFields(utils).apply {
                // The common fields are added first, then click_header as a nested map holding
                // only the tab's value.
                this["click_header"] = hashMapOf<String, Any?>("tab" to tab.value)
            },
            false
        )
    }
}
