/*
 * Clears the current focus only while the given grid is scrolling, and does nothing otherwise.
 */
package com.pelnomex.app.ui_search.search

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.focus.FocusManager

fun clearFocusOnScroll(state: LazyGridState, focusManager: FocusManager) {
    if (state.isScrollInProgress) {
        focusManager.clearFocus()
    }
}
