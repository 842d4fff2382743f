/*
 * UI state combining the content wrapper, the list of header holders and the header item that is
 * currently selected.
 */
package app.category

import app.errors.UiState
import app.category.ui.HeaderItemHolder
import com.pelnomex.app.ui_category.category.composable.HeaderItem

data class ViewState(
    val contentState: Content,
    val header: List<HeaderItemHolder>,
    val selectedItem: HeaderItem.Item
) : UiState
