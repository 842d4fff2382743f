/*
 * Extension on CategoryViewModel that reports a header selection to analytics and to the view
 * model's logger. It first picks a column name from the title by substring checks. Then, in
 * viewModelScope, it sends a category/genreMenu event keyed by the CategoryType value of the
 * chosen header. It also updates the logger selection slot for that header and logs the selection
 * with its kind.
 */
package com.pelnomex.app.ui_category.category.viewmodel

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.analytics.metrica.BaseReporterRepository
import com.pelnomex.app.analytics.newMetrica.categoryGenreMenu.CategoryType
import com.pelnomex.app.ui_category.category.CategoryViewModel
import com.pelnomex.app.ui_category.category.composable.HeaderItem
import kotlinx.coroutines.launch

fun CategoryViewModel.reportEvent(
    title: String,
    type: HeaderItem.Item,
) {
    // The first substring check gives "iranian", and either of the other two gives "american".
    // When more than one matches, the first check wins. Any other title leaves columnName null.
    val columnName = when {
        title.contains("\u0627\u06cc\u0631\u0627\u0646\u06cc") -> "iranian"
        title.contains("\u062e\u0627\u0631\u062c\u06cc") ||
                title.contains("\u0622\u0645\u0631\u06cc\u06a9\u0627\u06cc\u06cc") -> "american"

        else -> null
    }

    viewModelScope.launch {
        when (type) {
            HeaderItem.Item.GENRE -> {
                val params = HashMap<String, Any>()
                params["title"] = title
                val event = HashMap<String, Any?>()
                event[CategoryType.GENRE.value] = params
                BaseReporterRepository.reportEvent("category/genreMenu", event, false)
                // Genre titles go in the second argument and category titles in the first, with
                // the other left null.
                logger.updateSelection(null, title, columnName)
                logger.logSelection(title, "genre")
            }

            HeaderItem.Item.CATEGORY -> {
                val params = HashMap<String, Any>()
                params["title"] = title
                val event = HashMap<String, Any?>()
                event[CategoryType.CATEGORY.value] = params
                BaseReporterRepository.reportEvent("category/genreMenu", event, false)
                logger.updateSelection(title, null, columnName)
                logger.logSelection(title, "category")
            }
        }
    }
}
